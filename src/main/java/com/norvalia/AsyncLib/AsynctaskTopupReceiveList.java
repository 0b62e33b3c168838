/*
 * Fetches a list of top-up receive records for a date range from the service over Volley and
 * passes the parsed rows to a TopupReceiveCallback. The constructor stores the query filters and
 * the JSON key names to read. onPreExecute resets the result list, shows a progress dialog and
 * then calls doInBackground, which posts the envelope and parses the reply in the Volley listener.
 * The reply's MRRESP object carries STCODE and STMSG. When STCODE is "0", STMSG is read either as
 * an array of rows or as a single row object, and each row becomes one TopupReceiveListGeSe
 * holding a one-element child list.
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

public class AsynctaskTopupReceiveList {

    /**
     * Built in doInBackground before the request is queued, and returned as the request body by
     * getBody.
     */
    private static String envelope;
    private static String resString = "";
    private int status_code;
    private int pay_mode;
    /**
     * These are static, yet the constructor assigns them through this, so every instance shares
     * them. The values from the most recently constructed instance are the ones sent.
     */
    private static String fromdate, todate;
    private static String methodName;
    /**
     * These hold JSON key names supplied by the caller, so the same parser can read rows whose
     * fields have different names.
     */
    private static String statusTag, odateTag, oamountTag, paymethodTag, tdateTag, tamountTag, tbyTag;
    private static String id, stcode;
    /**
     * walletNameTag is fixed to "WTN", unlike the other tags, which are passed in.
     */
    private static String odateFetch, oamountFetch, paymethodFetch, tdateFetch, tamountFetch, tbyFetch, walletNameTag = "WTN", walletNameFetch;
    /**
     * Set from TOTALAMT only when STCODE is "0" and STMSG is an array or object. Otherwise it
     * keeps the value from an earlier reply.
     */
    public static String totaloutstanding;
    BasePage basePage;
    JSONObject jsonObject;
    JSONObject object;
    Object objectType;
    TRl_ChildGeSe tRl_childGeSe;
    ArrayList<TRl_ChildGeSe> childArray;
    TopupReceiveListGeSe trlDefaultGeSe;
    /**
     * Replaced with a new list in onPreExecute and handed to the callback. Because it is public
     * static, other code sees the latest result.
     */
    public static ArrayList<TopupReceiveListGeSe> listArray;
    private Context context;
    TopupReceiveCallback call;

    /**
     * Only stores the filters and tags. Nothing is sent until onPreExecute is called.
     */
    public AsynctaskTopupReceiveList(Context context, TopupReceiveCallback call, String fromdate, String todate,
                                     int status_code, String odateTag, String oamountTag, String paymethodTag, String tdateTag,
                                     String tamountTag, String tbyTag, String statusTag, int pay_mode) {
        this.context = context;
        this.fromdate = fromdate;
        this.todate = todate;
        this.odateTag = odateTag;
        this.oamountTag = oamountTag;
        this.paymethodTag = paymethodTag;
        this.tdateTag = tdateTag;
        this.tamountTag = tamountTag;
        this.statusTag = statusTag;
        this.tbyTag = tbyTag;
        this.call = call;
        this.status_code = status_code;
        this.pay_mode = pay_mode;
    }

    /**
     * Callers start here rather than at doInBackground, because basePage and listArray are created
     * here and doInBackground uses both. The method argument is passed along with the request to
     * build the envelope.
     */
    public void onPreExecute(String method) {
        this.methodName = method;
        basePage = new BasePage();
        listArray = new ArrayList<TopupReceiveListGeSe>();
        listArray.clear();
        basePage.showProgressDialog(context);
        doInBackground();
    }

    protected void doInBackground() {
        // The request text is built from the two dates, status_code and pay_mode.
        String request = sRequestClass.gettreceiveList(fromdate, todate,status_code,pay_mode);
        envelope = basePage.soapRequestdata(request, methodName);
        try {
            // Every call posts to service.asmx under the configured base URL.
            String urlString = CommonSettingGeSe.getURL() + "service.asmx";
            StringRequest stringRequest = new StringRequest(Request.Method.POST, urlString,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {

                            Log.d("441", response);
                            // Once a reply arrives, any other queued request carrying the same tag
                            // is cancelled. That tag is set when this request is queued.
                            AppController.getInstance().getRequestQueue().cancelAll("TRecv_Req");

                            resString = response;

                            // An empty or null response closes the progress dialog and shows an
                            // error message without calling the callback.
                            if (resString != null && !resString.isEmpty()) {
                                try {
                                    // Takes the text from the first '{' through the last '}',
                                    // which drops any wrapper around the JSON. For example,
                                    // "<r>{"MRRESP":{...}}</r>" yields {"MRRESP":{...}}. If the
                                    // reply has no '{', indexOf returns -1 and substring throws,
                                    // which lands in the generic catch and shows the error toast.
                                    jsonObject = new JSONObject(resString.substring(
                                            resString.indexOf("{"),
                                            resString.lastIndexOf("}") + 1));
                                    Log.d("jsonObject  group2", "" + jsonObject);
                                    object = jsonObject.getJSONObject("MRRESP");
                                    stcode = object.getString("STCODE");
                                    ResponseString.setStcode(stcode);
                                    // The type of STMSG chooses the branch. An array means several
                                    // rows, an object means a single row, and anything else is
                                    // treated as a message.
                                    objectType = object.get("STMSG");

                                    if (objectType instanceof JSONArray) {
                                        // With a non-zero STCODE, the array is not parsed as rows.
                                        // Its text is stored as the message instead.
                                        if (stcode.equals("0")) {

                                            totaloutstanding = object.getString("TOTALAMT");
                                            JSONArray jsonArrayChild = object.getJSONArray("STMSG");

                                            for (int i = 0; i < jsonArrayChild.length(); i++) {

                                                JSONObject jObject = jsonArrayChild.getJSONObject(i);
                                                // A fresh child list is made for each row, so each
                                                // parent entry owns exactly one child.
                                                childArray = new ArrayList<TRl_ChildGeSe>();

                                                // getString throws JSONException when a key is
                                                // missing. Parsing then stops, the callback is not
                                                // run, and rows already added stay in listArray.
                                                odateFetch = jObject.getString(odateTag);
                                                oamountFetch = jObject.getString(oamountTag);
                                                paymethodFetch = jObject.getString(paymethodTag);
                                                tdateFetch = jObject.getString(tdateTag);
                                                tamountFetch = jObject.getString(tamountTag);
                                                tbyFetch = jObject.getString(tbyTag);
                                                walletNameFetch = jObject.getString(walletNameTag);
                                                trlDefaultGeSe = new TopupReceiveListGeSe();
                                                tRl_childGeSe = new TRl_ChildGeSe();

                                                tRl_childGeSe.setOrderDate(odateFetch);
                                                tRl_childGeSe.setOrderAmount(oamountFetch);
                                                tRl_childGeSe.setPmode(paymethodFetch);
                                                tRl_childGeSe.setTopupDate(tdateFetch);
                                                tRl_childGeSe.setTopupAmount(tamountFetch);
                                                tRl_childGeSe.setTopupBy(tbyFetch);
                                                tRl_childGeSe.setWalletName(walletNameFetch);
                                                tRl_childGeSe.setStatus(jObject.getString("STATUS"));
                                                tRl_childGeSe.setRemarks(jObject.getString("REMARKS"));
                                                // PAYER is optional. When it is absent, the payer
                                                // name on the child is left unset.
                                                if (jObject.has("PAYER"))
                                                    tRl_childGeSe.setPayernm(jObject.getString("PAYER"));

                                                childArray.add(tRl_childGeSe);
                                                trlDefaultGeSe.setOrderAmount(oamountFetch);
                                                trlDefaultGeSe.setOrderDate(odateFetch);
                                                trlDefaultGeSe.setMode(paymethodFetch);
                                                trlDefaultGeSe.setRemarks(jObject.getString("REMARKS"));
                                                trlDefaultGeSe.setTopupAmount(tamountFetch);
                                                trlDefaultGeSe.setItems(childArray);

                                                listArray.add(trlDefaultGeSe);
                                            }
                                        } else {
                                            // getString on an array value returns the array's JSON
                                            // text, so the message holds raw JSON here.
                                            ResponseString.setStmsg(object.getString("STMSG"));
                                        }
                                    } else if (objectType instanceof JSONObject) {
                                        if (stcode.equals("0")) {
                                            JSONObject jsonObjectChild = object.getJSONObject("STMSG");
                                            totaloutstanding = object.getString("TOTALAMT");
                                            childArray = new ArrayList<TRl_ChildGeSe>();

                                            odateFetch = jsonObjectChild.getString(odateTag);
                                            oamountFetch = jsonObjectChild.getString(oamountTag);
                                            paymethodFetch = jsonObjectChild.getString(paymethodTag);
                                            tdateFetch = jsonObjectChild.getString(tdateTag);
                                            tamountFetch = jsonObjectChild.getString(tamountTag);
                                            tbyFetch = jsonObjectChild.getString(tbyTag);
                                            walletNameFetch = jsonObjectChild.getString(walletNameTag);
                                            trlDefaultGeSe = new TopupReceiveListGeSe();
                                            tRl_childGeSe = new TRl_ChildGeSe();

                                            tRl_childGeSe.setOrderDate(odateFetch);
                                            tRl_childGeSe.setOrderAmount(oamountFetch);
                                            tRl_childGeSe.setPmode(paymethodFetch);
                                            tRl_childGeSe.setTopupDate(tdateFetch);
                                            tRl_childGeSe.setTopupAmount(tamountFetch);
                                            tRl_childGeSe.setTopupBy(tbyFetch);
                                            tRl_childGeSe.setWalletName(walletNameFetch);
                                            tRl_childGeSe.setStatus(jsonObjectChild.getString("STATUS"));
                                            tRl_childGeSe.setRemarks(jsonObjectChild.getString("REMARKS"));
                                            if (jsonObjectChild.has("PAYER"))
                                                tRl_childGeSe.setPayernm(jsonObjectChild.getString("PAYER"));

                                            childArray.add(tRl_childGeSe);
                                            trlDefaultGeSe.setOrderAmount(oamountFetch);
                                            trlDefaultGeSe.setMode(paymethodFetch);
                                            trlDefaultGeSe.setRemarks(jsonObjectChild.getString("REMARKS"));
                                            trlDefaultGeSe.setTopupAmount(tamountFetch);
                                            trlDefaultGeSe.setOrderDate(odateFetch);
                                            trlDefaultGeSe.setItems(childArray);
                                            listArray.add(trlDefaultGeSe);

                                        } else {
                                            ResponseString.setStmsg(object.getString("STMSG"));
                                        }

                                    } else {
                                        // STMSG is stored as the message whatever the STCODE is.
                                        // listArray stays empty, yet the callback below still
                                        // runs.
                                        ResponseString.setStmsg(object.getString("STMSG"));
                                    }

                                    basePage.closeProgressDialog();
                                    // Runs after every successful parse, even when the list is
                                    // empty or STCODE is non-zero. The callback should check
                                    // ResponseString for the status code and message.
                                    call.run(listArray);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Crashlytics.logException(e);
                                    basePage.closeProgressDialog();
                                    basePage.toastValidationMessage(context, "441" + "  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                                } catch (Exception e) {
                                    Crashlytics.logException(e);
                                    e.printStackTrace();
                                    basePage.closeProgressDialog();
                                    basePage.toastValidationMessage(context, "441" + "  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                                }
                            } else {
                                basePage.closeProgressDialog();
                                basePage.toastValidationMessage(context, "441" + "  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("441", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    basePage.closeProgressDialog();
                    String errorMsg = basePage.ErrorChecking(context, "441", error);
                    basePage.toastValidationMessage(context, errorMsg, R.drawable.error);
                }
            }) {

                @Override
                public byte[] getBody() throws AuthFailureError {
                    // The envelope is encoded with the platform default charset.
                    return envelope.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    // The body is sent with a SOAP 1.2 content type rather than Volley's default
                    // form encoding.
                    return "application/soap+xml";
                }
            };
            // The socket timeout comes from Constants.connectTimeout. The retry count and backoff
            // multiplier are Volley's defaults.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The "TRecv_Req" tag set here is what the cancelAll in onResponse matches.
            AppController.getInstance().addToRequestQueue(stringRequest, "TRecv_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
