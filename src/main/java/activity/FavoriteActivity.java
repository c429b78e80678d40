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
import app.callbacks.WrapGridLayoutManager;

import adapter.FavoriteAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.util.concurrent.TimeUnit;

public class FavoriteActivity extends BaseActivity {

    public RecyclerView recFavoriteList;
    public FavoriteAdapter adapterFavorite;
    public LottieAnimationView lav_LoadingData2;
    public LinearLayout lnEmptyList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        initToolbar();
        setToolbarTitle("لیست علاقه\u200cمندی\u200cها");

        recFavoriteList = findViewById(R.id.recList);
        lav_LoadingData2 = findViewById(R.id.lav_LoadingData2);
        lnEmptyList = findViewById(R.id.lnEmptyList);

        // INVISIBLE rather than GONE, so the empty-list view keeps its place in the layout while
        // hidden.
        lnEmptyList.setVisibility(View.INVISIBLE);

        WrapGridLayoutManager layoutManager = new WrapGridLayoutManager();
        recFavoriteList.setLayoutManager(layoutManager);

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
        ApiClient.setUrl(new StringBuilder(), "/api_v1/Product/FavoriteList", builder);
        String token = (String) MyApp.session.token;
        // The token header is added first, then Manager_Id is sent as a string made by appending
        // "" to the session value.
        String managerId = ApiClient.appendToString(ApiClient.addHeader((p_2) builder.f, "token", token), MyApp.session.managerId, "");
        ((p_2) builder.f).d("Manager_Id", managerId);
        builder.i("POST", body);

        // The first ResponseCallback argument differs per screen: 0 here, 2 for invoice details
        // and 3 for the invoice list.
        FirebasePerfOkHttpClient.enqueue(A_2.d(client, builder.a()), new ResponseCallback(0, this));

    }

    @Override
    public final void onResume() {
        super.onResume();
        // adapterFavorite is not set in onCreate, so it can still be null on the first resume.
        if (adapterFavorite != null) {
            adapterFavorite.d();
        }
    }
}
