/*
 * Sends a sender-enrolment request and reports the result through a callback. onPreExecute shows a
 * progress dialog and calls doInBackground. doInBackground builds an MRREQ XML string from the
 * constructor's address fields and the shared sender, KYC and login beans, wraps it with
 * BasePage.soapRequestdata, and queues a Volley POST to service.asmx. The reply's JSON, taken from
 * the first '{' to the last '}', puts STCODE and STMSG into ResponseString, and the callback then
 * receives otpFetch. Every response and error path closes the dialog. onPreExecute must therefore
 * be the entry point, because it also creates the BasePage that all later steps use.
 */
package com.prinefen.MTAsync;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.InterfaceLib.callback;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.prinefen.MTBeans.AddKYCDetailGeSe;
import com.prinefen.MTBeans.SenderDetailGeSe;
import com.prinefen.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AsyncMTSenderEnroll {

    private Context context;
    private String Address, Pincode,  City, District, Area, StateName, date_of_birth;
    callback call;
    /**
     * These fields are static, so resStr, resString and methodName are shared by every instance;
     * onPreExecute writes the method name here through this.
     */
    public static String resStr, resString = "", methodName;
    JSONObject object, jsonObject;
    BasePage ba;
    /**
     * otpFetch starts as "" and is overwritten only when a reply with status "0" carries REF, so
     * in every other case the callback gets whatever value an earlier run left here.
     */
    public static String stcode, envelope, otpFetch = "";

    /**
     * The address fields and date of birth are kept as given; they are escaped only when the
     * request is built, and Pincode is also trimmed at that point.
     */
    public AsyncMTSenderEnroll(Context context, callback callback, String Address, String Pincode,
                               String City, String District, String Area, String StateName,
                               String date_of_birth) {
        this.context = context;
        this.call = callback;
        this.Address = Address;
        this.Pincode = Pincode;
        this.City = City;
        this.District = District;
        this.Area = Area;
        this.StateName = StateName;
        this.date_of_birth = date_of_birth;
    }

    /**
     * The method name selects the SOAP operation for the envelope. The dialog is shown before
     * doInBackground so that it covers the whole request; one of the listeners closes it.
     */
    public void onPreExecute(String methodName) {
        this.methodName = methodName;
        ba = new BasePage();
        ba.showProgressDialog(context);
        doInBackground();
    }

    /**
     * This runs on the caller's thread despite its name, and only the HTTP call itself goes
     * through Volley. The request string is built outside the try, so each getter that is trimmed
     * must return non-null, or the method throws before anything is queued.
     */
    protected void doInBackground() {

        String proof1 = "", proof2 = "", custphoto = "";
        // A null or empty proof or photo becomes "", so its tag is sent empty and the build does
        // not fail.
        proof1 = AddKYCDetailGeSe.getProof1() != null && AddKYCDetailGeSe.getProof1().length() > 0 ? AddKYCDetailGeSe.getProof1() : "";
        proof2 = AddKYCDetailGeSe.getProof2() != null && AddKYCDetailGeSe.getProof2().length() > 0 ? AddKYCDetailGeSe.getProof2() : "";
        custphoto = AddKYCDetailGeSe.getCustPhoto() != null && AddKYCDetailGeSe.getCustPhoto().length() > 0 ? AddKYCDetailGeSe.getCustPhoto() : "";

        // Free-text values pass through xmlText so that markup characters cannot break the
        // envelope. For example, an address "A&B <1>" is sent as "A&amp;B &lt;1&gt;". The login
        // mobile number, the SMS password and the KYC value are inserted as they are.
        resStr = "<MRREQ>" +
                "<REQTYPE>ECENR</REQTYPE>" +
                "<MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO>" +
                "<SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD>" +
                "<CM>" + xmlText(SenderDetailGeSe.getSenderMobno().trim()) + "</CM>" +
                "<CN>" + xmlText(SenderDetailGeSe.getSenderName().trim()) + "</CN>" +
                "<ADR>" + xmlText(Address) + "</ADR>" +
                "<CI>" + xmlText(City) + "</CI>" +
                "<STN>" + xmlText(StateName) + "</STN>" +
                "<DS>" + xmlText(District) + "</DS>" +
                "<AR>" + xmlText(Area) + "</AR>" +
                "<DOB>" + xmlText(date_of_birth) + "</DOB>" +
                "<KYC>" + AddKYCDetailGeSe.getKYC() + "</KYC>" +
                "<IPID>" + xmlText(AddKYCDetailGeSe.getProofType().trim()) + "</IPID>" +
                "<IPVAL>" + xmlText(AddKYCDetailGeSe.getProofValue().trim()) + "</IPVAL>" +
                "<PC>" + xmlText(Pincode.trim()) + "</PC>" +
                "<PF1>" + xmlText(proof1) + "</PF1>" +
                "<PF2>" + xmlText(proof2) + "</PF2>" +
                "<CPF>" + xmlText(custphoto) + "</CPF>" +
                "<UCN>" + xmlText(AddKYCDetailGeSe.getUCN().trim()) + "</UCN>" +
                "<PFN1>" + xmlText(AddKYCDetailGeSe.getProof1Ext().trim()) + "</PFN1>" +
                "<PFN2>" + xmlText(AddKYCDetailGeSe.getProof2Ext().trim()) + "</PFN2>" +
                "<CPN>" + xmlText(AddKYCDetailGeSe.getProof3Ext().trim()) + "</CPN>" +
               "</MRREQ>";

        // The wrapped request is kept in envelope because getBody reads it when Volley sends the
        // request.
        envelope = ba.soapRequestdata(resStr, methodName);
        try {
            webServiceCalling();
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } catch(Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * TextUtils.htmlEncode replaces <, >, &, ' and " with entities; a null value is returned as
     * null.
     */
    private static String xmlText(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    private void webServiceCalling() throws Exception {
        try {

            // The endpoint is the configured base URL with service.asmx appended directly, so the
            // base URL must end with a slash to give a well-formed path.
            String url = CommonSettingGeSe.getURL()+"service.asmx";
            StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("511", response);
                            // Once a reply arrives, any other request still queued under the
                            // Enroll_Req tag is cancelled, and Volley delivers nothing for a
                            // cancelled request.
                            AppController.getInstance().getRequestQueue().cancelAll("Enroll_Req");
                            resString = response;
                            // On an empty reply the progress dialog is closed and the error
                            // message shown; the callback is never called.
                            if(resString == null || resString.isEmpty()) {
                                ba.closeProgressDialog();
                                ba.toastValidationMessage(context, "511  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                                return;
                            }
                            try {
                               // This takes the text from the first '{' to the last '}'. For
                               // example, '<x>{"MRRESP":{"STCODE":"0"}}</x>' gives
                               // '{"MRRESP":{"STCODE":"0"}}'. If the reply has no brace, indexOf
                               // returns -1, substring throws, and the generic catch shows the
                               // error.
                               String res = resString.substring(resString.indexOf("{"), resString.lastIndexOf("}")+1);
                                jsonObject = new JSONObject(res);

                                Log.d("jsonObject  group2", "" + jsonObject);
                                object = jsonObject.getJSONObject("MRRESP");
                                // This local shadows the static stcode. The status is kept in
                                // ResponseString, where callers read it.
                                String stcode = object.getString("STCODE");
                                ResponseString.setStcode(stcode);
                                // STMSG is stored for both outcomes, and a missing STMSG throws
                                // into the JSONException catch. Only status "0" can update
                                // otpFetch from REF.
                                if(stcode.equals("0")) {
                                    ResponseString.setStmsg(object.getString("STMSG"));
                                    if(object.has("REF")) {
                                        otpFetch = object.getString("REF");
                                    }
                                } else {
                                    ResponseString.setStmsg(object.getString("STMSG"));
                                }
                              // The callback runs before the dialog closes, for success and
                              // failure alike.
                              call.run(otpFetch);
                                ba.closeProgressDialog();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Crashlytics.logException(e);
                                ba.closeProgressDialog();
                                ba.toastValidationMessage(context, "511  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                            } catch(Exception e) {
                                e.printStackTrace();
                                Crashlytics.logException(e);
                                ba.closeProgressDialog();
                                ba.toastValidationMessage(context, "511  " + context.getResources().getString(R.string.error_occured), R.drawable.error);

                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network failures, timeouts after the last retry and non-2xx HTTP
                            // replies arrive here. ErrorChecking turns the error into the message
                            // shown, tagged 511.
                            VolleyLog.d("511", "Error: " + error.getMessage());
                            Crashlytics.logException(error);
                            ba.closeProgressDialog();
                            ba.toastValidationMessage(context,ba.ErrorChecking(context,"511",error), R.drawable.error);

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
                    // This is the SOAP 1.2 media type, sent as the request's Content-Type.
                    return "application/soap+xml";
                }
            };

            int socketTimeout = Constants.connectTimeout;
            // Constants.connectTimeout is the initial timeout in milliseconds. Volley's defaults
            // give one retry with backoff multiplier 1, which doubles the timeout; for example, a
            // 10000 ms timeout becomes 20000 ms on the retry.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            postRequest.setRetryPolicy(policy);
            // The Enroll_Req tag is what lets onResponse cancel leftover requests of this kind.
            AppController.getInstance().addToRequestQueue(postRequest,"Enroll_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

}
