/*
 * Runs the OTP exchanges for a sender and its recipients. The method name passed to onPreExecute
 * chooses which sRequestClass request is built: a resend or a submit for the customer, refund,
 * AROTP or DROTP code. After the progress dialog is shown, doInBackground wraps that request as a
 * SOAP envelope and queues a Volley POST. The reply's MRRESP status goes to ResponseString, and
 * REF may update the static refNo that all instances share. A successful AROTP or DROTP submit
 * also replaces the shared recipient list with the entries from STMSG. The callback then receives
 * either the returned OTP or the status message, and every response path closes the dialog.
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.prinefen.MTBeans.RecepientDetailGeSe;
import com.prinefen.MTBeans.SenderDetailGeSe;
import com.prinefen.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyncMTSubmitOTP {

    private Context context;
    callback call;
    /**
     * For submits, otp holds the user's code. For EKO_ResendRefundOTP it is sent as the request's
     * second argument. A successful customer or refund resend overwrites it with the OTP from the
     * reply.
     */
    public String  resStr,resString,methodName, otp;
    JSONObject object, jsonObject;
    BasePage ba;
    public String stcode, envelope;
    Object objectType;
    /**
     * Because refNo is static, a REF received by one instance, for example from a resend, is the
     * value that a later EKO_SubmitCOTP built with the three-argument constructor sends.
     */
    public static String refNo;
    private RecepientDetailGeSe rgds;
    /**
     * The list is rebuilt in onPreExecute, so each run gives fillArray an empty list to fill.
     */
    private ArrayList<RecepientDetailGeSe> rgdsArray = null;

    /**
     * This constructor leaves refNo at whatever the last instance or reply stored.
     */
    public AsyncMTSubmitOTP(Context context, callback callback, String otp) {
        this.context = context;
        this.call = callback;
        this.otp = otp;
    }

    /**
     * This constructor overwrites the shared refNo for every instance, not only for this one.
     */
    public AsyncMTSubmitOTP(Context context, callback callback, String otp, String refNo) {
        this.context = context;
        this.call = callback;
        this.otp = otp;
        AsyncMTSubmitOTP.refNo = refNo;
    }

    /**
     * The method name selects the request in doInBackground and is also passed to soapRequestdata.
     * It is compared again in onResponse, so it must match one of the switch cases exactly.
     */
    public void onPreExecute(String methodName) {
        this.methodName = methodName;
        ba = new BasePage();
        rgdsArray = new ArrayList<RecepientDetailGeSe>();
        ba.showProgressDialog(context);
        doInBackground();
    }

    /**
     * This runs on the caller's thread. The switch sits outside the try, so a null methodName, or
     * an empty recipient list in the AROTP or DROTP cases, throws out of this method before any
     * request is queued.
     */
    protected void doInBackground() {

        // Each recipient case uses only the first entry of the shared recipient list. A name that
        // matches no case leaves resStr unchanged, which is null on a fresh instance.
        switch (methodName) {
            case "EKO_ResendCOTP":
                resStr = sRequestClass.getResendOTPReq("ERCOTP", SenderDetailGeSe.getSenderMobno());
                break;
            case "EKO_SubmitCOTP":
                resStr = sRequestClass.getOTPRequest(otp, SenderDetailGeSe.getSenderMobno(), SenderDetailGeSe.getSenderName(), refNo);
                break;
            case "EKO_ResendRefundOTP":
                resStr = sRequestClass.getRefundOTPReq("ERROTP", otp);
                break;
            case "EKO_ResendAROTP":
                resStr = sRequestClass.getRecipientHVTEnroll("ERAROTP", SenderDetailGeSe.getSenderMobno(), RecepientDetailGeSe.getRecepientArray().get(0).getRecepientNo());
                break;
            case "EKO_SubmitAROTP":
                resStr = sRequestClass.getAROTP("EAROTP", SenderDetailGeSe.getSenderMobno(), RecepientDetailGeSe.getRecepientArray().get(0).getRecepientNo(), otp);
                break;
            case "EKO_ResendDROTP":
                resStr = sRequestClass.getRecipientHVTEnroll("ERDROTP", SenderDetailGeSe.getSenderMobno(), RecepientDetailGeSe.getRecepientArray().get(0).getRecepientNo());
                break;
            case "EKO_SubmitDROTP":
                resStr = sRequestClass.getAROTP("EDROTP", SenderDetailGeSe.getSenderMobno(), RecepientDetailGeSe.getRecepientArray().get(0).getRecepientNo(), otp);
                break;
        }

        // The envelope is kept in a field because getBody reads it when Volley sends the request.
        envelope = ba.soapRequestdata(resStr, methodName);
        try {
            webServiceCalling();
        } catch(Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    private void webServiceCalling() throws Exception {
        try {

            String url = CommonSettingGeSe.getURL()+"service.asmx";
            StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("611", response);
                            // When this reply arrives, any other request still queued under
                            // OTP_Req is cancelled.
                            AppController.getInstance().getRequestQueue().cancelAll("OTP_Req");
                            resString = response;
                            // An empty reply closes the progress dialog and shows the error
                            // message, as the other failures do.
                            if(resString == null || resString.isEmpty()) {
                                ba.closeProgressDialog();
                                ba.toastValidationMessage(context, "611  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                                return;
                            }

                            try {
                                // This keeps the text from the first '{' to the last '}'. For
                                // example, '<r>{"MRRESP":{}}</r>' gives '{"MRRESP":{}}'. A reply
                                // with no brace makes substring throw into the generic catch.
                                String res = resString.substring(resString.indexOf("{"), resString.lastIndexOf("}")+1);
                                jsonObject = new JSONObject(res);

                                Log.d("jsonObject  group2", "" + jsonObject);
                                object = jsonObject.getJSONObject("MRRESP");
                                // The status is saved to ResponseString before the branches below
                                // run. The stcode field may then be replaced by the OTP, but
                                // ResponseString keeps the status code.
                                stcode = object.getString("STCODE");
                                ResponseString.setStcode(stcode);

                                // With status "0", EKO_SubmitCOTP matches none of the branches
                                // below. STMSG is therefore not copied, and
                                // ResponseString.getStmsg() keeps its earlier value for the
                                // callback.
                                if(stcode.equals("0")) {
                                    // For these two resends, an OTP in the reply replaces otp, and
                                    // REF replaces the shared refNo for the next submit.
                                    if (methodName.equals("EKO_ResendCOTP") || methodName.equals( "EKO_ResendRefundOTP")) {
                                        ResponseString.setStmsg(object.getString("STMSG"));
                                        if(object.has("OTP")) {
                                            otp = object.getString("OTP");
                                            stcode = otp;
                                        }
                                        if(object.has("REF")) {
                                            refNo = object.getString("REF");
                                        }
                                    }
                                    else if (methodName.equalsIgnoreCase("EKO_ResendCOTP") || methodName.equals("EKO_ResendAROTP") || methodName.equals("EKO_ResendDROTP")) {
                                        ResponseString.setStmsg(object.getString("STMSG"));
                                        if(object.has("REF")) {
                                            refNo = object.getString("REF");
                                        }
                                    }
                                    else if (methodName.equalsIgnoreCase("EKO_SubmitAROTP") || methodName.equalsIgnoreCase("EKO_SubmitDROTP")) {
                                        // STMSG holds the list, so the message shown comes from here.
                                        ResponseString.setStmsg("OTP Verified Successfully");
                                        // fillArray runs after the message is set. If it throws,
                                        // the catch shows the error, the callback is skipped, and
                                        // the shared recipient list keeps its previous contents.
                                        fillArray();
                                    }

                                } else {
                                    // A non-zero status stores the server's STMSG, which the
                                    // callback then passes on.
                                    ResponseString.setStmsg(object.getString("STMSG"));
                                }
                                // The callback runs for every parsed reply, whatever the status
                                // code. Callers check ResponseString.getStcode() to tell success
                                // from failure. The customer and refund resends hand over the
                                // reply's OTP ("" when none), which callers put into the OTP box.
                                call.run(methodName.equals("EKO_ResendCOTP") || methodName.equals("EKO_ResendRefundOTP") ? object.optString("OTP") : ResponseString.getStmsg());
                                ba.closeProgressDialog();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Crashlytics.logException(e);
                                ba.closeProgressDialog();
                                ba.toastValidationMessage(context, "611  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                            } catch(Exception e) {
                                e.printStackTrace();
                                Crashlytics.logException(e);
                                ba.closeProgressDialog();
                                ba.toastValidationMessage(context, "611  " + context.getResources().getString(R.string.error_occured), R.drawable.error);

                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network failures, timeouts after the last retry and non-2xx HTTP
                            // replies arrive here. ErrorChecking builds the message shown, tagged
                            // 611.
                            VolleyLog.d("611", "Error: " + error.getMessage());
                            Crashlytics.logException(error);
                            ba.closeProgressDialog();
                            ba.toastValidationMessage(context,ba.ErrorChecking(context,"611",error), R.drawable.error);

                        }
                    }
            ) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    // getBytes uses the platform default charset, which is UTF-8 on Android.
                    return envelope.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }
            };

            int socketTimeout = Constants.connectTimeout;
            // Volley's default of one retry with multiplier 1 gives the retry twice the initial
            // timeout; for example, 10000 ms becomes 20000 ms.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            postRequest.setRetryPolicy(policy);
            AppController.getInstance().addToRequestQueue(postRequest,"OTP_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    /**
     * Builds recipient beans from STMSG, which may be a JSON array (one bean per element, in
     * order) or a single object (one bean); any other type adds nothing. The result then replaces
     * the shared recipient list. For example, a two-element array leaves exactly two recipients,
     * and a plain-string STMSG leaves the list empty.
     */
    private void fillArray() throws JSONException {
        objectType = object.get("STMSG");
        if (objectType instanceof JSONArray) {
            JSONArray jsonArray = object.getJSONArray("STMSG");
            for (int i = 0; i < jsonArray.length(); i++) {
                // Every element must be an object that carries all ten keys. A missing key throws
                // JSONException before the shared list is replaced.
                JSONObject json = jsonArray.getJSONObject(i);

                rgds = new RecepientDetailGeSe();
                rgds.setRecepientNo(json.getString("RNO"));
                rgds.setRecepientId(json.getString("RID"));
                rgds.setRecepientName(json.getString("RNM"));
                rgds.setRecepientMob(json.getString("RMNO"));
                rgds.setRecepientBankID(json.getString("RBID"));
                rgds.setRecepientBank(json.getString("RBNM"));
                rgds.setRecepientIFSC(json.getString("RIFSC"));
                rgds.setRecepientAcNo(json.getString("RACNO"));
                // OVS is read as a string and then parsed, so a non-numeric value throws
                // NumberFormatException. IIS uses getInt, which also accepts a numeric string.
                rgds.setOTPVerifyStatus(Integer.parseInt(json.getString("OVS")));
                rgds.setIMPSSchedule(json.getInt("IIS"));
                rgdsArray.add(rgds);
            }
        } else if (objectType instanceof JSONObject) {
            JSONObject json = object.getJSONObject("STMSG");
            rgds = new RecepientDetailGeSe();
            rgds.setRecepientNo(json.getString("RNO"));
            rgds.setRecepientId(json.getString("RID"));
            rgds.setRecepientName(json.getString("RNM"));
            rgds.setRecepientMob(json.getString("RMNO"));
            rgds.setRecepientBankID(json.getString("RBID"));
            rgds.setRecepientBank(json.getString("RBNM"));
            rgds.setRecepientIFSC(json.getString("RIFSC"));
            rgds.setRecepientAcNo(json.getString("RACNO"));
            rgds.setOTPVerifyStatus(Integer.parseInt(json.getString("OVS")));
            rgds.setIMPSSchedule(json.getInt("IIS"));
            rgdsArray.add(rgds);
        }

        RecepientDetailGeSe.setRecepientArray(rgdsArray);
    }
}
