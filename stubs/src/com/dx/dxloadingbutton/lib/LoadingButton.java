// Stand-in for DxLoadingButton (com.dx.dxloadingbutton): a button that shows the state of the work
// it started. While loading it is disabled and reads "…"; success shows a tick, failure a cross;
// cancelLoading and reset bring back the original text.
package com.dx.dxloadingbutton.lib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class LoadingButton extends AppCompatButton {

    private CharSequence idleText;

    public LoadingButton(Context context) {
        super(context);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoading() {
        if (idleText == null) {
            idleText = getText();
        }
        setEnabled(false);
        setText("\u2026");
    }

    public void loadingSuccessful() {
        showResult("\u2714");
    }

    public void loadingFailed() {
        showResult("\u2718");
    }

    public void cancelLoading() {
        reset();
    }

    public void reset() {
        if (idleText != null) {
            setText(idleText);
            idleText = null;
        }
        setEnabled(true);
    }

    private void showResult(CharSequence mark) {
        if (idleText == null) {
            idleText = getText();
        }
        setEnabled(true);
        setText(mark);
    }
}
