/*
 * Sends a transaction refund or a transaction inquiry to the SOAP service, chosen by the method
 * name, and passes the reply's status code to a callback. The constructor stores the transaction
 * id and OTP in static fields. onPreExecute stores the method name and calls doInBackground
 * directly. doInBackground builds the request, wraps it in a SOAP envelope and queues a Volley
 * POST. The reply's STCODE and STMSG are stored in ResponseString before the callback runs.
 */
package com.prinefen.MTAsync;

import android.content.Context;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.InterfaceLib.callback;
import com.prinefen.R;
import com.norvalia.sRequestClass;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.prinefen.MTBeans.MTReportGeSe;

import java.util.ArrayList;

import org.json.JSONObject;

public class AsyncMTRefund	{
	

	public static String resString,mobileno;
	public static String methodName, envelope, resStr;
	public static String groupId ;
	public static String offerId ;
	public static String patternId;
	public static String languangeId ;
	 
	public static String totalconnection ;
	public static String contype ;
	public static String stateid ;
	public static String stmsg;
	public static String trnId,stcode,otp;

	
	public static String fname, lname, email, mobile, firm, city, pincode, service_id, emailId, smspwd, box_id, schemeId;
	public static ArrayList<MTReportGeSe> reportArray;
	callback call;
	BasePage ba;
	
	private Context context;
	
	/**
	 * trnId and otp are stored in static fields, so the latest instance's values are the ones
	 * used by any request built afterwards.
	 */
	public AsyncMTRefund(Context context,callback call,String trnId,String otp) {	
		this.context = context;
		AsyncMTRefund.trnId=trnId;
		AsyncMTRefund.otp=otp;
		this.call=call; 
	}


	/**
	 * No progress dialog is shown here, although the error listener still closes one.
	 */
	public void onPreExecute(String strMethodName) {	  
		  methodName=strMethodName;
		  ba=new BasePage();
		  reportArray=new ArrayList<>();
		 doInBackground();
	}

    protected void doInBackground() {
    	// A null methodName makes this switch throw NullPointerException. Any other unmatched name
    	// leaves the static resStr holding the value from an earlier run.
    	switch(methodName)
    	{
	    	case "EKO_TransactionRefund":
	    		// A refund sends both trnId and otp, while an inquiry sends only trnId.
	    		resStr = sRequestClass.getRefund("ETREF",trnId,otp);
	    	break;	
	    	case "EKO_TransactionInquiry":
	    		resStr = sRequestClass.getInquiry("ETINQ",trnId);
	    	break;
    	}
    	envelope = ba.soapRequestdata(resStr, methodName);
    	// Captures this run's envelope, so getBody sends it even if another instance later
    	// overwrites the static field.
    	final String body = envelope;
    	try {
    		
    		String URL = CommonSettingGeSe.getURL()+ "service.asmx";
			
			StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					Log.d("361", response);
					// Cancels other queued requests with this tag, so only this response is
					// handled.
					AppController.getInstance().getRequestQueue()
					.cancelAll("TaskCmn_Req");
					resString = response;
					// A null or empty reply is ignored: no toast and no callback.
					if (resString != null  && !resString.isEmpty()) {
						try{
							// Keeps only the text from the first "{" to the last "}". With no "{",
							// substring throws and the catch below shows the error toast.
							JSONObject jsonObject = new JSONObject(resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1));
							Log.d("jsonObject asynctask2", jsonObject + "");

							JSONObject object = jsonObject.getJSONObject("MRRESP");
							stcode = object.getString("STCODE");
							stmsg = object.getString("STMSG");
							ResponseString.setStmsg(stmsg);
							ResponseString.setStcode(stcode);
							// The callback receives only the status code, and the message is
							// available from ResponseString.
							call.run(stcode);
						} catch (Exception e) {
							e.printStackTrace();
							e.printStackTrace();
							Crashlytics.logException(e);
							BasePage.toastValidationMessage(context,
									"361  " +context.getResources().getString(R.string.error_occured),R.drawable.error);
						}
					}
				}					
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					VolleyLog.d("361", "Error: " + error.getMessage());
					Crashlytics.logException(error);
					BasePage.closeProgressDialog();
					// ErrorChecking is given the 361 code and the Volley error to build the toast
					// text.
					BasePage.toastValidationMessage(context, ba.ErrorChecking(context,"361",error),R.drawable.error);
				}
			})
			{				
				@Override
				public byte[] getBody() throws AuthFailureError {
					return body.getBytes();
				}

				@Override
				public String getBodyContentType() {
					return "application/soap+xml";
				}
				
			};		
			int socketTimeout = Constants.connectTimeout;
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
					"EKO_TransactionRefund".equals(methodName) ? 0 : DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
			stringRequest.setRetryPolicy(policy);
			// Volley uses the timeout from Constants.connectTimeout. A refund is sent only once,
			// while an inquiry keeps the default retries.
			AppController.getInstance().addToRequestQueue(stringRequest, "TaskCmn_Req");		
		} catch (Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	
	}
}
