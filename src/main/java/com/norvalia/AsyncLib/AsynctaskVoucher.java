/*
 * Fetches a voucher report from a SOAP web service with a Volley POST and passes the parsed rows
 * to a VoucherReportCallback. The constructor stores the date range, mcode, wallet and the JSON
 * key name for each column. onPreExecute must be called next with the SOAP method name: it creates
 * the BasePage helper and an empty result list, shows the progress dialog and then calls
 * doInBackground. doInBackground builds the envelope and queues the request, and the response
 * listener fills voucherArray and runs the callback. Most fields are static, so every instance
 * reads and overwrites the same values.
 */
package com.norvalia.AsyncLib;

import android.content.Context;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.VoucherGeSe;
import com.norvalia.Constants;
import com.norvalia.InterfaceLib.VoucherReportCallback;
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

public class AsynctaskVoucher {

    /**
     * Receives the finished voucher list; it runs only when a reply parses without an exception.
     */
    VoucherReportCallback call;
    
    /**
     * Report range and member code, passed unchanged to sRequestClass.getVoucherReport together
     * with wallet.
     */
    public static String date1;
    public static String date2;
    public static String mcode;
    public static String id;
    
    /**
     * Key names looked up in each STMSG row; the caller supplies them, so the parser does not fix
     * the column names itself.
     */
    public static String vnoTag;
    public static String mcodeTag;
    public static String firmTag;
    public static String vdateTag;
    public static String refnoTag;
    public static String amountTag;
    public static String remarksTag;

    /**
     * Values read from the row being parsed; after parsing they still hold the last row read.
     */
    public static String amountFetch;
    public static String vnoFetch;
    public static String mcodeFetch;
    public static String firmFetch;
    public static String vdateFetch;
    public static String refnoFetch;
    public static String remarksFetch;
    
    /**
     * SOAP method name given to onPreExecute and used to wrap the request envelope.
     */
    public static String methodName;
    public static String resString = "";
    public static String stcode;
    
    /**
     * resStr is the request payload from sRequestClass; envelope is that payload wrapped by
     * BasePage.soapRequestdata, and it is the body that gets POSTed.
     */
    public static String resStr;
    public static String envelope;
    
    private Context context;

    /**
     * Stays null until onPreExecute, so doInBackground and the error listener depend on
     * onPreExecute having run first.
     */
    BasePage ba;
    int wallet;
    
    /**
     * Holds STMSG before its type is checked, because the reply can carry an array of rows, a
     * single row object or a plain message.
     */
    Object objectType;
    JSONObject jsonObject;
    JSONObject object;
    
    public VoucherGeSe voucherSetterGetter;
    /**
     * Replaced with a new empty list on every onPreExecute; the callback receives this same static
     * list.
     */
    public static ArrayList<VoucherGeSe> voucherArray;

    /**
     * Only stores the arguments; no request is made until onPreExecute. The assignments go through
     * this to static fields, so they are also visible to other instances.
     */
    public AsynctaskVoucher(Context applicationContext, String date1, String date2,VoucherReportCallback call,
			String mcode, int wallet, String vnotag, String mcodetag,
			String firmtag, String vdatetag, String refnotag,
			String amounttag, String remarksstag) {
		this.context = applicationContext;
		this.date1 = date1;
		this.date2 = date2;
		this.mcode = mcode;
		this.wallet = wallet;
		this.vnoTag = vnotag;
		this.mcodeTag = mcodetag;
		this.firmTag = firmtag;
		this.vdateTag = vdatetag;
		this.refnoTag = refnotag;
		this.amountTag = amounttag;
		this.remarksTag = remarksstag;
		this.call = call;
	}

	/**
	 * doInBackground runs directly on the caller's thread; only the HTTP call itself is
	 * asynchronous through Volley. The dialog opened here is closed later by whichever listener
	 * path runs.
	 */
	public void onPreExecute(String MethodName) {
        this.methodName=MethodName;
        ba = new BasePage();
        voucherArray = new ArrayList<VoucherGeSe>();
        BasePage.showProgressDialog(context);
        doInBackground();
    }

    protected void doInBackground() {

    	// Builds the request payload from the stored range, mcode and wallet.
    	resStr=sRequestClass.getVoucherReport(date1, date2, mcode, wallet);
        envelope = ba.soapRequestdata(resStr, methodName);
        // A final local is needed so the anonymous request can capture it; getBody sends this
        // envelope even if a later instance replaces the static field.
        final String body = envelope;
        
        try {
            
            // The endpoint is the configured base URL with service.asmx appended.
            String url = CommonSettingGeSe.getURL() + "service.asmx";

            StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    Log.d("841", response);
                    // Once this reply arrives, any other request still queued under the same tag
                    // is cancelled.
                    AppController.getInstance().getRequestQueue().cancelAll("Voucher_Req");
                    resString = response;
                    // An empty reply closes the progress dialog and shows the error toast without
                    // calling the callback, like the error paths below.
                    if ((resString == null) || resString.isEmpty() )
                    {
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context, "841  " +
                                        context.getResources().getString( R.string.error_occured),
                                R.drawable.error
                        );
                        return;
                    }
                    try {
                    	// the JSON payload sits between the first '{' and the last '}' of the response
                    	int first = resString.indexOf("{");
                        int last = resString.lastIndexOf("}");
                        // For example, a reply of <r>{"MRRESP":{...}}</r> yields only the JSON
                        // text. If the reply has no braces, lastIndexOf gives -1, substring(-1, 0)
                        // throws, and the generic catch shows the error.
                        jsonObject = new JSONObject(resString.substring(first, last + 1));
                        Log.d("jsonObject  group2", "" + jsonObject);
                        // A missing MRRESP key throws JSONException and leads to the error toast.
                        object = jsonObject.getJSONObject("MRRESP");

                        String stcode = object.getString("STCODE");
                        // STCODE is published through ResponseString so that code outside this
                        // class can read the outcome alongside the list.
                        ResponseString.setStcode(stcode);

                        objectType = object.get("STMSG");
                        
                        // An array of rows is parsed whatever STCODE says.
                        if (objectType instanceof JSONArray)
                        {
                        	JSONArray arry = object.getJSONArray("STMSG");
                        	
                        	// Each row must contain every configured key. A missing key throws and
                        	// skips the callback, even though the earlier rows are already in the
                        	// list.
                        	for (int i = 0; i < arry.length(); i++) {
                                JSONObject jsonObject = arry.getJSONObject(i);
                                
                                vnoFetch = jsonObject.getString(vnoTag);
                                mcodeFetch = jsonObject.getString(mcodeTag);
                                firmFetch = jsonObject.getString(firmTag);
                                vdateFetch = jsonObject.getString(vdateTag);
                                refnoFetch = jsonObject.getString(refnoTag);
                                amountFetch = jsonObject.getString(amountTag);
                                remarksFetch = jsonObject.getString(remarksTag);
                                
                                voucherSetterGetter = new VoucherGeSe();
                                
                                voucherSetterGetter.setVoucheNo(vnoFetch);
                            	voucherSetterGetter.setmcode(mcodeFetch);
                            	voucherSetterGetter.setFirmName(firmFetch);
                            	voucherSetterGetter.setVoucherDate(vdateFetch);
                            	voucherSetterGetter.setRefno(refnoFetch);
                            	voucherSetterGetter.setAmount(amountFetch);
                            	voucherSetterGetter.setRemarks(remarksFetch);
                            	voucherArray.add(voucherSetterGetter);
                            }
                        }
                        else if (objectType instanceof JSONObject)
                        {
                        	// A single row object is kept only when STCODE is 0; otherwise the
                        	// list stays empty.
                        	if (stcode.equals("0")) 
                        	{
                            
                        		JSONObject jsonObject = object.getJSONObject("STMSG");
                            
                        		vnoFetch = jsonObject.getString(vnoTag);
                        		mcodeFetch = jsonObject.getString(mcodeTag);
                        		firmFetch = jsonObject.getString(firmTag);
                        		vdateFetch = jsonObject.getString(vdateTag);
                        		refnoFetch = jsonObject.getString(refnoTag);
                        		amountFetch = jsonObject.getString(amountTag);
                        		remarksFetch = jsonObject.getString(remarksTag);
                        		
                        		voucherSetterGetter = new VoucherGeSe();
                       
                        		voucherSetterGetter.setVoucheNo(vnoFetch);
                        		voucherSetterGetter.setmcode(mcodeFetch);
                        		voucherSetterGetter.setFirmName(firmFetch);
                        		voucherSetterGetter.setVoucherDate(vdateFetch);
                        		voucherSetterGetter.setRefno(refnoFetch);
                        		voucherSetterGetter.setAmount(amountFetch);
                        		voucherSetterGetter.setRemarks(remarksFetch);
                        		voucherArray.add(voucherSetterGetter);
                        	}
                        	
                        	
                        }
                        else {
                        	// Any other STMSG, such as a text message, is stored in ResponseString
                        	// and the list is passed on empty.
                        	ResponseString.setStmsg(object.getString("STMSG"));
                           
                        }
                        BasePage.closeProgressDialog();
                        // Runs for every parsed outcome, so an empty list can mean either no rows
                        // or a non-zero STCODE; ResponseString holds the code that tells them
                        // apart.
                        call.run(voucherArray);
						
                    } 
                    catch (JSONException e) {
                        // Malformed JSON or a missing key closes the dialog and shows the same
                        // prefixed error as an empty reply.
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context, "841  " +
                                        context.getResources().getString( R.string.error_occured),
                                R.drawable.error
                        );
                    }
                    catch (Exception e) {
                        // Also catches the substring failure described above and any exception
                        // thrown from the callback after the dialog was closed.
                        Crashlytics.logException(e);
                        e.printStackTrace();
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context, "841  " +
                                        context.getResources().getString( R.string.error_occured),
                                R.drawable.error
                        );
                    }
                    
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    // Transport and HTTP failures: the text shown comes from
                    // BasePage.ErrorChecking rather than from the generic error string.
                    VolleyLog.d("841", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    BasePage.closeProgressDialog();
                    String errstr = ba.ErrorChecking(context, "841", error);
                    BasePage.toastValidationMessage(context, errstr, R.drawable.error);
                }
            }
            ) {

                @Override
                public byte[] getBody() throws AuthFailureError {
                    // Encodes the envelope in the platform default charset.
                    return body.getBytes();
                }
                @Override
                public String getBodyContentType(){

                    // This is the SOAP 1.2 media type, which matches the envelope sent as the
                    // body.
                    return "application/soap+xml";
                }
            };

            // Allows one retry. With a multiplier of 1.0, Volley adds the current timeout to
            // itself, so if connectTimeout were 30000 ms the retry would wait 60000 ms.
            strReq.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout,
                    1,
                    1.0f));
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq, "Voucher_Req");
        }
        catch (Exception e)
        {
            // A failure while building or queueing is only logged; the progress dialog opened in
            // onPreExecute stays up and no callback runs.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        
        
       
    }

    

}
