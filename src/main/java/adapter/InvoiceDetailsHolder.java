package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import c0.Y_2;

/**
 * Fields start null and are filled by InvoiceDetailsAdapter.g right after construction.
 */
public final class InvoiceDetailsHolder extends Y_2 {
    public ConstraintLayout container;
    public ImageView image;
    public TextView nameText;
    public TextView priceText;

    public InvoiceDetailsHolder(View itemView) {
        super(itemView);
    }
}
