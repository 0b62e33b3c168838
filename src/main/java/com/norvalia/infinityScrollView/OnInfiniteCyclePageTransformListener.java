/*
 * onPostTransform runs after scale and translation are set, so changes made there override them.
 */
package com.norvalia.infinityScrollView;

import android.view.View;

// Called around the pager's own scale transform of each page (position 0 = centre page).
public interface OnInfiniteCyclePageTransformListener {

    void onPreTransform(View page, float position);

    void onPostTransform(View page, float position);
}
