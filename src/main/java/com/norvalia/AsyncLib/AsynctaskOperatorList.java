/*
 * Downloads the operator and service list from a SOAP web service, replaces the local operator
 * table with it and returns the list to an operatorListCallback. The constructor takes the JSON
 * key names for id, name, SMS code, type and operator id, while the LINK, SERVICEMODE and UB keys
 * are fixed. onPreExecute creates the helpers, shows a progress dialog if asked, and calls
 * doInBackground, which builds the envelope and queues the request through webServiceCalling. The
 * response listener parses the JSON inside the reply and closes the dialog on every path. Errors
 * are logged to Crashlytics and shown as a toast tagged 501.
 */
package com.norvalia.AsyncLib;

import android.content.Context;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.OperatorListGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.InterfaceLib.operatorListCallback;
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

public class AsynctaskOperatorList {
    private Context context;
    BasePage ba;
    JSONObject jsonObject,object;
    Object objectType;
    /**
     * These parsed values are static, so all instances share them and each parsed row overwrites
     * the last one.
     */
    private static String resString;
    private static int ubFetch;
    private static String serviceIdFetch;
    private static String serviceNameFetch;
    private static String SMSCodeFetch;
    private static String servicetypeFetch;
    private static String oprIDFetch;
    private static String linkFetch;
    private static String envelope,resStr,methodName=null;
    private static String stcode;
    private static String serModeFetch;

    /**
     * The key names are static as well, so creating a second instance changes the keys used by any
     * earlier instance whose response is still pending.
     */
    private static String serviceIdTag,serviceNameTag,SMSCodeTag,servicetypeTag,serviceModeTag,oprIDTag;
    /**
     * These keys are fixed, so callers cannot change how the link, service mode and UB flag are
     * read.
     */
    private static String linkTag = "LINK", serModeTag="SERVICEMODE",ubTag="UB";
    private OperatorListGeSe olistSetterGetter;
    /**
     * A per-instance list, created in onPreExecute and passed to the callback.
     */
    private ArrayList<OperatorListGeSe> operatorArray;
    operatorListCallback callback;
    private DatabaseHelper db;
    private Boolean isDisplay;
    /**
     * isdisplay decides whether onPreExecute shows a progress dialog.
     */
    public AsynctaskOperatorList(Context context,operatorListCallback callback,String serviceIDTag,String serviceNamme,String SMSCode,String servicetype,String servicemode,String opID,Boolean isdisplay ) {
        this.context = context;

        this.serviceIdTag = serviceIDTag;
        this.serviceNameTag = serviceNamme;
        this.SMSCodeTag = SMSCode;
        this.servicetypeTag = servicetype;
        this.serviceModeTag = servicemode;
        this.callback = callback;
        this.isDisplay = isdisplay;
        this.oprIDTag = opID;
    }

    /**
     * Must be called before doInBackground, which needs ba, db and operatorArray set up here.
     */
    public void onPreExecute(String method) {
        methodName=method;
        ba = new BasePage();
        db = new DatabaseHelper(context);
        operatorArray=new ArrayList<OperatorListGeSe>();
        // This first object is never filled; each parsed row gets its own new instance.
        olistSetterGetter=new OperatorListGeSe();

        // The dialog is only shown when isDisplay is true. Every response path closes it, which is
        // harmless when none was shown. An empty response closes it and returns early.
        if(isDisplay){
            //progress dialog
            BasePage.showProgressDialog(context);
        }
        doInBackground();

    }

    /**
     * Runs on the caller's thread and only queues the request; an exception thrown from
     * webServiceCalling is printed and nothing else happens.
     */
    protected void doInBackground() {
        resStr = sRequestClass.getServiceList();
        envelope = ba.soapRequestdata(resStr, methodName);

        try {

            webServiceCalling();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void webServiceCalling() throws Exception {
        try {
            String url = CommonSettingGeSe.getURL() + "service.asmx";
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    // Cancels any other request still queued under the same tag once one response
                    // arrives.
                    AppController.getInstance().getRequestQueue().cancelAll("OperatorList_Req");
                    resString = response;
                    // An empty reply closes the dialog and shows the 501 toast, without calling
                    // the callback.
                    if (resString == null || resString.isEmpty()) {
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context, "501  "+ context.getResources().getString(R.string.error_occured), R.drawable.error);
                        return;
                    }
                    try {

                        // Keeps the text from the first '{' to the last '}'. If the reply has no
                        // braces, substring(-1, 0) throws and the generic catch shows the error
                        // toast.
                        jsonObject = new JSONObject((resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") +1 )));
                        object = jsonObject.getJSONObject("MRRESP");
                        // This local stcode is separate from the static field of the same name,
                        // which this method never sets.
                        String stcode = object.getString("STCODE");
                        ResponseString.setStcode(stcode);
                        objectType = object.get("STMSG");
                        // The table is cleared and refilled only when STCODE is "0"; any other
                        // code keeps the old table and stores STMSG as the status text.
                        if (stcode.equals("0")) {
                            // Clearing comes before parsing, so a JSONException partway through
                            // leaves the table empty, because saveRecord is never reached.
                            db.deleteData(DatabaseHelper.sqtable_OperatorList);
                            if (objectType instanceof JSONArray) {
                                JSONArray responseArray = object.getJSONArray("STMSG");
                                for (int i = 0; i < responseArray.length(); i++) {
                                    JSONObject jsonObj = responseArray.getJSONObject(i);
                                    serviceIdFetch = jsonObj.getString(serviceIdTag);
                                    serviceNameFetch = jsonObj.getString(serviceNameTag);
                                    SMSCodeFetch = jsonObj.getString(SMSCodeTag);
                                    servicetypeFetch = jsonObj.getString(servicetypeTag);
                                    oprIDFetch = jsonObj.getString(oprIDTag);
                                    serModeFetch = jsonObj.getString(serModeTag);
                                    linkFetch = jsonObj.getString(linkTag);
                                    // getInt throws JSONException if UB is missing or not numeric,
                                    // which aborts the whole list.
                                    ubFetch = jsonObj.getInt(ubTag);
                                    // A new object for each row is needed; reusing one would make
                                    // every list entry point to the same last row.
                                    olistSetterGetter=new OperatorListGeSe();

                                    olistSetterGetter.setServiceId(serviceIdFetch);
                                    olistSetterGetter.setServiceName(serviceNameFetch);
                                    olistSetterGetter.setSMSCode(SMSCodeFetch);
                                    olistSetterGetter.setServicetype(servicetypeFetch);
                                    olistSetterGetter.setOprID(oprIDFetch);
                                    olistSetterGetter.setServicemode(serModeFetch);
                                    olistSetterGetter.setPlansLink(linkFetch);
                                    olistSetterGetter.setUBFlag(ubFetch);

                                    operatorArray.add(olistSetterGetter);
                                }
                            } else if(objectType instanceof JSONObject){

                                // A single object in STMSG means the list has just one operator.
                                JSONObject jsonObj = object.getJSONObject("STMSG");
                                serviceIdFetch = jsonObj.getString(serviceIdTag);
                                serviceNameFetch = jsonObj.getString(serviceNameTag);
                                SMSCodeFetch = jsonObj.getString(SMSCodeTag);
                                servicetypeFetch = jsonObj.getString(servicetypeTag);
                                oprIDFetch = jsonObj.getString(oprIDTag);
                                serModeFetch = jsonObj.getString(serModeTag);
                                linkFetch = jsonObj.getString(linkTag);
                                ubFetch = jsonObj.getInt(ubTag);
                                olistSetterGetter=new OperatorListGeSe();

                                olistSetterGetter.setServiceId(serviceIdFetch);
                                olistSetterGetter.setServiceName(serviceNameFetch);
                                olistSetterGetter.setSMSCode(SMSCodeFetch);
                                olistSetterGetter.setServicetype(servicetypeFetch);
                                olistSetterGetter.setOprID(oprIDFetch);
                                olistSetterGetter.setServicemode(serModeFetch);
                                olistSetterGetter.setPlansLink(linkFetch);
                                olistSetterGetter.setUBFlag(ubFetch);

                                operatorArray.add(olistSetterGetter);
                            }
                            // If STCODE is "0" but STMSG is neither an array nor an object, this
                            // saves an empty list after the table has already been cleared.
                            db.saveRecord(DatabaseHelper.sqtable_OperatorList, operatorArray);
                        } else {
                            ResponseString.setStmsg(object.getString("STMSG"));
                        }
                        // The dialog is closed before the callback runs; on a non-zero code the
                        // callback gets an empty list.
                        BasePage.closeProgressDialog();
                        callback.run(operatorArray);

                    } catch (JSONException e) {
                        // JSON error
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        BasePage.closeProgressDialog();
                        // A parse failure closes the dialog and shows the error toast, and the
                        // callback is not called.
                        BasePage.toastValidationMessage(context, "501  "+ context.getResources().getString(R.string.error_occured), R.drawable.error);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context, "501  "+ context.getResources().getString(R.string.error_occured), R.drawable.error);

                    }
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("501", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    BasePage.closeProgressDialog();
                    // ErrorChecking builds the user message from the Volley error under the 501
                    // tag.
                    String errmsg = ba.ErrorChecking(context,"501", error);
                    BasePage.toastValidationMessage(context, errmsg, R.drawable.error);
                }
            }) {

                @Override
                public byte[] getBody() throws AuthFailureError {
                    // Sends the static envelope as it is at send time, encoded with the platform
                    // default charset.
                    return envelope.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }

            };
            // Uses the configured timeout with one retry, and a backoff multiplier of 1.0 keeps
            // the timeout the same for the retry.
            strReq.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout,
                    1,
                    1.0f));
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq, "OperatorList_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

}
