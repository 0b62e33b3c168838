// Stand-in for AwesomeDialog (com.awesomedialog.blennersilva): an error dialog with one button.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;
import android.widget.LinearLayout;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

public class AwesomeErrorDialog extends AwesomeDialogBase<AwesomeErrorDialog> {

    private String buttonText;
    private int buttonColorRes;
    private Closure buttonClick;

    public AwesomeErrorDialog(Context context) {
        super(context);
    }

    public AwesomeErrorDialog setButtonText(String text) {
        this.buttonText = text;
        return this;
    }

    public AwesomeErrorDialog setButtonBackgroundColor(int colorRes) {
        this.buttonColorRes = colorRes;
        return this;
    }

    public AwesomeErrorDialog setErrorButtonClick(Closure click) {
        this.buttonClick = click;
        return this;
    }

    @Override
    protected void addButtons(LinearLayout row) {
        addButton(row, buttonText, buttonColorRes, android.R.color.white, buttonClick);
    }
}
