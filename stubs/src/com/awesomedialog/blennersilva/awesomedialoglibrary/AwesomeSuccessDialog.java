// Stand-in for AwesomeDialog (com.awesomedialog.blennersilva): a success dialog with one button.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;
import android.widget.LinearLayout;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

public class AwesomeSuccessDialog extends AwesomeDialogBase<AwesomeSuccessDialog> {

    private String positiveText;
    private int positiveColorRes;
    private int positiveTextColorRes;
    private Closure positiveClick;

    public AwesomeSuccessDialog(Context context) {
        super(context);
    }

    public AwesomeSuccessDialog setPositiveButtonText(String text) {
        this.positiveText = text;
        return this;
    }

    public AwesomeSuccessDialog setPositiveButtonbackgroundColor(int colorRes) {
        this.positiveColorRes = colorRes;
        return this;
    }

    public AwesomeSuccessDialog setPositiveButtonTextColor(int colorRes) {
        this.positiveTextColorRes = colorRes;
        return this;
    }

    public AwesomeSuccessDialog setPositiveButtonClick(Closure click) {
        this.positiveClick = click;
        return this;
    }

    @Override
    protected void addButtons(LinearLayout row) {
        addButton(row, positiveText, positiveColorRes, positiveTextColorRes, positiveClick);
    }
}
