// Stand-in for com.amar.library.ui.StickyScrollView (a scroll view with sticky header/footer):
// a NestedScrollView that reports scroll changes, and the end of a scroll, to its listener. The
// sticky header and footer are left out.
package com.amar.library.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import app.results.ResultListener;

public class StickyScrollView extends NestedScrollView {
    private static final int STOP_DELAY = 100;
    private ResultListener scrollListener;
    private final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            if (scrollListener != null) scrollListener.onScrollStopped(true);
        }
    };

    public StickyScrollView(Context context) {
        this(context, null);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ResultListener listener) {
        scrollListener = listener;
    }

    // A scroll counts as stopped when no change follows within STOP_DELAY ms.
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
            removeCallbacks(stopCheck);
            postDelayed(stopCheck, STOP_DELAY);
        }
    }
}
