/*
 * Dialog that lets the user accept or reject a top-up request; it shows the amount and order id
 * and takes optional remarks. The constructor stores the context, amount, order id and wallet.
 * onCreateView inflates the form, and onActivityCreated fills the labels and wires both buttons to
 * callWebService, each with its own action code. callWebService adds the credentials from
 * ResponseString to a TopupRequestAction SOAP request and posts it with Volley. On a zero status
 * it stores the new balance, dismisses the dialog and notifies the host activity through
 * DialogClickListener.
 */
package com.pelrovia;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.InterfaceLib.DialogClickListener;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;

public class TRLCustomDialogActivity extends DialogFragment {
    Button btnReject, btnAccept;
    EditText editRemarks;
    TextInputLayout inputlayoutId;
    /**
     * A BaseActivity created with new, used here only for its soapRequestdata and ErrorChecking
     * helpers.
     */
    BaseActivity ba;
    TextView txtoid, tamnt;
    String trl_amount;
    String orid, wallet;
    String remarks;

    Context context;

    /**
     * The values live only in these fields; both buttons send the same amount, order id and
     * wallet.
     */
    public TRLCustomDialogActivity(Context context, String trl_amount, String orid, String wallet) {
        this.context = context;
        this.trl_amount = trl_amount;
        this.orid = orid;
        this.wallet = wallet;


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.trl_customdialoglayout, null, false);

        editRemarks = (EditText) rootView.findViewById(R.id.remarks);
        inputlayoutId = (TextInputLayout) rootView.findViewById(R.id.inputlayoutId);
        txtoid = (TextView) rootView.findViewById(R.id.dialog_oid);
        tamnt = (TextView) rootView.findViewById(R.id.topup_amnt);
        btnAccept = (Button) rootView.findViewById(R.id.btnAccept);
        btnReject = (Button) rootView.findViewById(R.id.btnReject);

        ba = new BaseActivity();
        inputlayoutId.setHint("Remarks");

        getDialog().setTitle("Topup");

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // The labels are filled here, after onCreateView has found the views.
        tamnt.setText(trl_amount);
        txtoid.setText(orid);
        btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remarks are read when the button is clicked, so the latest typed text is sent;
                // reject passes action "9" and accept passes "1".
                remarks = editRemarks.getText().toString();
                callWebService(trl_amount, orid, remarks, "9");
            }
        });

        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remarks = editRemarks.getText().toString();
                callWebService(trl_amount, orid, remarks, "1");

            }
        });

    }

    public void callWebService(final String amount, final String orderid, String remarks, final String Action) {
        try {
            // When offline, a toast is shown and no request is built.
            if (BaseActivity.isInternetConnected(getActivity())) {

                String strreq;
                // Handles remarks of null with an empty REM element; the buttons pass EditText
                // text, which is never null. Otherwise remarks are trimmed and HTML-encoded so
                // markup characters cannot break the XML, e.g. "a<b" becomes "a&lt;b". A null
                // mobile number, password, order id, amount or wallet makes trim throw, and the
                // outer catch only logs it.
                if (remarks == null)
                    strreq = "<MRREQ><REQTYPE>TRA</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><ORDERID>" + orderid.trim() + "</ORDERID><AMOUNT>" + amount.trim() + "</AMOUNT><ACTION>" + Action.trim() + "</ACTION><REM></REM><WT>" + wallet.trim() + "</WT></MRREQ>";
                else
                    strreq = "<MRREQ><REQTYPE>TRA</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><ORDERID>" + orderid.trim() + "</ORDERID><AMOUNT>" + amount.trim() + "</AMOUNT><ACTION>" + Action.trim() + "</ACTION><REM>" + TextUtils.htmlEncode(remarks.trim()) + "</REM><WT>" + wallet.trim() + "</WT></MRREQ>";


                final String envelope = ba.soapRequestdata(strreq, "TopupRequestAction");

                try {
                    // The service name is appended straight to the configured base URL with
                    // nothing between them, so the base has to end with a path separator.
                    String url = CommonSettingGeSe.getURL() + "service.asmx";
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {

                                    Log.d("821", response);
                                    // Cancels any other request still queued under this request's
                                    // tag.
                                    AppController.getInstance().getRequestQueue().cancelAll("TaskCmn_Req");
                                    // An empty reply returns without closing the progress dialog
                                    // or showing any message.
                                    if (response == null || response.isEmpty()) {
                                        return;
                                    }
                                    try {
                                        // Keeps the text from the first '{' to the last '}' of the
                                        // SOAP reply; with no brace, substring throws and the
                                        // catch below shows the error.
                                        int startIndex = response.indexOf("{");
                                        int endIndex = response.lastIndexOf("}");
                                        String jsonData = response.substring(startIndex, endIndex + 1);

                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        Log.d("jsonObject asynctask2", "" + jsonObject);
                                        jsonObject = jsonObject.getJSONObject("MRRESP");

                                        String staus = jsonObject.getString("STCODE");
                                        // Message and status are stored in the shared
                                        // ResponseString before the status is tested.
                                        ResponseString.setStmsg(jsonObject.getString("STMSG"));
                                        ResponseString.setStcode(staus);


                                        BasePage.closeProgressDialog();
                                        if (staus.equals("0")) {
                                            // BALANCE is read only on success; if it is missing,
                                            // getString throws before the toast and the generic
                                            // error is shown.
                                            ResponseString.setBal(jsonObject.getString("BALANCE"));
                                            Toast.makeText(context,ResponseString.getStmsg(),Toast.LENGTH_LONG).show();
                                            getDialog().dismiss();
                                            // The dialog is already dismissed at this point, so if
                                            // the host activity does not implement
                                            // DialogClickListener, the ClassCastException lands in
                                            // the catch below and shows the generic error after
                                            // the dialog has closed.
                                            DialogClickListener listener = (DialogClickListener) getActivity();
                                            listener.onFinishEditDialog();
                                        } else {
                                            BasePage.toastValidationMessage(context, jsonObject.getString("STMSG"), R.drawable.error);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        ex.printStackTrace();
                                        Crashlytics.logException(ex);
                                        BasePage.closeProgressDialog();
                                        // The error text starts with "821", the same tag used in
                                        // the logs above.
                                        BasePage.toastValidationMessage(context, "821" + "  " + context.getResources().getString(R.string.error_occured), R.drawable.error);
                                    }

                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    VolleyLog.d("821", "Error: " + error.getMessage());
                                    Crashlytics.logException(error);
                                    BasePage.closeProgressDialog();
                                    BasePage.toastValidationMessage(context, ba.ErrorChecking(context, "821", error), R.drawable.error);

                                }
                            }) {

                        @Override
                        public byte[] getBody() throws AuthFailureError {


                            return envelope.getBytes();

                        }

                        @Override
                        public String getBodyContentType() {


                            return "application/soap+xml";
                        }
                    };


                    // Constants.connectTimeout is the initial timeout, with one retry and the
                    // default backoff multiplier.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout,
                            1,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                    // Uses the same tag that the response listener cancels.
                    AppController.getInstance().addToRequestQueue(stringRequest, "TaskCmn_Req");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Crashlytics.logException(ex);
                }
            } else {
                BasePage.toastValidationMessage(getActivity(), getResources().getString(R.string.checkinternet), R.drawable.error);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

}
