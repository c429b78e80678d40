/*
 * Opens the payment page for an invoice in an external viewer, then closes the order activity.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.carser.app.MyApp;

public final class PaymentClickListener implements SweetAlertDialog.OnSweetClickListener {

    public final String invoiceId;

    public final OrderResponseCallback callback;

    public PaymentClickListener(final OrderResponseCallback callback, final String invoiceId) {
        this.callback = callback;
        this.invoiceId = invoiceId;
    }

    @Override
    public void onClick(final SweetAlertDialog dialog) {
        callback.getClass();
        dialog.dismiss();
        // For example, invoice "123" gives the base URL plus
        // "/gateway/pecpgw/pay/123?ismobile=true".
        final String url = MyApp.getBaseUrl() + "/gateway/pecpgw/pay/" + invoiceId + "?ismobile=true";
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_FROM_BACKGROUND);
        callback.activity.startActivity(intent);
        // The order activity is finished right after the viewer is launched, so going back does
        // not return to it.
        callback.activity.finish();
    }
}
