/*
 * Confirms an add-to-cart choice from the quantity dialog. It closes that dialog, reads the chosen
 * count from the picker, shows a progress alert the user can't cancel, and posts the product type
 * id, price id and count as a form to the shopping cart endpoint. The call is queued through
 * Firebase Performance's OkHttp wrapper with 10 second connect, read and write limits.
 * AddToCartCallback receives the reply together with the progress alert, so the alert stays up
 * until that callback acts on it.
 */
package app.callbacks;

import activity.ProductDetailsActivity;

import android.app.Dialog;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.travijuu.numberpicker.library.NumberPicker;

import util.TextHelpers;

import ir.carser.app.MyApp;

import java.util.concurrent.TimeUnit;

import model.entity.BaseProduct;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class AddToCartClickListener implements View.OnClickListener {
    public final ProductDetailsActivity activity;
    public final Dialog dialog;
    public final BaseProduct.ProductType productType;
    /**
     * Price id of the chosen variant, sent unchanged as the price_id form field.
     */
    public final int priceId;
    public final NumberPicker countPicker;

    public AddToCartClickListener(ProductDetailsActivity activity, Dialog dialog, BaseProduct.ProductType productType, int priceId, NumberPicker countPicker) {
        this.activity = activity;
        this.dialog = dialog;
        this.productType = productType;
        this.priceId = priceId;
        this.countPicker = countPicker;
    }

    @Override
    public final void onClick(View v) {
        // The window animation attribute is overwritten before dismiss, so the value set here is
        // the one in effect while this dialog closes.
        dialog.getWindow().getAttributes().windowAnimations = -1;
        dialog.dismiss();
        // The picker keeps its value after the dialog is dismissed, so a picker showing 3 sends
        // count=3.
        int count = countPicker.getValue();
        SweetAlertDialog pDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
        // With the cancel button hidden and setCancelable(false), the alert offers the user no way
        // to close it while the request runs.
        pDialog.setTitleText("سبد خرید")
                .setContentText("لطفا شکیبا باشید")
                .showCancelButton(false)
                .setCancelable(false);
        pDialog.show();

        // A new client is built on every click, each with the same 10 second limits.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(10L, TimeUnit.SECONDS);
        OkHttpClient client = clientBuilder.writeTimeout(10L, TimeUnit.SECONDS).build();
        FormBody.Builder formBuilder = new FormBody.Builder();
        // Each value becomes a form string by concatenation with an empty string; getValue()
        // supplies the numeric type id.
        formBuilder.add("productType_Id", "" + productType.getValue());
        formBuilder.add("price_id", "" + priceId);
        formBuilder.add("count", "" + count);
        RequestBody formBody = formBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        TextHelpers.setUrl(new StringBuilder(), "/api_v1/Shopping/AddToCart", requestBuilder);
        // The token and Manager_Id headers are read from MyApp.session at click time.
        String token = (String) MyApp.session.token;
        requestBuilder.addHeader("token", token);
        requestBuilder.addHeader("Manager_Id", "" + MyApp.session.managerId);
        requestBuilder.method("POST", formBody);
        // The request runs asynchronously. The progress dialog goes to AddToCartCallback so
        // the reply can close or update it.
        FirebasePerfOkHttpClient.enqueue(client.newCall(requestBuilder.build()), new AddToCartCallback(activity, pDialog));
    }
}
