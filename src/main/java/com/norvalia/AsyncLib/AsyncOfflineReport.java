/*
 * Fetches a transaction report for a date range, operator and status from the SOAP service and
 * turns its JSON payload into a list of OfflineReportGeSe rows. The caller constructs the object
 * and then calls onPreExecute with the service method name. That call creates the BasePage helper,
 * empties the shared list, shows a progress dialog and runs doInBackground, which posts the
 * request through the app-wide Volley queue. On a parsed reply the dialog closes and the callback
 * receives the list. Most fields are static, so every instance reads and writes the same filters,
 * envelope and list.
 */
package com.norvalia.AsyncLib;

import android.content.Context;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.OfflineReportGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.InterfaceLib.offlinerptCallback;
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

public class AsyncOfflineReport {

    offlinerptCallback call;
    BasePage ba;
    public OfflineReportGeSe reportSetterGetter;
    /**
     * Static and replaced by each onPreExecute; the callback is handed this list object, so a
     * later report changes the field but not a list already passed out.
     */
    public static ArrayList<OfflineReportGeSe> trnreportArray;
    public static String methodName;
    private Context context;
    JSONObject objJson;
    JSONObject object;
    Object objectType;
    /**
     * Static, so the filter values, request body and envelope are shared by all instances and the
     * latest write wins.
     */
    public static String fromdate, todate, opratorId, statusId, resStr, envelope;
    public static String stcode;
    public static String id;
    public static String resString = "";

    public AsyncOfflineReport(Context context, offlinerptCallback call, String fromDate, String toDate, String operatorId, String statId) {
        this.context = context;
        this.fromdate = fromDate;
        this.todate = toDate;
        this.opratorId = operatorId;
        this.statusId = statId;
        this.call = call;
    }

    /**
     * Must run before doInBackground, because it creates ba, which doInBackground and both
     * listeners use; it also resets the list so rows from an earlier report are not carried over.
     */
    public void onPreExecute(String mname) {
        this.methodName = mname;
        this.ba = new BasePage();
        trnreportArray = new ArrayList<OfflineReportGeSe>();
        ba.showProgressDialog(context);
        doInBackground();
    }


    protected void doInBackground() {
        // Builds the request body with request type OFFTRNREP and the stored filters;
        // soapRequestdata then wraps it for the given method name.
        resStr = sRequestClass.getTransactionReport("OFFTRNREP", fromdate, todate, opratorId, statusId);
        envelope = ba.soapRequestdata(resStr, methodName);
        try {
            String serviceUrl = CommonSettingGeSe.getURL() + "service.asmx";

            StringRequest strReq = new StringRequest(Request.Method.POST,
                    serviceUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    // Once a reply arrives, any other queued request tagged oofflineReport_Req is
                    // cancelled, so only this one delivers a result.
                    AppController.getInstance().getRequestQueue().cancelAll("oofflineReport_Req");
                    resString = response;

                    // An empty or null reply closes the progress dialog and shows the error toast;
                    // the callback is not called.
                    if (resString != null && !resString.isEmpty()) {

                        try {

                            // The JSON sits inside the SOAP reply, so this keeps the text from the
                            // first '{' to the last '}'; e.g. '<r>{"MRRESP":{...}}</r>' becomes
                            // '{"MRRESP":{...}}'. Without a '{' the start index is -1, substring
                            // throws, and the generic catch shows the 151 error toast.
                            objJson = new JSONObject(resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1));

                            object = objJson.getJSONObject("MRRESP");

                            String stcode = object.getString("STCODE");
                            // The status code is published through ResponseString because the list
                            // handed to the callback does not carry it.
                            ResponseString.setStcode(stcode);
                            objectType = object.get("STMSG");

                            // STMSG is an array for several rows, an object for a single row
                            if (objectType instanceof JSONArray) {
                                JSONArray transactionData = object.getJSONArray("STMSG");

                                // Each array element becomes one row; a missing key throws
                                // JSONException, so no callback runs even when some rows were
                                // already added.
                                for (int i = 0; i < transactionData.length(); i++) {
                                    JSONObject jsonChildNode = transactionData.getJSONObject(i);

                                    reportSetterGetter = new OfflineReportGeSe();
                                    reportSetterGetter.setTrnNo(jsonChildNode.getString("TRNID"));
                                    reportSetterGetter.setTrnDate(jsonChildNode.getString("TRNDATE"));
                                    reportSetterGetter.setCustomerMob(jsonChildNode.getString("CSTMOB"));
                                    reportSetterGetter.setAmount(jsonChildNode.getString("AMT"));
                                    reportSetterGetter.setStatusText(jsonChildNode.getString("STTEXT"));
                                    reportSetterGetter.setService(jsonChildNode.getString("SERNAME"));
                                    trnreportArray.add(reportSetterGetter);
                                }
                            } else if (objectType instanceof JSONObject) {
                                // A single row is taken only when STCODE is "0"; any other code
                                // with an object STMSG yields an empty list.
                                if (stcode.equals("0")) {
                                    JSONObject jsonChildNode = object.getJSONObject("STMSG");

                                    reportSetterGetter = new OfflineReportGeSe();
                                    reportSetterGetter.setTrnNo(jsonChildNode.getString("TRNID"));
                                    reportSetterGetter.setTrnDate(jsonChildNode.getString("TRNDATE"));
                                    reportSetterGetter.setCustomerMob(jsonChildNode.getString("CSTMOB"));
                                    reportSetterGetter.setAmount(jsonChildNode.getString("AMT"));
                                    reportSetterGetter.setStatusText(jsonChildNode.getString("STTEXT"));
                                    reportSetterGetter.setService(jsonChildNode.getString("SERNAME"));
                                    trnreportArray.add(reportSetterGetter);
                                }
                            } else {
                                // A plain STMSG value, such as a message string, is stored for the
                                // caller, and the list stays empty.
                                ResponseString.setStmsg(object.getString("STMSG"));
                            }
                            ba.closeProgressDialog();
                            // Reached for every reply that parses, so the list may be empty; e.g.
                            // two STMSG rows give size 2, and a non-zero code with an object gives
                            // 0.
                            call.run(trnreportArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            ba.closeProgressDialog();
                            ba.toastValidationMessage(context, "151  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                        } catch (Exception e) {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                            ba.closeProgressDialog();
                            ba.toastValidationMessage(context, "151  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                        }
                    } else {
                        ba.closeProgressDialog();
                        ba.toastValidationMessage(context, "151  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("151", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    ba.closeProgressDialog();
                    // ErrorChecking turns the Volley error into the toast text, with 151 as this
                    // request's code.
                    String msg = ba.ErrorChecking(context, "151", error);
                    ba.toastValidationMessage(context, msg, R.drawable.error);

                }
            }) {

                @Override
                public byte[] getBody() throws com.android.volley.AuthFailureError {
                    // Volley asks for the body only when it sends, so this reads the static
                    // envelope at that moment; getBytes uses the platform default charset.
                    return envelope.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }
            };

            strReq.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq, "oofflineReport_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            // Only the dialog is closed here; no toast is shown and the callback is not called.
            ba.closeProgressDialog();
        }
    }

}
