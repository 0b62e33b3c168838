/*
 * Loads the list of payment modes from the SOAP endpoint and publishes it three ways: a display
 * list for the ListCallback, the name-to-id map BasePage.PaymentModeList, and rows in the
 * payment-mode table. onPreExecute sets up the helpers and a fresh list, optionally shows
 * BasePage's shared progress dialog, and calls doInBackground. doInBackground builds the envelope
 * and queues a POST tagged "PMode_Req". The listener parses MRRESP from the reply and, on STCODE
 * "0", rebuilds the table, map and list. It then calls the callback and closes the dialog.
 */
package com.norvalia.AsyncLib;

import android.content.Context;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.InterfaceLib.ListCallback;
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
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsynctaskPaymentMode {
    Context context;
    ListCallback callback;

    JSONObject object;
    Object objectType;
    JSONObject jsonObject;
    String resString = "";
    BasePage ba;
    String envelope,methodName,bankIdTag,bankNameTag,bankIdFetch,bankNameFetch,acNoTag,acNoFetch;
    String resStr;
    DatabaseHelper db;
    /**
     * Static, and replaced by a new list on each onPreExecute; the callback receives this same
     * list.
     */
    public static ArrayList<String> listArray;
    Boolean isDisplay;


    public AsynctaskPaymentMode(Context context, ListCallback call, String bankIdTag, String bankNameTag, Boolean isDisplay) {
        this.context = context;
        this.callback = call;
        this.bankIdTag = bankIdTag;
        this.bankNameTag= bankNameTag;
        this.isDisplay= isDisplay;

    }
    public void onPreExecute(String param) {
        methodName = param;
        ba = new BasePage();
        db = new DatabaseHelper(context);
        listArray = new ArrayList<>();
        // isDisplay is a Boolean, so a null value would throw a NullPointerException here when
        // unboxed.
        if (isDisplay == true) {
            BasePage.showProgressDialog(context);
        }
        doInBackground();
    }

    protected void doInBackground() {
        // Only "GetPaymentMode" sets resStr; for any other method name resStr keeps its earlier
        // value, which is null on a fresh instance.
        switch (methodName){
            case "GetPaymentMode":
                resStr = sRequestClass.getPaymentModelist("GPM");
                break;
        }
        envelope =  ba.soapRequestdata(resStr,methodName);
        try {
            String sUrl = CommonSettingGeSe.getURL() + "service.asmx";
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    sUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.d("421", response);
                    AppController.getInstance().getRequestQueue().cancelAll("PMode_Req");
                    resString = response;
                    try {
             if (!(resString == null || resString.isEmpty())) {


                        // The shared map is replaced before parsing begins, so entries from an
                        // earlier call are dropped even if this reply then fails to parse.
                        BasePage.PaymentModeList = new HashMap<String, Integer>();


                        // the JSON payload is wrapped in the SOAP response
                        jsonObject = new JSONObject(resString.substring(resString.indexOf("{"),
                                resString.lastIndexOf("}") + 1));
                        Log.d("jsonObject  group2", "" + jsonObject);
                        object = jsonObject.getJSONObject("MRRESP");
                        String stcode = object.getString("STCODE");
                        ResponseString.setStcode(stcode);
                        objectType = object.get("STMSG");
                        // On a non-zero code STMSG is read as a plain message and stored, and the
                        // callback still receives the empty list.
                        if (stcode.equals("0")) {
                            db.deleteData(db.sqtable_PaymentMode);
                            if (objectType instanceof JSONArray) {
                                JSONArray jArray = object.getJSONArray("STMSG");
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject obj = jArray.getJSONObject(i);
                                    bankIdFetch = obj.getString(bankIdTag);
                                    bankNameFetch = obj.getString(bankNameTag);
                                    // The placeholder is added only when the array has at least
                                    // one element, so an empty array yields an empty list and no
                                    // placeholder row. For [{id "1", name "Cash"}, {id "2", name
                                    // "Cheque"}] the list becomes ["Select Mode", "Cash",
                                    // "Cheque"], the map {Cash=1, Cheque=2}, and the table gets
                                    // (56, "Select"), (1, "Cash"), (2, "Cheque").
                                    if(i==0){
                                        listArray.add(0,"Select Mode");
                                        db.savePaymentMode(db.sqtable_PaymentMode, 56, "Select");
                                    }
                                    // At this point the list holds i+1 items, so add(i+1, …)
                                    // appends.
                                    listArray.add(i+1,bankNameFetch);
                                    // A non-numeric id makes parseInt throw NumberFormatException,
                                    // caught below; rows saved before that stay in the table. A
                                    // repeated name overwrites its map entry but appears twice in
                                    // the list.
                                    BasePage.PaymentModeList.put(bankNameFetch, Integer.parseInt(bankIdFetch));
                                    db.savePaymentMode(db.sqtable_PaymentMode, Integer.parseInt(bankIdFetch), bankNameFetch);
                                }
                            } else if (objectType instanceof JSONObject) {
                                // A single-object STMSG is added to the list, put in the map and
                                // saved, but gets no placeholder.
                                JSONObject obj = object.getJSONObject("STMSG");
                                bankIdFetch = obj.getString(bankIdTag);
                                bankNameFetch = obj.getString(bankNameTag);
                                listArray.add(bankNameFetch);
                                BasePage.PaymentModeList.put(bankNameFetch, Integer.parseInt(bankIdFetch));
                                db.savePaymentMode(db.sqtable_PaymentMode, Integer.parseInt(bankIdFetch), bankNameFetch);

                            }

                        } else {
                            ResponseString.setStmsg(object.getString("STMSG"));
                        }
                        callback.run(listArray);
                        // The dialog is closed after the callback has run, on both the success and
                        // non-zero-code paths.
                        BasePage.closeProgressDialog();
               } else {
                        BasePage.closeProgressDialog();
                        // A null or empty reply skips the callback and only shows the error toast
                        // with code "421".
                        BasePage.toastValidationMessage(context,  "421  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
               }
                    }catch(Exception e){
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context,  "421  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("421", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    BasePage.closeProgressDialog();
                    // ErrorChecking builds the user-facing message for the Volley failure.
                    String tmsg = ba.ErrorChecking(context, "421", error);
                    BasePage.toastValidationMessage(context, tmsg, R.drawable.error);
                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    // The body is the envelope from doInBackground, encoded with the platform's
                    // default charset.
                    return envelope.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }

            };
            strReq.setRetryPolicy(new DefaultRetryPolicy(
                    Constants.connectTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Tag "PMode_Req" is what the response listener cancels.
            AppController.getInstance().addToRequestQueue(strReq, "PMode_Req");
        }
        catch(Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);

        }
    }
    public void onPostExecute(ArrayList<String> listArray) {

    }
}
