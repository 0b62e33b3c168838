/*
 * Asks a SOAP web service for the status of one transaction and turns the JSON inside its reply
 * into a list of TrnReportStatusGeSe rows, which it hands to a TrnStatusCallback. The constructor
 * stores the transaction number, the customer mobile and the JSON key names to read. onPreExecute
 * must be called next: it creates the helper and the result list, shows a progress dialog and
 * calls doInBackground. doInBackground posts the envelope through the Volley queue and parses the
 * reply in the response listener. Most fields are static, so all instances share them and each new
 * request overwrites the values of the one before.
 */
package com.norvalia.AsyncLib;

import android.content.Context;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.TrnReportStatusGeSe;
import com.norvalia.Constants;
import com.norvalia.InterfaceLib.TrnStatusCallback;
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

public class AsynctaskTrnStatus {
    private Context context;
    TrnStatusCallback call;

    /**
     * Result rows for the current request, filled by the response listener and passed to the
     * callback; a new list is assigned on every onPreExecute, replacing the one seen by any
     * earlier instance.
     */
    public static ArrayList<TrnReportStatusGeSe> trnreportArray;
    public TrnReportStatusGeSe reportSetterGetter;
    /**
     * Values read from the STMSG entry being parsed; they are overwritten for each entry, so after
     * parsing they hold the last entry's values.
     */
    public static String OprImageFetch, trnnoFetch, trndateFetch, custMobFetch, amountFetch, statusTextFetch;
    public static String edited_serviceid, trnnoTag, trndateTag, custMobTag, amountTag, statusTextTag, serviceTag, serviceIdTag, serviceTypeTag, oprIdTag;
    public static String serviceIdFetch, serviceTypeFetch, oprIdFetch;
    public static String trnno, custMob;
    /**
     * resStr holds the request data built from trnno and custMob; resString holds the raw response
     * text.
     */
    public static String resStr, resString = "";
    /**
     * Unlike the other tags, OprImageTag is fixed as "OPRI" and not passed in. methodName is set
     * by onPreExecute, and envelope is the SOAP body returned by getBody.
     */
    public static String methodName, OprImageTag = "OPRI", id, stcode, envelope;
    BasePage ba;
    JSONObject object, jsonObject;
    /**
     * Holds the raw STMSG value so the parser can tell a JSON array from a single JSON object.
     */
    Object objectType = null;


    /**
     * Each tag argument is a key name looked up in every STMSG entry. Because the target fields
     * are static, these assignments change the values seen by every instance.
     */
    public AsynctaskTrnStatus(Context context, TrnStatusCallback call, String trnno, String custMob, String trnnoTag, String trndateTag, String custMobTag, String amountTag, String statusTextTag, String serviceTag, String serviceIdTag, String serviceTypeTag, String oprIdTag) {
        this.context = context;
        this.trnno = trnno;
        this.custMob = custMob;
        this.trnnoTag = trnnoTag;
        this.trndateTag = trndateTag;
        this.custMobTag = custMobTag;
        this.amountTag = amountTag;
        this.statusTextTag = statusTextTag;
        this.serviceTag = serviceTag;
        this.call = call;
        this.serviceIdTag = serviceIdTag;
        this.serviceTypeTag = serviceTypeTag;
        this.oprIdTag = oprIdTag;
    }

    /**
     * ba is created here and is used by doInBackground, so this method must run first; msg_str
     * becomes the SOAP method name placed in the envelope.
     */
    public void onPreExecute(String msg_str) {
        methodName = msg_str;
        ba = new BasePage();
        trnreportArray = new ArrayList<>();
        trnreportArray.clear();
        BasePage.showProgressDialog(context);
        // Runs synchronously on the caller's thread; only the network exchange is asynchronous,
        // through the Volley queue.
        doInBackground();

    }


    protected void doInBackground() {

            resStr = sRequestClass.getTransactionStatus(trnno, custMob);
            // BasePage wraps the request data into a SOAP envelope for methodName; this sits
            // outside the try below, so a failure here reaches the caller.
            envelope = ba.soapRequestdata(resStr, methodName);

            try {

                // Endpoint is the configured base URL with "service.asmx" appended.
                String url = CommonSettingGeSe.getURL() + "service.asmx";
                StringRequest MyStringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("741", response);

                        // Cancels every still-queued request with the same tag, so a pending
                        // duplicate status request will not deliver a second reply and run the
                        // callback again.
                        AppController.getInstance().getRequestQueue().cancelAll("TrnStatus_Req");

                        resString = response;
                        // A null or empty body shows the error toast, and the callback is not
                        // called.
                        if (resString != null && !resString.isEmpty()) {

                            // Only the text from the first '{' to the last '}' inclusive is
                            // parsed. For "<r>{\"MRRESP\":{...}}</r>" that gives the JSON object.
                            // With no '{', indexOf returns -1 and substring throws, which the
                            // generic catch below handles.
                            try {
                                // The JSON payload is embedded inside the SOAP envelope
                                jsonObject = new JSONObject(resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1));

                                Log.d("jsonObject  group2", jsonObject + "");

                                object = jsonObject.getJSONObject("MRRESP");
                                String stcode = object.getString("STCODE");
                                // The status code is stored before branching so the callback's
                                // owner can read it on both success and failure; this local stcode
                                // hides the static field of the same name.
                                ResponseString.setStcode(stcode);

                                // Only "0" means STMSG holds transaction records; any other code
                                // treats STMSG as a message string.
                                if (stcode.equals("0")) {

                                    objectType = object.get("STMSG");
                                    // STMSG may be an array of several records or one object, and
                                    // both branches build identical rows. A value of any other
                                    // type adds nothing, so the callback gets an empty list.
                                    if (objectType instanceof JSONArray) {
                                        JSONArray MainArray = object.getJSONArray("STMSG");
                                        for (int i = 0; i < MainArray.length(); i++) {
                                            JSONObject jo_inside = MainArray.getJSONObject(i);

                                            trnnoFetch = jo_inside.getString(trnnoTag);
                                            trndateFetch = jo_inside.getString(trndateTag);
                                            custMobFetch = jo_inside.getString(custMobTag);
                                            amountFetch = jo_inside.getString(amountTag);
                                            statusTextFetch = jo_inside.getString(statusTextTag);
                                            serviceIdFetch = jo_inside.getString(serviceIdTag);
                                            serviceTypeFetch = jo_inside.getString(serviceTypeTag);
                                            oprIdFetch = jo_inside.getString(oprIdTag);
                                            OprImageFetch = jo_inside.getString(OprImageTag);

                                            // The icon resource name is a prefix chosen by service
                                            // type plus the OPRI value. For example, service type
                                            // "2" with OPRI "17" gives "d17". An empty OPRI, or a
                                            // type other than "1" to "3", gives
                                            // "imagenotavailable".
                                            if (OprImageFetch.length() >= 1) {
                                                switch (serviceTypeFetch) {
                                                    case "1":
                                                        edited_serviceid = "pr" + OprImageFetch;
                                                        break;
                                                    case "2":
                                                        edited_serviceid = "d" + OprImageFetch;
                                                        break;
                                                    case "3":
                                                        edited_serviceid = "po" + OprImageFetch;
                                                        break;
                                                    default:
                                                        edited_serviceid = "imagenotavailable";
                                                }
                                            } else
                                                edited_serviceid = "imagenotavailable";

                                            // getIdentifier returns 0 when no drawable has that
                                            // name, so the row's icon can be 0.
                                            int drawableId2 = context.getResources().getIdentifier(edited_serviceid, "drawable", context.getPackageName());

                                            reportSetterGetter = new TrnReportStatusGeSe();
                                            reportSetterGetter.setTrnNo(trnnoFetch);
                                            reportSetterGetter.setTrnDate(trndateFetch);
                                            reportSetterGetter.setCustomerMob(custMobFetch);
                                            reportSetterGetter.setAmount(amountFetch);
                                            reportSetterGetter.setStatusText(statusTextFetch);
                                            reportSetterGetter.setIcon(drawableId2);

                                            // These keys are read by fixed names rather than the
                                            // passed tags. If any key is missing, getString throws
                                            // JSONException, parsing stops, and the callback is
                                            // not called even though earlier rows were added.
                                            reportSetterGetter.setOPRI(jo_inside.getString("OPRI"));
                                            reportSetterGetter.setOPRID(jo_inside.getString("OPRID"));
                                            reportSetterGetter.setServiceType(jo_inside.getString("SERVICETYPE"));
                                            reportSetterGetter.setServiceId(jo_inside.getString("SERVICEID"));
                                            reportSetterGetter.setServicename(jo_inside.getString("SERVICENAME"));
                                            reportSetterGetter.setRTDiscountP(jo_inside.getString("RTDP"));
                                            reportSetterGetter.setRTDiscountR(jo_inside.getString("RTDR"));
                                            reportSetterGetter.setImageOpr(OprImageFetch);
                                            // A new bean is created for each entry so the list
                                            // items are distinct; the reportSetterGetter field
                                            // keeps only the last one.
                                            trnreportArray.add(reportSetterGetter);

                                        }

                                    } else if (objectType instanceof JSONObject) {

                                        // A single object yields a one-row list built exactly as
                                        // in the array loop.
                                        JSONObject jo_inside = object.getJSONObject("STMSG");


                                        trnnoFetch = jo_inside.getString(trnnoTag);
                                        trndateFetch = jo_inside.getString(trndateTag);
                                        custMobFetch = jo_inside.getString(custMobTag);
                                        amountFetch = jo_inside.getString(amountTag);
                                        statusTextFetch = jo_inside.getString(statusTextTag);
                                        serviceIdFetch = jo_inside.getString(serviceIdTag);
                                        serviceTypeFetch = jo_inside.getString(serviceTypeTag);
                                        oprIdFetch = jo_inside.getString(oprIdTag);
                                        OprImageFetch = jo_inside.getString(OprImageTag);
                                        if (OprImageFetch.length() >= 1) {
                                            switch (serviceTypeFetch) {
                                                case "1":
                                                    edited_serviceid = "pr" + OprImageFetch;
                                                    break;
                                                case "2":
                                                    edited_serviceid = "d" + OprImageFetch;
                                                    break;
                                                case "3":
                                                    edited_serviceid = "po" + OprImageFetch;
                                                    break;
                                                default:
                                                    edited_serviceid = "imagenotavailable";
                                            }
                                        } else
                                            edited_serviceid = "imagenotavailable";


                                        int drawableId2 = context.getResources().getIdentifier(edited_serviceid, "drawable", context.getPackageName());

                                        reportSetterGetter = new TrnReportStatusGeSe();
                                        reportSetterGetter.setTrnNo(trnnoFetch);
                                        reportSetterGetter.setTrnDate(trndateFetch);
                                        reportSetterGetter.setCustomerMob(custMobFetch);
                                        reportSetterGetter.setAmount(amountFetch);
                                        reportSetterGetter.setStatusText(statusTextFetch);
                                        reportSetterGetter.setIcon(drawableId2);

                                        reportSetterGetter.setOPRID(jo_inside.getString("OPRID"));
                                        reportSetterGetter.setOPRI(jo_inside.getString("OPRI"));
                                        reportSetterGetter.setServiceType(jo_inside.getString("SERVICETYPE"));
                                        reportSetterGetter.setServicename(jo_inside.getString("SERVICENAME"));
                                        reportSetterGetter.setServiceId(jo_inside.getString("SERVICEID"));
                                        reportSetterGetter.setRTDiscountP(jo_inside.getString("RTDP"));
                                        reportSetterGetter.setRTDiscountR(jo_inside.getString("RTDR"));
                                        reportSetterGetter.setImageOpr(OprImageFetch);
                                        // The array and object branches must stay in step: a key
                                        // added to one branch belongs in the other as well.
                                        trnreportArray.add(reportSetterGetter);
                                    }

                                } else {
                                    // On failure, STMSG is read as a plain string and kept as
                                    // the message; the stcode is stored above.
                                    ResponseString.setStmsg(object.getString("STMSG"));
                                }
                                // The dialog is closed before the callback so the caller can show
                                // its own UI.
                                BasePage.closeProgressDialog();
                                call.run(trnreportArray);
                            }catch (JSONException e) {
                                // JSON errors are logged and reported to Crashlytics, and a toast
                                // prefixed with "741" is shown; the callback is not invoked.
                                e.printStackTrace();
                                Crashlytics.logException(e);
                                BasePage.closeProgressDialog();
                                BasePage.toastValidationMessage(context, "741  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                            }catch (Exception e) {
                                // Other failures, such as the substring throwing when the reply
                                // has no braces, are handled the same way as JSON errors.
                                Crashlytics.logException(e);
                                e.printStackTrace();
                                BasePage.closeProgressDialog();
                                BasePage.toastValidationMessage(context, "741  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                            }
                        } else {
                            BasePage.closeProgressDialog();
                            BasePage.toastValidationMessage(context, "741  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network, timeout and HTTP errors arrive here. ErrorChecking turns the
                        // VolleyError into the message shown, and the callback is not invoked.
                        VolleyLog.d("741", "Error: " + error.getMessage());
                        Crashlytics.logException(error);
                        BasePage.closeProgressDialog();
                        String errmsg = ba.ErrorChecking(context, "741", error);
                        BasePage.toastValidationMessage(context, errmsg, R.drawable.error);

                    }
                }) {
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        // The envelope is encoded with the platform default charset, which is
                        // UTF-8 on Android.
                        return envelope.getBytes();
                    }

                    @Override
                    public String getBodyContentType() {
                        // The SOAP 1.2 media type, which the service needs to accept the POSTed
                        // envelope.
                        return "application/soap+xml";
                    }
                };

                // Uses the timeout from Constants, one retry and the default backoff multiplier,
                // so the request can be sent up to twice.
                MyStringRequest.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // The tag set here is the one onResponse uses to cancel duplicate requests.
                AppController.getInstance().addToRequestQueue(MyStringRequest, "TrnStatus_Req");
            } catch (Exception ex) {
                ex.printStackTrace();
                // Exceptions thrown while building or queueing the request are only logged and
                // reported; no toast is shown and the callback is not called.
                Crashlytics.logException(ex);
            }

    }
}
