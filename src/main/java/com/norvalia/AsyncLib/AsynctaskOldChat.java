/*
 * Fetches earlier chat messages from a SOAP web service with a Volley POST, saves each one in the
 * local old-chat table and hands the collected list to a TrnChatCallback. A caller builds the
 * object with the three JSON key names to read, then calls onPreExecute with the SOAP method name.
 * onPreExecute sets up the helpers and calls doInBackground directly, which only builds and queues
 * the request; parsing happens later in the Volley response listener. Most fields are static, so
 * the key names, method name, envelope, last parsed values and chatArray are shared by every
 * instance. Failures are logged to Crashlytics and shown as a toast tagged 431.
 */
package com.norvalia.AsyncLib;

import android.content.Context;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.TrnChatGeSe;
import com.norvalia.Constants;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.InterfaceLib.TrnChatCallback;
import com.norvalia.R;
import com.norvalia.model.UserType;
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

public class AsynctaskOldChat {
    private Context context;
    BasePage ba;
    JSONObject jsonObject, object;
    Object objectType;
    /**
     * Raw text of the most recent response; static, so it is overwritten by whichever instance
     * answers last.
     */
    public static String resString = "";
    /**
     * JSON key names for id, text and date, set by the constructor; being static, a newer
     * instance's keys are also used when an older pending request's response is parsed.
     */
    public static String msgidTag, msgTag, msgdateTag;
    public static String msgidFetch, msgFetch, msgdateFetch;
    public static String envelope,resStr,methodName=null;
    public static String stcode, stmsg;
    TrnChatCallback call;
    DatabaseHelper ChatDb;
    TrnChatGeSe tc;
    /**
     * Recreated by every onPreExecute call; the callback receives this same list object, not a
     * copy.
     */
    public static ArrayList<TrnChatGeSe> chatArray;

    /**
     * Only stores its arguments; onPreExecute must be called to create the helpers and send the
     * request.
     */
    public AsynctaskOldChat(Context context, TrnChatCallback callback, String msgIdTag,String msgTags,String msgdateTags) {
        this.context = context;
        this.call = callback;
        this.msgidTag = msgIdTag;
        this.msgTag = msgTags;
        this.msgdateTag = msgdateTags;
    }

    /**
     * Must run before doInBackground, which reads ba, ChatDb and chatArray set here.
     */
    public void onPreExecute(String method) {
        methodName=method;
        ba = new BasePage();
        ChatDb = new DatabaseHelper(context);
        chatArray = new ArrayList<TrnChatGeSe>();
        doInBackground();

    }

    /**
     * Despite the name, this runs on the caller's thread and returns as soon as the request is
     * queued.
     */
    protected void doInBackground() {
        resStr = sRequestClass.getOldChatRequest();
        // The envelope is read later by getBody, when Volley actually sends the request.
        envelope = ba.soapRequestdata(resStr, methodName);

        try {
            String url = CommonSettingGeSe.getURL() + "service.asmx";
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.d("431", response);
                    // Cancels any other request still queued under the same tag once one response
                    // has arrived.
                    AppController.getInstance().getRequestQueue().cancelAll("oldChat_Req");
                    resString = response;
                    // An empty body returns without closing the progress dialog or calling the
                    // callback.
                    if (resString == null || resString.isEmpty()) {
                        return;
                    }
                    try {

                        // Keeps the text from the first '{' to the last '}', e.g.
                        // "<r>{"MRRESP":{...}}</r>" becomes {"MRRESP":{...}}; with no braces the
                        // substring call throws and the generic catch shows the error toast.
                        jsonObject = new JSONObject((resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") +1 )));
                        Log.d("jsonObject  group2", "" +jsonObject);
                        object = jsonObject.getJSONObject("MRRESP");
                        stcode = object.getString("STCODE");
                        ResponseString.setStcode(stcode);
                        objectType = object.get("STMSG");
                        // STMSG is handled three ways: an array gives several messages, an object
                        // gives one (only when STCODE is "0"), and anything else is kept as a
                        // status text.
                        if (objectType instanceof JSONArray ) {
                            JSONArray responseArray = object.getJSONArray("STMSG");
                            for (int i = 0; i < responseArray.length(); i++) {
                                JSONObject jsonObj = responseArray.getJSONObject(i);
                                // getString throws JSONException if a key is missing, stopping the
                                // loop; rows already saved before it stay in the table.
                                msgidFetch = jsonObj.getString(msgidTag);
                                msgFetch = jsonObj.getString(msgTag);
                                msgdateFetch = jsonObj.getString(msgdateTag);
                                // Each message is stored under the current mobile number with the
                                // SELF user type.
                                ChatDb.saveChat(DatabaseHelper.sqtable_OldChat,ResponseString.getMobno(),UserType.SELF.toString(),
                                        msgFetch,msgdateFetch);

                                tc=new TrnChatGeSe();
                                tc.setMsg(msgFetch);
                                tc.setDate(msgdateFetch);
                                chatArray.add(tc);

                            }
                        }
                        else if(objectType instanceof JSONObject){
                            if (stcode.equals("0")) {

                                JSONObject jsonObj = object.getJSONObject("STMSG");

                                msgidFetch = jsonObj.getString(msgidTag);
                                msgFetch = jsonObj.getString(msgTag);
                                msgdateFetch = jsonObj.getString(msgdateTag);
                                ChatDb.saveChat(DatabaseHelper.sqtable_OldChat,ResponseString.getMobno(),UserType.SELF.toString(),
                                        msgFetch,msgdateFetch);

                                tc=new TrnChatGeSe();
                                tc.setMsg(msgFetch);
                                tc.setDate(msgdateFetch);
                                chatArray.add(tc);
                            }
                        }
                        else {
                            // In this case chatArray stays empty, but the callback below still
                            // runs.
                            ResponseString.setStmsg(object.getString("STMSG"));
                        }

                        // Reached on all three branches, so the callback may get an empty list.
                        call.run(chatArray);

                    } catch (JSONException e) {
                        // JSON error
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        BasePage.closeProgressDialog();
                        // A parse failure closes the dialog and shows the error toast, and the
                        // callback is not called.
                        BasePage.toastValidationMessage(context, "431  "+context.getResources().getString(R.string.error_occured), R.drawable.error);

                    } catch (Exception e) {
                        Crashlytics.logException(e);
                        e.printStackTrace();

                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context, "431  "+context.getResources().getString(R.string.error_occured), R.drawable.error);

                    }
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("431", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    BasePage.closeProgressDialog();
                    // ErrorChecking builds the user message from the Volley error, using the same
                    // 431 tag.
                    String errmsg = ba.ErrorChecking(context,"431",error);
                    BasePage.toastValidationMessage(context, errmsg, R.drawable.error);
                }
            }) {

                @Override
                public byte[] getBody() throws AuthFailureError {
                    // Sends the static envelope as it is at send time, encoded with the platform
                    // default charset.
                    return envelope.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }

            };
            // Uses the configured timeout, one retry, and a backoff multiplier of 1.0, so the
            // retry keeps the same timeout.
            strReq.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout,
                    1,
                    1.0f));
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq, "oldChat_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }
}
