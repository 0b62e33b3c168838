/*
 * Fetches the news ticker text as a SOAP POST through the shared Volley queue. After construction,
 * onPreExecute must be called with the SOAP method name; it resets the buffers and sends the
 * request. The response listener cuts the JSON out of the reply, joins the news items into one
 * string for the callback and also collects them in the static newsArray. Network or parse
 * failures show an error toast instead.
 */
package com.norvalia.AsyncLib;

import android.content.Context;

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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class contains methods for SOAP request and response to get the news ticker.
 */
public class AsynctaskNewsTicker  {


	static String resStr;
	static String methodName;
	static String newsId;
	static String news;
	static String envelope;
	static String resString = "";	
	Object objectType;
	BasePage ba;
	static String stcode;
	static String stmsg;
	callback callback;
	Context context;
	StringBuilder sb ;
	/**
	 * Filled alongside the joined string; because it is static, all instances share it.
	 */
	public static ArrayList<String> newsArray;

	//constructor
	public AsynctaskNewsTicker(Context context,callback callback)
	{
		this.context = context;
		this.callback = callback;

	}

	//onpreexecute method
	public void onPreExecute(String methodCall)
	{
		this.methodName =  methodCall;
		ba = new BasePage();
		// Both buffers are recreated on each call, so every request starts from empty text and an
		// empty list.
		sb = new StringBuilder();
		newsArray = new ArrayList<String>();		
		doInBackground();
	}

	//Java Method for Background Operation
	protected void doInBackground() {

		resStr = sRequestClass.getNews();

		// Post params to be sent to the server
		envelope = ba.soapRequestdata(resStr, methodName);
		try {
			String url = CommonSettingGeSe.getURL()+"service.asmx";
			StringRequest postRequest = getPost(url);

			postRequest.setRetryPolicy(new DefaultRetryPolicy(
					Constants.connectTimeout, 1, 1f));

			// The tag lets the listener cancel other queued news requests once a reply arrives.
			AppController.getInstance().addToRequestQueue(postRequest, "News_Req");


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

						AppController.getInstance().getRequestQueue().cancelAll("News_Req");

						resString = response;                                    



						// A null or empty reply is ignored: no callback and no toast.
						if (resString != null && !resString.isEmpty()) {
							
							try {
								// The JSON is cut from the first "{" to the last "}" inclusive; a
								// reply without "{" makes substring throw, which goes to the
								// catch.
								int s = resString.indexOf("{");

								JSONObject jsonObject = new JSONObject(resString.substring(s, resString.lastIndexOf("}") + 1));
								JSONObject object = jsonObject.getJSONObject("MRRESP");
								stcode = object.getString("STCODE");
								ResponseString.setStcode(stcode);
								objectType = object.get("STMSG");

								// Array items are used whatever STCODE is, while a single object
								// is used only when STCODE is "0"; otherwise its STMSG text goes
								// to ResponseString.
								if (objectType instanceof JSONArray) {
									// Get the group information then iterate the repeated groups
									JSONArray groups = object.getJSONArray("STMSG");
									for (int i = 0; i < groups.length(); i++) {
										JSONObject group = groups.getJSONObject(i);
										newsId = group.getString("NEWSID");
										news = group.getString("NEWS");
										// Each item is followed by "..", so items "A" and "B" give
										// "A..B..".
										sb.append(news);
										sb.append("..");
										newsArray.add(news);
									}
								} else if (objectType instanceof JSONObject) {
									if(stcode.equals("0")) {
										JSONObject group1 = object.getJSONObject("STMSG");
										newsId = group1.getString("NEWSID");
										news = group1.getString("NEWS");
										sb.append(news);
										sb.append("..");
										newsArray.add(news);
									}
									else
										ResponseString.setStmsg(object.getString("STMSG"));
								}

								// Runs for every reply that parses; the text is empty when STMSG
								// is neither an array nor an object, or when a single object came
								// with a non-zero code.
								callback.run(sb.toString());


							}
							catch (Exception e) {
								e.printStackTrace();
								Crashlytics.logException(e);
								BasePage.closeProgressDialog();
								// Any exception, such as a missing NEWS key, skips the callback
								// and shows the toast prefixed "321".
								BasePage.toastValidationMessage(context, "321  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
							}
						}


					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d("321", "Error: " + error.getMessage());
						Crashlytics.logException(error);
						BasePage.closeProgressDialog();

						// Network errors also skip the callback.
						String erromessage = ba.ErrorChecking(context, "321", error);
						BasePage.toastValidationMessage(context, erromessage, R.drawable.error);

					}
		}) {

			@Override
			public byte[] getBody() throws AuthFailureError {
				// The static envelope is set in doInBackground before the request is queued; it is
				// encoded with the platform default charset.
				return envelope.getBytes();
			}

			@Override
			public String getBodyContentType() {
				return "application/soap+xml";
			}
		};
		return strReq;
	}


}
