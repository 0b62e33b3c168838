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

/**
 * One task class for many server methods. Each constructor fills only the static fields its
 * methods need; unset fields keep values from earlier instances.
 */
public class AsyncTaskCommon {

    callback call;
    BasePage ba;
    public static String resString;
    public static String mobileno, smspwd, firm, fname, lname, mobile, email, groupId, patternId, emailId;

    public static String schemeId, city_name,
            mname, mtype, totalconnection, languangeId, data, data1,
            Address, city, stateid, pincode, offerId, service_id, box_id, contype, dob;


    public static String methodName, resStr, envelope, stcode, stmsg;
    private Context context;

    /**
     * Used by methods that take data and data1, e.g. ComplaintRegister, ChangePassword and the
     * ticket and EKO calls.
     */
    public AsyncTaskCommon(Context context, callback call, String data, String data1) {
        this.context = context;
        this.data = data;
        this.data1 = data1;
        this.call = call;
    }

    /**
     * Sets only the mobile number, SMS password and email, none of which the switch below reads.
     */
    public AsyncTaskCommon(Context context, callback call, String mobileno, String smspwd, String emailId) {
        this.context = context;
        this.mobileno = mobileno;
        this.smspwd = smspwd;
        this.emailId = emailId;
        this.call = call;
    }

    public AsyncTaskCommon(Context context, callback call, String firm, String fname, String lname, String emailId) {
        this.context = context;
        this.firm = firm;
        this.fname = fname;
        this.lname = lname;
        this.emailId = emailId;
        this.call = call;
    }


    /**
     * Fills the fields used by EditMyProfile; other methods reading these fields get whatever was
     * set last.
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
     * Fills the fields for MemberRegistration, TopupRequest and DA_TransactionRequest. Parameter
     * order differs from the request builders, so check each call before reordering.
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
     * methodName both selects the request body and names the SOAP method.
     */
    public void onPreExecute(String mname) {
        this.methodName = mname;
        this.ba = new BasePage();
        ba.showProgressDialog(context);
        doInBackground();
    }


    protected void doInBackground() {
        // A method name with no case leaves resStr as the value from the previous request, since
        // it is static.
        switch (methodName) {
            case "MemberVoucherEntry":
                String temp = sRequestClass.getVoucherEntry(fname, firm, lname, mobile, email, groupId);
                resStr = temp;
                break;
            case "ComplaintRegister":
                String temp2 = sRequestClass.getComplaint(data, data1);
                resStr = temp2;
                break;
            case "MemberRegistration":
                String temp3 = sRequestClass.getRegisterRequest(fname, firm, mname, lname, mobile, email, service_id, box_id,
                        contype, languangeId, totalconnection, stateid, pincode, offerId, city, dob);
                resStr = temp3;
                break;
            case "TopupRequest":
                String temp4 = sRequestClass.getTopupRequest(service_id, box_id, contype, offerId, languangeId,
                        totalconnection, fname, lname, firm, pincode, city);
                resStr = temp4;
                break;
            case "TopupRequestAction":
                String temp4b = sRequestClass.getTopupRequestAction(fname, firm, lname, mobile, email);
                resStr = temp4b;
                break;
            case "DA_TransactionRequest":
                String temp4a = sRequestClass.getDTHActivation(service_id, box_id, contype, offerId, languangeId,
                        totalconnection, fname, lname, firm, pincode, city, stateid, mobile, email);
                resStr = temp4a;
                break;
            case "ChangePassword":
                String temp5 = sRequestClass.getPasswordRequest(ResponseString.getMobno(), data, data1);
                resStr = temp5;
                break;

            case "ChangeMobileNo":
                String temp7 = sRequestClass.getChangeMob(data, data1);
                resStr = temp7;
                break;
            case "EditMyProfile":
                String temp6 = sRequestClass.getEditProfile(fname, firm, lname, mobile, email, groupId, patternId, schemeId, city_name);
                resStr = temp6;
                break;
            case "PGTransactionFail":
                String temppg = sRequestClass.getTrnCancel(data, data1);
                resStr = temppg;
                break;
            case "HRTC_TicketStatus":
                // Ticket status reuses the confirm-book codes "HCBK" and "TYCBK" with
                // getticketDetail.
                String temphrtctktstts = sRequestClass.getticketDetail("HCBK", data);
                resStr = temphrtctktstts;
                break;
            case "TY_TicketStatus":

                String temptytcktstts = sRequestClass.getticketDetail("TYCBK", data);
                resStr = temptytcktstts;

                break;
            case "OfflineBillPay":
                String tempOffline = sRequestClass.offlinebillpay(fname, firm, lname, mobile, email, groupId, patternId);
                resStr = tempOffline;
                break;
            case "ClickToCallRequest":
                // The two click-to-call methods use getBalance with their own request type.
                String tempCtc = sRequestClass.getBalance("CTCR");
                resStr = tempCtc;
                break;
            case "GetClickToCallCounter":
                String tempCtsCntr = sRequestClass.getBalance("GCTCC");
                resStr = tempCtsCntr;
                break;
            case "UB_BillPayment":
                String tempUtiBill = sRequestClass.getUtilityBillPay("UBBP", fname, firm, lname, mobile, email);
                resStr = tempUtiBill;
                break;
            case "ECOM_ProductBuy":
                String tempEcom = sRequestClass.getProductDetail(fname, firm, lname, mobile, email, groupId, patternId, schemeId);
                resStr = tempEcom;
                break;
            case "ChangeSMSPin":
                String tempsmspin = sRequestClass.ChangesimRequest(data, data1);
                resStr = tempsmspin;
                break;

            case "EKO_TransactionInquiry":

                String tempekinq = sRequestClass.getInquiry("ETINQ", data);
                resStr = tempekinq;
                break;
            case "EKO_TransactionRefund":
                String tempekrfnd = sRequestClass.getRefund("ETREF", data, data1);
                resStr = tempekrfnd;
                break;
            case "HRTC_ConfirmBook":
                String temphrtccbk = sRequestClass.getTrnConfirm("HCBK", data);
                resStr = temphrtccbk;
                break;
            case "HRTC_TicketCancel":
                String temphrtccan = sRequestClass.getConfirmCancel("HTCL", data, data1);
                resStr = temphrtccan;
                break;
            case "TY_TicketCancel":

                String temptytktcan = sRequestClass.getConfirmCancel("TYTCL", data, data1);
                resStr = temptytktcan;

                break;
            case "HRTC_SeatBlockTimeOut":
                String temphrtcstmout = sRequestClass.getTrnCancel2(data, data1);
                resStr = temphrtcstmout;
                break;
            case "TY_ConfirmBook":

                String temptycbk = sRequestClass.getTrnConfirm("TYCBK", data);
                resStr = temptycbk;
                break;
            case "EKO_RecipientHVTEnroll":

                String tempekrhe = sRequestClass.getRecipientHVTEnroll("ERHVTE", data, data1);
                resStr = tempekrhe;
                break;
            case "DeleteVoucherEntry":
                String temp11 = sRequestClass.deleteVoucherEntry(data);
                resStr = temp11;
                break;

        }
        // The envelope is built after the switch, so resStr must be set first.
        envelope = ba.soapRequestdata(resStr, methodName);
        final String reqEnvelope = envelope;
        try {
            String serviceUrl = CommonSettingGeSe.getURL() + "service.asmx";
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    serviceUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.d("821", response);
                    // Cancels other queued requests under the shared tag; every instance of this
                    // class uses the same tag.
                    AppController.getInstance().getRequestQueue().cancelAll("TaskCmn_Req");
                    resString = response;
                    if (resString != null && !resString.isEmpty()) {
                        try {

                            JSONObject jsonObject = new JSONObject(resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1));
                            Log.d("jsonObject asynctask2", "" + jsonObject);
                            JSONObject object = jsonObject.getJSONObject("MRRESP");
                            stcode = object.getString("STCODE");
                            stmsg = object.getString("STMSG");
                            ResponseString.setStmsg(stmsg);
                            ResponseString.setStcode(stcode);
                            // The dialog closes before the callback, so the callback can open its
                            // own UI.
                            ba.closeProgressDialog();
                            // Callers receive only STCODE; STMSG is available through
                            // ResponseString.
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
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

}
