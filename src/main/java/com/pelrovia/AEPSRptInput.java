/*
 * Collects the filters for an AEPS report, posts them as a SOAP request and opens AEPSRpt with the
 * parsed rows. onCreate fills the status spinner and sets both dates to today; the two date
 * dialogs write the chosen day, month and year into static fields and into the date labels. On
 * submit the handler checks the inputs, builds an MRREQ XML string, wraps it with soapRequestdata
 * and posts it through AndroidNetworking. The response callback cuts the JSON out of the SOAP
 * envelope, turns STMSG into OfflineReportGeSe items and hands them to AEPSRpt, or shows a toast
 * on a failure code or error. The progress dialog opened before the request is closed in each
 * callback path that reaches the parsing or error code, and again in onPause.
 */
package com.pelrovia;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.OfflineReportGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.crashlytics.android.Crashlytics;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.SpinnerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AEPSRptInput extends BaseActivity {

    Button trnreport_btn;
    /**
     * The date labels and the day, month and year parts are static, so the picker listeners and
     * the submit handler share one set of values; onCreate resets the parts to today's date each
     * time the screen is created.
     */
    static TextView dateFromEdit;
    static TextView dateToEdit;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    static int fromyear, frommonth, fromday, toyear, tomonth, today;
    Calendar c;
    String currentdate;

    String frmdate, todate, stusId;
    /**
     * Maps each status label shown in the spinner to the code sent in the STATUS tag of the
     * request.
     */
    HashMap<String, String> detailStatus;
    Spinner spinnerStatus;
    Spinner spinnerOperator;

    EditText txtaadhtno, txtmobileno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transactionreportinput);
        // Installed only if the default handler is not already an ExceptionHandler, so a recreated
        // screen keeps the existing one.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        updateToolbarTitle(getResources().getString(R.string.aepsreport_e));

        ImageView ivBack = (ImageView) findViewById(R.id.back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        trnreport_btn = (Button) findViewById(R.id.btn_trnreport);
        detailStatus = new HashMap<String, String>();

        dateFromEdit = (TextView) findViewById(R.id.setTrnFromdate);
        dateToEdit = (TextView) findViewById(R.id.setTrnTodate);

        spinnerStatus = (Spinner) findViewById(R.id.trn_status);
        spinnerOperator = (Spinner) findViewById(R.id.trn_operator);
        txtaadhtno = (EditText) findViewById(R.id.adharno);
        txtmobileno = (EditText) findViewById(R.id.mobileno);

        // Both optional search boxes are shown, while the operator spinner and its view are hidden
        // because this report takes no operator filter.
        txtmobileno.setVisibility(View.VISIBLE);
        txtaadhtno.setVisibility(View.VISIBLE);

        findViewById(R.id.trn_operator).setVisibility(View.GONE);
        spinnerOperator.setVisibility(View.GONE);

        // The two arrays are paired by index: for example "Success" at index 2 maps to "1", and
        // "All Status" maps to "-1". Adding a status means adding to both arrays at the same
        // position.
        String[] status = new String[]{"All Status", "Pending", "Success", "Reversed", "Failed", "Hold"};
        String[] statusdetail = new String[]{"-1", "0", "1", "2", "3", "4"};

        List<String> statusList = new ArrayList<>(Arrays.asList(status));

        for (int i = 0; i < status.length; i++) {
            detailStatus.put(status[i], statusdetail[i]);
        }

        SpinnerAdapter statusAdapter = new SpinnerAdapter(AEPSRptInput.this,
                R.layout.listview_raw, R.id.desc, statusList);

        spinnerStatus.setAdapter(statusAdapter);

        c = Calendar.getInstance();

        // Calendar.MONTH is zero-based, so 1 is added to store a human month; the date dialogs are
        // then given month minus 1 and their result plus 1 is stored, keeping the stored month
        // 1-based throughout.
        fromyear = c.get(Calendar.YEAR);
        frommonth = c.get(Calendar.MONTH) + 1;
        fromday = c.get(Calendar.DAY_OF_MONTH);
        toyear = fromyear;
        tomonth = frommonth;
        today = fromday;
        currentdate = (fromday + "/" + frommonth + "/" + fromyear);

        dateFromEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click builds a new dialog opened on the last chosen from-date, or today if
                // none was chosen yet.
                fromDatePickerDialog = new DatePickerDialog(AEPSRptInput.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int pyear,
                                          int pmonth, int pday) {
                        fromday = pday;
                        frommonth = pmonth + 1;
                        fromyear = pyear;
                        // The label becomes day/month/year with no zero padding plus a trailing
                        // space, for example day 5 and picker month index 2 give "5/3/" followed
                        // by the year; the space is removed by trim() when the request is built.
                        dateFromEdit.setText(new StringBuilder().append(fromday).append("/").append(frommonth).append("/").append(fromyear).append(" "));
                    }

                }, fromyear, frommonth - 1, fromday);
                fromDatePickerDialog.show();
            }
        });

        dateToEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works like the from-date picker but writes the to-date fields, so the two dates
                // are chosen independently.
                toDatePickerDialog = new DatePickerDialog(AEPSRptInput.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int pyear,
                                          int pmonth, int pday) {
                        today = pday;
                        tomonth = pmonth + 1;
                        toyear = pyear;
                        dateToEdit.setText(new StringBuilder().append(today).append("/").append(tomonth).append("/").append(toyear).append(" "));
                    }

                }, toyear, tomonth - 1, today);
                toDatePickerDialog.show();
            }
        });

        trnreport_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each failed check shows a toast, moves focus to the field and returns before any
                // request is sent.
                if (dateFromEdit.getText().toString().length() == 0) {
                    BasePage.toastValidationMessage(AEPSRptInput.this, getResources().getString(R.string.selectdate), R.drawable.error);
                    dateFromEdit.requestFocus();
                    return;
                }
                if (dateToEdit.getText().toString().length() == 0) {
                    BasePage.toastValidationMessage(AEPSRptInput.this, getResources().getString(R.string.selectdate), R.drawable.error);
                    dateToEdit.requestFocus();
                    return;
                }
                // A negative position means the spinner has no selected item; with a filled
                // adapter this check normally passes and the default first entry is used.
                if (spinnerStatus.getSelectedItemPosition() < 0) {
                    BasePage.toastValidationMessage(AEPSRptInput.this, getResources().getString(R.string.plsselectstatusoption), R.drawable.error);
                    spinnerStatus.requestFocus();
                    return;
                }
                String status = spinnerStatus.getSelectedItem().toString();
                // The selected label is looked up in detailStatus, so the spinner text must match
                // the keys put in that map exactly.
                stusId = detailStatus.get(status);

                frmdate = dateFromEdit.getText().toString();

                todate = dateToEdit.getText().toString();
                // Empty boxes leave these as empty strings, which produce empty CN and AADHR tags
                // in the request.
                String aadharno = "";
                if (txtaadhtno.getText().toString().length() > 0) {
                    aadharno = txtaadhtno.getText().toString();
                }
                String mobileno = "";
                if (txtmobileno.getText().toString().length() > 0) {
                    mobileno = txtmobileno.getText().toString();
                }


                // The stored numeric date parts, not the label text, are checked here; when
                // validateDate returns false nothing is sent.
                if (validateDate(AEPSRptInput.this, frommonth, fromyear, fromday, tomonth, toyear, today, "validatebothFromToDate")) {
                    try {
                        if (BasePage.isInternetConnected(AEPSRptInput.this)) {
                            BasePage.showProgressDialog(AEPSRptInput.this);
                            // The service base URL comes from shared settings and is joined with
                            // "OtherService.asmx" below.
                            String baseUrl = CommonSettingGeSe.getURL();

                            // The request carries the login mobile number and SMS password from
                            // ResponseString, the trimmed dates, the status code and the two
                            // optional filters inside the MRREQ element.
                            String request = "<MRREQ><REQTYPE>AER</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><SERSMSCODE></SERSMSCODE><FDT>" + frmdate.trim() + "</FDT><TDT>" + todate.trim() + "</TDT><STATUS>" + stusId.trim() + "</STATUS><CN>" + mobileno + "</CN><AADHR>" + aadharno + "</AADHR></MRREQ>";

                            // The XML is wrapped for the "AEPSReport" method by soapRequestdata
                            // and sent as raw bytes with the SOAP 1.2 content type.
                            String postreqdata = soapRequestdata(request, "AEPSReport");
                            final String Url = baseUrl + "OtherService.asmx";

                            // The callbacks run after the network call, so any change to the
                            // fields afterwards is not seen by this request, which has already
                            // captured its strings.
                            AndroidNetworking.post(Url)
                                    .setContentType("application/soap+xml")
                                    .addByteBody(postreqdata.getBytes())
                                    .setTag("AEPSReport")
                                    .setPriority(Priority.HIGH)
                                    .build()
                                    .getAsString(new StringRequestListener() {

                                        @Override
                                        public void onResponse(String response) {


                                            // An empty body skips every branch below.
                                            if (!response.isEmpty()) {
                                                try {
                                                    // the JSON payload is embedded in the SOAP envelope
                                                    JSONObject startObject = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                                                    // The JSON is taken from the first "{" to the last
                                                    // "}" of the SOAP text; if either brace is missing
                                                    // the substring call throws and the catch below
                                                    // shows the generic error toast.
                                                    JSONObject mrresp = startObject.getJSONObject("MRRESP");

                                                    // STCODE 0 is the only value treated as success; any
                                                    // other code shows the text of STMSG as the error
                                                    // message.
                                                    int stCode = mrresp.getInt("STCODE");
                                                    BasePage.closeProgressDialog();

                                                    Log.d("Kiran", mrresp.toString());
                                                    if (stCode == 0) {

                                                        ArrayList<OfflineReportGeSe> data = new ArrayList<>();
                                                        // STMSG may hold a JSON array for several rows or a
                                                        // single object for one row, so its type is checked
                                                        // first; any other type leaves the list empty and
                                                        // the report opens with no rows.
                                                        Object checkForJasonArrayObject = mrresp.get("STMSG");
                                                        if (checkForJasonArrayObject instanceof JSONArray) {
                                                            JSONArray jResultArray = mrresp.getJSONArray("STMSG");

                                                            for (int i = 0; i < jResultArray.length(); i++) {
                                                                JSONObject childJSONObject = jResultArray.getJSONObject(i);
                                                                OfflineReportGeSe bal = new OfflineReportGeSe();
                                                                // Each response key is stored in a fixed
                                                                // OfflineReportGeSe property, for example STATUSMSG
                                                                // in the email slot and AADHANO in the service slot,
                                                                // so the row adapter must read them from those same
                                                                // properties.
                                                                bal.setTrnNo(childJSONObject.getString("TRNNO"));
                                                                bal.setTrnDate(childJSONObject.getString("TRNDATE"));
                                                                bal.setCustomerMob(childJSONObject.getString("CID"));
                                                                bal.setAmount(childJSONObject.getString("AMT"));
                                                                bal.setStatusText(childJSONObject.getString("STATUSTEXT"));
                                                                bal.setCustomerEmail(childJSONObject.getString("STATUSMSG"));
                                                                bal.setServiceType(childJSONObject.getString("ST"));
                                                                bal.setBillNo(childJSONObject.getString("BREF"));
                                                                bal.setCustomerName(childJSONObject.getString("BC"));
                                                                bal.setService(childJSONObject.getString("AADHANO"));
                                                                data.add(bal);

                                                            }
                                                        } else if (checkForJasonArrayObject instanceof JSONObject) {
                                                            // Same mapping as the array branch, applied to the
                                                            // one object.
                                                            JSONObject childJSONObject = mrresp.getJSONObject("STMSG");
                                                            OfflineReportGeSe bal = new OfflineReportGeSe();
                                                            bal.setTrnNo(childJSONObject.getString("TRNNO"));
                                                            bal.setTrnDate(childJSONObject.getString("TRNDATE"));
                                                            bal.setCustomerMob(childJSONObject.getString("CID"));
                                                            bal.setAmount(childJSONObject.getString("AMT"));
                                                            bal.setStatusText(childJSONObject.getString("STATUSTEXT"));
                                                            bal.setCustomerEmail(childJSONObject.getString("STATUSMSG"));
                                                            bal.setServiceType(childJSONObject.getString("ST"));
                                                            bal.setBillNo(childJSONObject.getString("BREF"));
                                                            bal.setCustomerName(childJSONObject.getString("BC"));
                                                            bal.setService(childJSONObject.getString("AADHANO"));
                                                            data.add(bal);

                                                        }
                                                        // The list is passed as a parcelable extra under
                                                        // "data", the key AEPSRpt reads.
                                                        Intent i = new Intent(AEPSRptInput.this, AEPSRpt.class);
                                                        i.putParcelableArrayListExtra("data", data);

                                                        overridePendingTransition(R.anim.pull_in_right,
                                                                R.anim.push_out_left);
                                                        startActivity(i);


                                                    } else {
                                                        // The progress dialog was already closed above, so
                                                        // only the server message is shown here.
                                                        BasePage.toastValidationMessage(AEPSRptInput.this,
                                                                mrresp.getString("STMSG"),
                                                                R.drawable.error);
                                                    }
                                                } catch (Exception e) {
                                                    // Any parse or missing-key failure lands here,
                                                    // including getString on an absent key, and ends
                                                    // with the dialog closed and a generic error toast.
                                                    e.printStackTrace();
                                                    BasePage.closeProgressDialog();
                                                    BasePage.toastValidationMessage(
                                                            AEPSRptInput.this,
                                                            getResources().getString(
                                                                    R.string.error_occured),
                                                            R.drawable.error);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(ANError anError) {

                                            // A non-zero code means the server answered with an
                                            // error status, so the body is logged as well;
                                            // otherwise only the detail is logged.
                                            if (anError.getErrorCode() != 0) {
                                                Log.d("Kiran", "onError errorCode : " + anError.getErrorCode());
                                                Log.d("Kiran", "onError errorBody : " + anError.getErrorBody());
                                                Log.d("Kiran", "onError errorDetail : " + anError.getErrorDetail());
                                            } else {
                                                Log.d("Kiran", "onError errorDetail : " + anError.getErrorDetail());
                                            }

                                            // Every network error closes the progress dialog and
                                            // shows the same generic message.
                                            BasePage.closeProgressDialog();
                                            BasePage.toastValidationMessage(
                                                    AEPSRptInput.this,
                                                    getResources().getString(
                                                            R.string.error_occured),
                                                    R.drawable.error);
                                        }
                                    });
                        } else {
                            // With no connection no dialog is opened and no request is made.
                            BasePage.toastValidationMessage(
                                    AEPSRptInput.this,
                                    getResources().getString(
                                            R.string.checkinternet),
                                    R.drawable.error);
                        }
                    } catch (Exception ex) {
                        // Exceptions thrown while building or sending the request are logged and
                        // reported, with no toast shown.
                        ex.printStackTrace();
                        Crashlytics.logException(ex);
                    }

                }
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        try {
            MenuInflater menuInflater = getMenuInflater();
            // Members at or above the retailer level get the menu with the recharge-status action;
            // others get only sign-out.
            if (Constants.membertype >= Constants.rtlevel) {
                menuInflater.inflate(R.menu.menu_rt, menu);
            } else {
                menuInflater.inflate(R.menu.menu_signout, menu);
            }
        } catch (NumberFormatException ex) {
            Crashlytics.logException(ex);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            // These call the inherited helpers directly, unlike AEPSRpt, which creates a BasePage
            // for recharge status and broadcasts sign-out.
            case R.id.action_recharge_status:
                lastRechargeStatus(AEPSRptInput.this);
                break;
            case R.id.action_signout:
                logout(AEPSRptInput.this);
                break;

        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back goes to HomePage with CLEAR_TOP and the "backpage" extra set to "report", then
        // finishes this screen.
        Intent i = new Intent(this, HomePage.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("backpage", "report");
        startActivity(i);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing the dialog when the screen leaves the foreground keeps it from staying on screen
        // while the screen is not shown; the response callbacks may still call closeProgressDialog
        // later.
        closeProgressDialog();
    }


}
