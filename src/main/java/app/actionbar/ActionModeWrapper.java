/*
 * Implements an action mode on top of a host (CartImageCallback) that owns the context bar view,
 * the decor toolbar and the overlay layout. The mode owns its own MenuBuilder and registers itself
 * as that menu's callback, so item selections and menu-mode changes come back here and are
 * forwarded to the ActionModeCallback. Title, subtitle and custom view calls write straight
 * through to the host's ActionBarContextView. finish tears the mode down and may leave the destroy
 * callback to AnimationEndListener; every method that checks host.actionMode does nothing once
 * this mode is no longer current.
 */
package app.actionbar;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.c_2;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import actionmode.ActionMode;
import actionmode.ActionModeCallback;
import actionmode.ModeMenuInflater;
import decor.OverflowPresenter;
import decor.ToolbarWrapper;
import menu.MenuBuilder;
import menu.MenuPresenter;

public final class ActionModeWrapper extends ActionMode implements MenuPresenter {
	
	public final MenuBuilder mMenu;
	public final CartImageCallback mHost;
	public ActionModeCallback mCallback;
	/**
	 * Held weakly so the mode does not keep the custom view alive; getCustomView returns null if
	 * no view was set or once the reference has been cleared.
	 */
	public WeakReference mCustomView;
	public final Context mContext;
	
	/**
	 * The c_2 argument is stored as the ActionModeCallback. The menu gets defaultShowAsAction 1
	 * and this wrapper as its callback, which is how onMenuItemSelected and onMenuModeChange get
	 * called.
	 */
	public ActionModeWrapper(CartImageCallback host, Context context, c_2 callback) {
		this.mHost = host;
		this.mContext = context;
		this.mCallback = callback;
		MenuBuilder menuBuilder = new MenuBuilder(context);
		menuBuilder.defaultShowAsAction = 1;
		this.mMenu = menuBuilder;
		this.mMenu.callback = this;
	}
	
	@Override
	public final MenuInflater getMenuInflater() {
		return new ModeMenuInflater(this.mContext);
	}
	
	@Override
	public final MenuBuilder getMenu() {
		return this.mMenu;
	}
	
	@Override
	public final void finish() {
		CartImageCallback host = this.mHost;
		// Only the host's current mode may finish; a second call finds actionMode already null and
		// returns.
		if (host.actionMode != this) {
			return;
		}
		// destruction may be deferred until the host has finished animating
		if (host.deferActionModeDestroy) {
			// The host keeps the mode and its callback so AnimationEndListener mode 0 can call
			// onDestroyActionMode when the hide animation ends.
			host.deferredMode = this;
			host.deferredModeCallback = this.mCallback;
		} else {
			this.mCallback.onDestroyActionMode(this);
		}
		// Cleared after use so later menu callbacks on this mode see null and do nothing.
		this.mCallback = null;
		host.animateToMode(false);
		ActionBarContextView contextView = host.contextView;
		if (contextView.m_3 == null) {
			contextView.e();
		}
		ToolbarWrapper decorToolbar = (ToolbarWrapper) host.decorToolbar;
		View decorView = decorToolbar.toolbar;
		decorView.sendAccessibilityEvent(32);
		host.overlayLayout.setHideOnContentScrollEnabled(host.hideOnContentScroll);
		// Once this is cleared, a later finish or invalidate on this wrapper returns at once.
		host.actionMode = null;
	}
	
	@Override
	public final void invalidate() {
		CartImageCallback host = this.mHost;
		if (host.actionMode != this) {
			return;
		}
		MenuBuilder menuBuilder = this.mMenu;
		// The finally block keeps resumeUpdates paired with suspendUpdates even if
		// onPrepareActionMode throws.
		menuBuilder.suspendUpdates();
		try {
			this.mCallback.onPrepareActionMode(this, menuBuilder);
		} finally {
			menuBuilder.resumeUpdates();
		}
	}
	
	@Override
	public final View getCustomView() {
		Reference reference = this.mCustomView;
		return reference != null ? (View) reference.get() : null;
	}
	
	@Override
	public final CharSequence getSubtitle() {
		return this.mHost.contextView.getSubtitle();
	}
	
	@Override
	public final CharSequence getTitle() {
		return this.mHost.contextView.getTitle();
	}
	
	@Override
	public final void onMenuModeChange(MenuBuilder menu) {
		// A null callback means the mode has finished, so the menu change is ignored.
		if (this.mCallback == null) {
			return;
		}
		invalidate();
		ActionBarContextView contextView = this.mHost.contextView;
		// If the context view has an overflow presenter, the refreshed menu is shown in its
		// overflow.
		OverflowPresenter presenter = contextView.f;
		if (presenter != null) {
			presenter.showOverflow();
		}
	}
	
	@Override
	public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
		ActionModeCallback callback = this.mCallback;
		// Returns false, leaving the click unhandled, once the mode is finished.
		return callback != null ? callback.onActionItemClicked(this, item) : false;
	}
	
	@Override
	public final boolean isTitleOptional() {
		return mHost.contextView.u;
	}
	
	@Override
	public final void setCustomView(View view) {
		mHost.contextView.setCustomView(view);
		this.mCustomView = new WeakReference<>(view);
	}
	
	@Override
	public final void setSubtitle(int resId) {
		// The string is resolved with the host's context, not the mode's mContext.
		String title = this.mHost.context.getResources().getString(resId);
		this.setSubtitle(title);
	}
	
	@Override
	public final void setSubtitle(CharSequence subtitle) {
		ActionBarContextView contextView = this.mHost.contextView;
		contextView.setSubtitle(subtitle);
	}
	
	@Override
	public final void setTitle(int resId) {
		String title = this.mHost.context.getResources().getString(resId);
		this.setTitle(title);
	}
	
	@Override
	public final void setTitle(CharSequence title) {
		ActionBarContextView contextView = this.mHost.contextView;
		contextView.setTitle(title);
	}
	
	@Override
	public final void setTitleOptional(boolean titleOptional) {
		// Stored on the inherited ActionMode field and also pushed to the context view;
		// isTitleOptional reads the view, not this field.
		this.titleOptionalHint = titleOptional;
		ActionBarContextView contextView = this.mHost.contextView;
		contextView.setTitleOptional(titleOptional);
	}
}
