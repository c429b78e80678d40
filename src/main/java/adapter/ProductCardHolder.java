/*
 * Plain view holder with six public view fields for a product card; all start null and stay so
 * until whoever creates the holder assigns them.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ProductCardHolder extends RecyclerView.ViewHolder {
    public AppCompatImageView image;
    public ConstraintLayout container;
    public TextView oldPriceText;
    public TextView titleText;
    public TextView priceText;
    public TextView discountText;

    public ProductCardHolder(View itemView) {
        super(itemView);
    }
}
