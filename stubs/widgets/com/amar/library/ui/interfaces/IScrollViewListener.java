// Stand-in for the scroll-listener type of the sticky scroll view
// (com.amar.library.ui.StickyScrollView). Its method defaults to doing nothing, so the app's
// ResponseCallback implements it without a body of its own.
package com.amar.library.ui.interfaces;

public interface IScrollViewListener {
    default void onScrollChanged(int l, int t, int oldl, int oldt) {}
}
