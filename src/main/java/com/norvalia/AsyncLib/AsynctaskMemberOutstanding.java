/*
 * Fetches the outstanding amounts for one member code and wallet as a SOAP POST through the shared
 * Volley queue, and turns the reply into MOutstandingGeSe rows. After construction, onPreExecute
 * must be called with the SOAP method name; it resets the list, shows the progress dialog and
 * sends the request. The response listener cuts the JSON out of the reply, fills the static
 * outstandingArray and totalOutStanding, closes the dialog and passes the list to the callback.
 * Network or parse failures close the dialog and show an error toast instead.
 */
package com.norvalia.AsyncLib;

import android.content.Context;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.MOutstandingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.InterfaceLib.MOutstandingCallback;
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

/**
 * This class contains methods for SOAP request and response to get Member Outstanding. 
 */

public class AsynctaskMemberOutstanding {

	/**
	 * Key names used to read each STMSG record. They are static and set by the constructor, so
	 * creating another instance replaces them for any response still pending.
	 */
	private static String midTag;
	private static String mcodetag;
	private static String fnameTag;
	private static String refillTag;
	private static String receivedTag;
	private static String debitTag;
	private static String outstandingTag;
	/**
	 * Fixed keys, unlike the others, which come from the constructor: BAL is read from each record
	 * and TOTALOS from the MRRESP object.
	 */
	private static String balTag = "BAL";
    private String TotalOSTag = "TOTALOS";


	/**
	 * Set from TOTALOS only when STCODE is "0"; otherwise it keeps the value from an earlier
	 * successful call.
	 */
	public static String totalOutStanding;
	
	
	private static String midFetch;
	private static String mcodeFetch;
	private static String fnameFetch;
	private static String refillFetch;
	private static String receivedFetch;
	private static String debitFetch;
	private static String outstandingFetch;
	private static String balFetch;

	private static String selectedMcode;


	private int wallet;

	private static String methodName;
	private static String envelope;
	private static String resString = "";
	private static String resStr;
	Object objectType;
	BasePage ba;
	private static String stcode;
	JSONObject object;
	JSONObject jsonObject;
	private Context context;
	private static String id;
	/**
	 * Replaced by a new list on each onPreExecute and passed to the callback; because it is
	 * static, all instances share it.
	 */
	public static ArrayList<MOutstandingGeSe> outstandingArray;

	MOutstandingCallback call;

	private MOutstandingGeSe outstandingGeSe;

	//constructor
	public AsynctaskMemberOutstanding(Context context, MOutstandingCallback call, String MemCode, int wallet,
									  String midkey, String mcodekey, String fnamekey, String refillKey, String receivedKey, String debitKey, String outstandingKey) {


		this.context = context;
		midTag = midkey;
		mcodetag = mcodekey;
		fnameTag = fnamekey;
		refillTag = refillKey;
		receivedTag = receivedKey;
		debitTag = debitKey;
		outstandingTag = outstandingKey;


		this.call = call;
		selectedMcode = MemCode;
		this.wallet = wallet;

	}

	//onpreexecute method
	public void onPreExecute(String methodCall)
	{
		// doInBackground reads the method name to build the envelope, and the error listener uses
		// ba, so both must be set before the request is sent.
		this.methodName = methodCall;
		ba = new BasePage();
		outstandingArray = new ArrayList<MOutstandingGeSe>();	
		outstandingArray.clear();	
		BasePage.showProgressDialog(this.context);
		// Runs on the calling thread and only queues the request; the result arrives later through
		// the listener built in getPost.
		doInBackground();
	}

	//Java Method for Background Operation
	protected void doInBackground() {

		// The payload is built from the constructor's member code and wallet, then wrapped for
		// methodName into the static envelope that getBody sends.
		resStr = sRequestClass.getOutstanding(selectedMcode, this.wallet);

		// Post params to be sent to the server

		envelope = ba.soapRequestdata(resStr, methodName);
		try {

			String url = CommonSettingGeSe.getURL()+"service.asmx";
			StringRequest postRequest = getPost(url);

			// Constants.connectTimeout is the initial timeout, with one retry and a backoff
			// multiplier of 1, so the retry waits just as long.
			postRequest.setRetryPolicy(new DefaultRetryPolicy(
					Constants.connectTimeout, 1, 1f));

			AppController.getInstance().addToRequestQueue(postRequest, "MO_Req");
		}catch(Exception e)
		{
			e.printStackTrace();
			Crashlytics.logException(e);
		}

	}


	private StringRequest getPost(String url) {
		StringRequest strReq = new StringRequest(Request.Method.POST,
				url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.d("331", response);

				// Once a reply arrives, every other request still queued under the same tag is
				// cancelled, so only this response is processed.
				AppController.getInstance().getRequestQueue().cancelAll("MO_Req");
				resString = response;


                // An empty or null body closes the progress dialog and shows the error message;
                // the callback is not called.
                if (resString != null && !resString.isEmpty()) {
                    try {
                        // The JSON sits inside the SOAP text, so it is cut from the first "{" to
                        // the last "}" inclusive: "<r>{\"MRRESP\":{...}}</r>" gives
                        // "{\"MRRESP\":{...}}". With no "{", indexOf returns -1, substring throws,
                        // and the generic catch handles it.
                        int s = resString.indexOf("{");

                        jsonObject = new JSONObject(resString.substring(s, resString.lastIndexOf("}") + 1));

                        Log.d("jsonObject  group2", "" + jsonObject);

                        object = jsonObject.getJSONObject("MRRESP");
                        stcode = object.getString("STCODE");
                        ResponseString.setStcode(stcode);
                        // Check the status code of the response
                        if (stcode.equalsIgnoreCase("0")) {
                            totalOutStanding = object.getString(TotalOSTag);

                            // STMSG may be an array of records or a single record object; both
                            // shapes are mapped the same way, and any other type leaves the list
                            // empty.
                            objectType = object.get("STMSG");

                            if (objectType instanceof JSONArray) {
                                // Get the group information then iterate the repeated groups
                                JSONArray groups = object.getJSONArray("STMSG");
                                for (int i = 0; i < groups.length(); i++) {
                                    JSONObject group = groups.getJSONObject(i);
                                    // getString throws JSONException when a key is missing, which
                                    // ends the whole parse: no rows reach the callback and the
                                    // error toast is shown.
                                    midFetch = group.getString(midTag);
                                    mcodeFetch = group.getString(mcodetag);
                                    fnameFetch = group.getString(fnameTag);
                                    refillFetch = group.getString(refillTag);
                                    receivedFetch = group.getString(receivedTag);
                                    debitFetch = group.getString(debitTag);
                                    outstandingFetch = group.getString(outstandingTag);
                                    balFetch = group.getString(balTag);


                                    outstandingGeSe = new MOutstandingGeSe();
                                    outstandingGeSe.setMemberId(midFetch);
                                    outstandingGeSe.setMemberCode(mcodeFetch);
                                    outstandingGeSe.setFirmName(fnameFetch);
                                    outstandingGeSe.setRefill(refillFetch);
                                    outstandingGeSe.setReceived(receivedFetch);
                                    outstandingGeSe.setDebit(debitFetch);
                                    outstandingGeSe.setOutstanding(outstandingFetch);
                                    outstandingGeSe.setBalance(balFetch);


                                    outstandingArray.add(outstandingGeSe);

                                }

                            } else if (objectType instanceof JSONObject) {
                                JSONObject group1 = object.getJSONObject("STMSG");
                                midFetch = group1.getString(midTag);
                                mcodeFetch = group1.getString(mcodetag);
                                fnameFetch = group1.getString(fnameTag);
                                refillFetch = group1.getString(refillTag);
                                receivedFetch = group1.getString(receivedTag);
                                debitFetch = group1.getString(debitTag);
                                outstandingFetch = group1.getString(outstandingTag);
                                balFetch = group1.getString(balTag);

                                outstandingGeSe = new MOutstandingGeSe();
                                outstandingGeSe.setMemberId(midFetch);
                                outstandingGeSe.setMemberCode(mcodeFetch);
                                outstandingGeSe.setFirmName(fnameFetch);
                                outstandingGeSe.setRefill(refillFetch);
                                outstandingGeSe.setReceived(receivedFetch);
                                outstandingGeSe.setDebit(debitFetch);
                                outstandingGeSe.setOutstanding(outstandingFetch);
                                outstandingGeSe.setBalance(balFetch);

                                outstandingArray.add(outstandingGeSe);
                            }

                        } else {
                            // Display the error message
                            ResponseString.setStmsg(object.getString("STMSG"));
                        }


                        // Reached for zero and non-zero status codes alike, so the callback runs
                        // after every reply that parses, with an empty list on failure; it has to
                        // check ResponseString's status code.
                        BasePage.closeProgressDialog();
                        call.run(outstandingArray);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        BasePage.closeProgressDialog();
                        // The "331" prefix identifies this request in the toast; the callback is
                        // not called on this path.
                        BasePage.toastValidationMessage(context, "331  " + context.getResources().getString(R.string.error_occured), R.drawable.error);

                    } catch (Exception e) {
                        Crashlytics.logException(e);
                        e.printStackTrace();
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context, "331  " + context.getResources().getString(R.string.error_occured), R.drawable.error);

                    }
                } else {
                    BasePage.closeProgressDialog();
                    BasePage.toastValidationMessage(context, "331  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                }
            }
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("331", "Error: " + error.getMessage());
				Crashlytics.logException(error);
				BasePage.closeProgressDialog();
				// ErrorChecking builds the message shown from the Volley error; the callback is
				// not called on network errors either.
				String erromessage = ba.ErrorChecking(context,"331",error);
				BasePage.toastValidationMessage(context, erromessage, R.drawable.error);
			}
		}) {

			@Override
			public byte[] getBody() throws AuthFailureError {
				// Sends the SOAP envelope as the POST body, encoded with the platform default
				// charset.
				return envelope.getBytes();
			}



			@Override
			public String getBodyContentType() {
				// The SOAP 1.2 media type, matching the envelope sent in the body.
				return "application/soap+xml";
			}

		};

		return strReq;

	}

}
