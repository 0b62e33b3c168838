/*
 * Collects an enquiry, checks the fields in a fixed order, and posts them as one XML string in a
 * single form parameter. The member type arrives from outside through the static txtMtype and
 * mtypeNo. On reply, the JSON part of the body is cut out and its MRRESP status decides between
 * two paths: a success dialog that closes the form, or an error toast that leaves it open.
 * Transport failures are mapped to a message by error class. The progress dialog opened before
 * sending is closed on every reply path and in onPause.
 */
package com.pelrovia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.SystemBarUtils;
import com.pelrovia.databinding.EnquiryBinding;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Enquiry form opened from the login screen: sends the visitor's details (ENQ) as a form post to
 * service.asmx/Enquiry and shows the server's message.
 */
public class Enquiry extends AppCompatActivity {
    // Written by CustomDialogEnquiryActivity: the chosen member type label and its code.
    public static TextView txtMtype;
    /**
     * Static, so it outlives this screen. onCreate resets it so that a code from an earlier visit
     * never reaches a new request.
     */
    public static String mtypeNo = "";

    EnquiryBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EnquiryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        SystemBarUtils.applySystemBarPadding(this);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof com.pelrovia.CrashingReport.ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new com.pelrovia.CrashingReport.ExceptionHandler(this));
        }

        // Reassigned on each onCreate so the static field points at this screen's view, not at one
        // from an earlier instance.
        txtMtype = binding.enquiryMtype;
        // The member type is optional; MTYPE goes empty until one is picked.
        mtypeNo = "";

        txtMtype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomDialogEnquiryActivity().show(getFragmentManager(), "Member Type");
            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until every check passes.
                if (validate()) {
                    sendEnquiry();
                }
            }
        });
    }

    /**
     * Returns false at the first bad field, marking it with setError and moving focus there, so
     * only one error shows at a time. Names, firm and city need only non-blank text after
     * trimming. Email must pass BasePage.isValidEmail.
     */
    private boolean validate() {
        if (binding.fname.getText().toString().trim().length() == 0) {
            binding.fname.setError(getResources().getString(R.string.plsenterfname));
            binding.fname.requestFocus();
            return false;
        }
        if (binding.lname.getText().toString().trim().length() == 0) {
            binding.lname.setError(getResources().getString(R.string.plsenterlname));
            binding.lname.requestFocus();
            return false;
        }
        if (binding.firm.getText().toString().trim().length() == 0) {
            binding.firm.setError(getResources().getString(R.string.plsenterfirm));
            binding.firm.requestFocus();
            return false;
        }
        // Mobile is not trimmed. An empty field gets the enter-number message; anything else must
        // be exactly ten digits, so " 9876543210" with a leading space fails the next check.
        if (binding.mobile.getText().toString().length() == 0) {
            binding.mobile.setError(getResources().getString(R.string.plsentermobileno));
            binding.mobile.requestFocus();
            return false;
        }
        if (!binding.mobile.getText().toString().matches("\\d{10}")) {
            binding.mobile.setError(getResources().getString(R.string.plsenterdigitmobno));
            binding.mobile.requestFocus();
            return false;
        }
        if (!BasePage.isValidEmail(binding.email.getText().toString().trim())) {
            binding.email.setError(getResources().getString(R.string.plsenteremailformat));
            binding.email.requestFocus();
            return false;
        }
        if (binding.city.getText().toString().trim().length() == 0) {
            binding.city.setError(getResources().getString(R.string.plsentercitynm));
            binding.city.requestFocus();
            return false;
        }
        return true;
    }

    // Typed text goes into the XML request, so characters such as '&' or '<' are encoded.
    private static String enc(EditText field) {
        return TextUtils.htmlEncode(field.getText().toString().trim());
    }

    /**
     * Failures while building or queueing the request are only logged here. The progress dialog is
     * closed by the listeners below or by onPause.
     */
    private void sendEnquiry() {
        try {
            BasePage.showProgressDialog(Enquiry.this);

            // Text fields pass through enc; the two mobile numbers and mtypeNo are inserted as
            // they are. The reference mobile has no check and may be empty.
            final String resStr = "<MRREQ><REQTYPE>ENQ</REQTYPE><FNAME>" + enc(binding.fname)
                    + "</FNAME><LNAME>" + enc(binding.lname)
                    + "</LNAME><FIRM>" + enc(binding.firm)
                    + "</FIRM><MOBILENO>" + binding.mobile.getText().toString()
                    + "</MOBILENO><EMAIL>" + enc(binding.email)
                    + "</EMAIL><CITY>" + enc(binding.city)
                    + "</CITY><MTYPE>" + mtypeNo
                    + "</MTYPE><REFMOBILENO>" + binding.refMobile.getText().toString()
                    + "</REFMOBILENO></MRREQ>";

            StringRequest sr = new StringRequest(Request.Method.POST,
                    CommonSettingGeSe.getURL() + "service.asmx/Enquiry",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            Log.d("Enquiry", s);
                            // Drops any other request still queued under the Enquiry_Req tag, so
                            // only this reply is acted on.
                            AppController.getInstance().getRequestQueue().cancelAll("Enquiry_Req");
                            BasePage.closeProgressDialog();
                            try {
                                // Keeps the text from the first '{' to the last '}', dropping
                                // anything wrapped around the JSON object. With no brace,
                                // substring throws and the catch below shows the inconvenience
                                // message.
                                String jsonResp = s.substring(s.indexOf("{"), s.lastIndexOf("}") + 1);
                                JSONObject json_RMRESP = new JSONObject(jsonResp).getJSONObject("MRRESP");
                                // Stored in the shared ResponseString holder, then read back for
                                // the decision below.
                                ResponseString.setStmsg(json_RMRESP.getString("STMSG"));
                                ResponseString.setStcode(json_RMRESP.getString("STCODE"));

                                // "0" is the only success code. Any other code shows STMSG as an
                                // error and leaves the form filled for correction.
                                if (ResponseString.getStcode().equals("0")) {
                                    // Shown like BasePage.toastValidationMessage, but the form
                                    // closes only once the message is acknowledged.
                                    new AlertDialog.Builder(Enquiry.this)
                                            .setTitle(CommonSettingGeSe.getAppName())
                                            .setIcon(R.drawable.success)
                                            .setMessage(ResponseString.getStmsg())
                                            .setCancelable(false)
                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                    finish();
                                                }
                                            }).show();
                                } else {
                                    BasePage.toastValidationMessage(Enquiry.this,
                                            ResponseString.getStmsg(), R.drawable.error);
                                }
                            } catch (Exception e) {
                                // Invalid JSON, or a missing MRRESP, STMSG or STCODE (getString
                                // throws on a missing key), ends here as a generic failure.
                                e.printStackTrace();
                                Crashlytics.logException(e);
                                BasePage.toastValidationMessage(Enquiry.this,
                                        "Enquiry " + getResources().getString(R.string.inconvinience),
                                        R.drawable.error);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("Enquiry", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    // Every error class closes the dialog before its message is chosen.
                    BasePage.closeProgressDialog();

                    // TimeoutError and NoConnectionError extend NetworkError, so they come first.
                    int msg;
                    if (error instanceof TimeoutError) {
                        msg = R.string.timeout;
                    } else if (error instanceof NoConnectionError) {
                        msg = R.string.checkinternet;
                    } else if (error instanceof AuthFailureError) {
                        msg = R.string.networkAuth;
                    } else if (error instanceof ServerError) {
                        msg = R.string.serverError;
                    } else if (error instanceof NetworkError) {
                        msg = R.string.networkError;
                    } else {
                        msg = R.string.error_occured;
                    }
                    // The toast joins the mapped text and the try-again text; a timeout, for
                    // example, shows the timeout string followed by tryAgain.
                    BasePage.toastValidationMessage(Enquiry.this, "Enquiry  "
                            + getResources().getString(msg) + " "
                            + getResources().getString(R.string.tryAgain), R.drawable.error);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Volley form-encodes this map as the POST body, so the whole XML travels as
                    // the one parameter named by Constants.REQUESTATTR.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(Constants.REQUESTATTR, resStr);
                    return params;
                }
            };
            // One retry after the first attempt, each waiting BaseActivity.connectTimeout
            // milliseconds, with Volley's default backoff multiplier.
            sr.setRetryPolicy(new DefaultRetryPolicy(BaseActivity.connectTimeout, 1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The tag ties this request to the cancelAll call in the success listener.
            AppController.getInstance().addToRequestQueue(sr, "Enquiry_Req");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A reply still pending when the screen is paused does not leave the progress dialog
        // showing.
        BasePage.closeProgressDialog();
    }

    // LoginActivity stays open under this screen (its link does not finish it), so finishing
    // returns to it.
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
