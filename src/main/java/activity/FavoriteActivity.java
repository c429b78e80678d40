/*
 * Loads the manager's favourite products. onCreate sets up a two-column grid, hides the empty-list
 * panel and enqueues an authenticated POST to /api_v1/Product/FavoriteList with an empty body. The
 * call runs asynchronously, so onCreate returns before any reply arrives. The reply goes to
 * ResponseCallback in mode 0 along with this activity, whose public fields hold the list, adapter,
 * loading animation and empty panel. onResume refreshes the adapter once one has been assigned.
 */
package activity;

import util.TextHelpers;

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

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class FavoriteActivity extends BaseActivity {

    public RecyclerView recFavoriteList;
    public FavoriteAdapter adapter;
    public LottieAnimationView lav_LoadingData2;
    public LinearLayout lnEmptyList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        setupToolbar();
        setPageTitle("لیست علاقه\u200cمندی\u200cها");

        recFavoriteList = findViewById(R.id.recList);
        lav_LoadingData2 = findViewById(R.id.lav_LoadingData2);
        lnEmptyList = findViewById(R.id.lnEmptyList);

        // INVISIBLE keeps the panel's space in the layout while the request is pending.
        lnEmptyList.setVisibility(View.INVISIBLE);

        WrapGridLayoutManager layoutManager = new WrapGridLayoutManager(this, 2);
        recFavoriteList.setLayoutManager(layoutManager);

        // Connect, read and write timeouts are 30 seconds each, and this screen builds its own
        // client.
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        httpBuilder.connectTimeout(30L, TimeUnit.SECONDS);
        httpBuilder.readTimeout(30L, TimeUnit.SECONDS);
        OkHttpClient client = httpBuilder.writeTimeout(30L, TimeUnit.SECONDS).build();

        // A zero-length body is used because OkHttp rejects a POST whose body is null.
        byte[] buffer = new byte[0];

        RequestBody body = RequestBody.create(buffer);

        Request.Builder builder = new Request.Builder();
        TextHelpers.setUrl(new StringBuilder(), "/api_v1/Product/FavoriteList", builder);
        // The cast throws ClassCastException if the session token is not a String; the token and
        // manager id travel as headers, not in the body.
        String token = (String) MyApp.session.token;
        builder.addHeader("token", token);
        builder.addHeader("Manager_Id", "" + MyApp.session.managerId);
        builder.method("POST", body);

        // FirebasePerfOkHttpClient.enqueue records the call for Firebase Performance Monitoring
        // and then enqueues it as OkHttp normally would.
        FirebasePerfOkHttpClient.enqueue(client.newCall(builder.build()), new ResponseCallback(0, this));

    }

    @Override
    public final void onResume() {
        super.onResume();
        // adapter is not set in onCreate, so it can still be null on the first resume.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
