/*
 * Sends the sender's KYC update to the SOAP service and passes the server message to a callback.
 * onPreExecute stores the method name, creates the BasePage helper, shows the progress dialog and
 * calls doInBackground directly. doInBackground reads the static AddKYCDetailGeSe and
 * SenderDetailGeSe holders, builds the request text and SOAP envelope, and webServiceCalling
 * queues a Volley POST that sends it. The reply's STCODE and STMSG are stored in ResponseString
 * and STMSG goes to the callback. Failures are logged to Crashlytics and shown as a toast whose
 * text starts with 311.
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
import com.prinefen.MTBeans.AddKYCDetailGeSe;
import com.prinefen.MTBeans.SenderDetailGeSe;
import com.prinefen.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AsyncMTKYCDetail	{
	public static String otpFetch="";
	/**
	 * Holds the last raw reply and is shared by every instance.
	 */
	public static String resString="";
	JSONObject jsonObject, object;
	
	public static String resStr;
	public static String methodName;
	/**
	 * envelope is static, so getBody sends whatever value was stored most recently when Volley
	 * dispatches the request.
	 */
	public static String stcode ,envelope ;
	
	callback call;
	BasePage ba;
	private Context context;
	
	
	public AsyncMTKYCDetail(Context context,callback call) {	
		this.context = context;
		this.call=call; 
	}

	public void onPreExecute(String strMethodName) {	  
		  methodName=strMethodName;
		  ba=new BasePage();
		  BasePage.showProgressDialog(context);
		 doInBackground();
	}
    protected void doInBackground() {   
	// These six values start as empty strings and are passed by position below.
	String PANNo="",AADNo="",VOTERNo="";
	String AADFileNo="",PANFileNo="",VOTERFileNo="";
	
	// Each check copies a getter's value only when it is non-null and non-empty. A null
	// getProof1(), for example, leaves PANNo as "", so these six request slots never carry null.
	if(AddKYCDetailGeSe.getProof1()!= null && AddKYCDetailGeSe.getProof1().length()>0 )
	{	PANNo =AddKYCDetailGeSe.getProof1(); }
	if(AddKYCDetailGeSe.getProof2()!= null && AddKYCDetailGeSe.getProof2().length()>0 )
	{	 VOTERNo =AddKYCDetailGeSe.getProof2(); 	}
	if(AddKYCDetailGeSe.getCustPhoto()!= null && AddKYCDetailGeSe.getCustPhoto().length()>0 )
	{	 AADNo =AddKYCDetailGeSe.getCustPhoto(); }
	if(AddKYCDetailGeSe.getadharproof()!= null && AddKYCDetailGeSe.getadharproof().length()>0 )
	{  AADFileNo =AddKYCDetailGeSe.getadharproof(); }
	if(AddKYCDetailGeSe.getadhabackproof()!= null && AddKYCDetailGeSe.getadhabackproof().length()>0 )
	{   PANFileNo =AddKYCDetailGeSe.getadhabackproof();	}
	if(AddKYCDetailGeSe.getform60()!= null && AddKYCDetailGeSe.getform60().length()>0 )
	{ VOTERFileNo =AddKYCDetailGeSe.getform60();  }
	
 
	// getKYCUpdate takes its arguments by position, so this order, which interleaves the values
	// with their Ext getters, must match its parameter list. The remaining getters are passed
	// without the empty check.
	resStr = sRequestClass.getKYCUpdate(SenderDetailGeSe.getSenderMobno(),AddKYCDetailGeSe.getUCN(),AddKYCDetailGeSe.getProofType(),AddKYCDetailGeSe.getProofValue(),AddKYCDetailGeSe.getProofPinPwd()
			,AddKYCDetailGeSe.getadharNo(),VOTERFileNo,AddKYCDetailGeSe.getform60Ext(),AADFileNo,AddKYCDetailGeSe.getadharExt(),AddKYCDetailGeSe.getadharbackExt(),PANFileNo,AddKYCDetailGeSe.getProof1Ext()
			,PANNo,AddKYCDetailGeSe.getProof2Ext(),VOTERNo,AddKYCDetailGeSe.getProof3Ext(),AADNo);	
    
	envelope = ba.soapRequestdata(resStr, methodName); 
	
	try {
		webServiceCalling();  
	} catch (Exception e) {
		e.printStackTrace();
	}
}		
   
    
    private void webServiceCalling() throws Exception {
		try {
			String URL = CommonSettingGeSe.getURL()+ "service.asmx";
			
			StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					Log.d("311", response);

					// Cancels other queued requests with this tag, so only this response is
					// handled.
					AppController.getInstance().getRequestQueue().cancelAll("KYC_Req");
					resString = response;
					if (resString != null  && !resString.isEmpty()) {
						try {
							// Parses only the text from the first "{" to the last "}". With no
							// "{", substring throws and the general handler below shows the error
							// toast.
							jsonObject = new JSONObject(resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1));
							Log.d("jsonObject  group2", jsonObject + "");
							object = jsonObject.getJSONObject("MRRESP");

							// STCODE is stored but not checked. The callback gets STMSG on success
							// or failure, and callers read the code from ResponseString.
							ResponseString.setStcode(object.getString("STCODE"));
							ResponseString.setStmsg(object.getString("STMSG"));
							call.run(ResponseString.getStmsg());
							BasePage.closeProgressDialog();
						} catch (JSONException e) {
							e.printStackTrace();
							Crashlytics.logException(e);
							BasePage.closeProgressDialog();
							BasePage.toastValidationMessage(context,
									"311  " +context.getResources().getString(R.string.error_occured),R.drawable.error);
						} catch (Exception e) {
							e.printStackTrace();
							Crashlytics.logException(e);
							BasePage.closeProgressDialog();
							BasePage.toastValidationMessage(context,
									"311  " +context.getResources().getString(R.string.error_occured),R.drawable.error);
						}
					} else {
						BasePage.closeProgressDialog();
						// A null or empty reply closes the dialog and shows the error toast
						// without parsing.
						BasePage.toastValidationMessage(context, "311  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
					}
				}				
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					VolleyLog.d("311", "Error: " + error.getMessage());
					Crashlytics.logException(error);
					BasePage.closeProgressDialog();
					// ErrorChecking is given the 311 code and the Volley error to build the toast
					// text.
					BasePage.toastValidationMessage(context, ba.ErrorChecking(context,"311",error),R.drawable.error);
				}
			})
			
			{				
				@Override
				public byte[] getBody() throws AuthFailureError {
					// Volley calls this on every attempt, including retries, and each call reads
					// the current static envelope.
					return envelope.getBytes();
				}

				@Override
				public String getBodyContentType() {
					return "application/soap+xml";
				}
				
			};
			
			int socketTimeout = Constants.connectTimeout;
			// Shared connect timeout with Volley's default retries and backoff.
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
					DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
			
			 stringRequest.setRetryPolicy(policy);
			 
			 AppController.getInstance().addToRequestQueue(stringRequest, "KYC_Req");
			
		} catch (Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}
}
