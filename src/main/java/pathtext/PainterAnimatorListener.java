/*
 * Animator listener that clears the attached view's painter-shown flag when an animation ends;
 * start, cancel and repeat events are ignored.
 */
package pathtext;

import android.animation.Animator;

public final class PainterAnimatorListener implements Animator.AnimatorListener {
    public PainterView view;
    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        // view must be assigned before the animation ends; a null view throws here.
        view.setShowPainterActually(false);
    }
}
