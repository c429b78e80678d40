// Stand-in for the image slider's adapter base class (com.smarteist.autoimageslider): SliderView asks
// it for the slide count, a holder per page and the binding of that holder. ViewHolder holds one
// slide's root view.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the library's SliderViewAdapter, this one is not a PagerAdapter, so SliderView wraps it
 * in one.
 */
public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {
    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
