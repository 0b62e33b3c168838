/*
 * Fetches a money-transfer report from the SOAP service and turns it into a list of MTReportGeSe
 * records for the caller. onPreExecute must be called first: it stores the method name, creates
 * the BasePage helper and a fresh static reportArray, then runs doInBackground, which builds the
 * request from the constructor's filters, wraps it in a SOAP envelope and queues a Volley POST.
 * The response listener pulls out the embedded JSON, stores STCODE in ResponseString, fills
 * reportArray and passes it to MTReportCallback.run. Failures instead close the progress dialog
 * and show a toast tagged 411.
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
import com.prinefen.MTBeans.MTReportGeSe;
import com.prinefen.MTInterfaces.MTReportCallback;
import com.prinefen.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncMTReport {

    private String trnid, senderMobile,recepientMobile,accountno;
    Context context;
    private String fromDate, toDate;
    private int status;
    String resStr;
    /**
     * Static, so the latest result is shared across instances; each onPreExecute replaces it with
     * a new empty list, and the response listener appends to it.
     */
    public static ArrayList<MTReportGeSe> reportArray;
    MTReportCallback call;
    private MTReportGeSe rgs;
    String envelope, methodName;
    String stcode;
    String resString = "";
    BasePage ba;
    JSONObject jsonObject, object;
    /**
     * Holds the raw STMSG value so that its runtime type selects the array or the single-object
     * parse path.
     */
    private Object objectType;

    /**
     * Only stores the filters; no request is made until onPreExecute runs.
     */
    public AsyncMTReport(Context context, MTReportCallback call, String fromdate, String todate,
                         int status,String recepientMobile, String senderMobile, String transactionID, String accountno)
    {
        this.context = context;
        this.call = call;
        this.fromDate = fromdate;
        this.toDate = todate;
        this.status = status;
        this.trnid = transactionID;
        this.senderMobile = senderMobile;
        this.recepientMobile = recepientMobile;
        this.accountno =accountno;
    }

    public void onPreExecute(String methodName)
    {
        this.methodName = methodName;
        ba = new BasePage();
        // Reset before the request so that records from an earlier report never reach this
        // report's callback.
        reportArray = new ArrayList<>();
        // Runs on the calling thread and returns once the request is queued; results arrive later
        // through the Volley listeners.
        doInBackground();


    }

    protected void doInBackground()
    {
        // Builds the request payload from the constructor's filters under the ETRP code.
        resStr = sRequestClass.getMTReport("ETRP",fromDate, toDate, status, recepientMobile, senderMobile, trnid, accountno);
        // Wraps the payload as a SOAP envelope for methodName; getBody sends this exact string.
        envelope = ba.soapRequestdata(resStr, methodName);
        try
        {
            // Failures while building or queuing are only logged here and to Crashlytics, and the
            // caller gets no callback.
            webServiceCalling();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Builds and queues the POST; everything after the queue call happens asynchronously in the
     * two listeners.
     */
    private void webServiceCalling() throws Exception {
        try {
            // Shown before queuing; every listener branch closes it again.
            BasePage.showProgressDialog(context);
            // The endpoint is the shared base URL with service.asmx appended.
            String url = CommonSettingGeSe.getURL() + "service.asmx";
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String ServerResponse) {
                            Log.d("411", ServerResponse);

                            // Cancels any other queued request with the same tag, so that a second
                            // pending report request does not also deliver.
                            AppController.getInstance().getRequestQueue().cancelAll("MTReport_Req");
                            resString = ServerResponse;
                            // An empty body closes the progress dialog and shows the error; no
                            // callback.
                            if (!resString.isEmpty()) {
                                try {

                                    // STMSG is an array for several records and a single object for one record
                                    jsonObject = new JSONObject(resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1));
                                    Log.d("jsonObject  group2", "" + jsonObject);
                                    // A missing MRRESP or STCODE throws JSONException, which the
                                    // catch below turns into the 411 toast with no callback.
                                    object = jsonObject.getJSONObject("MRRESP");
                                    String stcode = object.getString("STCODE");
                                    // Stored in the shared holder before branching, so it reflects
                                    // this reply on both success and failure.
                                    ResponseString.setStcode(stcode);
                                    // Only code 0 is parsed as report data. Any other code stores
                                    // STMSG as a message and still calls back, with the empty
                                    // list.
                                    if (stcode.equalsIgnoreCase("0")) {

                                        objectType = object.get("STMSG");

                                        if (objectType instanceof JSONArray) {
                                            JSONArray jsonArray = object.getJSONArray("STMSG");
                                            // Each element becomes one record, in reply order. A
                                            // missing required key or a non-integer STC throws
                                            // partway through the loop, which leaves the earlier
                                            // records in reportArray but skips the callback.
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonChildNode = jsonArray.getJSONObject(i);
                                                rgs = new MTReportGeSe();
                                                rgs.setTransactionID(jsonChildNode.getString("TID"));
                                                rgs.setTransactionDate(jsonChildNode.getString("TD"));
                                                rgs.setCustomerName(jsonChildNode.getString("CN"));
                                                rgs.setCustomerMobileNo(jsonChildNode.getString("CM"));
                                                rgs.setRecipientName(jsonChildNode.getString("RN"));
                                                rgs.setRecipientMobileNo(jsonChildNode.getString("RM"));
                                                rgs.setBankName(jsonChildNode.getString("BN"));
                                                rgs.setAccountNo(jsonChildNode.getString("AC"));
                                                rgs.setAmount(jsonChildNode.getString("AMT"));
                                                rgs.setTransactionFee(jsonChildNode.getString("FEE"));
                                                rgs.setChannel(jsonChildNode.getString("CH"));
                                                rgs.setStatus(jsonChildNode.getString("ST"));
                                                rgs.setRemarks(jsonChildNode.getString("REM"));
                                                rgs.setStatusCode(jsonChildNode.getInt("STC"));
                                                rgs.setRefNo(jsonChildNode.getString("UTR"));

                                                // For Batch Payment;
                                                if(jsonChildNode.has("BTID")) {
                                                    rgs.setBTrnID(jsonChildNode.getString("BTID"));
                                                }
                                                if(jsonChildNode.has("BUTR")) {
                                                    rgs.setBBankRefNo(jsonChildNode.getString("BUTR"));
                                                }
                                                if(jsonChildNode.has("BAMT")) {
                                                    rgs.setBatchAmount(jsonChildNode.getString("BAMT"));
                                                }
                                                if(jsonChildNode.has("BNO")) {
                                                    rgs.setBatchNo(jsonChildNode.getString("BNO"));
                                                }

                                                reportArray.add(rgs);

                                            }

                                        } else if (objectType instanceof JSONObject) {
                                            if (stcode.equals("0")) {
                                                // Same field mapping as the array branch; the result
                                                // is a one-element list.
                                                JSONObject jsonChildNode = object.getJSONObject("STMSG");
                                                rgs = new MTReportGeSe();
                                                rgs.setTransactionID(jsonChildNode.getString("TID"));
                                                rgs.setTransactionDate(jsonChildNode.getString("TD"));
                                                rgs.setCustomerName(jsonChildNode.getString("CN"));
                                                rgs.setCustomerMobileNo(jsonChildNode.getString("CM"));
                                                rgs.setRecipientName(jsonChildNode.getString("RN"));
                                                rgs.setRecipientMobileNo(jsonChildNode.getString("RM"));
                                                rgs.setBankName(jsonChildNode.getString("BN"));
                                                rgs.setAccountNo(jsonChildNode.getString("AC"));
                                                rgs.setAmount(jsonChildNode.getString("AMT"));
                                                rgs.setTransactionFee(jsonChildNode.getString("FEE"));
                                                rgs.setChannel(jsonChildNode.getString("CH"));
                                                rgs.setStatus(jsonChildNode.getString("ST"));
                                                rgs.setRemarks(jsonChildNode.getString("REM"));
                                                rgs.setStatusCode(jsonChildNode.getInt("STC"));
                                                rgs.setRefNo(jsonChildNode.getString("UTR"));

                                                // For Batch Payment;
                                                if(jsonChildNode.has("BTID")) {
                                                    rgs.setBTrnID(jsonChildNode.getString("BTID"));
                                                }
                                                if(jsonChildNode.has("BUTR")) {
                                                    rgs.setBBankRefNo(jsonChildNode.getString("BUTR"));
                                                }
                                                if(jsonChildNode.has("BAMT")) {
                                                    rgs.setBatchAmount(jsonChildNode.getString("BAMT"));
                                                }
                                                if(jsonChildNode.has("BNO")) {
                                                    rgs.setBatchNo(jsonChildNode.getString("BNO"));
                                                }

                                                reportArray.add(rgs);
                                            }
                                        }
                                    } else {
                                        // For a non-zero code, STMSG is read as a plain message
                                        // string for later display.
                                        ResponseString.setStmsg(object.getString("STMSG"));
                                        BasePage.closeProgressDialog();

                                    }

                                    // Reached on both the success path and the non-zero path, so
                                    // the callback runs exactly once. The list is empty when
                                    // STCODE is not 0, or when STMSG is neither an array nor an
                                    // object.
                                    BasePage.closeProgressDialog();
                                    call.run(reportArray);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Crashlytics.logException(e);
                                    BasePage.closeProgressDialog();
                                    // Uses the same 411 tag as the log line and the error
                                    // listener, so these errors can be matched to this request.
                                    BasePage.toastValidationMessage(context, "411  "
                                            + context.getResources().getString(R.string.error_occured), R.drawable.error);
                                }
                            } else {
                                BasePage.closeProgressDialog();
                                BasePage.toastValidationMessage(context, "411  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                            }

                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // hide the progress dialog
                            VolleyLog.d("411", "Error: " + error.getMessage());
                            Crashlytics.logException(error);
                            BasePage.closeProgressDialog();
                            // ErrorChecking builds the toast text from the Volley error, using the
                            // same 411 tag.
                            BasePage.toastValidationMessage(context, ba.ErrorChecking(context, "411", error), R.drawable.error);
                        }
                    }

            ) {

                /**
                 * Sends the SOAP envelope as the request body
                 */
                @Override
                public byte[] getBody() throws AuthFailureError {
                    // Uses the platform default charset. envelope is set in doInBackground before
                    // the request is queued, so it is already filled when Volley reads the body.
                    return envelope.getBytes();
                }


                @Override
                public String getBodyContentType() {
                    // Declares the body as SOAP XML; without this override StringRequest would
                    // send Volley's form-encoded content type.
                    return "application/soap+xml";
                }


            };


            // Constants.connectTimeout is the initial per-attempt timeout in milliseconds;
            // Volley's default retry count and backoff multiplier lengthen it on each retry.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    Constants.connectTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
            );
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(stringRequest, "MTReport_Req");


        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }
}
