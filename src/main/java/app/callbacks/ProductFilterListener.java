/*
 * Re-filters the product list whenever a spinner selection changes. It reads the stock switch and
 * the selected positions of seven spinners and asks activity.filterOptions for the matching
 * products. It then replaces the contents of the shared results list in place and writes the count
 * onto countButton. Because results is the same list object the activity passed in, other holders
 * of that list see the new contents. No adapter is notified here.
 */
package app.callbacks;

import activity.ProductListActivity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;

import java.util.ArrayList;
import java.util.List;

public final class ProductFilterListener implements AdapterView.OnItemSelectedListener {
    /**
     * Cleared and refilled rather than reassigned, so the reference shared with the caller stays
     * the one being updated.
     */
    public final List results;
    public final Button countButton;
    public final Spinner vehicleTypeSpinner;
    public final Spinner saeSpinner;
    public final Spinner apiSpinner;
    public final Spinner oilTypeSpinner;
    public final Spinner constructionSpinner;
    public final Spinner brandSpinner;
    public final Spinner capacitySpinner;
    public final Switch stockSwitch;
    public final ProductListActivity activity;

    public ProductFilterListener(ProductListActivity activity, ArrayList results, Switch stockSwitch,
                                 Spinner vehicleTypeSpinner, Spinner saeSpinner, Spinner apiSpinner, Spinner oilTypeSpinner, Spinner constructionSpinner, Spinner brandSpinner, Spinner capacitySpinner, Button countButton) {
        this.activity = activity;
        this.results = results;
        this.stockSwitch = stockSwitch;
        this.vehicleTypeSpinner = vehicleTypeSpinner;
        this.saeSpinner = saeSpinner;
        this.apiSpinner = apiSpinner;
        this.oilTypeSpinner = oilTypeSpinner;
        this.constructionSpinner = constructionSpinner;
        this.brandSpinner = brandSpinner;
        this.capacitySpinner = capacitySpinner;
        this.countButton = countButton;
    }


    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        results.clear();

        // Arguments go in the order stock, vehicle type, SAE, API, oil type, construction, brand,
        // capacity, and filter must take them in that order. Spinner positions are passed as raw
        // indices, so their meaning is decided inside filter.
        results.addAll(
                activity.filterOptions.filter(
                        stockSwitch.isChecked(),
                        vehicleTypeSpinner.getSelectedItemPosition(),
                        saeSpinner.getSelectedItemPosition(),
                        apiSpinner.getSelectedItemPosition(),
                        oilTypeSpinner.getSelectedItemPosition(),
                        constructionSpinner.getSelectedItemPosition(),
                        brandSpinner.getSelectedItemPosition(),
                        capacitySpinner.getSelectedItemPosition()));
        // The Persian label reads "show N products". For example, 12 matches gives "نمایش 12
        // محصول".
        String resultCountText = "نمایش " + results.size() + " محصول" ;
        countButton.setText(resultCountText);
    }

    /**
     * Losing the selection does not re-filter, so the last results and count stay shown.
     */
    @Override
    public final void onNothingSelected(AdapterView parent) {}


}
