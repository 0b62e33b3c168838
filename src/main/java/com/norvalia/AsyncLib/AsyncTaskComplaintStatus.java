/*
 * Fetches the status of complaints for one complaint id and date by posting a SOAP request and
 * turning the JSON inside the reply into a list of ComplaintStatusGeSe entries for a
 * CStatusCallback. The constructor only stores the id, date and the JSON key names; nothing is
 * sent until onPreExecute, which records the SOAP method name, shows a progress dialog, resets the
 * result list and then calls doInBackground to queue the request. Most state lives in static
 * fields, so every instance reads and writes the same values. Each outcome closes the dialog: a
 * parsed reply reaches the callback, and a failure shows a toast prefixed "921".
 */
package com.norvalia.AsyncLib;

import android.content.Context;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ComplaintStatusGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.InterfaceLib.CStatusCallback;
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

public class AsyncTaskComplaintStatus {

    private Context context;
    BasePage ba;
    JSONObject jsonObject, object;
    Object objectType;
    CStatusCallback call;
    /**
     * Static, so constructing a second instance replaces the id and date that a request not yet
     * built would use.
     */
    public static String cid="";
    public static String cdate="";
    public static String resString="";
    public static String resStr;
    public static String envelope;
    public static String methodName;
    public ComplaintStatusGeSe cStatusSetterGetter;
    // ArrayList
    public static ArrayList<ComplaintStatusGeSe> mlistArray;
    public static String cidFetch, cdateFetch, ctypeFetch, descriptionFetch, statusFetch;
    /**
     * JSON key names read from every STMSG entry; the first five come from the constructor, while
     * replyTag is fixed at "REPLY".
     */
    public static String cidTag, cdateTag, ctypeTag, descriptionTag, statusTag, replyTag="REPLY", replyFetch;

    /**
     * Only stores values; call onPreExecute afterwards to show the dialog and send the request.
     */
    public AsyncTaskComplaintStatus(Context ctx, String cid,String cdate,CStatusCallback call,
                                    String mcidtag, String cdatetag, String ctypetag,
                                    String descriptiontag, String statustag)
    {
        this.context = ctx;

        AsyncTaskComplaintStatus.cid =cid;
        AsyncTaskComplaintStatus.cdate =cdate;
        AsyncTaskComplaintStatus.cidTag = mcidtag;
        AsyncTaskComplaintStatus.cdateTag = cdatetag;
        AsyncTaskComplaintStatus.ctypeTag = ctypetag;
        AsyncTaskComplaintStatus.descriptionTag = descriptiontag;
        AsyncTaskComplaintStatus.statusTag = statustag;

        this.call=call;
    }

    /**
     * Must run before doInBackground because it creates ba and the empty list that the response
     * handler uses; calling it again replaces mlistArray with a new empty list.
     */
    public void onPreExecute(String mname) {
        methodName = mname;
        ba = new BasePage();
        ba.showProgressDialog(context);
        mlistArray = new ArrayList<ComplaintStatusGeSe>();
        doInBackground();
    }

    protected void doInBackground() {
        cStatusSetterGetter = new ComplaintStatusGeSe();
        // The request XML comes from sRequestClass.getCStatus and is wrapped into the SOAP
        // envelope for methodName by soapRequestdata; the body override sends envelope.
        resStr = sRequestClass.getCStatus(cid,cdate);
        envelope = ba.soapRequestdata(resStr,methodName);
        try {

            // The endpoint is the configured base URL with "service.asmx" appended.
            String mRequest = CommonSettingGeSe.getURL() + "service.asmx";
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    mRequest, new Response.Listener<String>() {



                @Override
                public void onResponse(final String response) {


                    Log.d("921", response);
                    // Drops any other requests still queued under the same tag as this one.
                    AppController.getInstance().getRequestQueue().cancelAll("CmpStatus_Req");
                    resString = response;

                    // An empty or null reply closes the progress dialog and shows the error toast;
                    // the callback is not called.
                    if (resString != null && !resString.isEmpty()) {
                        try {
                            // Keeps the text from the first '{' through the last '}', so a reply
                            // like "<r>{\"MRRESP\":{...}}</r>" yields just the JSON; with no '{'
                            // indexOf gives -1, substring throws, and the catch below shows the
                            // error toast.
                            jsonObject = new JSONObject(resString.substring(resString.indexOf("{"),resString.lastIndexOf("}") + 1));
                            Log.d("jsonObject  group2", "" + jsonObject);
                            object = jsonObject.getJSONObject("MRRESP");

                            final String stcode = object.getString("STCODE");
                            ResponseString.setStcode(stcode);
                            // The JSON type of STMSG picks the branch: an array of entries, one
                            // entry object, or anything else taken as a message.
                            objectType = object.get("STMSG");

                            // Every array element becomes one entry whatever STCODE is; a missing
                            // key makes getString throw and sends control to the catch.
                            if(objectType instanceof JSONArray) {


                                JSONArray mArray = object.getJSONArray("STMSG");
                                for (int i = 0; i < mArray.length(); i++) {
                                    JSONObject mObj = mArray.getJSONObject(i);

                                    cidFetch = mObj.getString(cidTag);
                                    cdateFetch = mObj.getString(cdateTag);
                                    ctypeFetch = mObj.getString(ctypeTag);
                                    descriptionFetch = mObj.getString(descriptionTag);
                                    statusFetch = mObj.getString(statusTag);
                                    replyFetch = mObj.getString(replyTag);
                                    cStatusSetterGetter = new ComplaintStatusGeSe();
                                    cStatusSetterGetter.setCid(cidFetch);
                                    cStatusSetterGetter.setCdate(cdateFetch);
                                    cStatusSetterGetter.setCtype(ctypeFetch);
                                    cStatusSetterGetter.setCdescription(descriptionFetch);
                                    cStatusSetterGetter.setCstatus(statusFetch);
                                    cStatusSetterGetter.setReply(replyFetch);

                                    mlistArray.add(cStatusSetterGetter);

                                }
                            }

                            else if(objectType instanceof JSONObject) {

                                // A single entry object is added only when STCODE is "0"; with any
                                // other code the list stays empty but the callback still runs.
                                if(stcode.equals("0"))
                                {
                                    JSONObject mObj = object.getJSONObject("STMSG");

                                    cidFetch = mObj.getString(cidTag);
                                    cdateFetch = mObj.getString(cdateTag);
                                    ctypeFetch = mObj.getString(ctypeTag);
                                    descriptionFetch = mObj.getString(descriptionTag);
                                    statusFetch = mObj.getString(statusTag);
                                    replyFetch = mObj.getString(replyTag);
                                    cStatusSetterGetter = new ComplaintStatusGeSe();
                                    cStatusSetterGetter.setCid(cidFetch);
                                    cStatusSetterGetter.setCdate(cdateFetch);
                                    cStatusSetterGetter.setCtype(ctypeFetch);
                                    cStatusSetterGetter.setCdescription(descriptionFetch);
                                    cStatusSetterGetter.setCstatus(statusFetch);
                                    cStatusSetterGetter.setReply(replyFetch);

                                    mlistArray.add(cStatusSetterGetter);
                                }
                            }
                            else
                            {
                                // For a non-array, non-object STMSG the text is stored in
                                // ResponseString and the callback receives an empty list.
                                ResponseString.setStmsg(object.getString("STMSG"));
                            }
                            ba.closeProgressDialog();
                            // The callback gets the shared static list; callers can read STCODE
                            // from ResponseString to tell success from an empty result.
                            call.run(mlistArray);

                        } catch (Exception e) {
                            // On any parse failure the callback is skipped; entries added before
                            // the failure stay in mlistArray until onPreExecute runs again.
                            e.printStackTrace();
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            ba.closeProgressDialog();
                            ba.toastValidationMessage(context,
                                    "921  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                        }



                    } else {
                        ba.closeProgressDialog();
                        ba.toastValidationMessage(context,
                                "921  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or server errors close the dialog and show the message built by
                    // ErrorChecking for code "921".
                    VolleyLog.d("921", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    ba.closeProgressDialog();
                    BasePage.toastValidationMessage(context, ba.ErrorChecking(context, "921", error), R.drawable.error);
                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    // Sends the envelope built in doInBackground, encoded with the platform
                    // default charset.
                    return envelope.getBytes();
                }


                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }

            };

            // Uses Constants.connectTimeout as the initial timeout, with Volley's default retry
            // count and backoff multiplier.
            strReq.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The tag lets onResponse cancel other requests queued under the same name.
            AppController.getInstance().addToRequestQueue(strReq, "CmpStatus_Req");

        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }

    }

}
