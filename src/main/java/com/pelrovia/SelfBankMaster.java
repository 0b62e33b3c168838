/*
 * Lets the user add or edit one of their own bank accounts, with optional photos of a cancelled
 * cheque, passbook and bank statement, and lists the accounts already saved. onCreate fires two
 * SOAP calls: GBL fills the bank picker in dadapter/bankArray, and GSBL fills the saved-account
 * RecyclerView. Each image tap stores a tag in tempvalue before the camera or gallery result goes
 * through the cropper into handleImage, which keeps a Base64 string and extension per document.
 * Submit checks the form and posts an AMSB request holding those fields and strings. A success
 * reply clears every field and image so the next entry starts empty.
 */
package com.pelrovia;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.SelfBankGese;
import com.norvalia.ImagePickerNew.PickerBuilder;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.crashlytics.android.Crashlytics;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.Interfaces.bankdetails;
import com.pelrovia.adapter.SelfBankAdapter;
import com.pelrovia.adapter.SelfMemberBankAdapter;
import com.somesh.permissionmadeeasy.enums.Permission;
import com.somesh.permissionmadeeasy.helper.PermissionHelper;
import com.somesh.permissionmadeeasy.intefaces.PermissionListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelfBankMaster extends BaseActivity implements PermissionListener, bankdetails {
    /**
     * Static so the bank picker's click listener can map a tapped position back to a bank item;
     * replaced on each successful GBL response.
     */
    static SelfBankAdapter dadapter;
    /**
     * Boxed and null until a bank is chosen; a successful submit resets it to 0L.
     */
    Long BankId;
    /**
     * Bank catalogue from GBL (id and name only); autofill matches bank names against it.
     */
    ArrayList<SelfBankGese> bankArray;
    /**
     * Accounts already saved by the user, rebuilt on every GSBL success.
     */
    ArrayList<SelfBankGese> selfbankArray;
    private static final int CAMERA_REQUEST = 100;
    private static final int STORAGE_REQUEST = 200;
    String[] cameraPermission;
    String[] storagePermission;
    AutoCompleteTextView spinnerBankmaster;
    ImageView backarrow;
    private Uri cameraImageUri;
    /**
     * Each document keeps its Base64 data and an extension, "png" or "jpg"; an empty string means
     * no picture, and the request then sends empty tags for that document.
     */
    private String bankpassBase64Str = "";
    private String cancelledBase64Str = "";
    private String bankstatmentBase64Str = "";
    // Which document image the next picked picture belongs to
    @SuppressLint("StaticFieldLeak")
    private static String tempvalue = "";
    private String bankpassExt = "";
    private String cancelledExt = "";
    private String bankstatmentExt = "";
    RecyclerView rvbanklist;
    EditText BranchName, AccountNo, AccountName, IFSCCode, AccType;
    Button BtnSubmit;
    ImageView imgbanksatemnet, imgcancelled, imgebankpass;
    CheckBox chkRemdefalut;
    String mStringArray[];
    private int PERMISSIONS_REQUEST=5000;
    PermissionHelper permissionHelper;
    SelfMemberBankAdapter selfMemberBankAdapter;
    TextView txtselfbanklist;
    String BankName = "";
    /**
     * Sent as the ISD value: 1 when the checkbox is ticked at submit time, otherwise 0.
     */
    int isd = 0;
    /**
     * Set only by autofill; when non-empty, submit wraps it into AutoNodata as an AUTONO element.
     */
    String AutoNo = "";
    String AutoNodata = "";

    /**
     * Without camera permission it only asks for it and returns, so the user has to choose Camera
     * again after granting. The request code 8 has no case in onRequestPermissionsResult.
     */
    private void openCamera() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 8);
            return;
        }
        // Only a path in the app cache; TakePicture writes the photo into the URI built from it.
        File photoFile = createImageFile();

        // getUriForFile needs a FileProvider registered under this authority, with a path that
        // covers the cache directory; otherwise it throws, and nothing here catches that.
        cameraImageUri = FileProvider.getUriForFile(
                this,
                getPackageName() + ".provider",
                photoFile
        );

        // The URI is kept in a field because the TakePicture callback only gets a boolean, and
        // cropping needs to know where the photo went.
        cameraLauncher.launch(cameraImageUri);
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryLauncher.launch(intent);
    }

    /**
     * All three launchers are registered in field initialisers, so registration happens while the
     * activity is being built. Registering after the activity has started is not allowed.
     */
    private final ActivityResultLauncher<Intent> galleryLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // A cancelled pick, or one that returns no data, is dropped silently.
                        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                            Uri imageUri = result.getData().getData();
                            if (imageUri != null) {
                                startCrop(imageUri);
                            }
                        }
                    }
            );


    private final ActivityResultLauncher<Uri> cameraLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.TakePicture(),
                    success -> {
                        // false means the camera was cancelled or failed; the empty cache file is
                        // then left unused.
                        if (success) {
                            startCrop(cameraImageUri);
                        }
                    }
            );


    private final ActivityResultLauncher<CropImageContractOptions> cropImageLauncher =
            registerForActivityResult(
                    new CropImageContract(),
                    result -> {
                        // The cropped image goes to handleImage, so both the camera and gallery
                        // paths end in the same encoder.
                        if (result.isSuccessful()) {

                            Uri croppedUri = result.getUriContent();
                            if (croppedUri != null) {
                                handleImage(croppedUri);
                            }

                        } else {
                            Toast.makeText(this,
                                    "Crop failed: " + result.getError().getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
            );

    private void startCrop(Uri uri) {

        // Default crop options with guidelines drawn; no aspect ratio is forced, so any rectangle
        // can be cropped.
        CropImageOptions options = new CropImageOptions();
        options.guidelines = CropImageView.Guidelines.ON;

        CropImageContractOptions cropOptions =
                new CropImageContractOptions(uri, options);

        cropImageLauncher.launch(cropOptions);
    }

    /**
     * Decodes the cropped image, scales it to fit 1024x1024, and stores it under whichever
     * document tempvalue names. If tempvalue matches none of the three tags, the bitmap is thrown
     * away. Any failure, for example a stream that cannot be opened or a null bitmap reaching the
     * resize, ends in the catch with a toast, and the earlier image for that document stays in
     * place.
     */
    private void handleImage(Uri uri) {
        try {
            InputStream inputStream = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

            bitmap = resizeBitmapMaintainingAspectRatio(bitmap, 1024, 1024);

            if (inputStream != null) inputStream.close();

            if (tempvalue.equals("BankSatement")) {

                imgbanksatemnet.setImageBitmap(bitmap);

                // The format is picked by looking for ".png" anywhere in the URI text; anything
                // else is treated as JPEG.
                if (uri.toString().contains(".png")) {
                    bankstatmentExt = "png";
                    bankstatmentBase64Str = bitmapToBase64PNG(bitmap);
                } else {
                    bankstatmentExt = "jpg";
                    bankstatmentBase64Str = bitmapToBase64(bitmap);
                }
            }
            else if (tempvalue.equals("CancelledChequek")) {

                imgcancelled.setImageBitmap(bitmap);

                if (uri.toString().contains(".png")) {
                    cancelledExt = "png";
                    cancelledBase64Str = bitmapToBase64PNG(bitmap);
                } else {
                    cancelledExt = "jpg";
                    cancelledBase64Str = bitmapToBase64(bitmap);
                }
            }
            else if (tempvalue.equals("BankPassbook")) {

                imgebankpass.setImageBitmap(bitmap);

                if (uri.toString().contains(".png")) {
                    bankpassExt = "png";
                    bankpassBase64Str = bitmapToBase64PNG(bitmap);
                } else {
                    bankpassExt = "jpg";
                    bankpassBase64Str = bitmapToBase64(bitmap);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Error loading image", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * For PNG the quality value 40 has no effect, since PNG compression is lossless.
     * Base64.DEFAULT wraps the output with line breaks, and those breaks go into the XML request
     * as they are.
     */
    private String bitmapToBase64PNG(Bitmap b) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 40, baos);
        byte[] bytearray = baos.toByteArray();
        return Base64.encodeToString(bytearray, Base64.DEFAULT);
    }

    private String bitmapToBase64(Bitmap b) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 40 keeps the Base64 payload small before it is embedded in the request
        // body.
        b.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        byte[] bytearray = baos.toByteArray();
        return Base64.encodeToString(bytearray, Base64.DEFAULT);
    }


    private File createImageFile() {
        // The millisecond timestamp makes each capture a new file instead of overwriting the last
        // one.
        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        File storageDir = getCacheDir();
        return new File(storageDir, fileName);
    }

    /**
     * Scales so the whole image fits inside maxWidth by maxHeight and keeps its shape; smaller
     * images are scaled up as well. Example for a 1024x1024 box: 3000x2000 has ratio 1.5, 1 is not
     * above 1.5, so the height becomes (int)(1024/1.5)=682 and the result is 1024x682. 2000x3000
     * has ratio 0.667, so the width becomes 682.
     */
    public static Bitmap resizeBitmapMaintainingAspectRatio(Bitmap source, int maxWidth, int maxHeight) {
        int originalWidth = source.getWidth();
        int originalHeight = source.getHeight();

        float aspectRatio = (float) originalWidth / originalHeight;

        int targetWidth = maxWidth;
        int targetHeight = maxHeight;

        // If the box is relatively wider than the image, the height is the limit; otherwise the
        // width is.
        if ((float) maxWidth / maxHeight > aspectRatio) {
            targetWidth = (int) (maxHeight * aspectRatio);
        } else {
            targetHeight = (int) (maxWidth / aspectRatio);
        }

        return Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
    }

    /**
     * Gets a display name: for content URIs it reads the DISPLAY_NAME column, and otherwise, or
     * when that column is missing or empty, it falls back to the text after the last '/' of the
     * last path segment.
     */
    public String getFileNameFromUri(Context context, Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0) {
                        result = cursor.getString(index);
                    }
                }
            } finally {
                // Closed in finally so the cursor is released even if reading the column throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getLastPathSegment();
            if (result != null && result.contains("/")) {
                result = result.substring(result.lastIndexOf('/') + 1);
            }
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selfbankmaster);
        // Installs the crash handler only once, so recreating the activity does not wrap or
        // replace an already installed handler.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler))
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(SelfBankMaster.this));

        backarrow = findViewById(R.id.back);
        txtselfbanklist = findViewById(R.id.selfbanklist);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelfBankMaster.this.onBackPressed();
            }
        });
        updateToolbarTitle(getResources().getString(R.string.selfbamk));
        spinnerBankmaster = findViewById(R.id.spinnerBankmaster);
        BranchName = findViewById(R.id.branchName);
        rvbanklist = findViewById(R.id.bankList_lv);
        AccountNo = findViewById(R.id.AccountNo);
        AccountName = findViewById(R.id.AccountName);
        IFSCCode = findViewById(R.id.ifscCode);
        AccType = findViewById(R.id.accType);
        BtnSubmit = findViewById(R.id.btnSubmit);
        imgebankpass = findViewById(R.id.imgbankpass);
        imgcancelled = findViewById(R.id.imgcancelled);
        imgbanksatemnet = findViewById(R.id.imgbankstatment);
        chkRemdefalut = findViewById(R.id.chkdefalut);
        // Both lists load in parallel on the request queue; the order in which they complete is
        // not fixed.
        getBankList();
        getSelfBankList();

        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        // Asks for all three permissions at once on first open; the camera path still checks
        // CAMERA again before use.
        if (!hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }

        cameraPermission = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        storagePermission = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        spinnerBankmaster.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the tapped item from the static adapter; both the display name and the id
                // are stored, because submit checks both.
                if (dadapter.getCount() > 0) {
                    SelfBankGese prmst = dadapter.getItem(position);
                    BankName = prmst.getBankName();
                    BankId = prmst.getBankId();
                    // Writing the name back puts the chosen label in the field, in place of any
                    // partly typed text.
                    spinnerBankmaster.setText(BankName);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        imgbanksatemnet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not block, so tempvalue below is already set before the user
                // picks Camera or Gallery, and handleImage sees the right tag.
                showImagePicDialog();
                tempvalue = "BankSatement";
            }
        });

        imgcancelled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImagePicDialog();
                tempvalue = "CancelledChequek";
            }
        });

        imgebankpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImagePicDialog();
                tempvalue = "BankPassbook";
            }
        });
        BtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in form order; the first empty field gets a message and focus, and
                // nothing is sent. A bank must be chosen through the picker or autofill, since
                // typed text alone leaves BankName empty.
                if (BankName.equals("")) {
                    BasePage.toastValidationMessage(SelfBankMaster.this, "Please Select Bank", R.drawable.error);
                    spinnerBankmaster.requestFocus();
                    return;

                } else if (BankId == 0) {
                    BasePage.toastValidationMessage(SelfBankMaster.this, "Please Select Bank", R.drawable.error);
                    spinnerBankmaster.requestFocus();
                    return;

                } else if (BranchName.getText().toString().equals("")) {
                    BasePage.toastValidationMessage(SelfBankMaster.this, "Please Enter Branch Name", R.drawable.error);
                    BranchName.requestFocus();
                    return;
                } else if (AccountNo.getText().toString().equals("")) {
                    BasePage.toastValidationMessage(SelfBankMaster.this, "Please Enter Account Number", R.drawable.error);
                    AccountNo.requestFocus();
                    return;
                } else if (AccountName.getText().toString().equals("")) {
                    BasePage.toastValidationMessage(SelfBankMaster.this, "Please Enter Account Holder Name", R.drawable.error);
                    AccountName.requestFocus();
                    return;
                } else if (IFSCCode.getText().toString().equals("")) {
                    BasePage.toastValidationMessage(SelfBankMaster.this, "Please Enter IFSC Code", R.drawable.error);
                    IFSCCode.requestFocus();
                    return;
                }
                // Snapshot of the checkbox at the moment of submit; ticking it later does not
                // change a request already sent.
                if (chkRemdefalut.isChecked()) {
                    isd = 1;
                } else {
                    isd = 0;
                }
                // AutoNodata is only overwritten here, never emptied, when AutoNo is empty; it is
                // cleared on a successful save.
                if (AutoNo.length() > 0) {
                    AutoNodata = "<AUTONO>" + TextUtils.htmlEncode(AutoNo) + "</AUTONO>";
                }
                BasePage.showProgressDialog(SelfBankMaster.this);
                String jsonreq;
                // User text passes through htmlEncode so characters like < or & cannot break the
                // XML. Extensions and Base64 strings go in unescaped, since their characters carry
                // no XML meaning.
                jsonreq = "<MRREQ><REQTYPE>AMSB</REQTYPE><MOBILENO>" + ResponseString.getMobno() + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd() + "</SMSPWD><BKID>" + BankId + "</BKID>" +
                        "<BRNM>" + TextUtils.htmlEncode(BranchName.getText().toString()) + "</BRNM><ACNO>" + TextUtils.htmlEncode(AccountNo.getText().toString()) + "</ACNO>" +
                        "<IFSC>" + TextUtils.htmlEncode(IFSCCode.getText().toString()) + "</IFSC><ACTP>" + TextUtils.htmlEncode(AccType.getText().toString()) + "</ACTP>" +
                        "<ACNM>" + TextUtils.htmlEncode(AccountName.getText().toString()) + "</ACNM><CCE>" + cancelledExt + "</CCE><CCI>" + cancelledBase64Str + "</CCI>"
                        + "<BPE>" + bankpassExt + "</BPE><BPI>" + bankpassBase64Str + "</BPI><BSE>" + bankstatmentExt + "</BSE><BSI>" + bankstatmentBase64Str + "</BSI>"
                        + "<ISD>" + isd + "</ISD>" + AutoNodata + "</MRREQ>";

                // soapRequestdata, inherited from the base class, wraps the request XML in a SOAP
                // envelope for the AddMemberSelfBank operation.
                String soapData = soapRequestdata(jsonreq, "AddMemberSelfBank");
                AndroidNetworking.post("https://www.bankportal.example/mRechargeWSA/OtherService.asmx")
                        .setContentType("application/soap+xml")
                        .addByteBody(soapData.getBytes())
                        .setTag("AddMemberSelfBank")
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsString(new StringRequestListener() {
                            @SuppressLint("NewApi")
                            @Override
                            public void onResponse(String response) {

                                if (!response.isEmpty()){
                                    try {
                                        // The reply is a SOAP envelope holding JSON text; slicing
                                        // from the first { to the last } pulls that text out. If
                                        // it has no braces, substring throws and the catch shows
                                        // the generic error.
                                        JSONObject xmldata = new JSONObject(response.substring(response.indexOf("{"),
                                                response.lastIndexOf("}") + 1));
                                        JSONObject jsonObject;
                                        jsonObject = xmldata.getJSONObject("MRRESP");
                                        int status_code = jsonObject.getInt("STCODE");
                                        String status_msg = jsonObject.getString("STMSG");
                                        // STCODE 0 means success; any other code shows the
                                        // server's STMSG as an error and keeps the form so it can
                                        // be corrected.
                                        if (status_code == 0) {
                                            jsonObject.get("STMSG");
                                            toastValidationMessage(SelfBankMaster.this, status_msg, R.drawable.success);
                                            // getDrawable with a Theme argument exists only from
                                            // API 21, so older devices use the one-argument form.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                imgcancelled.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
                                                imgebankpass.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
                                                imgbanksatemnet.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
                                            } else {
                                                imgcancelled.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery));
                                                imgebankpass.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery));
                                                imgbanksatemnet.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery));
                                            }

                                            // Clears every field and stored value, including
                                            // AutoNo and the image strings, so a second submit
                                            // cannot reuse the previous account or its pictures.
                                            spinnerBankmaster.setText("");
                                            BranchName.setText("");
                                            AccountNo.setText("");
                                            AccountName.setText("");
                                            IFSCCode.setText("");
                                            AccType.setText("");
                                            AutoNodata = "";
                                            AutoNo = "";
                                            BankName = "";
                                            BankId = 0L;
                                            cancelledBase64Str = "";
                                            cancelledExt = "";
                                            bankpassBase64Str = "";
                                            bankpassExt = "";
                                            bankstatmentBase64Str = "";
                                            bankstatmentExt = "";
                                            chkRemdefalut.setChecked(false);
                                        } else {
                                            toastValidationMessage(SelfBankMaster.this, status_msg, R.drawable.error);
                                        }
                                        // Closed after the toast on both status branches; the
                                        // catch closes it on its own path.
                                        closeProgressDialog();

                                    } catch (Exception e) {
                                        closeProgressDialog();
                                        e.printStackTrace();
                                        toastValidationMessage(SelfBankMaster.this, getResources().getString(R.string.error_occured), R.drawable.error);
                                    }
                                }

                            }

                            @Override
                            public void onError(ANError error) {
                                // A non-zero error code means an HTTP response came back, so its
                                // body is logged too; 0 means none was received and only the
                                // detail is logged.
                                if (error.getErrorCode() != 0) {
                                    Log.d("PayUMoneySDK Sample", error.getErrorCode() + "-" + error.getErrorBody() + "-" + error.getErrorDetail());
                                } else {
                                    Log.d("PayUMoneySDK Sample", error.getErrorDetail());
                                }
                                closeProgressDialog();
                                toastValidationMessage(SelfBankMaster.this, getResources().getString(R.string.error_occured), R.drawable.error);
                            }
                        });

            }
        });
    }

    /**
     * Fetches the user's saved accounts with GSBL and shows them in rvbanklist through
     * SelfMemberBankAdapter. STMSG may be an array (several accounts), a single object (one
     * account), or a plain message. In the last case the list is still created empty, and the
     * adapter shows an empty list.
     */
    private void getSelfBankList() {
        try {
            String jsonreq;
            jsonreq = "<MRREQ><REQTYPE>GSBL</REQTYPE><MOBILENO>" + ResponseString.getMobno() + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd() + "</SMSPWD>" +
                    "</MRREQ>";
            final String url_profile = "https://www.bankportal.example/mRechargeWSA/OtherService.asmx";
            final String input = soapRequestdata(jsonreq, "GetMemberSelfBank");

            StringRequest strReq = new StringRequest(Request.Method.POST,
                    url_profile, new Response.Listener<String>() {
                @SuppressLint("NewApi")
                @Override
                public void onResponse(String response) {
                    Log.d("GetMemberSelfBank", response);
                    // Cancels any other queued request under this tag once a response has arrived.
                    AppController.getInstance().getRequestQueue()
                            .cancelAll("getMemberSelfBank");

                    try {
                        JSONObject xmldata = new JSONObject(response.substring(response.indexOf("{"),
                                response.lastIndexOf("}") + 1));
                        Log.d("jsonObject", "" + xmldata);
                        JSONObject jsonObject;

                        jsonObject = xmldata.getJSONObject("MRRESP");

                        // The status goes through the shared ResponseString holder and is read
                        // back from it, so the check uses the value just stored.
                        ResponseString.setStcode(jsonObject.getString("STCODE"));

                        if (ResponseString.getStcode().equals("0")) {
                            selfbankArray = new ArrayList<SelfBankGese>();
                            Object check_json = jsonObject.get("STMSG");
                            if (check_json instanceof JSONArray) {
                                JSONArray jsonMainArr = jsonObject.getJSONArray("STMSG");
                                for (int i = 0; i < jsonMainArr.length(); i++) {
                                    JSONObject childJSONObject = jsonMainArr.getJSONObject(i);
                                    SelfBankGese data = new SelfBankGese();
                                    data.setAutono(childJSONObject.getString("AUTONO"));
                                    data.setBankName(childJSONObject.getString("BNM"));
                                    data.setBranchName(childJSONObject.getString("BRNM"));
                                    data.setAccountNo(childJSONObject.getString("ACNO"));
                                    data.setAccoutHoldName(childJSONObject.getString("ACNM"));
                                    data.setIFSCode(childJSONObject.getString("IFSC"));
                                    data.setAccoutType(childJSONObject.getString("ACTY"));
                                    data.setIsDefault(childJSONObject.getInt("ISD"));
                                    selfbankArray.add(data);
                                    // Runs on every loop pass; closing the dialog more than once
                                    // is allowed by the shared helper.
                                    BasePage.closeProgressDialog();
                                }

                            } else if (check_json instanceof JSONObject) {
                                JSONObject childJSONObject = jsonObject.getJSONObject("STMSG");
                                SelfBankGese data = new SelfBankGese();
                                data.setAutono(childJSONObject.getString("AUTONO"));
                                data.setBankName(childJSONObject.getString("BNM"));
                                data.setBranchName(childJSONObject.getString("BRNM"));
                                data.setAccoutHoldName(childJSONObject.getString("ACNM"));
                                data.setAccountNo(childJSONObject.getString("ACNO"));
                                data.setIFSCode(childJSONObject.getString("IFSC"));
                                data.setAccoutType(childJSONObject.getString("ACTY"));
                                data.setIsDefault(childJSONObject.getInt("ISD"));
                                selfbankArray.add(data);

                            } else {
                                // STMSG here is neither array nor object, so it is kept as a
                                // message and the list stays empty.
                                ResponseString.setStmsg(jsonObject.getString("STMSG"));
                            }
                            if (selfbankArray != null) {
                                selfMemberBankAdapter = new SelfMemberBankAdapter(SelfBankMaster.this, selfbankArray, R.layout.selfbank_list);
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(SelfBankMaster.this);
                                rvbanklist.setLayoutManager(layoutManager);
                                rvbanklist.setItemAnimator(new DefaultItemAnimator());
                                rvbanklist.setAdapter(selfMemberBankAdapter);
                            }
                        } else {
                            ResponseString.setStmsg(jsonObject.getString("STMSG"));
                            toastValidationMessage(SelfBankMaster.this, ResponseString.getStmsg(), R.drawable.error);
                        }
                    } catch (JSONException e) {
                        BasePage.closeProgressDialog();
                        e.printStackTrace();
                        toastValidationMessage(SelfBankMaster.this, "GetMemberSelfBank  Sorry for the inconvenience. \n Please Try Later", R.drawable.error);
                        Crashlytics.logException(e);

                    } catch (Exception e) {
                        BasePage.closeProgressDialog();
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        toastValidationMessage(SelfBankMaster.this, "GetMemberSelfBank  Sorry for the inconvenience. \n Please Try Later", R.drawable.error);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("GetMemberSelfBank", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    BasePage.closeProgressDialog();
                    toastValidationMessage(SelfBankMaster.this, ErrorChecking(SelfBankMaster.this, "GetMemberSelfBank", error), R.drawable.error);
                }
            }) {
                // StringRequest sends no body by default, so the SOAP envelope is supplied here
                // with the platform default charset.
                @Override
                public byte[] getBody() throws AuthFailureError {
                    return input.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }


            };
            // connectTimeout comes from the base class. With one retry and multiplier 1.0, the
            // second try waits twice as long: 10000 ms gives 10000, then 20000.
            strReq.setRetryPolicy(new DefaultRetryPolicy(connectTimeout,
                    1, 1.0F));
            AppController.getInstance().addToRequestQueue(strReq, "getMemberSelfBank");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            closeProgressDialog();
        }
    }

    /**
     * Fetches the bank catalogue with GBL from a different service endpoint than the other two
     * calls. It fills bankArray and the dropdown adapter, then applies autofill from the launching
     * intent. Autofill has to come after the list exists because it looks banks up by name.
     */
    private void getBankList() {
        try {
            String jsonreq;
            jsonreq = "<MRREQ><REQTYPE>GBL</REQTYPE><MOBILENO>" + ResponseString.getMobno() + "</MOBILENO><SMSPWD>" +
                    ResponseString.getSmspwd() + "</SMSPWD><TYPE>12</TYPE></MRREQ>";
            final String url_profile = "https://www.bankportal.example/mRechargeWSA/service.asmx";
            final String input = soapRequestdata(jsonreq, "GetBankList");

            StringRequest strReq = new StringRequest(Request.Method.POST,
                    url_profile, new Response.Listener<String>() {
                @SuppressLint("NewApi")
                @Override
                public void onResponse(String response) {
                    Log.d("GetBankList", response);
                    AppController.getInstance().getRequestQueue()
                            .cancelAll("GetBankList");

                    try {
                        JSONObject xmldata = new JSONObject(response.substring(response.indexOf("{"),
                                response.lastIndexOf("}") + 1));
                        Log.d("jsonObject", "" + xmldata);
                        JSONObject jsonObject;

                        jsonObject = xmldata.getJSONObject("MRRESP");
                        ResponseString.setStcode(jsonObject.getString("STCODE"));

                        if (ResponseString.getStcode().equals("0")) {

                            bankArray = new ArrayList<SelfBankGese>();
                            Object check_json = jsonObject.get("STMSG");
                            if (check_json instanceof JSONArray) {
                                JSONArray jsonMainArr = jsonObject.getJSONArray("STMSG");

                                for (int i = 0; i < jsonMainArr.length(); i++) {

                                    JSONObject childJSONObject = jsonMainArr.getJSONObject(i);
                                    SelfBankGese data = new SelfBankGese();
                                    // BANKID is read as a long into the same model type used for
                                    // saved accounts; only id and name are filled.
                                    data.setBankId(childJSONObject.getLong("BANKID"));
                                    data.setBankName(childJSONObject.getString("BANKNAME"));
                                    bankArray.add(data);
                                    BasePage.closeProgressDialog();
                                }
                            } else if (check_json instanceof JSONObject) {

                                JSONObject childJSONObject = jsonObject.getJSONObject("STMSG");
                                SelfBankGese data = new SelfBankGese();
                                data.setBankId(childJSONObject.getLong("BANKID"));
                                data.setBankName(childJSONObject.getString("BANKNAME"));
                                bankArray.add(data);
                                BasePage.closeProgressDialog();

                            } else {
                                ResponseString.setStmsg(jsonObject.getString("STMSG"));
                                BasePage.closeProgressDialog();
                            }

                            BasePage.closeProgressDialog();
                            if (bankArray != null) {
                                dadapter = new SelfBankAdapter(SelfBankMaster.this, R.layout.listview_raw, bankArray);
                                spinnerBankmaster.setAdapter(dadapter);
                                BasePage.closeProgressDialog();
                                // Applied only when the screen was opened with a "bankname" extra;
                                // this is the path that pre-fills the form from intent extras.
                                Intent intent = getIntent();
                                if (intent.hasExtra("bankname")) {
                                    setautofilldetails(intent);
                                }
                            }
                        } else {
                            ResponseString.setStmsg(jsonObject.getString("STMSG"));
                            toastValidationMessage(SelfBankMaster.this, ResponseString.getStmsg(), R.drawable.error);
                            BasePage.closeProgressDialog();
                        }
                        BasePage.closeProgressDialog();
                    } catch (JSONException e) {
                        BasePage.closeProgressDialog();
                        e.printStackTrace();
                        toastValidationMessage(SelfBankMaster.this, "GetBankList  Sorry for the inconvenience. \n Please Try Later", R.drawable.error);
                        Crashlytics.logException(e);

                    } catch (Exception e) {
                        BasePage.closeProgressDialog();
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        toastValidationMessage(SelfBankMaster.this, "GetBankList  Sorry for the inconvenience. \n Please Try Later", R.drawable.error);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("GetBankList", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    BasePage.closeProgressDialog();
                    BasePage.closeProgressDialog();
                    toastValidationMessage(SelfBankMaster.this, ErrorChecking(SelfBankMaster.this, "GetBankList", error), R.drawable.error);
                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    return input.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }

            };
            // Same retry policy as the saved-account request: one retry with a doubled timeout.
            strReq.setRetryPolicy(new DefaultRetryPolicy(connectTimeout,
                    1, 1.0F));
            AppController.getInstance().addToRequestQueue(strReq, "GetBankList");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Copies intent extras into the form. It requires a non-null "bankname" extra, and an empty
     * one skips everything. Bank names are compared without case and the last match wins. If none
     * matches, the text fields are still filled, but BankName keeps its earlier value, so submit
     * may still stop at the bank check.
     */
    private void setautofilldetails(Intent data) {
        if (data.getStringExtra("bankname").length() > 0) {

            if (bankArray.size() > 0) {
                for (int i = 0; i < bankArray.size(); i++) {
                    if (Objects.requireNonNull(data.getStringExtra("bankname")).equalsIgnoreCase(bankArray.get(i).getBankName())) {
                        spinnerBankmaster.setText(data.getStringExtra("bankname"));
                        BankName = bankArray.get(i).getBankName();
                        BankId = bankArray.get(i).getBankId();
                    }
                }
            }
            BranchName.setText(data.getStringExtra("branchname"));
            AccountNo.setText(data.getStringExtra("accounno"));
            AccountName.setText(data.getStringExtra("accholdername"));
            IFSCCode.setText(data.getStringExtra("ifsccode"));
            AccType.setText(data.getStringExtra("acctype"));
            // Only ticks the box; a value of 0 leaves the current state unchanged.
            if (data.getIntExtra("isdefault", 0) == 1) {
                chkRemdefalut.setChecked(true);
            }
            // Keeping autono makes the next submit carry it in the AUTONO element.
            AutoNo = data.getStringExtra("autono");
        }
    }

    @Override
    public void onBackPressed() {
        // The "pagetype" extra decides which screen back returns to; comparing against the literal
        // first keeps a missing extra out of a null dereference and sends it to HomePage.
        String rtype = getIntent().getStringExtra("pagetype");
        if ("aepssettlement".equals(rtype)) {
            Intent myIntent = new Intent(SelfBankMaster.this, AEPSSettlement.class);
            // CLEAR_TOP brings back an existing instance of the target screen and drops the
            // activities above it instead of stacking a new copy.
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(myIntent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            finish();
        }else if ("PGSettlement".equals(rtype)) {
            Intent myIntent = new Intent(SelfBankMaster.this, PGSettlement.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(myIntent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            finish();
        } else {
            Intent myIntent = new Intent(SelfBankMaster.this, HomePage.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Tells HomePage which section it was reached from.
            myIntent.putExtra("backpage", "profile");
            startActivity(myIntent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void showImagePicDialog() {
        String options[] = {"Camera", "Gallery"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Pick Image From");

        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The position in the options array selects the source: 0 is Camera, 1 is Gallery.
                if (which == 0) {
                    openCamera();
                } else if (which == 1) {
                    pickFromGallery();
                }

            }
        });
        builder.create().show();
    }


    private void pickFromGallery() {
        openGallery();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Handles only the codes 100 and 200; results for the requests made in onCreate and
        // openCamera fall through with no action.
        switch (requestCode) {
            case CAMERA_REQUEST: {
                if (grantResults.length > 0) {
                    boolean cameraAccepted =
                            grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    // Reads the second result, so this case assumes camera and storage were asked
                    // for together, in that order.
                    boolean storageAccepted =
                            grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (cameraAccepted && storageAccepted) {
                        openCamera();
                    } else {
                        Toast.makeText(this,
                                "Please Enable Camera and Storage Permissions",
                                Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }

            case STORAGE_REQUEST: {
                if (grantResults.length > 0) {
                    boolean storageAccepted =
                            grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (storageAccepted) {
                        pickFromGallery();
                    } else {
                        Toast.makeText(this,
                                "Please Enable Storage Permissions",
                                Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }
        }
    }

    /**
     * Overrides the view's layout size and stretches the image to fill it; the new size applies on
     * the next layout pass.
     */
    private void setimagesize(int height,int width,ImageView imageView){
        imageView.getLayoutParams().height = height;
        imageView.getLayoutParams().width = width;
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @SuppressLint("Range")
    @Override
    public void onPermissionsGranted(int requestCode, ArrayList<String> acceptedPermissionList) {
        // Acts only when every permission in mStringArray was granted. It then opens the library
        // picker for the document named by tempvalue, a separate route from the cropper and
        // handleImage that skips the 1024 resize.
        if (mStringArray.length == acceptedPermissionList.size()) {
            switch (tempvalue) {

                case "BankSatement":
                    try {
                        new PickerBuilder(SelfBankMaster.this, 1)
                                .setOnImageReceivedListener(new PickerBuilder.onImageReceivedListener() {
                                    @Override
                                    public void onImageReceived(Uri imageUri) {
                                        // Accepts only URIs whose text contains .jpg, .jpeg or
                                        // .png; anything else shows a format message and keeps the
                                        // old image.
                                        if (imageUri.toString().contains(".jpg") || imageUri.toString().contains(".jpeg") || imageUri.toString().contains(".png")) {
                                            imgbanksatemnet.setImageURI(imageUri);
                                            Bitmap bitmap = BasePage.URItoBitmap(SelfBankMaster.this, imageUri);
                                            // Uses the same ".png" test as handleImage to pick PNG
                                            // or JPEG at quality 40 through the BasePage helper.
                                            if (imageUri.toString().contains(".png")) {
                                                bankstatmentExt = "png";
                                                bankstatmentBase64Str = BasePage.bitmapToBase64(bitmap, Bitmap.CompressFormat.PNG, 40);
                                            } else {
                                                bankstatmentExt = "jpg";
                                                bankstatmentBase64Str = BasePage.bitmapToBase64(bitmap, Bitmap.CompressFormat.JPEG, 40);
                                            }
                                        } else {
                                            BasePage.toastValidationMessage(SelfBankMaster.this, "Support Only Image Formats(JPG,PNG)", R.drawable.error);
                                        }
                                    }
                                }).setImageName("AadharBackCard").setImageFolderName("JUPKYCFolder").setCropScreenColor(Color.CYAN).setOnPermissionRefusedListener(new PickerBuilder.onPermissionRefusedListener() {
                            @Override
                            public void onPermissionRefused() {

                            }
                        }).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        toastValidationMessage(SelfBankMaster.this, getResources().getString(R.string.error_occured), R.drawable.error);
                    }
                    break;
                case "CancelledChequek":
                    try {
                        new PickerBuilder(SelfBankMaster.this, 1)
                                .setOnImageReceivedListener(new PickerBuilder.onImageReceivedListener() {
                                    @Override
                                    public void onImageReceived(Uri imageUri) {
                                        if (imageUri.toString().contains(".jpg") || imageUri.toString().contains(".jpeg") || imageUri.toString().contains(".png")) {
                                            imgcancelled.setImageURI(imageUri);

                                            Bitmap bitmap = BasePage.URItoBitmap(SelfBankMaster.this, imageUri);
                                            if (imageUri.toString().contains(".png")) {
                                                cancelledExt = "png";
                                                cancelledBase64Str = BasePage.bitmapToBase64(bitmap, Bitmap.CompressFormat.PNG, 40);
                                            } else {
                                                cancelledExt = "jpg";
                                                cancelledBase64Str = BasePage.bitmapToBase64(bitmap, Bitmap.CompressFormat.JPEG, 40);
                                            }

                                        } else {
                                            BasePage.toastValidationMessage(SelfBankMaster.this, "Support Only Image Formats(JPG,PNG)", R.drawable.error);
                                        }
                                    }
                                }).setImageName("AadharCard").setImageFolderName("JUPKYCFolder").setCropScreenColor(Color.CYAN).setOnPermissionRefusedListener(new PickerBuilder.onPermissionRefusedListener() {
                            @Override
                            public void onPermissionRefused() {

                            }
                        }).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        toastValidationMessage(SelfBankMaster.this, getResources().getString(R.string.error_occured), R.drawable.error);
                    }
                    break;
                case "BankPassbook":
                    try {
                        new PickerBuilder(SelfBankMaster.this, 1)
                                .setOnImageReceivedListener(new PickerBuilder.onImageReceivedListener() {
                                    @Override
                                    public void onImageReceived(Uri imageUri) {
                                        if (imageUri.toString().contains(".jpg") || imageUri.toString().contains(".jpeg") || imageUri.toString().contains(".png")) {
                                            imgebankpass.setImageURI(imageUri);
                                            Bitmap bitmap = BasePage.URItoBitmap(SelfBankMaster.this, imageUri);
                                            if (imageUri.toString().contains(".png")) {
                                                bankpassExt = "png";
                                                bankpassBase64Str = BasePage.bitmapToBase64(bitmap, Bitmap.CompressFormat.PNG, 40);
                                            } else {
                                                bankpassExt = "jpg";
                                                bankpassBase64Str = BasePage.bitmapToBase64(bitmap, Bitmap.CompressFormat.JPEG, 40);
                                            }

                                        } else {
                                            toastValidationMessage(SelfBankMaster.this, "Support Only Image Formats(JPG,PNG)", R.drawable.error);
                                        }
                                    }
                                }).setImageName("PancardCard").setImageFolderName("JUPFolder").setCropScreenColor(Color.CYAN).setOnPermissionRefusedListener(new PickerBuilder.onPermissionRefusedListener() {
                            @Override
                            public void onPermissionRefused() {

                            }
                        }).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        toastValidationMessage(SelfBankMaster.this, e.getMessage(), R.drawable.error);
                    }
                    break;

            }

        }

    }


    /**
     * Builds a permission helper that asks for CAMERA under code 5000 and sends the outcome to
     * this activity's onPermissionsGranted and onPermissionsDenied; the array argument is not
     * read.
     */
    private void requestPermission(String[] required_permission) {


        permissionHelper = PermissionHelper.Builder()
                .with(SelfBankMaster.this)
                .requestCode(PERMISSIONS_REQUEST)
                .setPermissionResultCallback(this)
                .askFor(Permission.CAMERA)
                .rationalMessage("Permissions are required for app to work properly")
                .build();

        permissionHelper.requestPermissions();
    }

    /**
     * A denial is ignored here; no message is shown and no state changes.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onPermissionsDenied(int requestCode, ArrayList<String> rejectedPermissionList) {


    }

    /**
     * Fills the form from an account passed through the bankdetails interface, in the same way as
     * setautofilldetails but with arguments instead of intent extras. If bankArray has not loaded
     * yet, the bank stays unselected while the other fields are still filled.
     */
    @Override
    public void onSelfbankdetails(String bankname, String branchname, String accounno, String accholdername, String ifsccode, String actype, int isdefault, String autono) {

        if (bankArray != null && bankArray.size() > 0) {
            for (int i = 0; i < bankArray.size(); i++) {
                if (bankname.equalsIgnoreCase(bankArray.get(i).getBankName())) {
                    spinnerBankmaster.setText(bankname);
                    BankName = bankArray.get(i).getBankName();
                    BankId = bankArray.get(i).getBankId();
                }
            }
        }
        BranchName.setText(branchname);
        AccountNo.setText(accounno);
        AccountName.setText(accholdername);
        IFSCCode.setText(ifsccode);
        AccType.setText(actype);
        // Like autofill, this only ever ticks the default box and never clears it.
        if (isdefault == 1) {
            chkRemdefalut.setChecked(true);
        }
        AutoNo = autono;
    }
}
