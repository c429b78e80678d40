/*
 * Holds the views of one hydraulic-oil card so that an adapter can fill them on each bind without
 * looking them up again.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Each field stays null until the creating code assigns it; nothing here looks views up.
 */
public final class OilHydraulicViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout card;
    public TextView discountText;
    public AppCompatImageView image;
    public TextView availableText;
    public TextView titleView;
    public TextView oldPrice;
    public AppCompatImageView favoriteButton;
    public TextView countText;
    public LottieAnimationView animationView;

    public OilHydraulicViewHolder(View view) {
        super(view);
    }
}
