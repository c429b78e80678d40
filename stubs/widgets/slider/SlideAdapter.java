// Stand-in for the image-slider library's adapter base class: SliderView asks it for the slide
// count, a holder per page and the binding of that holder.
package slider;

import android.view.ViewGroup;

public abstract class SlideAdapter {
    public abstract int getItemCount();

    public abstract SlideHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(SlideHolder holder, int position);
}
