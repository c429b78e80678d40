/*
 * Applies the filter chosen in the product filter dialog. It shows the filtered list in the
 * product adapter, saves each control's state to SharedPreferences and closes the dialog.
 * ProductFilterClickListener builds it with the same list and controls it gives the other filter
 * listeners. So filters holds whatever those listeners have put there by the time Apply is tapped.
 */
package app.callbacks;

import activity.ProductListActivity;

import adapter.OilEngineAdapter;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;

import java.util.ArrayList;
import java.util.List;

public final class FilterApplyClickListener implements View.OnClickListener {
    public final ProductListActivity activity;
    /**
     * This is the shared list itself, not a copy, and the adapter is given this very object.
     */
    public final List filters;
    public final SharedPreferences prefs;
    public final Switch availableSwitch;
    public final Spinner vehicleTypeSpinner;
    public final Spinner saeSpinner;
    public final Spinner apiSpinner;
    public final Spinner oilTypeSpinner;
    public final Spinner constructionSpinner;
    public final Spinner brandSpinner;
    public final Spinner capacitySpinner;
    public final Dialog dialog;

    public FilterApplyClickListener(ProductListActivity activity, ArrayList filters, SharedPreferences prefs, Switch availableSwitch, Spinner vehicleTypeSpinner, Spinner saeSpinner, Spinner apiSpinner, Spinner oilTypeSpinner, Spinner constructionSpinner, Spinner brandSpinner, Spinner capacitySpinner, Dialog dialog) {
        this.activity = activity;
        this.filters = filters;
        this.prefs = prefs;
        this.availableSwitch = availableSwitch;
        this.vehicleTypeSpinner = vehicleTypeSpinner;
        this.saeSpinner = saeSpinner;
        this.apiSpinner = apiSpinner;
        this.oilTypeSpinner = oilTypeSpinner;
        this.constructionSpinner = constructionSpinner;
        this.brandSpinner = brandSpinner;
        this.capacitySpinner = capacitySpinner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The cast requires the activity's adapter to be an OilEngineAdapter here; any other
        // adapter throws ClassCastException.
        OilEngineAdapter oilEngineAdapter = (OilEngineAdapter) activity.productAdapter;
        oilEngineAdapter.products = filters;
        oilEngineAdapter.notifyDataSetChanged();
        // Spinner positions are stored, not item values, so the saved state only matches while the
        // item lists keep their order. ProductFilterClickListener reads these keys back with
        // defaults false and 0.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("switchAvailable", availableSwitch.isChecked());
        editor.putInt("spnVehicleType", vehicleTypeSpinner.getSelectedItemPosition());
        editor.putInt("spnSAE", saeSpinner.getSelectedItemPosition());
        editor.putInt("spnAPI", apiSpinner.getSelectedItemPosition());
        editor.putInt("spnOilType", oilTypeSpinner.getSelectedItemPosition());
        editor.putInt("spnConstructionMethod", constructionSpinner.getSelectedItemPosition());
        editor.putInt("spnBrand", brandSpinner.getSelectedItemPosition());
        editor.putInt("spnCapacity", capacitySpinner.getSelectedItemPosition());
        // apply writes to disk asynchronously, so the dialog closes without waiting for the write.
        editor.apply();
        dialog.dismiss();
    }
}
