/*
 * Holds the views of one product card for a RecyclerView adapter, as plain public fields that code
 * outside the class assigns and reads.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Same fields as FilterViewHolder. AnimationStateListener selects it with code 1, and its
 * favoriteButton tag must hold the favorite flag.
 */
public final class GraceViewHolder extends RecyclerView.ViewHolder {

    public AppCompatImageView image;

    public TextView name;

    public TextView oldPrice;

    public TextView availability;

    public TextView discount;

    public TextView countText;

    public ConstraintLayout card;

    public LottieAnimationView animation;

    public AppCompatImageView favoriteButton;

    /**
     * Only the item view is handed to RecyclerView.ViewHolder here, so every field stays null
     * until it is assigned from outside.
     */
    public GraceViewHolder(View view) {
        super(view);
    }
}
