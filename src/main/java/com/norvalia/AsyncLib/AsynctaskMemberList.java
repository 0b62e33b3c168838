/*
 * Downloads the member list from the SOAP service, replaces the local child-user table with it and
 * passes the rows to a MemberListCallback. onPreExecute stores the method name, creates the
 * database helper, BasePage and a fresh list, then doInBackground clears the table, builds the
 * envelope and queues a Volley POST. On a reply with STCODE "0" each STMSG entry becomes a
 * MemebrListGeSe; the list, empty or not, is saved and handed to the callback. Tag fields are
 * static, so the key names come from the most recently constructed instance.
 */
package com.norvalia.AsyncLib;

import android.content.Context;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.MemebrListGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.InterfaceLib.MemberListCallback;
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

public class AsynctaskMemberList {

    public MemebrListGeSe mlistSetterGetter;
    public ArrayList<MemebrListGeSe> mlistArray = null;
    private Context context;
    BasePage ba;
    /**
     * Static, shared by all instances; envelope in particular is read by getBody when Volley sends
     * the request.
     */
    public static String resStr, stcode, envelope, methodName, resString = "";
    JSONObject jsonObject, object;
    Object objectType;
    /**
     * Tag fields name the JSON keys to read; Fetch fields keep the values of the last row parsed.
     */
    public static String firmFetch, firmTag, memberTag, memberFetch, custMobTag, custMobFetch, commisionTag, commisionFetch, balanceFetch, balanceTag, midTag, midFetch, mcodeFetch, mcodeTag,dmrFetch,dmrTag;
    MemberListCallback callback;
    DatabaseHelper db;

    /**
     * Each key name is written to a static field, so later constructions change which keys every
     * instance reads.
     */
    public AsynctaskMemberList(Context context, MemberListCallback callback, String firmTag, String memberTag, String custMobTag, String commisionTag, String balanceTag, String midTag, String mcodeTag,String dmrTag) {
        this.context = context;
        this.firmTag = firmTag;
        this.memberTag = memberTag;
        this.custMobTag = custMobTag;
        this.commisionTag = commisionTag;
        this.balanceTag = balanceTag;
        this.midTag = midTag;
        this.mcodeTag = mcodeTag;
        this.dmrTag=dmrTag;
        this.callback = callback;
    }

    /**
     * Required before doInBackground, because it creates db, ba and mlistArray, which
     * doInBackground and the listener use.
     */
    public void onPreExecute(String meth) {
        methodName = meth;
        db = new DatabaseHelper(context);
        ba = new BasePage();
        mlistArray = new ArrayList<MemebrListGeSe>();
        // A placeholder; each parsed row gets its own new object before it is added.
        mlistSetterGetter = new MemebrListGeSe();
        doInBackground();
    }

    protected void doInBackground() {
        // The table is emptied before the request is sent, so if the request fails or cannot be
        // parsed the table stays empty.
        db.deleteData(DatabaseHelper.sqtable_ChildUserInfo);
        resStr = sRequestClass.getMemberList();
        // Stored in the static envelope, which getBody reads at send time rather than a copy held
        // by this call.
        envelope = ba.soapRequestdata(resStr, methodName);
        try {
            String url = CommonSettingGeSe.getURL() + "service.asmx";
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    // Drops any other request still queued under the same tag once this reply
                    // arrives.
                    AppController.getInstance().getRequestQueue().cancelAll("MList_Req");
                    resString = response;

                    // A null or empty body does nothing: no toast, no saved rows and no callback.
                    if (resString != null && !resString.isEmpty()) {
                        try {
                            // Keeps the text from the first '{' to the last '}'; without a brace
                            // substring throws, which the catch below reports.
                            String resposeXML = resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1);
                            jsonObject = new JSONObject(resposeXML);

                            object = jsonObject.getJSONObject("MRRESP");

                            String stcode = object.getString("STCODE");
                            ResponseString.setStcode(stcode);

                            objectType = object.get("STMSG");

                            // Rows are read only for code "0"; any other code stores STMSG as a
                            // message and leaves the list empty.
                            if (stcode.equals("0")) {

                                // A missing key in any element throws, so no rows are saved and
                                // the callback is not called.
                                if (objectType instanceof JSONArray) {
                                    JSONArray jsonArry = object.getJSONArray("STMSG");
                                    for (int k = 0; k < jsonArry.length(); k++) {
                                        JSONObject job = jsonArry.getJSONObject(k);

                                        firmFetch = job.getString(firmTag);
                                        memberFetch = job.getString(memberTag);
                                        custMobFetch = job.getString(custMobTag);
                                        commisionFetch = job.getString(commisionTag);
                                        balanceFetch = job.getString(balanceTag);
                                        midFetch = job.getString(midTag);
                                        mcodeFetch = job.getString(mcodeTag);
                                      dmrFetch=job.getString(dmrTag);

                                        mlistSetterGetter = new MemebrListGeSe();

                                        mlistSetterGetter.setMemberId(midFetch);
                                        mlistSetterGetter.setMemberCode(mcodeFetch);
                                        mlistSetterGetter.setFirmName(firmFetch);
                                        mlistSetterGetter.setMemebrName(memberFetch);
                                        mlistSetterGetter.setMobileNo(custMobFetch);
                                        mlistSetterGetter.setCommision(commisionFetch);
                                        mlistSetterGetter.setBalance(balanceFetch);
                                        mlistSetterGetter.setDMRBal(dmrFetch);

                                        mlistArray.add(mlistSetterGetter);
                                    }
                                } else if (objectType instanceof JSONObject) {
                                    JSONObject job = object.getJSONObject("STMSG");

                                    firmFetch = job.getString(firmTag);
                                    memberFetch = job.getString(memberTag);
                                    custMobFetch = job.getString(custMobTag);
                                    commisionFetch = job.getString(commisionTag);
                                    balanceFetch = job.getString(balanceTag);
                                    midFetch = job.getString(midTag);
                                    mcodeFetch = job.getString(mcodeTag);
                                    dmrFetch=job.getString(dmrTag);

                                    mlistSetterGetter = new MemebrListGeSe();

                                    mlistSetterGetter.setMemberId(midFetch);
                                    mlistSetterGetter.setMemberCode(mcodeFetch);
                                    mlistSetterGetter.setFirmName(firmFetch);
                                    mlistSetterGetter.setMemebrName(memberFetch);
                                    mlistSetterGetter.setMobileNo(custMobFetch);
                                    mlistSetterGetter.setCommision(commisionFetch);
                                    mlistSetterGetter.setBalance(balanceFetch);
                                    mlistSetterGetter.setDMRBal(dmrFetch);

                                    mlistArray.add(mlistSetterGetter);
                                }
                            } else {
                                ResponseString.setStmsg(object.getString("STMSG"));

                            }
                            // Runs for every parsed reply, so with a non-zero code an empty list
                            // is saved and passed on; callers need ResponseString to tell the
                            // cases apart.
                            db.saveCategoryRecord(DatabaseHelper.sqtable_ChildUserInfo, mlistArray);
                            callback.run(mlistArray);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            BasePage.closeProgressDialog();
                            BasePage.toastValidationMessage(context, "221  " + context.getResources().getString(R.string.error_occured), R.drawable.error);

                        }
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("221", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    // Closes a progress dialog that the calling screen opens.
                    BasePage.closeProgressDialog();
                    BasePage.toastValidationMessage(context, ba.ErrorChecking(context, "221", error), R.drawable.error);
                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    // Uses the platform default charset to encode the envelope.
                    return envelope.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }
            };
            // Adding request to request queue
            strReq.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout, 1, 1.0f));
            // The tag lets the response listener cancel other member-list requests by name.
            AppController.getInstance().addToRequestQueue(strReq, "MList_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
