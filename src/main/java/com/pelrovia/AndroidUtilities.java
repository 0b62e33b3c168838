/*
 * Keeps a status bar height that callers set and reads the bottom stable inset of a view's window,
 * giving 0 whenever a value isn't available.
 */
package com.pelrovia;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Screen measures used by widget.SizeNotifierRelativeLayout to work out the keyboard height.
 */
public class AndroidUtilities {
    // Set by the screen that hosts the layout; 0 until then.
    public static int statusBarHeight = 0;

    /**
     * Height of the system window inset at the bottom of the given root view (navigation bar),
     * or 0 when it can't be known.
     */
    public static int getViewInset(View view) {
        // View.getRootWindowInsets exists only from API 23, so older devices and a null view
        // report 0.
        if (view == null || Build.VERSION.SDK_INT < 23) {
            return 0;
        }
        WindowInsets insets = view.getRootWindowInsets();
        // The insets are null while the view isn't attached to a window.
        return insets == null ? 0 : insets.getStableInsetBottom();
    }
}
