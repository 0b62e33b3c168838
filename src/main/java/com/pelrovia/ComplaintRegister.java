/*
 * The submit handler checks, in order, that the details are not blank, that the SMS PIN is correct
 * when one is required, and that the device is online. Only then does it start AsyncTaskCommon
 * with the selected type label and the trimmed details. The callback's result decides between
 * success ("0") and failure, while the message in both branches is read from ResponseString.
 * Success shows a dialog whose OK button resets the form; failure shows a toast and keeps the
 * input.
 */
package com.pelrovia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.crashlytics.android.Crashlytics;
import com.norvalia.AsyncLib.AsyncTaskCommon;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.InterfaceLib.callback;
import com.pelrovia.CrashingReport.ExceptionHandler;

/**
 * Registers a complaint (ComplaintRegister, CMPREG) with a type and a description; the server's
 * message (with the complaint id) is shown in a dialog.
 */
public class ComplaintRegister extends BaseActivity {
    // The complaint types offered; the chosen label is sent as CTYPE.
    static final String[] complaintTypes = {"Recharge", "Balance / Topup", "Money Transfer", "AePS", "Other"};

    Spinner compSpinner;
    EditText compDetails, ePin;
    Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaintregister);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        updateToolbarTitle(getResources().getString(R.string.txt_complaint));
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        compSpinner = (Spinner) findViewById(R.id.compspinner);
        compDetails = (EditText) findViewById(R.id.compdtls);
        ePin = (EditText) findViewById(R.id.ePin);
        submit = (Button) findViewById(R.id.button1);

        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, complaintTypes);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        compSpinner.setAdapter(typeAdapter);

        // The same ResponseString flag gates validation on submit, so a hidden PIN field is never
        // checked.
        ePin.setVisibility(ResponseString.getRequiredSmsPin() ? View.VISIBLE : View.GONE);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String details = compDetails.getText().toString().trim();
                // The text is trimmed first, so text of only spaces counts as empty; the error is
                // shown on the field itself.
                if (details.isEmpty()) {
                    compDetails.setError("Please enter complaint details");
                    compDetails.requestFocus();
                    return;
                }
                // Short-circuits, so checkSMSPin runs only when a PIN is required.
                if (ResponseString.getRequiredSmsPin() && !checkSMSPin(ComplaintRegister.this, ePin.getText().toString())) {
                    BasePage.toastValidationMessage(ComplaintRegister.this, BasePage.ErrorSMSPin, R.drawable.error);
                    ePin.requestFocus();
                    return;
                }
                // Checked after the field rules, so input errors still show when offline.
                if (!isInternetConnected(ComplaintRegister.this)) {
                    BasePage.toastValidationMessage(ComplaintRegister.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                    return;
                }
                try {
                    // The displayed label itself is sent, so renaming an entry in complaintTypes
                    // changes what the request carries.
                    String ctype = compSpinner.getSelectedItem().toString();
                    new AsyncTaskCommon(ComplaintRegister.this, new callback() {
                        @Override
                        public void run(String result) {
                            // Only the exact string "0" counts as success; any other value,
                            // including null, falls through to the toast.
                            if ("0".equals(result)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(ComplaintRegister.this);
                                builder.setTitle(R.string.app_name);
                                builder.setMessage(ResponseString.getStmsg());
                                // The dialog cannot be cancelled, so the form is cleared only
                                // through OK.
                                builder.setCancelable(false);
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        compDetails.setText("");
                                        ePin.setText("");
                                        // Returns the spinner to the first type, "Recharge".
                                        compSpinner.setSelection(0);
                                    }
                                });
                                builder.show();
                            } else {
                                BasePage.toastValidationMessage(ComplaintRegister.this, ResponseString.getStmsg(), R.drawable.error);
                            }
                        }
                    }, ctype, details).onPreExecute("ComplaintRegister");
                } catch (Exception e) {
                    // A failure to start the request is only logged and reported; the user sees no
                    // message.
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any progress dialog still showing when the screen leaves the foreground.
        closeProgressDialog();
    }

    @Override
    public void onBackPressed() {
        finish();
        Intent intent = new Intent(ComplaintRegister.this, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // HomePage receives backpage "home", and CLEAR_TOP reuses an existing HomePage in the
        // task.
        intent.putExtra("backpage", "home");
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
