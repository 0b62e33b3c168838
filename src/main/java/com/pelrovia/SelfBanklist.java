/*
 * Shows the member's own bank accounts in a list and opens an edit screen for a chosen account.
 * onCreate wires the back arrow and title, then calls getSelfBankList. That method wraps an XML
 * request in a SOAP envelope and posts it through the shared Volley queue; the request carries the
 * mobile number and SMS password held in ResponseString. The response listener cuts the JSON out
 * of the reply, turns each account under MRRESP.STMSG into a SelfBankGese and binds the list to
 * the RecyclerView through SelfMemberBankAdapter. As the bankdetails implementation,
 * onSelfbankdetails forwards the account fields it receives to SelfBankMaster as intent extras.
 */
package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AppController;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.SelfBankGese;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.Interfaces.bankdetails;
import com.pelrovia.adapter.SelfMemberBankAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelfBanklist extends BaseActivity implements bankdetails {

    RecyclerView rvbanklist;

    SelfMemberBankAdapter selfMemberBankAdapter;

    /**
     * Replaced with a new list on each response whose STCODE is "0", and handed as-is to a new
     * adapter.
     */
    ArrayList<SelfBankGese> selfbankArray;
    ImageView backarrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selfbanklist);

        // Installs the crash handler only when the current default is not already an
        // ExceptionHandler, so a handler installed earlier is kept rather than replaced every time
        // a screen is created.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(SelfBanklist.this));
        }

        backarrow = (ImageView) findViewById(R.id.back);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden onBackPressed below, so the arrow opens HomePage
                // instead of just finishing this activity.
                onBackPressed();
            }
        });

        updateToolbarTitle(getResources().getString(R.string.selfbamklist));

        rvbanklist = (RecyclerView) findViewById(R.id.bankList_lv);

        // Runs from onCreate, so the list is fetched again whenever the activity is created anew.
        getSelfBankList();
    }

    private void getSelfBankList() {
        try {
            // The stored mobile number and SMS password are read at the moment the request is
            // built and concatenated straight into the XML.
            final String strreq = "<MRREQ><REQTYPE>GSBL</REQTYPE><MOBILENO>" + ResponseString.getMobno() + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd() + "</SMSPWD></MRREQ>";


            // Declared final so the anonymous getBody override below can capture it; the second
            // argument names the SOAP operation.
            final String envelope = soapRequestdata(strreq, "GetMemberSelfBank");


            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.recharge-host.example/mRechargeWSA/OtherService.asmx",

                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Log.d("GetMemberSelfBank", response);
                            // Once a reply arrives, cancels anything else still queued under the
                            // same tag used when this request was added.
                            AppController.getInstance().getRequestQueue().cancelAll("getMemberSelfBank");

                            try {
                                // The reply is SOAP text with JSON inside, so everything from the
                                // first '{' to the last '}' is kept, e.g. <r>{"MRRESP":{...}}</r>
                                // yields {"MRRESP":{...}}; a reply with no brace gives -1 for both
                                // indexes, substring(-1, 0) throws, and the generic catch below
                                // handles it.
                                int startIndex = response.indexOf("{");
                                int endIndex = response.lastIndexOf("}");
                                String jsonData = response.substring(startIndex, endIndex + 1);

                                JSONObject jsonObject = new JSONObject(jsonData);
                                Log.d("jsonObject", "" + jsonObject);
                                jsonObject = jsonObject.getJSONObject("MRRESP");
                                // The status goes into the shared ResponseString before it is
                                // tested.
                                ResponseString.setStcode(jsonObject.getString("STCODE"));
                                if (ResponseString.getStcode().equals("0"))
                                {
                                    selfbankArray = new ArrayList<SelfBankGese>();
                                    JSONArray jsonArray;
                                    // STMSG changes shape: a JSON array holds several accounts, a
                                    // JSON object holds a single account, and anything else is a
                                    // plain message. If STMSG is missing, get throws
                                    // JSONException.
                                    if(jsonObject.get("STMSG") instanceof JSONArray)
                                    {
                                        jsonArray = jsonObject.getJSONArray("STMSG");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // jsonObject is reused for each element; jsonArray was
                                            // taken first, so the MRRESP object is no longer
                                            // needed here.
                                            jsonObject = jsonArray.getJSONObject(i);
                                            SelfBankGese selfbankdata = new SelfBankGese();
                                            selfbankdata.setAutono(jsonObject.getString("AUTONO"));
                                            selfbankdata.setBankName(jsonObject.getString("BNM"));
                                            selfbankdata.setBranchName(jsonObject.getString("BRNM"));
                                            selfbankdata.setAccountNo(jsonObject.getString("ACNO"));
                                            selfbankdata.setAccoutHoldName(jsonObject.getString("ACNM"));
                                            selfbankdata.setIFSCode(jsonObject.getString("IFSC"));
                                            selfbankdata.setAccoutType(jsonObject.getString("ACTY"));
                                            // getInt also accepts a numeric string such as "1";
                                            // any other value throws JSONException, which drops
                                            // the whole list and shows the generic error.
                                            selfbankdata.setIsDefault(jsonObject.getInt("ISD"));

                                            selfbankArray.add(selfbankdata);
                                            closeProgressDialog();
                                        }
                                    }
                                    else if(jsonObject.get("STMSG") instanceof JSONObject)
                                    {
                                        jsonObject = jsonObject.getJSONObject("STMSG");
                                        SelfBankGese selfbankdata = new SelfBankGese();
                                        selfbankdata.setAutono(jsonObject.getString("AUTONO"));
                                        selfbankdata.setBankName(jsonObject.getString("BNM"));
                                        selfbankdata.setBranchName(jsonObject.getString("BRNM"));
                                        selfbankdata.setAccountNo(jsonObject.getString("ACNO"));
                                        selfbankdata.setAccoutHoldName(jsonObject.getString("ACNM"));
                                        selfbankdata.setIFSCode(jsonObject.getString("IFSC"));
                                        selfbankdata.setAccoutType(jsonObject.getString("ACTY"));
                                        selfbankdata.setIsDefault(jsonObject.getInt("ISD"));

                                        selfbankArray.add(selfbankdata);
                                    }
                                    else
                                    {
                                        // A plain-text STMSG only stores the message; the empty
                                        // list is still bound below, so the screen shows no rows.
                                        ResponseString.setStmsg(jsonObject.getString("STMSG"));

                                    }
                                    if (selfbankArray != null) {
                                        // A new adapter and layout manager are made on each
                                        // successful response, replacing any earlier binding.
                                        selfMemberBankAdapter = new SelfMemberBankAdapter(SelfBanklist.this, selfbankArray, R.layout.selfbank_list);
                                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(SelfBanklist.this);
                                        rvbanklist.setLayoutManager(mLayoutManager);
                                        rvbanklist.setItemAnimator(new DefaultItemAnimator());
                                        rvbanklist.setAdapter(selfMemberBankAdapter);

                                    }
                                }
                                else
                                {
                                    // A non-zero status leaves the list untouched and shows STMSG
                                    // as an error toast.
                                    ResponseString.setStmsg(jsonObject.getString("STMSG"));

                                    toastValidationMessage(SelfBanklist.this, ResponseString.getStmsg(), R.drawable.error);
                                }
                            }
                            catch (JSONException e) {
                                // Parse failures close the progress dialog, show a generic message
                                // and are reported to Crashlytics.
                                closeProgressDialog();
                                e.printStackTrace();
                                toastValidationMessage(SelfBanklist.this, "GetMemberSelfBank  Sorry for the inconvenience. \n Please Try Later", R.drawable.error);
                                Crashlytics.logException(e);
                            }
                            catch (Exception e) {
                                closeProgressDialog();
                                e.printStackTrace();
                                Crashlytics.logException(e);
                                toastValidationMessage(SelfBanklist.this, "GetMemberSelfBank  Sorry for the inconvenience. \n Please Try Later", R.drawable.error);

                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            VolleyLog.d("GetMemberSelfBank", "Error: " + error.getMessage());
                            Crashlytics.logException(error);
                            closeProgressDialog();
                            // ErrorChecking from BaseActivity turns the VolleyError into the text
                            // shown in the toast.
                            toastValidationMessage(SelfBanklist.this, ErrorChecking(SelfBanklist.this, "GetMemberSelfBank", error), R.drawable.error);


                        }
                    }) {

                @Override
                public byte[] getBody() throws AuthFailureError {
                    return envelope.getBytes();
                }


                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }
            };


            // Uses BaseActivity.connectTimeout as the initial timeout and one retry, so the POST
            // may be sent up to twice.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(BaseActivity.connectTimeout,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // The tag matches the one cancelled in the response listener.
            AppController.getInstance().addToRequestQueue(stringRequest, "getMemberSelfBank");
        } catch (Exception ex) {
            // Catches failures while building or queuing the request; network errors arrive in the
            // error listener instead.
            ex.printStackTrace();
            Crashlytics.logException(ex);
            closeProgressDialog();
        }
    }

    @Override
    public void onBackPressed() {

        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing HomePage in the task,
        // this one included, and the "backpage" extra is set to "support".
        Intent i = new Intent(SelfBanklist.this, HomePage.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("backpage", "support");
        startActivity(i);
        this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    public void onSelfbankdetails(String bankname, String branchname, String accouno, String accholdername, String ifsccode, String actype, int isdefault, String AuToNo) {
        // The receiving screen has to read these exact keys, such as "accounno" and "autono",
        // which differ from the parameter names.
        Intent i = new Intent(SelfBanklist.this, SelfBankMaster.class);
        i.putExtra("bankname", bankname);
        i.putExtra("branchname", branchname);
        i.putExtra("accounno", accouno);
        i.putExtra("accholdername", accholdername);
        i.putExtra("ifsccode", ifsccode);
        i.putExtra("acctype", actype);
        i.putExtra("isdefault", isdefault);
        i.putExtra("autono", AuToNo);
        startActivity(i);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
