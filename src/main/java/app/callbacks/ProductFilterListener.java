package app.callbacks;

import activity.ProductListActivity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;

import java.util.ArrayList;
import java.util.List;

/**
 * Re-filters the product list whenever any spinner selection changes and shows the count on
 * countButton. The switch is read here but not listened to.
 */
public final class ProductFilterListener implements AdapterView.OnItemSelectedListener {
    public final List results;
    public final Button countButton;
    public final Spinner firstSpinner;
    public final Spinner secondSpinner;
    public final Spinner thirdSpinner;
    public final Spinner fourthSpinner;
    public final Spinner fifthSpinner;
    public final Spinner sixthSpinner;
    public final Spinner seventhSpinner;
    public final Switch stockSwitch;
    public final ProductListActivity activity;

    public ProductFilterListener(ProductListActivity activity, ArrayList results, Switch stockSwitch,
                                 Spinner firstSpinner, Spinner secondSpinner, Spinner thirdSpinner, Spinner fourthSpinner, Spinner fifthSpinner, Spinner sixthSpinner, Spinner seventhSpinner, Button countButton) {
        this.activity = activity;
        this.results = results;
        this.stockSwitch = stockSwitch;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.fourthSpinner = fourthSpinner;
        this.fifthSpinner = fifthSpinner;
        this.sixthSpinner = sixthSpinner;
        this.seventhSpinner = seventhSpinner;
        this.countButton = countButton;
    }


    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // results is cleared and refilled in place, so anything holding the same list reference
        // sees the new contents.
        List results = this.results;
        results.clear();

        // Argument order binds each spinner to a filter parameter. Swapping constructor or
        // argument order changes which filter a spinner drives.
        results.addAll(
                activity.productListener.filter(
                        stockSwitch.isChecked(),
                        firstSpinner.getSelectedItemPosition(),
                        secondSpinner.getSelectedItemPosition(),
                        thirdSpinner.getSelectedItemPosition(),
                        fourthSpinner.getSelectedItemPosition(),
                        fifthSpinner.getSelectedItemPosition(),
                        sixthSpinner.getSelectedItemPosition(),
                        seventhSpinner.getSelectedItemPosition()));
        // Built from the size after refilling. For example, 12 matches gives the count 12 between
        // the two words.
        String resultCountText = "نمایش " + results.size() + " محصول" ;
        countButton.setText(resultCountText);
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {}


}
