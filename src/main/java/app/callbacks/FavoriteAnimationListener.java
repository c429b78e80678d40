/*
 * Keeps the favorite button and its animation view in step with a running favorite animation. The
 * button is disabled while the animation plays, which blocks repeat taps. At the end the view is
 * hidden and the icon is chosen from the button's tag.
 */
package app.callbacks;

import activity.ProductDetailsActivity;

import android.animation.Animator;
import android.view.View;

import ir.carser.app.R;

public final class FavoriteAnimationListener implements Animator.AnimatorListener {
    public final ProductDetailsActivity activity;

    public FavoriteAnimationListener(ProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        activity.favoriteButton.setEnabled(false);
        activity.favoriteAnimation.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.favoriteButton.setEnabled(true);
        activity.favoriteAnimation.setVisibility(View.INVISIBLE);
        // The tag holds the favorite state as a Boolean; true gives the filled icon, anything else
        // the border icon.
        boolean status = Boolean.parseBoolean(activity.favoriteButton.getTag().toString());
        activity.favoriteButton.setImageResource(status ? R.drawable.ic_favorite_black : R.drawable.ic_heart_border_black_24dp);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // On cancel only the button is re-enabled; the animation view stays visible and the icon
        // is left as it is.
        this.activity.favoriteButton.setEnabled(true);
    }
}
