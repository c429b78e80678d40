package app.callbacks;

import activity.ProductDetailsActivity;

import android.app.Dialog;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.internal.measurement.m0_2;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.travijuu.numberpicker.library.NumberPicker;

import helpers.RequestHelper;

import ir.carser.app.MyApp;

import java.util.concurrent.TimeUnit;

import model.entity.BaseProduct;

/**
 * Sends the chosen quantity of one priced item to the cart endpoint. A progress dialog blocks the
 * screen until the reply arrives.
 */
public final class AddToCartClickListener implements View.OnClickListener {
    public final ProductDetailsActivity activity;
    public final Dialog dialog;
    public final BaseProduct.ProductType productType;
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
        ProductDetailsActivity activity = this.activity;

        dialog.getWindow().getAttributes().windowAnimations = -1;
        dialog.dismiss();
        // The count is read after dismissal; the picker still holds its last value.
        int count = countPicker.getValue();
        SweetAlertDialog pDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
        // This dialog cannot be cancelled by the user. It stays until the reply callback acts on
        // it.
        pDialog.setTitleText("سبد خرید")
                .setContentText("لطفا شکیبا باشید")
                .showCancelButton(false)
                .setCancelable(false);
        pDialog.show();

        S3.v_2 builder2 = new S3.v_2();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder2.a(10L, timeUnit);
        builder2.c(10L, timeUnit);
        S3.w_2 call = RequestHelper.buildClient(builder2, 10L, timeUnit, builder2);
        m0_2 builder = new m0_2();
        // All form values are sent as strings. The product type is sent as its getValue code, not
        // its ordinal.
        builder.i("productType_Id", "" + productType.getValue());
        builder.i("price_id", "" + priceId);
        builder.i("count", "" + count);
        S3.n_2 form2 = builder.k();
        F0.l_2 requestBuilder = new F0.l_2();
        RequestHelper.setUrl(new StringBuilder(), "/api_v1/Shopping/AddToCart", requestBuilder);
        // The token and Manager_Id headers are read from MyApp.session at click time.
        String token = (String) MyApp.session.token;
        S3.p_2 headers = (S3.p_2) requestBuilder.f;
        String managerId = RequestHelper.appendToString(RequestHelper.addHeader(headers, "token", token), MyApp.session.managerId, "");
        S3.p_2 headers3 = (S3.p_2) requestBuilder.f;
        headers3.d("Manager_Id", managerId);
        requestBuilder.i("POST", form2);
        // The request runs asynchronously. The progress dialog goes to ShoppingCartCallback2 so
        // the reply can close or update it.
        FirebasePerfOkHttpClient.enqueue(S3.A_2.d(call, requestBuilder.a()), new ShoppingCartCallback2(activity, pDialog));
    }
}
