/*
 * Lets the user register a bank account for settlement and shows the accounts already registered.
 * onCreate starts two requests: one fills the bank drop-down and the other fills the account list.
 * Submit checks the picked bank, IFSC and account number, then sends an add-account request. On
 * success it clears the form and reloads the account list. Each request wraps an XML body in a
 * SOAP envelope with soapRequestdata and posts it to the same service. It then cuts the JSON out
 * of the reply and treats MRRESP.STCODE "0" as success. bankSelectedId carries the drop-down pick
 * to the submit handler, and dadapter is shared between the bank-list response and the item-click
 * listener.
 */
package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.EKOBankGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.STACCGESE;
import com.norvalia.Constants;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.prinefen.MTAdapter.EkoBankAdapter;
import com.pelrovia.adapter.Adaptersettacc;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Progress dialogs, toasts, SOAP wrapping, logout and status lookups come from inherited helpers
 * called without a qualifier. Only the error callbacks call the static
 * BasePage.closeProgressDialog.
 */
public class AEPSSettlementAccount extends BaseActivity {
    AutoCompleteTextView atBank;
    private EditText edtaccno, edtifsc;
    private Button btnsubmit;
    private RecyclerView rvacclist;
    /**
     * Rebuilt as a new list on each successful bank-list response. It is the data behind dadapter.
     */
    private ArrayList<EKOBankGeSe> bankArray;
    /**
     * Replaced on each parse of either the account-list or the add-account response. The
     * account-list parse is the one the RecyclerView shows.
     */
    private ArrayList<STACCGESE> settArray;
    /**
     * Stays null until the bank-list response arrives. The drop-down has no items to click before
     * then, so the item-click listener can read it without a null check.
     */
    EkoBankAdapter dadapter;
    /**
     * This stays 0 until the user picks a bank from the drop-down list. Editing the text resets it
     * to 0, so only a picked bank is sent.
     */
    private int bankSelectedId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or each lookup would return
        // null.
        setContentView(R.layout.aepssettlement_account);
        updateToolbarTitle(getResources().getString(R.string.aeps_settlement_account));
        atBank=findViewById(R.id.bankOption);
        edtifsc=findViewById(R.id.ifsc);
        edtaccno=findViewById(R.id.accountno);
        btnsubmit=findViewById(R.id.btnSubmit);
        rvacclist=findViewById(R.id.acclist);

        // Both requests are sent at once, without waiting for either to finish. Only getBankList
        // opens the progress dialog, and whichever success handler runs first closes it.
        getBankList();
        getaddBankList();

        // The drop-down writes the chosen bank name into the field before calling this listener.
        // So the watcher's reset to 0 happens first and the id set here survives. For example,
        // picking an entry whose BKID is "12" leaves bankSelectedId at 12.
        atBank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position points into the adapter's current, possibly filtered, items. That
                // is why the entry is read from dadapter and not from bankArray.
                if (dadapter.getCount() > 0) {
                    EKOBankGeSe sb = dadapter.getItem(position);
                    // Integer.parseInt throws NumberFormatException if BKID is not a plain integer
                    // string, and nothing here catches it.
                    bankSelectedId = Integer.parseInt(sb.getBankId());
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        atBank.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any typing, including clearing the field, drops the earlier pick. Text that
                // matches a bank name but was typed by hand is therefore still rejected on submit.
                bankSelectedId = 0;
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in field order: bank, then IFSC, then account number. The first
                // one that fails shows a toast, moves focus to that field and returns before any
                // request is sent.
                if(atBank.getText().toString().isEmpty() || bankSelectedId == 0){
                    toastValidationMessage(AEPSSettlementAccount.this,"Please Select Bank",R.drawable.error);
                    atBank.requestFocus();
                    return;
                }
                if(edtifsc.getText().toString().isEmpty()){
                    toastValidationMessage(AEPSSettlementAccount.this,"Please Enter IFSC Code",R.drawable.error);
                    edtifsc.requestFocus();
                    return;
                }
                if(edtaccno.getText().toString().isEmpty()){
                    toastValidationMessage(AEPSSettlementAccount.this,"Please Enter Account Number",R.drawable.error);
                    edtaccno.requestFocus();
                    return;
                }
                try {
                    showProgressDialog(AEPSSettlementAccount.this);
                    // Only the mobile number and SMS password are trimmed. The IFSC and account
                    // number go into the XML exactly as typed. For example, bank 12 produces
                    // <BKID>12</BKID>.
                    String strRequest = "<MRREQ><REQTYPE>EFSAA</REQTYPE>><MOBILENO>" + ResponseString.getMobno().trim() +
                            "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() +
                            "</SMSPWD><BKID>" + bankSelectedId +
                            "</BKID><IFSC>" + edtifsc.getText().toString() +
                            "</IFSC><ACNO>" + edtaccno.getText().toString() +
                            "</ACNO></MRREQ>";
                    // The same name is the SOAP action passed to the envelope builder and the tag
                    // on the network request.
                    final String SOAP_ACTION = "EKO_FSAddAccount";

                    String envelope = soapRequestdata(strRequest, SOAP_ACTION);

                    // The library returns the reply as a string through the listener below. These
                    // callbacks run on the main thread, which is why they update views directly.
                    AndroidNetworking.post("https://www.app-service.example/mRechargeWSA/Service.asmx")
                            .setContentType("application/soap+xml")
                            .addByteBody(envelope.getBytes())
                            .setTag(SOAP_ACTION)
                            .setPriority(Priority.HIGH)
                            .build()
                            .getAsString(new StringRequestListener() {
                                @Override
                                public void onResponse(String response) {
                                    JSONObject mainJO;
                                    JSONObject jsonobject,jO;
                                    try {
                                        // Keeps everything from the first "{" to the last "}",
                                        // dropping the SOAP wrapper around the JSON. If the reply
                                        // has no "{", indexOf gives -1 and substring throws
                                        // StringIndexOutOfBoundsException. The catch below handles
                                        // that.
                                        String resSt=response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);

                                        jsonobject = new JSONObject(resSt);
                                        Log.d("jsonObject", jsonobject + "");
                                        mainJO = jsonobject.getJSONObject("MRRESP");
                                        // The status code is stored in the shared ResponseString
                                        // holder before it is tested. Other code that reads
                                        // ResponseString sees the result of the latest request.
                                        ResponseString.setStcode(mainJO.getString("STCODE"));
                                        if (ResponseString.getStcode().equals("0")) {
                                            // STMSG may be an array, a single object or a plain
                                            // string. Each shape is handled the same way as in
                                            // getBankList. These entries are never shown, because
                                            // getaddBankList at the end of this block replaces
                                            // settArray.
                                            settArray = new ArrayList<>();
                                            Object checkObj = mainJO.get("STMSG");
                                            if (checkObj instanceof JSONArray) {
                                                JSONArray ja1 = mainJO.getJSONArray("STMSG");
                                                for (int i = 0; i < ja1.length(); i++) {
                                                    JSONObject jo1 = ja1.getJSONObject(i);
                                                    STACCGESE staccgese = new STACCGESE();
                                                    staccgese.setRecipientID(jo1.getString("RecipientID"));
                                                    staccgese.setBankName(jo1.getString("BankName"));
                                                    staccgese.setAccountname(jo1.getString("AccountName"));
                                                    staccgese.setAccountno(jo1.getString("AccountNo"));
                                                    staccgese.setMasterIFSC(jo1.getString("IFSCCode"));
                                                    settArray.add(staccgese);
                                                }
                                            } else if (checkObj instanceof JSONObject) {
                                                jO = mainJO.getJSONObject("STMSG");
                                                STACCGESE staccgese = new STACCGESE();
                                                staccgese.setRecipientID(jO.getString("RecipientID"));
                                                staccgese.setBankName(jO.getString("BankName"));
                                                staccgese.setAccountname(jO.getString("AccountName"));
                                                staccgese.setAccountno(jO.getString("AccountNo"));
                                                staccgese.setMasterIFSC(jO.getString("IFSCCode"));
                                                settArray.add(staccgese);
                                            } else {
                                                ResponseString.setStmsg(mainJO.getString("STMSG"));
                                            }
                                    // Clearing the bank text fires the watcher, which resets the
                                    // id as well. The explicit reset on the next line keeps the
                                    // form state clear even without relying on that.
                                    atBank.setText("");
                                    bankSelectedId = 0;
                                    edtifsc.setText("");
                                    edtaccno.setText("");
                                    // The dialog is closed before the reload because
                                    // getaddBankList does not open one. Its response calls
                                    // closeProgressDialog again either way.
                                    closeProgressDialog();
                                    // Reloads the registered accounts so the list shows the new
                                    // entry.
                                    getaddBankList();
                                        } else {
                                            // On a non-zero STCODE, STMSG holds the server's error
                                            // text. It is stored and then shown to the user as is.
                                            ResponseString.setStmsg(mainJO.getString("STMSG"));
                                            closeProgressDialog();
                                            toastValidationMessage(AEPSSettlementAccount.this, ResponseString.getStmsg(), R.drawable.error);
                                        }

                                    } catch (JSONException | StringIndexOutOfBoundsException e) {
                                        closeProgressDialog();
                                        e.printStackTrace();
                                        toastValidationMessage(AEPSSettlementAccount.this, "Settlement Account  Sorry for the inconvenience. \n Please Try Later", R.drawable.error);
                                    }
                                }
                                @Override
                                public void onError(ANError error) {
                                    // A non-zero code means the server sent an HTTP error status
                                    // and a body worth logging. With code 0 only the detail text
                                    // is logged.
                                    if (error.getErrorCode() != 0) {
                                        Log.d("AppDebug", "onError errorCode : " + error.getErrorCode());
                                        Log.d("AppDebug", "onError errorBody : " + error.getErrorBody());
                                        Log.d("AppDebug", "onError errorDetail : " + error.getErrorDetail());
                                    } else {
                                        Log.d("AppDebug", "onError errorDetail : " + error.getErrorDetail());
                                    }
                                    BasePage.closeProgressDialog();
                                    // Network failures show a common error string from resources,
                                    // not the server's STMSG.
                                    toastValidationMessage(AEPSSettlementAccount.this, getResources().getString(R.string.common_error), R.drawable.error);
                                }
                            });
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the selectable banks and sets them as the drop-down's adapter. Until this succeeds no
     * bank can be picked, so submit always stops at the bank check.
     */
    private void getBankList() {
        try {

            showProgressDialog(this);
            // Sends only the user's mobile number and SMS password. The reply lists every bank
            // that can be picked.
            String strRequest = "<MRREQ><REQTYPE>EGBL</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() +
                    "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD></MRREQ>";
            final String SOAP_ACTION = "EKO_GetBankList";

            String envelope = soapRequestdata(strRequest, SOAP_ACTION);

            AndroidNetworking.post("https://www.app-service.example/mRechargeWSA/Service.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(envelope.getBytes())
                    .setTag(SOAP_ACTION)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            JSONObject mainJO;
                            JSONObject jsonobject,jO;
                            try {
                                String resSt=response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);

                                jsonobject = new JSONObject(resSt);
                                Log.d("jsonObject", jsonobject + "");
                                mainJO = jsonobject.getJSONObject("MRRESP");
                                ResponseString.setStcode(mainJO.getString("STCODE"));

                                if (ResponseString.getStcode().equals("0")) {
                                    // A new list on each success, so calling this again replaces
                                    // the old bank entries instead of adding to them.
                                    bankArray = new ArrayList<EKOBankGeSe>();

                                    // STMSG is an array for several banks and a single object for one
                                    Object checkObj = mainJO.get("STMSG");
                                    if (checkObj instanceof JSONArray) {
                                        JSONArray ja1 = mainJO.getJSONArray("STMSG");
                                        for (int i = 0; i < ja1.length(); i++) {
                                            JSONObject jo1 = ja1.getJSONObject(i);
                                            EKOBankGeSe eKOBankGeSe = new EKOBankGeSe();
                                            // BKID is kept as a string here. The item-click
                                            // listener turns it into the integer later sent as
                                            // BKID on submit.
                                            eKOBankGeSe.setBankId(jo1.getString("BKID"));
                                            eKOBankGeSe.setBankcode(jo1.getString("BKCODE"));
                                            eKOBankGeSe.setBankName(jo1.getString("BKNM"));
                                            eKOBankGeSe.setMasterIFSC(jo1.getString("MIFSC"));
                                            bankArray.add(eKOBankGeSe);
                                        }
                                    } else if (checkObj instanceof JSONObject) {
                                        jO = mainJO.getJSONObject("STMSG");
                                        EKOBankGeSe eKOBankGeSe = new EKOBankGeSe();
                                        eKOBankGeSe.setBankId(jO.getString("BKID"));
                                        eKOBankGeSe.setBankcode(jO.getString("BKCODE"));
                                        eKOBankGeSe.setBankName(jO.getString("BKNM"));
                                        eKOBankGeSe.setMasterIFSC(jO.getString("MIFSC"));
                                        bankArray.add(eKOBankGeSe);
                                    } else {
                                        // A plain-string STMSG on success means no bank entries.
                                        // bankArray stays empty and an empty adapter is still set
                                        // below.
                                        ResponseString.setStmsg(mainJO.getString("STMSG"));
                                    }
                                    if (bankArray != null) {

                                        // Each row uses the listview_raw layout. Setting a new
                                        // adapter replaces whatever the drop-down showed before.
                                        dadapter = new EkoBankAdapter(AEPSSettlementAccount.this, R.layout.listview_raw, bankArray);
                                        atBank.setAdapter(dadapter);
                                    }
                                    closeProgressDialog();

                                } else {
                                    // On failure the adapter is left as it was. On the first load
                                    // that means the drop-down stays empty and dadapter stays
                                    // null.
                                    ResponseString.setStmsg(mainJO.getString("STMSG"));
                                    closeProgressDialog();
                                    toastValidationMessage(AEPSSettlementAccount.this, ResponseString.getStmsg(), R.drawable.error);
                                }

                            } catch (JSONException | StringIndexOutOfBoundsException e) {
                                closeProgressDialog();
                                e.printStackTrace();
                                // Parse failures give a generic toast and leave the drop-down
                                // unchanged.
                                toastValidationMessage(AEPSSettlementAccount.this, "AEPSSettlement  Sorry for the inconvenience. \n Please Try Later", R.drawable.error);
                            }
                        }
                        @Override
                        public void onError(ANError error) {
                            if (error.getErrorCode() != 0) {
                                Log.d("AppDebug", "onError errorCode : " + error.getErrorCode());
                                Log.d("AppDebug", "onError errorBody : " + error.getErrorBody());
                                Log.d("AppDebug", "onError errorDetail : " + error.getErrorDetail());
                            } else {
                                Log.d("AppDebug", "onError errorDetail : " + error.getErrorDetail());
                            }
                            BasePage.closeProgressDialog();
                            toastValidationMessage(AEPSSettlementAccount.this, getResources().getString(R.string.common_error), R.drawable.error);
                        }
                    });
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Loads the user's registered settlement accounts into the RecyclerView. It is called at
     * startup and after each successful add. It never opens the progress dialog, but it closes the
     * one opened by getBankList or by submit.
     */
    private void getaddBankList() {
        try {

            // Sends the same credentials as the bank list under a different REQTYPE.
            String strRequest = "<MRREQ><REQTYPE>EFSGA</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() +
                    "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD></MRREQ>";
            final String SOAP_ACTION = "EKO_FSGetAccountList";

            String envelope = soapRequestdata(strRequest, SOAP_ACTION);

            AndroidNetworking.post("https://www.app-service.example/mRechargeWSA/Service.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(envelope.getBytes())
                    .setTag(SOAP_ACTION)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            JSONObject mainJO;
                            JSONObject jsonobject,jO;
                            try {
                                String resSt=response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);

                                jsonobject = new JSONObject(resSt);
                                Log.d("jsonObject", jsonobject + "");
                                mainJO = jsonobject.getJSONObject("MRRESP");
                                ResponseString.setStcode(mainJO.getString("STCODE"));

                                // The list is emptied before the status check. A failed reply
                                // still discards the old parsed accounts, though the RecyclerView
                                // keeps its previous adapter.
                                settArray = new ArrayList<STACCGESE>();
                                if (ResponseString.getStcode().equals("0")) {
                                    settArray = new ArrayList<STACCGESE>();

                                    Object checkObj = mainJO.get("STMSG");
                                    if (checkObj instanceof JSONArray) {
                                        JSONArray ja1 = mainJO.getJSONArray("STMSG");
                                        for (int i = 0; i < ja1.length(); i++) {
                                            JSONObject jo1 = ja1.getJSONObject(i);
                                            STACCGESE staccgese = new STACCGESE();
                                            // getInt accepts a number or a numeric string and
                                            // throws JSONException otherwise. The catch below
                                            // turns that into the generic toast. AccountID is
                                            // stored through setBankId.
                                            staccgese.setBankId(jo1.getInt("AccountID"));
                                            staccgese.setBankName(jo1.getString("BankName"));
                                            staccgese.setAccountname(jo1.getString("AccountName"));
                                            staccgese.setAccountno(jo1.getString("AccountNo"));
                                            staccgese.setMasterIFSC(jo1.getString("IFSCCode"));
                                            settArray.add(staccgese);
                                        }
                                    } else if (checkObj instanceof JSONObject) {
                                        jO = mainJO.getJSONObject("STMSG");
                                        STACCGESE staccgese = new STACCGESE();
                                        staccgese.setBankId(jO.getInt("AccountID"));
                                        staccgese.setBankName(jO.getString("BankName"));
                                        staccgese.setAccountname(jO.getString("AccountName"));
                                        staccgese.setAccountno(jO.getString("AccountNo"));
                                        staccgese.setMasterIFSC(jO.getString("IFSCCode"));
                                        settArray.add(staccgese);
                                    } else {
                                        ResponseString.setStmsg(mainJO.getString("STMSG"));
                                    }
                                    // A new adapter and layout manager are attached on each load.
                                    // The list is then made visible, so an empty result shows an
                                    // empty list.
                                    Adaptersettacc accadaptersettacc = new Adaptersettacc(AEPSSettlementAccount.this, settArray, R.layout.settacc_row);
                                    RecyclerView.LayoutManager accmLayoutManager = new LinearLayoutManager(AEPSSettlementAccount.this);
                                    rvacclist.setLayoutManager(accmLayoutManager);
                                    rvacclist.setItemAnimator(new DefaultItemAnimator());
                                    rvacclist.setAdapter(accadaptersettacc);
                                    rvacclist.setVisibility(View.VISIBLE);
                                    closeProgressDialog();
                                } else {
                                    ResponseString.setStmsg(mainJO.getString("STMSG"));
                                    closeProgressDialog();
                                }

                            } catch (JSONException | StringIndexOutOfBoundsException e) {
                                closeProgressDialog();
                                e.printStackTrace();
                                // Parse failures here use the same generic message text as
                                // getBankList.
                                toastValidationMessage(AEPSSettlementAccount.this, "AEPSSettlement  Sorry for the inconvenience. \n Please Try Later", R.drawable.error);
                            }
                        }
                        @Override
                        public void onError(ANError error) {
                            if (error.getErrorCode() != 0) {
                                Log.d("AppDebug", "onError errorCode : " + error.getErrorCode());
                                Log.d("AppDebug", "onError errorBody : " + error.getErrorBody());
                                Log.d("AppDebug", "onError errorDetail : " + error.getErrorDetail());
                            } else {
                                Log.d("AppDebug", "onError errorDetail : " + error.getErrorDetail());
                            }
                            // The error path closes the dialog the same way as the other two
                            // requests. A failed reload after a successful add therefore still
                            // clears the spinner.
                            BasePage.closeProgressDialog();
                            toastValidationMessage(AEPSSettlementAccount.this, getResources().getString(R.string.common_error), R.drawable.error);
                        }
                    });
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first. HomePage is then opened through an action string
        // made from the package name, with backpage set to "home" and a slide-in-from-left
        // animation.
        super.onBackPressed();
        Intent frm = new Intent(this.getPackageName() + ".HomePage");
        frm.putExtra("backpage", "home");
        startActivity(frm);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }


    /**
     * Members at or above the retailer level set in Constants get the menu with a recharge-status
     * action. Everyone else gets only sign-out.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (Constants.membertype >= Constants.rtlevel) {
            inflater.inflate(R.menu.menu_rt, menu);
        } else
            inflater.inflate(R.menu.menu_signout, menu);
        return true;
    }

    /**
     * Every item, including any the switch does not list, returns true. So this activity marks all
     * menu selections as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case R.id.action_recharge_status:
                // Runs the inherited recharge-status lookup with this activity as context.
                lastRechargeStatus(this);
                return true;

            case R.id.action_signout:
                // Runs the inherited logout helper with this activity as context.
                logout(this);
                return true;

            default:
                return true;
        }
    }

}
