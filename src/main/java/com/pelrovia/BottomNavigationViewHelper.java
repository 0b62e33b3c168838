/*
 * Stateless utility whose single static call applies two settings to any BottomNavigationView
 * passed in: labelled mode and no horizontal item translation.
 */
package com.pelrovia;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

/**
 * Keeps every bottom tab at the same width with its label shown (no "shifting" tabs).
 */
public class BottomNavigationViewHelper {

    public static void removeShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
