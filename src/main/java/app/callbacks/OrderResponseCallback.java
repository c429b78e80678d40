package app.callbacks;

import activity.OrderActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.carser.app.MyApp;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Only status "OK" with an invoice_id leads to success. A different status, an I/O failure or a
 * parse error all post DispatchTask 12 with the same dialog.
 */
public final class OrderResponseCallback implements S3.f_2 {

    public final int payType;
    public final OrderActivity activity;
    public final SweetAlertDialog dialog;

    public OrderResponseCallback(final OrderActivity activity, final SweetAlertDialog dialog, final int payType) {
        this.activity = activity;
        this.dialog = dialog;
        this.payType = payType;
    }

    @Override
    public void onFailure(S3.e_2 call, IOException e) {
        e.printStackTrace();
        final int INDEX = OrderActivity.defaultIndex;
        activity.getClass();
        MyApp.handler.post(new DispatchTask(12, activity, dialog));
    }

    @Override
    public void onResponse(S3.e_2 call, S3.E_2 response) {
        try {
            final String data = response.i.D();
            final JSONObject object = new JSONObject(data);
            // getString throws when "status" or "invoice_id" is missing. That lands in the catch
            // and is handled like a non-OK reply.
            if (object.getString("status").equals("OK")) {
                final String invoiceId = object.getString("invoice_id");
                // payType is passed along so the success dialog can choose between a close action
                // and online payment.
                MyApp.handler.post(new OrderPaymentRunnable(this, dialog, invoiceId, payType));
            } else {
                final int INDEX = OrderActivity.defaultIndex;
                activity.getClass();
                MyApp.handler.post(new DispatchTask(12, activity, dialog));
            }
        } catch (Exception e) {
            e.printStackTrace();
            final int INDEX = OrderActivity.defaultIndex;
            activity.getClass();
            MyApp.handler.post(new DispatchTask(12, activity, dialog));
        }
    }
}
