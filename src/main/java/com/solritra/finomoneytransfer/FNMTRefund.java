/*
 * Shows a form for a date range and optional sender and recipient mobile numbers, then requests a
 * transaction report for them. Date pickers write the chosen day, month and year into static
 * fields, and getReports reads those fields, checks the numbers and dates, and posts a SOAP
 * request whose response carries JSON. On a zero status code the rows are parsed into the public
 * static refundArray, and then FNMRefundActivity is started and this screen finishes. onCreate
 * must run first, since it binds the views and sets the starting dates that getReports reads.
 */
package com.solritra.finomoneytransfer;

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
import com.solritra.finomoneytransfer.Beans.FNMTReportGeSe;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class FNMTRefund extends FNBasePage {
    /**
     * Static, so the date-picker listeners and any later instance write to whichever views the
     * latest onCreate bound.
     */
    static TextView dateFromEdit, dateToEdit;
    Button mtsubmit;
    Spinner sp_status;
    private EditText editRecepientMob, editSenderMob;
    /**
     * Selected dates, with months stored 1-based (January is 1). Being static, they are shared by
     * every instance and are reset to the current day on each onCreate.
     */
    private static int fromyear, fromday, toyear, today, tomonth, frommonth;
    String currentdate;
    TextView txtFromDate;
    BasePage baseP;
    EditText txtaccountno;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    Calendar cal;
    /**
     * Rows from the last report with a zero status code. It is replaced with a new list whenever a
     * response is parsed, and filled before FNMRefundActivity starts.
     */
    public static ArrayList<FNMTReportGeSe> refundArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout is a shared report input form, so the account number field and the status
        // spinner are hidden below and their values are never sent.
        setContentView(R.layout.fino_mtreportinput);
        dateFromEdit = (TextView) this.findViewById(R.id.fromDate);
        dateToEdit = (TextView) this.findViewById(R.id.toDate);
        sp_status = (Spinner) this.findViewById(R.id.mtStatus);
        editRecepientMob = (EditText) this.findViewById(R.id.recepientMob);
        editSenderMob = (EditText) this.findViewById(R.id.senderMob);
        mtsubmit = (Button) this.findViewById(R.id.btSubmit);

        txtaccountno = (EditText) this.findViewById(R.id.accountno);
        txtaccountno.setVisibility(View.GONE);

        sp_status.setVisibility(View.GONE);

        cal = Calendar.getInstance();
        fromyear = cal.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added; March reads as 2 and is stored as 3.
        frommonth = cal.get(Calendar.MONTH) + 1;
        fromday = cal.get(Calendar.DAY_OF_MONTH);
        // The to-date starts equal to the from-date, so a submit without picking any dates asks
        // for the current day only.
        toyear = fromyear;
        tomonth = frommonth;
        today = fromday;
        baseP = new BasePage();

        currentdate = fromday + "/" + frommonth + "/" + fromyear;
        dateFromEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog opens on the stored from-date; frommonth - 1 turns the 1-based month
                // back into the 0-based one DatePickerDialog expects.
                fromDatePickerDialog = new DatePickerDialog(FNMTRefund.this,
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                fromday = dayOfMonth;
                                frommonth = monthOfYear + 1;
                                fromyear = year;
                                // The label gets a trailing space, but getReports builds its
                                // request strings from the int fields, not from this text.
                                dateFromEdit.setText(new StringBuilder().append(fromday).append("/").append(frommonth).append("/").append(fromyear).append(" "));

                            }
                        }, fromyear, frommonth - 1, fromday);
                fromDatePickerDialog.show();
            }
        });
        dateToEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Works the same way as the from-date picker, writing to today, tomonth and
                // toyear.
                toDatePickerDialog = new DatePickerDialog(FNMTRefund.this,
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                today = dayOfMonth;
                                tomonth = monthOfYear + 1;
                                toyear = year;
                                dateToEdit.setText(new StringBuilder().append(today).append("/").append(tomonth).append("/").append(toyear).append(" "));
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
        // Reports RESULT_OK to the caller even when no report was fetched.
        setResult(RESULT_OK);
        this.finish();
    }

    private void getReports() {

        boolean isValid;

        // The dates are unpadded day/month/year; day 5 and month 3 give "5/3/" followed by the
        // four-digit year.
        String dateFrom = fromday + "/" + frommonth + "/" + fromyear;
        String dateTo = today + "/" + tomonth + "/" + toyear;
        sp_status.getSelectedItemPosition();

        String recepientNo = editRecepientMob.getText().toString();
        String senderNo = editSenderMob.getText().toString();

        if(txtaccountno.getText().toString().length()>0)
        {
            txtaccountno.getText().toString();
        }
        // The mobile numbers are optional: an empty field skips the check, and otherwise only the
        // length must be exactly 10. A non-digit entry of that length passes.
        if (!senderNo.isEmpty()) {

            if (senderNo.length() != 10) {

                baseP.toastValidationMessage(FNMTRefund.this, "Please Enter 10 Digit Sender Mobile No", R.drawable.error);
                return;
            }

        }
        if (!recepientNo.isEmpty()) {

            if (recepientNo.length() != 10) {

                baseP.toastValidationMessage(FNMTRefund.this, "Please Enter 10 Digit Recepient Mobile No", R.drawable.error);
                return;
            }

        }
        // The mode string selects a check of both dates in BasePage.validateDate. Only a true
        // result lets the request go out; the method shows no message of its own here.
        isValid = baseP.validateDate(FNMTRefund.this, frommonth, fromyear, fromday, tomonth, toyear, today, "validatebothFromToDate");

        if (isValid) {
            try {
                 if (BasePage.isInternetConnected(this)) {
                    String finomt;
                    // Builds the request text for operation code FNDTRP from the date strings and
                    // mobile numbers, passing -2 and two empty strings as given.
                    finomt = sRequestClass.getFIOMTReport("FNDTRP", dateFrom, dateTo, -2, recepientNo, senderNo, "", "");
                    BasePage obj = new BasePage();
                    // Wraps the request in a SOAP envelope for the FND_TransactionReport operation
                    // before it is posted as bytes.
                    String data = obj.soapRequestdata(finomt, "FND_TransactionReport");
                    // The progress dialog is shown before the post. Every callback path below
                    // closes it again.
                    BasePage.showProgressDialog(FNMTRefund.this);
                    // Posted to DMRService.asmx under the configured base URL, with the SOAP 1.2
                    // content type and the operation name as the request tag.
                    AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                            .setContentType("application/soap+xml")
                            .addByteBody(data.getBytes())
                            .setTag("FND_TransactionReport")
                            .setPriority(Priority.HIGH)
                            .build()
                            .getAsString(new StringRequestListener() {
                                @Override
                                public void onResponse(String response) {
                                    BasePage.closeProgressDialog();
                                    // An empty body shows no error message.
                                    if (!response.isEmpty()) {
                                        try {
                                            // The JSON sits inside the SOAP reply, so the text
                                            // from the first "{" to the last "}" is cut out. With
                                            // no "{", indexOf gives -1, substring throws, and the
                                            // outer catch shows the common error.
                                            int pstartpos = response.indexOf("{");
                                            int pendpos = response.lastIndexOf("}");
                                            String json = response.substring(pstartpos, pendpos + 1);
                                            JSONObject jsonroot = new JSONObject(json);
                                            // Both MRRESP and STCODE must be present, or
                                            // getJSONObject or getInt throws into the outer catch.
                                            JSONObject jsonreport = jsonroot.getJSONObject("MRRESP");
                                            int statusCode = jsonreport.getInt("STCODE");
                                            // A new list is made before the status check, so an
                                            // error response still empties the rows of any earlier
                                            // search.
                                            refundArray = new ArrayList<FNMTReportGeSe>();
                                            JSONObject jsonrows;
                                            BasePage.closeProgressDialog();
                                            Log.d("", "STCODE : " + statusCode);
                                            // Any non-zero code shows the server's STMSG text as
                                            // the error and stops, with no navigation.
                                            if (statusCode != 0) {
                                                FNBasePage obj = new FNBasePage();
                                                obj.showErrorDialog(FNMTRefund.this, jsonreport.getString("STMSG"));
                                                return;
                                            }

                                            // STMSG holds either a list of transactions or a single one
                                            try {
                                                // Any other STMSG type, such as a plain string,
                                                // matches neither branch and leaves the list empty,
                                                // yet the results screen is still opened.
                                                if (jsonreport.get("STMSG") instanceof JSONArray) {

                                                    JSONArray jArrayReports = jsonreport.getJSONArray("STMSG");

                                                    for (int i = 0; i < jArrayReports.length(); i++) {
                                                        jsonrows = jArrayReports.getJSONObject(i);
                                                        FNMTReportGeSe objFNMTReportGeSe = new FNMTReportGeSe();

                                                        // Each key is read with getString, so a missing
                                                        // field throws JSONException into the inner catch.
                                                        // Rows added before the failing one stay in
                                                        // refundArray, but no navigation happens.
                                                        objFNMTReportGeSe.setTransactionID(jsonrows.getString("TID"));
                                                        objFNMTReportGeSe.setTransactionDate(jsonrows.getString("TD"));
                                                        objFNMTReportGeSe.setCustomerName(jsonrows.getString("CN"));
                                                        objFNMTReportGeSe.setCustomerMobileNo(jsonrows.getString("CM"));
                                                        objFNMTReportGeSe.setRecipientName(jsonrows.getString( "RN"));
                                                        objFNMTReportGeSe.setRecipientMobileNo(jsonrows.getString("RM"));
                                                        objFNMTReportGeSe.setBankName(jsonrows.getString("BN"));
                                                        objFNMTReportGeSe.setAccountNo(jsonrows.getString("AC"));
                                                        objFNMTReportGeSe.setAmount(jsonrows.getString("AMT"));
                                                        objFNMTReportGeSe.setBankRefNo(jsonrows.getString("UTR"));
                                                        objFNMTReportGeSe.setTransactionFee(jsonrows.getString("FEE"));
                                                        objFNMTReportGeSe.setChannel(jsonrows.getString("CH"));
                                                        objFNMTReportGeSe.setStatusMsg(jsonrows.getString("ST"));
                                                        objFNMTReportGeSe.setStatus(jsonrows.getString("STC"));
                                                        objFNMTReportGeSe.setRemarks(jsonrows.getString("REM"));
                                                        // RNO is read as a long. org.json also accepts a
                                                        // numeric string here but throws on text that is not
                                                        // a number.
                                                        objFNMTReportGeSe.setRecipientNo(jsonrows.getLong("RNO"));

                                                        refundArray.add(objFNMTReportGeSe);
                                                    }
                                                } else if (jsonreport.get("STMSG") instanceof JSONObject) {

                                                    // The single-object case fills exactly one row,
                                                    // using the same keys as the loop.
                                                    JSONObject jsonrows1 = jsonreport.getJSONObject("STMSG");
                                                    FNMTReportGeSe objFNMTReportGeSe = new FNMTReportGeSe();
                                                    objFNMTReportGeSe.setTransactionID(jsonrows1.getString("TID"));
                                                    objFNMTReportGeSe.setTransactionDate(jsonrows1.getString("TD"));
                                                    objFNMTReportGeSe.setCustomerName(jsonrows1.getString("CN"));
                                                    objFNMTReportGeSe.setCustomerMobileNo(jsonrows1.getString("CM"));
                                                    objFNMTReportGeSe.setRecipientName(jsonrows1.getString("RN"));
                                                    objFNMTReportGeSe.setRecipientMobileNo(jsonrows1.getString("RM"));
                                                    objFNMTReportGeSe.setBankName(jsonrows1.getString("BN"));
                                                    objFNMTReportGeSe.setAccountNo(jsonrows1.getString("AC"));
                                                    objFNMTReportGeSe.setAmount(jsonrows1.getString("AMT"));
                                                    objFNMTReportGeSe.setBankRefNo(jsonrows1.getString("UTR"));
                                                    objFNMTReportGeSe.setTransactionFee(jsonrows1.getString("FEE"));
                                                    objFNMTReportGeSe.setChannel(jsonrows1.getString("CH"));
                                                    objFNMTReportGeSe.setStatusMsg(jsonrows1.getString("ST"));
                                                    objFNMTReportGeSe.setStatus(jsonrows1.getString("STC"));
                                                    objFNMTReportGeSe.setRemarks(jsonrows1.getString("REM"));
                                                    objFNMTReportGeSe.setRecipientNo(jsonrows1.getLong("RNO"));

                                                    refundArray.add(objFNMTReportGeSe);

                                                }
                                                // Navigation happens only after parsing succeeds, so
                                                // the results screen never starts on a half-parsed
                                                // list.
                                                Intent in = new Intent(FNMTRefund.this, FNMRefundActivity.class);
                                                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                                startActivity(in);
                                                // Finishing removes this form from the back stack,
                                                // so Back from the results does not return here.
                                                finish();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                FNBasePage obj = new FNBasePage();
                                                obj.showErrorDialog(FNMTRefund.this, getResources().getString(R.string.common_error));
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            FNBasePage obj = new FNBasePage();
                                            obj.showErrorDialog(FNMTRefund.this, getResources().getString(R.string.common_error));
                                        }

                                    }
                                }

                                @Override
                                public void onError(ANError error) {
                                    BasePage.closeProgressDialog();
                                    // Error code 0 means no HTTP status was received, such as a
                                    // connection failure. Either way, the user sees the same
                                    // common error.
                                    if (error.getErrorCode() != 0) {
                                        // received error from server
                                        Log.d("Halvard", "onError errorCode : " + error.getErrorCode());
                                        Log.d("Halvard", "onError errorBody : " + error.getErrorBody());
                                        Log.d("Halvard", "onError errorDetail : " + error.getErrorDetail());
                                    } else {
                                        Log.d("Halvard", "onError errorDetail : " + error.getErrorDetail());
                                    }
                                    // Every network failure, whatever its code, ends in the same
                                    // generic error dialog.
                                    FNBasePage obj = new FNBasePage();
                                    obj.showErrorDialog(FNMTRefund.this, getResources().getString(R.string.common_error));
                                }
                            });


                } else {
                    BasePage.closeProgressDialog();
                    // When there is no connection, nothing is sent and a toast asks the user to
                    // check the internet.
                    baseP.toastValidationMessage(FNMTRefund.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                }

            } catch (Exception e) {
                // An exception while building or posting the request is only recorded with
                // Crashlytics. The user gets no message in this case.
                BasePage.closeProgressDialog();
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }


}
