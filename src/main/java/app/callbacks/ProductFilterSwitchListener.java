/*
 * Recomputes the product filter's result list whenever a switch is toggled, and shows the match
 * count on the result button. Each toggle rebuilds the whole list from scratch, using the
 * availability switch and the current position of all seven spinners, through the activity's
 * filterOptions. The list is the caller's own object, changed in place, so whatever else holds it
 * sees the new results.
 */
package app.callbacks;

import activity.ProductListActivity;

import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;

import java.util.ArrayList;
import java.util.List;

public final class ProductFilterSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The same list object the caller passed in, not a copy, so clearing and refilling it is
     * visible to the caller.
     */
    public final List results;
    public final Switch availableOnly;
    public final Spinner vehicleTypeSpinner;
    public final Spinner saeSpinner;
    public final Spinner apiSpinner;
    public final Spinner oilTypeSpinner;
    public final Spinner constructionSpinner;
    public final Spinner brandSpinner;
    public final Spinner capacitySpinner;
    public final Button resultButton;
    public final ProductListActivity activity;

    public ProductFilterSwitchListener(final ProductListActivity activity, final ArrayList results, final Switch availableOnly, final Spinner vehicleTypeSpinner, final Spinner saeSpinner, final Spinner apiSpinner, final Spinner oilTypeSpinner, final Spinner constructionSpinner, final Spinner brandSpinner, final Spinner capacitySpinner, final Button resultButton) {
        this.activity = activity;
        this.results = results;
        this.availableOnly = availableOnly;
        this.vehicleTypeSpinner = vehicleTypeSpinner;
        this.saeSpinner = saeSpinner;
        this.apiSpinner = apiSpinner;
        this.oilTypeSpinner = oilTypeSpinner;
        this.constructionSpinner = constructionSpinner;
        this.brandSpinner = brandSpinner;
        this.capacitySpinner = capacitySpinner;
        this.resultButton = resultButton;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        // The list is cleared first, so results from the previous filter never stay behind.
        this.results.clear();
        // The availability flag is read from the stored availableOnly switch, not from the
        // isChecked argument, so the result is the same whichever switch fired. Spinners are
        // passed by selected position, not by value.
        this.results.addAll(this.activity.filterOptions.filter(this.availableOnly.isChecked(), this.vehicleTypeSpinner.getSelectedItemPosition(), this.saeSpinner.getSelectedItemPosition(), this.apiSpinner.getSelectedItemPosition(), this.oilTypeSpinner.getSelectedItemPosition(), this.constructionSpinner.getSelectedItemPosition(), this.brandSpinner.getSelectedItemPosition(), this.capacitySpinner.getSelectedItemPosition()));
        final StringBuilder sb = new StringBuilder();
        // For example, 12 matches give the label "نمایش 12 محصول".
        sb.append("نمایش ");
        sb.append(this.results.size());
        sb.append(" محصول");
        resultButton.setText(sb.toString());
    }
}
