/*
 * Lets the user filter a credit card transaction report by date range, status, card number and
 * mobile number, then fetches and shows the report. A click on the report button checks the
 * inputs, copies them into fields, and calls GetCreditCardReport. That method posts an XML request
 * wrapped as SOAP and cuts the JSON object out of the reply. It fills the static mData list with
 * one entry per row and, if any rows arrived, opens CreditCardReortInput, which reads that same
 * list. The picked dates live in static ints shared by both date picker dialogs.
 */
package com.pelrovia;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.pelrovia.Beans.CreditcardGeSe;
import com.pelrovia.adapter.SpinnerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardReort extends BaseActivity {
    /**
     * Static so the picker callbacks can write to them; their text is what gets sent as the FDT
     * and TDT values.
     */
    static TextView dateFromEdit, dateToEdit;
    EditText edtccno, edtmobno;
    /**
     * Filled in the report button's click handler just before GetCreditCardReport builds the
     * request from them, so they must be set in that order.
     */
    String currentdate, frmdate, todate, ccno, mobno, opertorID, stusId;
    Button ccreport_btn;
    Spinner spinnerStatus;
    Calendar calendar;
    /**
     * Months here are 1-based for display. The third calendar month is stored as 3 and passed back
     * to a dialog as 2.
     */
    static int fromyear, frommonth, fromday;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    static int toyear, tomonth, today;
    /**
     * Maps each spinner label to the status code sent in the request.
     */
    HashMap<String, String> detailStatus;
    /**
     * Public and static so CreditCardReortInput can bind the same list. A successful response
     * clears and refills it.
     */
    public static ArrayList<CreditcardGeSe> mData = new ArrayList<CreditcardGeSe>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card_reort);
        updateToolbarTitle(getResources().getString(R.string.ccreport));
        ImageView ib = (ImageView) findViewById(R.id.back);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ccreport_btn = (Button) findViewById(R.id.btn_ccreport);
        detailStatus = new HashMap<>();
        dateFromEdit = (TextView) findViewById(R.id.setTrnFromdate);
        dateToEdit = (TextView) findViewById(R.id.setTrnTodate);
        edtccno = (EditText) findViewById(R.id.edt_ccno);
        edtmobno = (EditText) findViewById(R.id.edt_mobileno);
        // The watcher inserts a space after every four characters of the card number as it is
        // typed.
        edtccno.addTextChangedListener(new CreditCardNumberFormattingTextWatcher());
        spinnerStatus = (Spinner) findViewById(R.id.cctrn_status);

        // Both dates start at today, so a date dialog opened first shows the current day.
        calendar = Calendar.getInstance();
        fromyear = calendar.get(Calendar.YEAR);
        frommonth = calendar.get(Calendar.MONTH) + 1;
        fromday = calendar.get(Calendar.DAY_OF_MONTH);
        toyear = fromyear;
        tomonth = frommonth;
        today = fromday;

        // Day and month are not zero-padded, so the fifth day of the third month starts with 5/3/.
        currentdate = fromday + "/" + frommonth + "/" + fromyear;

        String[] status = getResources().getStringArray(R.array.statusOption);
        String[] statuscode = getResources().getStringArray(R.array.statusID);
        ArrayList<String> statusList = new ArrayList<>(Arrays.asList(status));
        // Labels and codes are paired by index, so statusID needs at least as many entries as
        // statusOption. If a label repeats, the later code replaces the earlier one.
        for (int i = 0; i < status.length; i++) {
            detailStatus.put(status[i], statuscode[i]);
        }

        SpinnerAdapter adapter = new SpinnerAdapter(CreditCardReort.this,
                R.layout.listview_raw, R.id.desc, statusList);
        spinnerStatus.setAdapter(adapter);

        dateFromEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is created on each click and starts at the last picked date;
                // frommonth - 1 turns the stored month back to the 0-based form the dialog
                // expects.
                fromDatePickerDialog = new DatePickerDialog(CreditCardReort.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                fromday = dayOfMonth;
                                frommonth = monthOfYear + 1;
                                fromyear = year;
                                // The trailing space becomes part of the text read into frmdate
                                // and sent to the server.
                                dateFromEdit.setText(fromday + "/" + frommonth + "/" + fromyear + " ");
                            }

                        }, fromyear, frommonth - 1, fromday);
                fromDatePickerDialog.show();
            }
        });

        dateToEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toDatePickerDialog = new DatePickerDialog(CreditCardReort.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                today = dayOfMonth;
                                tomonth = monthOfYear + 1;
                                toyear = year;
                                dateToEdit.setText(today + "/" + tomonth + "/" + toyear + " ");
                            }

                        }, toyear, tomonth - 1, today);
                toDatePickerDialog.show();
            }
        });

        // Validation stops at the first failing check, shows a toast and focuses that field; only
        // when every check passes is the request sent.
        ccreport_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                frmdate = dateFromEdit.getText().toString();
                todate = dateToEdit.getText().toString();

                if (dateFromEdit.getText().toString().length() == 0) {
                    BasePage.toastValidationMessage(CreditCardReort.this, getResources().getString(R.string.selectdate), R.drawable.error);
                    dateFromEdit.requestFocus();
                    return;
                } else if (dateToEdit.getText().toString().length() == 0) {
                    BasePage.toastValidationMessage(CreditCardReort.this, getResources().getString(R.string.selectdate), R.drawable.error);
                    dateToEdit.requestFocus();
                    return;
                } else if (spinnerStatus.getSelectedItemPosition() < 0) {
                    BasePage.toastValidationMessage(CreditCardReort.this, getResources().getString(R.string.plsselectstatusoption), R.drawable.error);
                    spinnerStatus.requestFocus();
                    return;
                } else if (spinnerStatus.getSelectedItemPosition() < 0) {
                    BasePage.toastValidationMessage(CreditCardReort.this, getResources().getString(R.string.plsselectstatusoption), R.drawable.error);
                    spinnerStatus.requestFocus();
                    return;
                } else {

                    String statusLabel = spinnerStatus.getSelectedItem().toString();
                    // If the label has no entry in the map, stusId is null and the request holds
                    // the text "null".
                    stusId = detailStatus.get(statusLabel);
                    // Card and mobile filters are sent as typed; an empty one asks for any.
                    ccno = edtccno.getText().toString();
                    mobno = edtmobno.getText().toString();

                    GetCreditCardReport();
                }
            }
        });
    }

    /**
     * Checks connectivity, shows the progress dialog, builds the XML from the fields set by the
     * report click, and posts it without blocking. Results are handled in the listener callbacks.
     * Any exception thrown while building the request is caught and only printed.
     */
    private void GetCreditCardReport() {
        try {

            if (!isInternetConnected(CreditCardReort.this)) {
                BasePage.toastValidationMessage(CreditCardReort.this, getResources().getString(R.string.checkinternet), R.drawable.error);
            } else {
                showProgressDialog(CreditCardReort.this);

                // Field values are inserted as they are; the dates keep the trailing space added
                // by the pickers.
                String stringXml = "<MRREQ><REQTYPE>CCBPTR</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() +
                        "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><FDT>" + frmdate +
                        "</FDT><TDT>" + todate + "</TDT><STATUS>" + stusId + "</STATUS><MOBNO>" + mobno + "</MOBNO><CN>" + ccno + "</CN></MRREQ>";

                // soapRequestdata is given the XML and the operation name, and its result is the
                // body posted below.
                String requestData = soapRequestdata(stringXml, "CCBPTR_TransactionReport");
                AndroidNetworking.post("https://www.service.example/mRechargeWSA/Otherservice.asmx")
                        .setContentType("application/soap+xml")
                        .addByteBody(requestData.getBytes())
                        .setPriority(Priority.HIGH)
                        .setTag("CCBPTR_TransactionReport")
                        .build()
                        .getAsString(new StringRequestListener() {
                            @Override
                            public void onResponse(String response) {

                                JSONObject jObj = null;
                                try {

                                    // Keeps only the text from the first { to the last } in the
                                    // SOAP reply. If there are no braces, indexOf gives -1,
                                    // substring throws, and jObj stays null, which leads to the
                                    // not-found toast.
                                    String js = response.substring(
                                            response.indexOf("{"),
                                            response.lastIndexOf("}") + 1);
                                    jObj = new JSONObject(js);

                                } catch (JSONException | StringIndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }

                                // The progress dialog is closed before the parsed data is handled
                                // and again at the end, on every path.
                                closeProgressDialog();
                                if (jObj != null) {
                                    try {
                                        JSONObject jobj1 = jObj.getJSONObject("MRRESP");
                                        // STCODE 0 means success; any other code shows the
                                        // server's STMSG text as the error.
                                        if (jobj1.getInt("STCODE") == 0) {
                                            // The list is cleared only on success, so a failed
                                            // request leaves the previous results in mData.
                                            if (mData.size() > 0) {
                                                mData.clear();
                                            }
                                            // STMSG is an array when there are several rows and a
                                            // single object when there is one; both shapes read
                                            // the same ten keys.
                                            if (jobj1.get("STMSG") instanceof JSONArray) {
                                                JSONArray jarr = jobj1.getJSONArray("STMSG");

                                                for (int i = 0; i < jarr.length(); i++) {
                                                    JSONObject object = jarr.getJSONObject(i);

                                                    CreditcardGeSe sd = new CreditcardGeSe();
                                                    sd.settrndate(object.getString("TRNDATE"));
                                                    sd.settrnno(object.getString("TRNNO"));
                                                    sd.setbankrefno(object.getString("BREF"));
                                                    sd.setcno(object.getString("CNO"));
                                                    sd.setchname(object.getString("CHNAME"));
                                                    sd.setmno(object.getString("MNO"));
                                                    sd.setamount(object.getString("AMT"));
                                                    sd.setstatus(object.getString("ST"));
                                                    sd.setsatustmsg(object.getString("STATUSMSG"));
                                                    sd.setbname(object.getString("BNAME"));

                                                    mData.add(sd);
                                                }
                                            } else {

                                                JSONObject object = jobj1.getJSONObject("STMSG");
                                                CreditcardGeSe sd = new CreditcardGeSe();
                                                sd.settrndate(object.getString("TRNDATE"));
                                                sd.settrnno(object.getString("TRNNO"));
                                                sd.setbankrefno(object.getString("BREF"));
                                                sd.setcno(object.getString("CNO"));
                                                sd.setchname(object.getString("CHNAME"));
                                                sd.setmno(object.getString("MNO"));
                                                sd.setamount(object.getString("AMT"));
                                                sd.setstatus(object.getString("ST"));
                                                sd.setsatustmsg(object.getString("STATUSMSG"));
                                                sd.setbname(object.getString("BNAME"));

                                                mData.add(sd);
                                            }

                                            // With an empty array nothing is added, so the screen
                                            // stays as it is and no message is shown.
                                            if (!mData.isEmpty()) {
                                                Intent intent = new Intent(CreditCardReort.this, CreditCardReortInput.class);
                                                CreditCardReort.this.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

                                                CreditCardReort.this.startActivity(intent);
                                                // Finishing removes this filter screen from the back
                                                // stack once the results screen opens.
                                                CreditCardReort.this.finish();
                                            }

                                        } else {
                                            BasePage.closeProgressDialog();
                                            BasePage.toastValidationMessage(CreditCardReort.this, jobj1.getString("STMSG"), R.drawable.error);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        BasePage.closeProgressDialog();
                                    }
                                } else {
                                    BasePage.closeProgressDialog();
                                    BasePage.toastValidationMessage(CreditCardReort.this, getResources().getString(R.string.trnnotfound), R.drawable.error);
                                }

                                closeProgressDialog();

                            }

                            @Override
                            public void onError(ANError anError) {
                                // A nonzero code comes with a server response whose body is
                                // logged; otherwise only the error detail is available.
                                if (anError.getErrorCode() != 0) {
                                    Log.d("Orlin", "onError errorCode : " + anError.getErrorCode());
                                    Log.d("Orlin", "onError errorBody : " + anError.getErrorBody());
                                    Log.d("Orlin", "onError errorDetail : " + anError.getErrorDetail());
                                } else {
                                    Log.d("Orlin", "onError errorDetail : " + anError.getErrorDetail());
                                }
                                closeProgressDialog();
                                BasePage.toastValidationMessage(CreditCardReort.this, getResources().getString(R.string.error_occured), R.drawable.error);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always opens HomePage with the "backpage" extra set to "report" instead of calling super.
     * This screen is not finished here.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(CreditCardReort.this, HomePage.class);
        intent.putExtra("backpage", "report");
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    public class CreditCardNumberFormattingTextWatcher implements TextWatcher {

        /**
         * Set while spaces are inserted, because each insert makes afterTextChanged run again on
         * the same Editable.
         */
        private boolean lock;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Formatting stops once the text is longer than 16 characters. Sixteen digits end up
            // as 1234 5678 9012 3456: the last space is placed at length 15, and the later digits
            // need no more gaps.
            if (lock || s.length() > 16) {
                return;
            }
            lock = true;
            // Spaces belong at indexes 4, 9 and 14. s.length() is read again each pass, so text
            // that grows by an insert is still checked.
            for (int i = 4; i < s.length(); i += 5) {
                if (s.toString().charAt(i) != ' ') {
                    s.insert(i, " ");
                }
            }
            lock = false;
        }
    }
}
