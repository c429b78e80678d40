/*
 * Runs on OkHttp's worker thread when the add-to-cart call finishes, and never touches views
 * itself. A parsed reply is stored as the new cart, then DispatchTask code 14 is posted with the
 * dialog; any failure posts an error alert on the same dialog.
 */
package app.callbacks;

import activity.ProductDetailsActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.carser.app.MyApp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Handles the add-to-cart reply. It replaces the cached cart list and updates the progress dialog
 * through MyApp.handler.
 */
public final class AddToCartCallback implements Callback {
    /**
     * This field is not read in this class, but it is passed to DispatchTask through this
     * callback.
     */
    public final ProductDetailsActivity activity;
    public final SweetAlertDialog dialog;

    public AddToCartCallback(ProductDetailsActivity activity, SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        exception.printStackTrace();
        // A network failure posts code 5, and an unreadable reply posts code 4.
        MyApp.handler.post(new ErrorAlertRunnable(dialog, 5));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            // The body can be read only once, and string() reads all of it into memory before
            // parsing.
            String responseBody = response.body().string();
            // The whole cached cart list is replaced by the server's reply, not merged.
            MyApp.manager.List_ShoppingCart = MyApp.gson.fromJson(responseBody, new ShoppingCartListToken().getType());
            // The cart is stored before the task is posted, so the task sees the new list on the
            // main thread.
            MyApp.handler.post(new DispatchTask(14, this, dialog));
        } catch (Exception e) {
            e.printStackTrace();
            // All exceptions are caught, so a parse failure also reaches the dialog as an error.
            MyApp.handler.post(new ErrorAlertRunnable(dialog, 4));
        }

    }
}
