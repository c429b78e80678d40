package pathtext;

import ir.carser.app.R;

// Attribute ids read by PathTextView, indexed in this order
public abstract class AttrIds {
    /**
     * readAttributes reads these by array index, so never reorder them.
     */
    public static final int[] attrs = {
            R.attr.autoStart, R.attr.duration, R.attr.paintStrokeColor, R.attr.paintStrokeWidth,
            R.attr.pathStrokeColor, R.attr.pathStrokeWidth, R.attr.repeat, R.attr.showInStart,
            R.attr.showPainter, R.attr.showPainterActually, R.attr.text, R.attr.textInCenter,
            R.attr.textSize
    };
}
