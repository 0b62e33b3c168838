/*
 * Fetches a transaction receipt by id from the SOAP service and either shows it as an image or
 * saves it as a PDF, passing the resulting File to a fileCallback. onPreExecute shows the progress
 * dialog and calls doInBackground, which picks the receipt code by method name, builds the
 * envelope and queues a Volley POST. The response listener parses MRRESP and, on STCODE "0", reads
 * the file name, type and Base64 content from STMSG. Images go to View_image. PDFs go to savePDF
 * once storage permission is held, or through requestStoragePermission and then
 * onRequestPermissionsResult. finalFile, handed to replyBack, is set only when a PDF is saved.
 */
package com.norvalia.AsyncLib;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.InterfaceLib.fileCallback;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends AppCompatActivity, but it is built with new and never started. The system therefore does
 * not call onRequestPermissionsResult on this object; requestStoragePermission hands it the answer.
 * Fetches a receipt by transaction id, then shows it as an image or saves it as a PDF.
 */
public class ImageDownload extends AppCompatActivity {
    /**
     * For the PDF path this must be an Activity that is also a ComponentActivity, because it is
     * cast to both.
     */
    private Context context;
    JSONObject jsonObject,object;
    fileCallback replyBack;
    /**
     * Static, so a new instance's Trnid, fileName and fileType replace those of any earlier one.
     */
    public static String resString = "", resStr, methodName, Trnid,envelope,   fileName,fileType,stcode;
    /**
     * Kept in a field so the permission result can decode and save the PDF after the response
     * listener has returned.
     */
    private String base64String;
    BasePage baseP;
    /**
     * Also prefixes the error toasts and is passed to ErrorChecking as the error code.
     */
    final String TAG="252";
    public ImageDownload(Context context, fileCallback replyBack, String trnId) {
        this.context = context;
        this.replyBack = replyBack;
        this.Trnid=trnId;
    }

    public void onPreExecute(String methodNames)
    {
        methodName = methodNames;
        baseP = new BasePage();
        // The dialog is always shown here and closed only on the paths that reach
        // closeProgressDialog.
        BasePage.showProgressDialog(context);
        doInBackground();
     }



    /**
     * If no case matches, resStr keeps the static request string from the previous call.
     */
    protected void doInBackground()
    {
        switch (methodName) {
            case "GetOfflineTransactionReceipt":
                resStr = sRequestClass.getReceipt("OFFTRNREC", Trnid);
                break;

            case "GetTopupRequestReceipt":
                resStr = sRequestClass.getReceipt("GTRR", Trnid);
                break;


        }

        envelope = baseP.soapRequestdata(resStr, methodName);
        // Final copy so getBody sends this call's envelope even if the static field changes before
        // the request runs.
        final String requestEnvelope = envelope;

        try
        {
            String URL = CommonSettingGeSe.getURL() + "service.asmx";
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    URL, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.d(TAG, response);

                    // Drops any other request still queued under the same tag.
                    AppController.getInstance().getRequestQueue().cancelAll("TrnStatus_Req");

                    resString = response;

                    if (resString == null || resString.isEmpty()) {
                        BasePage.closeProgressDialog();
                        // On an empty body, finalFile is passed as is: null unless this instance
                        // has already saved a PDF.
                        replyBack.run(finalFile);
                        return;
                    }
                    String _Stcode;
                    try {
                        // Same extraction as the balance request: from the first "{" to the last
                        // "}". A reply with no braces makes substring throw, which the general
                        // catch handles with a toast.
                        jsonObject = new JSONObject(resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1));
                        Log.d("jsonObject  group2", "" + jsonObject);

                        object = jsonObject.getJSONObject("MRRESP");

                        _Stcode = object.getString("STCODE");
                        ResponseString.setStcode(_Stcode);

                        if (_Stcode.equals("0")) {

                            // STMSG holds FN (file name), FT (type with a leading dot) and FI (the
                            // Base64 content).
                            JSONObject stam = object.getJSONObject("STMSG");
                            fileName=stam.getString("FN");
                            fileType=stam.getString("FT");
                            base64String=stam.getString("FI");

                            // Matched case-insensitively, so ".JPG" takes the image path. Any
                            // other type, such as ".txt", is neither shown nor saved, yet the
                            // callback still runs.
                            if(fileType.equalsIgnoreCase(".jpeg")||fileType.equalsIgnoreCase(".jpg")||fileType.equalsIgnoreCase(".png"))
                            {
                                // Only displays the image. finalFile is not set for images.
                                View_image(base64String);
                            }
                            else if(fileType.equalsIgnoreCase(".pdf"))
                            {

                                try
                                {
                                    // When permission is missing, it is asked for and the code
                                    // falls through: the callback below runs with finalFile still
                                    // unset, and runs again with the saved PDF once it is granted.
                                    if (ContextCompat.checkSelfPermission(context,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            != PackageManager.PERMISSION_GRANTED)
                                    {
                                        // Should we show an explanation?
                                        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE))
                                        {
                                            requestStoragePermission();
                                        }
                                        else {
                                            requestStoragePermission();
                                        }
                                    }
                                    else
                                    {
                                        // Permission is already held, so the PDF is written at
                                        // once and its File reaches the callback below.
                                        finalFile = savePDF(base64String);
                                    }

                                }catch (Exception e) {
                                    e.printStackTrace();
                                    Crashlytics.logException(e);
                                    BasePage.toastValidationMessage(context,"252  "+ context.getResources().getString(R.string.error_occured), R.drawable.error);
                                }
                            }

                        }
                        else
                        {
                            // On a non-zero code only the message is stored. The callback still
                            // runs with finalFile.
                            ResponseString.setStmsg(object.getString("STMSG"));
                        }


                        // Closing progress dialog
                        BasePage.closeProgressDialog();
                        replyBack.run(finalFile);

                    } catch (JSONException e) {
                        // JSON error
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context,"252  "+  context.getResources().getString(R.string.error_occured), R.drawable.error);

                    }catch (Exception e) {
                        Crashlytics.logException(e);
                        e.printStackTrace();
                        BasePage.closeProgressDialog();
                        BasePage.toastValidationMessage(context,"252  "+ context.getResources().getString(R.string.error_occured), R.drawable.error);

                    }

                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error)
                {

                    VolleyLog.d(TAG, "Error: " + error.getMessage());
					Crashlytics.logException(error);
                    BasePage.closeProgressDialog();

                    String errorMsg = baseP.ErrorChecking(context,TAG,error);
                    BasePage.toastValidationMessage(context,errorMsg, R.drawable.error);

                }
            }) {

                @Override
                public String getBodyContentType()
                {
                    return "application/soap+xml";
                }
                @Override
                public byte[] getBody() throws AuthFailureError

                {
                    return requestEnvelope.getBytes();
                }
            };

            // Allows one retry after a timeout. Because the backoff multiplier is 1.0, the retry
            // uses the same timeout.
            strReq.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout,
                    1, 1.0F));

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq,"TrnStatus_Req");

        }
        catch (Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }


    }
    /**
     * Set only by a successful PDF save. It stays set on this instance for later callbacks.
     */
    File finalFile = null;

    // The system never calls onRequestPermissionsResult on this unstarted activity, so the
    // answer comes back through the calling activity's result registry.
    private void requestStoragePermission() {
        ((ComponentActivity) context).getActivityResultRegistry().register("ImageDownload",
                new ActivityResultContracts.RequestPermission(), granted -> onRequestPermissionsResult(2,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}))
                .launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    /**
     * Decodes the Base64 text and writes it to a file named fileName inside the app-named folder
     * under BasePage's external storage directory. It returns that File.
     */
    private File savePDF(String base64String) throws Exception {
        System.currentTimeMillis();
        byte[] decodedBytes = null;
        if (base64String != null) {

            decodedBytes = Base64.decode(
                    base64String, Base64.DEFAULT);
        }
        FileOutputStream fos;



        File basePath = baseP.getExternalstorage();

        File filePath = new File(basePath.getAbsoluteFile()+"/" +CommonSettingGeSe.getAppName());

        if (!filePath.exists() && !filePath.mkdirs()) {
            filePath.mkdirs();
        }
        File pdffile = new File(basePath.getAbsoluteFile()+"/" +CommonSettingGeSe.getAppName()+"/"+fileName);

        String folderCanonical = filePath.getCanonicalPath();
        // The separator is appended so that a sibling folder cannot pass the check. For example,
        // with folder "/s/App", the path "/s/AppX/r.pdf" fails, and so does the file name
        // "../r.pdf", which resolves to "/s/r.pdf". Both throw IOException.
        if (!pdffile.getCanonicalPath().startsWith(folderCanonical + File.separator)) {
            throw new IOException("Invalid file name: " + fileName);
        }

        // Any existing file with the same name is replaced.
        if(pdffile.exists())
        {
            pdffile.delete();
        }

        String targetPdf = filePath.getAbsolutePath() + "/"+fileName;


        // targetPdf names the same path as pdffile, so the returned File is the one just written.
        fos = new FileOutputStream(targetPdf);
        fos.write(decodedBytes);
        fos.flush();
        fos.close();

        return pdffile;
    }


    /**
     * requestStoragePermission always passes code 2, which saves through savePDF. Code 1 saves
     * through BasePage.saveToFileAndUri with the stored name and type instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case 1:
            {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // Permission is granted
                    try {
                        finalFile = baseP.saveToFileAndUri(base64String, fileName, fileType);
                        BasePage.closeProgressDialog();
                        // The dialog is closed and the callback runs here a second time, now with
                        // the saved file.
                        replyBack.run(finalFile);
                    }
                    catch (Exception e)
                    {
                        BasePage.toastValidationMessage(context,"252  "+ context.getResources().getString(R.string.error_occured), R.drawable.error);
                        e.printStackTrace();
                    }
                }
                else
                {
                    // When permission is denied only a toast is shown. No further callback runs.
                    BasePage.toastValidationMessage(context,"Permission Compulsary for Image Save", R.drawable.error);
                }

                return;
            }
            case 2:
            {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // Permission is granted
                    try {
                        finalFile =savePDF(base64String);
                        // This is the second callback after the response listener's first one, and
                        // it carries the saved PDF.
                        BasePage.closeProgressDialog();
                        replyBack.run(finalFile);
                    }
                    catch (Exception e)
                    {
                        BasePage.toastValidationMessage(context,"252  "+ context.getResources().getString(R.string.error_occured), R.drawable.error);
                        e.printStackTrace();
                    }
                }
                else
                {
                    // When permission is denied only a toast is shown. No further callback runs.
                    BasePage.toastValidationMessage(context,"Permission Compulsary for PDF Save", R.drawable.error);
                }

                return;
            }
        }
    }

    /**
     * Decodes the Base64 text into a bitmap with BasePage.decodeBase64 and shows it in a
     * title-less dialog that the user can cancel.
     */
    void View_image(String byteCode) {
        // custom dialog
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.image_view_layout);
        dialog.setCancelable(true);

        ImageView image = (ImageView) dialog.findViewById(R.id.imageview);
        image.setImageBitmap(BasePage.decodeBase64(byteCode));
        dialog.show();

    }

    /**
     * Scales the image so that its longer side equals maxSize and keeps the aspect ratio. For
     * example, 800x400 with maxSize 200 gives a ratio of 2.0 and a result of 200x100. 300x600
     * gives 100x200. A square image takes the else branch and becomes maxSize by maxSize.
     */
    public static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float)width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }
}
