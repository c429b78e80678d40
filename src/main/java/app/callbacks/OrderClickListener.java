/*
 * Handles the order screen's controls. Modes 0 and 1 pick online or offline payment and uncheck
 * the other radio. Any other mode submits the order: it shows a progress dialog that the user
 * cannot close and POSTs the chosen store and pay type. It then hands that dialog and the pay type
 * to OrderResponseCallback, which reports the result.
 */
package app.callbacks;

import activity.OrderActivity;

import android.view.View;

import util.TextHelpers;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.carser.app.MyApp;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class OrderClickListener implements View.OnClickListener {

    public final OrderActivity activity;
    public final int mode;

    public OrderClickListener(final OrderActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Setting both radios by hand keeps exactly one payment choice checked.
                activity.onlinePaymentRadio.setChecked(true);
                activity.offlinePaymentRadio.setChecked(false);
                break;
            case 1:
                activity.onlinePaymentRadio.setChecked(false);
                activity.offlinePaymentRadio.setChecked(true);
                break;
            default:
                activity.getClass();
                // The response callback later turns this same dialog into the success or error
                // message, so it is not closed here.
                final SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
                dialog.setTitleText("ثبت سفارش")
                        .setContentText("لطفا شکیبا باشید")
                        .showCancelButton(false)
                        .setCancelable(false);
                dialog.show();
                // pay type 2 offers online payment once the order is placed
                final int payTypeId = activity.offlinePaymentRadio.isChecked() ? 1 : 2;
                final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                clientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
                clientBuilder.readTimeout(10L, TimeUnit.SECONDS);
                // Connect, read and write each give up after 10 seconds, which leads to the
                // callback's onFailure.
                final OkHttpClient client = clientBuilder.writeTimeout(10L, TimeUnit.SECONDS).build();
                final int storeId = activity.selectedStoreId;
                final FormBody.Builder formBuilder = new FormBody.Builder();
                formBuilder.add("store_id", "" + storeId);
                formBuilder.add("payType_id", "" + payTypeId);
                final FormBody formBody = formBuilder.build();
                final Request.Builder builder = new Request.Builder();
                TextHelpers.setUrl(new StringBuilder(), "/api_v1/Shopping/Order", builder);
                // The cast requires session.token to hold a String.
                final String token = (String) MyApp.session.token;
                builder.addHeader("token", token);
                builder.addHeader("Manager_Id", "" + MyApp.session.managerId);
                builder.method("POST", formBody);
                // The call runs asynchronously, and FirebasePerfOkHttpClient.enqueue records it
                // for Firebase Performance Monitoring.
                FirebasePerfOkHttpClient.enqueue(client.newCall(builder.build()), new OrderResponseCallback(activity, dialog, payTypeId));
        }
    }
}
