// Stand-in for BottomDialogs (com.github.javiersantos.bottomdialogs): a dialog at the bottom of the
// screen with an icon, a title and the caller's own view.
package com.github.javiersantos.bottomdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the whole dialog in code when build() runs: a white, padded column with a header row (a
 * 32 dp square icon if one was set, then a bold 18 sp title if one was set) above the caller's
 * view, in a full-width window pinned to the bottom of the screen. This stub shows no buttons of
 * its own, unlike the library's dialog, which can show positive and negative buttons.
 */
public class BottomDialog {

    private final Dialog dialog;

    private BottomDialog(Builder builder) {
        Activity activity = builder.activity;
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = Math.round(16 * density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackground(new ColorDrawable(0xFFFFFFFF));

        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        if (builder.iconRes != 0) {
            ImageView icon = new ImageView(activity);
            icon.setImageResource(builder.iconRes);
            int size = Math.round(32 * density);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(size, size);
            iconParams.rightMargin = pad / 2;
            header.addView(icon, iconParams);
        }
        if (builder.title != null) {
            TextView title = new TextView(activity);
            title.setText(builder.title);
            title.setTextSize(18);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            header.addView(title);
        }
        root.addView(header);

        if (builder.customView != null) {
            View custom = builder.customView;
            // The callers reuse one view for several dialogs; it can have one parent only.
            if (custom.getParent() instanceof ViewGroup) {
                ((ViewGroup) custom.getParent()).removeView(custom);
            }
            LinearLayout.LayoutParams customParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            customParams.topMargin = pad / 2;
            root.addView(custom, customParams);
        }

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(builder.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {

        private final Activity activity;
        private String title;
        private int iconRes;
        private boolean cancelable = true;
        private View customView;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setIcon(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public BottomDialog build() {
            return new BottomDialog(this);
        }
    }
}
