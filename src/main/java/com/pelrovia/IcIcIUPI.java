/*
 * Fetches a UPI payment link and its QR image from a SOAP service, shows the image, and lets the
 * user pay, download or share it. onCreate wires the buttons and then calls Getqrcode. Its
 * asynchronous response fills the shared fields strupi (the link) and base64 (the encoded QR
 * image) and displays the image. The pay and download handlers do nothing while strupi is still
 * empty. Download and share both write the image through saveToFileAndUri, and share then hands
 * the file to another app through a FileProvider content URI.
 */
package com.pelrovia;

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

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

public class IcIcIUPI extends BaseActivity {
    ImageView backarrow;
    View contentView;
    Bitmap bitmap;
    EditText et_amount;
    ImageView ivqrcode;
    /**
     * UPI payment link from the server, with "$$" already turned back into "&". It stays empty
     * until Getqrcode succeeds, and the pay and download buttons test for that empty value.
     */
    String strupi="";
    /**
     * Base64 text of the QR image as received under QRC. Download and share decode it again from
     * this text each time rather than reusing the displayed bitmap.
     */
    String base64="";
    /**
     * File written by the most recent download or share; each press replaces it.
     */
    File sharefile;
    BaseActivity baseActivity=new BaseActivity();
    private static final String TAG = "IcIcIUPI";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iciciupi);

        backarrow = findViewById(R.id.back);
        et_amount = findViewById(R.id.amount);

        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

        Button btndownload=(Button)findViewById(R.id.btndownload);
        Button btnshare=(Button)findViewById(R.id.btnshare);
        Button btnupipayment=(Button)findViewById(R.id.btnupipayment);
        ivqrcode=(ImageView)findViewById(R.id.iv_qrcode);

        // The permission request is asynchronous, so the listeners below are set up without
        // waiting for the user's answer. A save attempted before a grant fails inside the
        // handlers' catch blocks.
        String[] PERMISSIONS = {
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
        };

        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }

        btnupipayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent in1 = new Intent();
                if (!strupi.equals("")) {
                    // fill the entered amount into the UPI link
                    String upiLink=strupi.replace("&am=","&am="+ et_amount.getText().toString());

                    // The amount is filled in by replacing every "&am=" in the link. For example,
                    // "...&am=&cu=INR" with 150 entered becomes "...&am=150&cu=INR". If the link
                    // has no "&am=", the link is sent unchanged and the amount is not included.
                    in1.setAction(Intent.ACTION_VIEW);
                    in1.setData(Uri.parse(upiLink));

                    Intent chooser = Intent.createChooser(in1, "Pay with...");
                    // Request code 123 is what makes onActivityResult clear the amount field once
                    // the chosen payment app returns.
                    startActivityForResult(chooser, 123);


                }

            }
        });

        btndownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    if (!strupi.equals("")) {
                        try {
                            convertBase64ToBitmap(base64);
                            // Writes QRCode.jpeg, replacing any earlier file of that name in the
                            // same folder.
                            sharefile = saveToFileAndUri(base64, "QRCode.jpeg", ".jpeg");

                            if (sharefile.exists() || sharefile != null) {
                                BasePage.toastValidationMessage(IcIcIUPI.this, "Download Completed Please Check IN Filemeanger", R.drawable.success);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in1 = new Intent();
                try {
                    if (base64 != null) {
                        convertBase64ToBitmap(base64);
                        sharefile = saveToFileAndUri(base64,"QRCode.jpeg", ".jpeg");

                        if (sharefile.exists() || sharefile != null) {
                            in1.setAction(Intent.ACTION_SEND);
                            in1.setType("image/*");
                            // The authority is the package name plus ".provider". It has to match
                            // a FileProvider that covers this folder, otherwise getUriForFile
                            // throws and the catch below only logs it.
                            in1.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(IcIcIUPI.this,
                                    getPackageName() + ".provider", sharefile));
                            // Gives the receiving app read access to this content URI for the
                            // share only.
                            in1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            Intent chooser = Intent.createChooser(in1, "Pay with...");

                            startActivity(chooser);
                        }

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Called last so that the views and listeners are in place before the response can arrive.
        Getqrcode();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the payment chooser's code 123 is acted on. The amount is cleared whether the
        // payment succeeded, failed or was cancelled, because resultCode is not checked.
        switch(requestCode) {
            case 123:
                et_amount.setText("");
                break;
            default:
                // ignore
        }
    }

    /**
     * Sends a GQC request carrying the stored mobile number and SMS password, wrapped by
     * soapRequestdata for the GetQRCode action. When offline it shows a toast and returns before
     * the progress dialog opens. Otherwise the result is handled later in the listener on the
     * networking library's callback.
     */
    private void Getqrcode() {
        try {
            if (!isInternetConnected(IcIcIUPI.this)) {
                toastValidationMessage(this, getResources().getString(R.string.checkinternet), R.drawable.error);
                return;
            }
           showProgressDialog(IcIcIUPI.this);

            String url = "https://www.paydesk.example/mRechargeWSA/OtherService.asmx";
            String request = "<MRREQ>" +
                    "<REQTYPE>GQC</REQTYPE>" +
                    "<MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO>" +
                    "<SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD>" +
                    "</MRREQ>";

            final String REQpostData = soapRequestdata(request, "GetQRCode");
            AndroidNetworking.post(url)
                    .setContentType("application/soap+xml")
                    .addByteBody(REQpostData.getBytes())
                    .setTag("GetQRCode")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            if (!response.isEmpty()) {
                                try {
                                    // Cuts the JSON out of the SOAP envelope, from the first '{'
                                    // to the last '}'. If either brace is missing, the start index
                                    // is -1 and substring throws, which leads to the generic error
                                    // toast in the catch.
                                    String rpdata = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                    JSONObject jsonObj = new JSONObject(rpdata);
                                    JSONObject obj = new JSONObject();
                                    if (jsonObj != null) {
                                        jsonObj = jsonObj.getJSONObject("MRRESP");
                                        int status = jsonObj.getInt("STCODE");
                                        closeProgressDialog();
                                        // STCODE 0 means STMSG is an object holding UPI and QRC.
                                        // Any other code means STMSG is plain text, which is shown
                                        // as an error toast.
                                        if (status == 0) {

                                            obj = jsonObj.getJSONObject("STMSG");
                                            strupi = obj.getString("UPI");
                                            Intent in1 = new Intent();
                                            // the server encodes '&' in the UPI link as "$$"
                                            if (!strupi.equals("")) {
                                                strupi = strupi.replace("$$", "&");

                                            }

                                            base64 = obj.getString("QRC");

                                            if(!base64.equals(""))
                                            {
                                                // decodeByteArray returns null for bytes that are
                                                // not an image, and that case shows the placeholder
                                                // drawable instead.
                                                Bitmap base= convertBase64ToBitmap(base64);
                                                if(base!=null)
                                                {
                                                  ivqrcode.setImageBitmap(base);
                                                }


                                                else
                                                {
                                                    ivqrcode.setImageResource(R.drawable.imagenotavailable);
                                                }

                                            }
                                        }
                                        else {
                                            toastValidationMessage(IcIcIUPI.this, jsonObj.getString("STMSG"), R.drawable.error);

                                        }
                                        closeProgressDialog();
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    BasePage.toastValidationMessage(IcIcIUPI.this, getResources().getString(R.string.error_occured), R.drawable.error);
                                    closeProgressDialog();
                                }
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            closeProgressDialog();
                            BasePage.toastValidationMessage(IcIcIUPI.this, getResources().getString(R.string.error_occured), R.drawable.error);
                        }
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Decodes base64 with the inherited decodeBase64 and writes it to <external storage>/<app
     * name>QRCODE/<file_name>, returning that File. The folder is created if needed. An existing
     * file with the same name is deleted first, so repeated saves overwrite it. FileType picks the
     * format: ".jpeg" or ".jpg" gives JPEG at quality 90, and ".png" gives PNG, which ignores the
     * quality value. Any other FileType leaves an empty file. Stream and decoding exceptions
     * propagate to the caller.
     */
    @Override
    public File saveToFileAndUri(String  base64, String file_name,String FileType) throws Exception
    {
        Bitmap bitmap=decodeBase64(base64);
        File storagePath = baseActivity.getExternalstorage();
        File myDir = new File(storagePath.getAbsoluteFile() + "/"+ getResources().getString(R.string.app_name) + "QRCODE");

        if (!myDir.exists()) {
            if (!myDir.mkdirs()) {
                myDir.mkdirs();
            }
        }
        // qrFile and qrFilePath name the same path: one is the File returned to callers, the other
        // the string the stream opens.
        File qrFile = new File(storagePath.getAbsoluteFile() + "/"+ getResources().getString(R.string.app_name) + "QRCODE" + "/"+file_name);

        if (qrFile.exists()) {
            qrFile.delete();
        }
        String qrFilePath = myDir.getAbsolutePath() + "/"+file_name ;
        FileOutputStream out = new FileOutputStream(qrFilePath);
        if(FileType.equalsIgnoreCase(".jpeg") || FileType.equalsIgnoreCase(".jpg") )
        {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        if(FileType.equalsIgnoreCase(".png"))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
        }

        out.flush();
        out.close();
        return qrFile;

    }


    /**
     * Returns null when the decoded bytes are not an image. A malformed Base64 string instead
     * makes Base64.decode throw IllegalArgumentException, which the callers' catch blocks absorb.
     */
    private Bitmap convertBase64ToBitmap(String b64) {
        byte[] imageAsBytes = Base64.decode(b64.getBytes(), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }

    @Override
    public void onBackPressed() {

        finish();
        Intent back = new Intent(IcIcIUPI.this, HomePage.class);
        back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        back.putExtra("backpage", "home");
        startActivity(back);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

}
