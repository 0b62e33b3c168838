/*
 * Dialog that asks for a one-time password and checks it with a Volley POST to a ValidateOTP
 * service. The submit button rejects an empty field or calls callWebService, which sends the OTP
 * as a form parameter and reads the JSON inside the reply. STMSG and STCODE are stored through
 * ResponseString before the code is checked. On code "0" the login id is recorded in the local OTP
 * status table if absent and HomePage opens; other codes and failures show a toast.
 */
package com.pelrovia;

import android.app.DialogFragment;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.sRequestClass;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginOTP extends DialogFragment {
    EditText editOTP;
    String otp;
    Button btnCancel,btnSubmit;
    TextInputLayout otpInputLayout;
    BaseActivity ba;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.login_otp_layout, null, false);


        editOTP=(EditText)rootView.findViewById(R.id.otp);
        btnCancel=(Button)rootView.findViewById(R.id.btnReject);
        btnSubmit=(Button)rootView.findViewById(R.id.btnAccept);
        otpInputLayout = (TextInputLayout)rootView.findViewById(R.id.otpInputLayout);
        ba=new BaseActivity();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Listeners are attached here, after onCreateView has bound the views they use.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                otp=editOTP.getText().toString();
                // Only an empty field is rejected; a field of spaces counts as input and is sent.
                if(otp.length()<=0)
                {
                    otpInputLayout.setErrorEnabled(true);
                    otpInputLayout.setError("Enter OTP");
                    editOTP.requestFocus();
                }
                else
                    callWebService(otp);

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();

            }
        });

    }

    /**
     * Opens the progress dialog, then queues the request; each response branch and the error
     * listener close the dialog again.
     */
    public void callWebService(final String otp){
        BasePage.showProgressDialog(getActivity());
        try {
            StringRequest sr = new StringRequest(Request.Method.POST, "https://www.rechargeportal.example/mRechargeWSA/service.asmx/ValidateOTP", new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.d("Response", response);
                    // Cancels any other queued requests tagged "Send_Login", the tag this request
                    // is added with.
                    AppController.getInstance().getRequestQueue().cancelAll("Send_Login");
                    // A null or empty body skips all parsing, so no navigation or toast follows.
                    if (response != null && !response.isEmpty())
                    {
                        try {

                            // The JSON is cut from the first '{' to the last '}'; a body without
                            // braces throws and lands in the catch below, which shows the
                            // inconvenience message.
                            JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                            Log.d("jsonObject",""+jsonObject);
                            jsonObject=jsonObject.getJSONObject("MRRESP");
                            ResponseString.setStmsg(jsonObject.getString("STMSG"));
                            ResponseString.setStcode(jsonObject.getString("STCODE"));

                            // STCODE is compared as the string "0", as stored through
                            // ResponseString.
                            if (ResponseString.getStcode().equals("0"))
                            {
                                BasePage.closeProgressDialog();
                                DatabaseHelper db = new DatabaseHelper(getActivity());
                                Cursor c = db.getParticularRecord(DatabaseHelper.sqtable_OTPStatus, "MobileNumber", ResponseString.getLoginId(), "");


                                // A row with status "0" is saved only when none exists for this
                                // login id, so repeated logins add no duplicate rows.
                                if (c != null  && c.getCount() <= 0) {
                                    db.saveOTPStatus(DatabaseHelper.sqtable_OTPStatus, ResponseString.getLoginId(), "0");
                                }

                                c.close();

                                Intent i = new Intent(getActivity(), HomePage.class);
                                i.putExtra("backpage", "home");
                                // HomePage is started from the host activity; the dialog itself is
                                // not dismissed here.
                                getActivity().startActivity(i);
                            }
                            else {
                                BaseActivity.closeProgressDialog();
                                BaseActivity.toastValidationMessage(getActivity(), ResponseString.getStmsg(), R.drawable.error);
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Crashlytics.logException(ex);
                            BaseActivity.closeProgressDialog();
                            BaseActivity.toastValidationMessage(getActivity(), getActivity().getResources().getString(R.string.inconvinience), R.drawable.error);
                        }
                    }
                }}, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Crashlytics.logException(error);
                    BaseActivity.closeProgressDialog();
                    // getActivity() is null if the dialog has been detached when the error
                    // arrives, and no message is shown then.
                    if (getActivity() == null) return;
                    BaseActivity.toastValidationMessage(getActivity(), getActivity().getResources().getString(R.string.error_occured), R.drawable.error);
                }
            }) {
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String> params = new HashMap<String, String>();
                    // sRequestClass.getValidateOTP builds the request value from the OTP, sent
                    // under the key Constants.REQUESTATTR.
                    params.put(Constants.REQUESTATTR, sRequestClass.getValidateOTP(otp));
                    return params;
                }
            };
            // Timeout comes from Constants.connectTimeout; retry count and backoff multiplier use
            // Volley's defaults.
            sr.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            AppController.getInstance().addToRequestQueue(sr,"Send_Login");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


}
