/*
 * Fetches a list of recent recharge transactions from a SOAP web service and hands them to a
 * callback as LastRechargeGeSe records. The constructor stores the JSON key names to read, and
 * onPreExecute shows a progress dialog and calls doInBackground, which builds the SOAP envelope
 * and queues a Volley POST. When the reply arrives, the listener cuts the JSON out of it, reads
 * the MRRESP object, turns STMSG into records, closes the dialog and calls the callback. Failures
 * close the dialog and show an error toast instead. Most state lives in static fields, so every
 * instance shares it.
 */
package com.norvalia.AsyncLib;

import android.content.Context;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.LastRechargeGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.InterfaceLib.LastRechargeCallback;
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
import org.json.JSONObject;

public class AsynctaskLastRecharge {

    /**
     * Holds the record most recently built while parsing; a new one is created for each STMSG
     * entry.
     */
    public LastRechargeGeSe lastrechargeSetterGetter;
    JSONObject jsonObject, object;

    Object objectType;

    LastRechargeCallback call;

    private Context context;

    /**
     * Static and replaced by each onPreExecute call, so the list a callback receives belongs to
     * the latest request started.
     */
    public static ArrayList<LastRechargeGeSe> lastrechargeArray;

    /**
     * resStr is the request payload, envelope is the SOAP body sent by getBody, and methodName is
     * the SOAP method chosen by onPreExecute.
     */
    public static String resStr, envelope, methodName;

    BasePage ba;

    public static String id,stcode;

    /**
     * Raw text of the last reply, kept until the next reply replaces it.
     */
    public static String resString = "";

    /**
     * Drawable resource name picked for the current record's operator icon.
     */
    public static String edited_serviceid;
    /**
     * Each Tag field holds the JSON key to read and each Fetch field holds the last value read
     * with that key. Both are static, so parsing in one instance overwrites values seen through
     * any other.
     */
    public static String trnnoTag, trnnoFetch;
    public static String trndateTag, trndateFetch;
    public static String serviceTag, serviceFetch;
    public static String custMobTag, custMobFetch;
    public static String amountTag, amountFetch;
    public static String statusTag, statusFetch;
    public static String statusTextTag;
    public static String StatusTextTag;
    public static String opratorIdTag, opratorIdFetch;
    public static String OprImageTag = "OPRI", OprImageFetch;
    public static String serviceIdTag, serviceIdFetch;
    public static String serviceTypeTag, serviceTypeFetch;

    /**
     * Keeps the context and callback per instance, but stores the key names in static fields, so
     * constructing another instance changes the keys used by any reply still being parsed.
     */
    public AsynctaskLastRecharge(Context con, LastRechargeCallback call, String trnnoTag, String serviceTag, String custMobTag, String amountTag, String statusTag, String trndateTag, String opratorIdTag, String statusTextTag, String serviceIdTag, String serviceTypeTag) {
        super();
        this.context = con;

        AsynctaskLastRecharge.trnnoTag = trnnoTag;
        AsynctaskLastRecharge.serviceTag = serviceTag;
        AsynctaskLastRecharge.custMobTag = custMobTag;
        AsynctaskLastRecharge.amountTag = amountTag;
        AsynctaskLastRecharge.statusTag = statusTag;
        AsynctaskLastRecharge.trndateTag = trndateTag;
        AsynctaskLastRecharge.opratorIdTag = opratorIdTag;
        AsynctaskLastRecharge.statusTextTag = statusTextTag;
        AsynctaskLastRecharge.serviceIdTag = serviceIdTag;
        AsynctaskLastRecharge.serviceTypeTag = serviceTypeTag;

        this.call = call;
    }

    /**
     * Entry point: call this, not doInBackground, because it creates the BasePage helper and the
     * result list that the request and the listener rely on.
     */
    public void onPreExecute(String methodName) {
        AsynctaskLastRecharge.methodName = methodName;
        ba = new BasePage();
        // A fresh list is made for each call, so records from an earlier request are not carried
        // over.
        lastrechargeArray = new ArrayList<>();
        lastrechargeArray.clear();
        ba.showProgressDialog(context);
        // Runs on the caller's thread; it only queues the request, and the result comes later
        // through the listener.
        doInBackground();
    }

    /**
     * Sends the request without waiting; parsing and the callback happen in the Volley listeners
     * below.
     */
    protected void doInBackground() {
        resStr = sRequestClass.getLastRecharge();
        // Wraps the request payload in a SOAP envelope for methodName; getBody sends this string.
        envelope = ba.soapRequestdata(resStr, methodName);

        try
        {
            // Endpoint is the configured base URL with service.asmx appended.
            String url = CommonSettingGeSe.getURL() + "service.asmx";
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.d("941", response);
                    // Cancels other requests still queued under the same tag, including ones
                    // started by other instances.
                    AppController.getInstance().getRequestQueue().cancelAll("OnlineDetail_Req");
                    resString = response;

                    // An empty or null reply closes the progress dialog and shows the error toast;
                    // the callback is not called.
                    if(resString != null && !resString.isEmpty()) {
                        try
                        {
                            // Keeps everything from the first "{" to the last "}" inclusive,
                            // dropping the SOAP wrapper around the JSON. For a reply like
                            // <x>{"MRRESP":{...}}</x> only {"MRRESP":{...}} is parsed. A reply
                            // with no "{" gives an index of -1, the substring throws, and the
                            // catch below shows the error toast.
                            String mrString =  resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1);
                            jsonObject = new JSONObject(mrString);

                            Log.d("jsonObject  group2", "" + jsonObject);

                            // A missing MRRESP key throws here, which also ends in the error toast
                            // with no callback.
                            object = jsonObject.getJSONObject("MRRESP");

                            String stcode, stmsg;
                            stcode = object.getString("STCODE");

                            // The status code is stored in ResponseString for other screens,
                            // whatever shape STMSG has.
                            ResponseString.setStcode(stcode);

                            // The type of STMSG decides the path: an array gives one record per
                            // element, a single object gives one record, and anything else is
                            // treated as a message string.
                            objectType = object.get("STMSG");
                            if (objectType instanceof JSONArray) {


                                // Array entries are read whatever STCODE is.
                                final JSONArray jsonArray = object.getJSONArray("STMSG");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    final JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    // getString throws if a key is absent, so one entry missing
                                    // any key abandons the whole reply; no records are delivered
                                    // and the error toast is shown.
                                    trnnoFetch = jsonObject.getString(trnnoTag);
                                    trndateFetch = jsonObject.getString(trndateTag);
                                    serviceFetch = jsonObject.getString(serviceTag);
                                    custMobFetch = jsonObject.getString(custMobTag);
                                    amountFetch = jsonObject.getString(amountTag);
                                    statusFetch = jsonObject.getString(statusTag);
                                    serviceIdFetch = jsonObject.getString(serviceIdTag);
                                    serviceTypeFetch = jsonObject.getString(serviceTypeTag);
                                    opratorIdFetch = jsonObject.getString(opratorIdTag);
                                    OprImageFetch = jsonObject.getString(OprImageTag);

                                    // The icon name is a prefix for the service type plus the OPRI
                                    // value. For service type "2" and OPRI "17" the name is "d17".
                                    // An empty OPRI or any other service type uses
                                    // "imagenotavailable".
                                    if(OprImageFetch.length() >= 1)
                                    {
                                        switch (serviceTypeFetch)
                                        {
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
                                                break;
                                        }
                                    }
                                    else
                                    {
                                        edited_serviceid = "imagenotavailable";
                                    }
                                    // getIdentifier returns 0 when no drawable has that name, so
                                    // an unknown operator gives an icon id of 0.
                                    int icon = context.getResources().getIdentifier(edited_serviceid, "drawable", context.getPackageName());
                                    lastrechargeSetterGetter = new LastRechargeGeSe();
                                    lastrechargeSetterGetter.setTrnNo(trnnoFetch);
                                    lastrechargeSetterGetter.setLTrnDate(trndateFetch);
                                    lastrechargeSetterGetter.setServiceName(serviceFetch);
                                    lastrechargeSetterGetter.setCustomerno(custMobFetch);
                                    lastrechargeSetterGetter.setAmount(amountFetch);
                                    lastrechargeSetterGetter.setStatus(statusFetch);
                                    lastrechargeSetterGetter.setIcon(icon);
                                    lastrechargeSetterGetter.setImageOpr(OprImageFetch);
                                    lastrechargeSetterGetter.setServiceType(serviceTypeFetch);
                                    lastrechargeSetterGetter.setOperatorId(opratorIdFetch);
                                    lastrechargeSetterGetter.setServiceId(serviceIdFetch);
                                    // RTDP and RTDR are read with fixed key names, not with keys
                                    // passed to the constructor.
                                    lastrechargeSetterGetter.setRTDiscountP(jsonObject.getString("RTDP"));
                                    lastrechargeSetterGetter.setRTDiscountR(jsonObject.getString("RTDR"));
                                    lastrechargeArray.add(lastrechargeSetterGetter);
                                }
                            }
                            else if  (objectType instanceof JSONObject) {

                                // A single-object STMSG yields a record only when STCODE is "0";
                                // otherwise the list stays empty.
                                if (stcode.equals("0")) {
                                    JSONObject jsonObject = object.getJSONObject("STMSG");

                                    trnnoFetch = jsonObject.getString(trnnoTag);
                                    trndateFetch = jsonObject.getString(trndateTag);
                                    serviceFetch = jsonObject.getString(serviceTag);
                                    custMobFetch = jsonObject.getString(custMobTag);
                                    amountFetch = jsonObject.getString(amountTag);
                                    statusFetch = jsonObject.getString(statusTag);
                                    serviceIdFetch = jsonObject.getString(serviceIdTag);
                                    serviceTypeFetch = jsonObject.getString(serviceTypeTag);
                                    opratorIdFetch = jsonObject.getString(opratorIdTag);
                                    OprImageFetch = jsonObject.getString(OprImageTag);

                                    if(OprImageFetch.length() >= 1)
                                    {
                                        switch (serviceTypeFetch)
                                        {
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
                                                break;
                                        }
                                    }
                                    else
                                    {
                                        edited_serviceid = "imagenotavailable";
                                    }
                                    int icon = context.getResources().getIdentifier(edited_serviceid, "drawable", context.getPackageName());
                                    lastrechargeSetterGetter = new LastRechargeGeSe();
                                    lastrechargeSetterGetter.setTrnNo(trnnoFetch);
                                    lastrechargeSetterGetter.setLTrnDate(trndateFetch);
                                    lastrechargeSetterGetter.setServiceName(serviceFetch);
                                    lastrechargeSetterGetter.setCustomerno(custMobFetch);
                                    lastrechargeSetterGetter.setAmount(amountFetch);
                                    lastrechargeSetterGetter.setStatus(statusFetch);
                                    lastrechargeSetterGetter.setIcon(icon);
                                    lastrechargeSetterGetter.setServiceId(serviceIdFetch);
                                    lastrechargeSetterGetter.setServiceType(serviceTypeFetch);
                                    lastrechargeSetterGetter.setImageOpr(OprImageFetch);
                                    lastrechargeSetterGetter.setOperatorId(opratorIdFetch);
                                    lastrechargeSetterGetter.setRTDiscountP(jsonObject.getString("RTDP"));
                                    lastrechargeSetterGetter.setRTDiscountR(jsonObject.getString("RTDR"));
                                    lastrechargeArray.add(lastrechargeSetterGetter);
                                }
                            }
                            else
                            {
                                // Here STMSG is a plain value; it is stored as the message and no
                                // records are added.
                                stmsg = object.getString("STMSG");

                                ResponseString.setStmsg(stmsg);
                            }



                            // The dialog is closed before the callback runs, so the callback can
                            // start its own UI.
                            ba.closeProgressDialog();

                            // Runs on every successful parse, with an empty list when STMSG was a
                            // message or a non-"0" object. Callers can read the code and message
                            // from ResponseString.
                            call.run(lastrechargeArray);

                        } catch (Exception e) {
                            e.printStackTrace();
                            e.printStackTrace();

                            Crashlytics.logException(e);

                            ba.closeProgressDialog();

                            ba.toastValidationMessage(context, "941  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                        }
                    } else {
                        ba.closeProgressDialog();
                        ba.toastValidationMessage(context, "941  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("941", "Error: " + error.getMessage());

                    Crashlytics.logException(error);

                    ba.closeProgressDialog();

                    ba.toastValidationMessage(context, ba.ErrorChecking(context, "941", error), R.drawable.error);
                }
            }) {

                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }

                @Override
                public byte[] getBody() throws AuthFailureError {
                    return envelope.getBytes();
                }

            };

            // Uses the configured timeout with one retry; a backoff multiplier of 1 gives the
            // retry the same timeout.
            strReq.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout,
                    1,
                    1f));
            // The tag is what cancelAll in onResponse matches.
            AppController.getInstance().addToRequestQueue(strReq, "OnlineDetail_Req");

        }
        catch(Exception e)
        {
            e.printStackTrace();

            Crashlytics.logException(e);
        }
    }


}
