package activity;

import api.ApiClient;

import http.RequestBuilder;

import dial.SpeedDialItemBuilder;
import dial.SpeedDialItem;

import net.CallFactory;
import net.FormRequestBody;
import net.HeadersBuilder;
import net.UrlEncoder;
import net.ClientBuilder;
import net.HttpClient;

import app.callbacks.BaseActivity;
import app.callbacks.ActivityClickListener;
import app.callbacks.ShoppingCartListener;
import app.callbacks.ShoppingCartRequestCallback;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.CartAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.leinardi.android.speeddial.SpeedDialView;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Cart screen. It requests the cart list for the session's manager when created and shows the
 * empty or checkout views depending on the result.
 */
public class ShoppingCartActivity extends BaseActivity {
    public static final int NO_FILTER = 0;
    public SpeedDialView speedDial;
    public LottieAnimationView loadingView;
    public LottieAnimationView emptyView;
    public RecyclerView cartList;
    public CartAdapter cartAdapter;
    public TextView emptyText;
    public LinearLayout emptyLayout;
    public LinearLayout checkoutLayout;

    @Override
    public final void onResume() {
        super.onResume();
        // cartAdapter is not set in onCreate, so it is still null on the first onResume, which
        // runs before the request below has answered.
        CartAdapter adapter = this.cartAdapter;
        if (adapter != null) {
            adapter.notifyChanged();
        }
    }

    @Override
    public final void onBackPressed() {
        // While this holds, Back calls g(false, true) and stays on the screen; otherwise the
        // activity closes as usual.
        if (this.speedDial.c.c) {
            this.speedDial.g(false, true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_shopping_cart);
        setupToolbar();
        setToolbarTitle("سبد خرید");
        this.emptyText = (TextView) findViewById(R.id.txtEmptyShop);
        this.emptyLayout = (LinearLayout) findViewById(R.id.layoutEmptyShop);
        this.checkoutLayout = (LinearLayout) findViewById(R.id.layoutChecout);
        this.speedDial = (SpeedDialView) findViewById(R.id.speedDialShop);
        this.loadingView = (LottieAnimationView) findViewById(R.id.loading);
        this.emptyView = (LottieAnimationView) findViewById(R.id.emptyShop);
        this.cartList = (RecyclerView) findViewById(R.id.listShop);
        // 8 is View.GONE, so the empty and checkout views take no space until something makes them
        // visible.
        this.emptyView.setVisibility(8);
        this.emptyLayout.setVisibility(8);
        this.checkoutLayout.setVisibility(8);
        this.emptyText.setText("");
        this.checkoutLayout.setOnClickListener(new ActivityClickListener(2, this));
        // 4 is View.INVISIBLE, so the speed dial keeps its space while hidden.
        this.speedDial.setVisibility(4);
        SpeedDialItemBuilder clearCartItem = new SpeedDialItemBuilder(R.id.mCloseShop, R.drawable.vec_close);
        clearCartItem.label = "خالی کردن سبد خرید";
        // ARGB colour ints: -16777216 is 0xFF000000 (opaque black) and -65536 is 0xFFFF0000
        // (opaque red).
        clearCartItem.labelColor = -16777216;
        clearCartItem.fabImageTintColor = -16777216;
        clearCartItem.fabBackgroundColor = -65536;
        this.speedDial.a(new SpeedDialItem(clearCartItem), this.speedDial.d.size(), true);
        this.speedDial.setOnActionSelectedListener(new ShoppingCartListener(this));

        ClientBuilder clientBuilder = new ClientBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect and read are both capped at 5 seconds.
        clientBuilder.connectTimeout(5L, unit);
        clientBuilder.readTimeout(5L, unit);
        HttpClient client = ApiClient.buildClient(clientBuilder, 5L, unit, clientBuilder);

        // Form body: manager_id=<manager id>
        ArrayList names = new ArrayList<>();
        ArrayList values = new ArrayList<>();
        String managerId = ApiClient.concat(new StringBuilder(), MyApp.session.managerId, "");
        // A null id ends onCreate with this exception, and no request is sent.
        if (managerId == null) {
            throw new NullPointerException("value == null");
        }
        // 0 to 10 spans the whole of "manager_id", which is 10 characters. The value below uses
        // its own length, so an id of any length is encoded in full.
        names.add(UrlEncoder.canonicalize("manager_id", 0, 10, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
        values.add(UrlEncoder.canonicalize(managerId, 0, managerId.length(), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
        FormRequestBody body = new FormRequestBody(names, values);

        RequestBuilder requestBuilder = new RequestBuilder();
        ApiClient.applyUrl(new StringBuilder(), "/api_v1/Shopping/CartList", requestBuilder);
        String token = (String) MyApp.session.token;
        String headerManagerId = ApiClient.concat(ApiClient.addHeader((HeadersBuilder) requestBuilder.headers, "token", token), MyApp.session.managerId, "");
        ((HeadersBuilder) requestBuilder.headers).set("Manager_Id", headerManagerId);
        requestBuilder.method("POST", body);
        // Runs asynchronously. onCreate returns before the response arrives, and
        // ShoppingCartRequestCallback handles the result later.
        FirebasePerfOkHttpClient.enqueue(CallFactory.newCall(client, requestBuilder.build()), new ShoppingCartRequestCallback(this, 0));
    }
}
