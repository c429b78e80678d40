package app.callbacks;

import activity.ProductDetailsActivity;

import android.animation.Animator;
import android.view.View;

import ir.carser.app.R;

/**
 * Locks the favorite button while the heart animation plays and restores it afterwards.
 */
public final class FavoriteAnimationListener implements Animator.AnimatorListener {
    public final ProductDetailsActivity activity;

    public FavoriteAnimationListener(ProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        activity.closeImage.setEnabled(false);
        activity.emptyAnimation.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.closeImage.setEnabled(true);
        activity.emptyAnimation.setVisibility(View.INVISIBLE);
        boolean status = Boolean.parseBoolean(activity.closeImage.getTag().toString());
        // The icon is set again from the tag at the end, so it matches the state the click
        // listeners stored.
        activity.closeImage.setImageResource(status ? R.drawable.ic_favorite_black : R.drawable.ic_heart_border_black_24dp);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // On cancel, only the button is re-enabled. The animation view stays visible and the icon
        // is not refreshed.
        this.activity.closeImage.setEnabled(true);
    }
}
