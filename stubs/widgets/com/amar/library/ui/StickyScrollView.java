// Stand-in for com.amar.library.ui.StickyScrollView (a scroll view with sticky header/footer):
// a NestedScrollView that reports scroll changes to its listener. The sticky header and footer
// are left out.
package com.amar.library.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.amar.library.ui.interfaces.IScrollViewListener;

public class StickyScrollView extends NestedScrollView {
    private IScrollViewListener scrollListener;

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(IScrollViewListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
