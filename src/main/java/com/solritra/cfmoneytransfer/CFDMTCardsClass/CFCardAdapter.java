/*
 * Supplies card views by position, their count, a base elevation and a shared multiplier constant.
 */
package com.solritra.cfmoneytransfer.CFDMTCardsClass;

import androidx.cardview.widget.CardView;

public interface CFCardAdapter {

    int MAX_ELEVATION_FACTOR 	= 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
