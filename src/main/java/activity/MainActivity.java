/*
 * Builds the store home screen and starts six concurrent POST requests whose replies fill the
 * product strips and the slider. onCreate must run its steps in order. It sets the layout, lets
 * BaseActivity build the toolbar, and caches each strip's list, loading view and loaded flag in
 * public fields. It then wires the product-type grid and the two shortcut buttons, and finally
 * enqueues the requests with the session headers. The loading flags are shared with
 * MainRequestCallback, which clears them. Back leaves the screen only when pressed a second time
 * before DispatchRunnable resets backPressedOnce.
 */
package activity;

import util.TextHelpers;

import app.callbacks.BaseActivity;
import app.callbacks.MainClickListener;
import app.callbacks.MainRequestCallback;

import app.tasks.DispatchRunnable;

import adapter.ProductTypeAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Home screen: the slider (area1), five product strips filled by MainRequestCallback kinds 0-5,
 * the product-type grid and the two shortcut buttons.
 */
public class MainActivity extends BaseActivity {

    /**
     * Two Back presses are needed to exit. DispatchRunnable branch 2 clears the flag after 2 s.
     */
    public boolean backPressedOnce = false;
    // Kinds 0 and 1 share loadingFirstLists.
    public boolean loadingFirstLists, loadingThirdList, loadingSliders, loadingFifthList, loadingLastList;
    /**
     * Kept apart from loadingSliders: the loading flag covers a request in flight, while this flag
     * records that the slider has been filled.
     */
    public boolean sliderLoaded;
    /**
     * Looked up once in onCreate through horizontalList, so every strip already has its sideways
     * layout manager before any reply arrives.
     */
    public RecyclerView area2List, area3List, area4List, area5List, area8List;
    public View area2Loading, area3Loading, area4Loading, area5Loading, area8Loading;
    public boolean area2Loaded, area3Loaded, area4Loaded, area5Loaded, area8Loaded;

    @Override
    public final void onBackPressed() {
        // A second press while the flag is still set falls through to the normal Back handling and
        // closes the screen.
        if (this.backPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.backPressedOnce = true;
        Toast.makeText(this, "برای خروج دوباره کلید بازگشت را لمس کنید.", Toast.LENGTH_SHORT).show();
        // The flag is reset on the main thread after 2000 ms, so a second press must come within
        // that window.
        MyApp.handler.postDelayed(new DispatchRunnable(2, this), 2000);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because setupToolbar and every findViewById below look up
        // views in it.
        setContentView(R.layout.activity_main);
        setupToolbar();
        setPageTitle("فروشگاه");
        area2List = horizontalList(R.id.area2List);
        area3List = horizontalList(R.id.area3List);
        area4List = horizontalList(R.id.area4List);
        area5List = horizontalList(R.id.area5List);
        area8List = horizontalList(R.id.area8List);
        area2Loading = findViewById(R.id.area2Loading);
        area3Loading = findViewById(R.id.area3Loading);
        area4Loading = findViewById(R.id.area4Loading);
        area5Loading = findViewById(R.id.area5Loading);
        area8Loading = findViewById(R.id.area8Loading);

        // The titles must keep the order of ProductTypeAdapter's switch.
        ProductTypeAdapter productTypeAdapter = new ProductTypeAdapter();
        // The titles are assigned before setAdapter, so the grid's first layout already has them.
        productTypeAdapter.titles = MyApp.productTitles;
        RecyclerView productTypeList = findViewById(R.id.productTypeList);
        // The product types are shown two per row.
        productTypeList.setLayoutManager(new GridLayoutManager(this, 2));
        productTypeList.setAdapter(productTypeAdapter);

        // MainClickListener's kind picks the action: 0 for the sludge-sale button, 1 for the
        // promotions button.
        findViewById(R.id.btnSellSludge).setOnClickListener(new MainClickListener(this, 0));
        findViewById(R.id.btnPromotions).setOnClickListener(new MainClickListener(this, 1));

        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        httpBuilder.connectTimeout(30L, TimeUnit.SECONDS);
        httpBuilder.readTimeout(30L, TimeUnit.SECONDS);
        // All three timeouts are 30 s. One client is shared by the six calls, so they use the same
        // connection pool.
        OkHttpClient client = httpBuilder.writeTimeout(30L, TimeUnit.SECONDS).build();
        // Paths by MainRequestCallback kind: 0 fills area8, 1 area4, 2 area5, 3 the slider, 4 area2,
        // 5 area3.
        String[] paths = {"/api_v1/Product/MostSell", "/api_v1/Product/MostSeen", "/api_v1/Product/MostFavorite",
                "/api_v1/Product/Slider", "/api_v1/Product/MostDiscount", "/api_v1/Product/Newest"};
        // Every flag is set before its request goes out; the callbacks clear them on failure.
        loadingFirstLists = loadingThirdList = loadingSliders = loadingFifthList = loadingLastList = true;
        for (int kind = 0; kind < paths.length; kind++) {
            // Empty POST bodies: the server reads the caller from the headers.
            Request.Builder builder = new Request.Builder();
            // Each path is turned into the request URL through TextHelpers.setUrl, which is given
            // a fresh StringBuilder on every pass.
            TextHelpers.setUrl(new StringBuilder(), paths[kind], builder);
            builder.addHeader("token", (String) MyApp.session.token);
            // The manager id is sent as text, because it is concatenated onto an empty string.
            builder.addHeader("Manager_Id", "" + MyApp.session.managerId);
            builder.method("POST", RequestBody.create(new byte[0]));
            // The call runs asynchronously, so replies can arrive in any order. The loop index is
            // passed as the kind, so each reply knows which strip it fills.
            FirebasePerfOkHttpClient.enqueue(client.newCall(builder.build()), new MainRequestCallback(this, kind));
        }
    }

    /**
     * A strip of product cards, scrolled sideways.
     */
    public final RecyclerView horizontalList(int id) {
        RecyclerView list = findViewById(id);
        // The items run left to right (reverseLayout is false).
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        return list;
    }
}
