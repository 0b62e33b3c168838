/*
 * Fetches the sender's details and saved recipients from the SOAP service and hands the recipients
 * to an EKORecptCallback. onPreExecute must run first. It stores the method name, creates the
 * BasePage helper and an empty recipient list, shows the progress dialog, then calls
 * doInBackground directly on the same thread. doInBackground builds the SOAP envelope into a
 * static field, and webServiceCalling queues a Volley POST that sends it. The response listener
 * fills the static SenderDetailGeSe and ResponseString holders before calling back, and every
 * reply path closes the progress dialog.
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
import com.android.volley.RetryPolicy;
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

public class AsyncMTEKOLogin	{

	private RecepientDetailGeSe rgds;
	/**
	 * Recipients from RECP in reply order. onPreExecute creates a new list, so each run passes
	 * only its own recipients to the callback.
	 */
	private ArrayList<RecepientDetailGeSe> rgdsArray;

	JSONObject jsonObject, object;
	private	static String resString;
	/**
	 * methodName and envelope are static, so every instance shares them and the last onPreExecute
	 * or doInBackground call sets them.
	 */
	private static String methodName;
	
	EKORecptCallback call;
	BasePage ba;
	
	private static String stcode,envelope;
	private Object objectType;

	
	private Context context;
	
	public AsyncMTEKOLogin(Context context,EKORecptCallback call) {	
		this.context = context;
		this.call=call; 
	}

	public void onPreExecute(String strMethodName) {	  
		  methodName=strMethodName;
		  ba=new BasePage();
		  rgdsArray=new ArrayList<>();
		  BasePage.showProgressDialog(context);
		 
		 // Runs synchronously on the caller's thread; only the network call itself is
		 // asynchronous, through Volley.
		 doInBackground();
	}

    protected void doInBackground() {
        // The request text uses the sender mobile number currently held in SenderDetailGeSe.
        String resStr=sRequestClass.getResendOTPReq("ECSL", SenderDetailGeSe.getSenderMobno());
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
					Log.d("211", response);

					// Cancels any other queued request with the same tag, so a duplicate login
					// request still waiting in the queue delivers no second response.
					AppController.getInstance().getRequestQueue().cancelAll("EKOLogin_Req");
					resString = response;
					if (resString != null  && !resString.isEmpty()) {
						try {
							// Keeps only the text from the first "{" to the last "}", so a reply
							// such as <x>{"MRRESP":{...}}</x> parses as JSON. With no "{" present,
							// indexOf gives -1 and substring throws, which the general Exception
							// handler below catches.
							jsonObject = new JSONObject(resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1));
							Log.d("jsonObject  group2", jsonObject + "");
							object = jsonObject.getJSONObject("MRRESP");		
							String stcode = object.getString("STCODE");
							ResponseString.setStcode(stcode);
							// Only status "0" reads STMSG as an object holding the sender fields.
							// Any other code treats STMSG as a plain message string stored for the
							// caller.
							if(stcode.equalsIgnoreCase("0"))
							{
							JSONObject objectinner=object.getJSONObject("STMSG");
							
							// Each getString throws JSONException if its key is missing. That
							// stops the whole parse and shows the error toast, so the callback is
							// not made.
							SenderDetailGeSe.setEKORequestId(objectinner.getString("LOGID"));
							SenderDetailGeSe.setSenderNo(objectinner.getString("CNO"));
				     		SenderDetailGeSe.setSenderMobno(objectinner.getString("CMNO"));
				     		SenderDetailGeSe.setSenderName(objectinner.getString("CNM"));
				     		SenderDetailGeSe.setStatus(objectinner.getString("CST"));
				     		SenderDetailGeSe.setStatusDesc(objectinner.getString("CSTD"));
				     		SenderDetailGeSe.setSenderRemaining(objectinner.getString("REMAINING"));
				     		SenderDetailGeSe.setSenderCurrency(objectinner.getString("CURR"));
				     		SenderDetailGeSe.setVerifyCharge(objectinner.getString("RVC"));
				     		SenderDetailGeSe.setSenderUsed(objectinner.getString("USED"));

							 // RECP is an array for several recipients, a single object for one
							 objectType = objectinner.get("RECP");
							
								// RECP may be missing, which makes get throw. If it is neither an
								// array nor an object, for example a plain string, no recipient is
								// added and the callback gets an empty list.
								if (objectType instanceof JSONArray) {
									
									JSONArray rechArray;
									rechArray = objectinner.getJSONArray("RECP");
									for(int i = 0; i < rechArray.length(); i++) {
										JSONObject c = rechArray.getJSONObject(i);
										rgds=new RecepientDetailGeSe();
										rgds.setRecepientNo(c.getString("RNO"));
										rgds.setRecepientId(c.getString("RID"));
										rgds.setRecepientName(c.getString("RNM"));
										rgds.setRecepientMob(c.getString("RMNO"));
										rgds.setRecepientBankID(c.getString("RBID"));
										rgds.setRecepientBank(c.getString("RBNM"));
										rgds.setRecepientIFSC(c.getString("RIFSC"));
										rgds.setRecepientAcNo(c.getString("RACNO"));
										// OVS and IIS are read with getInt, so they must be
										// numeric or the parse fails.
										rgds.setOTPVerifyStatus(c.getInt("OVS"));
										rgds.setIMPSSchedule(c.getInt("IIS"));;
										
										rgdsArray.add(rgds);
									}		
									}
								else if (objectType instanceof JSONObject) {
										
										if(stcode.equals("0"))
										{
											JSONObject c = objectinner.getJSONObject("RECP");
											
												rgds=new RecepientDetailGeSe();
												rgds.setRecepientNo(c.getString("RNO"));
												rgds.setRecepientId(c.getString("RID"));
												rgds.setRecepientName(c.getString("RNM"));
												rgds.setRecepientMob(c.getString("RMNO"));
												rgds.setRecepientBankID(c.getString("RBID"));
												rgds.setRecepientBank(c.getString("RBNM"));
												rgds.setRecepientIFSC(c.getString("RIFSC"));
												rgds.setRecepientAcNo(c.getString("RACNO"));
												rgds.setOTPVerifyStatus(c.getInt("OVS"));
												rgds.setIMPSSchedule(c.getInt("IIS"));;
												
												rgdsArray.add(rgds);
												
											}
									
										}				
							}
							else
							{
								 ResponseString.setStmsg(object.getString("STMSG"));    	
							}
							// Reached for both status branches. On a non-zero code the list is
							// empty and the caller reads the message from ResponseString.
							call.run(rgdsArray);
							BasePage.closeProgressDialog();
						} catch (JSONException e) {
							e.printStackTrace();
							Crashlytics.logException(e);
							BasePage.closeProgressDialog();
							BasePage.toastValidationMessage(context,
									"211  " +context.getResources().getString(R.string.error_occured),R.drawable.error);
						} catch (Exception e) {
							e.printStackTrace();
							Crashlytics.logException(e);
							BasePage.closeProgressDialog();
							BasePage.toastValidationMessage(context,
									"211  " +context.getResources().getString(R.string.error_occured),R.drawable.error);
						}
					} else {
						// A null or empty reply gets the same error toast without any parsing.
						BasePage.closeProgressDialog();
						BasePage.toastValidationMessage(context,
								"211  " +context.getResources().getString(R.string.error_occured),R.drawable.error);
					}
				}				
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					VolleyLog.d("211", "Error: " + error.getMessage());
					Crashlytics.logException(error);
					BasePage.closeProgressDialog();
					// ErrorChecking is given the 211 code and the Volley error to build the toast
					// text.
					BasePage.toastValidationMessage(context, ba.ErrorChecking(context,"211",error),R.drawable.error);
				}
			})
			
			{				
				@Override
				public byte[] getBody() throws AuthFailureError {
					// Reads the static envelope each time Volley sends, including retries, encoded
					// with the platform default charset.
					return envelope.getBytes();
				}

				@Override
				public String getBodyContentType() {
					return "application/soap+xml";
				}
				
			};
			
			int socketTimeout = Constants.connectTimeout;
			// Uses the shared connect timeout from Constants with Volley's default retry count and
			// backoff.
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
					DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
			
			 stringRequest.setRetryPolicy(policy);
			 
			 // The tag must match the one cancelled in onResponse.
			 AppController.getInstance().addToRequestQueue(stringRequest, "EKOLogin_Req");
			
		} catch (Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}
}
