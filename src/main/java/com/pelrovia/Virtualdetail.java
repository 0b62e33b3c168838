/*
 * Fetches the user's virtual account details from the recharge web service and shows the bank
 * name, account number and IFSC code. onCreate binds the three text views and then calls
 * virtualdetails. That method builds an XML request from the stored mobile number and SMS password
 * and posts it asynchronously. The response listener parses the JSON inside the reply and passes
 * the three fields to showdetaiiils. Back navigation returns to HomePage.
 */
package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvalia.BeansLib.EKOBankGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class Virtualdetail extends BaseActivity {

    ImageView backarrow;
    private TextView tvbankname,tvaccno,tvifsc;
    private ArrayList<EKOBankGeSe> bankArray;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtualdetail);

        this.updateToolbarTitle(getResources().getString(R.string.vcaccount));
        backarrow = (ImageView) findViewById(R.id.back);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tvbankname=(TextView)findViewById(R.id.txt_bankname);
        tvaccno=(TextView)findViewById(R.id.txt_acno);
        tvifsc=(TextView)findViewById(R.id.txt_ifsccode);
        // Must run after the text views are bound, because the response listener writes into them.
        virtualdetails();

    }

    private void virtualdetails() {

        StringBuilder strBuilder = null;
        try {
            // With no connection nothing is sent and a check-internet toast is shown; the progress
            // dialog is opened only on the connected path.
            boolean isConnected = isInternetConnected(this);
            if (isConnected) {

                showProgressDialog(this);

                strBuilder = new StringBuilder();

                // The request body is an MRREQ element holding the request type ICECGAL, the
                // mobile number and the SMS password, in that order.
                strBuilder.append("<MRREQ><REQTYPE>");
                strBuilder.append("ICECGAL");
                strBuilder.append("</REQTYPE><MOBILENO>");
                // getMobno and getSmspwd are trimmed; a null value throws here and is caught by
                // the outer catch before any request is sent, which closes the progress dialog
                // and shows an error.
                strBuilder.append(ResponseString.getMobno().trim());
                strBuilder.append("</MOBILENO><SMSPWD>");
                strBuilder.append(ResponseString.getSmspwd().trim());
                strBuilder.append("</SMSPWD></MRREQ>");

                // soapRequestdata receives the inner XML and the operation name
                // ICEC_GetAccountList. Its result is posted as the byte body, and the same name is
                // used as the request tag.
                String requestPayload = soapRequestdata(strBuilder.toString(), "ICEC_GetAccountList");


                // The post runs asynchronously, so this method returns at once and the result
                // arrives only in onResponse or onError.
                AndroidNetworking.post("https://www.service-host.example/mRechargeWSA/DMRService.asmx")
                        .setContentType("application/soap+xml")
                        .addByteBody(requestPayload.getBytes())
                        .setTag("ICEC_GetAccountList")
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsString(new StringRequestListener() {
                            @Override
                            public void onResponse(String response) {

                                if (!response.isEmpty()) {
                                    try {
                                        // The reply carries JSON inside an XML envelope, so the
                                        // text from the first '{' to the last '}' is cut out; for
                                        // example '<x>{"MRRESP":{...}}</x>' yields
                                        // '{"MRRESP":{...}}'. With no brace, indexOf gives -1 and
                                        // substring throws, which the catch turns into the generic
                                        // error toast.
                                        response = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                        JSONObject jsonObject = new JSONObject(response);

                                        jsonObject = jsonObject.getJSONObject("MRRESP");

                                        // STCODE 0 means success, and STMSG is then an object
                                        // holding BKNM, ACNO and IFSC; any other code carries
                                        // STMSG as a plain message string for the toast.
                                        int errorCode = jsonObject.getInt("STCODE");
                                        if (errorCode == 0) {

                                            jsonObject = jsonObject.getJSONObject("STMSG");
                                            showdetaiiils(jsonObject.getString("BKNM"),
                                                    jsonObject.getString("ACNO"),
                                                    jsonObject.getString("IFSC"));

                                            closeProgressDialog();

                                        } else {
                                            toastValidationMessage(Virtualdetail.this,jsonObject.getString("STMSG"),R.drawable.error);
                                            closeProgressDialog();
                                        }

                                        closeProgressDialog();
                                    } catch (Exception e) {
                                        closeProgressDialog();
                                        e.printStackTrace();
                                        toastValidationMessage(Virtualdetail.this, getResources().getString(R.string.error_occured),R.drawable.error);
                                    }
                                }

                            }

                            @Override
                            public void onError(ANError error) {
                                // Transport failures only close the dialog; no toast is shown on
                                // this path.
                                closeProgressDialog();
                            }
                        });

            } else {
                toastValidationMessage(this, getResources().getString(R.string.checkinternet), R.drawable.error);
            }
        } catch (Exception ex) {
            closeProgressDialog();
            ex.printStackTrace();
            toastValidationMessage(this, getResources().getString(R.string.error_occured), R.drawable.error);
        }
    }

    private void showdetaiiils(String bknm, String acno, String ifsc) {
        tvbankname.setText(bknm);
        tvaccno.setText(acno);
        tvifsc.setText(ifsc);

    }

    @Override
    public void onBackPressed() {
        // The activity finishes before HomePage starts. FLAG_ACTIVITY_CLEAR_TOP removes activities
        // above an existing HomePage, and the backpage extra is set to home.
        this.finish();
        Intent myIntent = new Intent(Virtualdetail.this, HomePage.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        myIntent.putExtra("backpage", "home");
        startActivity(myIntent);
        this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

}
