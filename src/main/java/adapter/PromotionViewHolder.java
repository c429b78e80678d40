/*
 * Holds the views of one promotion card. Its public fields start null and are filled by
 * PromotionAdapter.onCreateViewHolder right after construction, then read on every bind.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.recyclerview.widget.RecyclerView;

public final class PromotionViewHolder extends RecyclerView.ViewHolder
{
    public AppCompatImageView image;
    public TextView titleView;
    public TextView oldPriceView;
    public TextView availabilityView;
    public TextView discountView;
    public ConstraintLayout container;
    public AppCompatImageView favoriteIcon;
    public LottieAnimationView favoriteAnimation;
    public PromotionViewHolder(View itemView) {
        super(itemView);
    }

}
