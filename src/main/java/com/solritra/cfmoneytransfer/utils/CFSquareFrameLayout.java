/*
 * Keeps a FrameLayout square by using the smaller of the two offered sizes for both sides. The
 * chosen measure spec is reused on both axes, so the children are laid out inside that square.
 */
package com.solritra.cfmoneytransfer.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A simple FrameLayout that forces itself to remain square (size given by
 * smallest dimension)
 */
public class CFSquareFrameLayout extends FrameLayout {

    public CFSquareFrameLayout(Context context) {
        super(context);
    }

    public CFSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CFSquareFrameLayout(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Sizes come from MeasureSpec.getSize whatever the mode. For example, 300 wide and 500
        // high makes the width spec win, so both sides become 300. Equal sizes take the else
        // branch with the same result. super.onMeasure then measures the children and sets the
        // final measured size from that same spec, replacing the values set just above.
        if (width < height) {
            this.setMeasuredDimension(width, width);
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            this.setMeasuredDimension(height, height);
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        }
    }
}
