package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of one brake-oil card. Fields stay null until OilBrakeAdapter.onCreateViewHolder() looks them up, so bind
 * only holders onCreateViewHolder() returned.
 */
public final class OilBrakeViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout card;
    public TextView discountText;
    public AppCompatImageView image;
    public TextView availableText;
    public TextView title;
    public TextView oldPrice;
    public AppCompatImageView favoriteButton;
    public TextView countText;
    public LottieAnimationView animationView;

    public OilBrakeViewHolder(View view) {
        super(view);
    }
}
