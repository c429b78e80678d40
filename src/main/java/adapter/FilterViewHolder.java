/*
 * Holds the views of one filter row, filled by FilterAdapter.onCreateViewHolder. favoriteButton
 * carries the Boolean favorite tag, and animation is the Lottie view that AnimationStateListener
 * toggles for kind 0.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class FilterViewHolder extends RecyclerView.ViewHolder {

    public AppCompatImageView image;

    public TextView name;

    public TextView oldPrice;

    public TextView availability;

    public TextView discount;

    public TextView countText;

    public ConstraintLayout card;

    public LottieAnimationView animation;

    public AppCompatImageView favoriteButton;

    public FilterViewHolder(View view) {
        super(view);
    }
}
