/*
 * Opens one of two dialogs for ProductListActivity, chosen by clickType. One is a filter dialog
 * with a switch and seven spinners; the other is a sort dialog with six options. The filter dialog
 * fills each spinner from activity.filterOptions and restores the last saved selections from
 * SharedPreferences. It then attaches ProductFilterListener, ProductFilterSwitchListener and
 * FilterApplyClickListener, which all share one new product list. The sort dialog gives each
 * option a SortOptionClickListener with its own index. Either dialog is built only while
 * activity.loading is true; otherwise the tap does nothing.
 */
package app.callbacks;

import activity.ProductListActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import filter.FilterOptions;

import ir.carser.app.R;

import java.util.ArrayList;

public final class ProductFilterClickListener implements View.OnClickListener {
    /**
     * 0 selects the filter dialog and any other value the sort dialog; NavigationClickListener and
     * the sort listener use the same switch-on-int pattern.
     */
    public final int clickType;
    public final ProductListActivity activity;

    public ProductFilterClickListener(ProductListActivity activity, int clickType) {
        this.clickType = clickType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 0 opens the filter dialog, any other value the sort dialog
        switch (clickType) {
            case 0:
                ArrayList filters;
                Switch available;
                Spinner vehicleType, sae, api, oilType, brand, constructionMethod, capacity;
                Button apply;
                ProductFilterListener listener;
                FilterApplyClickListener applyListener;
                ArrayAdapter capacityFilterAdapter;
                // The flag is read on every tap, so one listener instance starts opening dialogs
                // as soon as the flag turns true, without being recreated.
                if (activity.loading) {
                    Dialog mDialog = new Dialog(activity);
                    // The feature has to be requested before setContentView.
                    mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    mDialog.setCancelable(true);
                    mDialog.setContentView(R.layout.filter_dialog);
                    // Sets the window to the full screen width and to the height of its content.
                    mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // FilterApplyClickListener writes the same file and
                    // keys, so renaming a key on one side loses the saved state.
                    SharedPreferences prefs = activity.getSharedPreferences("OilEngineFilter_STATE", Context.MODE_PRIVATE);
                    apply = mDialog.findViewById(R.id.bnt_filter_apply);
                    available = mDialog.findViewById(R.id.switch_filter_availableOnly);
                    vehicleType = mDialog.findViewById(R.id.spn_vehicleType);
                    sae = mDialog.findViewById(R.id.spn_filter_SAE);
                    api = mDialog.findViewById(R.id.spn_filter_API);
                    oilType = mDialog.findViewById(R.id.spn_filter_oilType);
                    brand = mDialog.findViewById(R.id.spn_filter_brand);
                    constructionMethod = mDialog.findViewById(R.id.spn_filter_constructionMethod);
                    capacity = mDialog.findViewById(R.id.spn_filter_capacity);

                    // A missing filterOptions is replaced by a new FilterOptions and kept on the
                    // activity, so later opens reuse that object and its lists.
                    if (activity.filterOptions == null)
                        activity.filterOptions = new FilterOptions();
                    ArrayList _vehicles = activity.filterOptions.vehicleTypes;

                    // Each category spinner gets its own ProductSpinnerAdapter over the matching
                    // filterOptions list, with the activity passed as both of the first two
                    // arguments.
                    ProductSpinnerAdapter vehicleFilterAdapter = new ProductSpinnerAdapter(
                            activity,
                            activity,
                            _vehicles
                    );
                    vehicleType.setAdapter(vehicleFilterAdapter);

                    ArrayList _sae = activity.filterOptions.saeTypes;

                    ProductSpinnerAdapter saeFilterAdapter = new ProductSpinnerAdapter(
                            activity,
                            activity,
                            _sae
                    );
                    sae.setAdapter(saeFilterAdapter);
                    ArrayList _api = activity.filterOptions.apiTypes;
                    ProductSpinnerAdapter apiFilterAdapter = new ProductSpinnerAdapter(
                            activity,
                            activity,
                            _api
                    );
                    api.setAdapter(apiFilterAdapter);
                    ArrayList _oil = activity.filterOptions.oilTypes;
                    ProductSpinnerAdapter oilFilterAdapter = new ProductSpinnerAdapter(
                            activity,
                            activity,
                            _oil
                    );
                    oilType.setAdapter(oilFilterAdapter);
                    ArrayList _brand = activity.filterOptions.brands;
                    ProductSpinnerAdapter brandFilterAdapter = new ProductSpinnerAdapter(
                            activity,
                            activity,
                            _brand
                    );
                    brand.setAdapter(brandFilterAdapter);
                    ArrayList _construction = activity.filterOptions.constructionMethods;
                    ProductSpinnerAdapter constructionFilterAdapter = new ProductSpinnerAdapter(
                            activity,
                            activity,
                            _construction
                    );
                    constructionMethod.setAdapter(constructionFilterAdapter);
                    ArrayList _capacities = activity.filterOptions.capacities;
                    // Capacity uses a plain ArrayAdapter with the sp_filter_capacity layout
                    // instead, so each item is shown through its toString.
                    capacityFilterAdapter = new ArrayAdapter<>(
                            activity,
                            R.layout.sp_filter_capacity,
                            _capacities
                    );
                    capacity.setAdapter(capacityFilterAdapter);

                    // These restore the positions that FilterApplyClickListener saved. The
                    // defaults are false and position 0 when nothing has been saved yet, for
                    // example on the first open after install.
                    available.setChecked(prefs.getBoolean("switchAvailable", false));
                    vehicleType.setSelection(prefs.getInt("spnVehicleType", 0));
                    sae.setSelection(prefs.getInt("spnSAE", 0));
                    api.setSelection(prefs.getInt("spnAPI", 0));
                    oilType.setSelection(prefs.getInt("spnOilType", 0));
                    brand.setSelection(prefs.getInt("spnBrand", 0));
                    constructionMethod.setSelection(prefs.getInt("spnConstructionMethod", 0));
                    capacity.setSelection(prefs.getInt("spnCapacity", 0));
                    // One list is created per dialog and given to all three listeners below, so
                    // they all work on the same object. FilterApplyClickListener later hands that
                    // same object to the adapter.
                    filters = new ArrayList<>();
                    ArrayList selectedFilters = filters;
                    // One ProductFilterListener instance serves all seven spinners and also
                    // receives the switch and the Apply button.
                    listener = new ProductFilterListener(
                            activity,
                            selectedFilters,
                            available,
                            vehicleType,
                            sae,
                            api,
                            oilType,
                            constructionMethod,
                            brand,
                            capacity,
                            apply
                    );
                    applyListener = new FilterApplyClickListener(
                            activity,
                            selectedFilters,
                            prefs,
                            available,
                            vehicleType,
                            sae,
                            api,
                            oilType,
                            constructionMethod,
                            brand,
                            capacity,
                            mDialog
                    );
                    // The switch gets its own listener class, built with exactly the same
                    // arguments as ProductFilterListener.
                    available.setOnCheckedChangeListener(new ProductFilterSwitchListener(
                            activity,
                            selectedFilters,
                            available,
                            vehicleType,
                            sae,
                            api,
                            oilType,
                            constructionMethod,
                            brand,
                            capacity,
                            apply
                    ));
                    vehicleType.setOnItemSelectedListener(listener);
                    sae.setOnItemSelectedListener(listener);
                    api.setOnItemSelectedListener(listener);
                    oilType.setOnItemSelectedListener(listener);
                    brand.setOnItemSelectedListener(listener);
                    constructionMethod.setOnItemSelectedListener(listener);
                    capacity.setOnItemSelectedListener(listener);
                    // Only Apply runs FilterApplyClickListener. Closing the dialog with back or an
                    // outside tap, which setCancelable(true) allows, neither saves the control
                    // state nor hands the list to the adapter.
                    apply.setOnClickListener(applyListener);
                    mDialog.show();
                }
                return;
            default:
                if (activity.loading) {
                    // A new sort dialog is built on every tap. It is cancelable, so closing it
                    // without a choice calls no sortProducts.
                    final Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.sort_dialog);
                    LinearLayout pricedes = dialog.findViewById(R.id.ll_des_price);
                    LinearLayout priceasc = dialog.findViewById(R.id.ll_asc_price);
                    LinearLayout discount = dialog.findViewById(R.id.ll_discount_sort);
                    LinearLayout favorite = dialog.findViewById(R.id.ll_favorite_sort);
                    LinearLayout seen = dialog.findViewById(R.id.ll_seen_sort);
                    LinearLayout sell = dialog.findViewById(R.id.ll_sell_sort);
                    // Indexes 0 to 5 map, in order, to price descending, price ascending,
                    // discount, favorite, seen and sell in SortOptionClickListener. There, 5 falls
                    // into the default branch, so a seventh row needs its own case before it can
                    // get another order.
                    pricedes.setOnClickListener(new SortOptionClickListener(activity, dialog, 0));
                    priceasc.setOnClickListener(new SortOptionClickListener(activity, dialog, 1));
                    discount.setOnClickListener(new SortOptionClickListener(activity, dialog, 2));
                    favorite.setOnClickListener(new SortOptionClickListener(activity, dialog, 3));
                    seen.setOnClickListener(new SortOptionClickListener(activity, dialog, 4));
                    sell.setOnClickListener(new SortOptionClickListener(activity, dialog, 5));
                    dialog.show();
                }
                return;
        }
    }
}
