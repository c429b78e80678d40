package activity;

import util.ApiClient;

import S3.A_2;
import S3.n_2;
import S3.p_2;
import S3.s_2;
import S3.v_2;
import S3.w_2;

import F0.l_2;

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

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import model.entity.Invoice;

public class InvoiceDetailsActivity extends BaseActivity {
    public RecyclerView recItemList;
    public InvoiceDetailsAdapter adapterInvoiceDetails;
    public TextView txtStatus, txtPaymentType, txtTotal, txtAddress;
    public LottieAnimationView lav_LoadingData;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_details);
        initToolbar();

        txtStatus = findViewById(R.id.txtStatus);
        txtPaymentType = findViewById(R.id.txtPaymentType);
        txtTotal = findViewById(R.id.txtTotal);
        txtAddress = findViewById(R.id.txtAddress);
        lav_LoadingData = findViewById(R.id.lav_LoadingData2);
        recItemList = findViewById(R.id.recList);
        recItemList.setLayoutManager(new LinearLayoutManager(this));

        Bundle extras = getIntent().getExtras();
        // Without an "invoice" extra, the screen sets no title, fills no fields and sends no
        // request.
        if (extras != null) {
            if (extras.containsKey("invoice")) {

                // A missing or null "invoice" value would throw on invoice.Id below.
                Invoice invoice = (Invoice) extras.getSerializable("invoice");
                setToolbarTitle("سفارش ".concat(String.valueOf(invoice.Id)));

                txtStatus.setText(invoice.Status);
                txtPaymentType.setText(invoice.PaymentType);
                ApiClient.setFormattedText("%,d", new Object[]{invoice.FinalAmount}, " تومان", txtTotal);
                // Address and store name are shown as one line joined by " - ".
                txtAddress.setText(invoice.Address + " - " + invoice.StoreName);

                v_2 httpBuilder = new v_2();
                TimeUnit unit = TimeUnit.SECONDS;
                httpBuilder.a(30L, unit);
                httpBuilder.c(30L, unit);
                w_2 client = ApiClient.buildClient(httpBuilder, 30L, unit, httpBuilder);

                // form-encoded body holding the invoice id
                ArrayList<Object> names = new ArrayList<>();
                ArrayList<Object> values = new ArrayList<>();
                String value = "" + invoice.Id;
                if (value == null) {
                    throw new NullPointerException("value == null");
                }
                // 10 is the length of "Invoice_Id". The name and the value are encoded with the
                // same reserved-character set and flags.
                names.add(s_2.a("Invoice_Id", 0, 10, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
                values.add(s_2.a(value, 0, value.length(), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
                n_2 body = new n_2(names, values);

                l_2 builder = new l_2();
                ApiClient.setUrl(new StringBuilder(), "/api_v1/Shopping/InvoiceDetail", builder);
                String token = (String) MyApp.session.token;
                String managerId = ApiClient.appendToString(ApiClient.addHeader((p_2) builder.f, "token", token), MyApp.session.managerId, "");
                ((p_2) builder.f).d("Manager_Id", managerId);
                builder.i("POST", body);

                // Callback type 2 handles the reply for this screen.
                FirebasePerfOkHttpClient.enqueue(A_2.d(client, builder.a()), new ResponseCallback(2, this));
            }
        }
    }
}
