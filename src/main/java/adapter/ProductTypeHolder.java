package adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import c0.Y_2;

/**
 * Fields start null and are filled by ProductTypeAdapter.g.
 */
public final class ProductTypeHolder extends Y_2 {
    public AppCompatImageView icon;
    public TextView titleText;
    public LinearLayout container;

    public ProductTypeHolder(View itemView) {
        super(itemView);
    }
}
