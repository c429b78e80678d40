/*
 * Lists the products of one ProductType. onCreate sets the title from the extras and, when a
 * ProductType is given, loadProducts sets up the RecyclerView and asynchronously requests the
 * list, handing this activity to ProductListFailureCallback. The engine-oil filter entry is shown
 * only for OilEngine, and both it and the sort entry open ProductFilterClickListener. sortProducts
 * reorders the app-wide product lists in MyApp and refreshes productAdapter, which must already be
 * set. onResume redraws the adapter when one exists.
 */
package activity;

import filter.FilterOptions;

import app.callbacks.BaseActivity;
import app.callbacks.ProductFilterClickListener;
import app.callbacks.ProductListFailureCallback;

import app.network.ApiRequests;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.OilEngineAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import model.entity.BaseProduct.ProductType;
import model.entity.BaseProduct.SortType;
import model.entity.Filter;
import model.entity.Grace;
import model.entity.OilBrake;
import model.entity.OilEngine;
import model.entity.OilGear;
import model.entity.OilHydraulic;
import model.entity.Promotion;
import model.entity.Supplement;

public class ProductListActivity extends BaseActivity {

    //region Properties
    public FilterOptions filterOptions;
    public LinearLayout linearLayout_Sort, linearLayout_OilEngine_Filter;
    public LottieAnimationView LottieAnimationView_Product_List;
    public RecyclerView RecyclerView_Product_List;
    public final ArrayList items = new ArrayList<>();

    public ProductType productType = null;

    //endregion
    //region Parameters
    public boolean loading = false;
    public RecyclerView.Adapter productAdapter;

    //endregion


    /***************************************************************************************************
     * Methods Section
     ***************************************************************************************************
     */


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_engine);
        setupToolbar();

        //region Getting Product Type for Load Products
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("Title")) {
                setPageTitle(bundle.getString("Title"));
            }
            if (bundle.containsKey("ProductType")) {
                productType = (ProductType) bundle.getSerializable("ProductType");
                // loadProducts runs only when a ProductType extra is present; without it,
                // productType stays null and RecyclerView_Product_List is never looked up.
                loadProducts();
            }
        }

        //endregion

        SharedPreferences sharedPreferences = getSharedPreferences("OilEngineFilter_STATE", MODE_PRIVATE);
        // The saved filter state is wiped on every creation, so a new list screen starts without
        // earlier filter choices. apply updates the in-memory preferences at once and writes them
        // to disk in the background.
        sharedPreferences.edit().clear().apply();
        linearLayout_OilEngine_Filter = findViewById(R.id.linearLayout_OilEngine_Filter);
        linearLayout_Sort = findViewById(R.id.linearLayout_Sort);
        // A null productType also differs from OilEngine, so a screen opened without the extra
        // hides the filter entry.
        if (productType != ProductType.OilEngine) {
            linearLayout_OilEngine_Filter.setVisibility(View.GONE);
        }
        linearLayout_OilEngine_Filter.setOnClickListener(new ProductFilterClickListener(this, 0));
        linearLayout_Sort.setOnClickListener(new ProductFilterClickListener(this, 1));
    }


    //region SortProducts
    public final void sortProducts(SortType sortType) {
        // Requires both productType and productAdapter to be set: switching on null throws, and
        // the adapter is used below without a null check, unlike in onResume. Collections.sort is
        // stable, so items that compare as equal keep their previous order.
        switch (productType) {
            case OilEngine:
                Collections.sort(MyApp.oilEngines, OilEngine.getComparator(sortType));
                // Only OilEngine also sorts the adapter's own products list. This needs
                // productAdapter to be an OilEngineAdapter, or the cast throws ClassCastException;
                // every other type sorts only its MyApp list.
                Collections.sort(((OilEngineAdapter) productAdapter).products, OilEngine.getComparator(sortType));
                break;
            case OilHydraulic:
                Collections.sort(MyApp.oilHydraulics, OilHydraulic.getComparator(sortType));
                break;
            case OilGear:
                Collections.sort(MyApp.oilGears, OilGear.getComparator(sortType));
                break;
            case OilBrake:
                Collections.sort(MyApp.oilBrakes, OilBrake.getComparator(sortType));
                break;
            case FilterGas:
                Collections.sort(MyApp.gasFilters, Filter.getComparator(sortType));
                break;
            case FilterCabin:
                Collections.sort(MyApp.cabinFilters, Filter.getComparator(sortType));
                break;
            case FilterAir:
                Collections.sort(MyApp.airFilters, Filter.getComparator(sortType));
                break;
            case FilterOil:
                Collections.sort(MyApp.oilFilters, Filter.getComparator(sortType));
                break;
            case Grace:
                Collections.sort(MyApp.graces, Grace.getComparator(sortType));
                break;
            case Supplement:
                Collections.sort(MyApp.supplements, Supplement.getComparator(sortType));
                break;

            case Promotion:
                Collections.sort(MyApp.promotions, Promotion.getComparator(sortType));
                break;
        }

        productAdapter.notifyDataSetChanged();
        // Rows are rebound and the list jumps to the top, so the first item under the new order is
        // in view.
        RecyclerView_Product_List.scrollToPosition(0);

    }

    //endregion

    public final void loadProducts() {
        LottieAnimationView_Product_List = findViewById(R.id.lottieAnimationViewLoad);


        RecyclerView_Product_List = findViewById(R.id.RecyclerView_Product_List);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        RecyclerView_Product_List.setLayoutManager(linearLayoutManager);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15L, TimeUnit.SECONDS);
        builder.readTimeout(15L, TimeUnit.SECONDS);
        // Uses 15-second timeouts and passes null where the details screen passes a product id to
        // getProductRequest.
        FirebasePerfOkHttpClient.enqueue(
                builder.writeTimeout(15L, TimeUnit.SECONDS).build().newCall(
                        ApiRequests.getProductRequest(productType, null)),
                new ProductListFailureCallback(this));

    }

    @Override
    public final void onResume() {
        // The null check covers resumes before any adapter has been assigned; otherwise every row
        // is rebound from its current data.
        super.onResume();
        //region  Load RecyclerView Adapter and refresh items
        if (productAdapter != null)
            productAdapter.notifyDataSetChanged();
        //endregion
    }


}
