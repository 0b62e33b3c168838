/*
 * Looks up the status of one transaction by either its transaction number or the customer's mobile
 * number, never both. The button handler checks that exactly one field is filled, then runs the
 * status request when online. On status code "0" it clears the inputs and opens
 * TransactionStatusReport. The activity_name extra from the launching intent is kept in pageback
 * and passed along, so the back path can return to whichever screen started this flow.
 */
package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvalia.AsyncLib.AsynctaskTrnStatus;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.TrnReportStatusGeSe;
import com.norvalia.InterfaceLib.TrnStatusCallback;
import com.crashlytics.android.Crashlytics;
import com.pelrovia.CrashingReport.ExceptionHandler;

import java.util.ArrayList;

public class TransactionStatus extends BaseActivity {

    EditText trnno, custmob;
    Button trnstatus_btn;
    String pageback;
    Intent pagetype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transactionstatus);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(TransactionStatus.this));
        }

        updateToolbarTitle(getResources().getString(R.string.trnstatus));

        pagetype = getIntent();
        // Must be present: onBackPressed calls equals on it, so a launch without activity_name
        // would throw there.
        pageback = pagetype.getStringExtra("activity_name");

        ImageView btnback = (ImageView) findViewById(R.id.back);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        trnno = (EditText) findViewById(R.id.trnno);
        custmob = (EditText) findViewById(R.id.trn_custMob);
        trnstatus_btn = (Button) findViewById(R.id.btn_trnstatus);

        trnstatus_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                String transactionNo = trnno.getText().toString();
                String customerMob = custmob.getText().toString();


                // Exactly one of the two fields must be non-empty: both filled shows plsenterone
                // and both empty shows plsenteranyone. Whitespace counts as input, since the
                // lengths are not trimmed.
                if (transactionNo.length() > 0 && customerMob.length() > 0) {
                    toastValidationMessage(TransactionStatus.this, getResources().getString(R.string.plsenterone), R.drawable.error);

                } else if (transactionNo.length() == 0 && customerMob.length() == 0) {
                    toastValidationMessage(TransactionStatus.this, getResources().getString(R.string.plsenteranyone), R.drawable.error);

                } else {

                    try {
                        if (isInternetConnected(TransactionStatus.this)) {
                            // The fields are read again for the request parameters; they still
                            // hold the text just checked.
                            new AsynctaskTrnStatus(TransactionStatus.this, new TrnStatusCallback() {
                                @Override
                                public void run(ArrayList<TrnReportStatusGeSe> trnreportArray) {
                                    if (ResponseString.getStcode().equals("0")) {
                                        // Inputs are cleared and the keyboard closed only on
                                        // success; on failure the user's entry stays for
                                        // correction.
                                        trnno.setText("");
                                        custmob.setText("");

                                        closeKeyboard(TransactionStatus.this);

                                        Intent _intent = new Intent(TransactionStatus.this, TransactionStatusReport.class);
                                        // pageback is forwarded so TransactionStatusReport can
                                        // hand it back when it returns here.
                                        _intent.putExtra("activity_name", pageback);
                                        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                        startActivity(_intent);
                                        finish();
                                    } else {
                                        toastValidationMessage(TransactionStatus.this, getResources().getString(R.string.trnnotfound), R.drawable.error);
                                    }
                                }
                            }, trnno.getText().toString(), custmob.getText().toString(), "TRNNO", "TRNDATE", "CUSTOMERMOBILE", "AMOUNT", "STATUSTEXT", "SERVICENAME",
                                    "SERVICEID", "SERVICETYPE", "OPRID").onPreExecute("GetTransactionStatus");

                        } else {
                            toastValidationMessage(TransactionStatus.this, getResources().getString(R.string.checkinternet), R.drawable.error);

                        }

                    } catch (Exception ex) {
                        // Setup failures are printed and also sent to the crash reporter; the user
                        // sees no message.
                        ex.printStackTrace();
                        Crashlytics.logException(ex);
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A "Homepage" origin returns with backpage "home" and any other value returns with
        // "report". Both branches clear the stack above HomePage and finish this screen.
        if (pageback.equals("Homepage")) {
            Intent intent = new Intent(TransactionStatus.this, HomePage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("backpage", "home");
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            finish();
        } else {
            Intent intent = new Intent(TransactionStatus.this, HomePage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("backpage", "report");
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            finish();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();

        // Closes any base-class progress dialog left open by the request when the screen is
        // paused.
        closeProgressDialog();

    }

}
