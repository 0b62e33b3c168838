/*
 * Sends an add-recipient or delete-recipient request for the current sender to the service
 * endpoint over Volley, and turns the reply into recipient records. A caller builds the object
 * with one of the two constructors, then calls onPreExecute with the method name. That shows a
 * progress dialog and runs doInBackground and webServiceCalling on the calling thread, which build
 * the body and queue the request. The response listener unwraps the MRRESP JSON and stores the
 * status code, message, OTP flag and recipient list in the static holders of ResponseString and
 * RecepientDetailGeSe. It then passes the list to the callback and closes the dialog. The request
 * inputs, method name and body sit in static fields, so all instances share them.
 */
package com.prinefen.MTAsync;

import android.content.Context;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.sRequestClass;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.prinefen.MTBeans.RecepientDetailGeSe;
import com.prinefen.MTBeans.SenderDetailGeSe;
import com.prinefen.MTInterfaces.EKORecptCallback;
import com.prinefen.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyncMTAddRecepient {

    EKORecptCallback call;
    private Context context;

    private static String resString = "";
    /**
     * These are static, so creating a second instance or calling onPreExecute again overwrites the
     * values that an earlier, still-pending request reads.
     */
    private static String resStr = "", envelope = "", methodName = "", bankid = "", rec_name = "", ifsc = "",
                acno = "", recepient_mobno = "", recepient_no="";

    BasePage ba;
    Object objectType;
    JSONObject object,jsonObject;
    private ArrayList<RecepientDetailGeSe> rgdsArray;
    private RecepientDetailGeSe rgds;

    int isHVT;

    /**
     * Used for "EKO_AddRecipient". The bank, account, IFSC, name and mobile values go into the
     * shared static fields, and isHVT later decides whether the OTP flag is set to 1.
     */
    public AsyncMTAddRecepient(Context con, EKORecptCallback call, String bankid,
                               String acno, String ifsc, String rec_name, String recepient_mobno, int isHVT) {

        this.context = con;
        this.call = call;
        AsyncMTAddRecepient.bankid = bankid;
        AsyncMTAddRecepient.acno = acno;
        AsyncMTAddRecepient.ifsc = ifsc;
        AsyncMTAddRecepient.rec_name = rec_name;
        AsyncMTAddRecepient.recepient_mobno = recepient_mobno;
        this.isHVT =isHVT;
    }

    /**
     * Used for "EKO_DeleteRecipient". Only the recipient number is stored, and the add-related
     * static fields keep whatever an earlier instance put there.
     */
    public AsyncMTAddRecepient(Context con, EKORecptCallback call, String recepient) {

        this.context = con;
        this.call = call;
        AsyncMTAddRecepient.recepient_no = recepient;
    }

    /**
     * mName must be one of the two names handled in doInBackground. It also travels with the body
     * into soapRequestdata and chooses which branch the response listener takes.
     */
    public void onPreExecute(String mName) {
        methodName = mName;
        ba = new BasePage();
        BasePage.showProgressDialog(context);
        this.doInBackground();
    }

    protected void doInBackground() {

        // Any other name matches no case, so resStr keeps its previous static value and that body
        // is sent again.
        switch (methodName) {

            case "EKO_AddRecipient":

                resStr = sRequestClass.getAddRec("EAR", SenderDetailGeSe.getSenderMobno(),
                        bankid, acno, ifsc, rec_name, recepient_mobno, this.isHVT);

                break;
            case "EKO_DeleteRecipient":

                resStr = sRequestClass.getDeleteRec("EDR", SenderDetailGeSe.getSenderMobno(),
                        recepient_no);

                break;

        }

        // The request body is built here and read later by getBody when Volley sends the request.
        envelope = ba.soapRequestdata(resStr, methodName);

        try {
            this.webServiceCalling();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void webServiceCalling() throws Exception {

        try {
            String MethodUrl = "service.asmx";
            String WebServiceUrl = CommonSettingGeSe.getURL() + MethodUrl;

            StringRequest sr = new StringRequest(Request.Method.POST, WebServiceUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.d("801", response);
                    // Drops any other queued requests that carry the same tag once a reply has
                    // arrived.
                    AppController.getInstance().getRequestQueue().cancelAll("AddRec_Req");
                    resString = response;
                    // An empty or null body closes the progress dialog and shows the error. The
                    // callback is never run.
                    if (resString != null && !resString.isEmpty()) {

                        try {

                            // Keeps everything from the first "{" to the last "}", so a reply like
                            // "<r>{"MRRESP":{...}}</r>" becomes the JSON object. If the body has
                            // no brace, substring throws and the generic catch shows the error
                            // toast.
                            jsonObject = new JSONObject(resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1));
                            Log.d("jsonObject  group2", "" + jsonObject);
                            object = jsonObject.getJSONObject("MRRESP");

                            String stcode = object.getString("STCODE");
                            ResponseString.setStcode(stcode);
                            // Only "0" counts as success. Any other code skips list handling and
                            // just records STMSG as the message.
                            if (stcode.equalsIgnoreCase("0")) {

                                if (methodName.equalsIgnoreCase("EKO_DeleteRecipient")){
                                    // When ISOTP is 1, the list holds only a stub entry carrying
                                    // the deleted recipient's number, stored as the shared array
                                    // so the delete OTP requests run against it. Otherwise STMSG
                                    // holds the refreshed recipient list.
                                    if (object.getInt("ISOTP") == 1)
                                    {
                                        rgdsArray = new ArrayList<RecepientDetailGeSe>();
                                        RecepientDetailGeSe.setRecOTpRequired(1);
                                        ResponseString.setStmsg("Recipient Delete Successfully");

                                        rgds = new RecepientDetailGeSe();

                                        rgds.setRecepientNo(recepient_no);
                                        rgdsArray.add(rgds);
                                        RecepientDetailGeSe.setRecepientArray(rgdsArray);
                                    }
                                    else {
                                        RecepientDetailGeSe.setRecOTpRequired(0);
                                        ResponseString.setStmsg("Recipient Delete Successfully");
                                        fillArray();
                                    }
                                }
                                else if (methodName.equalsIgnoreCase("EKO_AddRecipient")) {
                                    // Both branches rebuild the list from STMSG. The only
                                    // difference is the OTP-required flag: 1 when isHVT is 1, else
                                    // 0.
                                    if (isHVT == 1) {
                                        RecepientDetailGeSe.setRecOTpRequired(1);
                                        ResponseString.setStmsg("Recipient Add Successfully");
                                        fillArray();
                                    }
                                    else {
                                        RecepientDetailGeSe.setRecOTpRequired(0);
                                        ResponseString.setStmsg("Recipient Add Successfully");
                                        fillArray();
                                    }
                                }
                            } else {
                                // On failure rgdsArray is not rebuilt, so the callback gets
                                // whatever this instance last held, which is null for a new
                                // instance.
                                ResponseString.setStmsg(object.getString("STMSG"));
                            }

                            // Runs for success and for a non-zero code. A JSON or other exception
                            // above skips it and only closes the dialog and shows the error.
                            call.run(rgdsArray);
                            BasePage.closeProgressDialog();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            BasePage.closeProgressDialog();
                            BasePage.toastValidationMessage(context,"801  "
                                    +context.getResources().getString(R.string.error_occured), R.drawable.error);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            BasePage.closeProgressDialog();
                            BasePage.toastValidationMessage(context,"801  "
                                    +context.getResources().getString(R.string.error_occured), R.drawable.error);
                        }
                    } else {
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context, "801  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("801", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    BasePage.closeProgressDialog();
                    BasePage.toastValidationMessage(context,ba.ErrorChecking(context,"801", error), R.drawable.error);
                }
            }
            ) {

                // String.getBytes() encodes with the platform default charset.
                @Override
                public byte[] getBody() throws AuthFailureError {
                    return envelope.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }
            };
            // Sets the per-attempt timeout to Constants.connectTimeout, with Volley's default
            // retry count and backoff multiplier.
            sr.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The tag matches the one cancelled in onResponse.
            AppController.getInstance().addToRequestQueue(sr, "AddRec_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
    /**
     * Replaces rgdsArray with a fresh list built from STMSG, and stores it as the shared recipient
     * array. A missing key or a non-integer OVS or IIS throws JSONException to the caller's catch,
     * so nothing is stored.
     */
    private void fillArray() throws JSONException {

        rgdsArray =new ArrayList<RecepientDetailGeSe>();
        objectType = object.get("STMSG");

        // STMSG may be an array of recipients or a single recipient object. Any other type, such
        // as a plain string, leaves the list empty, and the empty list is still stored.
        if (objectType instanceof JSONArray) {
            JSONArray arr = object.getJSONArray("STMSG");
            for (int i = 0; i < arr.length(); i++){
                JSONObject jsonObj = arr.getJSONObject(i);

                rgds =new RecepientDetailGeSe();
                rgds.setRecepientNo(jsonObj.getString("RNO"));
                rgds.setRecepientId(jsonObj.getString("RID"));
                rgds.setRecepientName(jsonObj.getString("RNM"));
                rgds.setRecepientMob(jsonObj.getString("RMNO"));
                rgds.setRecepientBankID(jsonObj.getString("RBID"));
                rgds.setRecepientBank(jsonObj.getString("RBNM"));
                rgds.setRecepientIFSC(jsonObj.getString("RIFSC"));
                rgds.setRecepientAcNo(jsonObj.getString("RACNO"));
                // OVS and IIS are read as integers, and the other fields are read as strings.
                rgds.setOTPVerifyStatus(jsonObj.getInt("OVS"));
                rgds.setIMPSSchedule(jsonObj.getInt("IIS"));
                rgdsArray.add(rgds);
            }

        } else if (objectType instanceof JSONObject) {

            JSONObject jsonObj = object.getJSONObject("STMSG");

            rgds =new RecepientDetailGeSe();
            rgds.setRecepientNo(jsonObj.getString("RNO"));
            rgds.setRecepientId(jsonObj.getString("RID"));
            rgds.setRecepientName(jsonObj.getString("RNM"));
            rgds.setRecepientMob(jsonObj.getString("RMNO"));
            rgds.setRecepientBankID(jsonObj.getString("RBID"));
            rgds.setRecepientBank(jsonObj.getString("RBNM"));
            rgds.setRecepientIFSC(jsonObj.getString("RIFSC"));
            rgds.setRecepientAcNo(jsonObj.getString("RACNO"));
            rgds.setOTPVerifyStatus(jsonObj.getInt("OVS"));
            rgds.setIMPSSchedule(jsonObj.getInt("IIS"));
            rgdsArray.add(rgds);

        }

        // Always stores the list, even when it is empty.
        RecepientDetailGeSe.setRecepientArray(rgdsArray);
    }
}
