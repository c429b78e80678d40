package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import recycler.RecyclerHolderBase;

import com.airbnb.lottie.LottieAnimationView;

/**
 * SupplementAdapter.onCreateViewHolder fills these views. Until then every field is null.
 */
public final class SupplementViewHolder extends RecyclerHolderBase {
    public SupplementViewHolder(View parent) {
        super(parent);
    }

    public ConstraintLayout container;
    public AppCompatImageView image, favoriteIcon;
    public TextView countText, nameText, oldPriceText, discountText, statusText;
    public LottieAnimationView favoriteAnimation;
}
