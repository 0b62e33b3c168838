/*
 * Fetches a transaction report from a SOAP service and turns the reply into a list of
 * TrnReportStatusGeSe rows for a TrnReportCallback. A caller builds the object with a date range,
 * operator, status and the JSON keys to read, then calls onPreExecute. That call resets the shared
 * list, shows a progress dialog and calls doInBackground. doInBackground builds the request body,
 * queues a Volley POST and returns at once; the response listener later parses the reply, fills
 * the list, closes the dialog and passes the list to run. Network and parse failures close the
 * dialog and show an error toast instead of running the callback.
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
import com.norvalia.InterfaceLib.TrnReportCallback;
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

public class AsynctaskTrnReports {
    private String amountFetch, trndateFetch, trnnoFetch, custMobFetch, statusId;
    /**
     * Static, so every instance and any other class see the same list; onPreExecute replaces it
     * with a fresh list on each run.
     */
    public static ArrayList<TrnReportStatusGeSe> trnreportArray;
    private ArrayList<TrnReportStatusGeSe> reportList;
    /**
     * JSON keys supplied by the caller; each STMSG row must contain every one of them, because
     * getString throws JSONException on a missing key and that aborts the whole parse.
     */
    private String statusTextFetch, trndateTag, trnnoTag, custMobTag, amountTag, statusTextTag, serviceTag;
    private String serviceIdFetch, serviceTypeFetch, serviceIdTag, serviceTypeTag;
    /**
     * OprImageTag is fixed to OPRI rather than passed in; its value, with a prefix chosen by
     * service type, names the row's drawable icon.
     */
    private String oprIdFetch,OprImageFetch,OprImageTag="OPRI", oprIdTag;

    private String statusmsgFetch, statusmsgTag;
    private String edited_serviceid, resStr, resString = "", fdate, tdate, opratorId;
    private String methodName, id, envelope;
    TrnReportCallback call;
    private String stcode;
    BasePage ba;
    Object objectType;

    private Context context;
    JSONObject jsonObject, object;
    private TrnReportStatusGeSe reportSetterGetter;

    /**
     * Only stores its arguments; nothing is sent until onPreExecute is called.
     */
    public AsynctaskTrnReports(Context ctx, TrnReportCallback tr, String fdate, String tdate, String opratorId, String statusId, String trnnoTag, String trndateTag, String custMobTag, String amountTag, String statusTextTag, String serviceTag, String serviceIdTag, String serviceTypeTag, String oprIdTag, String statusmsgTag) {
        context = ctx;
        this.fdate = fdate;
        this.tdate = tdate;
        this.opratorId = opratorId;
        this.statusId = statusId;
        this.trnnoTag = trnnoTag;
        this.trndateTag = trndateTag;
        this.custMobTag = custMobTag;
        this.amountTag = amountTag;
        this.statusTextTag = statusTextTag;
        this.serviceTag = serviceTag;
        call = tr;
        this.serviceIdTag = serviceIdTag;
        this.serviceTypeTag = serviceTypeTag;
        this.oprIdTag = oprIdTag;
        this.statusmsgTag = statusmsgTag;
    }

    /**
     * Must be called for each request, since it sets methodName and creates ba, reportSetterGetter
     * and the list that doInBackground and the listener use. Despite the names, doInBackground
     * runs on the calling thread; only the network call is asynchronous through Volley.
     */
    public void onPreExecute(String method) {
        methodName = method;
        ba = new BasePage();
        reportSetterGetter = new TrnReportStatusGeSe();
        trnreportArray = new ArrayList<TrnReportStatusGeSe>();
        // reportList and trnreportArray now refer to one list, so rows added by the listener are
        // visible through the static field even before the callback runs.
        reportList = trnreportArray;
        // The dialog opened here is closed only inside the Volley listeners.
        BasePage.showProgressDialog(context);

        doInBackground();
    }

    protected void doInBackground() {

        // Only these two method names select a request, with type TRNREP or UBTRNREP and the same
        // date, operator and status arguments; for any other name resStr keeps its previous value.
        switch (methodName) {
            case "GetTransactionReport":
                resStr = sRequestClass.getTransactionReport("TRNREP", fdate, tdate, opratorId, statusId);
                break;
            case "UB_TransactionReport":
                resStr = sRequestClass.getTransactionReport("UBTRNREP", fdate, tdate, opratorId, statusId);
                break;
        }

        // The envelope built here from the request text and methodName is what getBody sends as
        // the POST body.
        envelope = ba.soapRequestdata(resStr, methodName);

        try {
            String url = CommonSettingGeSe.getURL() + "service.asmx";

            StringRequest strReq = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.d("641", response);

                    // Cancels any other queued or running request tagged TrnReport_Req, so if
                    // several reports were started, the first reply is processed and the rest are
                    // dropped.
                    AppController.getInstance().getRequestQueue().cancelAll("TrnReport_Req");
                    resString = response;

                    // A null or empty reply closes the progress dialog and shows the error toast;
                    // the callback is not run.
                    if((resString!=null) && (!resString.isEmpty()))
                    {
                        try {
                            // Cuts the JSON out of the surrounding SOAP text, from the first brace
                            // to the last; for example, a reply of <r>{"MRRESP":{...}}</r> yields
                            // {"MRRESP":{...}}.
                            jsonObject = new JSONObject(resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1));

                            Log.d("jsonObject  group2", jsonObject + "");

                            // MRRESP and its STCODE must both be present, or a JSONException ends
                            // the parse with the error toast.
                            object = jsonObject.getJSONObject("MRRESP");

                            stcode = object.getString("STCODE");
                            ResponseString.setStcode(stcode);
                            // STMSG is read untyped because its shape picks the branch: an array
                            // holds several rows, an object holds one row, and anything else is
                            // taken as a message text.
                            objectType = object.get("STMSG");

                            if ((objectType instanceof JSONArray)) {

                                JSONArray StMsgArray = object.getJSONArray("STMSG");

                                // An empty array adds no rows, yet the callback still runs with an
                                // empty list.
                                for (int i = 0; i < StMsgArray.length(); i++) {

                                    JSONObject StMsgObj = StMsgArray.getJSONObject(i);
                                    trnnoFetch = StMsgObj.getString(trnnoTag);
                                    trndateFetch = (StMsgObj.getString(trndateTag));
                                    custMobFetch = (StMsgObj.getString(custMobTag));
                                    amountFetch = StMsgObj.getString(amountTag);
                                    statusTextFetch = StMsgObj.getString(statusTextTag);
                                    serviceIdFetch = StMsgObj.getString(serviceIdTag);
                                    serviceTypeFetch = StMsgObj.getString(serviceTypeTag);
                                    oprIdFetch = StMsgObj.getString(oprIdTag);
                                    OprImageFetch = StMsgObj.getString(OprImageTag);
                                    statusmsgFetch = StMsgObj.getString(statusmsgTag);

                                    // The icon name is a service-type prefix plus the OPRI value;
                                    // for example, SERVICETYPE "2" with OPRI "12" gives "d12",
                                    // while an empty OPRI or any other type gives
                                    // "imagenotavailable".
                                    if(!(OprImageFetch.length() < 1))
                                    {
                                        switch (serviceTypeFetch) {
                                            case "1": //mobileprepaid operator
                                                edited_serviceid = "pr" + OprImageFetch;
                                                break;
                                            case "2": //dth operator
                                                edited_serviceid = "d" + OprImageFetch;
                                                break;
                                            case "3": //post paid operator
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

                                    // getIdentifier returns 0 when no drawable has that name, so a
                                    // row whose code has no matching image gets icon 0.
                                    int resId = context.getResources().getIdentifier(edited_serviceid, "drawable", context.getPackageName());

                                    // A new instance per row is needed; reusing one object would
                                    // make every list entry the same object, holding the last
                                    // row's values.
                                    reportSetterGetter = new TrnReportStatusGeSe();

                                    reportSetterGetter.setTrnNo(trnnoFetch);
                                    reportSetterGetter.setTrnDate(trndateFetch);
                                    reportSetterGetter.setCustomerMob(custMobFetch);
                                    reportSetterGetter.setAmount(amountFetch);
                                    reportSetterGetter.setStatusText(statusTextFetch);
                                    // OPRID, OPRI, RTDP, RTDR, SERVICETYPE and SERVICENAME are
                                    // fixed keys read in addition to the caller's tags; a row
                                    // missing any of them throws.
                                    reportSetterGetter.setOPRID(StMsgObj.getString("OPRID"));
                                    reportSetterGetter.setIcon(resId);
                                    reportSetterGetter.setOPRI(StMsgObj.getString("OPRI"));
                                    reportSetterGetter.setRTDiscountP(StMsgObj.getString("RTDP"));
                                    reportSetterGetter.setRTDiscountR(StMsgObj.getString("RTDR"));
                                    reportSetterGetter.setServiceType(StMsgObj.getString("SERVICETYPE"));
                                    reportSetterGetter.setServicename(StMsgObj.getString("SERVICENAME"));
                                    reportSetterGetter.setStatusMsg(statusmsgFetch);
                                    // Rows are appended in the order STMSG lists them.
                                    reportList.add(reportSetterGetter);
                                }

                            } else if ((objectType instanceof JSONObject)) {

                                // A single object is turned into a row only when STCODE is "0";
                                // otherwise nothing is added but the callback below still runs.
                                if (stcode.equals("0")) {
                                    JSONObject StMsgArray = object.getJSONObject("STMSG");

                                    trnnoFetch = StMsgArray.getString(trnnoTag);
                                    trndateFetch = (StMsgArray.getString(trndateTag));
                                    custMobFetch = (StMsgArray.getString(custMobTag));
                                    amountFetch = StMsgArray.getString(amountTag);
                                    statusTextFetch = StMsgArray.getString(statusTextTag);
                                    serviceIdFetch = StMsgArray.getString(serviceIdTag);
                                    serviceTypeFetch = StMsgArray.getString(serviceTypeTag);
                                    oprIdFetch = StMsgArray.getString(oprIdTag);
                                    OprImageFetch = StMsgArray.getString(OprImageTag);
                                    statusmsgFetch = StMsgArray.getString(statusmsgTag);

                                    if(!(OprImageFetch.length() < 1))
                                    {
                                        switch (serviceTypeFetch) {
                                            case "1": //mobileprepaid operator
                                                edited_serviceid = "pr" + OprImageFetch;
                                                break;
                                            case "2": //dth operator
                                                edited_serviceid = "d" + OprImageFetch;
                                                break;
                                            case "3": //post paid operator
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
                                    int resId = context.getResources().getIdentifier(edited_serviceid, "drawable", context.getPackageName());

                                    // Reuses the instance created in onPreExecute, which is enough
                                    // because this branch adds at most one row per reply.
                                    reportSetterGetter.setTrnNo(trnnoFetch);
                                    reportSetterGetter.setTrnDate(trndateFetch);
                                    reportSetterGetter.setCustomerMob(custMobFetch);
                                    reportSetterGetter.setAmount(amountFetch);
                                    reportSetterGetter.setStatusText(statusTextFetch);
                                    reportSetterGetter.setOPRID(StMsgArray.getString("OPRID"));
                                    reportSetterGetter.setIcon(resId);
                                    reportSetterGetter.setServicename(StMsgArray.getString("SERVICENAME"));
                                    reportSetterGetter.setOPRI(StMsgArray.getString("OPRI"));
                                    reportSetterGetter.setRTDiscountP(StMsgArray.getString("RTDP"));
                                    reportSetterGetter.setRTDiscountR(StMsgArray.getString("RTDR"));
                                    reportSetterGetter.setServiceType(StMsgArray.getString("SERVICETYPE"));
                                    // These four batch fields are optional and read only in the
                                    // single-object branch; rows from an array never get them.
                                    if(StMsgArray.has("BTID")) reportSetterGetter.setBTrnID(StMsgArray.getString("BTID"));
                                    if(StMsgArray.has("BUTR")) reportSetterGetter.setBBankRefNo(StMsgArray.getString("BUTR"));
                                    if(StMsgArray.has("BAMT")) reportSetterGetter.setBatchAmount(StMsgArray.getString("BAMT"));
                                    if(StMsgArray.has("BNO")) reportSetterGetter.setBatchNo(StMsgArray.getString("BNO"));
                                    reportSetterGetter.setStatusMsg(statusmsgFetch);
                                    reportList.add(reportSetterGetter);
                                }

                            } else {
                                // The text is stored through ResponseString and no rows are added.
                                ResponseString.setStmsg(object.getString("STMSG"));
                            }

                            // Reached for all three STMSG shapes, so callers may receive an empty
                            // list and can tell why from the code stored through
                            // ResponseString.setStcode.
                            BasePage.closeProgressDialog();
                            trnreportArray = reportList;
                            call.run(reportList);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            BasePage.closeProgressDialog();
                            BasePage.toastValidationMessage(context, "641  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                        } catch (Exception ex) {
                            Crashlytics.logException(ex);
                            ex.printStackTrace();
                            BasePage.closeProgressDialog();
                            BasePage.toastValidationMessage(context, "641  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                        }
                    } else {
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context, "641  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed or timed-out request, after its retry, ends here; the callback is
                    // not run.
                    VolleyLog.d("641", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    BasePage.closeProgressDialog();
                    // The toast text is built from the Volley error, tagged with the same 641 code
                    // as the other error messages.
                    String errmsg = ba.ErrorChecking(context, "641", error);
                    BasePage.toastValidationMessage(context, errmsg, R.drawable.error);
                }
            }) {


                @Override
                public byte[] getBody() throws AuthFailureError {
                    // getBytes with no argument encodes the envelope in the platform default
                    // charset.
                    return envelope.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    // The SOAP 1.2 media type, matching the envelope sent as the body.
                    return "application/soap+xml";
                }

            };

            // Adding request to request queue

            strReq.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout, 1, 1.0f));

            // The tag passed here is the one the success handler cancels by.
            AppController.getInstance().addToRequestQueue(strReq, "TrnReport_Req");


        } catch (Exception e) {
            // Failures while building or queueing the request are only logged and reported to
            // Crashlytics; no toast is shown and the callback does not run.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
