/*
 * Turns a string into glyph outline paths wrapped to the available width and draws them, showing
 * the partial path while an animation runs and the full outline once it completes. readAttributes
 * fills the colour, size and flag fields that initPaints then turns into paints, and textPaint
 * must exist before wrapText measures and outlines the text. wrapText sets textPath and
 * contentHeight, onMeasure sizes the view from fitWidth and contentHeight, and onSizeChanged
 * computes the bounds that onDraw uses for centring.
 */
package pathtext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;

public abstract class PathTextView extends PainterView {

    public String text;
    /**
     * Width the text is wrapped to; onMeasure rewraps and lowers it when it exceeds the available
     * width.
     */
    public float fitWidth;
    public float contentHeight;
    public int textSize;
    public boolean autoFit, widthWrapped, heightWrapped, centered, flipped, fillEnabled;
    public Path textPath;
    public RectF bounds;
    public Typeface typeface;
    public TextPaint textPaint;

    public PathTextView(Context ctx, AttributeSet attr) {
        super(ctx, attr);
    }

    // Breaks the text into lines no wider than width and collects their glyph outlines in textPath
    public final void wrapText(float width) {
        int length = text.length();
        float[] widths = new float[length];
        textPaint.getTextWidths(text, widths);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting each line down by the ascent puts the glyph tops at y=0; lineHeight is ascent
        // plus descent.
        float baseTextOffset = -textPaint.getFontMetrics().ascent;
        float lineHeight = baseTextOffset + fm.descent;

        String lineText;
        textPath.reset();

        int line = 0, lastBreak = 0;
        float currentWidth = 0;
        for (int i = 0; i < length; i++) {
            float charWidth = widths[i];
            currentWidth += charWidth;
            // Greedy break before the character that overflows, which then starts the next line:
            // widths of 10 for "abcde" with width 25 give "ab", "cd", "e".
            if (currentWidth > width) {
                lineText = text.substring(lastBreak, i);
                Path pathSegment = new Path();
                textPaint.getTextPath(lineText, 0, lineText.length(), 0, baseTextOffset, pathSegment);
                textPath.addPath(pathSegment, 0, line++ * lineHeight);
                lastBreak = i; currentWidth = charWidth;
            }
        }
        if (lastBreak < length) {
            lineText = text.substring(lastBreak, length);
            Path pathSegment = new Path();
            textPaint.getTextPath(lineText, 0, lineText.length(), 0, baseTextOffset, pathSegment);
            textPath.addPath(pathSegment, 0, line * lineHeight);
        }
        // ++line counts the final line, so empty text still yields one line of height.
        contentHeight = ++line * lineHeight;
    }

    public final void initPaints() {
        Paint p = new Paint(); penPaint = p;
        p.setAntiAlias(true);
        p.setColor(penColor);
        p.setStrokeWidth(penWidth);
        p.setStyle(Paint.Style.STROKE);
        p = new Paint(); linePaint = p;
        p.setAntiAlias(true);
        p.setColor(lineColor);
        p.setStrokeWidth(lineWidth);
        p.setStyle(Paint.Style.STROKE);
        TextPaint textPaint = new TextPaint(); this.textPaint = textPaint;
        // Only textPaint gets the size and typeface, since it supplies the widths and outlines
        // that wrapText uses.
        textPaint.setTextSize(textSize);
        if (centered) penPaint.setTextAlign(Paint.Align.CENTER);
        if (typeface != null) textPaint.setTypeface(typeface);
    }

    public final void readAttributes(Context ctx, AttributeSet attr) {
        // The numeric indices below are positions in AttrIds.attrs; each default is the field's
        // current value, so an attribute left unset keeps it.
        TypedArray a = ctx.obtainStyledAttributes(attr, AttrIds.attrs);
        text = a.getString(10);
        if (text == null) text = "Test";
        textSize = a.getDimensionPixelSize(12, textSize);
        animationDuration = a.getInteger(1, animationDuration);
        autoRetract = a.getBoolean(8, autoRetract);
        autoReset = a.getBoolean(9, autoReset);
        lineWidth = a.getDimensionPixelOffset(5, lineWidth);
        penColor = a.getColor(4, penColor);
        penWidth = a.getDimensionPixelOffset(3, penWidth);
        lineColor = a.getColor(2, lineColor);
        autoFit = a.getBoolean(0, autoFit);
        centered = a.getBoolean(11, centered);
        flipped = a.getBoolean(7, flipped);
        mode = a.getInt(6, 0);
        // A TypedArray must be recycled after use.
        a.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (centered) {
            // Centring is skipped on an axis that wraps content, since the measured size already
            // fits the text there.
            if (!widthWrapped) canvas.translate((getWidth() - bounds.width()) / 2, 0);
            if (!heightWrapped) canvas.translate(0, (getHeight() - bounds.height()) / 2);
        }
        // The guide path is drawn first so the text lands on top of it.
        if (autoReset) canvas.drawPath(guidePath, linePaint);
        Path path;
        if (animationPosition - animationStart >= 1) {
            // The fill style stays on penPaint for later frames until initPaints builds a new
            // paint.
            if (fillEnabled) penPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            path = textPath;
        } else path = partialPath;
        canvas.drawPath(path, penPaint);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int widthExact = MeasureSpec.getSize(widthSpec);
        int heightExact = MeasureSpec.getSize(heightSpec);
        int bestWidth = widthExact, bestHeight;
        float units;
        // Determine the bestWidth
        if (fitWidth > widthExact) {
            wrapText(widthExact);
            fitWidth = widthExact;
        }
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // The extra pixel covers the truncated fraction: fitWidth 120.6 gives 121.
            if ((units = fitWidth) <= widthExact) bestWidth = 1 + (int) units;
            else {
                wrapText(widthExact);
                fitWidth = widthExact;
            }
            widthWrapped = true;
        }
        else widthWrapped = false;

        // Determine the bestHeight
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Three lines of height 20.5 give contentHeight 61.5 and a height of 62.
            bestHeight = 1 + (int) contentHeight;
            heightWrapped = true;
        }
        else {
            bestHeight = heightExact;
            heightWrapped = false;
        }

        // Store the final determined size
        setMeasuredDimension(bestWidth, bestHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // The exact bounds of the outline are what onDraw uses to centre the text.
        textPath.computeBounds(bounds, true);
    }

    public void setFillColor(boolean value) { fillEnabled = value; }
    public void setText(String text) {
        this.text = text;
        // updatePath failures are printed and swallowed, so the animation restart and relayout
        // still happen.
        try { updatePath(); } catch (Exception e) { e.printStackTrace(); }
        restartAnimation();
        requestLayout();
    }
    /**
     * This rebuilds every paint from the fields, which also drops any fill style set in onDraw.
     */
    public void setTypeface(Typeface typeface) { this.typeface = typeface; initPaints(); }
}
