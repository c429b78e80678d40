/*
 * Bare field holder for a supplement row: SupplementAdapter fills every field once in
 * onCreateViewHolder, and ProductClickListener case 18 reads favoriteIcon's tag and plays
 * favoriteAnimation.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class SupplementViewHolder extends RecyclerView.ViewHolder {
    public SupplementViewHolder(View parent) {
        super(parent);
    }

    public ConstraintLayout container;
    public AppCompatImageView image, favoriteIcon;
    public TextView countText, nameText, oldPriceText, discountText, statusText;
    public LottieAnimationView favoriteAnimation;
}
