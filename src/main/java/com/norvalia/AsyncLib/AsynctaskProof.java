/*
 * Fetches the list of ID proof types for one of two method names from the SOAP endpoint, saves it
 * to the proof table and hands it to a proofInterface callback. onPreExecute resets the list,
 * shows this class's own progress dialog and calls doInBackground. doInBackground picks the
 * request code, wraps it in an envelope and queues a POST tagged "PD_Req". The listener parses
 * MRRESP and, on STCODE "0", rebuilds the table and list with a leading ("Select", 0) entry. Every
 * path ends by dismissing the dialog and then either calling the callback or showing an error
 * toast.
 */
package com.norvalia.AsyncLib;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ProofDetailsGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.InterfaceLib.proofInterface;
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

public class AsynctaskProof{
    proofInterface call;
    Context context;
    JSONObject object;
    Object objectType;
    JSONObject jsonObject;
    String resString = "";
    BasePage ba;

    String envelope,methodName,stcode,resStr;
    DatabaseHelper db;
    /**
     * Holds the entry currently being built; it is replaced for the placeholder and for each
     * parsed entry.
     */
    public ProofDetailsGeSe proofgese;
    /**
     * Static, and replaced with a new list by each onPreExecute; the callback receives this same
     * list.
     */
    public static ArrayList<ProofDetailsGeSe> proofArray;
    ProgressDialog pDialog;
    String proofIdTag,proofNameTag,proofIdFetch,proofNameFetch;

    public AsynctaskProof(Context context, proofInterface call, String jsonTagName1,String jsonTagName2) {
        this.context = context;
        this.proofIdTag = jsonTagName1;
        this.proofNameTag= jsonTagName2;
        this.call = call;

    }
    public void onPreExecute(String param) {
        methodName = param;
        ba = new BasePage();
        db = new DatabaseHelper(context);
        proofgese = new ProofDetailsGeSe();
        proofArray = new ArrayList<>();

        // This dialog is non-cancelable and separate from BasePage's shared dialog; it is
        // dismissed on the success path below, and the empty-reply and error paths close it
        // together with BasePage's dialog.
        pDialog = new ProgressDialog(context);
        pDialog.setMessage(context.getResources().getString(R.string.waitMsg));
        pDialog.setTitle(CommonSettingGeSe.getAppName());
        pDialog.setIcon(CommonSettingGeSe.getAppIcon());
        pDialog.setCancelable(false);
        pDialog.show();

        doInBackground();
    }

    protected void doInBackground() {
        // Each supported method name maps to its own request code; any other name leaves resStr
        // unchanged, null on a fresh instance.
        switch (methodName) {
            case "HRTC_GetIDProofList":
                resStr = sRequestClass.getProof("HGIPL");
                break;
            case "EKO_GetIDTypeList":
                resStr = sRequestClass.getProof("EGITL");
                break;
        }
        envelope = ba.soapRequestdata(resStr, methodName);
        try {
            String sUrl = CommonSettingGeSe.getURL() + "service.asmx";
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    sUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.d("631", response);
                    AppController.getInstance().getRequestQueue().cancelAll("PD_Req");
                    resString = response;
                    try {
            if (!(resString == null || resString.isEmpty())) {
                        // the JSON payload is wrapped in the SOAP response
                        jsonObject = new JSONObject(resString.substring(resString.indexOf("{"),
                                resString.lastIndexOf("}") + 1));
                        Log.d("jsonObject  group2", "" + jsonObject);
                        object = jsonObject.getJSONObject("MRRESP");
                        String stcode = object.getString("STCODE");
                        ResponseString.setStcode(stcode);
                        // On success the table is cleared and the placeholder id 0 "Select" is
                        // written first, so it leads both the table and the list.
                        if (stcode.equals("0")) {
                            db.deleteData(db.sqtable_ProofDetails);
                            proofgese = new ProofDetailsGeSe();
                            proofgese.setProofId(0);
                            proofgese.setProofName("Select");
                            db.saveProof(db.sqtable_ProofDetails, 0, "Select");
                            proofArray.add(proofgese);

                                // STMSG is read as an array here; a single-object STMSG is
                                // taken as an array holding that one entry.
                                JSONArray jArray = object.optJSONArray("STMSG");
                                // optJSONArray returns null when STMSG is not an array; the single
                                // object is then wrapped. If STMSG is neither, for example a
                                // string, getJSONObject throws JSONException, handled below. For
                                // STMSG {id "3", name "PAN"}, with those keys as the tags, the
                                // list becomes [Select (0), PAN (3)].
                                if (jArray == null) {
                                    jArray = new JSONArray();
                                    jArray.put(object.getJSONObject("STMSG"));
                                }
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject obj = jArray.getJSONObject(i);
                                    proofIdFetch = obj.getString(proofIdTag);
                                    proofNameFetch = obj.getString(proofNameTag);

                                    proofgese = new ProofDetailsGeSe();
                                    // A non-numeric id throws NumberFormatException, caught by the
                                    // generic catch; the placeholder and entries saved before it
                                    // remain in the table.
                                    proofgese.setProofId(Integer.parseInt(proofIdFetch));
                                    proofgese.setProofName(proofNameFetch);

                                    db.saveProof(db.sqtable_ProofDetails, Integer.parseInt(proofIdFetch), proofNameFetch);
                                    proofArray.add(proofgese);
                                }


                        } else {
                            // A non-zero code stores STMSG as the message, and the callback then
                            // gets the empty list without a placeholder.
                            ResponseString.setStmsg(object.getString("STMSG"));
                        }
                        // The dismiss is guarded so it is skipped when the dialog is no longer
                        // showing.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        call.run(proofArray);
                 } else {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context,  "631  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                 }
                    }catch(JSONException e){
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context,  "631  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                    }catch(Exception e){
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context,  "631  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                    }

                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("631", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    BasePage.closeProgressDialog();
                    String tmsg ;
                    // ErrorChecking turns the Volley error into the toast text, tagged with code
                    // "631".
                    tmsg = ba.ErrorChecking(context, "631", error);
                    BasePage.toastValidationMessage(context, tmsg, R.drawable.error);
                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    // The body is the envelope from doInBackground, encoded with the platform's
                    // default charset.
                    return envelope.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }

            };
            // Timeout comes from Constants.connectTimeout; retries and backoff use Volley's
            // defaults.
            strReq.setRetryPolicy(new DefaultRetryPolicy(
                    Constants.connectTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Tag "PD_Req" matches the cancelAll call in the response listener.
            AppController.getInstance().addToRequestQueue(strReq, "PD_Req");
        }
        catch(Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
