/*
 * Collects a date range, a status choice and optional sender mobile, recipient mobile and account
 * number filters, then posts them as a SOAP request for the money-transfer transaction report.
 * onCreate wires the two date pickers, the status spinner and the submit button, and a submit
 * click runs getReports. getReports validates the input, sends the request asynchronously and, on
 * a success code, turns each returned row into an FNMTReportGeSe in the static reportArray before
 * starting FNMReportActivity. The chosen dates live in static int fields that the pickers write
 * and getReports reads.
 */
package com.solritra.finomoneytransfer;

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
import com.solritra.finomoneytransfer.Beans.FNMTReportGeSe;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class FNMTReport extends FNBasePage {

    private DatePickerDialog fromDatePickerDialog, toDatePickerDialog;
    static TextView dateFromEdit;
    static TextView dateToEdit;
    /**
     * Picked end date as day, 1-based month and year. These are static, so the values persist
     * across instances of this screen within the process.
     */
    private static int today, tomonth, toyear;
    private static int fromday, frommonth, fromyear;

    private EditText editRecepientMob, editSenderMob;

    Spinner sp_status;
    TextView txtFromDate;
    EditText txtaccountno;
    Button mtsubmit;
    /**
     * Replaced with a fresh list on each response that parses, then filled before
     * FNMReportActivity is started.
     */
    public static ArrayList<FNMTReportGeSe> reportArray = null;
    BasePage baseP;
    String currentdate;
    Calendar cal;

    /**
     * Order matters: getReports sends the selected position minus one, so these labels map to
     * codes -1 through 4.
     */
    String mtStatus[] = {"All Status", "Pending", "Success", "Failed", "Refund", "Hold"};

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.fino_mtreportinput);

        dateFromEdit = (TextView) findViewById(R.id.fromDate);
        dateToEdit = (TextView) findViewById(R.id.toDate);
        sp_status = (Spinner) findViewById(R.id.mtStatus);
        editRecepientMob = (EditText) findViewById(R.id.recepientMob);
        editSenderMob = (EditText) findViewById(R.id.senderMob);
        mtsubmit = (Button) findViewById(R.id.btSubmit);
        txtaccountno = (EditText) findViewById(R.id.accountno);

        // Both dates start at today, so submitting without picking sends today's date as both ends
        // of the range.
        cal = Calendar.getInstance();
        fromyear = cal.get(Calendar.YEAR);
        // Calendar months run 0 to 11 and are stored as 1 to 12, matching the day/month/year
        // strings sent to the server.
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
                // The picker opens on the currently stored from date, with the month converted
                // back to 0-based.
                fromDatePickerDialog = new DatePickerDialog(FNMTReport.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                fromday = dayOfMonth;
                                // Example: picking day 5 in March gives monthOfYear 2, which is
                                // stored as 3, so the label reads 5/3/ followed by the year and a
                                // trailing space.
                                frommonth = monthOfYear + 1;
                                fromyear = year;
                                dateFromEdit.setText(new StringBuilder().append(fromday).append("/").append(frommonth).append("/").append(fromyear).append(" "));

                            }
                        }, fromyear, frommonth - 1, fromday);

                fromDatePickerDialog.show();
            }
        });

        dateToEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same scheme as the from picker, but it reads and writes the to fields.
                toDatePickerDialog = new DatePickerDialog(FNMTReport.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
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


        // Spinner positions follow the mtStatus order, and the status code built in getReports
        // depends on that order.
        ArrayAdapter aa = new ArrayAdapter(this, R.layout.listview_raw, mtStatus);
        //Setting the ArrayAdapter data on the Spinner
        sp_status.setAdapter(aa);

        mtsubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getReports();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK to the starting activity whether or not a report was fetched.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Builds the query from the stored dates, the spinner position and the text fields, checks
     * them, then sends the report request and handles its reply through the listener callbacks.
     */
    private void getReports() {
        String fromDate;
        String toDate;
        // Dates are sent unpadded as day/month/year, for example 5/3 rather than 05/03.
        fromDate = fromday + "/" + frommonth + "/" + fromyear;
        toDate = today + "/" + tomonth + "/" + toyear;

        // "All Status" (position 0) is sent as -1
        int selectedItem = sp_status.getSelectedItemPosition();
        // Example: position 2 (Success) is sent as 1, and position 0 becomes -1. The string is
        // parsed back to an int for the request builder.
        String statusType = Integer.toString(selectedItem - 1);

        String SenederMob = editSenderMob.getText().toString();
        String RecepientMob = editRecepientMob.getText().toString();
        String strAcc = "";
        if (txtaccountno.getText().toString().length() > 0) {
            strAcc = txtaccountno.getText().toString();
        } else {
            strAcc = "";
        }
        // Empty mobile fields are optional filters, but a filled one must be exactly 10 characters
        // long, so 9 digits is rejected. The sender is checked before the recipient, and the first
        // failure stops the method.
        if (!SenederMob.isEmpty() && SenederMob.length() != 10) {
            BasePage.toastValidationMessage(FNMTReport.this, "Please Enter 10 Digit Sender Mobile No", R.drawable.error);
            return;
        } else if (!RecepientMob.isEmpty() && RecepientMob.length() != 10) {
            BasePage.toastValidationMessage(FNMTReport.this, "Please Enter 10 Digit Recepient Mobile No", R.drawable.error);
            return;
        } else if (!baseP.validateDate(FNMTReport.this, frommonth, fromyear, fromday, tomonth, toyear, today, "validatebothFromToDate")) {
        } else {
            try {
                if (BasePage.isInternetConnected(FNMTReport.this)) {


                    // The service code, dates, status code, filters and an empty field are packed
                    // into JSON, which is then wrapped in a SOAP envelope for the
                    // FND_TransactionReport operation.
                    String sJsondata = sRequestClass.getFIOMTReport("FNDTRP", fromDate, toDate, Integer.parseInt(statusType), RecepientMob, SenederMob, "", strAcc);
                    BasePage bs = new BasePage();
                    String soapreq = bs.soapRequestdata(sJsondata, "FND_TransactionReport");
                    // The dialog stays up until onResponse or onError closes it.
                    BasePage.showProgressDialog(FNMTReport.this);
                    // The request runs asynchronously; the progress dialog shown just before is
                    // closed when the response or error arrives.
                    AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                            .setContentType("application/soap+xml")
                            .addByteBody(soapreq.getBytes())
                            .setTag("FND_TransactionReport").setPriority(Priority.HIGH).build()
                            .getAsString(new StringRequestListener() {
                                @Override
                                public void onResponse(String response) {
                                    BasePage.closeProgressDialog();
                                    if (!response.isEmpty()) {
                                        try {
                                            int sCode;
                                            JSONObject parentObject, jobj_msg;
                                            // The JSON sits inside the SOAP reply, so the text
                                            // from the first { to the last } inclusive is parsed.
                                            // A reply with no { makes substring throw, and the
                                            // catch below turns that into the common error dialog.
                                            JSONObject soapresp = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                                            jobj_msg = soapresp.getJSONObject("MRRESP");
                                            sCode = jobj_msg.getInt("STCODE");
                                            // The list is replaced before STCODE is checked, so a
                                            // rejected query also clears any rows from an earlier
                                            // query.
                                            reportArray = new ArrayList<FNMTReportGeSe>();

                                            BasePage.closeProgressDialog();
                                            Log.d("FinoReport", "STCODE : " + sCode);

                                            // A nonzero STCODE means the server rejected the
                                            // query. STMSG then carries the message shown to the
                                            // user, and the screen does not change.
                                            if (sCode != 0) {
                                                FNBasePage fn = new FNBasePage();
                                                fn.showErrorDialog(FNMTReport.this, jobj_msg.getString("STMSG"));
                                                return;
                                            }
                                            // STMSG holds a list for several rows, a single object for one row
                                            Object jsonActualObj =  jobj_msg.get("STMSG");
                                            if (jsonActualObj instanceof JSONArray) {
                                                JSONArray jarray = jobj_msg.getJSONArray("STMSG");
                                                for (int index = 0; index < jarray.length(); index++) {
                                                    // Every key up to RNO must be present, because
                                                    // getString or getLong throws on a missing key and
                                                    // aborts the whole parse into the common error
                                                    // dialog.
                                                    JSONObject ja1 = jarray.getJSONObject(index);

                                                    FNMTReportGeSe report = new FNMTReportGeSe();

                                                    report.setTransactionID(ja1.getString("TID"));
                                                    report.setTransactionDate(ja1.getString("TD"));
                                                    report.setCustomerName(ja1.getString("CN"));
                                                    report.setCustomerMobileNo(ja1.getString("CM"));
                                                    report.setRecipientName(ja1.getString("RN"));
                                                    report.setRecipientMobileNo(ja1.getString("RM"));
                                                    report.setBankName(ja1.getString("BN"));
                                                    report.setAccountNo(ja1.getString("AC"));
                                                    report.setAmount(ja1.getString("AMT"));
                                                    report.setBankRefNo(ja1.getString("UTR"));
                                                    report.setTransactionFee(ja1.getString("FEE"));
                                                    report.setChannel(ja1.getString("CH"));
                                                    report.setStatusMsg(ja1.getString("ST"));
                                                    report.setStatus(ja1.getString("STC"));
                                                    report.setRemarks(ja1.getString("REM"));
                                                    report.setRecipientNo(ja1.getLong("RNO"));

                                                    // The batch fields are set only when the row carries
                                                    // them; otherwise the bean keeps whatever it was
                                                    // constructed with.
                                                    if (ja1.has("BTID")) {
                                                        report.setBTrnID(ja1.getString("BTID"));
                                                    }
                                                    if (ja1.has("BUTR")) {
                                                        report.setBBankRefNo(ja1.getString("BUTR"));
                                                    }
                                                    if (ja1.has("BAMT")) {
                                                        report.setBatchAmount(ja1.getString("BAMT"));
                                                    }
                                                    if (ja1.has("BNO")) {
                                                        report.setBatchNo(ja1.getString("BNO"));
                                                    }

                                                    reportArray.add(report);
                                                }
                                            }  else if (jsonActualObj instanceof JSONObject) {
                                                // A single-row reply is mapped with the same
                                                // required and optional keys as each array element.
                                                JSONObject jsonObj = jobj_msg.getJSONObject("STMSG");
                                                FNMTReportGeSe report = new FNMTReportGeSe();

                                                report.setTransactionID(jsonObj.getString("TID"));
                                                report.setTransactionDate(jsonObj.getString("TD"));
                                                report.setCustomerName(jsonObj.getString("CN"));
                                                report.setCustomerMobileNo(jsonObj.getString("CM"));
                                                report.setRecipientName(jsonObj.getString("RN"));
                                                report.setRecipientMobileNo(jsonObj.getString("RM"));
                                                report.setBankName(jsonObj.getString("BN"));
                                                report.setAccountNo(jsonObj.getString("AC"));
                                                report.setAmount(jsonObj.getString("AMT"));
                                                report.setBankRefNo(jsonObj.getString("UTR"));
                                                report.setTransactionFee(jsonObj.getString("FEE"));
                                                report.setChannel(jsonObj.getString("CH"));
                                                report.setStatusMsg(jsonObj.getString("ST"));
                                                report.setStatus(jsonObj.getString("STC"));
                                                report.setRemarks(jsonObj.getString("REM"));
                                                report.setRecipientNo(jsonObj.getLong("RNO"));

                                                if (jsonObj.has("BTID")) {
                                                    report.setBTrnID(jsonObj.getString("BTID"));
                                                }
                                                if (jsonObj.has("BUTR")) {
                                                    report.setBBankRefNo(jsonObj.getString("BUTR"));
                                                }
                                                if (jsonObj.has("BAMT")) {
                                                    report.setBatchAmount(jsonObj.getString("BAMT"));
                                                }
                                                if (jsonObj.has("BNO")) {
                                                    report.setBatchNo(jsonObj.getString("BNO"));
                                                }

                                                reportArray.add(report);
                                            }
                                            // Reached for either shape, and also when STMSG is
                                            // neither an array nor an object, in which case
                                            // reportArray stays empty.
                                            Intent intent = new Intent(FNMTReport.this, FNMReportActivity.class);
                                            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                            startActivity(intent);
                                            finish();
                                        } catch (Exception e) {
                                            // Covers malformed JSON and any missing required key,
                                            // all shown as the same generic error.
                                            e.printStackTrace();
                                            FNBasePage fn = new FNBasePage();
                                            fn.showErrorDialog(FNMTReport.this, getResources().getString(R.string.common_error));
                                        }
                                    }
                                }

                                @Override
                                public void onError(ANError anError) {
                                    BasePage.closeProgressDialog();
                                    // AndroidNetworking reports the HTTP status as the error code
                                    // when the server answered, and 0 when no response arrived,
                                    // for example on a connection failure.
                                    if (anError.getErrorCode() != 0) {
                                        // received ANError from server
                                        Log.d("FinoReport", "onError errorCode : " + anError.getErrorCode());
                                        Log.d("FinoReport", "onError errorBody : " + anError.getErrorBody());
                                        Log.d("FinoReport", "onError errorDetail : " + anError.getErrorDetail());
                                    } else {
                                        Log.d("FinoReport", "onError errorDetail : " + anError.getErrorDetail());
                                    }

                                    // Both error kinds end with the same generic message after
                                    // logging.
                                    FNBasePage fn = new FNBasePage();
                                    fn.showErrorDialog(FNMTReport.this, getResources().getString(R.string.common_error));
                                }
                            });
                } else {
                    BasePage.closeProgressDialog();
                    BasePage.toastValidationMessage(FNMTReport.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                }
            } catch (Exception e) {
                // Catches failures while building or sending the request, such as a status string
                // that does not parse, and records them to Crashlytics.
                BasePage.closeProgressDialog();
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

}
