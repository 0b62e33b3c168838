/*
 * Checks a bank account for the current sender through a SOAP web service and reports the result
 * to a callback. A caller constructs it with bank id, account number and IFSC, then calls
 * onPreExecute with the SOAP method name. That shows a progress dialog, builds the envelope in
 * doInBackground and queues a Volley POST in webServiceCalling. The response listener extracts the
 * JSON, stores the status, message and recipient name in static holders, closes the dialog and
 * passes the IFSC or an empty string to the callback. Failures close the dialog and show an error
 * toast instead.
 */
package com.prinefen.MTAsync;

import android.content.Context;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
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
import com.prinefen.MTBeans.RecepientDetailGeSe;
import com.prinefen.MTBeans.SenderDetailGeSe;
import com.prinefen.R;

import org.json.JSONObject;

public class AsyncMTVerifyAc {

    Context context;
    /**
     * methodName and envelope are set before the request is queued; resString, jsonObject and
     * object are overwritten by each response.
     */
    private String methodName = "", envelope = "", resString = "";
    BasePage ba;
    JSONObject jsonObject, object;
    callback call;
    private String bankid ="";
    private String acno = "";
    private String ifsc = "";


    public AsyncMTVerifyAc(Context context, callback call, String bankid, String acno, String ifsc){
        this.context = context;
        this.call = call;
        this.bankid = bankid;
        this.acno = acno;
        this.ifsc = ifsc;
    }

    /**
     * This must be the entry point: ba is created here, and both the envelope builder and the
     * error listener use it.
     */
    public void onPreExecute(String methodName) {
        this.methodName = methodName;
        ba = new BasePage();
        BasePage.showProgressDialog(context);
        doInBackground();
    }

    /**
     * Runs on the caller's thread; only the network call is asynchronous, through the Volley
     * queue.
     */
    protected void doInBackground() {
        // The request uses the sender mobile number from SenderDetailGeSe, so the sender must be
        // set before this runs.
        String request = sRequestClass.getverifyAc("EVR", SenderDetailGeSe.getSenderMobno(), bankid, acno, ifsc);
        // getBody reads this field when Volley sends, so it must be filled before
        // webServiceCalling queues the request.
        envelope = ba.soapRequestdata(request,methodName);
        try {
            webServiceCalling();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
    private void webServiceCalling() throws Exception {
        try {
            // The base URL and service.asmx are joined directly, with no separator added.
            String url = CommonSettingGeSe.getURL()+"service.asmx";
            StringRequest strReq = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            Log.d("711", response);
                            // After a reply arrives, other pending requests with the same tag are
                            // cancelled, so they deliver nothing.
                            AppController.getInstance().getRequestQueue().cancelAll("verify_Req");
                            resString = response;
                            // An empty or null body closes the progress dialog and shows the error;
                            // the callback never runs.
                            if (resString != null && !resString.isEmpty()) {
                                try {
                                    // Keeps the text from the first '{' to the last '}' inclusive.
                                    // For example, '<r>{"MRRESP":{"STCODE":"0"}}</r>' yields
                                    // '{"MRRESP":{"STCODE":"0"}}'. With no '{' the substring
                                    // throws, and the catch below shows the error toast.
                                    jsonObject = new JSONObject(resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1));
                                    Log.d("jsonObject  group2", "" + jsonObject);

                                    object = jsonObject.getJSONObject("MRRESP");
                                    String retCode = object.getString("STCODE");
                                    ResponseString.setStcode(retCode);
                                    String msg = "";
                                    // On STCODE "0", RNM is stored as the selected recipient and
                                    // the IFSC becomes the callback value. Any other code stores
                                    // STMSG and leaves msg as "".
                                    if(retCode.equals("0"))
                                    {
                                        RecepientDetailGeSe.setSelectedRecepientName(object.getString("RNM"));
                                        msg = object.getString("IFSC");

                                    }else{
                                        ResponseString.setStmsg(object.getString("STMSG"));
                                    }
                                    // The dialog closes before the callback runs. If the callback
                                    // throws, the catch below closes it again and shows the error
                                    // toast.
                                    BasePage.closeProgressDialog();
                                    call.run(msg);
                                }catch (Exception e) {
                                    e.printStackTrace();
                                    Crashlytics.logException(e);
                                    BasePage.closeProgressDialog();
                                    // Also reached when MRRESP, STCODE, RNM, IFSC or STMSG is
                                    // missing from the reply.
                                    BasePage.toastValidationMessage(context,"711"+"  "+context.getResources().getString(R.string.error_occured), R.drawable.error);
                                }
                            } else {
                                BasePage.closeProgressDialog();
                                BasePage.toastValidationMessage(context, "711  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("711", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    BasePage.closeProgressDialog();
                    // BasePage.ErrorChecking builds the toast text from the Volley error.
                    BasePage.toastValidationMessage(context, ba.ErrorChecking(context,"711",error), R.drawable.error);
                }
            }) {

                @Override
                public String getBodyContentType() {
                    // Sends the body as SOAP XML rather than Volley's default form encoding.
                    return "application/soap+xml";
                }

                @Override
                public byte[] getBody() throws AuthFailureError {
                    // getBytes is given no charset, so the envelope is encoded with the platform
                    // default.
                    return envelope.getBytes();
                }

            };

            // Uses Volley's default retry count; a backoff multiplier of 1.0 keeps the same
            // timeout on every retry.
            strReq.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,1.0f));

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq, "verify_Req");
        }
        catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


}
