/*
 * Issues one SOAP POST through the shared queue and turns its reply into grouped rows.
 * onPreExecute must be called to start it: it resets the static listArray, shows the progress
 * dialog and queues the request. The response listener then parses each STMSG row with the tag
 * names given to the constructor. The callback receives listArray on every parsed reply, including
 * an error status, in which case the list is empty and ResponseString holds the server message.
 */
package com.norvalia.AsyncLib;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.TRLDefaultGeSe;
import com.norvalia.BeansLib.TRl_ChildGeSe;
import com.norvalia.Constants;
import com.norvalia.InterfaceLib.trlCallback;
import com.norvalia.R;
import com.norvalia.sRequestClass;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the members' pending top-up requests (GetTopupRequestList) into listArray, one group
 * per request with the request as its only child, and hands the list to the callback.
 * The tags name the reply keys in this order: firm, order id, order amount, member code, top-up
 * amount, bank, payment mode, discount %, discount Rs, order date, wallet type, wallet name.
 */
public class AsynctaskTopupRequestList {

    private final Context context;
    private final trlCallback call;
    /**
     * Twelve reply key names, read by index in parseRow. Fewer than twelve throws inside the
     * response handler and shows the error toast.
     */
    private final String[] tags;
    private String envelope;
    private BasePage basePage;
    /**
     * Static and replaced by a new list on each onPreExecute. Readers of this field see the latest
     * fetch, while a list already passed to a callback keeps its own rows.
     */
    public static ArrayList<TRLDefaultGeSe> listArray;

    public AsynctaskTopupRequestList(Context context, trlCallback call, String... tags) {
        this.context = context;
        this.call = call;
        this.tags = tags;
    }

    public void onPreExecute(String method) {
        basePage = new BasePage();
        listArray = new ArrayList<TRLDefaultGeSe>();
        BasePage.showProgressDialog(context);
        // The envelope is stored in a field so getBody returns the same bytes on each retry.
        envelope = basePage.soapRequestdata(sRequestClass.getProof("GTRQL"), method);
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    CommonSettingGeSe.getURL() + "service.asmx", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("451", response);
                    // Once a reply arrives, this cancels any other request still queued under the
                    // same tag.
                    AppController.getInstance().getRequestQueue().cancelAll("TRL_Req");
                    // An empty reply ends with the error toast and never reaches the callback.
                    if (response == null || response.isEmpty()) {
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context, "451" + "  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                        return;
                    }
                    try {
                        JSONObject object = new JSONObject(response.substring(response.indexOf("{"),
                                response.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
                        String stcode = object.getString("STCODE");
                        ResponseString.setStcode(stcode);
                        Object stmsg = object.get("STMSG");
                        // Status "0" with an array adds one group per row, and with a single
                        // object it adds one group. Any other case, including a non-zero status,
                        // stores STMSG as the message and leaves the list empty.
                        if (stcode.equals("0") && stmsg instanceof JSONArray) {
                            JSONArray rows = (JSONArray) stmsg;
                            for (int i = 0; i < rows.length(); i++) {
                                listArray.add(parseRow(rows.getJSONObject(i)));
                            }
                        } else if (stcode.equals("0") && stmsg instanceof JSONObject) {
                            listArray.add(parseRow((JSONObject) stmsg));
                        } else {
                            ResponseString.setStmsg(object.getString("STMSG"));
                        }
                        // The dialog closes before the callback runs. An exception thrown by the
                        // callback is caught below and shows the error toast.
                        BasePage.closeProgressDialog();
                        call.run(listArray);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context, "451" + "  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("451", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    BasePage.closeProgressDialog();
                    BasePage.toastValidationMessage(context, basePage.ErrorChecking(context, "451", error), R.drawable.error);
                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    return envelope.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }
            };
            // Uses Volley's default retry count with the shared connect timeout.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            AppController.getInstance().addToRequestQueue(stringRequest, "TRL_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Builds one group holding a single child, and the group copies firm, amount, date and top-up
     * from that child. For example, a row with order amount "500" and top-up "510" gives a group
     * with amount "500" and top-up amount "510".
     */
    private TRLDefaultGeSe parseRow(JSONObject row) throws Exception {
        TRl_ChildGeSe child = new TRl_ChildGeSe();
        child.setFirmName(row.getString(tags[0]));
        child.setId(row.getString(tags[1]));
        child.setAmount(row.getString(tags[2]));
        child.setMcode(row.getString(tags[3]));
        child.setTopup(row.getString(tags[4]));
        child.setBank(row.getString(tags[5]));
        child.setPmode(row.getString(tags[6]));
        child.setDiscPer(row.getString(tags[7]));
        child.setDiscRs(row.getString(tags[8]));
        child.setDate(row.getString(tags[9]));
        child.setWalletType(row.getString(tags[10]));
        child.setWalletName(row.getString(tags[11]));

        ArrayList<TRl_ChildGeSe> items = new ArrayList<TRl_ChildGeSe>();
        items.add(child);
        TRLDefaultGeSe group = new TRLDefaultGeSe();
        group.setFirmName(child.getFirmName());
        group.setAmount(child.getAmount());
        group.setOrderDate(child.getDate());
        group.setTopupAmount(child.getTopup());
        group.setItems(items);
        return group;
    }
}
