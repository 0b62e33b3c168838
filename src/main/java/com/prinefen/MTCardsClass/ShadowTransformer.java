/*
 * Runs for every visible page while the pager scrolls. position is the page's offset from centre
 * in page widths, and it is folded into a 0–1 nearness that drives both elevation and scale. Pages
 * without a cardView are left as they are.
 */
package com.prinefen.MTCardsClass;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.prinefen.R;

/**
 * Page transformer for the card pager: the centred card is raised to its maximum elevation (set
 * by CardPagerAdapter as base * MAX_ELEVATION_FACTOR) and slightly enlarged; cards one page or
 * more away go back to the base elevation.
 */
public class ShadowTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        CardView cardView = page.findViewById(R.id.cardView);
        if (cardView == null) {
            return;
        }
        // 1 for the centred page, falling to 0 at one page away.
        float nearness = 1 - Math.min(1f, Math.abs(position));
        float max = cardView.getMaxCardElevation();
        float base = max / CardAdapter.MAX_ELEVATION_FACTOR;
        cardView.setCardElevation(base + (max - base) * nearness);
        cardView.setScaleX(1 + 0.1f * nearness);
        cardView.setScaleY(1 + 0.1f * nearness);
    }
}
