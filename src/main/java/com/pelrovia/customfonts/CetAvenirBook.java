/*
 * Editable text field that loads fonts/AvenirBook.ttf from the app assets in every constructor and
 * sets it as the normal typeface.
 */
package com.pelrovia.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CetAvenirBook extends AppCompatEditText {

    public CetAvenirBook(Context context) {
        super(context);
        setFont();
    }

    public CetAvenirBook(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public CetAvenirBook(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont();
    }

    private void setFont() {

        // Each instance reads the font from assets again, and createFromAsset throws if the file
        // is absent.
        Typeface customfonts = Typeface.createFromAsset(getContext().getAssets(), "fonts/AvenirBook.ttf");
        setTypeface(customfonts, Typeface.NORMAL);
    }

}
