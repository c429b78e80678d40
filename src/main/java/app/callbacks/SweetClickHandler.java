/*
 * One listener type serves three interfaces, with kind choosing the onClick action and target
 * holding what each method acts on. Dialog confirm clicks either finish the activity behind a
 * callback or open the shopping cart. A completed OTP sends the verify request, and an indicator
 * click moves a SliderView. Each method casts target to the type it expects, so the target must
 * match the method that will call it.
 */
package app.callbacks;

import activity.ShoppingCartActivity;
import activity.VerifyActivity;

import android.content.Context;
import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.mukesh.OnOtpCompletionListener;
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;
import com.smarteist.autoimageslider.SliderView;

import ir.carser.app.MyApp;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class SweetClickHandler implements SweetAlertDialog.OnSweetClickListener, OnOtpCompletionListener, DrawController.ClickListener {
    public final int kind;
    public final Object target;

    public SweetClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        switch (kind) {
            // Kinds 0 and 1 finish the activity without dismissing the dialog, whereas kind 4
            // dismisses first.
            case 0:
                ((BuySludgeCallback)target).activity.finish();
                return;
            case 1:
                ((ContactUsCallback)target).activity.finish();
                return;
            case 4: {
                OrderResponseCallback callback = (OrderResponseCallback)target;
                dialog.dismiss();
                callback.activity.finish();
                return;
            }
            // Any other kind, such as 2 or 5, is the add-to-cart confirm: the cart opens, then the
            // dialog is dismissed.
            default: {
                AddToCartCallback callback = (AddToCartCallback)target;
                Context context = callback.activity;
                context.startActivity(new Intent(context, ShoppingCartActivity.class));
                dialog.dismiss();
                return;
            }
        }
    }

    /**
     * Kind 6: the OTP view of VerifyActivity is full. The progress dialog is shown and the mobile
     * and code are sent to verify, without token headers; the reply goes to ResponseCallback's
     * verify branch.
     */
    @Override
    public void onOtpCompleted(String otp) {
        VerifyActivity activity = (VerifyActivity) target;
        // The progress dialog is posted before the request is built, so it shows while the call
        // runs.
        MyApp.handler.post(new VerifyDialogRunnable(activity, 1));
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(10L, TimeUnit.SECONDS);
        // A new client is built on each call, so these timeouts of 10 seconds for connect and read
        // and 30 seconds for write apply only to this request.
        OkHttpClient client = clientBuilder.writeTimeout(30L, TimeUnit.SECONDS).build();
        RequestBody requestBody = new FormBody.Builder().add("Mobile", activity.mobile).add("Code", otp).build();
        Request.Builder builder = new Request.Builder();
        builder.url(MyApp.getBaseUrl() + "/api_v1/status/verify");
        builder.method("POST", requestBody);
        // Kind 7 is not matched by any ResponseCallback case, so it lands on the verify branch.
        FirebasePerfOkHttpClient.enqueue(client.newCall(builder.build()), new ResponseCallback(7, activity));
    }

    /**
     * Kind 3: a slider indicator was clicked, so the slider moves to that page.
     */
    @Override
    public void onIndicatorClicked(int position) {
        ((SliderView) target).setCurrentPagePosition(position);
    }
}
