/*
 * Text view that loads fonts/AvenirLight.ttf from the app assets in every constructor and sets it
 * as the normal typeface.
 */
package com.pelrovia.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CetAvenirLight extends AppCompatTextView {

    public CetAvenirLight(Context context) {
        super(context);
        setFont();
    }

    public CetAvenirLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public CetAvenirLight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont();
    }

    private void setFont() {

        // The asset is read once per instance, and a missing font file makes createFromAsset
        // throw.
        Typeface customfonts = Typeface.createFromAsset(getContext().getAssets(), "fonts/AvenirLight.ttf");
        setTypeface(customfonts, Typeface.NORMAL);
    }

}
