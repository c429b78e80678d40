/*
 * Shows the result of a payment redirect. When a VIEW intent opens it, it reads the Status,
 * Authority and Invoice_Id query parameters from the intent's URI and shows the two ids in the
 * IRANSans font. A green message with the correct animation appears only when Status is exactly
 * "OK"; otherwise a red message with the error animation appears. Any other intent action leaves
 * the layout as inflated.
 */
package activity;

import app.callbacks.BaseActivity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import ir.carser.app.R;

public class CallBackActivity extends BaseActivity {
    public LottieAnimationView animationView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_back);

        TextView txtMessage = findViewById(R.id.txtMessage);
        TextView txtInvoiceId = findViewById(R.id.txtInvoiceId);
        TextView txtAuthorityId = findViewById(R.id.txtAuthorityId);

        animationView = findViewById(R.id.animationView);

        // Loaded from the app's assets on each creation; a missing font file makes createFromAsset
        // throw.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile.ttf");
        txtInvoiceId.setTypeface(font);
        txtAuthorityId.setTypeface(font);

        Intent intent = getIntent();

        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            // "&amp;" is turned back into "&" so escaped separators still split into separate
            // query parameters. A VIEW intent with no data would throw here.
            Uri uri = Uri.parse(intent.getData().toString().replace("&amp;", "&"));
            String status = uri.getQueryParameter("Status");
            String authority_id = uri.getQueryParameter("Authority");
            String invoice_id = uri.getQueryParameter("Invoice_Id");
            // An absent parameter comes back as null, which setText shows as empty text.
            txtAuthorityId.setText(authority_id);
            txtInvoiceId.setText(invoice_id);
            // The comparison is case-sensitive and null-safe, so "ok" or a missing Status both
            // take the failure branch.
            if ("OK".equals(status)) {
                txtMessage.setText("پرداخت شما با موفقیت انجام شد.");
                txtMessage.setTextColor(getResources().getColor(R.color.green));
                animationView.setAnimation(R.raw.correct);
            } else {
                txtMessage.setText("متاسفانه پرداخت شما ناموفق بود.");
                txtMessage.setTextColor(getResources().getColor(R.color.red));
                animationView.setAnimation(R.raw.error);
            }
        }
    }
}
