package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import recycler.RecyclerHolderBase;

/**
 * The fields stay null until SearchResultAdapter.onCreateViewHolder assigns them.
 */
public final class SearchResultViewHolder extends RecyclerHolderBase
{
    public TextView titleView;
    public ConstraintLayout container;
    public ImageView image;
    public SearchResultViewHolder(View itemView) {
        super(itemView);
    }
}
