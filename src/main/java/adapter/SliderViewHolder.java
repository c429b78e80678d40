/*
 * Holds a slider page's image and container; SliderAdapter assigns both after constructing it.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;

import com.smarteist.autoimageslider.SliderViewAdapter;

public final class SliderViewHolder extends SliderViewAdapter.ViewHolder {
    public ImageView image;
    public View container;

    public SliderViewHolder(View view) {
        super(view);
    }
}
