/*
 * Lets the user move an available balance either to the wallet or to a saved bank account, using
 * two server calls. When the activity is created it shows the balance taken from
 * ResponseString.getBal, loads the saved accounts into the bank spinner, and fills the
 * payment-mode spinner from a string array. Submit checks the input and then calls
 * GetAEPSCommission, which sends an ASR request and shows the reply (type, charge, transfer
 * amount) in a yes/no dialog. Choosing yes calls SendAEPSRequest, which sends ASCR with remarks
 * and a payment-mode code; on success it resets the form and refreshes the balance. All three
 * calls post a body built by soapRequestdata and parse the JSON found inside the reply text.
 */
package com.pelrovia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.AdapterLib.AdapterStBank;
import com.norvalia.AsyncLib.AsynctaskgetBalance;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.STACCGESE;
import com.norvalia.InterfaceLib.callback;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.SpinnerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state is kept in the fields below and shared by the click listeners and network callbacks,
 * which all run on the UI thread.
 */
public class AEPSSettlement extends BaseActivity {
	ImageView backarrow;
	String returnpage;
    private EditText editAvAmount,editSAmount, editAcNo, editRemarks;
    private RadioButton radioWallet;
    private Spinner spinnerBank, spinnerPaymentMod;

    /**
     * Saved accounts in spinner order. Index 0 is always a "Select" placeholder with bank id 0, so
     * a spinner position can be used directly as an index into this list. The field stays null
     * until the first getBankList reply arrives.
     */
    private ArrayList<STACCGESE> settArray;
    /**
     * Payment-mode labels in the same order as R.array.paymentmod, used as the payment spinner's
     * items.
     */
    ArrayList<String> paymentmpdearray = new ArrayList<String>();
    /**
     * bankSelectedId is sent as BID in both requests and changes only when a row after the
     * placeholder is chosen. paymentselectedmod is set in SendAEPSRequest from the chosen label.
     */
    private int bankSelectedId = 0, paymentselectedmod = 0;
    SpinnerAdapter sapaymentmode;
    private Button btnSubmit;
    TextView tvselfbank;
    private LinearLayout bankLayout;
    /**
     * Maps each payment-mode label to its array index as text; for example, the third label maps
     * to "2".
     */
    private HashMap<String, String> paymodhm = new HashMap<String, String>();

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aeps_settlement);
        // The handler is installed only when the current default is not already an
        // ExceptionHandler, so re-creating the activity keeps the one already in place.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        updateToolbarTitle(getResources().getString(R.string.aeps_settelment));

        returnpage = this.getIntent().getStringExtra("returnPage");

        editAvAmount = (EditText) findViewById (R.id.avamount);
        editSAmount =(EditText) findViewById(R.id.samount);
        editRemarks= (EditText) findViewById(R.id.remarks);
        editAcNo = (EditText) findViewById(R.id.acno);
        radioWallet = (RadioButton) findViewById (R.id.rd_wallet);
        spinnerBank = (Spinner) findViewById (R.id.bankOption);
        bankLayout = (LinearLayout)findViewById (R.id.bankLayout);
        spinnerPaymentMod = (Spinner) findViewById (R.id.paymentmode);
        btnSubmit = (Button)findViewById (R.id.buttonSubmit);
        tvselfbank = (TextView)findViewById (R.id.selfbank);
        // The bank section is shown whatever state the wallet radio button is in.
        bankLayout.setVisibility(View.VISIBLE);

        // Opens SelfBankMaster with pagetype "aepssettlement". Only onCreate calls getBankList, so
        // accounts added on that screen appear once this activity is created again.
        tvselfbank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(AEPSSettlement.this, SelfBankMaster.class);
                i.putExtra("pagetype","aepssettlement");
				AEPSSettlement.this.startActivity(i);
                AEPSSettlement.this.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }
        });
        // Shows the text after the first "|" in the stored balance; for example "X|2500.00" gives
        // "2500.00". With no "|", indexOf returns -1, so substring(0) keeps the whole string. The
        // field is disabled so the user cannot edit the figure that submit compares against.
        editAvAmount.setText(ResponseString.getBal().substring(ResponseString.getBal().indexOf("|")+1));
        editAvAmount.setEnabled(false);

        spinnerBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                // Position 0 is the placeholder, so it is ignored, and choosing "Select" again
                // keeps the previous bank id and account number. A real row fills the account
                // number from the saved account and locks the field. The spinner gets an adapter
                // only after settArray has been built, so settArray is set before any selection
                // can reach this code.
                if(pos>0){
                    STACCGESE stb =  settArray.get(pos);
                    bankSelectedId = stb.getBankId();
                    editAcNo.setText(stb.getAccountno());
                    editAcNo.setEnabled(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The account list loads asynchronously, and the bank spinner has no items until the reply
        // is handled.
        getBankList();
        String[] paymod = this.getResources().getStringArray(R.array.paymentmod);
        // Spinner positions match array indexes. Submit treats position 0 as "no payment mode
        // chosen" for bank transfers.
        for(int i=0;i<paymod.length;i++){
            paymodhm.put(paymod[i],String.valueOf(i));
            paymentmpdearray.add(paymod[i]);

        }
        sapaymentmode = new SpinnerAdapter (AEPSSettlement.this,R.layout.listview_raw, R.id.desc,paymentmpdearray);
        spinnerPaymentMod.setAdapter(sapaymentmode);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String AvAmount = editAvAmount.getText().toString();
                String SAmount = editSAmount.getText().toString();
                String AcNo = editAcNo.getText().toString();
                String Remarks = editRemarks.getText().toString();
                // The checks run in order. The first one that fails shows a toast and moves focus,
                // and the request is sent only when every check passes. The bank, account and
                // payment-mode checks apply only when the wallet option is not checked.
                if(AvAmount.isEmpty()){
                    BasePage.toastValidationMessage(AEPSSettlement.this,"Current Available Amount Not Found",R.drawable.error);
                    editAvAmount.requestFocus();
                }
                else if(SAmount.isEmpty()){
                    BasePage.toastValidationMessage(AEPSSettlement.this,"Please Enter Settlement Amount",R.drawable.error);
                    editSAmount.requestFocus();
                }
                else if (Double.parseDouble(SAmount) < 1) {
                    BasePage.toastValidationMessage(AEPSSettlement.this, "Please Enter Valid Settlement Amount", R.drawable.error);
                    editSAmount.requestFocus();
                }
                else if (Double.parseDouble(AvAmount) < Double.parseDouble(SAmount)) {
                    BasePage.toastValidationMessage(AEPSSettlement.this, "Insufficient Available Amount for Settlement", R.drawable.error);
                    editSAmount.requestFocus();
                }
                else if(!radioWallet.isChecked()&&spinnerBank.getSelectedItemPosition()==0){

                    BasePage.toastValidationMessage(AEPSSettlement.this,"Please Select Bank",R.drawable.error);
                    spinnerBank.requestFocus();
                }
                else if(!radioWallet.isChecked()&&spinnerBank.getSelectedItemPosition()==0){

                    BasePage.toastValidationMessage(AEPSSettlement.this,"Please Select Bank",R.drawable.error);
                    spinnerBank.requestFocus();
                }else if(!radioWallet.isChecked()&&AcNo.isEmpty()){

                    BasePage.toastValidationMessage(AEPSSettlement.this,"Please Enter Account No",R.drawable.error);
                    spinnerBank.requestFocus();
                }else if(!radioWallet.isChecked()&&spinnerPaymentMod.getSelectedItemPosition()==0){

                    BasePage.toastValidationMessage(AEPSSettlement.this,"Please Payment Mode",R.drawable.error);
                    spinnerPaymentMod.requestFocus();
                }
                else{
                    // The amount is passed as a parsed double, and the raw account text is escaped
                    // later, when the XML is built.
                    GetAEPSCommission(Double.parseDouble(SAmount),AcNo);
                }
            }
        });
    }

    /**
     * First step: asks the server what the settlement would cost and, on STCODE 0, shows the
     * figures for the user to confirm. The actual transfer happens only through the dialog's yes
     * action.
     */
    private void GetAEPSCommission(double SAmt, String accountNo) {
        try {
            if (!isInternetConnected(AEPSSettlement.this)) {
                toastValidationMessage(AEPSSettlement.this, AEPSSettlement.this.getResources().getString(R.string.checkinternet), R.drawable.error);
                return;
            }
            String url = "https://www.rechargehub.example/mRechargeWSA/OtherService.asmx";
            String sType;
            // STYPE is "1" for wallet and "2" for bank. SendAEPSRequest uses the same mapping, so
            // the preview and the transfer describe the same kind of settlement.
            if(radioWallet.isChecked()){
                sType = "1";
            }else{
                sType = "2";
            }
            // SAmt is joined as a Java double, so 100 is sent as "100.0". The mobile number and
            // password are trimmed, and the account number is escaped with xmlText.
            String requestData = "<MRREQ><REQTYPE>ASR</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() +
                    "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><STYPE>" + sType +
                    "</STYPE><SAMOUNT>" + SAmt + "</SAMOUNT><BID>" + bankSelectedId + "</BID><ACNO>" + xmlText(accountNo) + "</ACNO></MRREQ>";

            String tag = "AEPSSettlementRequest";
            // The body is posted as bytes from getBytes(), which uses the platform default charset
            // (UTF-8 on Android).
            String body = soapRequestdata(requestData, tag);

            // The progress dialog is closed once STCODE has been parsed, or when the reply cannot be used.
            showProgressDialog(this);
            AndroidNetworking.post(url)
                    .setContentType("application/soap+xml")
                    .addByteBody(body.getBytes())
                    .setTag(tag)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            // An empty reply only closes the progress dialog, and no message is
                            // shown.
                            if(!response.isEmpty()) {
                                try{
                                    // Only the text from the first "{" to the last "}" is parsed,
                                    // so any text around the JSON is dropped. If there is no "{",
                                    // indexOf gives -1 and substring throws; the catch below then
                                    // closes the dialog and shows the common error.
                                    JSONObject jsonObj = new JSONObject(response.substring(response.indexOf("{"),
                                            response.lastIndexOf("}") + 1));
                                    JSONObject jsonObject1 = jsonObj.getJSONObject("MRRESP");
                                    // getInt throws when STCODE is missing or not a number, which
                                    // also leads to the catch block.
                                    int stcode = jsonObject1.getInt("STCODE");

                                    BasePage.closeProgressDialog();
                                    Log.d("AEPSDebug", jsonObject1.toString());
                                    // On success STMSG is an object with STYPE, CHG and TAMT.
                                    // Otherwise it is read as a plain message string and shown as
                                    // an error toast.
                                    if(stcode == 0){
                                        JSONObject msg = jsonObject1.getJSONObject("STMSG");

                                        // The amount is shown as the double that was sent, for
                                        // example "Amount : 100.0", while type, charge and
                                        // transfer amount come from the server.
                                        String str = "Type : " + msg.getString("STYPE") + "\n" +
                                                        "Amount : " + SAmt + "\n" +
                                                        "Charge : " + msg.getString("CHG") + "\n" +
                                                        "Transfer Amount : " + msg.getString("TAMT") + "\n";

                                        // For bank transfers the name is read from settArray at
                                        // the spinner's current position, which validation
                                        // required to be past the placeholder.
                                        if(!radioWallet.isChecked()) {
                                            str += "Bank Name : "+settArray.get(spinnerBank.getSelectedItemPosition()).getBankName() +"\n" +
                                                    "Account No : "+accountNo;
                                        }else{
                                            str += "Bank Name : "+"N/A \nAccount No : N/A";
                                        }

                                        // The yes action reuses the amount and account number from
                                        // this call. The no action is passed as null.
                                        Closure yesClick = new Closure() {
                                            @Override
                                            public void exec() {
                                                SendAEPSRequest(SAmt,accountNo);
                                            }
                                        };

                                        ShowConfirmationDialog(AEPSSettlement.this,"",str,yesClick,null);
                                    }else{
                                        BasePage.toastValidationMessage(AEPSSettlement.this,jsonObject1.getString("STMSG"),R.drawable.error);
                                    }
                                }catch (Exception e){
                                    BasePage.closeProgressDialog();
                                    e.printStackTrace();
                                    toastValidationMessage(AEPSSettlement.this, getResources().getString(R.string.common_error), R.drawable.error);
                                }
                            } else {
                                BasePage.closeProgressDialog();
                            }
                        }
                        @Override
                        public void onError(ANError anError) {
                            BasePage.closeProgressDialog();
                            // Either branch only logs the details, and the same common error toast
                            // follows.
                            if (anError.getErrorCode() != 0) {
                                // received error from server
                                Log.d("AEPSDebug", "onError errorCode : " + anError.getErrorCode());
                                Log.d("AEPSDebug", "onError errorBody : " + anError.getErrorBody());
                                Log.d("AEPSDebug", "onError errorDetail : " + anError.getErrorDetail());
                            } else {
                                Log.d("AEPSDebug", "onError errorDetail : " + anError.getErrorDetail());

                            }
                            toastValidationMessage(AEPSSettlement.this, getResources().getString(R.string.common_error), R.drawable.error);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second step, run from the confirmation dialog: sends the settlement with remarks and a
     * payment-mode code. On success it resets the form.
     */
    private void SendAEPSRequest(double SAmt, String accountNo) {
        // Maps the chosen label to the code sent as PAYMODE: IMPS 5, NEFT 4, RTGS 13. Any other
        // label leaves paymentselectedmod at its current value, which is 0 at first and after a
        // successful reset.
        switch (spinnerPaymentMod.getSelectedItem().toString()){
            case "IMPS":
                paymentselectedmod = 5;
                break;
            case "NEFT":
                paymentselectedmod = 4;
                break;
            case "RTGS":
                paymentselectedmod = 13;
                break;
        }

        try {
            if (!isInternetConnected(AEPSSettlement.this)) {
                toastValidationMessage(AEPSSettlement.this, AEPSSettlement.this.getResources().getString(R.string.checkinternet), R.drawable.error);
                return;
            }
            String url = "https://www.rechargehub.example/mRechargeWSA/OtherService.asmx";
            String sType;
            if(radioWallet.isChecked()){
                sType = "1";
            }else{
                sType = "2";
            }
            // Same fields and escaping as the preview request, plus the escaped remarks and the
            // payment-mode code.
            String requestData = "<MRREQ><REQTYPE>ASCR</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() +
                    "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><STYPE>" + sType +
                    "</STYPE><SAMOUNT>" + SAmt + "</SAMOUNT><BID>" + bankSelectedId + "</BID><ACNO>" + xmlText(accountNo) +
                    "</ACNO><REMARKS>" + xmlText(editRemarks.getText().toString()) + "</REMARKS><PAYMODE>" + paymentselectedmod + "</PAYMODE></MRREQ>";

            String tag = "AEPSSettlementConfirmRequest";
            String body = soapRequestdata(requestData, tag);
            showProgressDialog(this);
            AndroidNetworking.post(url)
                    .setContentType("application/soap+xml")
                    .addByteBody(body.getBytes())
                    .setTag(tag)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            // The reply is handled like the preview reply: empty text only closes
                            // the dialog, and unparsable text shows the common error.
                            if(!response.isEmpty()) {
                                try{
                                    JSONObject jsonObj = new JSONObject(response.substring(response.indexOf("{"),
                                            response.lastIndexOf("}") + 1));
                                    JSONObject jsonObject1 = jsonObj.getJSONObject("MRRESP");
                                    int stcode = jsonObject1.getInt("STCODE");

                                    BasePage.closeProgressDialog();
                                    Log.d("AEPSDebug", jsonObject1.toString());
                                    // Success shows STMSG and returns the form to a wallet
                                    // settlement, with both amount fields set to the BAL returned
                                    // by the server.
                                    if(stcode == 0){
                                        BasePage.toastValidationMessage(AEPSSettlement.this,jsonObject1.getString("STMSG"),R.drawable.success);
                                        radioWallet.setChecked(true);
                                        editAvAmount.setText(jsonObject1.getString("BAL"));
                                        editSAmount.setText(jsonObject1.getString("BAL"));
                                        // Resetting to position 0 does not clear bankSelectedId,
                                        // because the selection listener ignores the placeholder.
                                        spinnerBank.setSelection(0);
                                        spinnerPaymentMod.setSelection(0);
                                        paymentselectedmod = 0;
                                        editAcNo.setText("");
                                        editRemarks.setText("");
                                        // Refreshes the shared balance after the local fields have
                                        // already been updated from BAL.
                                        getBalance();
                                    }else{
                                        BasePage.toastValidationMessage(AEPSSettlement.this,jsonObject1.getString("STMSG"),R.drawable.error);
                                    }
                                }catch (Exception e){
                                    BasePage.closeProgressDialog();
                                    e.printStackTrace();
                                    toastValidationMessage(AEPSSettlement.this, getResources().getString(R.string.common_error), R.drawable.error);
                                }
                            } else {
                                BasePage.closeProgressDialog();
                            }
                        }
                        @Override
                        public void onError(ANError anError) {
                            BasePage.closeProgressDialog();
                            if (anError.getErrorCode() != 0) {
                                // received error from server
                                Log.d("AEPSDebug", "onError errorCode : " + anError.getErrorCode());
                                Log.d("AEPSDebug", "onError errorBody : " + anError.getErrorBody());
                                Log.d("AEPSDebug", "onError errorDetail : " + anError.getErrorDetail());
                            } else {
                                Log.d("AEPSDebug", "onError errorDetail : " + anError.getErrorDetail());

                            }
                            toastValidationMessage(AEPSSettlement.this, getResources().getString(R.string.common_error), R.drawable.error);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the saved accounts from a different service URL and rebuilds settArray and the bank
     * spinner's adapter from the reply. The progress dialog opens before the request and is closed
     * on every reply path.
     */
    private void getBankList() {

        try {
            showProgressDialog(this);
            String tag = "EKO_FSGetAccountList";

            String url = "https://www.rechargehub.example/mRechargeWSA/Service.asmx";

            String requestData = "<MRREQ><REQTYPE>EFSGA</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() +
                    "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD></MRREQ>";
            String body = soapRequestdata(requestData, tag);

            AndroidNetworking.post(url)
                    .setContentType("application/soap+xml")
                    .addByteBody(body.getBytes())
                    .setTag(tag)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {

                            try {
                                // The JSON is taken from the first "{" to the last "}", as in the
                                // settlement calls.
                                JSONObject jsonObj = new JSONObject(response.substring(response.indexOf("{"),
                                        response.lastIndexOf("}") + 1));
                                Log.d("jsonObject",""+jsonObj);

                                JSONObject object = jsonObj.getJSONObject("MRRESP");

                                // STCODE is stored as text in the shared ResponseString and
                                // compared with "0".
                                ResponseString.setStcode(object.getString("STCODE"));
                                // Each reply builds a new list, replacing any earlier one.
                                settArray = new ArrayList<STACCGESE>();
                                if (ResponseString.getStcode().equals("0")) {
                                    settArray = new ArrayList<STACCGESE>();
                                    Object msg = object.get("STMSG");
                                    // STMSG may be an array (several accounts), a single object
                                    // (one account), or something else (a message). Each branch
                                    // adds the "Select" placeholder first, so two accounts in an
                                    // array give a list of three entries.
                                    if (msg instanceof JSONArray) {
                                        JSONArray acctary = object.getJSONArray("STMSG");
                                        int k = 0;
                                        do {
                                            // The placeholder is added just before the first
                                            // account, so it stays at index 0.
                                            if(k==0){
                                                STACCGESE stb = new STACCGESE();
                                                stb.setBankId(0);
                                                stb.setBankName("Select");
                                                stb.setAccountname("");
                                                stb.setAccountno("");
                                                stb.setMasterIFSC("");
                                                settArray.add(stb);
                                            }
                                            JSONObject obj1 = acctary.getJSONObject(k);
                                            STACCGESE stb = new STACCGESE();
                                            stb.setBankId(obj1.getInt("AccountID"));
                                            stb.setBankName(obj1.getString("BankName"));
                                            stb.setAccountname(obj1.getString("AccountName"));
                                            stb.setAccountno(obj1.getString("AccountNo"));
                                            stb.setMasterIFSC(obj1.getString("IFSCCode"));
                                            settArray.add(stb);
                                            k++;
                                        } while (k < acctary.length());
                                    } else if (msg instanceof JSONObject) {
                                        STACCGESE stb = new STACCGESE();
                                        stb.setBankId(0);
                                        stb.setBankName("Select");
                                        stb.setAccountname("");
                                        stb.setAccountno("");
                                        stb.setMasterIFSC("");
                                        settArray.add(stb);
                                        JSONObject acctobj = object.getJSONObject("STMSG");
                                            STACCGESE stb1 = new STACCGESE();
                                            stb1.setBankId(acctobj.getInt("AccountID"));
                                            stb1.setBankName(acctobj.getString("BankName"));
                                            stb1.setAccountname(acctobj.getString("AccountName"));
                                            stb1.setAccountno(acctobj.getString("AccountNo"));
                                            stb1.setMasterIFSC(acctobj.getString("IFSCCode"));
                                            settArray.add(stb1);
                                    } else {
                                        STACCGESE stb = new STACCGESE();
                                        stb.setBankId(0);
                                        stb.setBankName("Select");
                                        stb.setAccountname("");
                                        stb.setAccountno("");
                                        stb.setMasterIFSC("");
                                        settArray.add(stb);
                                        // With no account data, only the placeholder is listed and
                                        // the server message is kept in ResponseString rather than
                                        // shown.
                                        ResponseString.setStmsg(object.getString("STMSG"));
                                    }
                                    if(settArray!=null){
                                        AdapterStBank adapter = new AdapterStBank(AEPSSettlement.this, R.layout.listview_raw, settArray);
                                        spinnerBank.setAdapter(adapter);
                                    }
                                    BasePage.closeProgressDialog();
                                } else {
                                    // A non-zero STCODE still sets an adapter with only the
                                    // placeholder, so the spinner shows "Select" and the message
                                    // is stored, not shown.
                                    STACCGESE stb = new STACCGESE();
                                    stb.setBankId(0);
                                    stb.setBankName("Select");
                                    stb.setAccountname("");
                                    stb.setAccountno("");
                                    stb.setMasterIFSC("");
                                    settArray.add(stb);
                                    AdapterStBank adapter = new AdapterStBank(AEPSSettlement.this, R.layout.listview_raw, settArray);
                                    spinnerBank.setAdapter(adapter);
                                    ResponseString.setStmsg(object.getString("STMSG"));
                                    BasePage.closeProgressDialog();
                                }

                            } catch (Exception e) {
                                // Any parse or key error closes the dialog and shows a fixed retry
                                // message. The spinner keeps whatever adapter it had before.
                                BasePage.closeProgressDialog();
                                e.printStackTrace();
                                BasePage.toastValidationMessage(AEPSSettlement.this,
                                        "AEPSSettlement  Sorry for the inconvenience. \n Please Try Later", R.drawable.error);
                            }
                        }
                        @Override
                        public void onError(ANError anError) {
                            BasePage.closeProgressDialog();
                            if (anError.getErrorCode() != 0) {
                                // received error from server
                                Log.d("AEPSDebug", "onError errorCode : " + anError.getErrorCode());
                                Log.d("AEPSDebug", "onError errorBody : " + anError.getErrorBody());
                                Log.d("AEPSDebug", "onError errorDetail : " + anError.getErrorDetail());
                            } else {
                                Log.d("AEPSDebug", "onError errorDetail : " + anError.getErrorDetail());

                            }
                            toastValidationMessage(AEPSSettlement.this, getResources().getString(R.string.common_error), R.drawable.error);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
}
    }

    /**
     * This escapes text for an XML element body. "&" is replaced first so the entities added by
     * later replacements are not escaped a second time. For example, "A&B<1" becomes
     * "A&amp;B&lt;1". String.valueOf turns null into the text "null".
     */
    private static String xmlText(String value) {
        return String.valueOf(value)
                .replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;");
    }

    /**
     * Starts AsynctaskgetBalance with the fixed arguments shown. When it reports back, the
     * callback redraws the home-related UI through updateHomeUI.
     */
    private void getBalance() {
        try {
            new AsynctaskgetBalance(AEPSSettlement.this, new callback() {
                @Override
                public void run(String result) {
                    updateHomeUI(AEPSSettlement.this);
                }
            }, "", 0D, 0, "", "", "BALANCE", "DISCOUNT","FALSE").onPreExecute("GetBalance");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Back always goes to HomePage instead of the previous screen. CLEAR_TOP removes activities
     * above an existing HomePage, the "backpage" extra is set to "home", and finish drops this
     * activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("backpage", "home");
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        finish();
    }
    /**
     * The title is always the app name. strTitle is shown as the first message line and strText as
     * the second. The dialog can be cancelled, and the closures run only through its yes and no
     * buttons.
     */
    public void ShowConfirmationDialog(Context context, String strTitle, String strText,final Closure yesClick,final Closure noClick){
        new AwesomeInfoDialog(context)
                .setTitle(R.string.app_name)
                .setMessage(strTitle)
                .setMessage2(strText)
                .setColoredCircle(R.color.dialogInfoBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
                .setCancelable(true)
                .setPositiveButtonText(getString(R.string.dialog_yes_button))
                .setPositiveButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                .setPositiveButtonTextColor(R.color.white)
                .setNegativeButtonText(getString(R.string.dialog_no_button))
                .setNegativeButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                .setNegativeButtonTextColor(R.color.white)
                .setPositiveButtonClick(yesClick)
                .setNegativeButtonClick(noClick)
                .show();
    }
}
