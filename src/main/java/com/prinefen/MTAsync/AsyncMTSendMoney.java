/*
 * Submits a money-transfer send request to the SOAP service and reports the server's message back
 * through a callback. onPreExecute must run first: it stores the method name, creates the BasePage
 * helper, shows the progress dialog and calls doInBackground. doInBackground reads the sender and
 * the first recipient from the shared SenderDetailGeSe and RecepientDetailGeSe holders and queues
 * a Volley POST. The response listener pulls out the embedded JSON and stores STCODE, STMSG and,
 * on success, any limit and balance figures in the shared holders, then passes STMSG to
 * callback.run. Failures show a toast tagged 161.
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

public class AsyncMTSendMoney {

    callback call;
    Context context;
    String resStr , resString="";
    String methodName;
    BasePage ba;
    String envelope;
    JSONObject jsonObject, object;
    private String latitude, longitude, accuracy;
    private boolean isIMPSSchedule;

    /**
     * Keeps the location strings for the request; the transfer details themselves are read later
     * from the shared holders.
     */
    public AsyncMTSendMoney(Context context, callback call, boolean isIMPSSchedule,String Latitude, String Longitude, String Accuracy)
    {
        this.context = context;
        this.call = call;
        this.isIMPSSchedule = isIMPSSchedule;
        this.latitude = Latitude;
        this.longitude = Longitude;
        this.accuracy = Accuracy;

    }

    public void onPreExecute(String methodName)
    {

        this.methodName = methodName;
        ba = new BasePage();
        // Shown here, before the request is built, and closed by whichever listener branch runs.
        BasePage.showProgressDialog(context);
        doInBackground();
    }

    protected String doInBackground(String... params)
    {
        String senderMobileNo = SenderDetailGeSe.getSenderMobno();
        // Only the first recipient in the shared list is sent. The list must not be empty, or
        // get(0) throws before any request is queued.
        String recepientMobileNo = RecepientDetailGeSe.getRecepientArray().get(0).getRecepientNo();
        String amount = RecepientDetailGeSe.getRecepientAmount();
        String trnType = RecepientDetailGeSe.getTrnMode();
        // Builds the payload under the ETR code. In this argument order longitude comes before
        // latitude.
        resStr = sRequestClass.getMTSend("ETR",senderMobileNo,recepientMobileNo, amount, trnType, SenderDetailGeSe.getEKORequestId(),
                longitude, latitude, accuracy,0);

        envelope = ba.soapRequestdata(resStr, methodName);
        try
        {
            webServiceCalling();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // The request has only been queued at this point, so this returns whatever stcode
        // ResponseString currently holds.
        return  ResponseString.getStcode();
    }
    private void webServiceCalling() throws Exception {
        try {

            String url = CommonSettingGeSe.getURL() + "service.asmx";
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String ServerResponse) {
                            Log.d("161", ServerResponse);

                            // Cancels any other queued request with the send tag, so that a
                            // duplicate send does not also deliver a response.
                            AppController.getInstance().getRequestQueue().cancelAll("MTSend_Req");
                            resString = ServerResponse;
                            // An empty body closes the progress dialog and shows the error; neither it
                            // nor a null body calls the callback.
                            if (resString != null) {
                                if (!resString.isEmpty()) {
                                    try {
                                        // Keeps the text from the first '{' to the last '}' to
                                        // strip the SOAP wrapper. A reply without braces makes
                                        // substring throw, which ends in the 161 toast with no
                                        // callback.
                                        jsonObject = new JSONObject(resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1));
                                        Log.d("jsonObject  group2", "" + jsonObject);
                                        object = jsonObject.getJSONObject("MRRESP");
                                        String stcode = object.getString("STCODE");
                                        ResponseString.setStcode(stcode);

                                        // Code 0 is success; both branches store STMSG, so the
                                        // callback always receives the server's message text.
                                        if (stcode.equals("0")) {
                                            ResponseString.setStmsg(object.getString("STMSG"));
                                            // REMAINING marks a reply that carries limit and
                                            // balance figures. USED, BALANCE, DISCOUNT and OS are
                                            // then required, and a missing one throws into the
                                            // catch with no callback.
                                            if (object.has("REMAINING")) {
                                                SenderDetailGeSe.setSenderRemaining(object.getString("REMAINING"));
                                                SenderDetailGeSe.setSenderUsed(object.getString("USED"));
                                                ResponseString.setBal(object.getString("BALANCE"));
                                                ResponseString.setCommision(object.getString("DISCOUNT"));
                                                ResponseString.setOutstanding(object.getString("OS"));
                                            }

                                        } else {
                                            ResponseString.setStmsg(object.getString("STMSG"));

                                        }

                                        BasePage.closeProgressDialog();
                                        // Success and failure codes both reach the callback with
                                        // just the message, so the stored STCODE is the only way
                                        // to tell them apart.
                                        call.run(ResponseString.getStmsg());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Crashlytics.logException(e);
                                        BasePage.closeProgressDialog();
                                        // Uses the same 161 tag as the log line and the error
                                        // listener.
                                        BasePage.toastValidationMessage(context, "161  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                                    }
                                } else {
                                    BasePage.closeProgressDialog();
                                    BasePage.toastValidationMessage(context, "161  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // hide the progress dialog
                            VolleyLog.d("161", "Error: " + error.getMessage());
                            Crashlytics.logException(error);
                            BasePage.closeProgressDialog();
                            // ErrorChecking builds the toast text from the Volley error, using the
                            // 161 tag.
                            BasePage.toastValidationMessage(context, ba.ErrorChecking(context, "161", error), R.drawable.error);
                        }
                    }


            ) {

                /**
                 * Sends the SOAP envelope as the request body
                 */
                @Override
                public byte[] getBody() throws AuthFailureError {
                    // Sends the envelope built in doInBackground, encoded with the platform
                    // default charset.
                    return envelope.getBytes();
                }


                @Override
                public String getBodyContentType() {
                    // Overrides Volley's default form-encoded content type so that the service
                    // reads the body as SOAP XML.
                    return "application/soap+xml";
                }


            };


            // Constants.connectTimeout sets the initial per-attempt timeout in milliseconds, and
            // Volley's default retry count and backoff multiplier apply after it.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    Constants.connectTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
            );
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(stringRequest, "MTSend_Req");


        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

}
