/*
 * Handles clicks on an invoice card in one of two ways, chosen by mode. Mode 0 opens
 * InvoiceDetailsActivity with the invoice as the "invoice" extra. Any other mode opens the
 * invoice's payment page through an ACTION_VIEW intent and then finishes the current activity.
 * Both paths go through the shared MyApp.activityContext.
 */
package adapter;

import activity.InvoiceDetailsActivity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import util.TextHelpers;

import ir.carser.app.MyApp;

import model.entity.Invoice;

public final class InvoiceActionListener implements View.OnClickListener {
    /**
     * 0 selects the details screen; every other value selects the payment page.
     */
    public final int mode;
    public final Invoice invoice;

    public InvoiceActionListener(Invoice invoice, int mode) {
        this.mode = mode;
        this.invoice = invoice;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                Intent intent = new Intent(MyApp.activityContext, InvoiceDetailsActivity.class);
                intent.putExtra("invoice", invoice);
                MyApp.activityContext.startActivity(intent);
                break;
            }
            default: {
                // Built from the base URL, the gateway path, the invoice Id and the ismobile
                // query; for Id 42, concat gets ".../gateway/pecpgw/pay/", 42 and
                // "?ismobile=true".
                String url = TextHelpers.concat(new StringBuilder().append(MyApp.getBaseUrl()).append("/gateway/pecpgw/pay/"), invoice.Id, "?ismobile=true");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_FROM_BACKGROUND);
                MyApp.activityContext.startActivity(intent);
                // The current activity is closed right after the view intent is started, so
                // backing out of the payment page does not return to it.
                MyApp.activityContext.finish();
                break;
            }
        }
    }
}
