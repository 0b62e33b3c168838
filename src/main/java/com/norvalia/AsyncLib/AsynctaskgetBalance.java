/*
 * Sends one of several wallet or recharge operations to a SOAP endpoint and hands the raw reply to
 * a callback. onPreExecute records the method name and can show a progress dialog. It then calls
 * doInBackground, which builds the request string for that name, wraps it with
 * BasePage.soapRequestdata, and lets webServiceCalling post it through the app's Volley queue. The
 * response listener cuts out the JSON object, reads MRRESP, and on STCODE "0" copies the balance,
 * discount and outstanding values into ResponseString. Most request fields are static, so all
 * instances share them.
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

import org.json.JSONException;
import org.json.JSONObject;

public class AsynctaskgetBalance
{
    private Context context;

    /**
     * Sent only by the MemberDebit and TopupTransfer requests.
     */
    int wallet;

    /**
     * Sent by every request except GetBalance.
     */
    double amount;

    /**
     * These are static, so the constructor's writes to mcode, msgtype, oprcodeFetch, balanceTag,
     * discountTag and needdialog replace those of any earlier instance. The response listener
     * reads balanceTag and discountTag only when the reply arrives, so it uses whatever values
     * were written last.
     */
    public static String resString = "", resStr, oprcodeFetch, balanceFetch = "", discountFetch, methodName, mcode,
            mcode1, msgtype, amount1, balanceTag, discountTag, needdialog, envelope;

    /**
     * Unlike the balance and discount keys, the outstanding key is fixed and is read on every
     * successful reply.
     */
    public static String outstandingTag="OS",outstandingFetch;

    callback call;

    BasePage basePage;

    /**
     * Only stores its arguments. Nothing is sent until onPreExecute is called.
     */
    public AsynctaskgetBalance(Context _context, callback clb, String _mcode, double _amount, int _wallet,
                               String _msgtype, String _oprcodeFetch, String _balanceTag, String _discountTag, String _needdialog)
    {
        this.context = _context;
        this.mcode = _mcode;
        this.amount = _amount;
        this.wallet = _wallet;
        this.msgtype = _msgtype;
        this.oprcodeFetch = _oprcodeFetch;
        this.balanceTag = _balanceTag;
        this.discountTag = _discountTag;
        this.call = clb;
        this.needdialog = _needdialog;
    }

    /**
     * methodNames must be one of the names handled in doInBackground. needdialog must be non-null,
     * and it is compared case-sensitively, so "true" shows no dialog. Exceptions thrown while
     * building or queueing the request are printed here and no callback runs.
     */
    public void onPreExecute(String methodNames)
    {
        methodName = methodNames;
        // Used to build the envelope and, in the error listener, to turn a VolleyError into a
        // message.
        basePage = new BasePage();

        if(needdialog.equals("TRUE")){
            BasePage.showProgressDialog(context);
        }
        try {
            doInBackground();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void doInBackground() throws Exception
    {
        // If no case matches, resStr is static and keeps the request string from the previous
        // call.
        switch (methodName) {
            case "GetBalance":
                // GetBalance ignores the member, amount and wallet values given to the
                // constructor.
                resStr = sRequestClass.getBalance("BAL");
                break;

            case "MemberDebit":
                resStr = sRequestClass.getmemberDebit(mcode, amount, msgtype, wallet);
                break;

            case "MobileRecharge":
                resStr = sRequestClass.getPrepaid(mcode, amount, msgtype, oprcodeFetch);
                break;

            case "DTHRecharge":
                resStr = sRequestClass.getDTH(mcode, amount, msgtype, oprcodeFetch);
                break;

            case "PostPaidBillPay":
                resStr = sRequestClass.getPostpaid(mcode, amount, oprcodeFetch);
                break;

            case "TopupTransfer":
                resStr = sRequestClass.getTopupTransfer(mcode, amount, wallet, msgtype, oprcodeFetch);
                break;

            case "RedeemDiscount":
                resStr = sRequestClass.getRedeemDiscount(amount);
                break;
        }

        envelope = basePage.soapRequestdata(resStr, methodName);
		webServiceCalling();
    }
    JSONObject jsonObject;

    private void webServiceCalling() throws Exception
    {

        try
        {
            // Final copies keep this call's envelope and method name for the listeners and
            // getBody, even if another instance overwrites the static fields before the request
            // runs.
            final String requestEnvelope = envelope;
            final String requestMethod = methodName;
            String URL = CommonSettingGeSe.getURL() + "service.asmx";
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    URL, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.d("101", response);

                    // Removes any other request still queued under the same tag, including those
                    // from other instances.
                    AppController.getInstance().getRequestQueue().cancelAll("Balance_Req");

                    resString = response;

                    // On an empty body the progress dialog is closed and the error toast shown; the
                    // callback is not invoked.
                    if (resString == null || resString.isEmpty()) {
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context,"101  "+ context.getResources().getString(R.string.error_occured), R.drawable.error);
                        return;
                    }

                    try {
                        // Keeps the text from the first "{" through the last "}". For example,
                        // "<r>{"MRRESP":{...}}</r>" becomes "{"MRRESP":{...}}". If there is no
                        // "{", substring throws, and the general catch below shows the error
                        // toast.
                        jsonObject =  new JSONObject(resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1));
                        Log.d("jsonObject  group2",""+jsonObject);

                        JSONObject object = jsonObject.getJSONObject("MRRESP");

                        String _STCode = object.getString("STCODE");
                        ResponseString.setStcode(_STCode);

                        if (_STCode.equals("0")) {

                            // For GetBalance, STMSG is an object that holds the tagged values. For
                            // the other methods, STMSG is a message string and the tagged values
                            // sit beside it in MRRESP.
                            if (requestMethod.equals("GetBalance"))
                            {
                                JSONObject getObject = object.getJSONObject("STMSG");
                                balanceFetch = getObject.getString(balanceTag);
                                discountFetch = getObject.getString(discountTag);
                                outstandingFetch = getObject.getString(outstandingTag);
                            }
                            else
                            {
                                ResponseString.setStmsg(object.getString("STMSG"));
                                balanceFetch = object.getString(balanceTag);
                                discountFetch= object.getString(discountTag);
                                outstandingFetch = object.getString(outstandingTag);
                            }

                            // Written only on success. On a non-zero code the earlier balance
                            // values stay in ResponseString.
                            ResponseString.setBal(balanceFetch);
                            ResponseString.setCommision(discountFetch);
                            ResponseString.setOutstanding(outstandingFetch);
                        }
                        else
                        {
                            // The callback still runs for a non-zero code, so callers must check
                            // the stored STCODE.
                            ResponseString.setStmsg(object.getString("STMSG"));
                        }
                        // Closing progress dialog
                        BasePage.closeProgressDialog();
                        // The callback receives the full raw response, not the parsed object.
                        call.run(resString);
                    } catch (JSONException e) {
                        // JSON error
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context,"101  "+ context.getResources().getString(R.string.error_occured), R.drawable.error);

                    }catch (Exception ex){
                        ex.printStackTrace();
                        Crashlytics.logException(ex);
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context,"101  "+ context.getResources().getString(R.string.error_occured), R.drawable.error);

                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error)
                {

                    VolleyLog.d("101", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    BasePage.closeProgressDialog();
                    // On a network error only a toast is shown and the callback is never called.
                    String errorMsg = basePage.ErrorChecking(context,"101",error);

                    BasePage.toastValidationMessage(context,errorMsg, R.drawable.error);
                }
            }) {

                @Override
                public String getBodyContentType()
                {
                    return "application/soap+xml";
                }

                @Override
                public byte[] getBody() throws AuthFailureError

                {
                    // Encoded with the platform default charset.
                    return requestEnvelope.getBytes();
                }
            };

            // No retry is made. Because this is a POST, a retry could repeat a debit or
            // recharge on the server.
            strReq.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout,
                    0, 1.0F));

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq,"Balance_Req");

        }
            catch (Exception ex)
            {
                ex.printStackTrace();
                Crashlytics.logException(ex);
            }
    }

}
