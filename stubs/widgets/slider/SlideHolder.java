// Stand-in for the image-slider library's view-holder base class: holds one slide's root view.
package slider;

import android.view.View;

public class SlideHolder {
    public final View itemView;

    public SlideHolder(View itemView) {
        this.itemView = itemView;
    }
}
