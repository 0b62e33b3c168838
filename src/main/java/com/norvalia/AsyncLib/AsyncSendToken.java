/*
 * Sends a device identifier to the SOAP service together with the signed-in mobile number and SMS
 * password, and passes the service's STMSG text to the callback. The caller constructs it with the
 * identifier and calls onPreExecute. That call creates the BasePage helper, optionally shows a
 * progress dialog, and runs doInBackground to build the envelope and queue the Volley request.
 * sendToken builds the XML body and is static, so it can also be called on its own.
 */
package com.norvalia.AsyncLib;

import android.content.Context;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.Constants;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.InterfaceLib.callback;
import com.norvalia.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;

import org.json.JSONException;
import org.json.JSONObject;

public class AsyncSendToken {

    callback callback;
    BasePage ba;
    Context context;
    Object objectType;
    String envelope;
    String responseString="";
    JSONObject jsonObject,object;
    String resStr,methodName, token;
    String stcode1;

    public AsyncSendToken (Context context, callback callback,String token) {
        this.context = context;
        this.callback = callback;
        this.token=token;
    }

    /**
     * isBlock only controls whether a progress dialog is shown; ba is always created, and
     * doInBackground and the listeners rely on it.
     */
    public void onPreExecute(String mname, boolean isBlock) {
        this.methodName = mname;
        this.ba = new BasePage();
        if (isBlock)
            this.ba.showProgressDialog(context);
        doInBackground();
    }


    protected void doInBackground() {
        resStr = sendToken(token);
        envelope = ba.soapRequestdata(resStr, methodName);
        try {


            String serviceUrl = CommonSettingGeSe.getURL() + "service.asmx";

            StringRequest strReq = new StringRequest(Request.Method.POST,
                    serviceUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.d("701", response);
                    // Once a reply arrives, other queued requests tagged Token_Req are cancelled.
                    AppController.getInstance().getRequestQueue().cancelAll("Token_Req");
                    responseString = response;

                    // An empty or null reply is dropped, with no callback and no toast.
                    if (responseString != null && !responseString.isEmpty()) {
                        try {

                            // Keeps the JSON between the first '{' and the last '}' of the SOAP
                            // reply; a reply without braces makes substring throw and lands in the
                            // generic catch.
                            jsonObject = new JSONObject(responseString.substring(responseString.indexOf("{"), responseString.lastIndexOf("}") + 1));
                            Log.d("jsonObject  group2", "" + jsonObject);
                            object = jsonObject.getJSONObject("MRRESP");
                            stcode1 = object.getString("STCODE");
                            ResponseString.setStcode(stcode1);
                            // The callback receives the message read back from ResponseString, so
                            // the callback and later readers of ResponseString see the same text.
                            ResponseString.setStmsg(object.getString("STMSG"));
                            callback.run(ResponseString.getStmsg());

                        }catch (JSONException e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            ba.closeProgressDialog();
                            ba.toastValidationMessage(context, "701  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            ba.closeProgressDialog();
                            ba.toastValidationMessage(context, "701  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                        }

                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("701", "Error: " + error.getMessage());
                    ba.closeProgressDialog();
                    // Shows ErrorChecking's message with code 701; unlike the parse failures, this
                    // path sends nothing to Crashlytics.
                    String msg = ba.ErrorChecking(context, "701", error);
                    ba.toastValidationMessage(context, msg, R.drawable.error);
                }
            }) {

                @Override
                public byte[] getBody() throws AuthFailureError {
                    // Reads the instance's own envelope field at send time, so another
                    // AsyncSendToken does not change it.
                    return envelope.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }
            };
            // Timeout is Constants.connectTimeout, like the other tasks; retries use Volley's
            // defaults.
            strReq.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq, "Token_Req");
        } catch (Exception e) {
            // Failures while building or queueing are only logged; nothing is shown to the user
            // and the callback is not called.
            e.printStackTrace();
            Crashlytics.logException(e);

        }
    }

    /**
     * Builds an MRREQ element with REQTYPE MDI, the stored mobile number and SMS password (both
     * trimmed), and ID inserted exactly as given; e.g. an ID of "abc" ends the body with
     * <DEVID>abc</DEVID></MRREQ>.
     */
    public static String sendToken(String ID) {

        return "<MRREQ><REQTYPE>MDI</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO><SMSPWD>"
                + ResponseString.getSmspwd().trim() + "</SMSPWD><DEVID>" + ID + "</DEVID></MRREQ>";
    }

}
