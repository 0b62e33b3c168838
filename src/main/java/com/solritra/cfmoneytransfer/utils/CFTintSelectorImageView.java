/*
 * Image view that tints itself while touched, giving press feedback without a selector drawable.
 * Touch events switch a color filter on and off and request a redraw after each change, and normal
 * click handling still runs afterwards.
 */
package com.solritra.cfmoneytransfer.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class CFTintSelectorImageView extends AppCompatImageView {
    /**
     * Color.parseColor reads this eight-digit hex form as alpha, red, green and blue; it is parsed
     * once, when the class loads.
     */
    private static final int TINT_SELECTOR_COLOR = Color
            .parseColor("#506DD3CE");

    public CFTintSelectorImageView(Context context) {
        super(context);
        // Every constructor makes the view clickable. A view that is not clickable returns false
        // from the down event and then gets no move or up events, so the tint would never be
        // cleared.
        this.setClickable(true);
    }

    public CFTintSelectorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setClickable(true);
    }

    public CFTintSelectorImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move draw the tint over the image with SRC_OVER. Up, cancel and every other
        // action clear it, so a gesture that ends through cancel also removes the tint.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                this.setColorFilter(TINT_SELECTOR_COLOR, PorterDuff.Mode.SRC_OVER);
                this.postInvalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            default:
                this.clearColorFilter();
                this.postInvalidate();
                break;
        }
        // The parent handler's result is returned, so click listeners and pressed state behave as
        // they would for a plain clickable image.
        return super.onTouchEvent(event);
    }

}
