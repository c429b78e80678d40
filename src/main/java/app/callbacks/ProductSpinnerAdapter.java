/*
 * Spinner adapter for the product list screen. It draws both the closed spinner and its drop-down
 * rows with the spinner layout, applying a font loaded from the activity's assets to every row.
 */
package app.callbacks;

import activity.ProductListActivity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ir.carser.app.R;

import java.util.ArrayList;

public final class ProductSpinnerAdapter extends ArrayAdapter {
    public final ProductListActivity activity;

    public ProductSpinnerAdapter(final ProductListActivity activity, final Context context, final ArrayList objects) {
        super(context, R.layout.spinner, objects);
        this.activity = activity;
    }

    @Override
    public View getDropDownView(final int position, View view, final ViewGroup viewGroup) {
        // The superclass builds or reuses the row. The cast then requires the spinner layout's
        // root to be a TextView, and a new typeface is created on every call.
        view = super.getDropDownView(position, view, viewGroup);
        ((TextView) view).setTypeface(Typeface.createFromAsset(this.activity.getAssets(), "fonts/IRANSansMobile.ttf"));
        return view;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        view = super.getView(position, view, viewGroup);
        ((TextView) view).setTypeface(Typeface.createFromAsset(this.activity.getAssets(), "fonts/IRANSansMobile.ttf"));
        return view;
    }
}
