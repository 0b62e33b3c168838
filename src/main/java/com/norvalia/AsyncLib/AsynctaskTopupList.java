/*
 * Loads a member's top-up receive list for a date range from a SOAP service and returns it through
 * a TopupReceiveCallback. The constructor records the member code, the dates and the JSON key
 * names to read, all in static fields. onPreExecute resets the static result list, shows the
 * progress dialog and calls doInBackground, which builds the envelope and queues a Volley POST
 * tagged "TopupList_Req". The response listener parses MRRESP and turns each STMSG entry into a
 * TopupReceiveListGeSe holding one TRl_ChildGeSe. On success the dialog closes before the callback
 * runs; parse errors, empty replies and Volley errors show an error toast instead.
 */
package com.norvalia.AsyncLib;

import android.content.Context;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.TRl_ChildGeSe;
import com.norvalia.BeansLib.TopupReceiveListGeSe;
import com.norvalia.Constants;
import com.norvalia.InterfaceLib.TopupReceiveCallback;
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

public class AsynctaskTopupList {
    private Context context;
    BasePage ba;

    JSONObject object, jsonObject;
    Object objectType;

    TopupReceiveListGeSe trlDefaultGeSe;
    /**
     * These fields are static, so every instance shares them and outside code can read them.
     * resString starts as an empty string rather than null.
     */
    public static String resString = "", stcode, resStr, envelope, methodName;
    public static String fromdate, todate, memberCode = "";

    /**
     * Only wNameTag has an initializer in this declaration, and the constructor sets every other
     * tag. The wallet name is therefore read from the fixed key "WTN" unless other code assigns
     * the field.
     */
    public static String firmTag, mcodeTag, odateTag, oamountTag, paymethodTag, tdateTag, tamountTag, wNameTag = "WTN";

    ArrayList<TRl_ChildGeSe> childArray;
    TRl_ChildGeSe tRl_childGeSe;

    /**
     * Public and static, so the last loaded list stays reachable after the callback. The next
     * onPreExecute replaces it with a new list.
     */
    public static ArrayList<TopupReceiveListGeSe> listArray;

    /**
     * Scratch values for the entry being parsed, plus totaloutstanding, which holds TOTALAMT from
     * the last successful response. All are static and are overwritten for each entry.
     */
    public static String id, odateFetch, oamountFetch, paymethodFetch, tdateFetch, tamountFetch, mcodeFetch, wNameFetch, firmFetch, totaloutstanding;

    TopupReceiveCallback call;

    /**
     * Writes through this into static fields, so every instance shares these values and the most
     * recently constructed one wins. The str* arguments are the JSON key names to read, not the
     * values themselves.
     */
    public AsynctaskTopupList(Context context, TopupReceiveCallback callback, String memberCode, String fromDate, String toDate, String strfirmName, String strmobileNo, String stropDate, String stroptAmt, String strpayMethod, String strtopupDate, String strtpAmt) {
        this.context = context;
        this.fromdate = fromDate;
        this.todate = toDate;
        this.memberCode = memberCode;
        this.firmTag = strfirmName;
        this.mcodeTag = strmobileNo;
        this.odateTag = stropDate;
        this.oamountTag = stroptAmt;
        this.paymethodTag = strpayMethod;
        this.tdateTag = strtopupDate;
        this.tamountTag = strtpAmt;

        this.call = callback;
    }

    public void onPreExecute(String str) {


        methodName = str;
        ba = new BasePage();
        // Assigns a new static list rather than emptying the old one, so a list already handed to
        // a callback keeps its contents.
        listArray = new ArrayList<TopupReceiveListGeSe>();
        listArray.clear();
        BasePage.showProgressDialog(context);

        doInBackground();
    }

    protected void doInBackground() {

        // The request payload is built from the static member code and dates that the constructor
        // set.
        resStr = sRequestClass.gettopupList(memberCode, fromdate, todate);

        envelope = ba.soapRequestdata(resStr, methodName);
        try {


            String url = CommonSettingGeSe.getURL() + "service.asmx";
            StringRequest postreq = new StringRequest(Request.Method.POST, url,

                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("341", response);
                            // Cancels any other request still queued under this tag, so Volley
                            // does not deliver its response.
                            AppController.getInstance().getRequestQueue().cancelAll("TopupList_Req");
                            resString = response;

                            if ((resString != null) && !resString.isEmpty()) {
                                //converting response to json object
                                try {
                                    // Extracts the JSON from the SOAP reply, from the first '{' to
                                    // the last '}'. For <r>{"a":1}</r> this is substring(3, 10).
                                    // With no '{', indexOf returns -1, substring throws, and the
                                    // generic catch shows the toast.
                                    String jsonStr = resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1);
                                    jsonObject = new JSONObject(jsonStr);
                                    Log.d("jsonObject  group2", "" + jsonObject);
                                    object = jsonObject.getJSONObject("MRRESP");

                                    String stcode = object.getString("STCODE");
                                    ResponseString.setStcode(stcode);

                                    // The type of STMSG picks the path. A JSONArray gives one
                                    // entry per element, a JSONObject gives a single entry, and
                                    // anything else is stored as the status message.
                                    objectType = object.get("STMSG");

                                    if (objectType instanceof JSONArray) { //if STMSG contains array
                                        // With a non-zero STCODE, STMSG is stored as the message
                                        // in ResponseString and the list stays empty. The callback
                                        // still runs.
                                        if (stcode.equals("0")) {
                                            // TOTALAMT must be present on success. If it is
                                            // missing, getString throws and the error toast
                                            // replaces the callback.
                                            totaloutstanding = object.getString("TOTALAMT");
                                            JSONArray jsonArray = object
                                                    .getJSONArray("STMSG");
                                            for (int j = 0; j < jsonArray.length(); j++) {
                                                JSONObject jsonsubObject = jsonArray.getJSONObject(j);
                                                // Each top-level entry gets its own one-element
                                                // child list. For three array elements, listArray
                                                // ends up holding three TopupReceiveListGeSe, each
                                                // with a single TRl_ChildGeSe.
                                                childArray = new ArrayList<TRl_ChildGeSe>();

                                                // Every one of these keys must exist in the element.
                                                // getString throws JSONException on a missing key,
                                                // which discards the whole list and shows the error
                                                // toast.
                                                odateFetch = jsonsubObject.getString(odateTag);
                                                oamountFetch = jsonsubObject.getString(oamountTag);
                                                paymethodFetch = jsonsubObject.getString(paymethodTag);
                                                tdateFetch = jsonsubObject.getString(tdateTag);
                                                tamountFetch = jsonsubObject.getString(tamountTag);
                                                mcodeFetch = jsonsubObject.getString(mcodeTag);
                                                wNameFetch = jsonsubObject.getString(wNameTag);
                                                firmFetch = jsonsubObject.getString(firmTag);

                                                trlDefaultGeSe = new TopupReceiveListGeSe();
                                                tRl_childGeSe = new TRl_ChildGeSe();
                                                tRl_childGeSe.setOrderDate(odateFetch);
                                                tRl_childGeSe.setFirmName(firmFetch);
                                                tRl_childGeSe.setPmode(paymethodFetch);
                                                tRl_childGeSe.setTopupDate(tdateFetch);
                                                tRl_childGeSe.setTopupAmount(tamountFetch);
                                                tRl_childGeSe.setMcode(mcodeFetch);
                                                tRl_childGeSe.setWalletName(wNameFetch);
                                                // REFNO is a fixed key, not one chosen through the
                                                // constructor.
                                                tRl_childGeSe.setRefno(jsonsubObject.getString("REFNO"));
                                                childArray.add(tRl_childGeSe);

                                                // The group copies firm name, top-up amount and
                                                // order date from its single child, so these parent
                                                // fields always match that child.
                                                trlDefaultGeSe.setFirmName(firmFetch);
                                                trlDefaultGeSe.setTopupAmount(tamountFetch);
                                                trlDefaultGeSe.setOrderDate(odateFetch);
                                                trlDefaultGeSe.setItems(childArray);

                                                listArray.add(trlDefaultGeSe);
                                            }
                                        } else {
                                            ResponseString.setStmsg(object.getString("STMSG"));
                                        }
                                    } else if (objectType instanceof JSONObject) {
                                        if (stcode.equals("0")) {
                                            totaloutstanding = object.getString("TOTALAMT");
                                            // The same mapping as the array branch, applied to a
                                            // single entry.
                                            JSONObject jsonsubObject = object.getJSONObject("STMSG");

                                            childArray = new ArrayList<TRl_ChildGeSe>();

                                            odateFetch = jsonsubObject.getString(odateTag);
                                            oamountFetch = jsonsubObject.getString(oamountTag);
                                            paymethodFetch = jsonsubObject.getString(paymethodTag);
                                            tdateFetch = jsonsubObject.getString(tdateTag);
                                            tamountFetch = jsonsubObject.getString(tamountTag);
                                            firmFetch = jsonsubObject.getString(firmTag);
                                            mcodeFetch = jsonsubObject.getString(mcodeTag);
                                            wNameFetch = jsonsubObject.getString(wNameTag);
                                            trlDefaultGeSe = new TopupReceiveListGeSe();
                                            tRl_childGeSe = new TRl_ChildGeSe();
                                            tRl_childGeSe.setOrderDate(odateFetch);
                                            tRl_childGeSe.setPmode(paymethodFetch);
                                            tRl_childGeSe.setTopupDate(tdateFetch);
                                            tRl_childGeSe.setTopupAmount(tamountFetch);
                                            tRl_childGeSe.setMcode(mcodeFetch);
                                            tRl_childGeSe.setWalletName(wNameFetch);

                                            tRl_childGeSe.setFirmName(firmFetch);
                                            tRl_childGeSe.setRefno(jsonsubObject.getString("REFNO"));
                                            childArray.add(tRl_childGeSe);

                                            trlDefaultGeSe.setFirmName(firmFetch);
                                            trlDefaultGeSe.setTopupAmount(tamountFetch);
                                            trlDefaultGeSe.setOrderDate(odateFetch);
                                            trlDefaultGeSe.setItems(childArray);

                                            listArray.add(trlDefaultGeSe);

                                        } else {
                                            ResponseString.setStmsg(object.getString("STMSG"));
                                        }

                                    } else {
                                        // When STMSG is neither an array nor an object, it is kept
                                        // as the message whatever STCODE is, and the list goes
                                        // back empty.
                                        ResponseString.setStmsg(object.getString("STMSG"));
                                    }

                                    // Closes the dialog first, then delivers the list, which is
                                    // empty rather than null when nothing was parsed.
                                    BasePage.closeProgressDialog();
                                    call.run(listArray);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Crashlytics.logException(e);
                                    BasePage.closeProgressDialog();
                                    String msg = "341  " + context.getResources().getString(R.string.error_occured);
                                    BasePage.toastValidationMessage(context, msg, R.drawable.error);

                                } catch (Exception e) {
                                    Crashlytics.logException(e);
                                    e.printStackTrace();
                                    BasePage.closeProgressDialog();
                                    String msg = "341  " + context.getResources().getString(R.string.error_occured);
                                    BasePage.toastValidationMessage(context, msg, R.drawable.error);

                                }
                            } else {
                                BasePage.closeProgressDialog();
                                String msg = "341  " + context.getResources().getString(R.string.error_occured);
                                BasePage.toastValidationMessage(context, msg, R.drawable.error);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            VolleyLog.d("341", "Error: " + error.getMessage());
                            Crashlytics.logException(error);
                            // ErrorChecking turns the VolleyError into the message shown. The
                            // callback is not called on this path.
                            BasePage.closeProgressDialog();
                            // Assume that the request failed.

                            String message = ba.ErrorChecking(context, "341", error);
                            BasePage.toastValidationMessage(context, message, R.drawable.error);
                        }
                    }
            ) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    // Sends the static envelope as it stands when Volley asks for the body. That
                    // is the value set by the most recent doInBackground of any instance.
                    return envelope.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }


            };

            // Uses the app-wide connect timeout with Volley's default retry count and backoff
            // multiplier before onErrorResponse is reached.
            postreq.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Adding request to volley request queue
            AppController.getInstance().addToRequestQueue(postreq, "TopupList_Req");

        } catch (Exception be) {

            // Only exceptions raised while building or queuing the request reach this catch. They
            // are logged, and no toast is shown.
            be.printStackTrace();
            Crashlytics.logException(be);
        }

    }


}
