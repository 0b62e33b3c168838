package com.prinefen.MTCardsClass;

import androidx.cardview.widget.CardView;

public interface CardAdapter {

    /**
     * You should make sure the base elevation across all your cards
     * remains the same. A good way to achive that is to use the same backgound
     * for all cards.
     */
    float getBaseElevation();

    /**
     * Returns null when no view exists at that position yet or when its view has been destroyed.
     */
    CardView getCardViewAt(int position);

    int getCount();

    /**
     * Multiplier applied to the base elevation to get each card's maximum elevation. For example,
     * a base of 2 gives a maximum of 16.
     */
    final int MAX_ELEVATION_FACTOR = 8;
}
