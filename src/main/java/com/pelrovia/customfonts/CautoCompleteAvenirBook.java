/*
 * Auto-complete text field that applies fonts/AvenirBook.ttf from the app assets as its normal
 * typeface in every constructor, so XML-inflated and code-created instances match.
 */
package com.pelrovia.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class CautoCompleteAvenirBook extends AppCompatAutoCompleteTextView {

    public CautoCompleteAvenirBook(Context context) {
        super(context);
        setFont();
    }

    public CautoCompleteAvenirBook(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public CautoCompleteAvenirBook(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont();
    }

    private void setFont() {

        // A new Typeface is loaded from assets for each instance, and a missing asset file makes
        // createFromAsset throw.
        Typeface customfonts = Typeface.createFromAsset(getContext().getAssets(), "fonts/AvenirBook.ttf");
        setTypeface(customfonts, Typeface.NORMAL);
    }

}
