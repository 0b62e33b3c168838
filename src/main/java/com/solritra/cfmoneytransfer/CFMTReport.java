/*
 * Collects a date range, a transfer status and optional sender mobile, recipient mobile and
 * account filters, posts them as a SOAP request and, on success, fills the static reportArray with
 * one CFMTReportGeSe per transaction before opening CFMReportActivity. onCreate wires two date
 * pickers that write the static day, month and year fields, and the submit button calls
 * getReports, which reads those same fields. The reply is handled asynchronously in the networking
 * callbacks. Validation, connectivity, server and parse failures end in a toast or an error dialog
 * and keep the user on this screen.
 */
package com.solritra.cfmoneytransfer;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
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

public class CFMTReport extends CFBasePage {

    TextView txtFromDate;
    String currentdate;
    /**
     * The date parts are static, so every instance of this screen shares them. onCreate resets
     * them to the current day, and months are held 1-based, unlike Calendar and DatePicker.
     */
    private static int fromyear;
    private static int frommonth;
    private static int fromday;
    /**
     * Static so the date-set callbacks can write to it. Its text is set only after a pick, so
     * until then the date fields already hold today even though this view has not been updated
     * here.
     */
    static TextView dateFromEdit;
    private static int toyear;
    private static int tomonth;
    private static int today;
    static TextView dateToEdit;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    Spinner sp_status;
    /**
     * Order matters: getReports sends the selected position minus one, so All Status maps to -1,
     * Pending to 0 and Hold to 4.
     */
    String[] mtStatus = {"All Status", "Pending", "Success", "Failed", "Refund", "Hold"};
    private EditText editSenderMob, editRecepientMob;
    Button mtsubmit;
    BasePage baseP;
    EditText txtaccountno;

    /**
     * Replaced with a new list on every parsed response and left here when CFMReportActivity is
     * started. The Intent carries no extras, so this static list is the only data handed on.
     */
    public static ArrayList<CFMTReportGeSe> reportArray;
    Calendar cal;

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
        // Both ends of the range start at today. Calendar.MONTH is 0-based, hence the +1 to match
        // the 1-based month fields.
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
            public void onClick(final View v) {
                // Date Select Listener.
                fromDatePickerDialog = new DatePickerDialog(CFMTReport.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                fromday = dayOfMonth;
                                // DatePicker months are 0-based, so monthOfYear 2 is stored as 3
                                // and shown as day/3/year, with no zero padding and a trailing
                                // space.
                                frommonth = monthOfYear + 1;
                                fromyear = year;
                                dateFromEdit.setText(fromday + "/" + frommonth
                                        + "/" + fromyear + " ");

                            }

                        }, fromyear, frommonth - 1, fromday);

                fromDatePickerDialog.show();

            }
        });
        dateToEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Date Select Listener.
                toDatePickerDialog = new DatePickerDialog(CFMTReport.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                today = dayOfMonth;
                                tomonth = monthOfYear + 1;
                                toyear = year;
                                dateToEdit.setText(today + "/" + tomonth + "/"
                                        + toyear + " ");

                            }

                        }, toyear, tomonth - 1, today);

                toDatePickerDialog.show();

            }
        });
        // Each spinner row uses the listview_raw layout, and the spinner position is the only
        // value read from it later.
        ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(this, R.layout.listview_raw, mtStatus);
        sp_status.setAdapter(statusAdapter);




        mtsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dates are never read back from the TextViews; getReports builds the range
                // from the static fields.
                getReports();
            }
        });



    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller even when the user leaves without submitting.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Validates the inputs, builds the SOAP envelope and posts it. Results arrive only through the
     * listener, so this method returns before any report data exists.
     */
    private void getReports() {
        // Built from the static fields, so day 5 of month 3 becomes 5/3/ followed by the year,
        // with no zero padding.
        String fromDate = fromday + "/" + frommonth + "/" + fromyear;
        String toDate = today + "/" + tomonth + "/" + toyear;

        int tstatus = sp_status.getSelectedItemPosition() - 1;

        String senderMobile = editSenderMob.getText().toString();
        String recepientMob = editRecepientMob.getText().toString();

        String accountno = txtaccountno.getText().toString();
        // Empty mobile fields pass and are sent as they are. A non-empty value must be exactly 10
        // characters long. This step checks only the length, and the first failing check returns
        // before any request is made.
        if (!(senderMobile.isEmpty()) && (senderMobile.length() != 10)) {
            BasePage.toastValidationMessage(CFMTReport.this, "Please Enter 10 Digit Sender Mobile No", R.drawable.error);
            return;
        }
        if (!(recepientMob.isEmpty()) && (recepientMob.length() != 10)) {
            BasePage.toastValidationMessage(CFMTReport.this, "Please Enter 10 Digit Recepient Mobile No", R.drawable.error);
            return;
        }

        // When validateDate returns false, nothing further runs here.
        if (baseP.validateDate(this, frommonth, fromyear, fromday, tomonth, toyear, today, "validatebothFromToDate")) {
            try {
                if (BasePage.isInternetConnected(CFMTReport.this)) {
                    // The recipient mobile is passed before the sender mobile in this argument
                    // list.
                    String soapRequest = sRequestClass.getFIOMTReport("CFBPTRP", fromDate, toDate, tstatus, recepientMob, senderMobile, "", accountno);
                    BasePage basePage = new BasePage();
                    String requestData = basePage.soapRequestdata(soapRequest, "CFBP_TransactionReport");
                    // Shown only after the request text is built; the outer catch closes it if
                    // queuing the request throws.
                    BasePage.showProgressDialog(CFMTReport.this);
                    // Posts to DMRService.asmx under the base URL from CommonSettingGeSe, with the
                    // envelope as the raw byte body.
                    AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                            .setContentType("application/soap+xml")
                            .addByteBody(requestData.getBytes())
                            .setTag("CFBP_TransactionReport")
                            .setPriority(Priority.HIGH)
                            .build()
                            .getAsString(new StringRequestListener() {
                                @Override
                                public void onResponse(String response) {
                                    BasePage.closeProgressDialog();
                                    // An empty body only closes the dialog; no message is shown
                                    // and the user stays on this form.
                                    if (!response.isEmpty()) {
                                        try {
                                            // Keeps only the text from the first { to the last },
                                            // which is the JSON carried inside the SOAP reply.
                                            // With no { in the body, indexOf gives -1, substring
                                            // throws, and the catch shows the common error.
                                            String responsenew = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                            JSONObject mJsnobject = new JSONObject(responsenew);
                                            JSONObject jobjt = mJsnobject.getJSONObject("MRRESP");
                                            // STCODE 0 means success; any other code shows STMSG
                                            // as the error text instead.
                                            int responceCode = jobjt.getInt("STCODE");
                                            reportArray = new ArrayList<>();
                                            BasePage.closeProgressDialog();
                                            Log.d("CFMTReport", "STCODE : " + responceCode);
                                            if (responceCode == 0) {
                                                // STMSG may be an array of rows or a single row
                                                // object. Any other type leaves reportArray empty
                                                // but still opens the report screen.
                                                Object msgObject = jobjt.get("STMSG");
                                                if (msgObject instanceof JSONArray) {

                                                    JSONArray jsonArray = jobjt.getJSONArray("STMSG");
                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                        JSONObject subarray = jsonArray.getJSONObject(i);

                                                        CFMTReportGeSe bean = new CFMTReportGeSe();

                                                        // Every key read with getString or getLong is
                                                        // required. A missing one throws, the catch shows
                                                        // the common error, and the report screen is not
                                                        // opened.
                                                        bean.setTransactionID(subarray.getString("TID"));
                                                        bean.setTransactionDate(subarray.getString("TD"));
                                                        bean.setCustomerName(subarray.getString("CN"));
                                                        bean.setCustomerMobileNo(subarray.getString("CM"));

                                                        bean.setRecipientName(subarray.getString("RN"));
                                                        bean.setRecipientMobileNo(subarray.getString("RM"));

                                                        bean.setBankName(subarray.getString("BN"));
                                                        bean.setAccountNo(subarray.getString("AC"));

                                                        bean.setAmount(subarray.getString("AMT"));
                                                        bean.setBankRefNo(subarray.getString("UTR"));

                                                        bean.setTransactionFee(subarray.getString("FEE"));
                                                        bean.setChannel(subarray.getString("CH"));

                                                        bean.setStatusMsg(subarray.getString("ST"));
                                                        bean.setStatus(subarray.getString("STC"));
                                                        bean.setRemarks(subarray.getString("REM"));
                                                        // RNO is read as a number, so a value that cannot be
                                                        // read as a long also throws.
                                                        bean.setRecipientNo(subarray.getLong("RNO"));

                                                        // The B-prefixed keys are optional and stay unset on
                                                        // the bean when absent.
                                                        if (subarray.has("BTID")) {
                                                            bean.setBTrnID(subarray.getString("BTID"));
                                                        }
                                                        if (subarray.has("BUTR")) {
                                                            bean.setBBankRefNo(subarray.getString("BUTR"));
                                                        }
                                                        if (subarray.has("BAMT")) {
                                                            bean.setBatchAmount(subarray.getString("BAMT"));
                                                        }
                                                        if (subarray.has("BNO")) {
                                                            bean.setBatchNo(subarray.getString("BNO"));
                                                        }
                                                        reportArray.add(bean);
                                                    }
                                                } else if (msgObject instanceof JSONObject) {
                                                        // Same field mapping as the array branch, applied to
                                                        // one row; a change to either mapping has to be made
                                                        // in both.
                                                        JSONObject subarray = jobjt.getJSONObject("STMSG");

                                                        CFMTReportGeSe bean = new CFMTReportGeSe();

                                                    bean.setTransactionID(subarray.getString("TID"));
                                                    bean.setTransactionDate(subarray.getString("TD"));
                                                    bean.setCustomerName(subarray.getString("CN"));
                                                    bean.setCustomerMobileNo(subarray.getString("CM"));

                                                    bean.setRecipientName(subarray.getString("RN"));
                                                    bean.setRecipientMobileNo(subarray.getString("RM"));

                                                    bean.setBankName(subarray.getString("BN"));
                                                    bean.setAccountNo(subarray.getString("AC"));

                                                    bean.setAmount(subarray.getString("AMT"));
                                                    bean.setBankRefNo(subarray.getString("UTR"));

                                                    bean.setTransactionFee(subarray.getString("FEE"));
                                                    bean.setChannel(subarray.getString("CH"));

                                                    bean.setStatusMsg(subarray.getString("ST"));
                                                    bean.setStatus(subarray.getString("STC"));
                                                    bean.setRemarks(subarray.getString("REM"));
                                                    bean.setRecipientNo(subarray.getLong("RNO"));

                                                    if (subarray.has("BTID")) {
                                                        bean.setBTrnID(subarray.getString("BTID"));
                                                    }
                                                    if (subarray.has("BUTR")) {
                                                        bean.setBBankRefNo(subarray.getString("BUTR"));
                                                    }
                                                    if (subarray.has("BAMT")) {
                                                        bean.setBatchAmount(subarray.getString("BAMT"));
                                                    }
                                                    if (subarray.has("BNO")) {
                                                        bean.setBatchNo(subarray.getString("BNO"));
                                                    }
                                                    reportArray.add(bean);

                                                }
                                                    // Reached for every STCODE 0 reply, even with no
                                                    // rows. finish() ends this form, so going back from
                                                    // the report does not return here.
                                                    Intent lj = new Intent(CFMTReport.this, CFMReportActivity.class);
                                                    CFMTReport.this.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                                    startActivity(lj);
                                                    finish();
                                            } else {
                                                new CFBasePage().showErrorDialog(CFMTReport.this, jobjt.getString(("STMSG")));
                                            }
                                        } catch (Exception exp) {
                                            exp.printStackTrace();

                                            new CFBasePage().showErrorDialog(CFMTReport.this, getResources().getString(R.string.common_error));
                                        }
                                    }

                                }

                                @Override
                                public void onError(ANError anError) {
                                    BasePage.closeProgressDialog();
                                    // A non-zero code means the server answered with an error
                                    // status, so its body is logged too. Zero covers failures with
                                    // no server reply, where only the detail exists.
                                    if (anError.getErrorCode() != 0) {
                                        // received error from server

                                        Log.d("CFMTReport", "onError errorCode : " + anError.getErrorCode());
                                        Log.d("CFMTReport", "onError errorBody : " + anError.getErrorBody());
                                        Log.d("CFMTReport", "onError errorDetail : " + anError.getErrorDetail());

                                    } else {
                                        Log.d("CFMTReport", "onError errorDetail : " + anError.getErrorDetail());
                                    }

                                    // Both error kinds end with the same generic dialog.
                                    new CFBasePage().showErrorDialog(CFMTReport.this, getResources().getString(R.string.common_error));


                                }
                            });


                } else {

                    BasePage.closeProgressDialog();
                    // When offline, nothing is sent and a toast asks the user to check the
                    // connection.
                    BasePage.toastValidationMessage(CFMTReport.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                }
            } catch (Exception e) {
                BasePage.closeProgressDialog();
                e.printStackTrace();
                Crashlytics.logException(e);

            }


        }

    }

}
