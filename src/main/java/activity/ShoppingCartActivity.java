/*
 * Shows the shopping cart and requests its contents from the server when the screen is created.
 * onCreate hides the empty-state and checkout views, adds one clear-cart action to a hidden speed
 * dial, and builds a POST to the cart-list endpoint. That request carries the session's manager id
 * as a form field and a header, plus the session token. The call is queued without waiting, and
 * its result goes to a callback that holds this activity. onResume redraws the adapter's rows once
 * an adapter has been set, and Back closes an open speed dial before leaving the screen.
 */
package activity;

import util.TextHelpers;

import app.callbacks.BaseActivity;
import app.callbacks.ActivityClickListener;
import app.callbacks.ShoppingCartListener;
import app.callbacks.ShoppingCartRequestCallback;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.CartAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ShoppingCartActivity extends BaseActivity {
    public static final int NO_FILTER = 0;
    public SpeedDialView speedDial;
    public LottieAnimationView loadingView;
    public LottieAnimationView emptyView;
    public RecyclerView cartRecycler;
    public CartAdapter cartAdapter;
    public TextView totalText;
    public LinearLayout emptyLayout;
    public LinearLayout checkoutLayout;

    @Override
    public final void onResume() {
        super.onResume();
        // cartAdapter is never assigned in onCreate, so it can still be null on the first resume
        // after creation.
        if (this.cartAdapter != null) {
            this.cartAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBackPressed() {
        // While the speed dial is open, Back closes it and stays on the screen; otherwise the
        // activity closes as usual.
        if (this.speedDial.isOpen()) {
            this.speedDial.close();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_shopping_cart);
        setupToolbar();
        setPageTitle("سبد خرید");
        // The field named totalText is bound to the txtEmptyShop view and cleared below.
        this.totalText = findViewById(R.id.txtEmptyShop);
        this.emptyLayout = findViewById(R.id.layoutEmptyShop);
        this.checkoutLayout = findViewById(R.id.layoutChecout);
        this.speedDial = findViewById(R.id.speedDialShop);
        this.loadingView = findViewById(R.id.loading);
        this.emptyView = findViewById(R.id.emptyShop);
        this.cartRecycler = findViewById(R.id.listShop);
        // GONE rather than INVISIBLE, so the empty and checkout views take no space until something makes them
        // visible.
        this.emptyView.setVisibility(View.GONE);
        this.emptyLayout.setVisibility(View.GONE);
        this.checkoutLayout.setVisibility(View.GONE);
        this.totalText.setText("");
        // Tapping the checkout layout goes to a shared click listener with the code 2.
        this.checkoutLayout.setOnClickListener(new ActivityClickListener(2, this));
        // INVISIBLE rather than GONE, so the speed dial keeps its space while hidden.
        this.speedDial.setVisibility(View.INVISIBLE);
        SpeedDialActionItem.Builder clearCartItem = new SpeedDialActionItem.Builder(R.id.mCloseShop, R.drawable.vec_close);
        clearCartItem.setLabel("خالی کردن سبد خرید");
        clearCartItem.setLabelColor(Color.BLACK);
        clearCartItem.setFabImageTintColor(Color.BLACK);
        clearCartItem.setFabBackgroundColor(Color.RED);
        // The item is inserted at the position equal to the current item count, which places it
        // last. The final argument animates the insertion.
        this.speedDial.addActionItem(clearCartItem.create(), this.speedDial.getActionItems().size(), true);
        // Taps on the dial's actions, including the clear-cart item added above, go to a listener
        // that holds this activity.
        this.speedDial.setOnActionSelectedListener(new ShoppingCartListener(this));

        // A new client is built on each onCreate, with a 5-second limit for connecting, reading
        // and writing, so a stalled server fails the call within seconds.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(5L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(5L, TimeUnit.SECONDS);
        OkHttpClient client = clientBuilder.writeTimeout(5L, TimeUnit.SECONDS).build();

        // Form body: manager_id=<manager id>
        String managerId = TextHelpers.concat(new StringBuilder(), MyApp.session.managerId, "");
        // The id must be non-null before it goes into the form body.
        if (managerId == null) {
            throw new NullPointerException("value == null");
        }
        FormBody body = new FormBody.Builder().add("manager_id", managerId).build();

        Request.Builder requestBuilder = new Request.Builder();
        TextHelpers.setUrl(new StringBuilder(), "/api_v1/Shopping/CartList", requestBuilder);
        String token = (String) MyApp.session.token;
        // addHeader appends a header, while header() on the next line replaces any existing header
        // of the same name.
        requestBuilder.addHeader("token", token);
        requestBuilder.header("Manager_Id", "" + MyApp.session.managerId);
        requestBuilder.method("POST", body);
        // enqueue runs the call on OkHttp's worker threads and returns at once, so onCreate
        // finishes before any response arrives.
        FirebasePerfOkHttpClient.enqueue(client.newCall(requestBuilder.build()), new ShoppingCartRequestCallback(this, 0));
    }
}
