/*
 * Fetches the pattern entries for one pattern type from the SOAP endpoint with Volley, stores them
 * in the local database and passes them to a PGinterface callback. onPreExecute records the method
 * name and type, creates the database helper, BasePage and a fresh result list, then calls
 * doInBackground, which builds the SOAP envelope and calls webServiceCalling to queue a POST
 * tagged "Pattern_Req". The response listener cuts the JSON out of the reply, reads MRRESP.STCODE
 * and STMSG, and on code "0" replaces the table contents with the parsed entries. Several fields,
 * including the JSON tag names and the last parsed id and name, are static, so all instances share
 * them.
 */
package com.norvalia.AsyncLib;

import android.content.Context;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.PatternGroupGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.InterfaceLib.PGinterface;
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

public class AsynctaskPatternList {
    private Context context;
    PGinterface callback;
    JSONObject object;
    Object objectType;
    JSONObject jsonObject;
    public static String resString = "";
    BasePage ba;
    public static String particulars,character,trndate,stcode,debt,crdt,credit;
    public static String debit,fromdate,todate,balance,envelope,resStr,methodName;
    DatabaseHelper db;
    /**
     * Because these are static, constructing another instance replaces the tags that a
     * still-pending response of an earlier instance will read.
     */
    public static String nameTag, idTag;
    public static String id, name;
    PatternGroupGeSe pggs;
    ArrayList<PatternGroupGeSe> nameArray = null;
    /**
     * Pattern type handed to sRequestClass.getPattern when the request string is built.
     */
    int sddp_pattern = 0;

    public AsynctaskPatternList(Context context, PGinterface call, String jsonTagName1,String jsonTagName2) {
        this.context = context;
        this.callback = call;
        idTag = jsonTagName1;
        nameTag= jsonTagName2;

    }
    /**
     * Despite the AsyncTask-style names this is a plain method: it must be the entry point, since
     * it creates db, ba and nameArray, which the request and response code use, and it runs
     * straight through to queueing the request.
     */
    public void onPreExecute(String param, int type) {
        methodName = param;
        db = new DatabaseHelper(context);
        ba = new BasePage();
        sddp_pattern = type;
        nameArray = new ArrayList<PatternGroupGeSe>();
        nameArray.clear();
        doInBackground();
    }

    protected void doInBackground() {
        // The request string depends only on the pattern type, and the envelope wraps it with the
        // method name given to onPreExecute.
        resStr = sRequestClass.getPattern(sddp_pattern);
        envelope =  ba.soapRequestdata(resStr,methodName);
        try {
            // webServiceCalling already catches and logs its own exceptions, so this catch only
            // prints whatever escapes it.
            webServiceCalling();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    private void webServiceCalling() throws Exception{
        try {
            String sUrl = CommonSettingGeSe.getURL() + "service.asmx";
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    sUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.d("301", response);
                    // Runs as soon as a reply arrives and cancels any other request still queued
                    // under the same "Pattern_Req" tag.
                    AppController.getInstance().getRequestQueue().cancelAll("Pattern_Req");
                    resString = response;
                    try {
               // On a null or empty reply nothing further happens: no callback, no toast.
               // Otherwise the text from the first "{" through the last "}" is parsed, so a reply
               // like "<soap>…{"MRRESP":{…}}…</soap>" yields just the JSON object. A reply with no
               // "{" gives indexOf -1 and substring throws, which the generic catch below handles.
               if (!(resString == null || resString.isEmpty())) {
                        // the JSON payload is wrapped in the SOAP response
                        jsonObject = new JSONObject(resString.substring(resString.indexOf("{"),
                                resString.lastIndexOf("}") + 1));
                        Log.d("jsonObject  group2", "" + jsonObject);
                        object = jsonObject.getJSONObject("MRRESP");
                        String stcode = object.getString("STCODE");
                        ResponseString.setStcode(stcode);
                        objectType = object.get("STMSG");

                        // The table is cleared before any entry is parsed, so if a later getString
                        // throws, the table is left empty and nothing is saved.
                        if (stcode.equals("0")) {
                            db.deleteData(db.sqtable_PatternListInfo);
                            // STMSG may be an array of entries or a single object; both shapes
                            // produce the same PatternGroupGeSe entries read through the
                            // configured tags.
                            if (objectType instanceof JSONArray) {
                                JSONArray jArray = object.getJSONArray("STMSG");
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject obj = jArray.getJSONObject(i);

                                    name = obj.getString(nameTag);
                                    id = obj.getString(idTag);
                                    pggs = new PatternGroupGeSe();

                                    pggs.setPatternId(id);
                                    pggs.setPatternName(name);
                                    nameArray.add(pggs);
                                }
                            } else if (objectType instanceof JSONObject) {
                                JSONObject obj = object.getJSONObject("STMSG");
                                name = obj.getString(nameTag);
                                id = obj.getString(idTag);
                                pggs = new PatternGroupGeSe();

                                pggs.setPatternId(id);
                                pggs.setPatternName(name);
                                nameArray.add(pggs);

                            }
                            // All parsed entries are saved in one call, keyed to the mobile number
                            // held in ResponseString.
                            db.savePatternListInfo(db.sqtable_PatternListInfo, ResponseString.getMobno(), nameArray);
                        }
                        // Called for every parseable reply, whatever the code; when STCODE is not
                        // "0" the list is still the empty one created in onPreExecute.
                        callback.run(nameArray);
                     }

                    }catch(JSONException e){
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        // Failure paths close BasePage's shared progress dialog and show the
                        // generic error toast prefixed with code "301".
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context,  "301  " + context.getResources().getString(R.string.error_occured), R.drawable.error);

                    }catch (Exception e){
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context,  "301  " + context.getResources().getString(R.string.error_occured), R.drawable.error);

                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("301", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    BasePage.closeProgressDialog();
                    // ErrorChecking turns the Volley error into the message shown in the toast.
                    String tmsg = ba.ErrorChecking(context, "301", error);
                    BasePage.toastValidationMessage(context, tmsg, R.drawable.error);
                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    // The body is the envelope built in doInBackground, encoded with the
                    // platform's default charset.
                    return envelope.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }

            };
            // Timeout comes from Constants.connectTimeout; retry count and backoff use Volley's
            // defaults.
            strReq.setRetryPolicy(new DefaultRetryPolicy(
                    Constants.connectTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The tag must match the one passed to cancelAll in the response listener.
            AppController.getInstance().addToRequestQueue(strReq, "Pattern_Req");
        }
        catch(Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);

        }
    }


}
