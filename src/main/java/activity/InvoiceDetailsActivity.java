/*
 * Shows one order. It expects a Serializable Invoice under the "invoice" extra and fills status,
 * payment type, formatted final amount, and address with store name from it, titling the page with
 * its Id. It then enqueues an authenticated form POST to /api_v1/Shopping/InvoiceDetail carrying
 * that Id. ResponseCallback in mode 2 receives the reply with this activity, whose public fields
 * expose the item list, its adapter and the loading animation. Without the extra, only the bare
 * layout is shown.
 */
package activity;

import util.TextHelpers;

import app.callbacks.BaseActivity;
import app.callbacks.ResponseCallback;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.InvoiceDetailsAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import model.entity.Invoice;

public class InvoiceDetailsActivity extends BaseActivity {
    public RecyclerView recItemList;
    public InvoiceDetailsAdapter itemsAdapter;
    public TextView txtStatus, txtPaymentType, txtTotal, txtAddress;
    public LottieAnimationView lav_LoadingData;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_details);
        setupToolbar();

        txtStatus = findViewById(R.id.txtStatus);
        txtPaymentType = findViewById(R.id.txtPaymentType);
        txtTotal = findViewById(R.id.txtTotal);
        txtAddress = findViewById(R.id.txtAddress);
        lav_LoadingData = findViewById(R.id.lav_LoadingData2);
        recItemList = findViewById(R.id.recList);
        recItemList.setLayoutManager(new LinearLayoutManager(this));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("invoice")) {

                // A value of another type makes this cast throw ClassCastException, and a null
                // value makes the following invoice.Id read throw.
                Invoice invoice = (Invoice) extras.getSerializable("invoice");
                setPageTitle("سفارش ".concat(String.valueOf(invoice.Id)));

                txtStatus.setText(invoice.Status);
                txtPaymentType.setText(invoice.PaymentType);
                // FinalAmount is formatted with grouping, e.g. 1250000 becomes "1,250,000" before
                // the currency word.
                TextHelpers.setFormattedText("%,d", new Object[]{invoice.FinalAmount}, " تومان", txtTotal);
                // Address and store name are joined by " - ", e.g. "Main St - Shop A".
                txtAddress.setText(invoice.Address + " - " + invoice.StoreName);

                OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
                httpBuilder.connectTimeout(30L, TimeUnit.SECONDS);
                httpBuilder.readTimeout(30L, TimeUnit.SECONDS);
                OkHttpClient client = httpBuilder.writeTimeout(30L, TimeUnit.SECONDS).build();

                // form-encoded body holding the invoice id
                String value = "" + invoice.Id;
                if (value == null) {
                    throw new NullPointerException("value == null");
                }
                FormBody body = new FormBody.Builder().add("Invoice_Id", value).build();

                Request.Builder builder = new Request.Builder();
                TextHelpers.setUrl(new StringBuilder(), "/api_v1/Shopping/InvoiceDetail", builder);
                String token = (String) MyApp.session.token;
                builder.addHeader("token", token);
                builder.addHeader("Manager_Id", "" + MyApp.session.managerId);
                builder.method("POST", body);

                // The request is sent only inside this branch, so a missing invoice extra means no
                // network call.
                FirebasePerfOkHttpClient.enqueue(client.newCall(builder.build()), new ResponseCallback(2, this));
            }
        }
    }
}
