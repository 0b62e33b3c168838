/*
 * Fetches a member's ledger or discount ledger from the SOAP service and passes the parsed rows to
 * a LedgerCallback. A caller builds the object with the date range, member code, wallet and the
 * JSON key name of each column, then calls onPreExecute with the service method name. That call
 * opens a progress dialog and runs doInBackground, which builds the envelope, queues a Volley POST
 * and returns without waiting. The response listener cuts the JSON out of the reply and turns
 * STMSG into LedgerGeSe rows before calling back. Most fields are static, so each construction or
 * call overwrites values that every instance reads.
 */
package com.norvalia.AsyncLib;

import android.content.Context;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.LedgerGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.InterfaceLib.LedgerCallback;
import com.norvalia.R;
import com.norvalia.sRequestClass;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AsynctaskLedger {

    public LedgerGeSe ledgerSetterGetter = null;
    public static ArrayList<LedgerGeSe> ledgerArray = null;
    private Context context;
    BasePage ba;
    /**
     * Static, so these hold the values of the most recent request from any instance; resString
     * starts empty and is replaced by each response body.
     */
    public static String resStr, stcode, envelope, methodName, resString = "";
    JSONObject jsonObject, object;
    Object objectType;
    public static String fromdate, todate, mcode;
    /**
     * The Tag fields hold JSON key names given by the caller, and the Fetch fields hold the values
     * read for the last parsed row.
     */
    public static String trndateFetch, trndateTag, particularsFetch, particularsTag, creditFetch, creditTag, debitFetch, debitTag, balanceFetch, balanceTag, id, amountTag;
    int wallet;
    LedgerCallback call;

    /**
     * Apart from context, wallet and call, each parameter is written to a static field, so
     * constructing a second instance changes the dates, member code and key names the first one
     * uses.
     */
    public AsynctaskLedger(Context context, String fromdate, String todate, LedgerCallback call, String mcode, int wallet, String trndateTag, String particularsTag, String creditTag, String debitTag, String balanceTag) {
        this.context = context;
        this.fromdate = fromdate;
        this.todate = todate;
        this.mcode = mcode;
        this.trndateTag = trndateTag;
        this.particularsTag = particularsTag;
        this.creditTag = creditTag;
        this.debitTag = debitTag;
        this.balanceTag = balanceTag;
        this.wallet = wallet;
        this.call = call;
    }

    /**
     * Must be called to start the request, because it creates the BasePage and the row list that
     * doInBackground relies on.
     */
    public void onPreExecute(String meth) {
        methodName = meth;
        ba = new BasePage();
        ledgerArray = new ArrayList<LedgerGeSe>();
        ledgerArray.clear();
        // The dialog opened here is closed on a parsed response, a parse failure, an empty
        // response body or a Volley error.
        BasePage.showProgressDialog(context);
        doInBackground();
    }

    /**
     * Despite its name, this runs on the caller's thread and only queues the request; the work
     * happens in the Volley listeners.
     */
    protected void doInBackground() {
        // Only these two method names set resStr; any other name leaves resStr at its earlier
        // value.
        switch (methodName) {
            case "GetMemberDiscLedger":
                resStr = sRequestClass.getmdiscledger(fromdate, todate);
                break;
            case "GetMemberLedger":
                resStr = sRequestClass.getmledger(fromdate, todate, mcode, wallet);
                break;

        }
        // Held in a final local so getBody sends this call's envelope even if another call later
        // replaces the static envelope.
        final String body = ba.soapRequestdata(resStr, methodName);
        envelope = body;
        // Captured so the listener fills the list made for this call, even if a later onPreExecute
        // replaces the static ledgerArray first.
        final ArrayList<LedgerGeSe> rows = ledgerArray;
        try {
            String url = CommonSettingGeSe.getURL() + "service.asmx";
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.d("231", response);
                    // Drops any other request still queued under the same tag once this reply
                    // arrives.
                    AppController.getInstance().getRequestQueue().cancelAll("ledger_Req");
                    resString = response;

                    // An empty or null body skips parsing: the progress dialog is closed and the error
                    // shown, and no callback is made.
                    if (resString != null && !resString.isEmpty()) {
                        try {
                            // Keeps the text from the first '{' to the last '}', so a reply such
                            // as <r>{"MRRESP":{...}}</r> yields just the JSON; with no brace,
                            // substring throws and the generic catch below reports the error.
                            String resposeXML = resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1);
                            jsonObject = new JSONObject(resposeXML);
                            Log.d("jsonObject  group2", "" + jsonObject);

                            object = jsonObject.getJSONObject("MRRESP");

                            String stcode = object.getString("STCODE");
                            ResponseString.setStcode(stcode);

                            // STMSG may be an array of rows, a single row object, or a plain value
                            // such as a message.
                            objectType = object.get("STMSG");

                            // Array rows are read whatever STCODE is; a missing key in any element
                            // throws JSONException and no rows reach the callback.
                            if (objectType instanceof JSONArray) {
                                JSONArray jsonArry = object.getJSONArray("STMSG");
                                for (int k = 0; k < jsonArry.length(); k++) {
                                    JSONObject job = jsonArry.getJSONObject(k);
                                    trndateFetch = job.getString(trndateTag);
                                    particularsFetch = job.getString(particularsTag);
                                    creditFetch = job.getString(creditTag);
                                    debitFetch = job.getString(debitTag);
                                    balanceFetch = job.getString(balanceTag);
                                    ledgerSetterGetter = new LedgerGeSe();
                                    ledgerSetterGetter.setTrnDate(trndateFetch);
                                    ledgerSetterGetter.setParticulars(particularsFetch);
                                    ledgerSetterGetter.setCredit(creditFetch);
                                    ledgerSetterGetter.setDebit(debitFetch);
                                    ledgerSetterGetter.setBalance(balanceFetch);
                                    rows.add(ledgerSetterGetter);
                                }
                            } else if (objectType instanceof JSONObject) {
                                if (stcode.equals("0")) {
                                    JSONObject job = object.getJSONObject("STMSG");
                                    trndateFetch = job.getString(trndateTag);
                                    particularsFetch = job.getString(particularsTag);
                                    creditFetch = job.getString(creditTag);
                                    debitFetch = job.getString(debitTag);
                                    balanceFetch = job.getString(balanceTag);
                                    ledgerSetterGetter = new LedgerGeSe();
                                    ledgerSetterGetter.setTrnDate(trndateFetch);
                                    ledgerSetterGetter.setParticulars(particularsFetch);
                                    ledgerSetterGetter.setCredit(creditFetch);
                                    ledgerSetterGetter.setDebit(debitFetch);
                                    ledgerSetterGetter.setBalance(balanceFetch);
                                    rows.add(ledgerSetterGetter);
                                }
                            } else {
                                // neither JSONArray nor JSONObject
                                ResponseString.setStmsg(object.getString("STMSG"));

                            }
                            BasePage.closeProgressDialog();
                           // Runs for every parsed shape, so callers must inspect ResponseString's
                           // code when the list is empty. MyLedgerReport reads the static list, so
                           // it is pointed at the rows handed to the callback.
                           ledgerArray = rows;
                           call.run(rows);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            BasePage.closeProgressDialog();
                            BasePage.toastValidationMessage(context, "231  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                        } catch (Exception e) {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                            BasePage.closeProgressDialog();
                            BasePage.toastValidationMessage(context, "231  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                        }
                    } else {
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context, "231  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("231", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    BasePage.closeProgressDialog();
                    // ErrorChecking builds the message shown from the Volley error and the code
                    // 231.
                    String msg = ba.ErrorChecking(context, "231", error);
                    BasePage.toastValidationMessage(context, msg, R.drawable.error);
                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    // Uses the platform default charset. The body is the envelope built for this
                    // request.
                    return body.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }
            };
            // Adding request to request queue
            strReq.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout, 1, 1.0f));
            // The tag lets the response listener cancel other ledger requests by name.
            AppController.getInstance().addToRequestQueue(strReq, "ledger_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
