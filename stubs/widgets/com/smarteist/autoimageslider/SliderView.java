// Stand-in for com.smarteist.autoimageslider.SliderView (an auto-cycling image slider): a ViewPager
// that shows the adapter's slides, moves to the next slide every few seconds (wrapping to the
// first) and has a row of dots that marks the current slide and reports a tap on a dot.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;

public class SliderView extends FrameLayout implements Runnable {
    public static final int CYCLE_DELAY = 4000;
    private final ViewPager pager;
    private final LinearLayout dots;
    private SliderViewAdapter adapter;
    private DrawController.ClickListener indicatorListener;
    private boolean cycling;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(8);
        addView(dots, dotsParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    public void setSliderAdapter(SliderViewAdapter sliderAdapter) {
        adapter = sliderAdapter;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(container);
                adapter.onBindViewHolder(holder, position);
                container.addView(holder.itemView);
                return holder;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(((SliderViewAdapter.ViewHolder) object).itemView);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return ((SliderViewAdapter.ViewHolder) object).itemView == view;
            }
        });
        // The dots are built once here, and this adapter has no notifyDataSetChanged, so a later
        // change in the slide count leaves them stale.
        buildDots(adapter.getCount());
    }

    // The indicator always moves dot by dot; the animation kind is accepted and not used.
    public void setIndicatorAnimation(IndicatorAnimationType type) {}

    // Pages always slide; the transformation kind is accepted and not used.
    public void setSliderTransformAnimation(SliderAnimations animation) {}

    public void setOnIndicatorClickListener(DrawController.ClickListener listener) {
        indicatorListener = listener;
    }

    public void setCurrentPagePosition(int position) {
        pager.setCurrentItem(position, true);
    }

    public void startAutoCycle() {
        cycling = true;
        removeCallbacks(this);
        postDelayed(this, CYCLE_DELAY);
    }

    // One auto-cycle step: the next slide (the first after the last), then the next step.
    @Override
    public void run() {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 0) pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
        postDelayed(this, CYCLE_DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) startAutoCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    private void buildDots(int count) {
        dots.removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.leftMargin = params.rightMargin = dp(4);
            final int position = i;
            dot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (indicatorListener != null) indicatorListener.onIndicatorClicked(position);
                    else setCurrentPagePosition(position);
                }
            });
            dots.addView(dot, params);
        }
        markDot(pager.getCurrentItem());
    }

    private void markDot(int selected) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == selected ? 0xFFFFFFFF : 0x88FFFFFF);
            shape.setStroke(1, 0x55000000);
            dots.getChildAt(i).setBackground(shape);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
