package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of one engine-oil card. Every field is null until OilEngineAdapter.onCreateViewHolder() fills it, before
 * the holder is returned.
 */
public final class OilEngineViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout card;
    public TextView discountText;
    public AppCompatImageView image;
    public TextView availableText;
    public TextView title;
    public TextView oldPrice;
    public AppCompatImageView favoriteButton;
    public TextView countText;
    public LottieAnimationView animationView;

    public OilEngineViewHolder(View view) {
        super(view);
    }
}
