/*
 * Receives the order submission's HTTP result. A body with status "OK" posts OrderPaymentRunnable
 * with the returned invoice id. A network failure, any other status, or any error while reading
 * the body posts DispatchTask mode 12 with the same dialog instead. Both outcomes go through
 * MyApp.handler rather than touching views here.
 */
package app.callbacks;

import activity.OrderActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.carser.app.MyApp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public final class OrderResponseCallback implements Callback {

    public final int payType;
    public final OrderActivity activity;
    public final SweetAlertDialog dialog;

    public OrderResponseCallback(final OrderActivity activity, final SweetAlertDialog dialog, final int payType) {
        this.activity = activity;
        this.dialog = dialog;
        this.payType = payType;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        activity.getClass();
        MyApp.handler.post(new DispatchTask(12, activity, dialog));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            final String data = response.body().string();
            final JSONObject object = new JSONObject(data);
            // The match is exact and case-sensitive. A missing status or invoice_id key throws
            // JSONException, which the catch below handles.
            if (object.getString("status").equals("OK")) {
                final String invoiceId = object.getString("invoice_id");
                MyApp.handler.post(new OrderPaymentRunnable(this, dialog, invoiceId, payType));
            } else {
                activity.getClass();
                MyApp.handler.post(new DispatchTask(12, activity, dialog));
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.getClass();
            MyApp.handler.post(new DispatchTask(12, activity, dialog));
        }
    }
}
