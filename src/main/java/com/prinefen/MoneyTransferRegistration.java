/*
 * Collects a new money-transfer sender's name, mobile number, address, state and date of birth,
 * checks that no text field is empty, and hands the values to AsyncMTSenderEnroll. On load, the
 * address fields are prefilled from the firm's details in ResponseString, the mobile number from
 * SenderDetailGeSe, the state spinner from the local state table, and the birth date with today's
 * date. A separate KYC screen can be opened, and its result only marks the KYC button. When
 * enrolment reports status code "0", a success alert leads to a non-cancellable OTP dialog built
 * with the value the callback receives. Any other code shows the server message as an error toast.
 */
package com.prinefen;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelrovia.adapter.SPStateAdapter;
import com.norvalia.BasePage;
import static com.norvalia.BasePage.toastValidationMessage;
import static com.norvalia.BasePage.isInternetConnected;
import static com.norvalia.BasePage.closeProgressDialog;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.StateData;
import com.norvalia.Constants;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.InterfaceLib.callback;
import com.crashlytics.android.Crashlytics;
import com.prinefen.MTAsync.AsyncMTSenderEnroll;
import com.prinefen.MTBeans.SenderDetailGeSe;

import java.util.ArrayList;
import java.util.Calendar;

public class MoneyTransferRegistration extends MTBasePage {

    private EditText edit_name, edit_mobno, edit_address, edit_pincode,
             edit_city, edit_district, edit_area;
    /**
     * These are filled from the edit boxes only when Submit is pressed. Address, pincode, city,
     * district and area are passed to the enrolment task, while name and mobile are copied into
     * SenderDetailGeSe.
     */
    String sender_name = "", sender_mobno = "", sendAddress, sendPincode, sendCity,
            sendDistrict, sendArea;
    private Spinner spnrState;
    private ArrayList<StateData> stateArray;
    Button btn_addkyc, btnSubmit;
    private DatePickerDialog toDatePickerDialog;
    private TextView txtDOB;
    /**
     * Holds the status extra returned by the KYC screen; it reads 0 when the result carries no
     * such extra.
     */
    int kyc_fill_status = 0;
    /**
     * The from* fields track the date chosen in the birth-date picker and seed the picker the next
     * time it opens. The to* fields are copied from today's date once and only build the initial
     * birth-date text.
     */
    int fromyear, frommonth, fromday, toyear, tomonth, today;
    Calendar c;
    /**
     * Birth date sent to the enrolment task, in year/month/day form with zero-padded month and
     * day. It starts as today and is replaced whenever a date is picked.
     */
    String currentdate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moneytransfer_registration);

        btn_addkyc = (Button) findViewById(R.id.btn_kyc);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        edit_name = (EditText) findViewById(R.id.cust_name);
        edit_mobno = (EditText) findViewById(R.id.cust_mobno);
        edit_address = (EditText) findViewById(R.id.SenderAddr1);
        edit_pincode = (EditText) findViewById(R.id.SenderPincode);
        edit_city = (EditText) findViewById(R.id.SenderCity);
        edit_district = (EditText) findViewById(R.id.SenderDistrict);
        edit_area = (EditText) findViewById(R.id.SenderArea);
        spnrState = (Spinner) findViewById(R.id.senderState);
        txtDOB = (TextView) findViewById(R.id.sender_dob);

        stateArray = new ArrayList<StateData>();
        BasePage RC=new BasePage();
        // The spinner adapter below is built on this same list, so a spinner position indexes
        // straight into stateArray at submit time.
        stateArray = RC.GetStateList(MoneyTransferRegistration.this, DatabaseHelper.sqtable_StateInfo);

        //settting state
        SPStateAdapter adapter = new SPStateAdapter(this, R.layout.listview_raw, stateArray);
        adapter.notifyDataSetChanged();
        spnrState.setAdapter(adapter);
        c = Calendar.getInstance();
        fromyear = c.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added here and subtracted again when the
        // picker is opened.
        frommonth = c.get(Calendar.MONTH) + 1;
        fromday = c.get(Calendar.DAY_OF_MONTH);

        toyear = fromyear;
        tomonth = frommonth;
        today = fromday;

        //set Values
        edit_address.setText(ResponseString.getFirmAddress());
        // Area, city and district all start with the firm's city value, and the user can edit each
        // one before submitting.
        edit_area.setText(ResponseString.getFirmCity());
        edit_city.setText(ResponseString.getFirmCity());
        edit_district.setText(ResponseString.getFirmCity());
        edit_pincode.setText(ResponseString.getPincode());
        String tocm = tomonth + "";
        String tocd = today + "";

        // Pads single-digit values with a leading zero, e.g. month 3 becomes "03" while day 12
        // stays "12", so month and day always have two digits.
        if (tocm.length() == 1) {
            tocm = "0" + tomonth;
        } else {
            tocm = tomonth + "";
        }
        if (tocd.length() == 1) {
            tocd = "0" + today;
        } else {
            tocd = today + "";
        }
        currentdate = toyear + "/" + tocm + "/" + tocd;
        edit_mobno.setText(SenderDetailGeSe.getSenderMobno());
        txtDOB.setText(currentdate);
        int counter=0,i=0;
        // Finds the first state whose ID equals the firm's state ID; if none matches, counter
        // stays 0 and the first state is selected.
        for(i=0;i<stateArray.size();i++)
        {
            if(stateArray.get(i).getStateID() == ResponseString.getStateID()){
                counter= i;
                break;
            }
        }
        spnrState.setSelection(counter);
        btn_addkyc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callKYCClass();
            }
        });
        txtDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap and opens on the last picked date, or on
                // today before any pick.
                toDatePickerDialog = new DatePickerDialog(MoneyTransferRegistration.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                       // The picker reports a zero-based month, so 0 becomes 1 before padding, the
                       // same way as on load.
                       monthOfYear = monthOfYear + 1;
                        fromday = dayOfMonth;
                        frommonth = monthOfYear;
                        fromyear = year;
                        String fm = frommonth + "";
                        String fd = fromday + "";

                        if (fm.length() == 1) {
                            fm = "0" + frommonth;
                        } else {
                            fm = frommonth + "";
                        }
                        if (fd.length() == 1) {
                            fd = "0" + fromday;
                        } else {
                            fd = fromday + "";
                        }
                        currentdate=fromyear + "/" + fm + "/" + fd;
                        // The shown text carries a trailing space that currentdate does not, so
                        // the value sent never includes it.
                        txtDOB.setText(new StringBuilder().append(fromyear).append("/")
                                .append(fm).append("/").append(fd).append(" "));
                    }
                }, fromyear, frommonth-1, fromday);
                toDatePickerDialog.show();
            }

        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sender_name = edit_name.getText().toString();
                sender_mobno = edit_mobno.getText().toString();
                sendAddress =  edit_address.getText().toString();
                sendPincode =  edit_pincode.getText().toString();
                sendCity =  edit_city.getText().toString();
                sendDistrict =  edit_district.getText().toString();
                sendArea =  edit_area.getText().toString();

                // Fields are checked in a fixed order, and only the first empty one is reported
                // and focused. There is no format or length check, so a single space passes.
                if (sender_mobno.isEmpty()) {
                    toastValidationMessage(MoneyTransferRegistration.this,
                            getResources().getString(R.string.plsentermobno),
                            R.drawable.error);
                    edit_mobno.requestFocus();
                } else if (sender_name.isEmpty()) {
                    toastValidationMessage(MoneyTransferRegistration.this,
                            getResources().getString(R.string.plsentername),
                            R.drawable.error);
                    edit_name.requestFocus();
                } else if (sendAddress.isEmpty()) {
                    toastValidationMessage(MoneyTransferRegistration.this,
                            "Please Enter Address",
                            R.drawable.error);
                    edit_address.requestFocus();
                } else if (sendPincode.isEmpty()) {
                    toastValidationMessage(MoneyTransferRegistration.this,
                            "Please Enter Pincode",
                            R.drawable.error);
                    edit_pincode.requestFocus();
                } else if (sendCity.isEmpty()) {
                    toastValidationMessage(MoneyTransferRegistration.this,
                            "Please Enter City",
                            R.drawable.error);
                    edit_city.requestFocus();
                }else if (sendDistrict.isEmpty()) {
                    toastValidationMessage(MoneyTransferRegistration.this,
                            "Please Enter District",
                            R.drawable.error);
                    edit_district.requestFocus();
                }else if (sendArea.isEmpty()) {
                    toastValidationMessage(MoneyTransferRegistration.this,
                            "Please Enter Area",
                            R.drawable.error);
                    edit_area.requestFocus();
                }

                else {
                    // The state comes from the spinner's current position, which was set from the
                    // firm's state on load unless the user changed it.
                    StateData sd = stateArray.get(spnrState.getSelectedItemPosition());
                    String statename = sd.getStateName();
                    // Name and mobile are stored before the connectivity check, so they stay set
                    // even when no request is sent.
                    SenderDetailGeSe.setSenderName(sender_name);
                    SenderDetailGeSe.setSenderMobno(sender_mobno);
                    try {

                        if (isInternetConnected(MoneyTransferRegistration.this)) {
                            // The callback receives the OTP value from the task, while the outcome
                            // is read from the shared ResponseString status code and message.
                            new AsyncMTSenderEnroll(MoneyTransferRegistration.this, new callback() {
                                @Override
                                public void run(final String otp) {

                                    // Code "0", compared without regard to case, is the only
                                    // success value. Both branches close the progress dialog
                                    // before showing anything.
                                    if (ResponseString.getStcode().equalsIgnoreCase("0")) {
                                        closeProgressDialog();
                                        AlertDialog.Builder adb = new AlertDialog.Builder(MoneyTransferRegistration.this);
                                        adb.setTitle(CommonSettingGeSe.getAppName());
                                        adb.setIcon(R.drawable.success);
                                        adb.setMessage(ResponseString.getStmsg());
                                        adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // The shared message is cleared only once the user
                                                // presses OK. The OTP dialog then opens with the OTP
                                                // passed to the callback and cannot be cancelled.
                                                ResponseString.setStmsg("");
                                                FragmentManager fm = getFragmentManager();
                                                CustomDialogCustOTP dialogFragment = new CustomDialogCustOTP(otp);
                                                dialogFragment.setCancelable(false);
                                                dialogFragment.show(fm, "dialog");
                                            }
                                        });
                                        adb.show();

                                    } else {
                                        closeProgressDialog();
                                        toastValidationMessage(MoneyTransferRegistration.this,
                                                ResponseString.getStmsg(), R.drawable.error);
                                    }
                                    // Runs on both outcomes and right after the alert is shown,
                                    // not after OK is pressed, so stored KYC details are cleared
                                    // before the OTP dialog appears.
                                    MTBasePage.nullKYCDetails();

                                }
                            }, sendAddress, sendPincode,sendCity,sendDistrict, sendArea, statename, currentdate).onPreExecute("EKO_CustomerEnroll");
                        } else {
                            // Without a connection nothing is sent and only a toast is shown,
                            // while the stored name and mobile stay as set above.
                            toastValidationMessage(MoneyTransferRegistration.this,
                                    getResources().getString(R.string.checkinternet), R.drawable.error);
                        }
                    } catch (Exception e) {
                        // Any exception while starting the request is printed and logged to
                        // Crashlytics, and the user sees no message.
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }

            }
        });

    }

    private void callKYCClass() {
        // Opens the KYC entry screen tagged with "MTR" as its origin and waits for its result
        // under Constants.kyc_code, which onActivityResult checks.
        Intent i = new Intent(this,MoneyTransferAddKYCDetail.class);
        i.putExtra("from","MTR");
        startActivityForResult(i, Constants.kyc_code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the KYC request are handled, and a missing status extra reads as 0.
        if (requestCode ==  Constants.kyc_code) {
            kyc_fill_status = data.getIntExtra("status", 0);
            if(kyc_fill_status == Constants.kyc_success_code){
                // A successful KYC only places a check-mark drawable at the left of the button;
                // nothing here removes it later.
                btn_addkyc.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.correct), null, null, null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving by back clears any stored KYC details and still reports RESULT_OK to the caller.
        MTBasePage.nullKYCDetails();
        setResult(RESULT_OK);
        finish();
    }
}
