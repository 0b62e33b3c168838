/*
 * Configures status-bar appearance for an Activity. On API 35 and above, applySystemBarPadding
 * pads the content view by the system-bar insets plus a small top offset from getActionBarHeight,
 * consumes those insets and tints the content background. On every API level it then sets the
 * status bar colour. setSystemBarColors separately sets both bar colours and light-status-bar
 * icons.
 */
package com.norvalia;

import android.app.Activity;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class SystemBarUtils {

    /**
     * Apply status bar color and, on API 35+, system bar padding to the content view.
     */
    public static void applySystemBarPadding(Activity activity) {
        if (Build.VERSION.SDK_INT >= 35) { // Android 15+ (API 35)
            // Edge-to-edge, apply insets to main content view
            View content = activity.findViewById(android.R.id.content);
            // Runs on every insets dispatch, such as after rotation, so the padding is recomputed
            // each time; returning CONSUMED stops child views from applying the same insets again.
            ViewCompat.setOnApplyWindowInsetsListener(content, new androidx.core.view.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    Insets sysInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                    int actionBarHeight = getActionBarHeight(activity);

                    // Add action bar offset to the status bar inset for top padding
                    int topPadding = sysInsets.top + actionBarHeight;

                    // Example: a top inset of 24 px plus a 3 px offset gives 27 px of top padding;
                    // left, right and bottom take the raw inset values.
                    ViewCompat.setPaddingRelative(
                            v,
                            sysInsets.left,
                            topPadding,
                            sysInsets.right,
                            sysInsets.bottom
                    );

                    return WindowInsetsCompat.CONSUMED;
                }
            });
            activity.findViewById(android.R.id.content).setBackgroundColor(activity.getColor(R.color.statusBarColorOPC));
        }
        // Applied on every API level, after the inset listener is installed on API 35 and above.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.statusBarColor));
    }

    /**
     * Set system bar colors.
     */
    private static void setSystemBarColors(Activity activity) {
        // The translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added so the
        // window paints the bar colours set below. setSystemUiVisibility replaces all existing
        // visibility flags rather than adding to them.
        Window window = activity.getWindow();

        // Remove translucency
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Set colors
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.statusBarColor));
        window.setNavigationBarColor(ContextCompat.getColor(activity, R.color.black));

        // Dark status bar icons
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Returns the pixel size of 1 dp when the theme resolves actionBarSize and 0 otherwise; the
     * resolved value in tv is not read.
     */
    private static int getActionBarHeight(Activity activity) {
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = SystemBarUtils.dpToPx(activity, 1);
        }
        return actionBarHeight;
    }

    /**
     * Multiplies dp by the display density and rounds to the nearest pixel: 1 dp at a density of
     * 2.75 gives round(2.75) = 3 px.
     */
    public static int dpToPx(Activity activity, float dp) {
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                activity.getResources().getDisplayMetrics()
        ));
    }
}
