// Stand-in for AwesomeDialog (com.awesomedialog.blennersilva): an information / confirmation dialog
// with a second message line and a positive and a negative button.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;
import android.widget.LinearLayout;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

public class AwesomeInfoDialog extends AwesomeDialogBase<AwesomeInfoDialog> {

    private String message2;
    private String positiveText;
    private int positiveColorRes;
    private int positiveTextColorRes;
    private Closure positiveClick;
    private String negativeText;
    private int negativeColorRes;
    private int negativeTextColorRes;
    private Closure negativeClick;

    public AwesomeInfoDialog(Context context) {
        super(context);
    }

    public AwesomeInfoDialog setTitle(int titleRes) {
        return setTitle(context.getString(titleRes));
    }

    public AwesomeInfoDialog setMessage2(String message2) {
        this.message2 = message2;
        return this;
    }

    public AwesomeInfoDialog setPositiveButtonText(String text) {
        this.positiveText = text;
        return this;
    }

    public AwesomeInfoDialog setPositiveButtonbackgroundColor(int colorRes) {
        this.positiveColorRes = colorRes;
        return this;
    }

    public AwesomeInfoDialog setPositiveButtonTextColor(int colorRes) {
        this.positiveTextColorRes = colorRes;
        return this;
    }

    public AwesomeInfoDialog setPositiveButtonClick(Closure click) {
        this.positiveClick = click;
        return this;
    }

    public AwesomeInfoDialog setNegativeButtonText(String text) {
        this.negativeText = text;
        return this;
    }

    public AwesomeInfoDialog setNegativeButtonbackgroundColor(int colorRes) {
        this.negativeColorRes = colorRes;
        return this;
    }

    public AwesomeInfoDialog setNegativeButtonTextColor(int colorRes) {
        this.negativeTextColorRes = colorRes;
        return this;
    }

    public AwesomeInfoDialog setNegativeButtonClick(Closure click) {
        this.negativeClick = click;
        return this;
    }

    @Override
    protected void addExtraText(LinearLayout root) {
        addText(root, message2, 15, false);
    }

    @Override
    protected void addButtons(LinearLayout row) {
        addButton(row, negativeText, negativeColorRes, negativeTextColorRes, negativeClick);
        addButton(row, positiveText, positiveColorRes, positiveTextColorRes, positiveClick);
    }
}
