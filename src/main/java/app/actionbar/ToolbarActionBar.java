/*
 * Provides an ActionBar backed by a Toolbar, reached through a ToolbarWrapper that keeps the title
 * and display options. The constructor wires the wrapper to an OilHydraulicViewHolder that wraps
 * the window callback, and installs a menu item click listener. ensureMenu hooks menu callbacks
 * onto the toolbar once, before handing out its menu, and the key shortcut path relies on it. Menu
 * invalidation posts or removes the single mMenuInvalidator runnable on the toolbar, and several
 * ActionBar operations are no-ops here.
 */
package app.actionbar;

import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import appbar.ActionBar;

import callbacks.PresenterCallback;

import compat.ViewCompat;

import decor.ExpandedItemPresenter;
import decor.OverflowPresenter;
import decor.ToolbarWrapper;

import helpers.ApiClient;

import menu.MenuEntry;

import app.notification.NotificationData;

import runnables.ActionRunnable;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class ToolbarActionBar extends ActionBar {
	public final ToolbarWrapper mDecorToolbar;
	public final OilHydraulicViewHolder mWindowCallback;
	/**
	 * Set once ensureMenu has installed its callbacks, so later calls do not recreate them.
	 */
	public boolean mMenuShown;
	public boolean mWindowFocused;
	public final ArrayList mMenuCallbacks = new ArrayList();
	public boolean mMenuPrepared;
	/**
	 * The one runnable that postMenuInvalidation queues and cancelMenuInvalidation removes.
	 */
	public final ActionRunnable mMenuInvalidator = new ActionRunnable(1, this);

	public ToolbarActionBar(Toolbar toolbar, CharSequence title, Window.Callback callback) {
		super(0);
		NotificationData itemClickListener = new NotificationData(5, this);

		ToolbarWrapper wrapper = new ToolbarWrapper(toolbar, false);
		this.mDecorToolbar = wrapper;
		OilHydraulicViewHolder windowCallback = new OilHydraulicViewHolder(this, callback);
		this.mWindowCallback = windowCallback;
		wrapper.callback = windowCallback;
		toolbar.setOnMenuItemClickListener(itemClickListener);
		// A title already set on the wrapper wins over the one passed in; otherwise the new title
		// is stored and, when bit 8 of displayOptions is set, shown on the toolbar too.
		if (!wrapper.titleSet) {
			wrapper.title = title;
			if ((wrapper.displayOptions & 8) != 0) {
				Toolbar wrappedToolbar = wrapper.toolbar;
				wrappedToolbar.setTitle(title);
			}
		}
	}

	@Override
	public final void setWindowTitle(CharSequence title) {
		ToolbarWrapper wrapper = this.mDecorToolbar;
		if (!wrapper.titleSet) {
			wrapper.title = title;
			if ((wrapper.displayOptions & 8) != 0) {
				Toolbar toolbar = wrapper.toolbar;
				toolbar.setTitle(title);
			}
		}
	}

	public final Menu ensureMenu() {
		if (!this.mMenuShown) {
			PresenterCallback presenterCallback = new PresenterCallback(3, this);
			OilGearAdapter menuCallback = new OilGearAdapter(0, this);
			ToolbarWrapper wrapper = this.mDecorToolbar;
			Toolbar toolbar = wrapper.toolbar;
			toolbar.N = presenterCallback;
			toolbar.O = menuCallback;
			// The menu view may not exist yet; the same callbacks are copied onto it only if it
			// does.
			ActionMenuView menuView = toolbar.c;
			if (menuView != null) {
				menuView.w = presenterCallback;
				menuView.x = menuCallback;
			}
			this.mMenuShown = true;
		}
		ToolbarWrapper decorToolbar = this.mDecorToolbar;
		return decorToolbar.toolbar.getMenu();
	}

	@Override
	public final void dispatchMenuVisibilityChanged(boolean visible) {
		// Repeated calls with an unchanged value return early.
		if (visible == this.mWindowFocused) {
			return;
		}
		this.mWindowFocused = visible;
		ArrayList callbacks = this.mMenuCallbacks;
		int count = callbacks.size();
		if (count <= 0) {
			return;
		}
		ApiClient.checkCast(callbacks.get(0));
		throw null;
	}

	@Override
	public final void finishSplitAction() {
	}

	@Override
	public final int getDisplayOptions() {
		ToolbarWrapper wrapper = this.mDecorToolbar;
		return wrapper.displayOptions;
	}

	@Override
	public final Context getThemedContext() {
		ToolbarWrapper wrapper = this.mDecorToolbar;
		Toolbar toolbar = wrapper.toolbar;
		Context context = toolbar.getContext();
		return context;
	}

	@Override
	public final boolean hideOverflowMenu() {
		ToolbarWrapper wrapper = this.mDecorToolbar;
		Toolbar toolbar = wrapper.toolbar;
		return toolbar.u();
	}

	@Override
	public final boolean isOverflowMenuShowing() {
		boolean shown = false;
		ToolbarWrapper wrapper = this.mDecorToolbar;
		Toolbar toolbar = wrapper.toolbar;
		ActionMenuView actionMenuView = toolbar.c;
		// Returns false when there is no menu view or no overflow presenter.
		if (actionMenuView != null) {
			OverflowPresenter presenter = actionMenuView.v;
			if (presenter != null && presenter.isOverflowShowing()) {
				shown = true;
			}
		}
		return shown;
	}

	@Override
	public final boolean onKeyShortcut(int keyCode, KeyEvent event) {
		// Calling ensureMenu here makes sure the callbacks are installed before a shortcut can run
		// an item.
		Menu menu = ensureMenu();
		if (menu != null) {
			int deviceId = -1;
			if (event != null) {
				deviceId = event.getDeviceId();
			}
			KeyCharacterMap loadedKeyCharacterMap = KeyCharacterMap.load(deviceId);
			// Keyboard type 1 is KeyCharacterMap.NUMERIC, so qwerty mode is on for every other
			// keyboard; a null event loads the map for device id -1.
			menu.setQwertyMode(loadedKeyCharacterMap.getKeyboardType() != 1);
			return menu.performShortcut(keyCode, event, 0);
		}
		return false;
	}

	@Override
	public final boolean onKeyUp(KeyEvent event) {
		// Action 1 is KeyEvent.ACTION_UP; the event is reported as handled either way.
		if (event.getAction() == 1) {
			hideOverflowMenu();
		}
		return true;
	}

	@Override
	public final void setHomeButtonEnabled(boolean enabled) {
	}

	@Override
	public final void setShowHideAnimationEnabled(boolean enabled) {
	}

	@Override
	public final boolean collapseActionView() {
		// Returns true only when the toolbar's ExpandedItemPresenter has an expanded item, which
		// is then collapsed; otherwise returns false.
		ToolbarWrapper wrapper = this.mDecorToolbar;
		ExpandedItemPresenter presenter = wrapper.toolbar.M_3;
		if (presenter != null) {
			MenuEntry item = presenter.expandedItem;
			if (item != null) {
				if (presenter == null) {
					item = null;
				}
				if (item != null) {
					item.collapseActionView();
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public final void cancelMenuInvalidation() {
		ToolbarWrapper wrapper = this.mDecorToolbar;
		Toolbar toolbar = wrapper.toolbar;
		ActionRunnable invalidator = this.mMenuInvalidator;
		toolbar.removeCallbacks(invalidator);
	}

	@Override
	public final boolean postMenuInvalidation() {
		ToolbarWrapper wrapper = this.mDecorToolbar;
		Toolbar toolbar = wrapper.toolbar;
		ActionRunnable invalidator = this.mMenuInvalidator;
		// Removing first keeps at most one pending invalidation, so repeated calls within a frame
		// collapse into one run on the next animation frame.
		toolbar.removeCallbacks(invalidator);
		Toolbar decorView = wrapper.toolbar;
		WeakHashMap viewMap = ViewCompat.viewMap;
		decorView.postOnAnimation(invalidator);
		return true;
	}
}
