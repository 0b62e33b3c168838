/*
 * Reports an error to the server in the background: doInBackground builds an ERR request from the
 * static activity_name and error fields, wraps it with BaseActivity.soapRequestdata, POSTs it
 * through Volley to the configured base URL plus "service.asmx" and waits for the reply. The
 * status code and message read from the JSON in that reply go into ResponseString and into the
 * static stcode and stmsg fields. Callers set activity_name and error before execute and pass the
 * method name as the first parameter.
 */
package com.pelrovia.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.norvalia.AppController;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.pelrovia.BaseActivity;

import org.json.JSONObject;

public class AsynctaskError extends AsyncTask<String, Void, String> {

    private Context context;
    BaseActivity ba;
    public static String error, activity_name;
    public static String resString, stcode, stmsg;
    public static String resStr;
    public static String methodName;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        ba = new BaseActivity();
        // Clears the stored message first, so a request that fails leaves it empty rather than
        // holding an earlier reply's text.
        ResponseString.setStmsg("");
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
    }

    @Override
    protected String doInBackground(String... params) {
        methodName = params[0];
        resStr = errorTransfer(activity_name, error);
        try{
            // Sent from this background thread, which waits for the reply.
            RequestFuture<String> reply = RequestFuture.newFuture();
            final String body = ba.soapRequestdata(resStr, methodName);
            AppController.getInstance().addToRequestQueue(new StringRequest(Request.Method.POST,
                    CommonSettingGeSe.getURL() + "service.asmx", reply, reply) {
                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }

                @Override
                public byte[] getBody() {
                    return body.getBytes();
                }
            }, "Error_Req");
            // reply serves as both the success and the error listener, so a failed request makes
            // get throw and the catch below takes over.
            resString = reply.get();
            // Keeps the text from the first "{" to the last "}", e.g. a reply
            // "<x>{"MRRESP":{...}}</x>" yields the braces part; a reply with no "{" makes
            // substring throw.
            String jsonResponse = resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1);
            JSONObject jsonObject = new JSONObject(jsonResponse);
            Log.d("jsonObject",""+jsonObject);
            jsonObject = jsonObject.getJSONObject("MRRESP");
            stcode = jsonObject.getString("STCODE");
            stmsg = jsonObject.getString("STMSG");
            ResponseString.setStmsg(stmsg);
            ResponseString.setStcode(stcode);
        }catch (Exception e){
        e.printStackTrace();
        }

        return resString;
    }

    public static String errorTransfer(String fname, String error) {
        // Builds the ERR request: FNAME is the failing function, ERROR its description, REFNO is always 0
        StringBuilder sb = new StringBuilder();
        sb.append("<MRREQ>");
        sb.append("<REQTYPE>ERR</REQTYPE>");
        // Each value is trimmed, so a null mobile number, password, fname or error throws
        // NullPointerException.
        sb.append("<MOBILENO>"+ResponseString.getMobno().trim()+"</MOBILENO>");
        sb.append("<SMSPWD>"+ResponseString.getSmspwd().trim()+"</SMSPWD>");
        sb.append("<FNAME>"+fname.trim()+"</FNAME>");
        sb.append("<REFNO>0</REFNO>");
        sb.append("<ERROR>"+error.trim()+ "</ERROR>");
        sb.append("</MRREQ>");
        return sb.toString();
    }
}
