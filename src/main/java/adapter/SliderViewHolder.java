package adapter;

import android.view.View;
import android.widget.ImageView;

import slider.SlideHolder;

/**
 * The image and container fields are assigned after construction.
 */
public final class SliderViewHolder extends SlideHolder {
    public ImageView image;
    public View container;

    public SliderViewHolder(View view) {
        super(view);
    }
}
