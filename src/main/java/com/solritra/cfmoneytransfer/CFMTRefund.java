/*
 * Screen that collects a date range and optional sender and recipient mobile numbers, asks a SOAP
 * service for a transaction report, and turns the JSON inside the reply into CFMTReportGeSe
 * records. onCreate wires the two date pickers and the submit button. The pickers write the chosen
 * dates into static int fields, and getReports reads those same fields when it builds the request.
 * The network callback fills the static refundArray and only then starts CFMRefundActivity and
 * finishes this screen, so the list is complete before the next screen opens.
 */
package com.solritra.cfmoneytransfer;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.sRequestClass;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.crashlytics.android.Crashlytics;
import com.solritra.cfmoneytransfer.Beans.CFMTReportGeSe;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reuses the layout of the report-input screen and hides its account-number field and status
 * spinner, leaving only dates and mobile numbers editable.
 */
public class CFMTRefund extends CFBasePage {
    private EditText editSenderMob, editRecepientMob;
    EditText txtaccountno;
    TextView txtFromDate;
    Spinner sp_status;
    Button mtsubmit;
    Calendar cal;
    BasePage baseP;

    /**
     * Replaced with a new empty list whenever a reply parses as far as STCODE. It is only filled
     * when STCODE is 0, so after an error code it is left empty.
     */
    public static ArrayList<CFMTReportGeSe> refundArray;

    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;

    /**
     * Static, so these views are reachable from the picker callbacks and stay referenced beyond a
     * single instance of this screen.
     */
    static TextView dateFromEdit, dateToEdit;

    /**
     * Months are kept 1-based (1 to 12), while Calendar and DatePickerDialog use 0-based months.
     * That is why +1 is added on read and 1 is subtracted when a dialog is opened: January comes
     * in as 0, is stored as 1 and is handed back to the picker as 0.
     */
    private static int toyear, tomonth, today, fromyear, frommonth, fromday;

    /**
     * Formatted day/month/year with no zero padding, so day 5 of month 3 gives "5/3/" followed by
     * the year.
     */
    String currentdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cf_mtreportinput);

        dateFromEdit = (TextView) findViewById(R.id.fromDate);
        dateToEdit = (TextView) findViewById(R.id.toDate);
        sp_status = (Spinner) findViewById(R.id.mtStatus);
        editRecepientMob = (EditText) findViewById(R.id.recepientMob);
        editSenderMob = (EditText) findViewById(R.id.senderMob);
        mtsubmit = (Button) findViewById(R.id.btSubmit);
        txtaccountno = (EditText) findViewById(R.id.accountno);
        // Both views stay in the layout because getReports still reads them, even though the user
        // cannot see or change them here.
        txtaccountno.setVisibility(View.GONE);
        sp_status.setVisibility(View.GONE);

        // Both the from and to dates start at today. Submitting without touching a picker
        // therefore asks for a single-day range.
        cal = Calendar.getInstance();
        fromyear = cal.get(Calendar.YEAR);
        frommonth = cal.get(Calendar.MONTH) + 1;
        fromday = cal.get(Calendar.DAY_OF_MONTH);
        toyear = fromyear;
        tomonth = frommonth;
        today = fromday;
        baseP = new BasePage();

        currentdate = fromday + "/" + frommonth + "/" + fromyear;

        dateFromEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Each click builds a new dialog seeded from the stored fields, so reopening it
                // shows the last date picked rather than today.
                fromDatePickerDialog = new DatePickerDialog(CFMTRefund.this, new DatePickerDialog.OnDateSetListener() {


                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {


                        fromday = dayOfMonth;
                        frommonth = monthOfYear + 1;
                        fromyear = year;

                        // The trailing space only affects the label. getReports rebuilds its date
                        // strings from the int fields, not from this text.
                        dateFromEdit.setText(fromday + "/"
                                + frommonth + "/"
                                + fromyear + " ");
                    }
                }, fromyear, frommonth - 1, fromday);
                fromDatePickerDialog.show();
            }
        });


        dateToEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Same pattern as the from-date picker, but writing to the to-date fields.
                toDatePickerDialog = new DatePickerDialog(CFMTRefund.this, new DatePickerDialog.OnDateSetListener() {


                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {


                        today = dayOfMonth;
                        tomonth = monthOfYear + 1;
                        toyear = year;

                        dateToEdit.setText(today + "/"
                                + tomonth + "/"
                                + toyear + " ");

                    }
                }, toyear, tomonth - 1, today);
                toDatePickerDialog.show();
            }
        });


        mtsubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getReports();

            }
        });


    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller even when the user leaves without submitting.
        setResult(RESULT_OK);
        this.finish();
    }

    /**
     * Validates the input, sends the report request, and on success stores the rows and moves to
     * the refund screen. Each failure path either toasts, shows an error dialog, or logs, and in
     * every case the user stays on this screen.
     */
    private void getReports() {
        String FMDate = fromday + "/" + frommonth + "/" + fromyear;
        String TMDate = today + "/" + tomonth + "/" + toyear;
        // The selected position is read from the hidden spinner; the request below passes its own
        // fixed value in that slot.
        int selectedStatus = sp_status.getSelectedItemPosition();
        String SENDER_MOB = editSenderMob.getText().toString();
        String REC_MOB = editRecepientMob.getText().toString();
        String ACCOUNTNO = "";
        if (txtaccountno.getText().toString().length() > 0) {
            ACCOUNTNO = txtaccountno.getText().toString();
        }

        // An empty number means no filter. A non-empty one must be exactly 10 characters long;
        // only the length is checked here, not whether the characters are digits.
        if (!SENDER_MOB.isEmpty()) {
            if (SENDER_MOB.length() != 10) {
                BasePage.toastValidationMessage(CFMTRefund.this, "Please Enter 10 Digit Sender Mobile No", R.drawable.error);
                return;
            }
        }
        if (!REC_MOB.isEmpty()) {
            if (REC_MOB.length() != 10) {
                BasePage.toastValidationMessage(CFMTRefund.this, "Please Enter 10 Digit Recepient Mobile No", R.drawable.error);
                return;
            }
        }

        // Nothing is sent unless BasePage.validateDate accepts both dates in its
        // "validatebothFromToDate" mode; any message for a rejected range comes from that method.
        if (baseP.validateDate(CFMTRefund.this, frommonth, fromyear, fromday, tomonth, toyear, today, "validatebothFromToDate")) {
            try {

                if (BasePage.isInternetConnected(this)) { // check internet connection

                    // Argument order matters: the recipient number comes before the sender number.
                    // The two trailing empty strings are sent as given.
                    String service = sRequestClass.getFIOMTReport("CFBPTRP", FMDate, TMDate, -2, REC_MOB, SENDER_MOB, "", "");
                    // Wraps the service string in a SOAP envelope for the CFBP_TransactionReport
                    // operation.
                    String postData = new BasePage().soapRequestdata(service, "CFBP_TransactionReport");
                    // The progress dialog is shown just before the post, and both onResponse and
                    // onError close it first.
                    BasePage.showProgressDialog(CFMTRefund.this);
                    // Posts the raw envelope bytes with the SOAP 1.2 content type; the tag lets
                    // AndroidNetworking cancel this request by name.
                    AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                            .setContentType("application/soap+xml")
                            .addByteBody(postData.getBytes())
                            .setTag("CFBP_TransactionReport")
                            .setPriority(Priority.HIGH)
                            .build()
                            .getAsString(new StringRequestListener() {
                                @Override
                                public void onResponse(String response) {
                                    BasePage.closeProgressDialog();
                                    // An empty body gets no message and no navigation; only the
                                    // progress dialog is closed.
                                    if (!response.isEmpty()) {
                                        try {
                                            // Strips the XML wrapper by keeping everything from
                                            // the first "{" to the last "}" inclusive; for
                                            // "<r>{"MRRESP":{…}}</r>" only the braces part
                                            // remains. With no brace, indexOf returns -1,
                                            // substring throws, and the catch below shows the
                                            // common error dialog.
                                            String result = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                            JSONObject jobj1 = new JSONObject(result);
                                            JSONObject mrObjectResp = jobj1.getJSONObject("MRRESP");
                                            int stcode = mrObjectResp.getInt("STCODE");

                                            refundArray = new ArrayList<CFMTReportGeSe>();

                                            BasePage.closeProgressDialog();
                                            Log.d("", "STCODE : " + stcode);
                                            // STCODE 0 is the only code treated as success; any
                                            // other value goes to the error branch with STMSG as
                                            // its text.
                                            if (stcode == 0) {

                                                // STMSG comes as an array when there are several
                                                // rows and as a single object when there is one;
                                                // both cases are mapped with the same keys. If it is
                                                // neither, the list stays empty and the refund
                                                // screen is still opened.
                                                if (mrObjectResp.get("STMSG") instanceof JSONArray) {

                                                    JSONArray mrObject = mrObjectResp.getJSONArray("STMSG");
                                                    for (int i = 0; i < mrObject.length(); i++) {

                                                        JSONObject j = mrObject.getJSONObject(i);
                                                        CFMTReportGeSe reportGeSe = new CFMTReportGeSe();
                                                        reportGeSe.setTransactionID(j.getString("TID"));
                                                        reportGeSe.setTransactionDate(j.getString("TD"));
                                                        reportGeSe.setCustomerName(j.getString("CN"));
                                                        reportGeSe.setCustomerMobileNo(j.getString("CM"));
                                                        reportGeSe.setRecipientName(j.getString("RN"));
                                                        reportGeSe.setRecipientMobileNo(j.getString("RM"));
                                                        reportGeSe.setBankName(j.getString("BN"));
                                                        reportGeSe.setAccountNo(j.getString("AC"));
                                                        reportGeSe.setAmount(j.getString("AMT"));
                                                        reportGeSe.setBankRefNo(j.getString("UTR"));
                                                        reportGeSe.setTransactionFee(j.getString("FEE"));
                                                        reportGeSe.setChannel(j.getString("CH"));
                                                        reportGeSe.setStatusMsg(j.getString("ST"));
                                                        reportGeSe.setStatus(j.getString("STC"));
                                                        reportGeSe.setRemarks(j.getString("REM"));
                                                        // Each getString and the getLong on RNO throw if a
                                                        // key is missing, and getLong also throws on a
                                                        // non-numeric value. One bad row sends the whole
                                                        // reply to the catch, so no navigation happens even
                                                        // if earlier rows parsed.
                                                        reportGeSe.setRecipientNo(j.getLong("RNO"));
                                                        refundArray.add(reportGeSe);

                                                    }
                                                } else if (mrObjectResp.get("STMSG") instanceof JSONObject) {

                                                    JSONObject j = mrObjectResp.getJSONObject("STMSG");
                                                    CFMTReportGeSe reportGeSe = new CFMTReportGeSe();
                                                    reportGeSe.setTransactionID(j.getString("TID"));
                                                    reportGeSe.setTransactionDate(j.getString("TD"));
                                                    reportGeSe.setCustomerName(j.getString("CN"));
                                                    reportGeSe.setCustomerMobileNo(j.getString("CM"));
                                                    reportGeSe.setRecipientName(j.getString("RN"));
                                                    reportGeSe.setRecipientMobileNo(j.getString("RM"));
                                                    reportGeSe.setBankName(j.getString("BN"));
                                                    reportGeSe.setAccountNo(j.getString("AC"));
                                                    reportGeSe.setAmount(j.getString("AMT"));
                                                    reportGeSe.setBankRefNo(j.getString("UTR"));
                                                    reportGeSe.setTransactionFee(j.getString("FEE"));
                                                    reportGeSe.setChannel(j.getString("CH"));
                                                    reportGeSe.setStatusMsg(j.getString("ST"));
                                                    reportGeSe.setStatus(j.getString("STC"));
                                                    reportGeSe.setRemarks(j.getString("REM"));
                                                    reportGeSe.setRecipientNo(j.getLong("RNO"));
                                                    refundArray.add(reportGeSe);

                                                }

                                                // Finishing after starting the next screen removes
                                                // this one from the back stack, so back from the
                                                // refund screen does not return here.
                                                Intent in = new Intent(CFMTRefund.this, CFMRefundActivity.class);
                                                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                                startActivity(in);
                                                finish();

                                            } else {
                                                // In this branch STMSG is read as plain text; if the
                                                // server sends an object here instead, the catch
                                                // shows the common error.
                                                String errorMsg = mrObjectResp.getString("STMSG");
                                                new CFBasePage().showErrorDialog(CFMTRefund.this, errorMsg);

                                            }
                                        } catch (Exception e) {
                                            // Any parse or mapping failure ends here, and the user
                                            // sees only the generic message, not the server text.
                                            e.printStackTrace();
                                            new CFBasePage().showErrorDialog(CFMTRefund.this, getResources().getString(R.string.common_error));

                                        }
                                    }
                                }

                                @Override
                                public void onError(ANError error) {
                                    BasePage.closeProgressDialog();
                                    if (error.getErrorCode() != 0) {
                                        // received error from server
                                        Log.d("RefundLog", "onError errorCode : " + error.getErrorCode());
                                        Log.d("RefundLog", "onError errorBody : " + error.getErrorBody());
                                        Log.d("RefundLog", "onError errorDetail : " + error.getErrorDetail());
                                    } else {
                                        // connectionError, parseError, requestCancelledError
                                        Log.d("RefundLog", "onError errorDetail : " + error.getErrorDetail());
                                    }

                                    // Whatever the error code, the user gets the same generic
                                    // dialog; the details go only to the log.
                                    new CFBasePage().showErrorDialog(CFMTRefund.this, getResources().getString(R.string.common_error));
                                }
                            });

                } else {
                    BasePage.closeProgressDialog();
                    // Without a connection, no request is built or sent and the user is told by
                    // toast.
                    BasePage.toastValidationMessage(CFMTRefund.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                }
            } catch (Exception e) {
                // Failures while building or sending the request are logged locally and to
                // Crashlytics, and the user sees no message.
                BasePage.closeProgressDialog();
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

    }


}
