/*
 * Fetches a list of schemes from a SOAP service and hands them to a PGinterface callback.
 * onPreExecute resets the result list and calls doInBackground. doInBackground builds the envelope
 * from sRequestClass.getScheme() and the stored method name, then queues a Volley POST tagged
 * "Scheme_Req". The response listener cuts the JSON object out of the reply, reads MRRESP, and
 * turns each STMSG entry into a PatternGroupGeSe using the caller's id and name keys. Parse
 * failures, an empty reply and Volley errors close the progress dialog and show an error toast
 * instead of calling back.
 */
package com.norvalia.AsyncLib;

import android.content.Context;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.PatternGroupGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.InterfaceLib.PGinterface;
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

public class AsynctaskSchemeList {
    private Context context;
    BasePage ba;
    JSONObject object;

    Object objectType;
    /**
     * These statics are shared by every instance, so methodName, envelope and the parsed id1 and
     * name1 hold whatever the most recent call wrote.
     */
    public static String resString, stcode, resStr, envelope, methodName, data3, data4, id1, name1;
    private final String idKey, nameKey;

    ArrayList<PatternGroupGeSe> nameArray1;
    PatternGroupGeSe pggs;

    PGinterface callback;

    /**
     * idKey and nameKey are the JSON key names read from each STMSG entry for the scheme id and the
     * scheme name, so the caller chooses which fields map to id and name.
     */
    public AsynctaskSchemeList(Context context, PGinterface callback, String idKey, String nameKey) {
        this.context = context;
        this.callback = callback;
        this.data3 = idKey;
        this.data4 = nameKey;
        this.idKey = idKey;
        this.nameKey = nameKey;
    }

    /**
     * Stores the SOAP method name, then starts the request. Nothing here runs on a background
     * thread: doInBackground is called directly, and the network work is left to Volley.
     */
    public void onPreExecute(String method) {
        methodName = method;
        ba = new BasePage();
        // A fresh list on each call, so a reused instance does not carry scheme entries from an
        // earlier response into the next callback.
        nameArray1 = new ArrayList<PatternGroupGeSe>();
        nameArray1.clear();

        doInBackground();
    }

    protected void doInBackground() {
        BasePage.showProgressDialog(context);

        resStr = sRequestClass.getScheme();
        envelope = ba.soapRequestdata(resStr, methodName);
        // getBody sends this final local copy, so the body stays this call's envelope even if
        // another instance rewrites the static field before Volley sends it.
        final String body = envelope;
        try {

            String servicename = CommonSettingGeSe.getURL() + "service.asmx";
            StringRequest postreq = new StringRequest(Request.Method.POST, servicename,

                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("731", response);
                            // Cancels any other request still queued under the same tag, such as
                            // one started by a second call, so Volley does not deliver its
                            // response.
                            AppController.getInstance().getRequestQueue().cancelAll("Scheme_Req");
                            resString = response;

                            // A null or empty response closes the progress dialog and shows the
                            // error toast; the callback is not reached.
                            if ((resString != null) && !resString.isEmpty()) {
                                //converting response to json object
                                try {
                                    // Cuts the JSON out of the SOAP reply, from the first '{' to
                                    // the last '}'. For <r>{"a":1}</r>, indexOf gives 3 and
                                    // lastIndexOf gives 9, so substring(3, 10) yields {"a":1}. A
                                    // reply with no '{' makes indexOf return -1, substring throws,
                                    // and the generic catch shows the error toast.
                                    String jsonStr = resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1);

                                    JSONObject jsonObject = new JSONObject(jsonStr);
                                    Log.d("jsonObject  group2", "" + jsonObject);

                                    object = jsonObject.getJSONObject("MRRESP");
                                    String stcode = object.getString("STCODE");
                                    ResponseString.setStcode(stcode);

                                    // STMSG may be a JSONArray or a single JSONObject, and both
                                    // shapes become list entries. Any other type adds nothing to
                                    // the list.
                                    objectType = object.get("STMSG");

                                    // Only STCODE "0" fills the list. Any other code still reaches
                                    // the callback, but with an empty list, and the code itself is
                                    // left in ResponseString.
                                    if (stcode.equals("0")) {
                                        if (objectType instanceof JSONArray) {

                                            JSONArray jsonArray = object
                                                    .getJSONArray("STMSG");
                                            for (int j = 0; j < jsonArray.length(); j++) {
                                                JSONObject jsonsubObject = jsonArray.getJSONObject(j);

                                                // getString throws JSONException if the caller's key
                                                // is absent from an entry. That abandons the whole
                                                // list and shows the error toast in place of the
                                                // callback.
                                                id1 = jsonsubObject.getString(idKey);
                                                name1 = jsonsubObject.getString(nameKey);

                                                pggs = new PatternGroupGeSe();
                                                pggs.setSchemeId(id1);
                                                pggs.setSchemeName(name1);

                                                nameArray1.add(pggs);

                                            }
                                        } else if (objectType instanceof JSONObject) {

                                            JSONObject jsonsubObject = object.getJSONObject("STMSG");

                                            id1 = jsonsubObject.getString(idKey);
                                            name1 = jsonsubObject.getString(nameKey);

                                            pggs = new PatternGroupGeSe();
                                            pggs.setSchemeId(id1);
                                            pggs.setSchemeName(name1);

                                            nameArray1.add(pggs);

                                        }

                                    }
                                    // Hands the list to the caller. With no entries or a non-zero
                                    // STCODE this is an empty list, not null.
                                    callback.run(nameArray1);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Crashlytics.logException(e);
                                    BasePage.closeProgressDialog();

                                    String msg = "731  " + context.getResources().getString(R.string.error_occured);
                                    BasePage.toastValidationMessage(context, msg, R.drawable.error);

                                } catch (Exception e) {
                                    Crashlytics.logException(e);
                                    e.printStackTrace();
                                    BasePage.closeProgressDialog();
                                    String msg = "731  " + context.getResources().getString(R.string.error_occured);
                                    BasePage.toastValidationMessage(context, msg, R.drawable.error);

                                }
                            } else {
                                BasePage.closeProgressDialog();
                                String msg = "731  " + context.getResources().getString(R.string.error_occured);
                                BasePage.toastValidationMessage(context, msg, R.drawable.error);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            VolleyLog.d("731", "Error: " + error.getMessage());
                            Crashlytics.logException(error);
                            // Network and server failures end here. ErrorChecking builds the
                            // message shown from the VolleyError, and the callback is not called.
                            BasePage.closeProgressDialog();
                            // Assume that the request failed.

                            String message = ba.ErrorChecking(context, "731", error);
                            BasePage.toastValidationMessage(context, message, R.drawable.error);
                        }
                    }
            ) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    return body.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }


            };

            // Uses the app-wide connect timeout with Volley's default retry count and backoff
            // multiplier, so a slow request can be retried before onErrorResponse runs.
            postreq.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Adding request to volley request queue
            AppController.getInstance().addToRequestQueue(postreq, "Scheme_Req");

        } catch (Exception be) {

            // Only exceptions thrown while building or queuing the request land here. They are
            // logged, and no toast is shown.
            be.printStackTrace();
            Crashlytics.logException(be);
        }

    }


}
