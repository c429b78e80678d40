/*
 * Finishes the host's show or hide animation. Mode 0 ends a hide by parking the container and
 * completing any action-mode destroy that ActionModeWrapper.finish deferred; any other mode only
 * clears the running animation and lays the container out again.
 */
package app.actionbar;

import android.view.View;

import java.util.WeakHashMap;

import actionmode.ActionModeCallback;

import animation.AnimationAdapter;

import compat.ViewCompat;

public final class AnimationEndListener extends AnimationAdapter
{
	public final int mMode;
	public final CartImageCallback mHost;
	
	public AnimationEndListener(CartImageCallback host, int mode)
	{
		this.mMode = mode;
		this.mHost = host;
	}
	
	@Override
	public final void onAnimationEnd()
	{
		CartImageCallback host = this.mHost;
		switch (this.mMode) {
		case 0:
			if (host.animateContent) {
				View contentView = host.contentView;
				if (contentView != null) {
					contentView.setTranslationY(0.0F);
					host.container.setTranslationY(0.0F);
				}
			}
			// 8 is View.GONE. When animateContent is on, the content and container translations
			// are reset first, so the content is not left offset.
			host.container.setVisibility(8);
			host.container.setTransitioning(false);
			host.currentAnimation = null;
			ActionModeCallback callback = host.deferredModeCallback;
			if (callback != null) {
				callback.onDestroyActionMode(host.deferredMode);
				host.deferredMode = null;
				host.deferredModeCallback = null;
			}
			View overlay = host.overlayLayout;
			if (overlay != null) {
				WeakHashMap viewMap = ViewCompat.viewMap;
				overlay.requestApplyInsets();
			}
			return;
		default:
			host.currentAnimation = null;
			host.container.requestLayout();
		}
	}
}
