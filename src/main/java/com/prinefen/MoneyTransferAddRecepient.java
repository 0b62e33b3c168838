/*
 * Activity screen for adding a money-transfer recipient: the user picks a bank from an
 * autocomplete list, enters the account and IFSC, optionally verifies the account to fetch the
 * holder's name, then submits an add request. The bank list comes from the local EKO bank table
 * when it has rows, otherwise from the bank-list web service, which can also be re-run on demand.
 * Picking a suggestion or a past beneficiary sets selectedbankID, ifscNeed and isVerifyNeed, which
 * the verify and submit handlers then read. A past-beneficiary search posts a SOAP request, parses
 * the embedded JSON into a list dialog, and copies the chosen row back into the form through
 * bankdetails.
 */
package com.prinefen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import static com.norvalia.BasePage.toastValidationMessage;
import static com.norvalia.BasePage.isInternetConnected;
import static com.norvalia.BasePage.closeProgressDialog;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.EKOBankGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.InterfaceLib.MTCallbackint;
import com.norvalia.InterfaceLib.callback;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.crashlytics.android.Crashlytics;
import com.prinefen.MTAdapter.EkoBankAdapter;
import com.prinefen.MTAdapter.OldBeneficiaryAdapter;
import com.prinefen.MTAsync.AsyncMTAddRecepient;
import com.prinefen.MTAsync.AsyncMTEKOBankList;
import com.prinefen.MTAsync.AsyncMTVerifyAc;
import com.prinefen.MTBeans.MTOLDRecepientDetailGeSe;
import com.prinefen.MTBeans.RecepientDetailGeSe;
import com.prinefen.MTBeans.SenderDetailGeSe;
import com.prinefen.MTInterfaces.AddBeneficiaryInf;
import com.prinefen.MTInterfaces.EKORecptCallback;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements MTCallbackint through callMethod, which sets the activity result, and
 * AddBeneficiaryInf through bankdetails, which receives a chosen past beneficiary.
 */
public class MoneyTransferAddRecepient extends MTBasePage implements MTCallbackint, AddBeneficiaryInf {

    AutoCompleteTextView autoCompleteBank;
    EditText editAcNo, editIFSC, editRecName, editRecMobno;
    Button btnVerify, btnSubmit;
    EkoBankAdapter dadapter;
    DatabaseHelper db;
    TextView txt_verifycharge, txtupdateBank;
    /**
     * bankArray backs the autocomplete adapter and is also scanned by bankdetails to map a bank
     * name to its id.
     */
    ArrayList<EKOBankGeSe> bankArray, filteredArray;
    /**
     * Taken from the selected bank and cleared after a successful account verification.
     */
    boolean isVerifyNeed = false;
    /**
     * Stays empty until a suggestion is tapped or bankdetails finds a matching bank name; verify
     * and submit both stop while it is empty, so typed text alone is not enough.
     */
    String selectedbankID = "";
    /**
     * isHVT is 1 when the HVT box was checked at submit time; ifscNeed is the selected bank's IFSC
     * status, where 4 means the IFSC is required and strictly validated.
     */
    int isHVT = 0, ifscNeed;
    CheckBox chkHVT;
    ImageView btnoldbeneficiary;
    /**
     * Rebuilt on each successful past-beneficiary search.
     */
    private ArrayList<MTOLDRecepientDetailGeSe> OLDRecpArrayList;
    /**
     * Held as a field so bankdetails can dismiss the list dialog that viewbeneficiarylist opened;
     * bankdetails assumes that dialog was created first.
     */
    Dialog oldbeneficiarydilog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moneytransfer_addrecepients);
        autoCompleteBank = (AutoCompleteTextView) findViewById(R.id.autoCompleteBank);
        autoCompleteBank.requestFocus();
        editAcNo = (EditText) findViewById(R.id.acno);
        editIFSC = (EditText) findViewById(R.id.ifsc);
        editRecName = (EditText) findViewById(R.id.rec_name);
        editRecMobno = (EditText) findViewById(R.id.rec_mobno);
        btnVerify = (Button) findViewById(R.id.btnVerify);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        txt_verifycharge = (TextView) findViewById(R.id.txt_verifycharge);
        txtupdateBank = (TextView) findViewById(R.id.updateBank);
        btnoldbeneficiary = (ImageView) findViewById(R.id.btnoldbeneficiary);
        chkHVT = (CheckBox) findViewById(R.id.chkbx_hvt);
        // The mobile field holds the logged-in number and stays hidden until a verification
        // succeeds.
        editRecMobno.setText(ResponseString.getMobno());
        editRecMobno.setVisibility(View.GONE);
        bankArray = new ArrayList<>();
        filteredArray = new ArrayList<>();
        db = new DatabaseHelper(this);

        txt_verifycharge.setText("A/c Verify Charge Rs. "+SenderDetailGeSe.getVerifyCharge());


        // A table with at least one row is used directly; a null cursor or zero rows triggers a
        // fetch from the server instead.
        Cursor cursor = db.getRecordList(DatabaseHelper.sqtable_EKOBank);
        if (cursor != null && cursor.getCount() > 0) {
            bankArray = GetEKOBankList(this);
            dadapter = new EkoBankAdapter(this, R.layout.listview_raw, bankArray);
            autoCompleteBank.setAdapter(dadapter);
        }
        else {
            callBankWebService();
        }

        btnoldbeneficiary.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                Getoldbeneficiarydialog();
            }
        });
        autoCompleteBank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Guards against tapping while the adapter is empty; the tapped bank supplies the
                // verify flag, IFSC status, bank id and a master IFSC that pre-fills the IFSC
                // field.
                if (dadapter.getCount() > 0)
                {
                    EKOBankGeSe edata = dadapter.getItem(position);
                    isVerifyNeed = edata.isVerifyNeed();
                    ifscNeed = edata.getIFSCStatus();
                    selectedbankID = edata.getBankId();
                    editIFSC.setText(edata.getMasterIFSC());
                    // Only status 4 marks the IFSC as required; every other value, including the
                    // default 0, shows it as optional.
                    if(ifscNeed == 4){
                        editIFSC.setHint("IFSC Code Required");
                    }else{
                        editIFSC.setHint("IFSC Code Optional");
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Lets the user refresh the bank list from the server even when the local table already
        // has rows.
        txtupdateBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBankWebService();

            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String accountNo = editAcNo.getText().toString();
                String ifsc = editIFSC.getText().toString();
                String recname = editRecName.getText().toString();
                // The mobile number sent is the logged-in number from ResponseString, not the text
                // in the hidden field.
                String recmobno = ResponseString.getMobno();

                if (autoCompleteBank.getText().toString().isEmpty()) {
                    toastValidationMessage(MoneyTransferAddRecepient.this, getResources().getString(R.string.plsselectbank), R.drawable.error);
                    autoCompleteBank.requestFocus();
                    return;
                }

                // Catches text typed into the bank box without picking a suggestion, because only
                // a pick sets the id.
                if (selectedbankID.isEmpty()) {
                    toastValidationMessage(MoneyTransferAddRecepient.this, getResources().getString(R.string.plsselectbank), R.drawable.error);
                    autoCompleteBank.requestFocus();
                    return;
                }

                if (accountNo.length() <= 0) {
                    toastValidationMessage(MoneyTransferAddRecepient.this, "Please Enter Account No", R.drawable.error);
                    editAcNo.requestFocus();
                    return;
                }

                // Accepts a length of 0, 1 or exactly 10; for example a 5-digit value is rejected
                // while a 10-digit one passes.
                if (recmobno.length() > 1 && recmobno.length() != 10) {
                    toastValidationMessage(MoneyTransferAddRecepient.this, "Please Enter Recepient Mobile No", R.drawable.error);
                    editRecMobno.requestFocus();
                    return;
                }

                // Submit always needs some IFSC, whatever the bank's status; the length and
                // pattern checks below apply only to status 4.
                if (ifsc.length() <= 0) {
                    toastValidationMessage(MoneyTransferAddRecepient.this, "Please Enter IFSC Code", R.drawable.error);
                    editIFSC.requestFocus();
                    return;
                }

                if (ifscNeed == 4) {    // if ifsc validation need
                    // For example "ABCD0123456" is 11 characters and matches the pattern, while
                    // "ABCD1123456" passes the length check but fails ifscvalid because the fifth
                    // character is not zero.
                    if (ifsc.length() != 11) {
                        toastValidationMessage(MoneyTransferAddRecepient.this, "Please Enter valid IFSC Code", R.drawable.error);
                        editIFSC.requestFocus();
                        return;
                    }
                    else if(!ifscvalid(ifsc)){
                        toastValidationMessage(MoneyTransferAddRecepient.this, "Please Enter valid IFSC Code", R.drawable.error);
                        editIFSC.requestFocus();
                        return;
                    }
                }

                // isHVT is stored in a field because the success dialog's OK button reads it later
                // to choose the OTP path.
                if (chkHVT.isChecked()) {
                    isHVT = 1;
                }
                else {
                    isHVT = 0;
                }

                try {

                    if (isInternetConnected(MoneyTransferAddRecepient.this)) {

                        new AsyncMTAddRecepient(MoneyTransferAddRecepient.this, new EKORecptCallback() {
                            @Override
                            public void run(ArrayList<RecepientDetailGeSe> rList) {

                                // The async task leaves its status in ResponseString; "0" means
                                // success, and the returned recipient list then replaces the
                                // shared recipient array.
                                if (ResponseString.getStcode().equals("0")) {

                                    RecepientDetailGeSe.setRecepientArray(rList);

                                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MoneyTransferAddRecepient.this);
                                    builder.setTitle(CommonSettingGeSe.getAppName());
                                    builder.setIcon(R.drawable.success);
                                    builder.setMessage(ResponseString.getStmsg());
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // High-value recipients need an OTP step: a
                                            // non-cancelable CustomDialogRcpntOTP opens with
                                            // origin "rec_add"; otherwise callMethod(100) closes
                                            // this screen with result 100.
                                            if (isHVT == 1) {

                                                Bundle arg = new Bundle();

                                                FragmentManager fm = getFragmentManager();
                                                CustomDialogRcpntOTP dialogOTP = new CustomDialogRcpntOTP();
                                                dialogOTP.setCancelable(false);
                                                arg.putString("origin", "rec_add");
                                                dialogOTP.setArguments(arg);
                                                dialogOTP.show(fm, "dialog");

                                            }
                                            else {

                                                callMethod(100);
                                            }

                                        }

                                    });
                                    builder.show();
                                }
                                else {
                                    toastValidationMessage(MoneyTransferAddRecepient.this, ResponseString.getStmsg(), R.drawable.error);
                                }

                            }
                        }, selectedbankID, accountNo, ifsc, recname, recmobno, isHVT).onPreExecute("EKO_AddRecipient");
                    }
                    else {
                        toastValidationMessage(MoneyTransferAddRecepient.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                    }

                }
                catch (Exception ex) {
                    // Failures are logged to Crashlytics and swallowed, so the screen stays open
                    // with no message.
                    Crashlytics.logException(ex);
                    ex.printStackTrace();
                }

            }
        });

        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String accountNo = editAcNo.getText().toString();
                String ifsc = editIFSC.getText().toString();

                if (autoCompleteBank.getText().toString().isEmpty()) {
                    toastValidationMessage(MoneyTransferAddRecepient.this, getResources().getString(R.string.plsselectbank), R.drawable.error);
                    autoCompleteBank.requestFocus();
                    return;
                }

                if (selectedbankID.isEmpty()) {
                    toastValidationMessage(MoneyTransferAddRecepient.this, getResources().getString(R.string.plsselectbank), R.drawable.error);
                    autoCompleteBank.requestFocus();
                    return;
                }

                if (accountNo.length() <= 0) {
                    toastValidationMessage(MoneyTransferAddRecepient.this, "Please Enter Account No", R.drawable.error);
                    editAcNo.requestFocus();
                    return;
                }

                // Unlike submit, verify asks for an IFSC only when the bank's status is 4, so
                // other banks can be verified with an empty IFSC field.
                if (ifscNeed == 4) {    // if ifsc validation need

                    if (ifsc.length() <= 0) {
                        toastValidationMessage(MoneyTransferAddRecepient.this, "Please Enter IFSC Code", R.drawable.error);
                        editIFSC.requestFocus();
                        return;
                    }

                }

                try {

                    if (isInternetConnected(MoneyTransferAddRecepient.this)) {

                        // On success the holder name comes from RecepientDetailGeSe, a returned
                        // IFSC replaces the typed one only when non-empty, the name and mobile
                        // fields become visible, and isVerifyNeed is cleared.
                        new AsyncMTVerifyAc(MoneyTransferAddRecepient.this, new callback() {
                            @Override
                            public void run(String ifsc1) {

                                if (ResponseString.getStcode().equals("0")) {
                                    editRecName.setText(RecepientDetailGeSe.getSelectedRecepientName());

                                    if (!ifsc1.isEmpty()) {
                                        editIFSC.setText(ifsc1);
                                    }

                                    editRecName.setVisibility(View.VISIBLE);
                                    editRecMobno.setVisibility(View.VISIBLE);

                                    isVerifyNeed = false;

                                }
                                else {
                                    toastValidationMessage(MoneyTransferAddRecepient.this, ResponseString.getStmsg(), R.drawable.error);
                                }

                            }
                        }, selectedbankID, accountNo, ifsc).onPreExecute("EKO_VerifyRecipient");
                    }
                    else {
                        toastValidationMessage(MoneyTransferAddRecepient.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    // Unlike the submit handler, a failure here is rethrown as a RuntimeException
                    // carrying the error_occured text instead of being swallowed.
                    throw new RuntimeException(getResources().getString(R.string.error_occured));
                }

            }
        });

    }

    /**
     * Matching is case-sensitive with no trimming: four uppercase letters, a literal zero, then
     * six uppercase letters or digits, so "abcd0123456" and "ABCD0123456 " both fail; null returns
     * false.
     */
    public boolean ifscvalid(String ifsc) {

//        ^[A-Z]{4}0[A-Z0-9]{6}$ it includes
//        first 4 character [A-Z]{4}
//        5th Zero 0
//        last 6 character [A-Z0-9]{6}
        Pattern pattern;
        Matcher matcher;
        final String IFSC_CODE_PATTERN = "^[A-Z]{4}0[A-Z0-9]{6}$";
        if (ifsc == null)
            return false;
        pattern = Pattern.compile(IFSC_CODE_PATTERN);
        matcher = pattern.matcher(ifsc);
        return matcher.matches();
    }

    /**
     * Used both when the local bank table is empty at start and when the update link is tapped;
     * without a connection it only shows the no-internet message.
     */
    public void callBankWebService() {

        try {

            if (isInternetConnected(this)) {

                new AsyncMTEKOBankList(this, new callback() {
                    @Override
                    public void run(String result) {

                        // On success the old list and adapter contents are dropped and a fresh
                        // adapter is built from GetEKOBankList, so the suggestions reflect the
                        // refreshed data; selectedbankID is left as it was.
                        if (ResponseString.getStcode().equals("0")) {

                            if (bankArray.size() > 0) {
                                bankArray.clear();
                            }

                            if (dadapter != null) {
                                dadapter.clear();
                            }

                            bankArray = GetEKOBankList(MoneyTransferAddRecepient.this);
                            dadapter = new EkoBankAdapter(MoneyTransferAddRecepient.this, R.layout.listview_raw, bankArray);
                            autoCompleteBank.setAdapter(dadapter);

                        }
                        else {
                            toastValidationMessage(MoneyTransferAddRecepient.this, ResponseString.getStmsg(), R.drawable.error);
                        }


                    }
                }).onPreExecute("EKO_GetBankList");
            }
            else {
                toastValidationMessage(this, getResources().getString(R.string.checkinternet), R.drawable.error);
            }

        }
        catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }

    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED tells the caller no recipient was added.
        setResult(RESULT_CANCELED);
        finish();
    }


    /**
     * 100 is the code used after a non-HVT add succeeds; any other code finishes with RESULT_OK.
     */
    @Override
    public void callMethod(int resultcode) {
        if (resultcode == 100) {
            setResult(100);
            finish();
        }
        else {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Reuses the oldbenlist layout in search mode by showing its account field and submit button,
     * which viewbeneficiarylist hides when the same layout shows results.
     */
    private void Getoldbeneficiarydialog()
    {
        final Dialog ldbeneficiarydialog = new Dialog(this, R.style.DialogSlideAnim);
        ldbeneficiarydialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ldbeneficiarydialog.setContentView(R.layout.oldbenlist);
        ldbeneficiarydialog.setCancelable(true);

        final EditText etaccountno = (EditText) ldbeneficiarydialog.findViewById(R.id.acno);
        Button btnsubmit = (Button) ldbeneficiarydialog.findViewById(R.id.btnSubmit);

        btnsubmit.setVisibility(View.VISIBLE);
        etaccountno.setVisibility(View.VISIBLE);

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search dialog closes before the request is sent, and the trimmed account
                // number is passed even when empty.
                ldbeneficiarydialog.dismiss();
                getoldbeneficiary(etaccountno.getText().toString().trim());
            }
        });

        ldbeneficiarydialog.show();
    }

    private void getoldbeneficiary(String acct_no)
    {
        try
        {
            // A BasePage instance is created only to call soapRequestdata, which wraps the XML for
            // the DMR_SearchBeneficiary method.
            BasePage b1 = new BasePage();
            if (BasePage.isInternetConnected(this))
            {
                // The request carries type DSB, the logged-in mobile and SMS password, the
                // sender's mobile as CM, the account as AN and the table name as CTN.
                BasePage.showProgressDialog(this);
                // the account number is typed by the user, so it is escaped before going into the XML request
                String xmldata="<MRREQ><REQTYPE>DSB</REQTYPE><MOBILENO>"+ResponseString.getMobno().trim()+"</MOBILENO><SMSPWD>"+ResponseString.getSmspwd().trim()+"</SMSPWD><CM>"+SenderDetailGeSe.getSenderMobno().trim()+"</CM><AN>"+ TextUtils.htmlEncode(acct_no) +"</AN><CTN>EKO_Recipients</CTN></MRREQ>";
                String soapRequest = b1.soapRequestdata(xmldata,"DMR_SearchBeneficiary");

                // The wrapped request is posted as a SOAP 1.2 body to DMRService.asmx under the
                // configured base URL; the tag names the request for the networking library.
                AndroidNetworking.post(CommonSettingGeSe.getURL()+"DMRService.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(soapRequest.getBytes())
                    .setTag("DMR_SearchBeneficiary")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response)
                        {
                            if(!response.isEmpty())
                            {
                                try
                                {
                                    // The progress dialog is closed before parsing, so it is gone
                                    // even when the parse below throws.
                                    closeProgressDialog();
                                    // The JSON sits inside the SOAP envelope, so the text from the
                                    // first "{" to the last "}" inclusive is parsed; for
                                    // "<r>{"MRRESP":{}}</r>" that yields {"MRRESP":{}}.
                                    JSONObject jsonobj = new JSONObject(response.substring(response.indexOf("{"),response.lastIndexOf("}") + 1));
                                    JSONObject mrRespObj = jsonobj.getJSONObject("MRRESP");
                                    if (mrRespObj.getInt("STCODE") == 0)
                                    {
                                        OLDRecpArrayList = new ArrayList<>();
                                        Object obj = mrRespObj.get("STMSG");
                                        // STMSG holds an array when several beneficiaries match
                                        // and a single object when one does; both branches read
                                        // the same six keys into one list entry per beneficiary.
                                        if(obj instanceof  JSONArray)
                                        {
                                            JSONArray msgobj = mrRespObj.getJSONArray("STMSG");
                                            for (int i = 0; i < msgobj.length(); i++)
                                            {

                                                JSONObject datumObj = msgobj.getJSONObject(i);

                                                MTOLDRecepientDetailGeSe ptd = new MTOLDRecepientDetailGeSe();
                                                ptd.setRecepientName(datumObj.getString("BN"));
                                                ptd.setRecepientBank(datumObj.getString("BKN"));
                                                ptd.setRecepientIFSC(datumObj.getString("IFS"));
                                                ptd.setRecepientAcNo(datumObj.getString("ACN"));
                                                ptd.setAPIStatus(datumObj.getString("VER"));
                                                ptd.setLsttrndate(datumObj.getString("LTD"));
                                                OLDRecpArrayList.add(ptd);
                                            }
                                        }
                                        else if(obj instanceof  JSONObject)
                                        {
                                            JSONObject datumObj = mrRespObj.getJSONObject("STMSG");
                                            MTOLDRecepientDetailGeSe ptd = new MTOLDRecepientDetailGeSe();
                                            ptd.setRecepientName(datumObj.getString("BN"));
                                            ptd.setRecepientBank(datumObj.getString("BKN"));
                                            ptd.setRecepientIFSC(datumObj.getString("IFS"));
                                            ptd.setRecepientAcNo(datumObj.getString("ACN"));
                                            ptd.setAPIStatus(datumObj.getString("VER"));
                                            ptd.setLsttrndate(datumObj.getString("LTD"));
                                            OLDRecpArrayList.add(ptd);
                                        }

                                        // The result dialog opens only when at least one
                                        // beneficiary was read; an empty array shows nothing.
                                        if(OLDRecpArrayList.size() > 0)
                                        {
                                            viewbeneficiarylist(OLDRecpArrayList);
                                        }




                                    }
                                    else
                                    {
                                        // On a non-zero STCODE, STMSG carries the error text shown
                                        // to the user.
                                        toastValidationMessage(MoneyTransferAddRecepient.this, mrRespObj.getString("STMSG"), R.drawable.error);
                                    }
                                }
                                catch (Exception ex)
                                {
                                    ex.printStackTrace();
                                    toastValidationMessage(MoneyTransferAddRecepient.this, MoneyTransferAddRecepient.this.getResources().getString(R.string.error_occured), R.drawable.error);
                                }
                            }
                        }
                        @Override
                        public void onError(ANError anError)
                        {
                            closeProgressDialog();
                            // Network and HTTP failures close the progress dialog and show the
                            // generic error message.
                            toastValidationMessage(MoneyTransferAddRecepient.this, MoneyTransferAddRecepient.this.getResources().getString(R.string.error_occured), R.drawable.error);
                        }
                 });
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Opens the same oldbenlist layout in result mode: the account field and submit button are
     * hidden and the RecyclerView lists the beneficiaries.
     */
    private void viewbeneficiarylist(ArrayList<MTOLDRecepientDetailGeSe> RecpBankList)
    {
        oldbeneficiarydilog = new Dialog(this, R.style.DialogSlideAnim);
        oldbeneficiarydilog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        oldbeneficiarydilog.setContentView(R.layout.oldbenlist);
        oldbeneficiarydilog.setCancelable(true);
        RecyclerView ben_list_lv = (RecyclerView)oldbeneficiarydilog.findViewById(R.id.benlist_lv);
        Button btnsubmit = (Button) oldbeneficiarydilog.findViewById(R.id.btnSubmit);
        EditText edittxtAcountno = (EditText) oldbeneficiarydilog.findViewById(R.id.acno);
        // This activity is passed as the AddBeneficiaryInf listener; bankdetails below is that
        // interface's method and dismisses this dialog.
        OldBeneficiaryAdapter adapter = new OldBeneficiaryAdapter(this, RecpBankList,R.layout.oldbeneficiary_list,this);

        ben_list_lv.setLayoutManager(new LinearLayoutManager(this));
        ben_list_lv.setItemAnimator(new DefaultItemAnimator());
        ben_list_lv.setAdapter(adapter);

        btnsubmit.setVisibility(View.GONE);
        edittxtAcountno.setVisibility(View.GONE);

        oldbeneficiarydilog.show();
    }
    @Override
    public void bankdetails(String bankname, String recMob, String acctno, String acctname, String ifsc_code)
    {  oldbeneficiarydilog.dismiss();
        // The old selection is cleared first, so if no bank name matches, selectedbankID stays
        // empty and verify or submit will ask for a bank.
        selectedbankID = "";
        autoCompleteBank.setText("");

        if (bankArray.size() > 0)
        {
            // Each pass fills the IFSC, account number and name, whether or not it matches; only a
            // case-insensitive name match also sets the bank id and bank text. For example, "State
            // Bank" matches an entry named "STATE BANK". When bankArray is empty nothing is
            // filled, and ifscNeed and isVerifyNeed keep the values from the last tapped
            // suggestion.
            for (int i = 0; i < bankArray.size(); i++)
            {
                if (bankname.toLowerCase().equalsIgnoreCase(bankArray.get(i).getBankName().toLowerCase()))
                {
                    selectedbankID = bankArray.get(i).getBankId();
                    editIFSC.setText(ifsc_code);
                    editAcNo.setText(acctno);
                    editRecName.setText(acctname);
                    autoCompleteBank.setText(bankname);
                }
                else{
                    editIFSC.setText(ifsc_code);
                    editAcNo.setText(acctno);
                    editRecName.setText(acctname);

                }
            }
        }

    }
}
