// Stand-in for the text-path library's base view (missing from this source): the paints, colours,
// widths, paths and animation position that PathTextView draws with, and the painter switch.
// guidePath holds what the painter draws at the pen point; partialPath the outline drawn so far.
package pathtext;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public abstract class PainterView extends View {
    public Paint penPaint, linePaint;
    public int penColor, lineColor, lineWidth, penWidth, animationDuration, mode;
    // autoRetract = show the painter while animating; autoReset = the painter is shown now.
    public boolean autoRetract, autoReset;
    public Path guidePath, partialPath;
    public float animationPosition, animationStart;

    public PainterView(Context ctx, AttributeSet attr) {
        super(ctx, attr);
        guidePath = new Path();
        partialPath = new Path();
    }

    public abstract void updatePath() throws Exception;

    public void setShowPainterActually(boolean show) {
        autoReset = show;
        invalidate();
    }

    // Back to nothing drawn.
    public void restartAnimation() {
        guidePath.reset();
        partialPath.reset();
        animationStart = 0;
        animationPosition = 0;
        invalidate();
    }
}
