/*
 * Loads the order history. It hides the empty-list text, sets up a vertical list and enqueues an
 * authenticated POST to /api_v1/Shopping/InvoiceList with an empty body plus token and Manager_Id
 * headers. ResponseCallback in mode 3 receives the reply along with this activity. onResume asks
 * the adapter to redraw once one has been assigned, so rows refresh when the screen is shown
 * again.
 */
package activity;

import util.TextHelpers;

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

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class InvoiceListActivity extends BaseActivity {
    public RecyclerView recInvoiceList;
    public InvoiceAdapter adapterInvoice;
    public LottieAnimationView lav_LoadingData;
    public TextView txtEmptyList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_list);
        setupToolbar();
        setPageTitle("سوابق سفارشات");

        lav_LoadingData = findViewById(R.id.lav_LoadingData2);
        recInvoiceList = findViewById(R.id.recList);
        txtEmptyList = findViewById(R.id.txtEmptyList);

        // Hidden but still taking its space in the layout while the request is pending.
        txtEmptyList.setVisibility(View.INVISIBLE);

        recInvoiceList.setLayoutManager(new LinearLayoutManager(this));

        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        httpBuilder.connectTimeout(30L, TimeUnit.SECONDS);
        httpBuilder.readTimeout(30L, TimeUnit.SECONDS);
        OkHttpClient client = httpBuilder.writeTimeout(30L, TimeUnit.SECONDS).build();

        // Zero-length payload, since OkHttp rejects a POST whose body is null.
        byte[] buffer = new byte[0];

        RequestBody body = RequestBody.create(buffer);

        Request.Builder builder = new Request.Builder();
        TextHelpers.setUrl(new StringBuilder(), "/api_v1/Shopping/InvoiceList", builder);
        String token = (String) MyApp.session.token;
        builder.addHeader("token", token);
        // Prefixing "" turns the numeric manager id into its decimal string.
        builder.addHeader("Manager_Id", "" + MyApp.session.managerId);
        builder.method("POST", body);

        FirebasePerfOkHttpClient.enqueue(client.newCall(builder.build()), new ResponseCallback(3, this));

    }

    @Override
    public final void onResume() {
        super.onResume();
        // adapterInvoice is not set in onCreate, so it stays null until assigned elsewhere; the
        // check avoids a NullPointerException on the first resume.
        if (adapterInvoice != null) {
            adapterInvoice.notifyDataSetChanged();
        }
    }
}
