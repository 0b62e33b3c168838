/*
 * Sends one SOAP request to service.asmx through the shared Volley queue and turns the reply into
 * a saved chat entry and a status callback. The constructor stores the callback and customer id.
 * onPreExecute creates the page and database helpers and calls doInBackground, which builds the
 * envelope and queues the request. The reply handler parses MRRESP, publishes the message and
 * status code to ResponseString, saves the message, and passes the status code on. The method
 * name, request, envelope and reply fields are static, so every instance shares them.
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
import com.norvalia.InterfaceLib.callback;
import com.norvalia.R;
import com.norvalia.model.UserType;
import com.norvalia.sRequestClass;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;

import org.json.JSONObject;

public class AsynctaskChat {

    public static String methodName, resStr, envelope;
    public static String resString = "";
    private Context context;
    callback call;
    BasePage basePage;

    public static String stcode = "", stmsg, data;
    DatabaseHelper ChatDb;

    /**
     * custId is kept in the static data field and becomes the payload of the WhatsAppRequest body.
     */
    public AsynctaskChat(Context context, callback ct, String custId) {

        this.context = context;
        this.call = ct;
        data = custId;
    }

    /**
     * This must be the entry point, because basePage and ChatDb are only created here and
     * doInBackground uses both.
     */
    public void onPreExecute(final String methodName) {
        AsynctaskChat.methodName = methodName;
        basePage = new BasePage();
        ChatDb = new DatabaseHelper(context);

        doInBackground();
    }

    protected void doInBackground() {
        // Only WhatsAppRequest assigns resStr here; any other method name leaves resStr holding
        // its current static value.
        switch (methodName) {

            case "WhatsAppRequest":

                resStr = sRequestClass.sentWhatsappdRequest(data);

                break;

        }

        envelope = basePage.soapRequestdata(resStr, methodName);
        try {

            String url = CommonSettingGeSe.getURL() + "service.asmx";
            StringRequest sr = new StringRequest(
                    Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    Log.d("621", response);
                    // When a reply arrives, any other request tagged Chat_Req still in the queue
                    // is cancelled.
                    AppController.getInstance().getRequestQueue().cancelAll("Chat_Req");
                    resString = response;

                    // A null or empty body skips parsing, so neither closeProgressDialog nor the
                    // callback runs.
                    if (resString != null && !resString.isEmpty()) {
                        try {
                            // the JSON payload is embedded in the SOAP envelope
                            String resString2 = resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1);

                            JSONObject jsonObject = new JSONObject(resString2);
                            Log.d("jsonObject asynctask2", "" + jsonObject);
                            JSONObject object = jsonObject.getJSONObject("MRRESP");

                            stcode = object.getString("STCODE");
                            stmsg = object.getString("STMSG");
                            // The pattern matches a literal backslash followed by n, and the
                            // replacement yields a real newline, so text sent as line1, backslash,
                            // n, line2 is stored as two lines.
                            stmsg = stmsg.replaceAll("\\\\n", "\\\n");
                            ResponseString.setStmsg(stmsg);
                            ResponseString.setStcode(stcode);

                            // The message is saved for any STCODE, under the mobile number already
                            // held in ResponseString, marked with the SELF user type and stamped
                            // with BasePage.getDateTime().
                            ChatDb.saveChat(DatabaseHelper.sqtable_OldChat, ResponseString.getMobno(), UserType.SELF.toString(), ResponseString.getStmsg(), BasePage.getDateTime());

                            BasePage.closeProgressDialog();
                            // The dialog is closed before the callback, which receives only the
                            // status code; the message can be read from ResponseString.
                            call.run(stcode);


                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            // Any failure while parsing or saving closes the dialog and shows
                            // error 621 without calling back; this includes a reply with no
                            // braces, which makes substring throw.
                            BasePage.closeProgressDialog();
                            BasePage.toastValidationMessage(context, "621  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                        }
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("621", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    BasePage.closeProgressDialog();
                    BasePage.toastValidationMessage(context, basePage.ErrorChecking(context, "621", error), R.drawable.error);

                }
            }) {

                @Override
                public byte[] getBody() throws AuthFailureError {
                    // The body is the static envelope as it stands when Volley sends, encoded in
                    // the platform default charset.
                    return envelope.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }
            };
            // The timeout comes from Constants.connectTimeout, with Volley's default retry count
            // and backoff multiplier.
            sr.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            AppController.getInstance().addToRequestQueue(sr, "Chat_Req");

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);

        }
    }



}
