/*
 * Caches the invoice card's views for InvoiceAdapter. payLayout is switched between VISIBLE and
 * GONE for each invoice, and detailsButton and payButton get new click listeners on every bind.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fields start null and are filled by InvoiceAdapter.onCreateViewHolder.
 */
public final class InvoiceHolder extends RecyclerView.ViewHolder {
    public TextView amountText;
    public TextView dueDateText;
    public ImageView detailsButton;
    public ConstraintLayout payLayout;
    public TextView idText;
    public TextView payButton;
    public TextView statusText;

    public InvoiceHolder(View itemView) {
        super(itemView);
    }
}
