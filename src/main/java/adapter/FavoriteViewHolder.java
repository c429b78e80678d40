/*
 * Holds the views of one favorite row. FavoriteAdapter.onCreateViewHolder fills every field after
 * construction, so they are null until then; removeButton is the TextView with id card.
 */
package adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class FavoriteViewHolder extends RecyclerView.ViewHolder {
    public AppCompatImageView image;

    public TextView name;

    public TextView oldPrice;

    public TextView availability;

    public TextView discount;

    public TextView removeButton;

    public LinearLayout container;

    public FavoriteViewHolder(View itemView) {
        super(itemView);
    }
}
