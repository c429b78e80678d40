package app.callbacks;

import activity.ProductListActivity;

import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;

import java.util.ArrayList;
import java.util.List;

public final class ProductFilterSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final List results;
    public final Switch availableOnly;
    public final Spinner firstSpinner;
    public final Spinner secondSpinner;
    public final Spinner thirdSpinner;
    public final Spinner fourthSpinner;
    public final Spinner fifthSpinner;
    public final Spinner sixthSpinner;
    public final Spinner seventhSpinner;
    public final Button resultButton;
    public final ProductListActivity activity;

    public ProductFilterSwitchListener(final ProductListActivity activity, final ArrayList results, final Switch availableOnly, final Spinner firstSpinner, final Spinner secondSpinner, final Spinner thirdSpinner, final Spinner fourthSpinner, final Spinner fifthSpinner, final Spinner sixthSpinner, final Spinner seventhSpinner, final Button resultButton) {
        this.activity = activity;
        this.results = results;
        this.availableOnly = availableOnly;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.fourthSpinner = fourthSpinner;
        this.fifthSpinner = fifthSpinner;
        this.sixthSpinner = sixthSpinner;
        this.seventhSpinner = seventhSpinner;
        this.resultButton = resultButton;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        this.results.clear();
        this.results.addAll(this.activity.productListener.filter(this.availableOnly.isChecked(), this.firstSpinner.getSelectedItemPosition(), this.secondSpinner.getSelectedItemPosition(), this.thirdSpinner.getSelectedItemPosition(), this.fourthSpinner.getSelectedItemPosition(), this.fifthSpinner.getSelectedItemPosition(), this.sixthSpinner.getSelectedItemPosition(), this.seventhSpinner.getSelectedItemPosition()));
        final Button resultButton = this.resultButton;
        final StringBuilder sb = new StringBuilder();
        sb.append("نمایش ");
        sb.append(this.results.size());
        sb.append(" محصول");
        resultButton.setText((CharSequence) sb.toString());
    }
}
