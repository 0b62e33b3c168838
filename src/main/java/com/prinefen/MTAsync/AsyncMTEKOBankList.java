/*
 * Fetches the bank list from the service endpoint over Volley and, on success, replaces the local
 * bank table with the parsed entries. The caller builds the object, then calls onPreExecute, which
 * prepares the database helper and an empty list, shows a progress dialog and runs doInBackground
 * and webServiceCalling on the calling thread. The response listener reads MRRESP, records the
 * status code and, for code "0", deletes the bank table and inserts the parsed banks. It finishes
 * by calling the callback with the status code and closing the dialog.
 */
package com.prinefen.MTAsync;

import android.content.Context;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.EKOBankGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.InterfaceLib.callback;
import com.norvalia.sRequestClass;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.prinefen.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncMTEKOBankList {

    callback call;
    Context context;

    /**
     * Unlike the recipient request class, these are per-instance fields, so separate instances do
     * not share bodies or method names.
     */
    String resString = "",resStr = "", envelope = "", methodName = "" ;
    BasePage ba;
    JSONObject object,jsonObject;

    EKOBankGeSe bank;
    Object objectType;

    DatabaseHelper db;

    /**
     * Filled by the response listener and made public so callers can read the parsed banks after
     * the callback. It stays null until onPreExecute runs.
     */
    public ArrayList<EKOBankGeSe> bankArray = null;

    public AsyncMTEKOBankList(Context con,callback call) {

        this.context = con;
        this.call = call;
    }

    /**
     * Must be called before any response arrives, because it creates ba, db and bankArray, which
     * the listener uses.
     */
    public void onPreExecute(String mName) {
        methodName = mName;
        ba = new BasePage();
        db = new DatabaseHelper(context);
        bankArray = new ArrayList<EKOBankGeSe>();
        BasePage.showProgressDialog(context);
        doInBackground();
    }

    protected void doInBackground() {

        // The request code and numeric argument are fixed, so mName only affects the envelope and
        // not which list is asked for.
        resStr = sRequestClass.getbanklist("EGBL", 0);
        envelope = ba.soapRequestdata(resStr, methodName);
        try {
            this.webServiceCalling();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void webServiceCalling() throws Exception {


        try {
            String MethodUrl = "service.asmx";
            String WebServiceUrl = CommonSettingGeSe.getURL() + MethodUrl;

            StringRequest sr = new StringRequest(Request.Method.POST, WebServiceUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.d("901", response);
                    // Cancels other queued requests tagged "BankList_Req" once this reply has
                    // arrived.
                    AppController.getInstance().getRequestQueue().cancelAll("BankList_Req");
                    resString = response;
                    // A null or empty body closes the dialog, shows the error and never invokes the
                    // callback.
                    if (resString != null && !resString.isEmpty()) {

                        try {

                            // Cuts from the first "{" to the last "}" to isolate the JSON. A body
                            // without braces makes substring throw into the catch below.
                            jsonObject = new JSONObject(resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1));
                            Log.d("jsonObject  group2", "" + jsonObject);
                            object = jsonObject.getJSONObject("MRRESP");
                            String Status = object.getString("STCODE");
                            ResponseString.setStcode(Status);
                            // STMSG is read before the status check, so a reply without it throws
                            // and goes to the error toast even for a non-zero code.
                            objectType = object.get("STMSG");

                            if (Status.equals("0")) {

                                // The table is cleared before parsing, so if a later entry throws,
                                // the insert below is skipped and the table stays empty.
                                db.deleteData(DatabaseHelper.sqtable_EKOBank);
                                if (objectType instanceof JSONArray) {

                                    JSONArray arr = object.getJSONArray("STMSG");
                                    for (int i = 0; i < arr.length(); i++) {
                                        JSONObject jsonObj = arr.getJSONObject(i);

                                        bank = new EKOBankGeSe();
                                        bank.setBankId(jsonObj.getString("BKID"));
                                        bank.setBankcode(jsonObj.getString("BKCODE"));
                                        bank.setBankName(jsonObj.getString("BKNM"));
                                        // IFSCSTATUS and CHANNELS arrive as strings and are parsed
                                        // to int, so a non-numeric value throws
                                        // NumberFormatException into the generic catch.
                                        bank.setIFSCStatus(Integer.parseInt(jsonObj.getString("IFSCSTATUS")));
                                        bank.setChannels(Integer.parseInt(jsonObj.getString("CHANNELS")));
                                        // Verification is true only when the value is exactly 1,
                                        // and any other integer gives false.
                                        bank.setVerification((jsonObj.getInt("VERIFICATION") == 1));
                                        bank.setMasterIFSC(jsonObj.getString("MIFSC"));
                                        bankArray.add(bank);
                                    }

                                } else if (objectType instanceof JSONObject) {

                                    JSONObject jsonObj = object.getJSONObject("STMSG");

                                    bank = new EKOBankGeSe();
                                    bank.setBankId(jsonObj.getString("BKID"));
                                    bank.setBankcode(jsonObj.getString("BKCODE"));
                                    bank.setBankName(jsonObj.getString("BKNM"));
                                    bank.setIFSCStatus(Integer.parseInt(jsonObj.getString("IFSCSTATUS")));
                                    bank.setChannels(Integer.parseInt(jsonObj.getString("CHANNELS")));
                                    bank.setVerification((jsonObj.getInt("VERIFICATION") == 1));
                                    bank.setMasterIFSC(jsonObj.getString("MIFSC"));
                                    bankArray.add(bank);

                                }
                                // If STMSG is neither an array nor an object, this inserts an
                                // empty list after the table was cleared.
                                db.insertBank(DatabaseHelper.sqtable_EKOBank, bankArray);

                            } else {
                                // On a non-zero code the table is left untouched and only the
                                // message is recorded.
                                ResponseString.setStmsg(object.getString("STMSG"));
                            }

                            // The callback gets the stored status code for both outcomes, so
                            // callers branch on "0" and read ResponseString for the message.
                            call.run(ResponseString.getStcode());
                            BasePage.closeProgressDialog();

                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            BasePage.closeProgressDialog();
                            BasePage.toastValidationMessage(context,"901  "
                                    +context.getResources().getString(R.string.error_occured), R.drawable.error);

                        }
                    } else {
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context, "901  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("901", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    BasePage.closeProgressDialog();
                    // Network and HTTP failures never reach the callback, only the dialog close
                    // and the toast built by ErrorChecking.
                    BasePage.toastValidationMessage(context,ba.ErrorChecking(context,"901", error), R.drawable.error);
                }
            }
            ) {

                @Override
                public byte[] getBody() throws AuthFailureError {
                    // Sends the envelope built in doInBackground, encoded with the platform
                    // default charset.
                    return envelope.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }
            };
            // Uses Constants.connectTimeout per attempt, with Volley's default retries and backoff
            // multiplier.
            sr.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            AppController.getInstance().addToRequestQueue(sr, "BankList_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
