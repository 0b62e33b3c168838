/*
 * Fetches three activation option lists (box types, connection types and languages) for one
 * service_id from the server's service.asmx endpoint with a Volley POST, and reports back through
 * DTHConnectionCallback. Calling onPreExecute with a method name resets the three static lists,
 * shows the progress dialog and runs doInBackground, which builds the SOAP envelope and queues the
 * request. The response listener parses the JSON found inside the reply and records STCODE in
 * ResponseString. On "0" it fills each list with a "Select" row followed by the server rows. The
 * callback receives only lglArray; the other two lists are reachable only through their static
 * fields.
 */
package com.norvalia.AsyncLib;

import android.content.Context;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.ActivationDetails;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.InterfaceLib.DTHConnectionCallback;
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

public class AsyncDTHActivationConnection {
    /**
     * Static, so these lists are shared by every instance; each onPreExecute replaces all three,
     * so starting a new request discards the previous results.
     */
    public static ArrayList<ActivationDetails> bglArray, ctlArray, lglArray;
    /**
     * envelope is set in doInBackground and read by getBody when Volley sends the request;
     * methodName is set in onPreExecute before the envelope is built.
     */
    String envelope, methodName;

    Context context;
    DTHConnectionCallback call;
    BasePage ba;
    String stcode, resString = "";
    String resStr;
    JSONObject jsonObject;
    Object objectBTL, objectCTL, objectLGL;
    JSONObject object;
    ActivationDetails activationDetail;
    String service_id;


    // Class Contructor to get DTH activation details from server
    public AsyncDTHActivationConnection(Context context, DTHConnectionCallback call, String service_id) {
        this.context = context;
        this.call = call;
        this.service_id = service_id;
    }

    /**
     * Entry point that starts the request. It must set methodName and ba before calling
     * doInBackground, which uses both. Despite the name, it runs synchronously on the caller's
     * thread; only the network exchange is handed to Volley's queue.
     */
    public void onPreExecute(String methodName) {
        this.methodName = methodName;
        ba = new BasePage();
        // The lists are recreated before the request is queued, so the response listener appends
        // into fresh, empty lists.
        bglArray = new ArrayList<ActivationDetails>();
        ctlArray = new ArrayList<ActivationDetails>();
        lglArray = new ArrayList<ActivationDetails>();
        // The dialog is closed again in the response and error listeners.
        BasePage.showProgressDialog(context);
        doInBackground();
    }

    @SuppressWarnings("unused")
    protected void doInBackground() {
        // Builds the request payload from service_id; soapRequestdata then wraps it with
        // methodName into the envelope that getBody sends.
        resStr = sRequestClass.getActivationDetail(service_id);

        envelope = ba.soapRequestdata(resStr, methodName);

        // Exceptions thrown here are only printed; no message is shown.
        try {
            webServiceCalling();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void webServiceCalling() throws Exception {
        try {
            String url = CommonSettingGeSe.getURL() + "service.asmx";
            StringRequest postReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("401", response);
                    // Cancels any request still queued under the same tag, so a duplicate request
                    // with this tag does not deliver a second result.
                    AppController.getInstance().getRequestQueue().cancelAll("DTHActivation_Req");
                    resString = response;
                    // An empty or null body closes the progress dialog and shows the error
                    // message without calling back.
                    if (resString == null || resString.isEmpty()) {
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context, "401  " +
                                context.getResources().getString(R.string.error_occured), R.drawable.error);
                    } else {
                        try {
                            // Keeps the text from the first "{" to the last "}" inclusive, so JSON
                            // wrapped in SOAP XML can be parsed; for "<r>{"MRRESP":{...}}</r>"
                            // only the braces part remains. With no "{", indexOf gives -1, the
                            // substring call throws, and the generic catch below handles it.
                            jsonObject = new JSONObject(resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1));
                            Log.d("jsonObject  group2", "" + jsonObject);

                            object = jsonObject.getJSONObject("MRRESP");
                            String statusCode = object.getString("STCODE");
                            // The status code is stored before branching, so it is available from
                            // ResponseString whether or not the call succeeded.
                            ResponseString.setStcode(statusCode);
                            // Any code other than "0" leaves all three lists empty, without even
                            // the "Select" row, and the callback still receives the empty
                            // lglArray.
                            if (statusCode.equals("0")) {
                                JSONObject storeObject = object.getJSONObject("STMSG");
                                // Box type list

                                objectBTL = storeObject.get("BTL");
                                // A placeholder row with an empty id goes first, so index 0 of
                                // each list is the "Select" prompt and server rows start at index
                                // 1.
                                activationDetail = new ActivationDetails();
                                activationDetail.setBoxTypeId("");
                                activationDetail.setBoxTypeName("Select");
                                bglArray.add(activationDetail);
                                // BTL arrives as an array when there are several rows and as a
                                // single object when there is one; both forms add rows. A missing
                                // BTL key makes get throw a JSONException.
                                if (objectBTL instanceof JSONArray) {
                                    JSONArray arrayfile = storeObject.getJSONArray("BTL");
                                    for (int i = 0; i < arrayfile.length(); i++) {
                                        JSONObject json = arrayfile.getJSONObject(i);

                                        activationDetail = new ActivationDetails();
                                        // getString throws if BTID or BTNM is missing, which stops
                                        // the parse partway. The catch then runs, the callback is
                                        // not called, and the lists stay partly filled.
                                        activationDetail.setBoxTypeId(json.getString("BTID"));
                                        activationDetail.setBoxTypeName(json.getString("BTNM"));
                                        bglArray.add(activationDetail);
                                    }
                                } else {
                                    JSONObject json = storeObject.getJSONObject("BTL");
                                    activationDetail = new ActivationDetails();
                                    activationDetail.setBoxTypeId(json.getString("BTID"));
                                    activationDetail.setBoxTypeName(json.getString("BTNM"));
                                    bglArray.add(activationDetail);
                                }

                                //Connection type list
                                objectCTL = storeObject.get("CTL");

                                activationDetail = new ActivationDetails();
                                activationDetail.setConnectionId("");
                                activationDetail.setConnectionName("Select");
                                ctlArray.add(activationDetail);
                                if (objectCTL instanceof JSONArray) {
                                    JSONArray arrayfile = storeObject.getJSONArray("CTL");

                                    for (int i = 0; i < arrayfile.length(); i++) {
                                        JSONObject json = arrayfile.getJSONObject(i);

                                        activationDetail = new ActivationDetails();
                                        activationDetail.setConnectionId(json.getString("CTID"));
                                        activationDetail.setConnectionName(json.getString("CTNM"));
                                        ctlArray.add(activationDetail);
                                    }
                                } else {
                                    JSONObject json = storeObject.getJSONObject("CTL");
                                    activationDetail = new ActivationDetails();
                                    activationDetail.setConnectionId(json.getString("CTID"));
                                    activationDetail.setConnectionName(json.getString("CTNM"));
                                    ctlArray.add(activationDetail);
                                }

                                // Language list
                                objectLGL = storeObject.get("LGL");

                                activationDetail = new ActivationDetails();
                                activationDetail.setLanguangeId("");
                                activationDetail.setLanguangeName("Select");
                                lglArray.add(activationDetail);
                                if (objectLGL instanceof JSONArray) {
                                    JSONArray arrayfile = storeObject.getJSONArray("LGL");

                                    for (int i = 0; i < arrayfile.length(); i++) {
                                        JSONObject json = arrayfile.getJSONObject(i);

                                        activationDetail = new ActivationDetails();
                                        activationDetail.setLanguangeId(json.getString("LID"));
                                        activationDetail.setLanguangeName(json.getString("LNM"));
                                        lglArray.add(activationDetail);
                                    }
                                } else {
                                    JSONObject json = storeObject.getJSONObject("LGL");
                                    activationDetail = new ActivationDetails();
                                    activationDetail.setLanguangeId(json.getString("LID"));
                                    activationDetail.setLanguangeName(json.getString("LNM"));
                                    lglArray.add(activationDetail);
                                }
                            } else {
                                // Called when there is an error in webservice
                                ResponseString.setStmsg(object.getString("STMSG"));
                            }

                            // close progress dialog on completion
                             BasePage.closeProgressDialog();
                            //return response in arraylist on interface.
                            call.run(lglArray);
                        } catch (JSONException e) {
                            // A JSON error logs to Crashlytics, closes the dialog and shows the
                            // error toast prefixed "401"; the callback is not called.
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            BasePage.closeProgressDialog();
                            BasePage.toastValidationMessage(context, "401  " +
                                    context.getResources().getString(R.string.error_occured), R.drawable.error);
                         } catch (Exception e) {
                            // Other runtime failures, such as the substring range error above, are
                            // handled the same way as JSON errors.
                            Crashlytics.logException(e);
                            e.printStackTrace();
                            BasePage.closeProgressDialog();
                            BasePage.toastValidationMessage(context, "401  " +
                                    context.getResources().getString(R.string.error_occured), R.drawable.error);
                         }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse( VolleyError error ) {
                    // Network and HTTP failures land here. ErrorChecking turns the VolleyError
                    // into the text shown, and the callback is not called.
                    VolleyLog.d("401", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    BasePage.closeProgressDialog();
                    String msg = ba.ErrorChecking(context, "401", error);
                    BasePage.toastValidationMessage(context, msg, R.drawable.error);
                 }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    // The body is the envelope encoded with the platform default charset;
                    // doInBackground always sets it before the request is queued.
                    return envelope.getBytes(); // Its post body.
                }

                @Override
                public String getBodyContentType() {
                    // The SOAP 1.2 media type, matching the envelope sent as the body.
                    return "application/soap+xml";
                }
            };

            // Adding request to request queue
            postReq.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The retry policy set just above uses Constants.connectTimeout, one retry (so at most
            // two attempts) and the default backoff multiplier. The tag matches the one cancelled
            // in onResponse.
            AppController.getInstance().addToRequestQueue(postReq, "DTHActivation_Req");
        } catch (Exception ex) {
            // Failures while building or queueing the request are only logged; no message is shown
            // and the callback is not called.
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

}
