/*
 * Fetches notification texts from service.asmx with a Volley POST and passes them to
 * NotificationCallback as a list of strings. onPreExecute sets the static methodName, resets the
 * static notificationArray and calls doInBackground, which builds the envelope and queues the
 * request under "OTP_Req"; no progress dialog is opened. The listener parses the JSON inside the
 * reply and stores STCODE. From an STMSG array it appends every TEXT; from a single STMSG object
 * it appends TEXT only when the code is "0". The callback runs after every parse that completes.
 */
package com.norvalia.AsyncLib;

import android.content.Context;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.InterfaceLib.NotificationCallback;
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

public class AsyncNotification {

    /**
     * These fields are static, so a second instance's onPreExecute replaces the methodName and
     * notificationArray that a pending request's listener still uses.
     */
    static String resString;
    static String methodName;
    static String envelope;
    static String resStr;
    static String stcode;
    static String stmsg;
    /**
     * SMSID and TEXT hold the last row parsed; only TEXT is added to the list.
     */
    static String SMSID, TEXT;
    public static ArrayList<String> notificationArray;
    NotificationCallback callback;
    Object objectType;
    Context context;
    BasePage ba;

    /**
     * Only stores the context and callback; nothing is sent until onPreExecute.
     */
    public AsyncNotification(Context context, NotificationCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Must be called to start the request; it sets methodName and ba before doInBackground reads
     * them.
     */
    public void onPreExecute(String methodName) {
        AsyncNotification.methodName = methodName;
        ba = new BasePage();
        notificationArray = new ArrayList<String>();
        doInBackground();
    }

    @SuppressWarnings("unused")
    protected void doInBackground() {

        // The payload is built by getcitylist with the fixed argument "GNOTL".
        resStr = sRequestClass.getcitylist("GNOTL");

        envelope = ba.soapRequestdata(resStr, methodName);

        try {
            String url = CommonSettingGeSe.getURL() + "service.asmx";
            StringRequest postReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("611", response);
                    // Cancels requests still queued under "OTP_Req", the same tag this class adds
                    // its request with.
                    AppController.getInstance().getRequestQueue().cancelAll("OTP_Req");
                    resString = response;
                    // An empty or null reply returns silently, with no message and no callback.
                    if (resString == null || resString.isEmpty())
                        return;
                    else {
                        try {
                            // Keeps the text from the first "{" to the last "}"; with no braces,
                            // substring throws and the generic catch handles it.
                            JSONObject jsonObject = new JSONObject(resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1));
                            Log.d("jsonObject asynctask2", "" + jsonObject);

                            JSONObject object = jsonObject.getJSONObject("MRRESP");
                            stcode = object.getString("STCODE");
                            ResponseString.setStcode(stcode);
                            objectType = object.get("STMSG");
                            // In the array case rows are appended regardless of STCODE. If STMSG
                            // is neither an array nor an object, as in
                            // {"STCODE":"1","STMSG":"none"}, nothing is appended, no message is
                            // stored, and the callback gets an empty list.
                            if (objectType instanceof JSONArray) {
                                JSONArray arrayfile = object.getJSONArray("STMSG");

                                for (int i = 0; i < arrayfile.length(); i++) {
                                    JSONObject json = arrayfile.getJSONObject(i);
                                    SMSID = json.getString("SMSID");
                                    TEXT = json.getString("TEXT");
                                    notificationArray.add(TEXT);
                                }
                            } else if (objectType instanceof JSONObject) {
                                if (stcode.equals("0")) {
                                    JSONObject json = object.getJSONObject("STMSG");
                                    SMSID = json.getString("SMSID");
                                    TEXT = json.getString("TEXT");
                                    notificationArray.add(TEXT);
                                } else {
                                    ResponseString.setStmsg(object.getString("STMSG"));
                                }
                            }

                            // Reached after any parse that completes, so the list may be empty.
                            callback.run(notificationArray);

                        } catch (JSONException e) {
                            // A JSON error logs to Crashlytics, closes the dialog and shows the
                            // toast prefixed "611"; the callback is not called.
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            BasePage.closeProgressDialog();
                            BasePage.toastValidationMessage(context, "611  " +
                                    context.getResources().getString(R.string.error_occured), R.drawable.error);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            BasePage.closeProgressDialog();
                            BasePage.toastValidationMessage(context, "611  " +
                                    context.getResources().getString(R.string.error_occured), R.drawable.error);
                         }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse( VolleyError error ) {
                    // Network and HTTP failures are logged, and ErrorChecking builds the message
                    // shown.
                    VolleyLog.d("611", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    BasePage.closeProgressDialog();

                    String msg = ba.ErrorChecking(context, "611", error);
                    BasePage.toastValidationMessage(context, msg, R.drawable.error);
                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    // The envelope is sent as the body, encoded with the platform default charset.
                    return envelope.getBytes(); // Its post body.
                }

                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }
            };

            // Adding request to request queue
            postReq.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // The retry policy set just above uses Constants.connectTimeout, one retry and the
            // default backoff multiplier.
            AppController.getInstance().addToRequestQueue(postReq, "OTP_Req");
        } catch (Exception e) {
            // Failures while building or queueing the request are only logged; no callback is
            // made.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
