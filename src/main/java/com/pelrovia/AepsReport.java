/*
 * Lets the user pick a from date, a to date and a status, then asks a server for the matching
 * transactions. The chosen dates, the status id, the stored mobile number and password, and the
 * "sertype" extra go into an XML request that is wrapped as SOAP and posted with
 * AndroidNetworking. The JSON inside the reply is parsed into the static mData. If at least one
 * row results, AepsReportList is opened with the same "sertype" and "pagenm" extras and this
 * screen finishes. Dates live in static day, month and year fields that the date pickers update
 * together with the two date TextViews.
 */
package com.pelrovia;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.json.JSONException;
import org.json.JSONObject;

public class AepsReport extends BaseActivity {


    /**
     * Static so the parsed rows outlive this activity, which finishes right after filling them;
     * replaced with a new list on each successful reply.
     */
    public static ArrayList<AepsreportGese> mData;
    /**
     * Maps each status label shown in the spinner to the id at the same index in the paired
     * resource array.
     */
    HashMap<String, String> detailStatus;
    String todate,frmdate,currentdate,opertorID,sertype,pagename;
    static TextView dateFromEdit;
    private DatePickerDialog fromDatePickerDialog,toDatePickerDialog;
    Spinner spinnerStatus,spinnerOperator;
    LinearLayout report_layout;
    /**
     * Months are stored 1-based for display; they are turned back to Calendar's 0-based form when
     * a picker opens.
     */
    static int fromday,fromyear,frommonth,toyear,tomonth,today;
    Calendar c;
    Button trnreport_btn;
    static TextView dateToEdit;
    /**
     * Value sent in the STATUS tag; "-1" until a known label is chosen.
     */
    String StatusId = "-1";
    RecyclerView recyclerview;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aeps_report);
        // The check stops a new handler from replacing an ExceptionHandler that is already
        // installed, for example when the activity is created again.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(
                    AepsReport.this));
        }
        Intent intent = getIntent();
        // Both extras are read as they are; a missing extra gives null, which is later sent as the
        // text "null" and passed on to the list screen.
        sertype = intent.getStringExtra("sertype");
        pagename = intent.getStringExtra("pagenm");
        updateToolbarTitle(pagename);
        ImageView backbtn = findViewById(R.id.back);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        trnreport_btn=(Button)findViewById(R.id.btn_trnreport);
        detailStatus = new HashMap<>();
        dateFromEdit = (TextView) findViewById(R.id.setTrnFromdate);
        dateToEdit = (TextView) findViewById(R.id.setTrnTodate);
        spinnerStatus = (Spinner) findViewById(R.id.trn_status);
        recyclerview = findViewById(R.id.recyclerview);
        report_layout = findViewById(R.id.report_layout);
        // The two arrays are read as parallel lists; the ID array must be at least as long as the
        // label array, or the loop throws ArrayIndexOutOfBoundsException.
        String[] arrayofStatus = getResources().getStringArray(R.array.finostatusOption);
        String[] arrayofStatusID = getResources().getStringArray(R.array.finostatusID);
        ArrayList<String> myspinnerStatus = new ArrayList<String>(Arrays.asList(arrayofStatus));

        // add items in HashMap
        for (int i = 0; i < arrayofStatus.length; i++) {
            // If a label appears twice, the later id overwrites the earlier one.
            detailStatus.put(arrayofStatus[i], arrayofStatusID[i]);
        }
        SpinnerAdapter statusadapter = new SpinnerAdapter(this,
                R.layout.listview_raw, R.id.desc, myspinnerStatus);

        spinnerStatus.setAdapter(statusadapter);
        c = Calendar.getInstance();
        fromyear=c.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added; for example day 7 with MONTH 0 shows as "7/1/"
        // followed by the year.
        frommonth=c.get(Calendar.MONTH)+1;
        fromday = c.get(Calendar.DAY_OF_MONTH);
        toyear=c.get(Calendar.YEAR);
        tomonth=c.get(Calendar.MONTH)+1;
        today = c.get(Calendar.DAY_OF_MONTH);
        currentdate=fromday+"/"+frommonth+"/"+fromyear;
        dateFromEdit.setText(currentdate);
        dateToEdit.setText(currentdate);

        dateFromEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker opens on the stored from date; frommonth-1 turns the 1-based month
                // back into the 0-based value the dialog expects.
                fromDatePickerDialog = new DatePickerDialog(AepsReport.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        fromday=dayOfMonth;
                        frommonth=monthOfYear+1;
                        fromyear=year;

                        // The shown text, including its trailing space, is what is later sent as
                        // FDT.
                        dateFromEdit.setText(fromday+"/"+frommonth+"/"+fromyear+" ");

                    }
                }, fromyear, frommonth-1, fromday);

                fromDatePickerDialog.show();
            }
        });
        dateToEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same as the from picker, but for the to date; its text is later sent as TDT.
                toDatePickerDialog = new DatePickerDialog(AepsReport.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        today=dayOfMonth;
                        tomonth=monthOfYear+1;
                        toyear=year;

                        dateToEdit.setText(today+"/"+tomonth+"/"+toyear+" ");

                    }
                }, toyear, tomonth-1, today);

                toDatePickerDialog.show();
            }
        });
        // StatusId is still "-1" here, so the default branch runs and it stays "-1"; the value
        // actually sent is set in the button handler.
        switch(StatusId){
            case "All Status":
                StatusId = "-1";
                break;
            case "Success":
                StatusId = "1";
                break;
            case "Failed":
                StatusId = "2";
                break;
            case "Hold":
                StatusId = "4";
                break;
            default:
                StatusId = "-1";
                break;

        }
        trnreport_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both date fields are filled in onCreate, so these checks fail only if the text
                // has been cleared.
                if (dateFromEdit.getText().toString().length() == 0) {
                    BasePage.toastValidationMessage(AepsReport.this,getResources().getString(R.string.selectdate), R.drawable.error);
                    dateFromEdit.requestFocus();
                    return;
                }

                if (dateToEdit.getText().toString().length() == 0) {
                    BasePage.toastValidationMessage(AepsReport.this,getResources().getString(R.string.selectdate), R.drawable.error);
                    dateToEdit.requestFocus();
                    return;
                }
                // getSelectedItemPosition returns -1 when nothing is selected.
                if (spinnerStatus.getSelectedItemPosition() < 0) {
                    BasePage.toastValidationMessage(AepsReport.this,getResources().getString(R.string.plsselectstatusoption), R.drawable.error);
                    spinnerStatus.requestFocus();
                    return;
                }
                // Only the exact labels "All", "Success", "Failed" and "Hold" change StatusId; any
                // other label keeps the value from the previous tap, which starts as "-1".
                String statusname = spinnerStatus.getSelectedItem().toString();
                String statusid = detailStatus.get(statusname);

                if(statusname.equals("All")){
                    StatusId = "-1";
                }
                if(statusname.equals("Success")){
                    StatusId = "1";
                }
                if(statusname.equals("Failed")){
                    StatusId = "2";
                }

                if(statusname.equals("Hold")){
                    StatusId = "4";
                }

                // Dates are taken as shown, in d/m/yyyy form, and the picker-set values keep their
                // trailing space.
                frmdate=dateFromEdit.getText().toString();
                todate=dateToEdit.getText().toString();
                getReport();
            }
        });

    }

    /**
     * Stops with a toast when there is no connection. Otherwise it shows the progress dialog,
     * builds the XML request, wraps it with soapRequestdata under the name "CommonTrnReport" and
     * posts it. Each path in the listener closes the dialog.
     */
    public void getReport() {
        try {
            if (isInternetConnected(AepsReport.this) == false) {
                BasePage.toastValidationMessage(AepsReport.this,getResources().getString(R.string.checkinternet), R.drawable.error);
                return;
            }
            showProgressDialog(AepsReport.this);

            // ResponseString.getMobno and getSmspwd must not be null here, because trim() is
            // called on them. Any exception before the post is caught by the outer catch, which
            // does not close the dialog.
            String urlParameters = "<MRREQ><REQTYPE>CTR</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><SERSMSCODE></SERSMSCODE><FDT>" + frmdate + "</FDT><TDT>" + todate + "</TDT><STATUS>" + StatusId + "</STATUS><CN></CN><SERTYP>" + sertype + "</SERTYP></MRREQ>";

            String soapBody = soapRequestdata(urlParameters, "CommonTrnReport");

            // The body is the SOAP text encoded with the platform default charset and sent with a
            // SOAP 1.2 content type.
            AndroidNetworking.post("https://www.portal.example/mRechargeWSA/Otherservice.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(soapBody.getBytes())
                    .setPriority(Priority.HIGH)
                    .setTag("CommonTrnReport")
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            JSONObject jsonObject = null;
                            try {
                                // Takes the text from the first "{" through the last "}"; for
                                // "<r>{"MRRESP":{…}}</r>" that is the JSON object. With no "{",
                                // indexOf returns -1, substring throws, jsonObject stays null and
                                // the "not found" toast is shown.
                                jsonObject = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                            } catch (JSONException | StringIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                            if (jsonObject != null) {

                                try {
                                    JSONObject mainObject = jsonObject.getJSONObject("MRRESP");
                                    JSONArray jsonArray;
                                    // A non-zero STCODE means STMSG holds an error message, which
                                    // is shown as a toast before returning.
                                    int statuscode=mainObject.getInt("STCODE");
                                    if(statuscode!=0){
                                     BasePage.closeProgressDialog();
                                     BasePage.toastValidationMessage(AepsReport.this,mainObject.getString("STMSG"), R.drawable.error);
                                    return;
                                    }
                                    mData = new ArrayList<AepsreportGese>();
                                    // STMSG is an array when several rows come back and a single
                                    // object when only one does; both forms fill the same fields.
                                    if (mainObject.get("STMSG") instanceof JSONArray)
                                    {
                                        jsonArray = mainObject.getJSONArray("STMSG");
                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            JSONObject consumerObj = jsonArray.getJSONObject(i);

                                            AepsreportGese rowItem = new AepsreportGese();
                                            // getString throws on any missing key; the catch below
                                            // then closes the dialog without showing a message.
                                            rowItem.setTrnID(consumerObj.getString("TRNNO"));
                                            rowItem.setTrnDate(consumerObj.getString("TRNDATE"));
                                            rowItem.setCustMobile(consumerObj.getString("CMN"));
                                            rowItem.setRrn(consumerObj.getString("RRN"));
                                            rowItem.setBankname(consumerObj.getString("BKNM"));
                                            rowItem.setAadharNo(consumerObj.getString("UDF2"));
                                            rowItem.setUdf1(consumerObj.getString("UDF1"));
                                            rowItem.setUdf3(consumerObj.getString("UDF3"));
                                            rowItem.setAmount(consumerObj.getString("AMT"));
                                            rowItem.setAcBal(consumerObj.getString("UDF4"));
                                            rowItem.setDiscount_P(consumerObj.getString("DP"));
                                            rowItem.setDiscount_R(consumerObj.getString("DR"));
                                            rowItem.setCharge(consumerObj.getString("CHARGE"));
                                            rowItem.setTRNRef(consumerObj.getString("REF"));
                                            rowItem.setStatusText(consumerObj.getString("STATUSTEXT"));
                                            mData.add(rowItem);


                                        }
                                    }
                                    else {
                                        JSONObject   consumerObj = mainObject.getJSONObject("STMSG");
                                        AepsreportGese rowItem = new AepsreportGese();
                                        rowItem.setTrnID(consumerObj.getString("TRNNO"));
                                        rowItem.setTrnDate(consumerObj.getString("TRNDATE"));
                                        rowItem.setCustMobile(consumerObj.getString("CMN"));
                                        rowItem.setRrn(consumerObj.getString("RRN"));
                                        rowItem.setBankname(consumerObj.getString("BKNM"));
                                        rowItem.setAadharNo(consumerObj.getString("UDF2"));
                                        rowItem.setUdf1(consumerObj.getString("UDF1"));
                                        rowItem.setUdf3(consumerObj.getString("UDF3"));
                                        rowItem.setAmount(consumerObj.getString("AMT"));
                                        rowItem.setAcBal(consumerObj.getString("UDF4"));
                                        rowItem.setDiscount_P(consumerObj.getString("DP"));
                                        rowItem.setDiscount_R(consumerObj.getString("DR"));
                                        rowItem.setCharge(consumerObj.getString("CHARGE"));
                                        rowItem.setTRNRef(consumerObj.getString("REF"));
                                        rowItem.setStatusText(consumerObj.getString("STATUSTEXT"));
                                        mData.add(rowItem);

                                    }

                                    // The list screen opens only when there is at least one row;
                                    // an empty array leaves the user on this screen with the
                                    // dialog closed below.
                                    if (mData.size() > 0) {
                                        Intent ini = new Intent(AepsReport.this, AepsReportList.class);
                                        ini.putExtra("sertype", sertype);
                                        ini.putExtra("pagenm",pagename);
                                        // This transition is requested before startActivity and
                                        // finish, which start and end the screen change.
                                        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                        startActivity(ini);
                                        finish();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    BasePage.closeProgressDialog();
                                }
                            } else {
                                BasePage.closeProgressDialog();

                                BasePage.toastValidationMessage(AepsReport.this,getResources().getString(R.string.trnnotfound), R.drawable.error);
                            }

                            // Reached after every branch that does not return early, so the dialog
                            // closes whether rows were found or not.
                            BasePage.closeProgressDialog();

                        }

                        @Override
                        public void onError(ANError anError) {

                            BasePage.closeProgressDialog();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        Intent i = new Intent(AepsReport.this, com.pelrovia.HomePage.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("backpage","report");
        startActivity(i);
        finish();
    }
}
