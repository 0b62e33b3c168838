/*
 * Contract for a source of card views by position, their count and base elevation.
 */
package com.solritra.finomoneytransfer.FNDMTCardsClass;

import androidx.cardview.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
