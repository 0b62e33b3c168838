/*
 * Runs one of many SOAP service calls selected by method name, with one shared success path that
 * reports only the status code. Each constructor fills a different group of static fields.
 * onPreExecute then stores the method name, creates the BasePage helper, shows a progress dialog
 * and calls doInBackground. There, a switch on the method name picks the sRequestClass builder and
 * the fields it reads, and the result is wrapped as a SOAP envelope and posted through the Volley
 * queue. On a parsed reply, STCODE and STMSG go to ResponseString and to static fields, and the
 * callback receives STCODE.
 */
package com.norvalia.AsyncLib;

import android.content.Context;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.InterfaceLib.callback;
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

import org.json.JSONObject;

public class AsyncTaskCommon {

    callback call;
    BasePage ba;
    public static String resString;
    /**
     * All request inputs are static, so any field a constructor does not set keeps the value an
     * earlier instance left; e.g. building with (data, data1) and then running EditMyProfile sends
     * whatever fname, firm and the rest were last stored.
     */
    public static String mobileno, smspwd, firm, fname, lname, mobile, email, groupId, patternId, emailId;

    public static String schemeId, city_name,
            mname, mtype, totalconnection, languangeId, data, data1,
            Address, city, stateid, pincode, offerId, service_id, box_id, contype, dob;


    public static String methodName, resStr, envelope, stcode, stmsg;
    private Context context;

    /**
     * Used by methods that read only data and data1, such as ComplaintRegister, ChangeMobileNo,
     * the ticket calls and the EKO inquiry and refund.
     */
    public AsyncTaskCommon(Context context, callback call, String data, String data1) {
        this.context = context;
        this.data = data;
        this.data1 = data1;
        this.call = call;
    }

    /**
     * Sets mobileno, smspwd and emailId; no case in doInBackground reads these three fields.
     */
    public AsyncTaskCommon(Context context, callback call, String mobileno, String smspwd, String emailId) {
        this.context = context;
        this.mobileno = mobileno;
        this.smspwd = smspwd;
        this.emailId = emailId;
        this.call = call;
    }

    /**
     * Sets firm, fname, lname and emailId; a case such as TopupRequestAction also reads mobile and
     * email, which keep their previously stored values.
     */
    public AsyncTaskCommon(Context context, callback call, String firm, String fname, String lname, String emailId) {
        this.context = context;
        this.firm = firm;
        this.fname = fname;
        this.lname = lname;
        this.emailId = emailId;
        this.call = call;
    }


    /**
     * Fills the fields read by MemberVoucherEntry, EditMyProfile, OfflineBillPay and
     * ECOM_ProductBuy; fname comes before firm here, matching the order the builders receive them.
     */
    public AsyncTaskCommon(Context context, callback call, String fname, String firm, String lname, String mobile, String email, String groupId, String patternId, String schemeId, String city_name) {

        this.context = context;
        this.call = call;
        this.fname = fname;

        this.firm = firm;
        this.lname = lname;
        this.mobile = mobile;
        this.email = email;
        this.groupId = groupId;
        this.patternId = patternId;
        this.schemeId = schemeId;
        this.city_name = city_name;
    }

    /**
     * Fills the sixteen fields read by MemberRegistration; TopupRequest and DA_TransactionRequest
     * read subsets of them, and DA_TransactionRequest also reads mobile and email.
     */
    public AsyncTaskCommon(Context context, callback call, String fname, String firm, String mname, String lname,
                           String mobile, String email, String service_id, String box_id, String contype, String languangeId,
                           String totalconnection, String stateid, String pincode, String offerId, String city, String dob) {

        this.context = context;
        this.call = call;
        this.fname = fname;
        this.firm = firm;
        this.mname = mname;
        this.lname = lname;
        this.mobile = mobile;
        this.email = email;
        this.service_id = service_id;
        this.box_id = box_id;
        this.contype = contype;
        this.languangeId = languangeId;
        this.totalconnection = totalconnection;
        this.stateid = stateid;
        this.pincode = pincode;
        this.offerId = offerId;
        this.city = city;
        this.dob = dob;
    }


    /**
     * The mname parameter sets methodName only; the static mname field keeps the value the
     * registration constructor stored.
     */
    public void onPreExecute(String mname) {
        this.methodName = mname;
        this.ba = new BasePage();
        ba.showProgressDialog(context);
        doInBackground();
    }


    protected void doInBackground() {
        // A name with no case leaves resStr as the previous call stored it, because the field is
        // static and there is no default branch.
        switch (methodName) {
            case "MemberVoucherEntry":
                resStr = sRequestClass.getVoucherEntry(fname, firm, lname, mobile, email, groupId);
                break;
            case "ComplaintRegister":
                resStr = sRequestClass.getComplaint(data, data1);
                break;
            case "MemberRegistration":
                resStr = sRequestClass.getRegisterRequest(fname, firm, mname, lname, mobile, email, service_id, box_id,
                        contype, languangeId, totalconnection, stateid, pincode, offerId, city, dob);
                break;
            case "TopupRequest":
                resStr = sRequestClass.getTopupRequest(service_id, box_id, contype, offerId, languangeId,
                        totalconnection, fname, lname, firm, pincode, city);
                break;
            case "TopupRequestAction":
                resStr = sRequestClass.getTopupRequestAction(fname, firm, lname, mobile, email);
                break;
            case "DA_TransactionRequest":
                resStr = sRequestClass.getDTHActivation(service_id, box_id, contype, offerId, languangeId,
                        totalconnection, fname, lname, firm, pincode, city, stateid, mobile, email);
                break;
            case "ChangePassword":
                // The mobile number comes from the session values in ResponseString, not from this
                // instance's fields.
                resStr = sRequestClass.getPasswordRequest(ResponseString.getMobno(), data, data1);
                break;

            case "ChangeMobileNo":
                resStr = sRequestClass.getChangeMob(data, data1);
                break;
            case "EditMyProfile":
                resStr = sRequestClass.getEditProfile(fname, firm, lname, mobile, email, groupId, patternId, schemeId, city_name);
                break;
            case "PGTransactionFail":
                resStr = sRequestClass.getTrnCancel(data, data1);
                break;
            // The HRTC and TY ticket calls share builders and differ only in the request code
            // passed, e.g. HCBK versus TYCBK for status and confirm.
            case "HRTC_TicketStatus":
                resStr = sRequestClass.getticketDetail("HCBK", data);
                break;
            case "TY_TicketStatus":

                resStr = sRequestClass.getticketDetail("TYCBK", data);

                break;
            case "OfflineBillPay":
                resStr = sRequestClass.offlinebillpay(fname, firm, lname, mobile, email, groupId, patternId);
                break;
            case "ClickToCallRequest":
                // Both click-to-call requests reuse getBalance with their own code and need no
                // instance fields.
                resStr = sRequestClass.getBalance("CTCR");
                break;
            case "GetClickToCallCounter":
                resStr = sRequestClass.getBalance("GCTCC");
                break;
            case "UB_BillPayment":
                resStr = sRequestClass.getUtilityBillPay("UBBP", fname, firm, lname, mobile, email);
                break;
            case "ECOM_ProductBuy":
                resStr = sRequestClass.getProductDetail(fname, firm, lname, mobile, email, groupId, patternId, schemeId);
                break;
            case "ChangeSMSPin":
                resStr = sRequestClass.ChangesimRequest(data, data1);
                break;

            case "EKO_TransactionInquiry":

                resStr = sRequestClass.getInquiry("ETINQ", data);
                break;
            case "EKO_TransactionRefund":
                resStr = sRequestClass.getRefund("ETREF", data, data1);
                break;
            case "HRTC_ConfirmBook":
                resStr = sRequestClass.getTrnConfirm("HCBK", data);
                break;
            case "HRTC_TicketCancel":
                resStr = sRequestClass.getConfirmCancel("HTCL", data, data1);
                break;
            case "TY_TicketCancel":

                resStr = sRequestClass.getConfirmCancel("TYTCL", data, data1);

                break;
            case "HRTC_SeatBlockTimeOut":
                resStr = sRequestClass.getTrnCancel2(data, data1);
                break;
            case "TY_ConfirmBook":

                resStr = sRequestClass.getTrnConfirm("TYCBK", data);
                break;
            case "EKO_RecipientHVTEnroll":

                resStr = sRequestClass.getRecipientHVTEnroll("ERHVTE", data, data1);
                break;
            case "DeleteVoucherEntry":
                resStr = sRequestClass.deleteVoucherEntry(data);
                break;

        }
        envelope = ba.soapRequestdata(resStr, methodName);
        // getBody reads this captured copy rather than the static envelope, which a later call can
        // overwrite before Volley sends the request.
        final String reqEnvelope = envelope;
        try {
            String serviceUrl = CommonSettingGeSe.getURL() + "service.asmx";
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    serviceUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.d("821", response);
                    // Once a reply arrives, other queued requests tagged TaskCmn_Req are
                    // cancelled.
                    AppController.getInstance().getRequestQueue().cancelAll("TaskCmn_Req");
                    resString = response;
                    // An empty or null reply gets no callback and no toast.
                    if (resString != null && !resString.isEmpty()) {
                        try {

                            // Keeps the JSON between the first '{' and the last '}' of the SOAP
                            // reply; e.g. '<r>{"MRRESP":{...}}</r>' becomes '{"MRRESP":{...}}'.
                            JSONObject jsonObject = new JSONObject(resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1));
                            Log.d("jsonObject asynctask2", "" + jsonObject);
                            JSONObject object = jsonObject.getJSONObject("MRRESP");
                            stcode = object.getString("STCODE");
                            stmsg = object.getString("STMSG");
                            ResponseString.setStmsg(stmsg);
                            ResponseString.setStcode(stcode);
                            // The dialog closes before the callback runs. The callback receives
                            // only STCODE, e.g. "0", and the message is available through
                            // ResponseString.
                            ba.closeProgressDialog();
                            call.run(stcode);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            ba.closeProgressDialog();
                            ba.toastValidationMessage(context, "821  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                        }

                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("821", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    ba.closeProgressDialog();
                    // ErrorChecking turns the Volley error into the toast text, with 821 as this
                    // request's code.
                    String msg = ba.ErrorChecking(context, "821", error);
                    ba.toastValidationMessage(context, msg, R.drawable.error);
                }
            }) {

                @Override
                public byte[] getBody() throws AuthFailureError {
                    return reqEnvelope.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }
            };
            strReq.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq, "TaskCmn_Req");
        } catch (Exception e) {
            // Failures while building or queueing the request are only logged; the dialog is not
            // touched and the callback is not called.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

}
