package adapter;

import android.animation.Animator;

import com.airbnb.lottie.LottieAnimationView;

import ir.carser.app.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lottie favorite-animation listener shared by several holder classes. position is not a list
 * index: it selects the class of holder, 0 FilterViewHolder up to 6 PromotionViewHolder, and any
 * other value SupplementViewHolder. A code that does not match the holder throws
 * ClassCastException on the first callback.
 */
public final class AnimationStateListener implements Animator.AnimatorListener {

    public final int position;

    public final RecyclerView.ViewHolder holder;

    public AnimationStateListener(RecyclerView.ViewHolder holder, int position) {
        this.position = position;
        this.holder = holder;
    }

    /**
     * While the animation plays, the favorite control is disabled so it cannot be tapped again,
     * and the animation view is shown.
     */
    @Override
    public void onAnimationStart(Animator animator) {

        switch (position) {
            case 0:
                FilterViewHolder viewHolder = (FilterViewHolder) holder;
                viewHolder.favoriteButton.setEnabled(false);
                viewHolder.animation.setVisibility(LottieAnimationView.VISIBLE);
                break;
            case 1:
                AnimatedFilterViewHolder holder2 = (AnimatedFilterViewHolder) holder;
                holder2.favoriteButton.setEnabled(false);
                holder2.animation.setVisibility(LottieAnimationView.VISIBLE);
                break;
            case 2:
                OilBrakeViewHolder holder3 = (OilBrakeViewHolder) holder;
                holder3.favoriteButton.setEnabled(false);
                holder3.animationView.setVisibility(LottieAnimationView.VISIBLE);
                break;
            case 3:
                OilEngineViewHolder holder4 = (OilEngineViewHolder) holder;
                holder4.favoriteButton.setEnabled(false);
                holder4.animationView.setVisibility(LottieAnimationView.VISIBLE);
                break;
            case 4:
                OilGearViewHolder holder5 = (OilGearViewHolder) holder;
                holder5.favoriteButton.setEnabled(false);
                holder5.animationView.setVisibility(LottieAnimationView.VISIBLE);
                break;
            case 5:
                OilHydraulicViewHolder holder6 = (OilHydraulicViewHolder) holder;
                holder6.favoriteButton.setEnabled(false);
                holder6.animationView.setVisibility(LottieAnimationView.VISIBLE);
                break;
            // Promotion and supplement holders name their fields differently (favoriteIcon,
            // loadingAnimation, favoriteAnimation).
            case 6:
                PromotionViewHolder holder7 = (PromotionViewHolder) holder;
                holder7.favoriteIcon.setEnabled(false);
                holder7.loadingAnimation.setVisibility(LottieAnimationView.VISIBLE);
                break;
            // Every code outside 0–6 lands here, so a new holder class needs its own case above
            // this default.
            default:
                SupplementViewHolder holder8 = (SupplementViewHolder) holder;
                holder8.favoriteIcon.setEnabled(false);
                holder8.favoriteAnimation.setVisibility(LottieAnimationView.VISIBLE);
                break;

        }
    }

    /**
     * On end the control is re-enabled, the animation hidden, and the icon chosen from the
     * control's tag. The tag must already hold the new favorite state as a Boolean or as the
     * string "true"/"false"; a null tag throws NullPointerException on toString.
     */
    @Override
    public void onAnimationEnd(Animator animator) {

        switch (position) {
            case 0:

                FilterViewHolder viewHolder = (FilterViewHolder) holder;

                viewHolder.favoriteButton.setEnabled(true);

                viewHolder.animation.setVisibility(LottieAnimationView.INVISIBLE);

                // parseBoolean is true only for "true" in any case; any other text shows the
                // non-favorite icon.
                boolean isFavorite = Boolean.parseBoolean(viewHolder.favoriteButton.getTag().toString());

                viewHolder.favoriteButton.setImageResource(isFavorite ? R.drawable.heart_fill_mobileapp : R.drawable.heart_empty_mobileapp);

                break;
            case 1:

                AnimatedFilterViewHolder holder2 = (AnimatedFilterViewHolder) holder;

                holder2.favoriteButton.setEnabled(true);

                holder2.animation.setVisibility(LottieAnimationView.INVISIBLE);

                boolean isFavorite2 = Boolean.parseBoolean(holder2.favoriteButton.getTag().toString());

                holder2.favoriteButton.setImageResource(isFavorite2 ? R.drawable.heart_fill_mobileapp : R.drawable.heart_empty_mobileapp);

                break;
            case 2:

                OilBrakeViewHolder holder3 = (OilBrakeViewHolder) holder;

                holder3.favoriteButton.setEnabled(true);

                holder3.animationView.setVisibility(LottieAnimationView.INVISIBLE);

                boolean isFavorite3 = Boolean.parseBoolean(holder3.favoriteButton.getTag().toString());

                holder3.favoriteButton.setImageResource(isFavorite3 ? R.drawable.heart_fill_mobileapp : R.drawable.heart_empty_mobileapp);

                break;
            case 3:

                OilEngineViewHolder holder4 = (OilEngineViewHolder) holder;

                holder4.favoriteButton.setEnabled(true);

                holder4.animationView.setVisibility(LottieAnimationView.INVISIBLE);

                boolean isFavorite4 = Boolean.parseBoolean(holder4.favoriteButton.getTag().toString());

                holder4.favoriteButton.setImageResource(isFavorite4 ? R.drawable.heart_fill_mobileapp : R.drawable.heart_empty_mobileapp);

                break;
            case 4:

                OilGearViewHolder holder5 = (OilGearViewHolder) holder;

                holder5.favoriteButton.setEnabled(true);

                holder5.animationView.setVisibility(LottieAnimationView.INVISIBLE);

                boolean isFavorite5 = Boolean.parseBoolean(holder5.favoriteButton.getTag().toString());

                holder5.favoriteButton.setImageResource(isFavorite5 ? R.drawable.heart_fill_mobileapp : R.drawable.heart_empty_mobileapp);

                break;
            case 5:

                OilHydraulicViewHolder holder6 = (OilHydraulicViewHolder) holder;

                holder6.favoriteButton.setEnabled(true);

                holder6.animationView.setVisibility(LottieAnimationView.INVISIBLE);

                boolean isFavorite6 = Boolean.parseBoolean(holder6.favoriteButton.getTag().toString());

                holder6.favoriteButton.setImageResource(isFavorite6 ? R.drawable.heart_fill_mobileapp : R.drawable.heart_empty_mobileapp);

                break;
            case 6:

                PromotionViewHolder holder7 = (PromotionViewHolder) holder;

                holder7.favoriteIcon.setEnabled(true);

                holder7.loadingAnimation.setVisibility(LottieAnimationView.INVISIBLE);

                boolean isFavorite7 = Boolean.parseBoolean(holder7.favoriteIcon.getTag().toString());

                holder7.favoriteIcon.setImageResource(isFavorite7 ? R.drawable.heart_fill_mobileapp : R.drawable.heart_empty_mobileapp);

                break;
            default:

                SupplementViewHolder holder8 = (SupplementViewHolder) holder;

                holder8.favoriteIcon.setEnabled(true);

                holder8.favoriteAnimation.setVisibility(LottieAnimationView.INVISIBLE);

                boolean isFavorite8 = Boolean.parseBoolean(holder8.favoriteIcon.getTag().toString());

                holder8.favoriteIcon.setImageResource(isFavorite8 ? R.drawable.heart_fill_mobileapp : R.drawable.heart_empty_mobileapp);

                break;
        }
    }

    /**
     * Cancel restores the control and hides the animation but leaves the icon as it was.
     */
    @Override
    public void onAnimationCancel(Animator animator) {

        switch (position) {
            case 0:
                FilterViewHolder viewHolder = (FilterViewHolder) holder;
                viewHolder.favoriteButton.setEnabled(true);
                viewHolder.animation.setVisibility(LottieAnimationView.INVISIBLE);
                break;
            case 1:
                AnimatedFilterViewHolder holder2 = (AnimatedFilterViewHolder) holder;
                holder2.favoriteButton.setEnabled(true);
                holder2.animation.setVisibility(LottieAnimationView.INVISIBLE);
                break;
            case 2:
                OilBrakeViewHolder holder3 = (OilBrakeViewHolder) holder;
                holder3.favoriteButton.setEnabled(true);
                holder3.animationView.setVisibility(LottieAnimationView.INVISIBLE);
                break;
            case 3:
                OilEngineViewHolder holder4 = (OilEngineViewHolder) holder;
                holder4.favoriteButton.setEnabled(true);
                holder4.animationView.setVisibility(LottieAnimationView.INVISIBLE);
                break;
            case 4:
                OilGearViewHolder holder5 = (OilGearViewHolder) holder;
                holder5.favoriteButton.setEnabled(true);
                holder5.animationView.setVisibility(LottieAnimationView.INVISIBLE);
                break;
            case 5:
                OilHydraulicViewHolder holder6 = (OilHydraulicViewHolder) holder;
                holder6.favoriteButton.setEnabled(true);
                holder6.animationView.setVisibility(LottieAnimationView.INVISIBLE);
                break;
            case 6:
                PromotionViewHolder holder7 = (PromotionViewHolder) holder;
                holder7.favoriteIcon.setEnabled(true);
                holder7.loadingAnimation.setVisibility(LottieAnimationView.INVISIBLE);
                break;
            default:
                SupplementViewHolder holder8 = (SupplementViewHolder) holder;
                holder8.favoriteIcon.setEnabled(true);
                holder8.favoriteAnimation.setVisibility(LottieAnimationView.INVISIBLE);
                break;
        }
    }

    /**
     * Repeats need no handling.
     */
    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
