/*
 * Collects a date range, a status and a transaction mode, posts them as a SOAP request for a
 * transaction report, and parses the JSON inside the reply into report rows. onCreate fills two
 * spinners backed by label-to-code maps, wires two date pickers that write into shared static date
 * fields, and sets a submit listener that validates the input before sending. When the reply's
 * STCODE is zero, the rows go into the static reportArray and control passes to FinoMATM_Rptinput
 * while this screen finishes; any other code, or a parse or network failure, shows an error toast.
 * The progress dialog opened before sending is closed when a non-empty reply or an error arrives,
 * and also on pause.
 */
package com.pelrovia;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.SpinnerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fino_MatmReport extends BaseActivity {
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    /**
     * Maps each status label shown in spinnerStatus to the code sent in the STATUS element; it is
     * filled once in onCreate.
     */
    HashMap<String, String> detailStatus;
    /**
     * Maps each mode label shown in sp_mode to the code sent in the MODE element; it is filled
     * once in onCreate.
     */
    HashMap<String, String> detailmode;
    String stusId, modeid;
    Spinner spinnerStatus,sp_mode;
    ListView lv;
    /**
     * Static, so the date-picker callbacks and the submit handler share one copy; the submit check
     * reads their text to decide whether a date was chosen.
     */
    static TextView dateFromEdit, dateToEdit;
    /**
     * Static date parts with the month kept 1-based (January is 1). The pickers read them to open
     * at the last choice and write them back, and validateDate receives them on submit.
     */
    static int fromyear, frommonth, fromday, toyear, tomonth, today;
    Calendar calendar;
    String currentdate, frmdate, todate;
    /**
     * Static list of parsed rows, replaced with a new list on each successful reply before the
     * next screen starts, so it stays reachable after this activity finishes.
     */
    static ArrayList<FinoMATMReportGeSe> reportArray = null;
    private AdapterFinoMATMRpt aepsadpt;
    private Button fabSubmit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fnomatm_report);
        // Installs the crash handler only when the current default is not already one, so a later
        // onCreate keeps the existing handler instead of installing another.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof com.pelrovia.CrashingReport.ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new com.pelrovia.CrashingReport.ExceptionHandler(this));
        }
        updateToolbarTitle(getResources().getString(R.string.finomatmrpt));
        ImageView btnBack = findViewById(R.id.back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        detailStatus = new HashMap<String, String>();
        detailmode = new HashMap<String, String>();
        sp_mode=(Spinner)findViewById(R.id.trmode);
        dateFromEdit = (TextView) findViewById(R.id.setTrnFromdate);
        dateToEdit = (TextView) findViewById(R.id.setTrnTodate);
        fabSubmit = (Button)findViewById(R.id.btn_trnreport);
        spinnerStatus = (Spinner)findViewById(R.id.finomatm_status);
        String[] statusLabels = { "All Status", "Success", "Reversed",
                "Failed", "Hold" };
        // Codes pair with statusLabels by index, so both arrays must keep the same length and
        // order; for example "Reversed" sits at index 2 and maps to "2".
        String[] statusCodes = { "0", "1", "2", "3","4" };

        ArrayList<String> Status_list = new ArrayList<String>(
                Arrays.asList(statusLabels));
        // Keys are the visible labels, so the code is found later by the text of the selected
        // spinner item.
        for (int i = 0; i < statusLabels.length; i++) {
            detailStatus.put(statusLabels[i], statusCodes[i]);
        }

        String[] modeLabels = { "All Mode", "Balance Enquiry", "Cash Withdrawal"};
        // Same index pairing as the status arrays: "Cash Withdrawal" at index 2 maps to "2", and
        // "All Mode" maps to "0".
        String[] modeCodes = { "0", "1", "2"};

        ArrayList<String> mode_list = new ArrayList<String>(
                Arrays.asList(modeLabels));
        for (int i = 0; i < modeLabels.length; i++) {
            detailmode.put(modeLabels[i], modeCodes[i]);
        }
        SpinnerAdapter statuslistadapter = new SpinnerAdapter(this,
                R.layout.listview_raw, R.id.desc, Status_list);
        spinnerStatus.setAdapter(statuslistadapter);
        // The mode spinner is made visible here whatever visibility the layout gives it.
        sp_mode.setVisibility(View.VISIBLE);
        SpinnerAdapter modelistadapter = new SpinnerAdapter(this,
                R.layout.listview_raw, R.id.desc, mode_list);
        sp_mode.setAdapter(modelistadapter);
        // Get Current Date
        calendar = Calendar.getInstance();

        fromyear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to store a human month; for the third month
        // Calendar returns 2 and frommonth becomes 3.
        frommonth = calendar.get(Calendar.MONTH) + 1;
        fromday = calendar.get(Calendar.DAY_OF_MONTH);

        // Both ends of the range start at the current day; these are copies, so a later change to
        // the from-date does not move the to-date.
        toyear = fromyear;
        tomonth = frommonth;
        today = fromday;

        // Day, month and year are joined without zero padding, so day 5 of month 3 gives "5/3/"
        // followed by the year.
        currentdate = fromday + "/" + frommonth + "/" + fromyear;

        dateFromEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A new dialog is built on each tap and opens at the last chosen from-date; 1 is
                // subtracted because the dialog expects a 0-based month.
                fromDatePickerDialog = new DatePickerDialog(Fino_MatmReport.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        fromday = dayOfMonth;
                        // The picker reports a 0-based month, so 1 is added before it is stored
                        // and shown; choosing the twelfth month gives 11 and stores 12.
                        frommonth = monthOfYear + 1;
                        fromyear = year;
                        // The label ends with a space; trim() removes it before the value is sent
                        // in FDT.
                        dateFromEdit.setText(fromday + "/" + frommonth + "/" + fromyear + " ");

                    }
                }, fromyear, frommonth - 1, fromday);
                fromDatePickerDialog.show();
            }
        });

        dateToEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built the same way as the from-date dialog, opening at the last chosen to-date
                // with the month turned back to 0-based.
                toDatePickerDialog = new DatePickerDialog(Fino_MatmReport.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        today = dayOfMonth;
                        tomonth = monthOfYear + 1;
                        toyear = year;
                        // Shown as day/month/year with a trailing space, which trim() strips
                        // before the value goes into TDT.
                        dateToEdit.setText(today + "/" + tomonth + "/" + toyear + " ");

                    }
                }, toyear, tomonth - 1, today);
                toDatePickerDialog.show();
            }

        });

        fabSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure; each failure shows a toast
                // and moves focus to the field at fault.
                if (dateFromEdit.getText().toString().length() == 0) {
                    BasePage.toastValidationMessage(Fino_MatmReport.this,
                            getResources().getString(R.string.lbl_date),
                            R.drawable.error);
                    dateFromEdit.requestFocus();
                } else if (dateToEdit.getText().toString().length() == 0) {
                    BasePage.toastValidationMessage(Fino_MatmReport.this,
                            getResources().getString(R.string.lbl_date),
                            R.drawable.error);
                    dateToEdit.requestFocus();
                } else if (spinnerStatus.getSelectedItemPosition() < 0) {
                    BasePage.toastValidationMessage(Fino_MatmReport.this,
                            getResources().getString(R.string.plsselectstatusoption),
                            R.drawable.error);
                    spinnerStatus.requestFocus();
                } else {

                    String stus = spinnerStatus.getSelectedItem().toString();
                    // The selected label is turned back into its code; a label absent from
                    // detailStatus would give null, which the string concatenation below writes as
                    // "null".
                    stusId = detailStatus.get(stus);

                    String mode = sp_mode.getSelectedItem().toString();
                    modeid = detailmode.get(mode);

                    // The label text, not the static date parts, is what goes into the request,
                    // while validateDate checks the static parts; both come from the same picker
                    // callback.
                    frmdate = dateFromEdit.getText().toString();
                    todate = dateToEdit.getText().toString();

                    // Only when validateDate accepts the range is a request built; otherwise
                    // nothing further happens here.
                    if (validateDate(Fino_MatmReport.this, frommonth,
                            fromyear, fromday, tomonth, toyear, today,
                            "validatebothFromToDate")){
                        try {
                            // With no connection only a toast is shown, and no progress dialog is
                            // opened.
                            if (BasePage.isInternetConnected(Fino_MatmReport.this)) {
                                BasePage.showProgressDialog(Fino_MatmReport.this);

                                // The inner request XML carries the mobile number and SMS password
                                // from ResponseString, the trimmed dates and the two codes;
                                // soapRequestdata then wraps it for the method named below.
                                String TopupDetailXML = "<MRREQ><REQTYPE>FNMR</REQTYPE><MOBILENO>"
                                        + ResponseString.getMobno() + "</MOBILENO><SMSPWD>"
                                        + ResponseString.getSmspwd() + "</SMSPWD><FDT>"
                                        + frmdate.trim() + "</FDT><TDT>"
                                        + todate.trim() + "</TDT><STATUS>"
                                        + stusId + "</STATUS><MODE>" + modeid
                                        + "</MODE></MRREQ>";

                                // The same name is used as the SOAP method and as the request tag.
                                String method = "FNMATM_MATMReport";

                                String SoapRequestData = soapRequestdata(
                                        TopupDetailXML, method);

                                // Sent with the SOAP 1.2 content type and the envelope bytes as
                                // the body; the library delivers the listener callbacks on the
                                // main thread, so they can update views and start activities.
                                AndroidNetworking
                                        .post("https://www.paymentportal.example/mRechargeWSA/OtherService.asmx")
                                        .setContentType(
                                                "application"
                                                        + "/soap+xml")
                                        .addByteBody(SoapRequestData.getBytes())
                                        .setTag(method)
                                        .setPriority(Priority.HIGH).build()
                                        .getAsString(new StringRequestListener() {
                                            @Override
                                            public void onResponse(String response) {

                                                // An empty body is passed over with no toast, and
                                                // the progress dialog stays open until onPause
                                                // closes it.
                                                if (!response.isEmpty()) {


                                                    try {
                                                        // The JSON is cut from the first "{" to the last
                                                        // "}", which drops any wrapping XML; with no braces
                                                        // indexOf returns -1, substring throws, and the
                                                        // catch below shows the error toast.
                                                        String jsonResp = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                                        JSONObject jsonObject = new JSONObject(jsonResp);
                                                        JSONObject json_RMRESP = jsonObject.getJSONObject("MRRESP");
                                                        // getInt throws when STCODE is missing or not
                                                        // numeric, which also ends in the catch below.
                                                        int STCODE = json_RMRESP.getInt("STCODE");

                                                        Log.d("DevUser", json_RMRESP.toString());
                                                        // A nonzero STCODE carries its error text in STMSG.
                                                        // The progress dialog is closed on this path before
                                                        // the message is shown.
                                                        if (STCODE != 0) {
                                                            BasePage.closeProgressDialog();
                                                            String STMSG = json_RMRESP.getString("STMSG");
                                                            BasePage.toastValidationMessage(Fino_MatmReport.this, STMSG, R.drawable.error);
                                                        } else {
                                                            BasePage.closeProgressDialog();
                                                            // A new list on each success, so rows from an
                                                            // earlier report are never mixed in.
                                                            reportArray = new ArrayList<FinoMATMReportGeSe>();
                                                            // STMSG may be an array for several rows or a single
                                                            // object for one row; any other type leaves
                                                            // reportArray empty but still opens the next screen.
                                                            Object check_json_object = json_RMRESP.get("STMSG");
                                                            if (check_json_object instanceof JSONArray) {
                                                                JSONArray jsonArray = json_RMRESP.getJSONArray("STMSG");
                                                                // Any row missing one of these keys makes getString
                                                                // throw, so the next screen is not opened and the
                                                                // error toast appears instead.
                                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                                    JSONObject jsonObjectn = jsonArray.getJSONObject(i);
                                                                    FinoMATMReportGeSe aepsreportgetset = new FinoMATMReportGeSe();
                                                                    aepsreportgetset.setTrno(jsonObjectn.getString("TRNNO"));
                                                                    aepsreportgetset.setTrndate(jsonObjectn.getString("TRNDATE"));
                                                                    aepsreportgetset.setMode(jsonObjectn.getString("MODE"));
                                                                    aepsreportgetset.setMobno(jsonObjectn.getString("CMN"));
                                                                    aepsreportgetset.setRrn(jsonObjectn.getString("RRN"));
                                                                    aepsreportgetset.settrnid(jsonObjectn.getString("TID"));
                                                                    aepsreportgetset.setChd(jsonObjectn.getString("CHD"));
                                                                    aepsreportgetset.setCardno(jsonObjectn.getString("FCN"));
                                                                    aepsreportgetset.setfac(jsonObjectn.getString("FAC"));
                                                                    aepsreportgetset.setAbbal(jsonObjectn.getString("ABBAL"));
                                                                    aepsreportgetset.setAmount(jsonObjectn.getString("AMT"));
                                                                    aepsreportgetset.setStatus(jsonObjectn.getString("STATUSTEXT"));
                                                                    aepsreportgetset.setStatusmsg(jsonObjectn.getString("STATUSMSG"));
                                                                    aepsreportgetset.setDisc_p(jsonObjectn.getString("DP"));
                                                                    aepsreportgetset.setDisc_r(jsonObjectn.getString("DR"));
                                                                    reportArray.add(aepsreportgetset);
                                                                }
                                                            } else if (check_json_object instanceof JSONObject) {
                                                                // Same field mapping as the array branch, for a
                                                                // reply holding exactly one row.
                                                                JSONObject jsonObjectn = json_RMRESP.getJSONObject("STMSG");
                                                                FinoMATMReportGeSe aepsreportgetset = new FinoMATMReportGeSe();
                                                                aepsreportgetset.setTrno(jsonObjectn.getString("TRNNO"));
                                                                aepsreportgetset.setTrndate(jsonObjectn.getString("TRNDATE"));
                                                                aepsreportgetset.setMode(jsonObjectn.getString("MODE"));
                                                                aepsreportgetset.setMobno(jsonObjectn.getString("CMN"));
                                                                aepsreportgetset.setRrn(jsonObjectn.getString("RRN"));
                                                                aepsreportgetset.settrnid(jsonObjectn.getString("TID"));
                                                                aepsreportgetset.setChd(jsonObjectn.getString("CHD"));
                                                                aepsreportgetset.setCardno(jsonObjectn.getString("FCN"));
                                                                aepsreportgetset.setfac(jsonObjectn.getString("FAC"));
                                                                aepsreportgetset.setAbbal(jsonObjectn.getString("ABBAL"));
                                                                aepsreportgetset.setAmount(jsonObjectn.getString("AMT"));
                                                                aepsreportgetset.setStatus(jsonObjectn.getString("STATUSTEXT"));
                                                                aepsreportgetset.setStatusmsg(jsonObjectn.getString("STATUSMSG"));
                                                                aepsreportgetset.setDisc_p(jsonObjectn.getString("DP"));
                                                                aepsreportgetset.setDisc_r(jsonObjectn.getString("DR"));
                                                                reportArray.add(aepsreportgetset);
                                                            }

                                                            // The next screen receives only a tag extra; the
                                                            // rows themselves are left in the static
                                                            // reportArray.
                                                            Intent in = new Intent(Fino_MatmReport.this,FinoMATM_Rptinput.class);
                                                            in.putExtra("tag", getResources().getString(R.string.trnreport));
                                                            overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
                                                            startActivity(in);
                                                            // This form is closed once the report screen has
                                                            // been started.
                                                            finish();
                                                        }
                                                    } catch (Exception e) {
                                                        // Covers malformed JSON, missing keys and a reply
                                                        // without braces; the dialog is closed and a general
                                                        // error toast is shown.
                                                        e.printStackTrace();
                                                        BasePage.closeProgressDialog();
                                                        BasePage.toastValidationMessage(Fino_MatmReport.this, getResources().getString(R.string.error_occured),
                                                                R.drawable.error);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(ANError anError) {
                                                // Network or HTTP failures close the dialog and show
                                                // the same general error toast as a parse failure.
                                                BasePage.closeProgressDialog();
                                                BasePage.toastValidationMessage(Fino_MatmReport.this, getResources().getString(R.string.error_occured),
                                                        R.drawable.error);
                                            }
                                        });

                            } else {
                                BasePage.toastValidationMessage(Fino_MatmReport.this,
                                        getResources().getString(R.string.checkinternet),
                                        R.drawable.error);
                            }
                        } catch (Exception e) {
                            // Exceptions while building or sending the request are only printed; a
                            // progress dialog already shown is left for onPause to close.
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void onPause() {
        // The framework requires the super call before the dialog is closed.
        super.onPause();

        // Closes any progress dialog still open when the screen pauses.
        BasePage.closeProgressDialog();

    }

    @Override
    public void onBackPressed() {
        // Returns to HomePage instead of the default back behaviour; CLEAR_TOP removes activities
        // above an existing HomePage, and "report" is passed under the "backpage" key.
        Intent in = new Intent(Fino_MatmReport.this, HomePage.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.putExtra("backpage", "report");
        startActivity(in);
        // A left-slide pair is used here, the reverse of the one used when moving forward to the
        // report screen.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

}
