/*
 * Lets the user enter an amount and get a payment QR code from a SOAP service. It shows the code
 * and lets the user save it or share it as a JPEG. Submitting validates the amount, then calls
 * Getqrcode. On a success status, that call fills base64 and orderid, which the download and share
 * buttons and backdata later read. Back navigation always goes through backdata. backdata sends
 * orderid to the server and opens the home page only after a reply that parses. So a failed or
 * offline back press keeps the user on this screen.
 */
package com.pelrovia;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.pelrovia.CrashingReport.ExceptionHandler;

import java.io.File;

import org.json.JSONObject;

public class CF_AddMoney extends BaseActivity {
    EditText et_amount;
    Button btn_download,btn_share,btn_submit;
    ImageView ivqrcode;
    File sharefile;
    LinearLayout btnlayout;
    /**
     * base64 and orderid start as empty strings and are replaced only when the QR reply has STCODE
     * 0. Before that, download and share work on an empty image and backdata sends an empty order
     * id.
     */
    String strupi = "",base64 = "",orderid ="";
    /**
     * Stays null until non-empty input parses. The submit handler checks for empty text before
     * comparing amount, so the null is never unboxed.
     */
    Double amount;
    BaseActivity baseActivity = new BaseActivity();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cf_add_money);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        ImageView iv = (ImageView) findViewById(R.id.back);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        updateToolbarTitle(getResources().getString(R.string.txt_qrcode));

        String[] PERMISSIONS = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        // The request code is 1, and the request is made only when hasPermissions reports a
        // missing storage permission.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS,1);
        }

        et_amount = (EditText) findViewById(R.id.et_amount);
        ivqrcode = (ImageView) findViewById(R.id.iv_qrcode);
        btn_download = (Button) findViewById(R.id.btndownload);
        btn_share = (Button) findViewById(R.id.btnshare);
        btn_submit = (Button) findViewById(R.id.btnsubmit);
        btnlayout = (LinearLayout) findViewById(R.id.btnlayout);

        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    convertBase64ToBitmap(base64);
                    // Every download and share writes under the same name, "QRCode.jpeg", with
                    // base64 as the content passed in. Any exception from decoding or saving is
                    // only printed, so the user sees no message.
                    sharefile = saveToFileAndUri(base64, "QRCode" + ".jpeg", ".jpeg");
                    if (sharefile.exists() || sharefile != null) {
                        BasePage.toastValidationMessage(CF_AddMoney.this, "Download Completed Please Check IN Filemeanger", R.drawable.success);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (base64 != null) {
                        convertBase64ToBitmap(base64);
                        sharefile = saveToFileAndUri(base64, "QRCode" + ".jpeg", ".jpeg");
                        if (sharefile.exists() || sharefile != null) {
                            Intent share = new Intent(
                                    Intent.ACTION_SEND);
                            share.setType("image/*");
                            // The authority must be the package name plus ".provider" to match a
                            // FileProvider entry. The read-URI flag lets the receiving app open
                            // the file without storage permission.
                            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(CF_AddMoney.this,
                                    getPackageName() + ".provider", sharefile));
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // setPackage limits the share to that one package. If it is not
                            // installed, startActivity throws ActivityNotFoundException, which the
                            // catch below only prints.
                            share.setPackage("com.whatsapp");
                            startActivity(share);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parsing runs only for non-empty input. Text such as "." throws
                // NumberFormatException here, and that is reported as an incorrect amount.
                if(et_amount.getText().toString().length()!=0){
                    try {
                        amount = Double.parseDouble(et_amount.getText().toString());
                    } catch (NumberFormatException e) {
                        BasePage.toastValidationMessage(CF_AddMoney.this, getResources().getString(R.string.plsentercrectamnt), R.drawable.error);
                        return;
                    }
                }
                // Worked cases: "" shows the enter-amount message; "0" parses to 0.0 and shows the
                // incorrect-amount message; "250" passes and requests a QR code.
                if (et_amount.getText().toString().length() == 0) {
                    BasePage.toastValidationMessage(CF_AddMoney.this, getResources().getString(R.string.plsenteramnt), R.drawable.error);
                }else if (amount<=0) {
                    BasePage.toastValidationMessage(CF_AddMoney.this, getResources().getString(R.string.plsentercrectamnt), R.drawable.error);
                }else{
                    // The QR view and buttons become visible before the request returns. If the
                    // request fails, they stay visible with whatever image they already held.
                    ivqrcode.setVisibility(View.VISIBLE);
                    btnlayout.setVisibility(View.VISIBLE);
                    Getqrcode();
                }
            }
        });
    }

    private void Getqrcode() {
        try {
            // When offline, the method returns before showing the progress dialog, so no dialog is
            // left open.
            if (!isInternetConnected(this)) {
                BasePage.toastValidationMessage(CF_AddMoney.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                return;
            }
            showProgressDialog(this);
            // AMT carries the raw typed text (for example "250.50"), not the parsed amount. The
            // mobile number and password come from ResponseString, and WT comes from
            // selectedWallet.
            String reqData = "<MRREQ><REQTYPE>CFPGQRC</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><AMT>" + et_amount.getText().toString() + "</AMT><WT>" + selectedWallet + "</WT></MRREQ>";
            // Wraps the XML into the SOAP envelope for the CFPG_QRCode operation. The same tag is
            // set on the request below.
            reqData = soapRequestdata(reqData, "CFPG_QRCode");
            AndroidNetworking.post("https://www.service.example/mRechargeWSA/OtherService.asmx")
                    .setContentType("application/soap+xml").addByteBody(reqData.getBytes())
                    .setTag("CFPG_QRCode")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {

                        @Override
                        public void onResponse(String response) {
                            // Only a non-empty body is processed; an empty one leaves the dialog
                            // and the screen as they are.
                            if (!response.isEmpty()) {
                                try {
                                    // Cuts the JSON out of the SOAP text, from the first "{" to
                                    // the last "}". With no braces, indexOf returns -1 and
                                    // substring throws, which leads to the generic error message
                                    // in the catch.
                                    String data = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                    JSONObject dataresponse = new JSONObject(data);
                                    JSONObject jMainNode = dataresponse.getJSONObject("MRRESP");
                                    // STCODE 0 means STMSG is an object holding QRCODE and
                                    // ORDERID. Any other code means STMSG is a plain string, shown
                                    // as the error.
                                    int st = jMainNode.getInt("STCODE");
                                    closeProgressDialog();
                                    if (st == 0) {
                                        JSONObject j = jMainNode.getJSONObject("STMSG");
                                        base64 = j.getString("QRCODE");
                                        orderid = j.getString("ORDERID");
                                        // An empty QRCODE leaves the current image in place. A
                                        // string that decodes to no bitmap shows the not-available
                                        // placeholder instead.
                                        if (!base64.equals("")){
                                            Bitmap bitmap = convertBase64ToBitmap(base64);
                                            if (bitmap != null) {
                                                ivqrcode.setImageBitmap(bitmap);
                                            } else {
                                                ivqrcode.setImageResource(R.drawable.imagenotavailable);
                                            }
                                        }
                                        // Hiding the amount field and submit button allows only
                                        // one QR request per visit, so orderid refers to a single
                                        // order.
                                        et_amount.setVisibility(View.GONE);
                                        btn_submit.setVisibility(View.GONE);
                                    } else {
                                        BasePage.toastValidationMessage(CF_AddMoney.this, jMainNode.getString("STMSG"), R.drawable.error);
                                    }

                                    closeProgressDialog();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    BasePage.toastValidationMessage(CF_AddMoney.this, getResources().getString(R.string.error_occured), R.drawable.error);
                                    closeProgressDialog();
                                }
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            closeProgressDialog();
                            BasePage.toastValidationMessage(CF_AddMoney.this, String.valueOf(error), R.drawable.error);
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private Bitmap convertBase64ToBitmap(String b64) {
        // Decodes with Base64.DEFAULT. Malformed input throws IllegalArgumentException, and data
        // that is not an image makes decodeByteArray return null.
        byte[] imageAsBytes = Base64.decode(b64.getBytes(), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }

    @Override
    public void onBackPressed() {
        // super is never called, so leaving this screen depends on backdata getting a reply.
        backdata();
    }

    // Reports the QR order to the server before returning to the home page.
    private void backdata() {
        try {
            // Offline, the back press only shows a message and the user stays here.
            if (!isInternetConnected(this)) {
                BasePage.toastValidationMessage(CF_AddMoney.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                return;
            }
            showProgressDialog(this);
            // Sends orderid even when it is still empty because no QR code was issued.
            String reqData = "<MRREQ><REQTYPE>CFPGQCTU</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><ORDERID>" + orderid + "</ORDERID></MRREQ>";
            // The operation name and the request tag below are both CFPG_QRCodeTrnUpdate.
            reqData = soapRequestdata(reqData, "CFPG_QRCodeTrnUpdate");
            AndroidNetworking.post("https://www.service.example/mRechargeWSA/OtherService.asmx")
                    .setContentType("application/soap+xml").addByteBody(reqData.getBytes())
                    .setTag("CFPG_QRCodeTrnUpdate")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {

                        @Override
                        public void onResponse(String response) {

                            if (!response.isEmpty()) {
                                try {
                                    String data = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                    JSONObject jsonObject = new JSONObject(data);
                                    // The reply's status is not checked. It only needs to parse
                                    // and contain MRRESP; otherwise getJSONObject throws and the
                                    // user stays on this screen.
                                    JSONObject jMainNode = jsonObject.getJSONObject("MRRESP");
                                    closeProgressDialog();
                                    Intent iback = new Intent(CF_AddMoney.this,HomePage.class);
                                    iback.putExtra("backpage","home");
                                    startActivity(iback);
                                    // finish removes this screen, so going back from HomePage does
                                    // not return to a stale QR code.
                                    finish();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    BasePage.toastValidationMessage(CF_AddMoney.this, getResources().getString(R.string.error_occured), R.drawable.error);
                                    closeProgressDialog();
                                }
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            closeProgressDialog();
                            // On a network error the dialog closes, the error text is shown, and
                            // the user remains on this screen.
                            BasePage.toastValidationMessage(CF_AddMoney.this, String.valueOf(error), R.drawable.error);
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
