/*
 * Registers a new member: the screen fills its discount, group and state spinners from local
 * database tables and loads the lists from the server through chained tasks when the tables are
 * empty. Some member levels also get a scheme spinner. The register button checks the form, sends
 * the details through AsyncTaskCommon and clears the form once the server accepts them. A separate
 * PAN lookup fills the name fields from a SOAP response. The shared fields isScheme, schemeArray
 * and the static spinners tie the list loading to the submit handler.
 */
package com.pelrovia;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelrovia.adapter.SPStateAdapter;
import com.norvalia.AsyncLib.AsyncTaskCommon;
import com.norvalia.AsyncLib.AsynctaskGroupList;
import com.norvalia.AsyncLib.AsynctaskMemberList;
import com.norvalia.AsyncLib.AsynctaskPatternList;
import com.norvalia.AsyncLib.AsynctaskSchemeList;
import com.norvalia.BeansLib.MemebrListGeSe;
import com.norvalia.BeansLib.PatternGroupGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.StateData;
import com.norvalia.Constants;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.InterfaceLib.MemberListCallback;
import com.norvalia.InterfaceLib.PGinterface;
import com.norvalia.InterfaceLib.callback;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.crashlytics.android.Crashlytics;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.SPPatternGroupAdapter;
import com.pelrovia.adapter.SpinnerSchemeAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Registration extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * Form inputs that onCreate binds to the layout; the submit handler reads them and the success
     * dialog clears them.
     */
    private EditText editFname, editEmail, editFirm, editMobile,editLname,editmname,editAadharno,
            editPanno, editPincode,etadress,etcity;
    Button rgstrButton,btnpanverify;
    TextView editbdate,txtScheme;
    DatabaseHelper db;
    ArrayList<PatternGroupGeSe> patternArray,groupArray,schemeArray;
    ArrayList<StateData> stateArray;
    SPPatternGroupAdapter adapter,dadapter;
    SPStateAdapter stateAdapter;
    SpinnerSchemeAdapter schemeAdapter;
    /**
     * Values copied from the form just before sending. Only schemeId starts as "", so a member
     * sent without a scheme gets an empty scheme id.
     */
    String adharno,pinno,address,city,fname, lname, firm, panno, dob,mobile,email, groupId, discountId,schemeId="";
    /**
     * Today's date split into parts in onCreate; the "to" values are copies of the "from" values.
     */
    static int fromyear, frommonth, fromday, toyear, tomonth, today;
    String currentdate,tempdatepick;
    Calendar c;
    PatternGroupGeSe pggse;
    AsynctaskPatternList myPattern;
    AsynctaskGroupList myGroup;
    AsynctaskSchemeList myScheme;
    /**
     * Set only by the scheme list callback; when true, the submit handler demands a scheme
     * selection and reads schemeId from schemeArray.
     */
    boolean isScheme=false;
    static Spinner spinnerDiscount,spinnerGroup,spinnerScheme,spinnerState;
    /**
     * Birth date as year-month-day text with a zero time part; onDateSet sets it and a successful
     * registration resets it.
     */
    String sdob="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration);
        // Setting the default Handler. This handler will notify us of all
        // crashes which occur .
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(
                    Registration.this));
        }
        final String title = getResources().getString(R.string.txt_Registration);

        updateToolbarTitle(title);
        ImageView imgBack = (ImageView) findViewById(R.id.back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();

            }
        });
        db = new DatabaseHelper(this);
        editFname = (EditText) findViewById(R.id.fname);
        editLname = (EditText) findViewById(R.id.lname);
        editmname = (EditText) findViewById(R.id.mname);
        editbdate= (TextView) findViewById(R.id.bdate);
        etadress= (EditText) findViewById(R.id.etadress);
        etcity= (EditText) findViewById(R.id.etcity);
        editFirm = (EditText) findViewById(R.id.firm);
        editEmail = (EditText) findViewById(R.id.email);
        editMobile = (EditText) findViewById(R.id.mobile);
        editPanno = (EditText) findViewById(R.id.pancard);
        editAadharno = (EditText) findViewById(R.id.aadharno);
        editPincode = (EditText) findViewById(R.id.pincode);
        btnpanverify = (Button)findViewById(R.id.btn_panverify);
        rgstrButton = (Button) findViewById(R.id.btnRegister);
        spinnerDiscount = (Spinner) findViewById(R.id.sDiscount);
        spinnerGroup = (Spinner) findViewById(R.id.sGroup);
        spinnerScheme = (Spinner) findViewById(R.id.sScheme);
        txtScheme = (TextView) findViewById(R.id.txtScheme);
        spinnerState = (Spinner) findViewById(R.id.sState);
        try {
            // Both values must be non-empty before parsing. A non-numeric value is logged and
            // Constants keeps whatever it held before, which the getScheme checks below then use.
            if(!ResponseString.getMemberType().equalsIgnoreCase("") && !ResponseString.getRTLevel().equalsIgnoreCase("")){
                Constants.membertype=Integer.parseInt(ResponseString.getMemberType());
                Constants.rtlevel=Integer.parseInt(ResponseString.getRTLevel());
            }
        } catch (NumberFormatException ne) {
            ne.printStackTrace();
            Crashlytics.logException(ne);
        }

        // The Calendar instance is kept in c so the date picker can later open on the day this
        // screen was created. frommonth adds 1 because Calendar months start at 0.
        c = Calendar.getInstance();
        fromyear = c.get(Calendar.YEAR);
        frommonth = c.get(Calendar.MONTH) + 1;
        fromday = c.get(Calendar.DAY_OF_MONTH);
        toyear = fromyear;
        tomonth = frommonth;
        today = fromday;
        currentdate=fromday+"/"+frommonth+"/"+fromyear;
        btnpanverify.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getPanVerify();
            }
        });
        editbdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the stored calendar day and reports back to onDateSet, which
                // this activity implements.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(Registration.this,
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setAutoHighlight(true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    datePickerDialog.setAllowEnterTransitionOverlap(true);
                    datePickerDialog.setAllowReturnTransitionOverlap(true);
                }
                // Marks that the picker is setting the birth date.
                tempdatepick = "dob";
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
            }
        });
        patternArray = new ArrayList<>();
        groupArray = new ArrayList<>();
        schemeArray = new ArrayList<>();
        stateArray = new ArrayList<>();

        // Reads the pattern, group and state lists from local tables. The column names name the id
        // and label fields of each row.
        patternArray = GetPatternList(this, DatabaseHelper.sqtable_PatternListInfo, "PatternID", "PatternName");
        groupArray = GetGroupList(this, DatabaseHelper.sqtable_GroupListInfo, "GroupID","GroupName");
        stateArray = GetStateList(this,DatabaseHelper.sqtable_StateInfo);
        refreshStateSpinner();

        // Uses the cached lists only when both pattern and group lists have rows; if either is
        // empty, both are fetched again from the server.
        if ((patternArray.size() > 0) && (!groupArray.isEmpty())) {
            refreshPatternSpinner();
            refreshGroupSpinner();
            // The scheme list applies only to one member level, one below rtlevel (for example
            // rtlevel 3 and membertype 2). Other levels skip it and close the progress dialog
            // here.
            if(Constants.membertype==(Constants.rtlevel-1)){
                getScheme();
            } else {
                closeProgressDialog();
            }

        } else {
            if (isInternetConnected(Registration.this)) {
                try {
                    // Pattern and group lists load one after the other: the pattern task's
                    // callback starts the group task, and the group task's callback fills the
                    // spinners.
                    myPattern = new AsynctaskPatternList(this, new PGinterface() {
                        @Override
                        public void run(ArrayList<PatternGroupGeSe> patternArray) {
                            // myGroup is assigned below before the pattern task starts, so it is
                            // not null by the time this callback runs.
                            myGroup.onPreExecute("GetGroupList");
                        }
                    }, "PATTERNID", "PATTERNNAME");

                    myGroup = new AsynctaskGroupList(this, new PGinterface() {
                        @Override
                        public void run(ArrayList<PatternGroupGeSe> groupList) {
                            // Reads both lists again from the database tables instead of using the
                            // callback argument, then rebuilds the adapters and goes on to the
                            // scheme list or closes the progress dialog.
                            patternArray = GetPatternList(Registration.this, DatabaseHelper.sqtable_PatternListInfo, "PatternID", "PatternName");
                            groupArray = GetGroupList(Registration.this, DatabaseHelper.sqtable_GroupListInfo, "GroupID", "GroupName");
                            refreshPatternSpinner();
                            refreshGroupSpinner();
                            if(Constants.membertype==(Constants.rtlevel-1)){
                                getScheme();
                            } else {
                                closeProgressDialog();
                            }
                        }
                    }, "GROUPID", "GROUPNAME");

                    // Starts the chain only after both tasks exist.
                    myPattern.onPreExecute("GetPatternList", 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            } else {
                // With no connection the spinners stay without data, so a later submit fails the
                // spinner checks.
                toastValidationMessage(Registration.this, getResources().getString(R.string.checkinternet), R.drawable.error);
            }

        }

        editbdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(Registration.this,
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setAutoHighlight(true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    datePickerDialog.setAllowEnterTransitionOverlap(true);
                    datePickerDialog.setAllowReturnTransitionOverlap(true);
                }
                tempdatepick = "dob";
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
            }
        });
        rgstrButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Disables the button so a double tap cannot send two registrations. Each failed
                // check below turns it back on before returning, and so does the request callback.
                rgstrButton.setEnabled(false);
                // Fields are checked in screen order, and the first failure shows a toast and
                // moves focus to that field.
                if (editFirm.getText().toString().length() == 0) {
                    rgstrButton.setEnabled(true);
                    toastValidationMessage(Registration.this,
                            getResources().getString(R.string.plsenterfirm),R.drawable.error);
                    editFirm.requestFocus();
                    return;
                }

                if (editFname.getText().toString().length() == 0) {
                    rgstrButton.setEnabled(true);
                    toastValidationMessage(Registration.this,
                            getResources().getString(R.string.plsenterfname),R.drawable.error);
                    editFname.requestFocus();
                    return;
                }
                if (editLname.getText().toString().length() == 0) {
                    rgstrButton.setEnabled(true);
                    toastValidationMessage(Registration.this,
                            getResources().getString(R.string.plsenterlname),R.drawable.error);
                    editLname.requestFocus();
                    return;
                }
                if (editMobile.getText().toString().length() == 0) {
                    rgstrButton.setEnabled(true);
                    toastValidationMessage(Registration.this,
                            getResources().getString(R.string.plsentermobileno),R.drawable.error);
                    editMobile.requestFocus();
                    return;
                } else {
                    // The number must be exactly 10 characters; 9 or 11 are rejected.
                    if (editMobile.getText().toString().length() != 10) {
                        rgstrButton.setEnabled(true);
                        toastValidationMessage(Registration.this,
                                getResources().getString(R.string.mobilelength),R.drawable.error);
                        return;
                    }
                }
                // The Aadhar number only needs to be non-empty here.
                if (editAadharno.getText().toString().length() == 0) {
                    rgstrButton.setEnabled(true);
                    toastValidationMessage(Registration.this,
                            "Enter Aadhar Number",R.drawable.error);
                    editAadharno.requestFocus();
                    return;
                }

                // The PAN must be 10 characters before the pattern test. The spinner and state
                // checks sit in this else branch, which every form that passes the length test
                // reaches.
                if (editPanno.getText().toString().length() != 10) {
                    rgstrButton.setEnabled(true);
                    toastValidationMessage(Registration.this,
                            "Enter Pan Number",R.drawable.error);
                    editPanno.requestFocus();
                    return;
                } else {
                    if(editPanno.getText().toString().length() == 10){
                        Pattern pattern;
                        Matcher matcher;
                        // Five uppercase letters, four digits, one uppercase letter; for example
                        // ABCDE1234F matches and abcde1234f does not.
                        String PAN_PATTERN = "[A-Z]{5}[0-9]{4}[A-Z]{1}";
                        pattern = Pattern.compile(PAN_PATTERN);
                        matcher = pattern.matcher(editPanno.getText().toString());
                        if (matcher.matches()) {
                        } else {
                            rgstrButton.setEnabled(true);
                           toastValidationMessage(Registration.this,
                                    "Enter Valid Pan Number",R.drawable.error);
                            editPanno.requestFocus();
                            return;
                        }
                    }
                        // getSelectedItemPosition returns -1 only when nothing is selected, as
                        // happens when the adapter has no rows, so these checks catch lists that
                        // never loaded.
                        if (spinnerDiscount.getSelectedItemPosition() < 0) {
                            rgstrButton.setEnabled(true);
                           toastValidationMessage(Registration.this,
                                    getResources().getString(R.string.plsenterdiscount),R.drawable.error);
                            spinnerDiscount.requestFocus();
                            return;
                        }
                        if (spinnerGroup.getSelectedItemPosition() < 0) {
                            rgstrButton.setEnabled(true);
                            toastValidationMessage(Registration.this,
                                    getResources().getString(R.string.plsentergroup),R.drawable.error);
                            spinnerGroup.requestFocus();
                            return;
                        }
                        // The scheme check runs only for members whose scheme list loaded with
                        // status 0.
                        if(isScheme){
                            if (spinnerScheme.getSelectedItemPosition() < 0) {
                                rgstrButton.setEnabled(true);
                                toastValidationMessage(Registration.this,
                                        "Please Select Scheme",R.drawable.error);
                                spinnerScheme.requestFocus();
                                return;
                            }
                        }
                        // This check focuses and shows the toast before enabling the button again,
                        // in a different order from the checks above.
                        if (spinnerState.getSelectedItemPosition() < 0) {
                            spinnerState.requestFocus();
                            toastValidationMessage(Registration.this,
                                    "Please Select State",R.drawable.error);
                            rgstrButton.setEnabled(true);
                            return;
                        }
                }

                email = editEmail.getText().toString();
                // Email is optional; the format is checked only when something was typed.
                if(email.length()>0){
                    Boolean result = isValidEmail(email);
                    Log.d("reesult",result.toString());
                        if (!result) {
                            rgstrButton.setEnabled(true);
                            toastValidationMessage(Registration.this,
                                    getResources().getString(R.string.plsenteremailformat),R.drawable.error);
                            editEmail.requestFocus();
                            return;
                        }
                    }
                fname = editFname.getText().toString();
                lname = editLname.getText().toString();
                firm = editFirm.getText().toString();
                address = etadress.getText().toString();
                panno = editPanno.getText().toString();

                adharno = editAadharno.getText().toString();
                pinno = editPincode.getText().toString();
                city = etcity.getText().toString();
                dob=editbdate.getText().toString();
                // Spinner positions index straight into the arrays, because each adapter was built
                // from the same list.
                PatternGroupGeSe pdgse=patternArray.get(spinnerDiscount.getSelectedItemPosition());
                discountId=pdgse.getPatternId();
                pdgse=groupArray.get(spinnerGroup.getSelectedItemPosition());
                groupId=pdgse.getGroupId();
                mobile = editMobile.getText().toString();
                StateData state = stateArray.get(spinnerState.getSelectedItemPosition());
                int stateid=state.getStateID();
                // Without a scheme, schemeId keeps its earlier value, which is "" unless a scheme
                // was read before.
                if(isScheme){
                    pggse=schemeArray.get(spinnerScheme.getSelectedItemPosition());
                    schemeId=pggse.getSchemeId();
                }

                try {

                    // check network connection
                    if (isInternetConnected(Registration.this)) {
                        // Runs when the registration request finishes; the task leaves the status
                        // code and message in ResponseString.
                        callback callback = new callback() {
                            @Override
                            public void run(String result) {
                                // Turns the button back on whatever the outcome, so the user can
                                // try again or register another member.
                                rgstrButton.setEnabled(true);

                                // Status "0" means the server accepted the registration. Any other
                                // code shows the server's message as an error toast.
                                if (ResponseString.getStcode().equals("0")) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(Registration.this);
                                    builder.setTitle(R.string.app_name);
                                    builder.setMessage(ResponseString.getStmsg())
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Clears the whole form and returns the spinners to
                                                    // their first entry so the next member can be
                                                    // entered.
                                                    editEmail.setText("");
                                                    editFirm.setText("");
                                                    editFname.setText("");
                                                    editLname.setText("");
                                                    editMobile.setText("");
                                                    editPanno.setText("");
                                                    editPincode.setText("");
                                                    editAadharno.setText("");
                                                    editbdate.setText("");
                                                    editEmail.setText("");
                                                    editmname.setText("");
                                                    etadress.setText("");
                                                    etcity.setText("");
                                                    sdob="";
                                                    spinnerGroup.setSelection(0);
                                                    spinnerDiscount.setSelection(0);
                                                    spinnerState.setSelection(0);
                                                    editFirm.requestFocus();

                                                    // Setting the same adapter again resets the scheme
                                                    // spinner to its first entry.
                                                    if(isScheme){
                                                        spinnerScheme.setAdapter(schemeAdapter);
                                                    }
                                                    dialog.dismiss();
                                                }
                                            });
                                    builder.show();

                                    // The member list is refreshed once this registration succeeded.
                                    try {
                                        // check network connection
                                        if (isInternetConnected(Registration.this)) {
                                            // The member list is reloaded with an empty callback,
                                            // so its result is not used on this screen; it starts
                                            // while the success dialog is still showing.
                                            MemberListCallback callback = new MemberListCallback() {
                                                @Override
                                                public void run(ArrayList<MemebrListGeSe> memArray) {
                                                }
                                            };

                                            // call asynchronously
                                            AsynctaskMemberList myAsyncObj = new AsynctaskMemberList(Registration.this, callback, "FIRMNAME", "MEMBERNAME",
                                                    "MOBILENO", "COMMISSION", "BALANCE", "MEMBERID", "MEMBERCODE", "DMRBAL");

                                            // passing value and call onPreExecute method
                                            myAsyncObj.onPreExecute("GetMemberList");
                                        } else {
                                            toastValidationMessage(Registration.this, getResources().getString(R.string.checkinternet),R.drawable.error);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Crashlytics.logException(e);
                                    }

                                } else {
                                    // The entered values stay in place so the user can correct
                                    // them and submit again.
                                    toastValidationMessage(Registration.this, ResponseString.getStmsg(),R.drawable.error);

                                }
                            }
                        };

                        // Argument order: first name, firm, middle name, last name, mobile, email,
                        // group, discount, scheme, PAN, Aadhar, state id as text, pin code,
                        // address, city, and the birth date as shown on screen.
                        AsyncTaskCommon myAsyncObj = new AsyncTaskCommon(Registration.this, callback, fname, firm,editmname.getText().toString(),lname,mobile,email,
                                groupId,discountId,schemeId,panno,adharno,stateid+"",pinno,address,city,editbdate.getText().toString());
                        myAsyncObj.onPreExecute("MemberRegistration");

                    } else {
                        toastValidationMessage(Registration.this, getResources().getString(R.string.checkinternet),R.drawable.error);
                        rgstrButton.setEnabled(true);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }


            }
        });

    }
    /**
     * Looks up the entered PAN on the server. On success it fills the first, middle and last name
     * fields and locks each one the server returned with a non-empty value.
     */
    private void getPanVerify() {

        if ((editPanno.getText().toString().length() == 0)) {
            btnpanverify.setEnabled(true);
            toastValidationMessage(this, "Enter Pan Number",R.drawable.error);
            editPanno.requestFocus();
            return;
        } else {

            // The request is an MRREQ document carrying the logged-in user's mobile number and SMS
            // password from ResponseString, with the PAN taken as typed.
            String envelope = "<MRREQ>"
                    + "<REQTYPE>PANVER</REQTYPE>"
                    + "<MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO><SMSPWD>"
                    + ResponseString.getSmspwd().trim() + "</SMSPWD>"
                    + "<PANNO>"+editPanno.getText().toString()+"</PANNO>"
                    + "</MRREQ>";

            // Wraps the request for the PanVerify operation; the result is posted as a raw SOAP
            // body.
            String para= soapRequestdata(envelope,"PanVerify");
            // Every path in onResponse and onError closes this dialog again.
            showProgressDialog(this);
            AndroidNetworking.post("https://www.service-host.example/mRechargeWSA/Service.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(para.getBytes())
                    .setTag("PanVerify")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            String result = "";
                            String message = "";
                            if (!response.isEmpty()) {
                                try {
                                    // the JSON payload is embedded in the SOAP response text
                                    String json = response;
                                    // Takes the text from the first opening brace to the last
                                    // closing brace. If the response has no brace, both indexes
                                    // are -1, substring throws, and the catch shows the generic
                                    // error toast.
                                    int pos1 = json.indexOf("{");
                                    int pos2 = json.lastIndexOf("}");
                                    json = json.substring(pos1, pos2 + 1);
                                    JSONObject jresponse = new JSONObject(json);
                                    JSONObject respns = jresponse.getJSONObject("MRRESP");
                                    result = respns.getInt("STCODE") + "";
                                    message = respns.getString("STMSG");
                                    // On status 0, STMSG is an object holding FNAME, MNAME and
                                    // LNAME; on other codes it is a message string shown to the
                                    // user.
                                    if (result.equals("0")) {

                                        JSONObject response1 = respns.getJSONObject("STMSG");
                                        editFname.setText(response1.getString("FNAME"));
                                        editmname.setText(response1.getString("MNAME"));
                                        editLname.setText(response1.getString("LNAME"));
                                        // Empty names from the server stay editable so the user
                                        // can type them.
                                        if(!response1.getString("FNAME").equals("")){
                                            editFname.setEnabled(false);
                                        }
                                        if(!response1.getString("MNAME").equals("")){
                                            editmname.setEnabled(false);
                                        }
                                        if(!response1.getString("LNAME").equals("")){
                                            editLname.setEnabled(false);
                                        }

                                    }
                                    else {
                                        // closeProgressDialog also runs again right after this
                                        // branch, so the dialog closes whichever branch is taken.
                                        toastValidationMessage(Registration.this, message, R.drawable.error);
                                        closeProgressDialog();
                                    }
                                    closeProgressDialog();

                                } catch (Exception e) {
                                    // A JSON parse failure or missing key ends here. The name
                                    // fields keep whatever was set before the failure.
                                    closeProgressDialog();
                                    e.printStackTrace();
                                    toastValidationMessage(Registration.this, getResources().getString(R.string.error_occured), R.drawable.error);

                                }
                            }

                        }

                        @Override
                        public void onError(ANError error) {
                            // A non-zero code means the server answered with an error status; zero
                            // covers connection, parse and cancel errors, which carry only a
                            // detail text.
                            if (error.getErrorCode() != 0) {
                                // received error from server
                                // error.getErrorCode() - the error code from server
                                // error.getErrorBody() - the error body from server
                                // error.getErrorDetail() - just an error detail
                                Log.d("PayUMoneySDK Sample", error.getErrorCode() + "-" + error.getErrorBody() + "-" + error.getErrorDetail());
                            } else {
                                // error.getErrorDetail() : connectionError, parseError, requestCancelledError
                                Log.d("PayUMoneySDK Sample", error.getErrorDetail());
                            }

                            closeProgressDialog();
                            toastValidationMessage(Registration.this, getResources().getString(R.string.error_occured), R.drawable.error);

                        }
                    });
        }
    }

    /**
     * Fetches the membership schemes and shows or hides the scheme spinner and its label based on
     * the returned status. It ends by closing the progress dialog opened while the lists were
     * loading.
     */
    void getScheme(){
        if (isInternetConnected(this)) {

            try {
                myScheme = new AsynctaskSchemeList(this, new PGinterface() {
                    @Override
                    public void run(ArrayList<PatternGroupGeSe> schemeArray) {
                        // Stores the returned list in the activity field so the submit handler can
                        // map the selected position to a scheme id.
                        if(ResponseString.getStcode().equalsIgnoreCase("0")) {
                            Registration.this.schemeArray=schemeArray;
                            schemeAdapter = new SpinnerSchemeAdapter(Registration.this, R.layout.listview_raw,
                                    Registration.this.schemeArray);

                            spinnerScheme.setAdapter(schemeAdapter);
                            spinnerScheme.setVisibility(View.VISIBLE);
                            txtScheme.setVisibility(View.VISIBLE);
                            isScheme=true;
                        } else {
                            // With any other status the scheme row is hidden and isScheme is
                            // false, so registration goes ahead without a scheme.
                            spinnerScheme.setVisibility(View.GONE);
                            txtScheme.setVisibility(View.GONE);
                            isScheme=false;
                        }
                        closeProgressDialog();

                    }
                }, "SCMID", "SCMNAME");

                myScheme.onPreExecute("GetMembershipSchemeList");
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        } else {
            toastValidationMessage(this, getResources().getString(R.string.checkinternet), R.drawable.error);
        }
    }
    @Override
    public void onBackPressed() {
        // Finishes this screen and opens HomePage with CLEAR_TOP and a "backpage" extra of "home",
        // using a slide-out animation.
        finish();
        Intent in = new Intent(Registration.this, HomePage.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.putExtra("backpage", "home");
        startActivity(in);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any progress dialog still showing when the screen leaves the foreground.
        closeProgressDialog();
    }

    /**
     * Builds a new adapter over the current list each time, so the spinner shows lists replaced by
     * the group callback. A null list leaves the spinner unchanged.
     */
    public void refreshGroupSpinner() {
        try {
            if(groupArray != null){
                // The last argument is false for the group list and true for the pattern list.
                dadapter = new SPPatternGroupAdapter(this, R.layout.listview_raw, groupArray,false);
                dadapter.notifyDataSetChanged();
                spinnerGroup.setAdapter(dadapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
    public void refreshPatternSpinner() {
        try {
            if(patternArray != null){
                // Backs the discount spinner with the pattern list; the submit handler reads the
                // pattern id from the same position.
                adapter = new SPPatternGroupAdapter(this, R.layout.listview_raw, patternArray,true);
                adapter.notifyDataSetChanged();
                spinnerDiscount.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void refreshStateSpinner() {
        try {
            if(stateArray != null){
               // The state adapter rows line up with stateArray, from which the submit handler
               // reads the state id.
               stateAdapter = new SPStateAdapter(this, R.layout.listview_raw, stateArray);
                stateAdapter.notifyDataSetChanged();
                spinnerState.setAdapter(stateAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        String curdate="";
        // The picker's month starts at 0, so 1 is added. For day 7 and monthOfYear 2 the field
        // shows 7/3/ followed by the year, with no zero padding.
        curdate=dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
        // The same date as year-month-day with a fixed zero time part, for example the year
        // followed by -3-7 00:00:00.000 for the values above.
        sdob=year + "-" + (monthOfYear + 1) + "-" + dayOfMonth+" 00:00:00.000";
        editbdate.setText(curdate);
    }
}
