/*
 * Lets the user pick a from-date, a to-date and a status, then posts a GEPR request wrapped in
 * SOAP and opens another screen with the policy records that come back. onCreate fills the status
 * spinner and a label-to-id map, and each date picker writes the chosen day, month and year into
 * static int fields. The submit button turns those fields and the mapped status id into the
 * request values, and getPolicyReport sends them and parses the JSON embedded in the reply. Parsed
 * records collect in mData, which is handed as a parcelable list to InsuranceReceievList before
 * this screen finishes.
 */
package com.pelrovia;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.crashlytics.android.Crashlytics;
import com.pelrovia.Beans.InsuranceListGeSe;
import com.pelrovia.adapter.AdapterInsuranceReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InsuranceReport extends BaseActivity {


    Calendar cal;
    Spinner sp_status;

    AutoCompleteTextView memberView;

    String currentdate;
    /**
     * Static, so the anonymous picker listeners and any later instance in the same process share
     * one reference; onCreate reassigns it each time the screen is built.
     */
    static TextView dateFromEdit;
    private DatePickerDialog fromDatePickerDialog;
    static TextView dateToEdit;
    private DatePickerDialog toDatePickerDialog;

    /**
     * Month fields hold 1 to 12, one more than Calendar and DatePicker use. Being static, a picked
     * date survives into a later instance in the same process until onCreate resets all six fields
     * to today.
     */
    private static int fromyear;
    private static int frommonth;
    private static int fromday;
    private static int toyear;
    private static int tomonth;
    private static int today;
    Button btn_ledgersubmit;
    /**
     * Built only on submit, from the int fields, as day/month/year without zero padding.
     */
    String date,date1;
    /**
     * Status id sent in the ST element; an id of "0" is replaced by an empty string before
     * sending.
     */
    String stusId;

    /**
     * Maps each spinner label to the id at the same index in R.array.statusID; if a label repeats,
     * the later id wins.
     */
    HashMap<String,String> detailStatus;
    private RecyclerView rechargeList;
    private AdapterInsuranceReport mAdapter;
    /**
     * Records parsed from the last successful reply; cleared before each fill so a second submit
     * does not append to the first result.
     */
    private ArrayList<InsuranceListGeSe> mData;
    private String insureage;
    private String insurecity;
    private String insureaddress;
    private String insurestate;
    private String insurepincode;
    private String total;
    private String np;
    private String pf;
    private String ppt;
    private String pt;
    private String sa;
    private String gst;
    private String restdate;
    private String reenddate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_report);

        sp_status = (Spinner) findViewById(R.id.trStatus);
        rechargeList = (RecyclerView) findViewById(R.id.rcReportList);
        dateFromEdit = (TextView) findViewById(R.id.setTrnFromdate);
        dateToEdit = (TextView) findViewById(R.id.setTrnTodate);
        memberView=(AutoCompleteTextView)findViewById(R.id.autoCompleteTextView2);
        // The autocomplete field in this shared layout is hidden and never read here.
        memberView.setVisibility(View.GONE);
        btn_ledgersubmit=(Button)findViewById(R.id.btn_ledgerSubmit);
        detailStatus=new HashMap<String, String>();
        mData = new ArrayList<InsuranceListGeSe>();
        // Get current date by calender
        cal = Calendar.getInstance();
        // Both ends of the range start at today. Calendar.MONTH is zero-based, so +1 stores
        // January as 1.
        fromyear = cal.get(Calendar.YEAR);
        frommonth = cal.get(Calendar.MONTH)+1;
        fromday = cal.get(Calendar.DAY_OF_MONTH);
        toyear = cal.get(Calendar.YEAR);
        tomonth = cal.get(Calendar.MONTH)+1;
        today = cal.get(Calendar.DAY_OF_MONTH);
        currentdate=fromday+"/" + frommonth + "/"+fromyear;
        String[] status = getResources().getStringArray(R.array.statusOption);
        String[] statusid=getResources().getStringArray(R.array.statusID);
        List<String> l1 = new ArrayList<String>(Arrays.asList(status));

        // Expects statusID to have at least as many entries as statusOption, since index k is read
        // from both arrays.
        for(int k=0;k<status.length;k++)
        {
            detailStatus.put(status[k],statusid[k]);
        }
        // Creating adapter for spinner

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.listview_raw,l1);
        sp_status.setAdapter(dataAdapter);


        dateFromEdit.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap and opened at the stored from-date;
                // frommonth-1 converts back to the picker's zero-based month, so a stored 3 opens
                // at index 2.
                fromDatePickerDialog = new DatePickerDialog(InsuranceReport.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        fromday = dayOfMonth;
                        frommonth = monthOfYear+1;
                        fromyear = year;

                        // The trailing space only affects the label; the request is built from the
                        // int fields, not from this text.
                        dateFromEdit.setText(fromday + "/" +
                                frommonth + "/" +
                                fromyear + " ");
                    }
                }, fromyear, frommonth-1, fromday);

                fromDatePickerDialog.show();
            }
        });

        dateToEdit.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Same scheme as the from-date picker, but it writes the to-date fields and label.
                toDatePickerDialog = new DatePickerDialog(InsuranceReport.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        today = dayOfMonth;
                        tomonth = monthOfYear + 1;
                        toyear = year;

                        dateToEdit.setText(today + "/" +
                                tomonth + "/" +
                                toyear + " ");
                    }
                }, toyear, tomonth-1, today);

                toDatePickerDialog.show();
            }
        });








        btn_ledgersubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: fromday 5 and frommonth 3 give "5/3/" followed by the year.
                date = fromday + "/" + frommonth + "/" + fromyear;
                date1 =today + "/" + tomonth + "/" + toyear;

                // The selected item is the label text; its id is looked up in detailStatus.
                String str_status=sp_status.getSelectedItem().toString();
                stusId=detailStatus.get(str_status);
                // Id "0" becomes empty, so the request then carries an empty ST element.
                if(stusId.equals("0"))
                {
                    stusId="";

                }

                getPolicyReport();

            }
        });



    }
    /**
     * Sends the report request when connected, otherwise shows the no-internet toast. It reads
     * date, date1 and stusId, so the submit handler must set them first. The call is asynchronous:
     * the progress dialog opened here is closed in onResponse or onError.
     */
    public void getPolicyReport() {

        try
        {
            if (isInternetConnected(InsuranceReport.this)) {

                showProgressDialog(this);

                // The GEPR request carries the saved mobile number and SMS password, both trimmed,
                // plus the date range and status id.
                String request = "<MRREQ><REQTYPE>GEPR</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO>" +
                        "<SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD>" +
                        "<FDT>" + date + "</FDT>" +
                        "<TDT>" + date1 + "</TDT>" +
                        "<ST>" + stusId + "</ST>" +
                        "</MRREQ>";

                // soapRequestdata wraps the request for the GetEasyPolicyReport operation; it is
                // then posted as raw bytes with the SOAP 1.2 content type.
                String soapRequest = soapRequestdata(request, "GetEasyPolicyReport");

                AndroidNetworking.post("https://www.rechargeportal.example/mRechargeWSA/Otherservice.asmx")
                        .setContentType("application/soap+xml")
                        .addByteBody(soapRequest.getBytes())
                        .setPriority(Priority.HIGH)
                        .setTag("GetEasyPolicyReport")
                        .build()
                        .getAsString(new StringRequestListener() {
                            @Override
                            public void onResponse(String response) {

                                JSONObject jsonObject = null;
                                try {
                                    // The JSON payload sits inside the SOAP envelope, so the text
                                    // from the first '{' to the last '}' is cut out. If the
                                    // response has no braces, substring throws
                                    // StringIndexOutOfBoundsException, which is caught here
                                    // along with JSONException.
                                    jsonObject = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}")+1));
                                } catch (JSONException | StringIndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }

                                // jsonObject is null when no JSON could be cut out or parsed, and
                                // the not-found toast is shown instead.
                                if (jsonObject != null) {
                                    try {
                                        jsonObject = jsonObject.getJSONObject("MRRESP");
                                        // STCODE 0 means success; any other code shows STMSG as
                                        // the error text.
                                        if(jsonObject.getInt("STCODE") == 0) {

                                            InsuranceListGeSe data;

                                            if(mData.size() > 0) {
                                                mData.clear();
                                            }

                                            // STMSG may be a JSONArray or a single object, and
                                            // both shapes fill the same fifteen fields per record.
                                            // getString throws if any key is missing, which sends
                                            // control to the catch below.
                                            if ((jsonObject.get("STMSG")) instanceof JSONArray) {
                                                JSONArray re = jsonObject.getJSONArray("STMSG");

                                                for (int i = 0; i < re.length(); i++) {

                                                    // jsonObject is reused for each element, since the
                                                    // MRRESP object is not read again after this point.
                                                    jsonObject = re.getJSONObject(i);
                                                    data = new InsuranceListGeSe();
                                                    data.setRefid(jsonObject.getString("REFID"));
                                                    data.setPwrefid(jsonObject.getString("PWREFID"));
                                                    data.setPolicyno(jsonObject.getString("POLICYNO"));
                                                    data.setInsure(jsonObject.getString("INSURER"));
                                                    data.setCustname(jsonObject.getString("CUSNM"));
                                                    data.setCustmono(jsonObject.getString("CUSMOB"));
                                                    data.setStatus(jsonObject.getString("STATUS"));
                                                    data.setRemarks(jsonObject.getString("REMARKS"));
                                                    data.setTrdate(jsonObject.getString("TRNDATE"));
                                                    data.setNop(jsonObject.getString("NOP"));
                                                    data.setAmount(jsonObject.getString("AMOUNT"));
                                                    data.setRtdr(jsonObject.getString("RTDR"));
                                                    data.setRtdn(jsonObject.getString("RTDN"));
                                                    data.setRttds(jsonObject.getString("RTTDS"));
                                                    data.setTrid(jsonObject.getString("TRNID"));
                                                    mData.add(data);
                                                }

                                            } else {
                                                jsonObject = jsonObject.getJSONObject("STMSG");
                                                data = new InsuranceListGeSe();
                                                data.setRefid(jsonObject.getString("REFID"));
                                                data.setPwrefid(jsonObject.getString("PWREFID"));
                                                data.setPolicyno(jsonObject.getString("POLICYNO"));
                                                data.setInsure(jsonObject.getString("INSURER"));
                                                data.setCustname(jsonObject.getString("CUSNM"));
                                                data.setCustmono(jsonObject.getString("CUSMOB"));
                                                data.setStatus(jsonObject.getString("STATUS"));
                                                data.setRemarks(jsonObject.getString("REMARKS"));
                                                data.setTrdate(jsonObject.getString("TRNDATE"));
                                                data.setNop(jsonObject.getString("NOP"));
                                                data.setAmount(jsonObject.getString("AMOUNT"));
                                                data.setRtdr(jsonObject.getString("RTDR"));
                                                data.setRtdn(jsonObject.getString("RTDN"));
                                                data.setRttds(jsonObject.getString("RTTDS"));
                                                data.setTrid(jsonObject.getString("TRNID"));

                                                mData.add(data);
                                            }

                                            // An empty array leaves mData empty, so no screen
                                            // opens and only the progress dialog is closed.
                                            if(mData.size() > 0) {
                                                Intent i1 = new Intent(InsuranceReport.this, InsuranceReceievList.class);
                                                i1.putParcelableArrayListExtra("data", mData);
                                                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                                startActivity(i1);
                                                // This screen finishes so it is removed from the
                                                // back stack once the list screen starts.
                                                finish();
                                            }

                                        } else {
                                            closeProgressDialog();
                                            BasePage.toastValidationMessage(InsuranceReport.this,jsonObject.getString("STMSG"),R.drawable.error);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        closeProgressDialog();
                                    }

                                } else {
                                    closeProgressDialog();
                                    BasePage.toastValidationMessage(InsuranceReport.this, getResources().getString(R.string.trnnotfound), R.drawable.error);
                                }
                                // Runs on every path through onResponse, including after
                                // navigation or a parse failure.
                                closeProgressDialog();
                            }

                            @Override
                            public void onError(ANError error) {
                                // A network error only closes the dialog; no message is shown.
                                closeProgressDialog();
                            }

                        });
            } else {
                toastValidationMessage(InsuranceReport.this, getResources().getString(R.string.checkinternet), R.drawable.error);
            }
        }
        catch (Exception m)
        {
            m.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater inflater = getMenuInflater();
            // Members whose type is at or above Constants.rtlevel get menu_rt; all others get
            // menu_signout.
            if (Constants.membertype >= Constants.rtlevel) {
                inflater.inflate(R.menu.menu_rt, menu);
            } else {
                inflater.inflate(R.menu.menu_signout, menu);
            }
        }

        catch (NumberFormatException nfe)
        {
          Crashlytics.logException(nfe);
        }

        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_recharge_status:
                lastRechargeStatus(InsuranceReport.this);
                break;

            case R.id.action_signout:
                logout(InsuranceReport.this);
                break;


            default:
                break;
        }

        // Returns true for every item, including unknown ids, so no selection reaches the
        // superclass handler.
        return true;
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP removes the activities above an existing HomePage in the task; "report" is
        // passed as the backpage extra.
        Intent i = new Intent(InsuranceReport.this, HomePage.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("backpage","report");
        startActivity(i);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any progress dialog left from a pending request when the screen leaves the
        // foreground.
        closeProgressDialog();
    }
}
