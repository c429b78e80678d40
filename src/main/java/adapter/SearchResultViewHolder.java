/*
 * Holds the container, image and title views of one search result row; the fields are null until
 * SearchResultAdapter.onCreateViewHolder assigns them after construction.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder
{
    public TextView titleView;
    public ConstraintLayout container;
    public ImageView image;
    public SearchResultViewHolder(View itemView) {
        super(itemView);
    }
}
