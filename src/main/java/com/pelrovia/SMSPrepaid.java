/*
 * Recharge form whose operator spinner is filled from OperatorList through three hooks: serviceId,
 * iconPrefix and titleId. Subclasses override these, and onCreate calls them before building the
 * form. On send the checks run in order (operator, number, amount, PIN) and stop at the first
 * failure. The chosen operator's SMS code then leads the command sent through
 * SMSCommonActivity.sendSMS.
 */
package com.pelrovia;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvalia.BeansLib.OperatorListGeSe;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.SPAdapterRecharge;

import java.util.ArrayList;

/**
 * Prepaid recharge in SMS mode: "SMSCODE number amount pin", where SMSCODE is the operator's code
 * from the operator list saved at the last login. SMSPostpaid and SMSDTH differ only in the service
 * and the title.
 */
public class SMSPrepaid extends AppCompatActivity {
    /**
     * Loaded once in onCreate and indexed by the spinner's selected position. SPAdapterRecharge is
     * given this same list, so spinner rows and list entries share one order.
     */
    ArrayList<OperatorListGeSe> operators;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_recharge);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        ((TextView) findViewById(R.id.sms_title)).setText(getResources().getString(titleId()));

        // BaseActivity is built only for its OperatorList helper, which reads the local database.
        operators = new BaseActivity().OperatorList(this, getResources().getString(serviceId()), iconPrefix(), "");
        // The spinner and the text fields are final locals, captured by the send listener below.
        final Spinner operator = (Spinner) findViewById(R.id.sms_operator);
        operator.setAdapter(new SPAdapterRecharge(this, R.layout.rpa_spinner_item_row, operators, iconPrefix()));
        final EditText number = (EditText) findViewById(R.id.sms_number);
        final EditText amount = (EditText) findViewById(R.id.sms_amount);
        final EditText pin = (EditText) findViewById(R.id.sms_pin);

        ((Button) findViewById(R.id.sms_send)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list or no selection puts the error on the title view, since a Spinner
                // has no setError. Focus is not moved.
                if (operators.isEmpty() || operator.getSelectedItemPosition() < 0) {
                    ((TextView) findViewById(R.id.sms_title)).setError(getResources().getString(R.string.plsselectoperatoroption));
                    return;
                }
                // Number and amount are checked only for being non-blank after trimming, not for
                // format or range.
                if (number.getText().toString().trim().isEmpty()) {
                    number.setError(getResources().getString(R.string.plsentermobileno));
                    number.requestFocus();
                    return;
                }
                if (amount.getText().toString().trim().isEmpty()) {
                    amount.setError(getResources().getString(R.string.plsenteramnt));
                    amount.requestFocus();
                    return;
                }
                if (SMSCommonActivity.pinValid(SMSPrepaid.this, pin)) {
                    // The operator check above guarantees a position inside the list. With code
                    // "AT", number 9876543210, amount 50 and PIN 1234, the message is "AT
                    // 9876543210 50 1234".
                    String code = operators.get(operator.getSelectedItemPosition()).getSMSCode();
                    SMSCommonActivity.sendSMS(SMSPrepaid.this, code + " " + number.getText().toString().trim()
                            + " " + amount.getText().toString().trim() + " " + pin.getText().toString());
                }
            }
        });
    }

    /**
     * String resource whose text is passed to OperatorList as the service; each subclass returns
     * its own.
     */
    int serviceId() {
        return R.string.prepaidserviceid;
    }

    // The operator list and its icons: "pr" prepaid, "po" postpaid, "d" DTH.
    String iconPrefix() {
        return "pr";
    }

    /**
     * String resource for the title text set in onCreate.
     */
    int titleId() {
        return R.string.lbl_prepaidrecharge;
    }

    @Override
    public void onBackPressed() {
        SMSCommonActivity.backToMenu(this);
    }
}
