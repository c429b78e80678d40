// Stand-in for yanzhikai.textpath.SyncTextPathView (a view that writes its text's outline): once
// started it draws every glyph outline progressively, all in step, with the painter sparking at the
// pen points, and at the end shows the whole outline (filled when setFillColor(true)).
package yanzhikai.textpath;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Path;
import android.util.AttributeSet;

import pathcalc.ProgressCalculator;
import pathpaint.SprayPathPainter;
import pathtext.PainterAnimatorListener;
import pathtext.PathTextView;

/**
 * Draws the text outline progressively. startAnimation runs a ValueAnimator, and the calculator
 * may map each value to start and end fractions. Every contour of textPath gets the same span
 * copied into partialPath, and the painter gets the pen point while end is below 1. updatePath
 * lays the text out unwrapped.
 */
public class SyncTextPathView extends PathTextView implements ValueAnimator.AnimatorUpdateListener {
    private ProgressCalculator calculator;
    private SprayPathPainter painter;
    private ValueAnimator animator;

    public SyncTextPathView(Context ctx, AttributeSet attr) {
        super(ctx, attr);
        textPath = new Path();
        bounds = new RectF();
        // Defaults, replaced by the layout's attributes.
        textSize = Math.round(48 * getResources().getDisplayMetrics().scaledDensity);
        animationDuration = 3000;
        autoRetract = true;
        penColor = Color.BLACK;
        lineColor = Color.BLACK;
        lineWidth = 2;
        penWidth = 2;
        readAttributes(ctx, attr);
        initPaints();
        updatePath();
    }

    @Override
    public void updatePath() {
        wrapText(Float.MAX_VALUE);
        fitWidth = textPaint.measureText(text);
        textPath.computeBounds(bounds, true);
    }

    public void setCalculator(ProgressCalculator calculator) {
        this.calculator = calculator;
    }

    public void setPathPainter(SprayPathPainter painter) {
        this.painter = painter;
    }

    // Animates the progress from `from` to `to` over animationDuration ms (repeating when the
    // layout's repeat mode is 1 = restart or 2 = reverse).
    public void startAnimation(float from, float to) {
        if (animator != null) animator.cancel();
        animationStart = from;
        animationPosition = from;
        if (painter != null) painter.onStartAnimation();
        setShowPainterActually(autoRetract);
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(animationDuration);
        if (mode == ValueAnimator.RESTART || mode == ValueAnimator.REVERSE) {
            animator.setRepeatMode(mode);
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        animator.addUpdateListener(this);
        PainterAnimatorListener listener = new PainterAnimatorListener();
        listener.view = this;
        animator.addListener(listener);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        animationPosition = (Float) animation.getAnimatedValue();
        float start = 0, end = animationPosition;
        if (calculator != null) {
            calculator.calculate(animationPosition);
            start = calculator.start;
            end = calculator.end;
        }
        partialPath.reset();
        guidePath.reset();
        float[] point = new float[2];
        PathMeasure measure = new PathMeasure(textPath, false);
        do {
            float length = measure.getLength();
            if (length <= 0) continue;
            measure.getSegment(start * length, end * length, partialPath, true);
            if (painter != null && autoReset && end < 1 && measure.getPosTan(end * length, point, null)) {
                painter.onDrawPaintPath(point[0], point[1], guidePath);
            }
        } while (measure.nextContour());
        invalidate();
    }
}
