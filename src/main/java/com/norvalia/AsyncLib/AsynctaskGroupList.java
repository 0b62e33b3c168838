/*
 * Downloads the group list through a SOAP call to service.asmx, refreshes the cached group table
 * from the reply and passes the parsed groups to a PGinterface callback. The constructor sets
 * which JSON keys hold each group's id and name. onPreExecute must run first, because it creates
 * the page helper, the database helper and an empty result list before calling doInBackground.
 * doInBackground builds the envelope and hands off to webServiceCalling, which queues the request.
 * The reply handler reads MRRESP and, only when STCODE is "0", replaces the table contents with
 * the groups from STMSG, which may be an array or a single object.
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

public class AsynctaskGroupList {

    public static String methodName, resStr, envelope;
    private Context context;
    PGinterface callback;
    BasePage basePage;
    public static String stcode;

    public static String resString = "";
    JSONObject jsonObject, object;

    /**
     * These are static, so they hold the last parsed group's name and id and the key names set by
     * the latest constructor call.
     */
    public static String name, id, nameTag, idTag;

    Object objectType;

    ArrayList<PatternGroupGeSe> nameArray = null;

    PatternGroupGeSe pggs;
    DatabaseHelper db;



    /**
     * idValue and nameValue are key names looked up in each STMSG entry, not group values.
     */
    public AsynctaskGroupList(Context context, PGinterface cr, String idValue, String nameValue) {
        this.context = context;
        this.callback = cr;
        idTag = idValue;
        nameTag = nameValue;

    }


    public void onPreExecute(final String methodName) {


        AsynctaskGroupList.methodName = methodName;
        this.basePage = new BasePage();
        db = new DatabaseHelper(context);

        // Each call gets a new empty list, and the callback receives this same object, so a
        // non-zero status hands over an empty list.
        nameArray = new ArrayList<PatternGroupGeSe>();
        nameArray.clear();

        doInBackground();
    }

    protected void doInBackground() {

        // getGroup takes no arguments, so every call sends the same request data; methodName goes
        // only into the envelope.
        resStr = sRequestClass.getGroup();


        envelope = basePage.soapRequestdata(resStr, methodName);

        try {
            webServiceCalling();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void webServiceCalling() throws Exception {
        try {
            String url = CommonSettingGeSe.getURL() + "service.asmx";
            StringRequest sr = new StringRequest(
                    Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // When a reply arrives, any other request tagged GroupList_Req still in the
                    // queue is cancelled.
                    AppController.getInstance().getRequestQueue().cancelAll("GroupList_Req");
                    resString = response;

                    if (resString != null && !resString.isEmpty()) {
                        try {
                            // the JSON payload is embedded in the SOAP envelope
                            jsonObject = new JSONObject(resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1));

                            Log.d("jsonObject  group2", "" + jsonObject);
                            object = jsonObject.getJSONObject("MRRESP");

                            String statusCode = object.getString("STCODE");
                            // The status code is published before STMSG is parsed, so it stays set
                            // even if parsing later fails.
                            ResponseString.setStcode(statusCode);
                            // STMSG is kept untyped so that the branches below can accept either a
                            // JSON array or a single JSON object.
                            objectType = object.get("STMSG");
                            if (statusCode.equals("0")) {
                                // The table is emptied before parsing, so a JSONException later in
                                // this block leaves it empty with nothing saved.
                                db.deleteData(DatabaseHelper.sqtable_GroupListInfo);

                                // If STMSG is neither an array nor an object, for example a plain
                                // string, no group is added and an empty list is saved.
                                if (objectType instanceof JSONArray) {

                                    JSONArray groups = object.getJSONArray("STMSG");
                                    for (int i = 0; i < groups.length(); i++) {
                                        JSONObject c = groups.getJSONObject(i);
                                        // A missing nameTag or idTag key throws JSONException.
                                        // That catch closes the dialog and shows an error, and no
                                        // callback is made.
                                        name = c.getString(nameTag);
                                        id = c.getString(idTag);
                                        pggs = new PatternGroupGeSe();
                                        pggs.setGroupId(id);
                                        pggs.setGroupName(name);
                                        nameArray.add(pggs);
                                    }

                                } else if (objectType instanceof JSONObject) {
                                    JSONObject e = object.getJSONObject("STMSG");
                                    name = e.getString(nameTag);
                                    id = e.getString(idTag);
                                    pggs = new PatternGroupGeSe();
                                    pggs.setGroupId(id);
                                    pggs.setGroupName(name);
                                    nameArray.add(pggs);

                                }
                                // The groups are saved under the mobile number already held in
                                // ResponseString.
                                db.saveGroupListInfo(DatabaseHelper.sqtable_GroupListInfo, ResponseString.getMobno(), nameArray);


                            }

                            // The callback runs for every status code once parsing succeeds; the
                            // progress dialog is not closed on this path.
                            callback.run(nameArray);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            BasePage.closeProgressDialog();
                            BasePage.toastValidationMessage(context, "201  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            BasePage.closeProgressDialog();
                            // Other failures, such as a reply with no braces that makes substring
                            // throw, get the same dialog close and 201 message without a callback.
                            BasePage.toastValidationMessage(context, "201  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                        }
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("201", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    BasePage.closeProgressDialog();
                    // Network and HTTP failures are turned into a message by
                    // basePage.ErrorChecking under code 201, and no callback is made.
                    BasePage.toastValidationMessage(context, basePage.ErrorChecking(context, "201", error), R.drawable.error);

                }
            }) {

                @Override
                public byte[] getBody() throws AuthFailureError {
                    // The body is the static envelope as it stands when Volley sends, encoded in
                    // the platform default charset.
                    return envelope.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }
            };
            // The timeout comes from Constants.connectTimeout, with Volley's default retry count
            // and backoff multiplier.
            sr.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


            AppController.getInstance().addToRequestQueue(sr, "GroupList_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    protected void onPostExecute(ArrayList<PatternGroupGeSe> list) {
    }

}
