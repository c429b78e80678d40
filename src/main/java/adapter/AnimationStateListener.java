/*
 * Keeps a row's favorite heart in step with its Lottie animation. When the animation starts, the
 * heart is disabled and the animation view is shown. When it ends, the heart is re-enabled, the
 * animation is hidden and the heart image is chosen from the button's tag. When it is cancelled,
 * the first two steps run but the image is left as it was. The start, end and cancel callbacks
 * each switch on holderKind and cast holder afresh, so the listener keeps no state beyond its two
 * final fields. FilterAdapter attaches one listener with kind 0 to each FilterViewHolder when the
 * holder is created.
 */
package adapter;

import android.animation.Animator;

import com.airbnb.lottie.LottieAnimationView;

import ir.carser.app.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lottie favorite-animation listener shared by several holder classes. holderKind is not a list
 * index: it selects the class of holder, 0 FilterViewHolder up to 6 PromotionViewHolder, and any
 * other value SupplementViewHolder. A code that does not match the holder throws
 * ClassCastException on the first callback.
 */
public final class AnimationStateListener implements Animator.AnimatorListener {

    /**
     * Read by the start, end and cancel switches; because it is final, one listener always casts
     * its holder to the same class.
     */
    public final int holderKind;

    /**
     * Kept as the base ViewHolder type and downcast in each branch. Only the favorite control and
     * the animation view are touched, never item data, so rebinding the holder to another item
     * needs no new listener.
     */
    public final RecyclerView.ViewHolder holder;

    public AnimationStateListener(RecyclerView.ViewHolder holder, int holderKind) {
        this.holderKind = holderKind;
        this.holder = holder;
    }

    /**
     * Runs when the animation begins. Disabling the heart keeps taps from reaching its click
     * listener while the animation plays, and making the view VISIBLE lets the animation be seen.
     */
    @Override
    public void onAnimationStart(Animator animator) {

        switch (holderKind) {
            case 0:
                FilterViewHolder filterHolder = (FilterViewHolder) holder;
                filterHolder.favoriteButton.setEnabled(false);
                filterHolder.animation.setVisibility(LottieAnimationView.VISIBLE);
                break;
            case 1:
                GraceViewHolder graceHolder = (GraceViewHolder) holder;
                graceHolder.favoriteButton.setEnabled(false);
                graceHolder.animation.setVisibility(LottieAnimationView.VISIBLE);
                break;
            case 2:
                // Codes 2 to 5 name the animation view animationView, where codes 0 and 1 name it
                // animation.
                OilBrakeViewHolder oilBrakeHolder = (OilBrakeViewHolder) holder;
                oilBrakeHolder.favoriteButton.setEnabled(false);
                oilBrakeHolder.animationView.setVisibility(LottieAnimationView.VISIBLE);
                break;
            case 3:
                OilEngineViewHolder oilEngineHolder = (OilEngineViewHolder) holder;
                oilEngineHolder.favoriteButton.setEnabled(false);
                oilEngineHolder.animationView.setVisibility(LottieAnimationView.VISIBLE);
                break;
            case 4:
                OilGearViewHolder oilGearHolder = (OilGearViewHolder) holder;
                oilGearHolder.favoriteButton.setEnabled(false);
                oilGearHolder.animationView.setVisibility(LottieAnimationView.VISIBLE);
                break;
            case 5:
                OilHydraulicViewHolder oilHydraulicHolder = (OilHydraulicViewHolder) holder;
                oilHydraulicHolder.favoriteButton.setEnabled(false);
                oilHydraulicHolder.animationView.setVisibility(LottieAnimationView.VISIBLE);
                break;
            // Promotion and supplement holders name their fields differently (favoriteIcon,
            // favoriteAnimation).
            case 6:
                PromotionViewHolder promotionHolder = (PromotionViewHolder) holder;
                promotionHolder.favoriteIcon.setEnabled(false);
                promotionHolder.favoriteAnimation.setVisibility(LottieAnimationView.VISIBLE);
                break;
            // Reached for any code outside 0 to 6, negatives included, so an unexpected code still
            // casts to SupplementViewHolder instead of doing nothing.
            default:
                SupplementViewHolder supplementHolder = (SupplementViewHolder) holder;
                supplementHolder.favoriteIcon.setEnabled(false);
                supplementHolder.favoriteAnimation.setVisibility(LottieAnimationView.VISIBLE);
                break;

        }
    }

    /**
     * Runs when the animation finishes normally. It re-enables the heart, hides the animation with
     * INVISIBLE so the view keeps its layout space, then redraws the heart from the tag.
     */
    @Override
    public void onAnimationEnd(Animator animator) {

        switch (holderKind) {
            case 0:

                FilterViewHolder filterHolder = (FilterViewHolder) holder;

                filterHolder.favoriteButton.setEnabled(true);

                filterHolder.animation.setVisibility(LottieAnimationView.INVISIBLE);

                // The tag must be non-null, or toString throws. FilterAdapter stores a Boolean
                // there, so Boolean.TRUE gives "true" and parses to true; any string other than
                // "true", ignoring case, parses to false and shows the empty heart.
                boolean isFilterFavorite = Boolean.parseBoolean(filterHolder.favoriteButton.getTag().toString());

                // The icon reflects the tag as it stands when the animation ends, so the heart
                // shows the right state only if the tag is updated before the animation finishes.
                filterHolder.favoriteButton.setImageResource(isFilterFavorite ? R.drawable.heart_fill_mobileapp : R.drawable.heart_empty_mobileapp);

                break;
            case 1:

                GraceViewHolder graceHolder = (GraceViewHolder) holder;

                graceHolder.favoriteButton.setEnabled(true);

                graceHolder.animation.setVisibility(LottieAnimationView.INVISIBLE);

                boolean isGraceFavorite = Boolean.parseBoolean(graceHolder.favoriteButton.getTag().toString());

                graceHolder.favoriteButton.setImageResource(isGraceFavorite ? R.drawable.heart_fill_mobileapp : R.drawable.heart_empty_mobileapp);

                break;
            case 2:

                OilBrakeViewHolder oilBrakeHolder = (OilBrakeViewHolder) holder;

                oilBrakeHolder.favoriteButton.setEnabled(true);

                oilBrakeHolder.animationView.setVisibility(LottieAnimationView.INVISIBLE);

                boolean isOilBrakeFavorite = Boolean.parseBoolean(oilBrakeHolder.favoriteButton.getTag().toString());

                oilBrakeHolder.favoriteButton.setImageResource(isOilBrakeFavorite ? R.drawable.heart_fill_mobileapp : R.drawable.heart_empty_mobileapp);

                break;
            case 3:

                OilEngineViewHolder oilEngineHolder = (OilEngineViewHolder) holder;

                oilEngineHolder.favoriteButton.setEnabled(true);

                oilEngineHolder.animationView.setVisibility(LottieAnimationView.INVISIBLE);

                boolean isOilEngineFavorite = Boolean.parseBoolean(oilEngineHolder.favoriteButton.getTag().toString());

                oilEngineHolder.favoriteButton.setImageResource(isOilEngineFavorite ? R.drawable.heart_fill_mobileapp : R.drawable.heart_empty_mobileapp);

                break;
            case 4:

                OilGearViewHolder oilGearHolder = (OilGearViewHolder) holder;

                oilGearHolder.favoriteButton.setEnabled(true);

                oilGearHolder.animationView.setVisibility(LottieAnimationView.INVISIBLE);

                boolean isOilGearFavorite = Boolean.parseBoolean(oilGearHolder.favoriteButton.getTag().toString());

                oilGearHolder.favoriteButton.setImageResource(isOilGearFavorite ? R.drawable.heart_fill_mobileapp : R.drawable.heart_empty_mobileapp);

                break;
            case 5:

                OilHydraulicViewHolder oilHydraulicHolder = (OilHydraulicViewHolder) holder;

                oilHydraulicHolder.favoriteButton.setEnabled(true);

                oilHydraulicHolder.animationView.setVisibility(LottieAnimationView.INVISIBLE);

                boolean isOilHydraulicFavorite = Boolean.parseBoolean(oilHydraulicHolder.favoriteButton.getTag().toString());

                oilHydraulicHolder.favoriteButton.setImageResource(isOilHydraulicFavorite ? R.drawable.heart_fill_mobileapp : R.drawable.heart_empty_mobileapp);

                break;
            case 6:

                PromotionViewHolder promotionHolder = (PromotionViewHolder) holder;

                promotionHolder.favoriteIcon.setEnabled(true);

                promotionHolder.favoriteAnimation.setVisibility(LottieAnimationView.INVISIBLE);

                // Promotion and supplement rows read the tag from favoriteIcon rather than
                // favoriteButton; the same non-null rule applies.
                boolean isPromotionFavorite = Boolean.parseBoolean(promotionHolder.favoriteIcon.getTag().toString());

                promotionHolder.favoriteIcon.setImageResource(isPromotionFavorite ? R.drawable.heart_fill_mobileapp : R.drawable.heart_empty_mobileapp);

                break;
            default:

                SupplementViewHolder supplementHolder = (SupplementViewHolder) holder;

                supplementHolder.favoriteIcon.setEnabled(true);

                supplementHolder.favoriteAnimation.setVisibility(LottieAnimationView.INVISIBLE);

                boolean isSupplementFavorite = Boolean.parseBoolean(supplementHolder.favoriteIcon.getTag().toString());

                supplementHolder.favoriteIcon.setImageResource(isSupplementFavorite ? R.drawable.heart_fill_mobileapp : R.drawable.heart_empty_mobileapp);

                break;
        }
    }

    /**
     * Runs when the animation is stopped before its end, such as by a cancelAnimation call. It
     * restores the button and hides the view but leaves the heart image unchanged, so the caller
     * must set the icon, as FilterAdapter's bind does right after cancelling.
     */
    @Override
    public void onAnimationCancel(Animator animator) {

        switch (holderKind) {
            case 0:
                FilterViewHolder filterHolder = (FilterViewHolder) holder;
                filterHolder.favoriteButton.setEnabled(true);
                filterHolder.animation.setVisibility(LottieAnimationView.INVISIBLE);
                break;
            case 1:
                GraceViewHolder graceHolder = (GraceViewHolder) holder;
                graceHolder.favoriteButton.setEnabled(true);
                graceHolder.animation.setVisibility(LottieAnimationView.INVISIBLE);
                break;
            case 2:
                OilBrakeViewHolder oilBrakeHolder = (OilBrakeViewHolder) holder;
                oilBrakeHolder.favoriteButton.setEnabled(true);
                oilBrakeHolder.animationView.setVisibility(LottieAnimationView.INVISIBLE);
                break;
            case 3:
                OilEngineViewHolder oilEngineHolder = (OilEngineViewHolder) holder;
                oilEngineHolder.favoriteButton.setEnabled(true);
                oilEngineHolder.animationView.setVisibility(LottieAnimationView.INVISIBLE);
                break;
            case 4:
                OilGearViewHolder oilGearHolder = (OilGearViewHolder) holder;
                oilGearHolder.favoriteButton.setEnabled(true);
                oilGearHolder.animationView.setVisibility(LottieAnimationView.INVISIBLE);
                break;
            case 5:
                OilHydraulicViewHolder oilHydraulicHolder = (OilHydraulicViewHolder) holder;
                oilHydraulicHolder.favoriteButton.setEnabled(true);
                oilHydraulicHolder.animationView.setVisibility(LottieAnimationView.INVISIBLE);
                break;
            case 6:
                PromotionViewHolder promotionHolder = (PromotionViewHolder) holder;
                promotionHolder.favoriteIcon.setEnabled(true);
                promotionHolder.favoriteAnimation.setVisibility(LottieAnimationView.INVISIBLE);
                break;
            default:
                SupplementViewHolder supplementHolder = (SupplementViewHolder) holder;
                supplementHolder.favoriteIcon.setEnabled(true);
                supplementHolder.favoriteAnimation.setVisibility(LottieAnimationView.INVISIBLE);
                break;
        }
    }

    /**
     * A repeat needs no change: the button stays disabled and the view stays visible until end or
     * cancel.
     */
    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
