/*
 * Holds the four views of an invoice-line card so InvoiceDetailsAdapter looks them up once per
 * holder instead of on every bind.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fields start null and are filled by InvoiceDetailsAdapter.onCreateViewHolder right after construction.
 */
public final class InvoiceDetailsHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout container;
    public ImageView image;
    public TextView nameText;
    public TextView priceText;

    public InvoiceDetailsHolder(View itemView) {
        super(itemView);
    }
}
