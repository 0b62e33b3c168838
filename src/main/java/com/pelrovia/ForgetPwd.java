/*
 * Lets a user ask for a password reset by mobile number: the button checks that the number has 10
 * characters, builds the request string with sRequestClass and posts it through the shared Volley
 * queue. The MRRESP status and message in the reply are copied into the static ResponseString
 * holder; code "0" shows the message in a dialog whose OK button finishes with RESULT_OK, and any
 * other code shows it as a toast. Volley failures are logged to Crashlytics and turned into a
 * toast chosen by error type. The progress dialog opened before sending is closed on every
 * listener path and on pause, and back navigation swaps this screen for LoginActivity.
 */
package com.pelrovia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.Constants;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.SystemBarUtils;
import com.norvalia.sRequestClass;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.pelrovia.CrashingReport.ExceptionHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ForgetPwd extends AppCompatActivity {
    BaseActivity baseActivity;
    Button forgotButton;
    EditText mobileno, email, smspin;
    public String resString = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgotpwd);

        SystemBarUtils.applySystemBarPadding(this);

        // The crash handler is installed only if the current default is not already one, so
        // returning here does not replace the existing handler.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof com.pelrovia.CrashingReport.ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new com.pelrovia.CrashingReport.ExceptionHandler(this));
        }
        baseActivity = new BaseActivity();
        forgotButton = findViewById(R.id.btn_forgot);
        mobileno = findViewById(R.id.mobileno);

        forgotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks stop at the first failure: empty input first, then any length other than
                // 10, so 9 digits gets the digit-count message.
                if (mobileno.getText().toString().length() == 0) {
                    BasePage.toastValidationMessage(ForgetPwd.this, getResources().getString(R.string.plsentermobileno),
                            R.drawable.error);
                    mobileno.requestFocus();
                } else if (mobileno.getText().toString().length() != 10) {
                    BasePage.toastValidationMessage(ForgetPwd.this, getResources().getString(R.string.plsenterdigitmobno),
                            R.drawable.error);
                    mobileno.requestFocus();
                } else {
                    try {

                        // Opened before the request is queued; each branch of both listeners below
                        // closes it.
                        BasePage.showProgressDialog(ForgetPwd.this);

                        // Only the mobile number is filled in and the other two arguments are
                        // empty; final so the getParams override below can read it.
                        final String resStr = sRequestClass.getPasswordRequest(mobileno
                                .getText().toString(), "", "");
                        // Posts form data; Volley delivers both listeners on the main thread, so
                        // they can show dialogs and toasts directly.
                        StringRequest sr = new StringRequest(Request.Method.POST,
                                "https://www.paymentportal.example/mRechargeWSA/service.asmx/ForgotPassword",
                                new Response.Listener<String>() {

                            @Override
                            public void onResponse(String s) {
                                Log.d("ForgetPwd", s);
                                // Cancels requests still queued under the same tag, so duplicates
                                // from repeated taps stop once one reply arrives.
                                AppController.getInstance().getRequestQueue()
                                        .cancelAll("ForgetPwd_Req");
                                try {
                                    // Keeps only the text from the first "{" to the last "}"; a
                                    // reply with no braces makes substring throw, which the catch
                                    // below handles.
                                    String jsonResp = s.substring(s.indexOf("{"),
                                            s.lastIndexOf("}") + 1);
                                    JSONObject jsonObject = new JSONObject(jsonResp);
                                    Log.d("jsonObject", "" + jsonObject);

                                    JSONObject json_RMRESP = jsonObject
                                            .getJSONObject("MRRESP");
                                    // Status and message go into the static ResponseString holder,
                                    // so they outlive this screen; STCODE is kept as a string and
                                    // compared with "0".
                                    ResponseString.setStmsg(json_RMRESP.getString("STMSG"));
                                    ResponseString.setStcode(json_RMRESP.getString("STCODE"));

                                    if (ResponseString.getStcode().equals("0")) {

                                        BaseActivity.closeProgressDialog();
                                        // On success the server message is shown in a dialog, not
                                        // a toast, so the screen waits for the user to confirm.
                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                                                ForgetPwd.this);

                                        // set title
                                        alertDialogBuilder.setTitle(R.string.app_name);

                                        // set dialog message
                                        alertDialogBuilder
                                                .setMessage(ResponseString.getStmsg())
                                                .setPositiveButton(
                                                        "OK",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(
                                                                    DialogInterface dialog,
                                                                    int id) {
                                                                // RESULT_OK reaches the caller only if this screen
                                                                // was started for a result; finish() then closes it.
                                                                setResult(RESULT_OK);
                                                                finish();
                                                            }
                                                        });
                                        final AlertDialog alertDialog = alertDialogBuilder
                                                .create();

                                        // show alert
                                        alertDialog.show();
                                    } else {
                                        // The progress dialog is closed before the message.
                                        BaseActivity.closeProgressDialog();
                                        BasePage.toastValidationMessage(ForgetPwd.this,
                                                ResponseString.getStmsg(), R.drawable.error);

                                    }
                                } catch (Exception e) {
                                    // Parse failures, including a missing MRRESP, STMSG or STCODE,
                                    // close the dialog, go to Crashlytics and show a toast
                                    // prefixed with the screen name.
                                    BaseActivity.closeProgressDialog();
                                    e.printStackTrace();

                                    Crashlytics.logException(e);
                                    BasePage.toastValidationMessage(
                                            ForgetPwd.this,
                                            "ForgetPwd "+getResources().getString(
                                                    R.string.inconvinience),
                                            R.drawable.error);
                                }

                            }
                        }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyLog.d("ForgetPwd", "Error: " + error.getMessage());

                                // Every Volley failure is sent to Crashlytics before the dialog is
                                // closed and a message is chosen.
                                Crashlytics.logException(error);
                                BaseActivity.closeProgressDialog();

                                // Order matters: in Volley, NoConnectionError is a subclass of
                                // NetworkError, so it is tested first; otherwise a lost connection
                                // would get the general network message.
                                if (error instanceof TimeoutError) {
                                    BasePage.toastValidationMessage(
                                            ForgetPwd.this,
                                            "ForgetPwd  "+getResources().getString(
                                                    R.string.timeout)
                                                    + " "
                                                    + getResources().getString(
                                                    R.string.tryAgain),
                                            R.drawable.error);
                                } else if (error instanceof NoConnectionError) {
                                    BasePage.toastValidationMessage(
                                            ForgetPwd.this,
                                            "ForgetPwd  "+getResources().getString(
                                                    R.string.checkinternet),
                                            R.drawable.error);
                                } else if (error instanceof AuthFailureError) {
                                    BasePage.toastValidationMessage(
                                            ForgetPwd.this,
                                            "ForgetPwd  "+getResources().getString(
                                                    R.string.networkAuth)
                                                    + " "
                                                    + getResources().getString(
                                                    R.string.tryAgain),
                                            R.drawable.error);
                                } else if (error instanceof ServerError) {
                                    BasePage.toastValidationMessage(
                                            ForgetPwd.this,
                                            "ForgetPwd  "+getResources().getString(
                                                    R.string.serverError)
                                                    + " "
                                                    + getResources().getString(
                                                    R.string.tryAgain),
                                            R.drawable.error);
                                } else if (error instanceof NetworkError) {
                                    BasePage.toastValidationMessage(
                                            ForgetPwd.this,
                                            "ForgetPwd  "+getResources().getString(
                                                    R.string.networkError)
                                                    + " "
                                                    + getResources().getString(
                                                    R.string.tryAgain),
                                            R.drawable.error);
                                } else {
                                    // Any other VolleyError, such as a parse error, gets the
                                    // general error message.
                                    BasePage.toastValidationMessage(
                                            ForgetPwd.this,
                                            "ForgetPwd  "+getResources().getString(
                                                    R.string.error_occured)
                                                    + " "
                                                    + getResources().getString(
                                                    R.string.tryAgain),
                                            R.drawable.error);
                                }
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() {
                                Map<String, String> params = new HashMap<String, String>();

                                params.put(Constants.REQUESTATTR, resStr);
                                return params;
                            }
                        };
                        // Allows one retry; with the default backoff multiplier of 1 the timeout
                        // doubles for it, so a timeout of T becomes 2T, and a slow server may
                        // receive the request twice.
                        sr.setRetryPolicy(new DefaultRetryPolicy(BaseActivity
                                .connectTimeout, 1,
                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                        // The tag matches the one cancelled in onResponse, which is what lets that
                        // call drop duplicate requests.
                        AppController.getInstance().addToRequestQueue(sr,
                                "ForgetPwd_Req");

                    } catch (Exception e) {
                        // Failures while building or queueing the request are logged but leave the
                        // progress dialog open until onPause closes it.
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Closes the dialog if the user leaves while the request is still pending.
        BaseActivity.closeProgressDialog();

    }

    @Override
    public void onBackPressed() {
        // Finishes first, then opens LoginActivity with a reverse slide; no flags are added to the
        // intent.
        finish();
        Intent in = new Intent(this, LoginActivity.class);
        startActivity(in);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

}
