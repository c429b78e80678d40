package activity;

import util.ApiClient;

import F0.l_2;

import S3.A_2;
import S3.C_2;
import S3.p_2;
import S3.v_2;
import S3.w_2;

import W0.a_2;

import app.callbacks.BaseActivity;
import app.callbacks.ResponseCallback;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.InvoiceAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.util.concurrent.TimeUnit;

public class InvoiceListActivity extends BaseActivity {
    public RecyclerView recInvoiceList;
    public InvoiceAdapter adapterInvoice;
    public LottieAnimationView lav_LoadingData;
    public TextView txtEmptyList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_list);
        initToolbar();
        setToolbarTitle("سوابق سفارشات");

        lav_LoadingData = findViewById(R.id.lav_LoadingData2);
        recInvoiceList = findViewById(R.id.recList);
        txtEmptyList = findViewById(R.id.txtEmptyList);

        // INVISIBLE rather than GONE, so the empty-list text keeps its place in the layout while
        // hidden.
        txtEmptyList.setVisibility(View.INVISIBLE);

        recInvoiceList.setLayoutManager(new LinearLayoutManager(this));

        v_2 httpBuilder = new v_2();
        TimeUnit unit = TimeUnit.SECONDS;
        httpBuilder.a(30L, unit);
        httpBuilder.c(30L, unit);
        w_2 client = ApiClient.buildClient(httpBuilder, 30L, unit, httpBuilder);

        // A zero-length body is sent. The request is still a POST, and the server reads the caller
        // from the headers.
        byte[] buffer = new byte[0];

        C_2 body = a_2.f(buffer);

        l_2 builder = new l_2();
        ApiClient.setUrl(new StringBuilder(), "/api_v1/Shopping/InvoiceList", builder);
        String token = (String) MyApp.session.token;
        // The token header is added first, then Manager_Id is sent as a string made by appending
        // "" to the session value.
        String managerId = ApiClient.appendToString(ApiClient.addHeader((p_2) builder.f, "token", token), MyApp.session.managerId, "");
        ((p_2) builder.f).d("Manager_Id", managerId);
        builder.i("POST", body);

        // Callback type 3 handles the reply for this screen.
        FirebasePerfOkHttpClient.enqueue(A_2.d(client, builder.a()), new ResponseCallback(3, this));

    }

    @Override
    public final void onResume() {
        super.onResume();
        // adapterInvoice is not set in onCreate, so it can still be null on the first resume.
        if (adapterInvoice != null) {
            adapterInvoice.d();
        }
    }
}
