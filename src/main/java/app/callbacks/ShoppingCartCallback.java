package app.callbacks;

import activity.ShoppingCartActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.carser.app.MyApp;

import java.io.IOException;
import java.util.List;

/**
 * Callback for the shopping-cart request. Dialog updates are posted to MyApp.handler instead of
 * being made here.
 */
public final class ShoppingCartCallback implements S3.f_2 {

    public final SweetAlertDialog errorDialog;
    public final SweetAlertDialog progressDialog;
    public final ShoppingCartActivity activity;

    public ShoppingCartCallback(final ShoppingCartActivity activity, final SweetAlertDialog progressDialog, final SweetAlertDialog errorDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.errorDialog = errorDialog;
    }

    @Override
    public void onFailure(S3.e_2 call, IOException e) {
        e.printStackTrace();
        // A transport failure reports through the progress dialog with code 6.
        MyApp.handler.post(new ErrorMessageTask(progressDialog, 6));
    }

    @Override
    public void onResponse(S3.e_2 call, S3.E_2 response) {
        try {
            final String data = response.i.D();
            // If reading or parsing throws, the assignment never happens, so the previous cart
            // list stays in place.
            MyApp.manager.List_ShoppingCart = (List) MyApp.gson.c(data, new ShoppingCartTypeToken().b);
            MyApp.handler.post(new DispatchTask(15, this, progressDialog));
        } catch (final Exception e) {
            e.printStackTrace();
            // A read or parse failure reports through the separate error dialog with code 7.
            MyApp.handler.post(new ErrorMessageTask(errorDialog, 7));
        }
    }
}
