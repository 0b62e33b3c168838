/*
 * Fetches an XPCRPT report from OtherService.asmx and passes its rows, as XPCreditRptGeSe objects,
 * to an XPCreditcall. The constructor stores the date range, status and some JSON key names.
 * onPreExecute must follow: it sets the SOAP method name, creates the BasePage helper and a fresh
 * list, shows the progress dialog and calls doInBackground. doInBackground builds an MRREQ XML
 * payload from these values plus ResponseString's mobile number and SMSPWD, wraps it in a SOAP
 * envelope and queues a Volley POST. The POST's listeners either parse the reply into the list or
 * show an error. Nearly all fields are static and shared by every instance.
 */
package com.norvalia.AsyncLib;

import android.content.Context;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.XPCreditRptGeSe;
import com.norvalia.Constants;
import com.norvalia.InterfaceLib.XPCreditcall;
import com.norvalia.R;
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

public class AsynctaskXPCredit {

    /**
     * Receives the report list; it runs only when the reply parses without an exception.
     */
    XPCreditcall call;
    
    /**
     * Request filters, trimmed and sent as FDT, TDT and STATUS. They must be non-null, because
     * trim runs before the try block and an exception there would leave onPreExecute with the
     * dialog showing.
     */
    private static String fdate;
    private static String tdate;
    private static String statusId;
    private static String id;
    private static String rnumber;
    private static String mid;
    private static String edited_serviceid;
    /**
     * The row object most recently built; a new one is created for each row.
     */
    private XPCreditRptGeSe reportSetterGetter;
    /**
     * Recreated in onPreExecute and passed to the callback as is.
     */
    public static ArrayList<XPCreditRptGeSe> tatrnreportAraay;

    /**
     * JSON key names. Array rows read only trnidTag, mobnoTag, trndateTag and statusTag, while a
     * single-object reply reads every key field.
     */
    private static String trnidTag;
    private static String refnoTag;
    private static String mobnoTag;
    // The constructor takes no date or status key; the report rows carry them as the transaction
    // reports do.
    private static String trndateTag = "TRNDATE";
    private static String statusTag = "STATUSTEXT";
    private static String brefnoTag;
    private static String amtTag;
    private static String bnameTag;
    private static String txndecTag;
    private static String sernmTag;
    private static String consnoTag;
    private static String MIDTag;
    private static String stypeTag;

    /**
     * Values read from the current row; only the number, mobile, date and status values are copied
     * into XPCreditRptGeSe.
     */
    private static String refnoTagFetch;
    private static String mobnoTagFetch;
    private static String trndateTagFetch;
    private static String trnidTagFetch;
    private static String statusTagFetch;
    private static String brefnoTagFetch;
    private static String amtTagFetch;
    private static String bnameTagFetch;
    private static String txndecTagFetch;
    private static String sernmTagFetch;
    private static String consnoTagFetch;
    private static String MIDTagFech;
    private static String stypeTagFetch;
    
    /**
     * SOAP method name given to onPreExecute and passed to soapRequestdata.
     */
    private static String methodName;
    private static String resString = "";
    private static String stcode;
    
    /**
     * resStr is the MRREQ XML; envelope is that XML wrapped by BasePage.soapRequestdata and is the
     * POST body.
     */
    private static String resStr;
    private static String envelope;
    
    private Context context;

    /**
     * Stays null until onPreExecute, which is why doInBackground must not be called first.
     */
    BasePage ba;
    
    /**
     * Holds STMSG so its type can decide between the array and single-object parsing.
     */
    Object objectType;
    JSONObject jsonObject;
    JSONObject object;

    /**
     * Only trnidTag, sernmTag, mobnoTag and consnoTag are set here. The date and status keys are
     * fixed; the other tag fields keep whatever static value they already hold.
     */
    public AsynctaskXPCredit(Context applicationContext, XPCreditcall call, String fdate,String tdate, String statusId,
			String trnidTag, String servicename, String mobileno, String consumerno) {
		this.context = applicationContext;
		this.fdate = fdate;
		this.tdate = tdate;
		this.statusId = statusId;
		this.trnidTag = trnidTag;
		this.sernmTag = servicename;
		this.mobnoTag = mobileno;
		this.consnoTag = consumerno;
		this.call = call;
	}

	/**
	 * Runs on the caller's thread; only the HTTP call is asynchronous. The dialog it shows is
	 * closed by whichever listener path runs.
	 */
	public void onPreExecute(String MethodName) {
        this.methodName=MethodName;
        ba = new BasePage();
        reportSetterGetter = new XPCreditRptGeSe();
        tatrnreportAraay = new ArrayList<XPCreditRptGeSe>();
        BasePage.showProgressDialog(context);
        doInBackground();
    }

    protected void doInBackground() {

    	// Each filter is trimmed before insertion, so an fdate with surrounding spaces is sent
    	// without them; SERSMSCODE is always sent empty.
    	resStr="<MRREQ><REQTYPE>XPCRPT</REQTYPE><MOBILENO>"+ResponseString.getMobno().trim()+"</MOBILENO><SMSPWD>"+ResponseString.getSmspwd().trim()+"</SMSPWD><SERSMSCODE></SERSMSCODE><FDT>"+fdate.trim()+"</FDT><TDT>"+tdate.trim()+"</TDT><STATUS>"+statusId.trim()+"</STATUS></MRREQ>";

        envelope = ba.soapRequestdata(resStr, methodName);
        
        try {

            // Uses OtherService.asmx under the configured base URL.
            String url = CommonSettingGeSe.getURL() + "OtherService.asmx";

            StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    Log.d("641", response);
                    // Cancels any other request still queued under TrnReport_Req, the same tag
                    // this request is queued with.
                    AppController.getInstance().getRequestQueue().cancelAll("TrnReport_Req");
                    resString = response;
                    // On an empty reply the dialog is closed and the error toast shown; the callback
                    // is never run.
                    if ((resString == null) || resString.isEmpty() )
                    {
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context, "641  " +
                                        context.getResources().getString( R.string.error_occured),
                                R.drawable.error
                        );
                        return;
                    }
                    try {
                    	// the JSON payload sits between the first '{' and the last '}' of the response
                    	int first = resString.indexOf("{");
                        int last = resString.lastIndexOf("}");
                        // From a reply like <r>{...}</r>, only the text from the first '{' to the
                        // last '}' is parsed. With no braces, substring throws and the generic
                        // catch shows the error.
                        jsonObject = new JSONObject(resString.substring(first, last + 1));
                        Log.d("jsonObject  group2", "" + jsonObject);
                        object = jsonObject.getJSONObject("MRRESP");

                        String stcode = object.getString("STCODE");
                        ResponseString.setStcode(stcode);
                        
                        // Rows are read only when STCODE is 0; any other code takes the message
                        // branch below.
                        if (stcode.equals("0")) 
                        {
                        	objectType = object.get("STMSG");
                            
                            // Each array element is one row. A row missing one of the four keys
                            // read here throws JSONException, and the callback is skipped.
                            if (objectType instanceof JSONArray)
                            {
                            	JSONArray arry = object.getJSONArray("STMSG");

                                for (int i = 0; i < arry.length(); i++) {
                                    JSONObject jsonObject = arry.getJSONObject(i);

                                    trnidTagFetch = jsonObject.getString(trnidTag);
                                    mobnoTagFetch = jsonObject.getString(mobnoTag);
                                    trndateTagFetch = jsonObject.getString(trndateTag);
                                    statusTagFetch = jsonObject.getString(statusTag);
                                    reportSetterGetter = new XPCreditRptGeSe();

                                    reportSetterGetter.setTrnNo(trnidTagFetch);
                                    reportSetterGetter.setCustomerMob(mobnoTagFetch);
                                    reportSetterGetter.setTrnDate(trndateTagFetch);
                                    reportSetterGetter.setStatusText(statusTagFetch);
					          		
                                    // adding report entry to report list
                                    tatrnreportAraay.add(reportSetterGetter);
                                }
                            }
                            else if (objectType instanceof JSONObject)
                            {
                            	// A single object is treated as one row and read with twelve keys;
                            	// any key absent from it throws, and the report ends with the
                            	// error toast.
                            	JSONObject jsonObject = object.getJSONObject("STMSG");
                                
                            	trnidTagFetch = jsonObject.getString(trnidTag);
                            	sernmTagFetch = jsonObject.getString(sernmTag);
                            	mobnoTagFetch = jsonObject.getString(mobnoTag);
                            	consnoTagFetch = jsonObject.getString(consnoTag);
                            	bnameTagFetch = jsonObject.getString(bnameTag);
                            	trndateTagFetch = jsonObject.getString(trndateTag);
                            	refnoTagFetch = jsonObject.getString(refnoTag);
                            	amtTagFetch = jsonObject.getString(amtTag);
                            	brefnoTagFetch = jsonObject.getString(brefnoTag);
                            	statusTagFetch = jsonObject.getString(statusTag);
                            	txndecTagFetch = jsonObject.getString(txndecTag);
                            	stypeTagFetch = jsonObject.getString(stypeTag);
                            	
                            	reportSetterGetter = new XPCreditRptGeSe();
                           
                            	reportSetterGetter.setTrnNo(trnidTagFetch);
                            	reportSetterGetter.setCustomerMob(mobnoTagFetch);
                            	reportSetterGetter.setTrnDate(trndateTagFetch);
                            	reportSetterGetter.setStatusText(statusTagFetch);
                                
                                // adding report entry to report list
                                tatrnreportAraay.add(reportSetterGetter);
                            	
                            }
                        }
                        
                        
                        else {
                        	
                        	// For a non-zero STCODE, STMSG is stored as the message text and the
                        	// list is passed on empty.
                        	ResponseString.setStmsg(object.getString("STMSG"));
                           
                        }
                        BasePage.closeProgressDialog();
                        // Runs for every parsed outcome, so the list alone cannot tell an empty
                        // report from a non-zero STCODE; ResponseString holds the code for that.
                        call.run(tatrnreportAraay);
						
                    } 
                    catch (JSONException e) {
                        // Malformed JSON or a missing key closes the dialog and shows the same
                        // prefixed toast as an empty reply.
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context, "641  " +
                                        context.getResources().getString( R.string.error_occured),
                                R.drawable.error
                        );
                    }
                    catch (Exception e) {
                        // Also catches the substring failure described above and any exception
                        // thrown from the callback, which runs after the dialog was closed.
                        Crashlytics.logException(e);
                        e.printStackTrace();
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context, "641  " +
                                        context.getResources().getString( R.string.error_occured),
                                R.drawable.error
                        );
                    }
                    
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    // Transport and HTTP errors: BasePage.ErrorChecking chooses the text, which is
                    // shown with the error icon.
                    VolleyLog.d("641", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    BasePage.closeProgressDialog();
                    String errstr = ba.ErrorChecking(context, "641", error);
                    BasePage.toastValidationMessage(context, errstr, R.drawable.error);
                }
            }
            ) {

                @Override
                public byte[] getBody() throws AuthFailureError {
                    // Encodes the SOAP envelope in the platform default charset.
                    return envelope.getBytes();
                }
                @Override
                public String getBodyContentType(){

                    // This is the SOAP 1.2 media type, which matches the envelope built by
                    // soapRequestdata.
                    return "application/soap+xml";
                }
            };

            // Allows one retry. With a multiplier of 1.0, Volley doubles the timeout for the
            // retry, so 30000 ms would become 60000 ms.
            strReq.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout,
                    1,
                    1.0f));
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq, "TrnReport_Req");
        }
        catch (Exception e)
        {
            // A build or queue failure is only logged; the dialog stays open and the callback does
            // not run.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        
        
       
    }

    

}
