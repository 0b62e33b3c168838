/*
 * Fetches the offers matching a service_id, box type and connection type from service.asmx with a
 * Volley POST, and passes them to DTHofferCallback. onPreExecute replaces the static
 * activationArray, shows the progress dialog and calls doInBackground, which builds the SOAP
 * envelope and queues the request under the tag "DTHOffer_Req". The response listener parses the
 * JSON inside the reply and records STCODE. On "0" it adds a "Select" row followed by the rows
 * from STMSG, which may be an array or a single object; otherwise it stores STMSG as the message.
 * After any successful parse the callback receives the list.
 */
package com.norvalia.AsyncLib;

import android.content.Context;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.DTHOffer;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.InterfaceLib.DTHofferCallback;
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

public class AsyncDTHOfferList {
    /**
     * Static and replaced by every onPreExecute, so all instances share the most recently started
     * list; this is also the list passed to the callback.
     */
    public static ArrayList<DTHOffer> activationArray;
    String envelope, methodName;

    Context context;
    DTHofferCallback call;
    BasePage ba;
    String stcode, resString = "";
    String boxType, con_type;
    String resStr;
    JSONObject jsonObject;
    Object objectType;
    JSONObject object;
    DTHOffer activationDetail;
    String service_id;


    // Class Contructor to get offer list from server
    public AsyncDTHOfferList(Context context, DTHofferCallback call, String service_id, String boxType, String con_type) {
        this.context = context;
        this.call = call;
        this.service_id = service_id;
        this.boxType = boxType;
        this.con_type = con_type;
    }

    /**
     * Must be called to start the request; it sets methodName and ba before doInBackground uses
     * them.
     */
    public void onPreExecute(String methodName) {
        this.methodName = methodName;
        ba = new BasePage();
        activationArray = new ArrayList<DTHOffer>();
        BasePage.showProgressDialog(context);
        doInBackground();
    }

    @SuppressWarnings("unused")
    protected void doInBackground() {

        // The payload carries all three filters; soapRequestdata wraps it with methodName into the
        // envelope that getBody posts.
        resStr = sRequestClass.getDTHOffer(service_id, boxType, con_type);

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
            StringRequest postReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("601", response);
                    // Cancels any request still queued under this tag, so only one response of
                    // this kind is delivered.
                    AppController.getInstance().getRequestQueue().cancelAll("DTHOffer_Req");
                    resString = response;
                    // An empty reply closes the progress dialog and shows the error message; it
                    // never calls back.
                    if (resString == null || resString.isEmpty()) {
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context, "601  " +
                                context.getResources().getString(R.string.error_occured), R.drawable.error);
                    } else {
                        try {
                            // Extracts the text from the first "{" to the last "}"; a reply with
                            // no braces makes substring throw, and the catch below handles it.
                            jsonObject = new JSONObject(resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1));
                            Log.d("jsonObject  group2", "" + jsonObject);

                            object = jsonObject.getJSONObject("MRRESP");
                            String statusCode = object.getString("STCODE");
                            ResponseString.setStcode(statusCode);
                            // Any non-"0" code leaves the list empty, with no "Select" row, and
                            // the callback receives that empty list.
                            if (statusCode.equals("0")) {
                                objectType = object.get("STMSG");
                                // Dummy row for select
                                activationDetail = new DTHOffer();
                                // The placeholder has empty id, amount and discount fields, so
                                // index 0 is the prompt and real offers start at index 1.
                                activationDetail.setOfferId("");
                                activationDetail.setOfferName("Select");
                                activationDetail.setOfferAmount("");
                                activationDetail.setOfferDisc("");
                                activationArray.add(activationDetail);
                                // STMSG is an array for several offers and a single object for
                                // one.
                                if (objectType instanceof JSONArray) {
                                    JSONArray arrayfile = object.getJSONArray("STMSG");

                                    for (int i = 0; i < arrayfile.length(); i++) {
                                        JSONObject json = arrayfile.getJSONObject(i);

                                        activationDetail = new DTHOffer();
                                        // A missing OID, ONM, AMT or RTD key throws, which stops
                                        // the parse partway; the list is left partly filled and
                                        // the callback is not called.
                                        activationDetail.setOfferId(json.getString("OID"));
                                        activationDetail.setOfferName(json.getString("ONM"));
                                        activationDetail.setOfferAmount(json.getString("AMT"));
                                        activationDetail.setOfferDisc(json.getString("RTD"));
                                        activationArray.add(activationDetail);
                                    }
                                } else {
                                    JSONObject json = object.getJSONObject("STMSG");
                                    activationDetail = new DTHOffer();
                                    activationDetail.setOfferId(json.getString("OID"));
                                    activationDetail.setOfferName(json.getString("ONM"));
                                    activationDetail.setOfferAmount(json.getString("AMT"));
                                    activationDetail.setOfferDisc(json.getString("RTD"));
                                    activationArray.add(activationDetail);
                                }
                            } else {
                                // The server's error text is kept in ResponseString alongside
                                // STCODE.
                                ResponseString.setStmsg(object.getString("STMSG"));
                            }

                            // return response on interface
                            call.run(activationArray);

                             // The dialog closes after the callback returns. If the callback
                             // throws, the catch below also closes the dialog and shows the error
                             // toast.
                             BasePage.closeProgressDialog();
                        } catch (Exception e) {
                            // Any failure during parsing or in the callback logs to Crashlytics,
                            // closes the dialog and shows the toast prefixed "601".
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            BasePage.closeProgressDialog();
                            BasePage.toastValidationMessage(context, "601  " +
                                    context.getResources().getString(R.string.error_occured), R.drawable.error);
                         }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse( VolleyError error ) {
                    // Network and HTTP failures land here. ErrorChecking builds the message shown,
                    // and the callback is not called.
                    VolleyLog.d("601", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    BasePage.closeProgressDialog();
                    String msg = ba.ErrorChecking(context, "601", error);
                    BasePage.toastValidationMessage(context, msg, R.drawable.error);
                 }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    // The envelope is encoded with the platform default charset.
                    return envelope.getBytes(); // Its post body.
                }

                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }
            };

            // Adding request to request queue
            postReq.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
             // The retry policy set just above uses Constants.connectTimeout with one retry and
             // the default backoff. The tag is the one cancelled in onResponse.
             AppController.getInstance().addToRequestQueue(postReq, "DTHOffer_Req");
        } catch (Exception ex) {
            // Failures while building or queueing the request are only logged; no callback is
            // made.
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
     }

}
