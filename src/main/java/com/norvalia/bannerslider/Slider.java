/*
 * A FrameLayout stacks a horizontal RecyclerView of slides under a centred row of indicator views.
 * A PagerSnapHelper settles each swipe on one slide. When scrolling stops, the snapped slide's
 * position becomes selectedSlide and the indicators are rebuilt. Slide images come from an
 * ImageLoadingService that must be set once through the static init before any slide is bound.
 */
package com.norvalia.bannerslider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.bannerslider.adapters.SliderAdapter;

/**
 * A horizontal banner: one slide at a time (swiped with snapping) and a row of indicators at the
 * bottom that marks the slide shown.
 */
public class Slider extends FrameLayout {

    /**
     * Static, so one service serves every Slider in the process.
     */
    private static ImageLoadingService imageLoadingService;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final LinearLayout indicators;
    private int indicatorStyle;
    /**
     * Index of the slide whose indicator is drawn solid white.
     */
    private int selectedSlide;

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Slider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicators = new LinearLayout(context);
        indicators.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(6);
        addView(indicators, params);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // Only the idle state is handled, so the indicators change once a swipe has
                // settled, not while the finger drags.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapped = snapHelper.findSnapView(layoutManager);
                    if (snapped != null) {
                        selectedSlide = layoutManager.getPosition(snapped);
                        updateIndicators();
                    }
                }
            }
        });
    }

    public static void init(ImageLoadingService service) {
        imageLoadingService = service;
    }

    public static ImageLoadingService getImageLoadingService() {
        if (imageLoadingService == null) {
            throw new IllegalStateException("Call Slider.init(ImageLoadingService) first");
        }
        return imageLoadingService;
    }

    /** 0 = round dots, 1 = square dots, 2 = short dashes. */
    public void setIndicatorStyle(int style) {
        indicatorStyle = style;
        updateIndicators();
    }

    public void setAdapter(SliderAdapter adapter) {
        recyclerView.setAdapter(adapter);
        // The selection is reset to the first slide, but the list itself is not scrolled.
        selectedSlide = 0;
        updateIndicators();
    }

    public void setSelectedSlide(int position) {
        selectedSlide = position;
        // scrollToPosition jumps without animation. A position outside the adapter's range leaves
        // no indicator white.
        recyclerView.scrollToPosition(position);
        updateIndicators();
    }

    private void updateIndicators() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // All indicator views are rebuilt on each call. With no adapter, or an adapter with zero
        // items, the row ends up empty.
        indicators.removeAllViews();
        for (int i = 0; i < count; i++) {
            GradientDrawable shape = new GradientDrawable();
            // Unselected indicators are white at alpha 120 of 255.
            shape.setColor(i == selectedSlide ? Color.WHITE : Color.argb(120, 255, 255, 255));
            // Example at density 2: style 2 gives 28x8 px dashes with a 4 px corner radius. Styles
            // 0 and 1 give 14x14 px dots, oval for 0 and square for 1. Any other value also gives
            // a square.
            int width = dp(indicatorStyle == 2 ? 14 : 7);
            if (indicatorStyle == 0) {
                shape.setShape(GradientDrawable.OVAL);
            } else if (indicatorStyle == 2) {
                shape.setCornerRadius(dp(2));
            }
            View dot = new View(getContext());
            dot.setBackground(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,
                    dp(indicatorStyle == 2 ? 4 : 7));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            lp.gravity = Gravity.CENTER_VERTICAL;
            indicators.addView(dot, lp);
        }
    }

    private int dp(int value) {
        // Converts dp to px. At density 2.75, dp(6) is 16.5, which rounds to 17.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
