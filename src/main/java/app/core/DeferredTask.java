/*
 * Runs one deferred action picked by kind on a stored target and position. It either passes the
 * position to a ColorResources handler, directly or through a DownloadRequest callback, or
 * smooth-scrolls a RecyclerView to that position.
 */
package app.core;

import download.DownloadRequest;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.i_2;

import layout.CoordinatorLayoutBehavior;

public final class DeferredTask implements Runnable {
    public final int position,kind;
    public final Object target;
    public DeferredTask (int n, int kind, Object obj){
        this.kind=kind;
        this.target=obj;
        this.position=n;
    }
    @Override public final void run () {
        // Kind 0 expects target to be a ColorResources. Kind 1 expects a DownloadRequest whose
        // callback may be null. Every other kind expects an i_2 holding the RecyclerView.
        switch (kind){
            case 0:
                ((ColorResources) target).handle(position);
                return;
            case 1:
                ColorResources activity = (ColorResources) ((DownloadRequest) target).callback;
                if (activity != null) activity.handle( position);
                return;
            default:
                RecyclerView  recyclerView = ((i_2) target).a0;
                // Returns without scrolling whenever recyclerView.y is true.
                if (recyclerView.y) return;
                CoordinatorLayoutBehavior layoutManager = recyclerView.o;
                // With no layout manager the scroll is only logged as an error and never
                // attempted.
                if (layoutManager == null)
                    Log.e("RecyclerView",
                            "Cannot smooth scroll without a LayoutManager set. "
                                    + "Call setLayoutManager with a non-null argument.");
                else
                    layoutManager.smoothScrollToPosition(recyclerView, position);
        }
    }
}
