/*
 * Caches the product-type card's icon, title and clickable container so ProductTypeAdapter can
 * bind without repeated view lookups.
 */
package adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fields start null and are filled by ProductTypeAdapter.onCreateViewHolder.
 */
public final class ProductTypeHolder extends RecyclerView.ViewHolder {
    public AppCompatImageView icon;
    public TextView titleText;
    public LinearLayout container;

    public ProductTypeHolder(View itemView) {
        super(itemView);
    }
}
