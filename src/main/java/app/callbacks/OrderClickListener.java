package app.callbacks;

import activity.OrderActivity;

import android.view.View;

import app.network.ApiClient;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.carser.app.MyApp;

import java.util.concurrent.TimeUnit;

/**
 * One listener class serves three views. Mode 0 selects online payment, mode 1 selects offline
 * payment, and any other value submits the order.
 */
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
            // Each mode sets both radios, so exactly one of them stays checked.
            case 0:
                activity.onlinePaymentRadio.setChecked(true);
                activity.offlinePaymentRadio.setChecked(false);
                break;
            case 1:
                activity.onlinePaymentRadio.setChecked(false);
                activity.offlinePaymentRadio.setChecked(true);
                break;
            default:
                final int INDEX = OrderActivity.defaultIndex;
                activity.getClass();
                // The progress dialog cannot be cancelled. It stays up until the response
                // callback, which receives this same dialog, replaces its content.
                final SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
                dialog.setTitleText("ثبت سفارش")
                        .setContentText("لطفا شکیبا باشید")
                        .showCancelButton(false)
                        .setCancelable(false);
                dialog.show();
                // pay type 2 offers online payment once the order is placed
                final int payTypeId = activity.offlinePaymentRadio.isChecked() ? 1 : 2;
                final S3.v_2 clientBuilder = new S3.v_2();
                final TimeUnit unit = TimeUnit.SECONDS;
                // Both builder timeouts and the client build use 10 seconds.
                clientBuilder.a(10L, unit);
                clientBuilder.c(10L, unit);
                final S3.w_2 client = ApiClient.buildClient(clientBuilder, 10L, unit, clientBuilder);
                final int store_id = activity.selectedStoreId;
                final com.google.android.gms.internal.measurement.m0_2 formBuilder = new com.google.android.gms.internal.measurement.m0_2();
                // Form values are sent as decimal strings, e.g. store 7 becomes "7".
                formBuilder.i("store_id", "" + store_id);
                formBuilder.i("payType_id", "" + payTypeId);
                final S3.n_2 formBody = formBuilder.k();
                final F0.l_2 builder = new F0.l_2();
                ApiClient.setUrl(new StringBuilder(), "/api_v1/Shopping/Order", builder);
                final String token = (String) MyApp.session.token;
                final String managerId = ApiClient.concat(ApiClient.addHeader((S3.p_2) builder.f, "token", token), MyApp.session.managerId, "");
                ((S3.p_2) builder.f).d("Manager_Id", managerId);
                builder.i("POST", formBody);
                // The callback gets the dialog and payTypeId so it can turn the progress dialog
                // into the result and pick the follow-up action.
                FirebasePerfOkHttpClient.enqueue(S3.A_2.d(client, builder.a()), new OrderResponseCallback(activity, dialog, payTypeId));
        }
    }
}
