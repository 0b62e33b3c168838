package com.norvalia.infinityScrollView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A ViewPager whose pages repeat without end in both directions. The centre page is drawn large
 * and its neighbours smaller and pulled in, so that they show beside it.
 */
public class HorizontalInfiniteCycleViewPager extends ViewPager {

    // Each real page is repeated this many times; the pager starts in the middle.
    private static final int CYCLES = 1000;

    private float maxPageScale = 1.0F;
    private float minPageScale = 1.0F;
    private boolean mediumScaled;
    private float centerPageScaleOffset;
    private float minPageScaleOffset;
    private int scrollDuration = 250;
    private Interpolator interpolator;
    private OnInfiniteCyclePageTransformListener transformListener;

    public HorizontalInfiniteCycleViewPager(Context context) {
        this(context, null);
    }

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        setOffscreenPageLimit(2);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                transform(page, position);
            }
        });
    }

    /** The adapter's pages are shown in a cycle. */
    public void setAdapter(final PagerAdapter adapter) {
        final PagerAdapter cycle = new PagerAdapter() {
            private int real(int position) {
                return position % adapter.getCount();
            }

            @Override
            public int getCount() {
                return adapter.getCount() <= 1 ? adapter.getCount() : adapter.getCount() * CYCLES;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                return adapter.instantiateItem(container, real(position));
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                adapter.destroyItem(container, real(position), object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return adapter.isViewFromObject(view, object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return adapter.getItemPosition(object);
            }

            @Override
            public void startUpdate(@NonNull ViewGroup container) {
                adapter.startUpdate(container);
            }

            @Override
            public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                adapter.setPrimaryItem(container, real(position), object);
            }

            @Override
            public void finishUpdate(@NonNull ViewGroup container) {
                adapter.finishUpdate(container);
            }
        };
        // A change in the adapter's pages is a change in the cycle's.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                cycle.notifyDataSetChanged();
            }
        });
        super.setAdapter(cycle);
        if (adapter.getCount() > 1) {
            setCurrentItem(adapter.getCount() * CYCLES / 2, false);
        }
    }

    public void setScrollDuration(int duration) {
        scrollDuration = duration;
        installScroller();
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        installScroller();
    }

    /** When true the centre page is drawn halfway between the smallest and the largest scale. */
    public void setMediumScaled(boolean mediumScaled) {
        this.mediumScaled = mediumScaled;
    }

    public void setMaxPageScale(float scale) {
        maxPageScale = scale;
    }

    public void setMinPageScale(float scale) {
        minPageScale = scale;
    }

    /** Gap (dp) between the centre page and its neighbours. */
    public void setCenterPageScaleOffset(float offset) {
        centerPageScaleOffset = offset;
    }

    /** Gap (dp) between pages drawn at the smallest scale. */
    public void setMinPageScaleOffset(float offset) {
        minPageScaleOffset = offset;
    }

    public void setOnInfiniteCyclePageTransformListener(OnInfiniteCyclePageTransformListener listener) {
        transformListener = listener;
    }

    private void transform(View page, float position) {
        if (transformListener != null) {
            transformListener.onPreTransform(page, position);
        }
        float distance = Math.min(Math.abs(position), 1F);
        float centerScale = mediumScaled ? (maxPageScale + minPageScale) / 2F : maxPageScale;
        float scale = centerScale - (centerScale - minPageScale) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Pull the shrunken page toward the centre, keeping the configured gap.
        float density = getResources().getDisplayMetrics().density;
        float gap = (centerPageScaleOffset + (minPageScaleOffset - centerPageScaleOffset) * distance) * density;
        float pull = page.getWidth() * (1F - scale) / 2F - gap;
        page.setTranslationX(position == 0F ? 0F : -Math.signum(position) * pull * distance);
        if (transformListener != null) {
            transformListener.onPostTransform(page, position);
        }
    }

    // ViewPager has no setter for its scroll animation, so its Scroller is replaced.
    private void installScroller() {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(getContext(), interpolator) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, scrollDuration);
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
