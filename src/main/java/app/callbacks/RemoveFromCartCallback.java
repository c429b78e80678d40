/*
 * Runs on OkHttp's worker thread after a remove-from-cart call, and leaves all dialog changes to
 * MyApp.handler. A parsed reply replaces the cached cart and posts DispatchTask code 15 with the
 * progress dialog. Transport failures and read or parse failures report on different dialogs, so
 * the caller must supply both.
 */
package app.callbacks;

import activity.ShoppingCartActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.carser.app.MyApp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Callback for the remove-from-cart request. Dialog updates are posted to MyApp.handler instead of
 * being made here.
 */
public final class RemoveFromCartCallback implements Callback {

    /**
     * Only the read or parse failure path uses this dialog; the progress dialog carries everything
     * else.
     */
    public final SweetAlertDialog errorDialog;
    public final SweetAlertDialog progressDialog;
    public final ShoppingCartActivity activity;

    public RemoveFromCartCallback(final ShoppingCartActivity activity, final SweetAlertDialog progressDialog, final SweetAlertDialog errorDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.errorDialog = errorDialog;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // A transport failure reports through the progress dialog with code 6.
        MyApp.handler.post(new ErrorAlertRunnable(progressDialog, 6));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // The whole body is read at once, and it can be read only once.
            final String data = response.body().string();
            // If reading or parsing throws, the assignment never happens, so the previous cart
            // list stays in place.
            MyApp.manager.List_ShoppingCart = MyApp.gson.fromJson(data, new ShoppingCartListToken().getType());
            // The task is posted after the cart is stored, so on the main thread it sees the
            // updated list.
            MyApp.handler.post(new DispatchTask(15, this, progressDialog));
        } catch (final Exception e) {
            e.printStackTrace();
            // A read or parse failure reports through the separate error dialog with code 7.
            MyApp.handler.post(new ErrorAlertRunnable(errorDialog, 7));
        }
    }
}
