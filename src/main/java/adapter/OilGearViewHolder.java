package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of one gear-oil card. The fields start null; OilGearAdapter.onCreateViewHolder() assigns all of them before
 * the holder is used.
 */
public final class OilGearViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout card;
    public TextView discountText;
    public AppCompatImageView image;
    public TextView availableText;
    public TextView title;
    public TextView oldPrice;
    public AppCompatImageView favoriteButton;
    public TextView countText;
    public LottieAnimationView animationView;

    public OilGearViewHolder(View view) {
        super(view);
    }
}
