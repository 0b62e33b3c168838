/*
 * Runs a credit card bill payment screen. On create it requests the bank list from a SOAP service
 * and feeds it to an autocomplete bank picker. On submit it validates the form, asks for
 * confirmation, then posts a payment request and reports the reply. Both requests wrap an XML body
 * with soapRequestdata, post it with AndroidNetworking and cut the JSON object out of the reply
 * text, where MRRESP.STCODE 0 means success and STMSG carries data or a message. The picker sets
 * bankID, which the payment request carries and each reply resets, and one AlertDialog.Builder
 * serves both the confirmation and the success dialogs.
 */
package com.pelrovia;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.EKOBankGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.HelperLib.DatabaseHelper;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.pelrovia.adapter.CCBankAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardActivity extends BaseActivity {
    /**
     * Zero means no bank chosen: it starts at 0, the "Select" placeholder maps to 0, and every
     * payment reply resets it to 0.
     */
    int bankID = 0;
    /**
     * BankName holds the picked item's name, which is written back into the bank text box.
     */
    String accountNo = "",BankName="";
    AutoCompleteTextView spbankoption;
    /**
     * Filled by GetBank_List with a "Select" placeholder of id "0" ahead of the banks returned by
     * the service.
     */
    private ArrayList<EKOBankGeSe> bankArray;
    EditText edcardno,etcholdername,edtmobno,etamout;
    DatabaseHelper dbh;
    Button btnsubmit;
    CCBankAdapter dadapter;
    /**
     * Reused for the success dialog inside the payment response, so settings not overwritten
     * there, such as the Cancel button and the non-cancelable flag, carry over from the
     * confirmation dialog.
     */
    AlertDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card);
        updateToolbarTitle(getResources().getString(R.string.txt_creditcadbill));

        dbh = new DatabaseHelper(this);
        bankArray = new ArrayList<EKOBankGeSe>();

        spbankoption=(AutoCompleteTextView)findViewById(R.id.sp_selectbank);
        edcardno=(EditText)findViewById(R.id.et_cardno);
        etcholdername=(EditText)findViewById(R.id.et_cardhname);
        edtmobno=(EditText)findViewById(R.id.et_mobno);
        etamout=(EditText)findViewById(R.id.et_amount);
        btnsubmit=(Button)findViewById(R.id.btnSubmit);

        spbankoption.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Picking an item copies its name and parsed id; picking the "Select" placeholder
                // sets bankID to 0, which the submit check then rejects. Integer.parseInt throws
                // on a non-numeric BANKID.
                if (dadapter.getCount() > 0) {
                    EKOBankGeSe item = dadapter.getItem(position);
                    BankName = item.getBankName();
                    bankID = Integer.parseInt(item.getBankId());
                    spbankoption.setText(BankName);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Called once, after the item listener is set, so the adapter it installs is already wired
        // to update bankID.
        GetBank_List();

        btnsubmit.setOnClickListener(v -> {

            /*---------------Bank Name Validation----------------*/
            if (spbankoption.getText().toString().isEmpty()) {
                toastValidationMessage(CreditCardActivity.this, getResources().getString(R.string.plsselectbank), R.drawable.error);
                spbankoption.requestFocus();
                return;
            }
            if (bankID == 0) {
                toastValidationMessage(CreditCardActivity.this, getResources().getString(R.string.plsselectbank), R.drawable.error);
                spbankoption.requestFocus();
                return;
            }

            /*---------------Card Number Validation----------------*/
            if (edcardno.getText().toString().isEmpty()) {
                toastValidationMessage(CreditCardActivity.this, "Please Enter Card Number", R.drawable.error);
                return;
            }
            /*---------------Card Holder Name Validation----------------*/
            if (etcholdername.getText().toString().isEmpty()) {
                toastValidationMessage(CreditCardActivity.this, "Please Enter Card Holder Name", R.drawable.error);
                return;
            }

            /*---------------Card Holder Name Validation----------------*/
            if (etcholdername.getText().toString().isEmpty()) {
                toastValidationMessage(CreditCardActivity.this, "Please Enter Card Holder Name", R.drawable.error);
                return;
            }

            /*---------------Customer Mobile No Validation----------------*/
            if (edtmobno.getText().toString().isEmpty()) {
                toastValidationMessage(CreditCardActivity.this, "Please Enter Customer Mobile No.", R.drawable.error);
                return;
            }
            /*---------------Customer Amount Validation----------------*/
            if (etamout.getText().toString().isEmpty()) {
                toastValidationMessage(CreditCardActivity.this, "Please Enter Amount", R.drawable.error);
                return;
            }
            // Connectivity is checked before the confirmation dialog, so offline users never see
            // it.
            if (!isInternetConnected(CreditCardActivity.this)) {
                toastValidationMessage(CreditCardActivity.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                return;
            }

            // A fresh builder per submit, so each confirmation starts from default settings.
            builder = new AlertDialog.Builder(this);

            // The confirmation shows all four entered values exactly as typed, so the user can
            // verify them before anything is sent.
            String msgstring = "Are you sure you want to credit card bill payment? \nCard Number :"+edcardno.getText().toString()+"\nCard Holder Name : "+etcholdername.getText().toString()+"\nMobile No : "+edtmobno.getText().toString()+"\nAmount : "+etamout.getText().toString();
            builder.setIcon(R.drawable.confirmation);
            builder.setTitle(R.string.app_name);
            builder.setMessage(msgstring);


            builder.setPositiveButton("Confirm", new AlertDialog.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // The confirmation is dismissed first, then the progress dialog shows while
                    // the request runs.
                    dialog.dismiss();

                    try {
                        // The progress dialog is closed by the response handler's parse-failure,
                        // success and exception paths and by onError.
                        BasePage.showProgressDialog(CreditCardActivity.this);


                        // The request XML is built by concatenation. Field values are XML-escaped
                        // before they are inserted.
                        String reqtext = "<MRREQ><REQTYPE>CCBPPOTR</REQTYPE><MOBILENO>" + ResponseString.getMobno()
                                + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd()
                                + "</SMSPWD><BKID>" + bankID
                                + "</BKID><CRDNO>" + escapeXml(edcardno.getText().toString())
                                + "</CRDNO><CRDNM>" + escapeXml(etcholdername.getText().toString())
                                + "</CRDNM><CSTMNO>"  + escapeXml(edtmobno.getText().toString())
                                + "</CSTMNO><AMT>"    + escapeXml(etamout.getText().toString()) + "</AMT></MRREQ>";
                        // The escaped XML and the operation name go to soapRequestdata from the
                        // base class; the returned string becomes the request body.
                        String soapstring = soapRequestdata(reqtext, "CCBPPO_TransactionRequest");

                        // The body is posted as raw bytes of the SOAP string with the SOAP 1.2
                        // content type; the tag names the request.
                        AndroidNetworking.post("https://api.service.example/mRechargeWSA/DMRService.asmx")
                                .setContentType("application/soap+xml")
                                .addByteBody(soapstring.getBytes())
                                .setPriority(Priority.HIGH)
                                .setTag("CCBPPO_TransactionRequest")
                                .build()
                                .getAsString(new StringRequestListener() {
                                    @Override
                                    public void onResponse(String response) {
                                        JSONObject json = null;
                                        try {
                                            // The reply is a SOAP envelope with JSON inside: the
                                            // text from the first "{" to the last "}" is parsed,
                                            // e.g. "<x>{"MRRESP":{...}}</x>" yields the inner
                                            // object. With no "{" in the reply, indexOf returns -1
                                            // and substring throws
                                            // StringIndexOutOfBoundsException, which the catch
                                            // handles.
                                            json = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                                        } catch (JSONException | StringIndexOutOfBoundsException e) {
                                            e.printStackTrace();
                                            BasePage.closeProgressDialog();
                                            toastValidationMessage(CreditCardActivity.this, getResources().getString(R.string.common_error), R.drawable.error);
                                        }
                                        // json stays null after a parse failure, so the rest is
                                        // skipped once the error toast is shown.
                                        if(json != null) {
                                            try {
                                                JSONObject MRRESP = json.getJSONObject("MRRESP");

                                                // getInt throws JSONException when STCODE is absent
                                                // or not a number; the catch below handles it.
                                                int STCODE = MRRESP.getInt("STCODE");
                                                // The progress dialog is closed after STCODE
                                                // has been read. A reply without MRRESP closes it
                                                // in the catch below.
                                                BasePage.closeProgressDialog();

                                                if (STCODE == 0) {
                                                    // The success dialog shows STMSG, and only its OK
                                                    // button clears the form.
                                                    builder.setTitle(R.string.app_name);
                                                    builder.setIcon(R.drawable.success);
                                                    builder.setMessage(MRRESP.getString("STMSG"));
                                                    builder.setPositiveButton("OK", new AlertDialog.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int whichButton) {
                                                            // Clearing bankID together with the text means the
                                                            // next payment needs a fresh bank pick, not only
                                                            // retyped text.
                                                            bankID = 0;
                                                            spbankoption.setText("");
                                                            edcardno.setText("");
                                                            etcholdername.setText("");
                                                            edtmobno.setText("");
                                                            etamout.setText("");
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    builder.show();
                                                } else {
                                                    // On failure the text fields and bankID are
                                                    // cleared.
                                                    bankID = 0;
                                                    spbankoption.setText("");
                                                    edcardno.setText("");
                                                    etcholdername.setText("");
                                                    edtmobno.setText("");
                                                    etamout.setText("");
                                                    toastValidationMessage(CreditCardActivity.this, MRRESP.getString("STMSG"), R.drawable.error);
                                                }
                                            } catch (Exception e) {
                                                // Any failure reading MRRESP, STCODE or STMSG ends
                                                // here with a generic error toast.
                                                e.printStackTrace();
                                                BasePage.closeProgressDialog();
                                                toastValidationMessage(CreditCardActivity.this, getResources().getString(R.string.common_error), R.drawable.error);
                                            }
                                        }
                                    }
                                    @Override
                                    public void onError(ANError anError) {
                                        // Network or server failures show a generic error and
                                        // close the progress dialog.
                                        BasePage.toastValidationMessage(CreditCardActivity.this,
                                                getResources().getString(R.string.common_error),
                                                R.drawable.error);
                                        BasePage.closeProgressDialog();
                                    }
                                });
                    } catch (Exception e){
                        // Exceptions thrown while building or sending the request are only
                        // printed.
                        e.printStackTrace();
                    }
                    }

            });

            // Cancel only dismisses the dialog; no request is sent and the form keeps its values.
            builder.setNegativeButton("Cancel", new AlertDialog.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });

            // Not cancelable, so back presses and outside taps do not dismiss it; the user must
            // choose Confirm or Cancel.
            builder.setCancelable(false);
            builder.show();

        });


    }

    /**
     * Fetches the bank list and installs a new CCBankAdapter on the bank picker. Without a
     * connection it only shows a toast, leaving the picker without an adapter. Unlike the payment
     * request, the mobile number and password are trimmed here.
     */
    private void GetBank_List() {
        try {
            if (!isInternetConnected(CreditCardActivity.this)) {
                toastValidationMessage(CreditCardActivity.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                return;
            }
            BasePage.showProgressDialog(CreditCardActivity.this);


            String reqtext = "<MRREQ><REQTYPE>CCBPPOGBL</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim()
                    + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD></MRREQ>";
            String soapstring = soapRequestdata(reqtext, "CCBPPO_GetBankList");

            AndroidNetworking.post("https://api.service.example/mRechargeWSA/DMRService.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(soapstring.getBytes())
                    .setPriority(Priority.HIGH)
                    .setTag("CCBPPO_GetBankList")
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            JSONObject json = null;
                            try {
                                // Same extraction of the JSON object from the SOAP reply as in the
                                // payment handler; on failure json stays null and the dialog is
                                // closed.
                                json = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                            } catch (JSONException | StringIndexOutOfBoundsException e) {
                                e.printStackTrace();
                                BasePage.closeProgressDialog();
                            }
                            if (json != null) {
                                try {
                                    JSONObject MRRESP = json.getJSONObject("MRRESP");

                                    int STCODE = MRRESP.getInt("STCODE");
                                    // The progress dialog closes only after STCODE has been read.
                                    BasePage.closeProgressDialog();

                                    if (STCODE == 0) {
                                        // Cleared before refilling, so a repeated load does not
                                        // duplicate entries.
                                        bankArray.clear();
                                        // STMSG may be an array of banks or a single bank object;
                                        // both forms get the placeholder first. Three banks give
                                        // four entries; an empty array adds nothing, not even the
                                        // placeholder.
                                        if (MRRESP.get("STMSG") instanceof JSONArray) {
                                            JSONArray jsonArray = MRRESP.getJSONArray("STMSG");
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                // The placeholder is added once, just before the
                                                // first bank, so it always sits at index 0.
                                                if(i==0){
                                                    EKOBankGeSe objEKObankAllGese = new EKOBankGeSe();
                                                    objEKObankAllGese.setBankId("0");
                                                    objEKObankAllGese.setBankName("Select");
                                                    objEKObankAllGese.setBanklogo("");
                                                    bankArray.add(objEKObankAllGese);
                                                }
                                                JSONObject rec = jsonArray.getJSONObject(i);
                                                EKOBankGeSe objEKObankAllGese = new EKOBankGeSe();
                                                objEKObankAllGese.setBankId(rec.getString("BANKID"));
                                                objEKObankAllGese.setBankName(rec.getString("BANKNAME"));
                                                objEKObankAllGese.setBanklogo(rec.getString("BANKLOGO"));
                                                bankArray.add(objEKObankAllGese);
                                            }

                                        } else {
                                            // Single-object form: the placeholder plus the one
                                            // bank, two entries in all.
                                            EKOBankGeSe objEKObankAllGese = new EKOBankGeSe();
                                            objEKObankAllGese.setBankId("0");
                                            objEKObankAllGese.setBankName("Select");
                                            objEKObankAllGese.setBanklogo("");
                                            bankArray.add(objEKObankAllGese);

                                            JSONObject rec = MRRESP.getJSONObject("STMSG");
                                            EKOBankGeSe objEKObankGese = new EKOBankGeSe();
                                            objEKObankGese.setBankId(rec.getString("BANKID"));
                                            objEKObankGese.setBankName(rec.getString("BANKNAME"));
                                            objEKObankGese.setBanklogo(rec.getString("BANKLOGO"));

                                            bankArray.add(objEKObankGese);
                                        }
                                        if (bankArray != null) {
                                            // A new adapter is built over bankArray and set on the
                                            // picker, replacing any earlier one.
                                            dadapter = new CCBankAdapter(CreditCardActivity.this, R.layout.cclist_raw, bankArray);
                                            spbankoption.setAdapter(dadapter);
                                        }
                                    } else {
                                        // A non-zero STCODE shows STMSG as an error and leaves the
                                        // list and adapter as they were.
                                        toastValidationMessage(CreditCardActivity.this, MRRESP.getString("STMSG"), R.drawable.error);
                                    }
                                } catch (Exception e) {
                                    // Exceptions are only printed; no toast is shown on this path.
                                    e.printStackTrace();
                                }
                            }
                        }
                        @Override
                        public void onError(ANError anError) {
                            BasePage.toastValidationMessage(CreditCardActivity.this,
                                    getResources().getString(R.string.common_error),
                                    R.drawable.error);
                            BasePage.closeProgressDialog();
                        }
                    });

        } catch (Exception e){
            e.printStackTrace();
        }
    }
    private static String escapeXml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    @Override
    public void onBackPressed() {
        // Starts HomePage with the extra "backpage" set to "home"; unlike ComplaintStatus, no
        // CLEAR_TOP flag is added and this activity is not finished.
        Intent a = new Intent(CreditCardActivity.this,HomePage.class);
        a.putExtra("backpage", "home");
        startActivity(a);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

}
