/*
 * onCreate wires the back, UPI, download and share buttons and then calls getQRDetail once. The
 * reply fills the on-screen account details and the two fields strupi and base64, which the
 * buttons read later. Until a successful reply arrives, both fields stay empty and every button
 * returns without doing anything. Download and share both pass base64 to saveToFileAndUri on each
 * tap, under the same name "CFQRCode.jpeg". Back always returns to HomePage rather than to the
 * previous screen.
 */
package com.pelrovia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.pelrovia.CrashingReport.ExceptionHandler;

import org.json.JSONObject;

import java.io.File;

/**
 * The member's Cashfree collection QR (support row "cashfereeqr"): fetched with CF_GetQRDetail
 * (REQTYPE CFGQD), reply STMSG {ACNO, IFSC, UPI, QRC}. Shows the virtual account number and IFSC
 * and the QR image, which can be saved or shared; "UPI" opens a UPI app with the typed amount.
 * Works like IcIcIUPI.
 */
public class CashfreeQRScan extends BaseActivity {
    ImageView ivqrcode;
    EditText et_amount;
    TextView tvAccno, tvIfsc;
    LinearLayout detailslayout;
    String strupi = "", base64 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashfreeqr_scan);
        // The check keeps one ExceptionHandler installed. Each handler forwards to the one it
        // replaced, so installing another on every screen would chain them and report one crash
        // several times.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        updateToolbarTitle(getResources().getString(R.string.cashfereeqr));
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ivqrcode = (ImageView) findViewById(R.id.iv_qrcode);
        et_amount = (EditText) findViewById(R.id.et_amount);
        tvAccno = (TextView) findViewById(R.id.tv_accno);
        tvIfsc = (TextView) findViewById(R.id.tv_ifsccode);
        detailslayout = (LinearLayout) findViewById(R.id.detailslayout);
        // Stays hidden until getQRDetail gets a successful reply, so a failed load shows no
        // account number or IFSC.
        detailslayout.setVisibility(View.GONE);

        String[] PERMISSIONS = {
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        if (!hasPermissions(this, PERMISSIONS)) {
            // The request only prompts the user; nothing here waits for or reads the answer.
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }

        ((Button) findViewById(R.id.btnupi)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!strupi.equals("")) {
                    // The typed amount is inserted after every "&am=" in the link; with 150 typed,
                    // "...&am=&cu=INR" becomes "...&am=150&cu=INR". A link without "&am=" is
                    // opened unchanged, and an empty field leaves the amount blank.
                    String upiLink = strupi.replace("&am=", "&am=" + et_amount.getText().toString());
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(upiLink));
                    startActivity(Intent.createChooser(in, "Pay with..."));
                }
            }
        });

        ((Button) findViewById(R.id.btndownload)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (base64.equals("")) {
                    return;
                }
                try {
                    // A toast appears only when a File comes back and exists; a null result or an
                    // exception gives no message, only a stack trace.
                    File file = saveToFileAndUri(base64, "CFQRCode.jpeg", ".jpeg");
                    if (file != null && file.exists()) {
                        BasePage.toastValidationMessage(CashfreeQRScan.this, "Download Completed Please Check IN Filemeanger", R.drawable.success);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ((Button) findViewById(R.id.btnshare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (base64.equals("")) {
                    return;
                }
                try {
                    File file = saveToFileAndUri(base64, "CFQRCode.jpeg", ".jpeg");
                    if (file != null && file.exists()) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/*");
                        // FileProvider turns the file into a content URI under the authority
                        // packageName + ".provider", which has to match the provider the app
                        // declares. The read-grant flag lets the receiving app open that URI.
                        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(CashfreeQRScan.this,
                                getPackageName() + ".provider", file));
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(share, "Share QR"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        getQRDetail();
    }

    private void getQRDetail() {
        if (!isInternetConnected(this)) {
            toastValidationMessage(this, getResources().getString(R.string.checkinternet), R.drawable.error);
            return;
        }
        showProgressDialog(this);
        // The mobile number and SMS password come from ResponseString. soapRequestdata wraps this
        // XML for the CF_GetQRDetail method before it is posted as SOAP 1.2 to OtherService.asmx.
        String request = "<MRREQ><REQTYPE>CFGQD</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim()
                + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD></MRREQ>";
        AndroidNetworking.post(CommonSettingGeSe.getURL() + "OtherService.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(soapRequestdata(request, "CF_GetQRDetail").getBytes())
                .setTag("CF_GetQRDetail")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        closeProgressDialog();
                        try {
                            // The JSON reply sits inside the SOAP envelope, so only the text from
                            // the first "{" to the last "}" inclusive is parsed. A reply with no
                            // braces makes substring throw, which ends in the generic error toast
                            // below.
                            JSONObject resp = new JSONObject(response.substring(response.indexOf("{"),
                                    response.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
                            // STCODE is checked first because on failure STMSG is a plain message,
                            // while on success it is the object read next.
                            if (resp.getInt("STCODE") != 0) {
                                toastValidationMessage(CashfreeQRScan.this, resp.getString("STMSG"), R.drawable.error);
                                return;
                            }
                            JSONObject obj = resp.getJSONObject("STMSG");
                            tvAccno.setText(obj.getString("ACNO"));
                            tvIfsc.setText(obj.getString("IFSC"));
                            detailslayout.setVisibility(View.VISIBLE);
                            // the server writes '&' in the UPI link as "$$", as for GetQRCode
                            strupi = obj.getString("UPI").replace("$$", "&");
                            base64 = obj.getString("QRC");
                            // An empty QRC leaves the image view as laid out; a string that fails
                            // to decode shows the placeholder image instead.
                            if (!base64.equals("")) {
                                Bitmap bitmap = decodeBase64(base64);
                                if (bitmap != null) {
                                    ivqrcode.setImageBitmap(bitmap);
                                } else {
                                    ivqrcode.setImageResource(R.drawable.imagenotavailable);
                                }
                            }
                        } catch (Exception e) {
                            // Fields set before a missing key stay set. For example, if UPI is
                            // absent, the account number and IFSC are already shown and the layout
                            // is visible, but strupi and base64 stay empty.
                            e.printStackTrace();
                            toastValidationMessage(CashfreeQRScan.this, getResources().getString(R.string.error_occured), R.drawable.error);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        closeProgressDialog();
                        toastValidationMessage(CashfreeQRScan.this, getResources().getString(R.string.error_occured), R.drawable.error);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // finish removes this screen, and CLEAR_TOP reuses a HomePage already in the task and
        // clears whatever sits above it. The backpage extra passes "support" to HomePage.
        finish();
        Intent intent = new Intent(CashfreeQRScan.this, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("backpage", "support");
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
