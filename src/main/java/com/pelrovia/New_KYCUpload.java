/*
 * Collects KYC document numbers and images for a member and uploads them in one SOAP request.
 * Tapping a document image stores which slot is being filled in the static tempvalue, then shows a
 * Camera/Gallery dialog. Either source goes through a crop screen, and handleImage decodes the
 * crop, scales it to fit 1024x1024, and stores it in that slot's fields as Base64 with a png or
 * jpg extension. The submit button checks the PAN number, at least one other document number and
 * the PAN image. SubmitData then sends all five numbers and all six image strings with
 * selectedMcode, and a success reply clears every slot. A member picker, shown only when
 * Constants.membertype equals Constants.rtlevel - 1, can point the upload at another member code.
 */
package com.pelrovia;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AutocompletetextviewGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.sRequestClass;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.AutoCompleteAdapter2;
import com.somesh.permissionmadeeasy.enums.Permission;
import com.somesh.permissionmadeeasy.helper.PermissionHelper;
import com.somesh.permissionmadeeasy.intefaces.PermissionListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONObject;

public class New_KYCUpload extends BaseActivity implements PermissionListener {
    private static final int CAMERA_REQUEST = 100;
    private static final int STORAGE_REQUEST = 200;
    /**
     * Content URI of the cache file the camera writes into. It is saved in onSaveInstanceState and
     * restored in onCreate because the activity can be recreated while the camera app is in front,
     * and the TakePicture callback reads this field to know what to crop.
     */
    private Uri cameraImageUri;
    //============Gallery==========
    private ImageView imgPancard, imgAadhar, imgDriving, imgElection, imgGST, imgAadharback;
    private EditText editPan, editAadhar, editDriving, editElection, editGST;
    /**
     * One Base64 image per document slot, filled by handleImage; an empty string means no image
     * was picked for that slot. Only panBase64Str is checked before submit; the others are sent as
     * they are, empty or not.
     */
    private String panBase64Str = "", aadharBase64Str = "", drivingBase64Str = "", electionBase64Str = "", gstBase64Str = "", aadharbackBase64Str = "";
    private String memberBase64Str = "";
    /**
     * Extension sent with the matching Base64 string. It is "png" when the cropped URI text
     * contains ".png", otherwise "jpg", and empty until an image is picked or after a successful
     * upload.
     */
    private String panExt = "", aadharExt = "", drivingExt = "", electionExt = "", gstExt = "", aadharbackExt = "";
    /**
     * Slot key ("pancard", "aadhar", "aadharback", "gst", "election" or "driving"), set by the
     * image click handlers and read by handleImage once the crop returns. Being static, it is not
     * reset when a new activity instance is created in the same process. Any other value makes
     * handleImage store nothing.
     */
    private static String tempvalue = "";
    private Button submitBtn;
    private LinearLayout mLayout;
    //=============Member===================
    private AutoCompleteTextView memberView;
    private RadioButton rdbSelf;
    /**
     * Member suggestions from GetList; stays null when the picker layout is hidden, and no adapter
     * or listeners are attached while it is null.
     */
    private ArrayList<AutocompletetextviewGeSe> memberArray = null;
    private AutoCompleteAdapter2 memberAdapter;
    /**
     * Member code the upload is for. It starts as the logged-in member's own code and is replaced
     * by the code of a member chosen in the autocomplete. It becomes empty while the Self radio
     * button is unchecked and no member has been chosen.
     */
    private String selectedMcode = "";
    String[] mStringArray;
    String[] cameraPermission;
    String[] storagePermission;
    int FILE_SELECT_IMAGE = 236;
    private int PERMISSIONS_REQUEST = 5000;
    PermissionHelper permissionHelper;

    /**
     * Launchers are registered as field initialisers because registerForActivityResult must be
     * called before the activity reaches STARTED. A gallery pick returns the chosen image's URI in
     * the result Intent's data; a cancel or a missing URI is ignored without a message.
     */
    private final ActivityResultLauncher<Intent> galleryLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    Uri uri = result.getData().getData();
                    if (uri != null) startCrop(uri);
                }
            });
    /**
     * TakePicture writes the photo into the URI passed to launch and only reports a boolean, so
     * the crop reads the photo back from cameraImageUri. A false result starts nothing.
     */
    private final ActivityResultLauncher<Uri> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.TakePicture(), success -> {
                if (success) startCrop(cameraImageUri);
            });
    /**
     * Final step of both pick paths: the crop library hands back a content URI of the cropped
     * image, and handleImage turns it into the stored Base64 for the current slot. An unsuccessful
     * result shows the library's error message instead.
     */
    private final ActivityResultLauncher<CropImageContractOptions> cropImageLauncher =
            registerForActivityResult(new CropImageContract(), result -> {
                if (result.isSuccessful()) {
                    Uri croppedUri = result.getUriContent();
                    if (croppedUri != null) {
                        handleImage(croppedUri);
                    }
                } else {
                    Toast.makeText(this, "Crop failed: " + result.getError().getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
    private void openCamera() {
        // Without CAMERA permission this only asks for it, with request code 8, and returns
        // without launching; the user has to choose Camera again after granting.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 8);
            return;
        }
        File file = createImageFile();
        // The authority must match a FileProvider declared for packageName + ".provider",
        // otherwise getUriForFile throws IllegalArgumentException. The camera app gets a content
        // URI because it cannot write to the app's private cache path directly.
        cameraImageUri = FileProvider.getUriForFile(
                this,
                getPackageName() + ".provider",
                file);
        cameraLauncher.launch(cameraImageUri);
    }
    private void openGallery() {
        // ACTION_PICK on the external images collection offers only images; the chosen item comes
        // back through galleryLauncher.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryLauncher.launch(intent);
    }
    private void startCrop(Uri sourceUri) {
        // Default crop options with guidelines drawn over the crop window. No aspect ratio or
        // output size is fixed here, so all scaling happens later in handleImage.
        CropImageOptions options = new CropImageOptions();
        options.guidelines = CropImageView.Guidelines.ON;
        CropImageContractOptions cropOptions = new CropImageContractOptions(sourceUri, options);
        cropImageLauncher.launch(cropOptions);
    }
    private void handleImage(Uri uri) {
        try {
            // decodeStream reads the cropped image at its own size, and the resize then makes a
            // copy that fits 1024x1024; that copy is what is previewed and encoded. If the stream
            // does not decode to an image, the null bitmap makes the resize throw, and the catch
            // turns that into the "Error loading image" toast.
            InputStream inputStream = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            bitmap = resizeBitmapMaintainingAspectRatio(bitmap, 1024, 1024);
            if (inputStream != null) inputStream.close();

            // Each branch fills the preview, extension and Base64 of the slot named by tempvalue.
            // The format follows the URI text, so a URI containing ".png" is encoded as PNG and
            // any other as JPEG.
            if ("pancard".equals(tempvalue)) {
                imgPancard.setImageBitmap(bitmap);
                if (uri.toString().contains(".png")) {
                    panExt = "png";
                    panBase64Str = bitmapToBase64PNG(bitmap);
                } else {
                    panExt = "jpg";
                    panBase64Str = bitmapToBase64(bitmap);
                }
            } else if ("aadhar".equals(tempvalue)) {
                imgAadhar.setImageBitmap(bitmap);
                if (uri.toString().contains(".png")) {
                    aadharExt = "png";
                    aadharBase64Str = bitmapToBase64PNG(bitmap);
                } else {
                    aadharExt = "jpg";
                    aadharBase64Str = bitmapToBase64(bitmap);
                }
            } else if ("aadharback".equals(tempvalue)) {
                imgAadharback.setImageBitmap(bitmap);
                if (uri.toString().contains(".png")) {
                    aadharbackExt = "png";
                    aadharbackBase64Str = bitmapToBase64PNG(bitmap);
                } else {
                    aadharbackExt = "jpg";
                    aadharbackBase64Str = bitmapToBase64(bitmap);
                }
            } else if ("gst".equals(tempvalue)) {
                imgGST.setImageBitmap(bitmap);
                if (uri.toString().contains(".png")) {
                    gstExt = "png";
                    gstBase64Str = bitmapToBase64PNG(bitmap);
                } else {
                    gstExt = "jpg";
                    gstBase64Str = bitmapToBase64(bitmap);
                }
            } else if ("election".equals(tempvalue)) {
                imgElection.setImageBitmap(bitmap);
                if (uri.toString().contains(".png")) {
                    electionExt = "png";
                    electionBase64Str = bitmapToBase64PNG(bitmap);
                } else {
                    electionExt = "jpg";
                    electionBase64Str = bitmapToBase64(bitmap);
                }
            } else if ("driving".equals(tempvalue)) {
                imgDriving.setImageBitmap(bitmap);
                if (uri.toString().contains(".png")) {
                    drivingExt = "png";
                    drivingBase64Str = bitmapToBase64PNG(bitmap);
                } else {
                    drivingExt = "jpg";
                    drivingBase64Str = bitmapToBase64(bitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Error loading image", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * PNG is lossless, so the quality argument 40 has no effect and the output size depends on the
     * image content. Base64.DEFAULT breaks the encoded text into lines of 76 characters.
     */
    private String bitmapToBase64PNG(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 40, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }
    /**
     * JPEG at quality 40 gives up visible detail for a much smaller upload. The result is encoded
     * the same way as the PNG variant, with DEFAULT line breaks.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }
    /**
     * Names the file IMG_ followed by the current millisecond count and .jpg, so each photo gets
     * its own cache file. The file is only named here; the camera app fills it through the
     * FileProvider URI.
     */
    private File createImageFile() {
        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        File cacheDir = getCacheDir();
        return new File(cacheDir, fileName);
    }
    /**
     * Scales the bitmap so that one side fills the box and the width-to-height ratio is kept, so
     * small images are enlarged as well as large ones reduced. For 3000x2000 into 1024x1024: the
     * aspect is 1.5 and the box ratio 1.0 is not greater, so the height becomes (int)(1024 / 1.5)
     * = 682 and the result is 1024x682. For 2000x3000 the aspect is about 0.667, which is below
     * 1.0, so the width becomes 682 and the result is 682x1024. A square image gives 1024x1024.
     */
    public static Bitmap resizeBitmapMaintainingAspectRatio(Bitmap bitmap, int maxWidth, int maxHeight) {
        float aspectRatio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
        if ((float) maxWidth / (float) maxHeight > aspectRatio) {
            maxWidth = (int) ((float) maxHeight * aspectRatio);
        } else {
            maxHeight = (int) ((float) maxWidth / aspectRatio);
        }
        return Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, true);
    }
    /**
     * Prefers the DISPLAY_NAME column a provider reports for a content URI. When that gives
     * nothing, it falls back to the last path segment and keeps only the part after its last '/',
     * so "docs/scan.jpg" becomes "scan.jpg". It returns null when neither source gives a name.
     */
    public String getFileNameFromUri(Context context, Uri uri) {
        String result = null;

        if (uri.getScheme().equals("content")) {
            // try-with-resources closes the cursor on every path. A null cursor, an empty result
            // or a missing column leaves result null, which sends the method to the path-segment
            // fallback.
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0) {
                        result = cursor.getString(index);
                    }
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
        // Restored before the layout is set up, so a TakePicture result delivered after recreation
        // can still find the file to crop.
        if (savedInstanceState != null) cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
        setContentView(R.layout.layout_new_kycupload);
        // The instanceof check installs the crash handler only when another one is not already in
        // place, so opening this screen again does not stack a new handler.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(New_KYCUpload.this));
        }
        updateToolbarTitle(getResources().getString(R.string.kyc_upload));
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Requested with code 1 each time the screen opens and any of the three is missing. The
        // screen keeps loading without waiting for the answer.
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        if (!hasPermissions(this, permissions))
            ActivityCompat.requestPermissions(this, permissions, 1);

        cameraPermission = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        storagePermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        editPan = (EditText) findViewById(R.id.proof_pancard_no);
        editAadhar = (EditText) findViewById(R.id.proof_aadhaarcard_no);
        editDriving = (EditText) findViewById(R.id.proof_driving_no);
        editElection = (EditText) findViewById(R.id.proof_election_no);
        editGST = (EditText) findViewById(R.id.proof_gst_no);
        imgAadharback = (ImageView) findViewById(R.id.proof_aadhaarcardback_image);
        imgPancard = (ImageView) findViewById(R.id.proof_pancard_image);
        imgAadhar = (ImageView) findViewById(R.id.proof_aadhaarcard_image);
        imgDriving = (ImageView) findViewById(R.id.proof_driving_image);
        imgElection = (ImageView) findViewById(R.id.proof_election_image);
        imgGST = (ImageView) findViewById(R.id.proof_gst_image);
        rdbSelf = (RadioButton) findViewById(R.id.rdbSelf);
        memberView = (AutoCompleteTextView) findViewById(R.id.autoCompleteMember);
        mLayout = (LinearLayout) findViewById(R.id.memberLayou);
        submitBtn = (Button) findViewById(R.id.submitBtn);
        // Defaults the upload to the logged-in member; only the member picker below can change it.
        selectedMcode = ResponseString.getMemberCode();
        if (Constants.membertype == Constants.rtlevel - 1) {
            mLayout.setVisibility(View.VISIBLE);
            // If GetList returns null, the layout is still visible but nothing is wired to it, so
            // selectedMcode keeps the member's own code.
            memberArray = GetList(New_KYCUpload.this, "");

            if (memberArray != null) {
                memberAdapter = new AutoCompleteAdapter2(New_KYCUpload.this, R.layout.autocompletetextview_layout, memberArray);
                // Suggestions appear only after three characters have been typed.
                memberView.setThreshold(3);
                memberView.setAdapter(memberAdapter);

                rdbSelf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checking Self hides the search box and restores the member's own code.
                        // Unchecking it clears selectedMcode, so a submit made before a member is
                        // chosen sends an empty code.
                        if (isChecked) {
                            memberView.setVisibility(View.GONE);
                            selectedMcode = ResponseString.getMemberCode();
                        } else {
                            memberView.setVisibility(View.VISIBLE);
                            selectedMcode = "";
                        }
                    }
                });

                memberView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> av, View arg1, int index, long arg3) {
                        // index is a position in the adapter's current suggestion list, not in
                        // memberArray, so the chosen item is read from the adapter.
                        if (memberAdapter.getCount() > 0) {
                            try {
                                closeKeyboard(New_KYCUpload.this);
                                AutocompletetextviewGeSe sdata = memberAdapter.getItem(index);
                                selectedMcode = sdata.getAmcode();

                            } catch (Exception ex) {
                                Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(New_KYCUpload.this));
                            }
                        }
                    }

                    public void onNothingSelected(AdapterView<?> av) {
                    }
                });
            }
        } else {
            mLayout.setVisibility(View.GONE);
        }
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String sPan = editPan.getText().toString();
                    String sAdhar = editAadhar.getText().toString();
                    String sElection = editElection.getText().toString();
                    String sGst = editGST.getText().toString();
                    String sDriving = editDriving.getText().toString();
                    // Checks run in a fixed order and stop at the first failure: PAN number, then
                    // at least one of the Aadhaar, election, GST or driving numbers, then the PAN
                    // image. Images for the other documents are never required. Fields are only
                    // checked for being empty, not for format.
                    if (sPan.length() <= 0) {
                        BasePage.toastValidationMessage(New_KYCUpload.this, "Enter Pan Number", R.drawable.error);
                        editPan.requestFocus();
                    } else if (sAdhar.length() <= 0 && sElection.length() <= 0 && sGst.length() <= 0 && sDriving.length() <= 0) {
                        BasePage.toastValidationMessage(New_KYCUpload.this, "Please Enter Details Of Aadhaar Card OR Driving License OR Election Card OR GST No.", R.drawable.error);
                        editAadhar.requestFocus();
                    } else if (panBase64Str.equals("")) {
                        BasePage.toastValidationMessage(New_KYCUpload.this, "Please Select Pan Card Image", R.drawable.error);
                        imgPancard.requestFocus();
                    } else {
                        SubmitData(sPan, sAdhar, sElection, sGst, sDriving);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Each image handler runs the same three steps. tempvalue is assigned after the dialog is
        // shown, yet still before any pick result can arrive, because the dialog and the launchers
        // answer later on the main thread.
        imgPancard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                permissiondata();
                showImagePicDialog();

                tempvalue = "pancard";
            }
        });

        imgAadhar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                permissiondata();
                showImagePicDialog();

                tempvalue = "aadhar";
            }
        });
        imgAadharback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                permissiondata();
                showImagePicDialog();

                tempvalue = "aadharback";
            }
        });

        imgDriving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                permissiondata();
                showImagePicDialog();

                tempvalue = "driving";
            }
        });

        imgElection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                permissiondata();
                showImagePicDialog();

                tempvalue = "election";
            }
        });
        imgGST.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                permissiondata();
                showImagePicDialog();

                tempvalue = "gst";
            }
        });


    }
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera file URI across recreation; onCreate reads it back under the
        // same key.
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }
    private void showImagePicDialog() {

        String[] options = {"Camera", "Gallery"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Pick Image From");

        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 is Camera and 1 is Gallery, matching the options array. Dismissing the
                // dialog triggers neither, so no pick starts and tempvalue just waits for the next
                // tap.
                if (which == 0) {
                    openCamera();
                }
                if (which == 1) {
                    pickFromGallery();

                }
            }
        }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only CAMERA_REQUEST and STORAGE_REQUEST are acted on here. When granted, both cases open
        // the gallery; when denied, they show a long toast. Other request codes do nothing in this
        // method.
        switch (requestCode) {
            case CAMERA_REQUEST:
                if (grantResults.length > 0) {
                    boolean cameraAccept = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean storageAccept = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (cameraAccept && storageAccept) {
                        pickFromGallery();
                    } else {
                        Toast.makeText(this, "Please Enable Camera and Storage Permissions", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case STORAGE_REQUEST:
                if (grantResults.length > 0) {
                    boolean storageAccept = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (storageAccept) {
                        pickFromGallery();
                    } else {
                        Toast.makeText(this, "Please Enable Storage Permissions", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    private void pickFromGallery() {
        openGallery();

    }

    private void SubmitData(String Pno, String Ano, String Eno, String Gst, String Rno) {
        try {
            if (!isInternetConnected(New_KYCUpload.this)) {
                toastValidationMessage(New_KYCUpload.this, getResources().getString(R.string.checkinternet), R.drawable.error);
            } else {
                showProgressDialog(New_KYCUpload.this);
                // Sends every slot, including empty Base64 strings and extensions for documents
                // without an image. The arguments are positional, so they must stay in step with
                // the parameter list of sRequestClass.getnewKYCUpload, with "MKU" as the first
                // value.
                String str = sRequestClass.getnewKYCUpload("MKU", selectedMcode, Pno, panBase64Str, panExt, Ano, aadharBase64Str, aadharExt, aadharbackBase64Str, aadharbackExt, Rno, drivingBase64Str, drivingExt, Eno, electionBase64Str, electionExt, Gst, gstBase64Str, gstExt);
                // The payload is wrapped for the MemberKYCUpload operation and posted with the
                // SOAP 1.2 content type application/soap+xml.
                String requestData = soapRequestdata(str, "MemberKYCUpload");

                // The MemberKYCUpload tag lets AndroidNetworking cancel this request by tag.
                AndroidNetworking.post("https://www.kycportal.example/mRechargeWSA/Service.asmx")
                        .setContentType("application/soap+xml")
                        .addByteBody(requestData.getBytes())
                        .setTag("MemberKYCUpload")
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsString(new StringRequestListener() {
                            @Override
                            public void onResponse(String response) {
                                // The progress dialog is closed before any parsing, so it goes
                                // away even when the reply is empty; an empty reply then shows
                                // nothing.
                                closeProgressDialog();
                                if (!response.isEmpty()) {
                                    closeProgressDialog();
                                    JSONObject jsonReceivedObject = null;
                                    try {
                                        // The JSON is cut out of the SOAP reply from the first '{'
                                        // to the last '}'. For example,
                                        // <Result>{"MRRESP":{"STCODE":0,"STMSG":"ok"}}</Result>
                                        // yields the object holding MRRESP. A reply missing either
                                        // brace makes substring throw, and the catch below reports
                                        // that as the generic error toast.
                                        int i = response.indexOf("{");
                                        int j = response.lastIndexOf("}");

                                        String str1 = response.substring(i, j + 1);
                                        JSONObject jsonObject = new JSONObject(str1);
                                        Log.d("KycUpload", "" + jsonObject);
                                        jsonReceivedObject = jsonObject
                                                .getJSONObject("MRRESP");

                                        // STCODE 0 means success, and STMSG is shown with the
                                        // success icon. Any other code shows STMSG as an error and
                                        // keeps all picked images and numbers, so the user can
                                        // resubmit.
                                        int st_code = jsonReceivedObject.getInt("STCODE");
                                        if (st_code == 0) {
                                            BasePage.toastValidationMessage(New_KYCUpload.this, jsonReceivedObject.getString("STMSG"), R.drawable.success);

                                            // getDrawable(int, Theme) exists only from API 21, so
                                            // older devices use the single-argument form. Both
                                            // branches put the same gallery placeholder back on
                                            // all six previews.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                imgPancard.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
                                                imgAadhar.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
                                                imgAadharback.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
                                                imgDriving.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
                                                imgElection.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
                                                imgGST.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
                                            } else {
                                                imgPancard.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery));
                                                imgAadhar.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery));
                                                imgAadharback.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery));
                                                imgDriving.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery));
                                                imgElection.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery));
                                                imgGST.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery));
                                            }
                                            // The previews, text fields, stored Base64 strings and
                                            // extensions are all reset, so a later submit needs
                                            // newly picked images.
                                            panBase64Str = aadharBase64Str = drivingBase64Str = electionBase64Str = gstBase64Str = aadharbackBase64Str = "";
                                            panExt = aadharExt = drivingExt = electionExt = gstExt = aadharbackExt = "";
                                            editPan.setText("");
                                            editAadhar.setText("");
                                            editDriving.setText("");
                                            editElection.setText("");
                                            editGST.setText("");

                                        } else {
                                            BasePage.toastValidationMessage(New_KYCUpload.this, jsonReceivedObject.getString("STMSG"), R.drawable.error);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        BasePage.toastValidationMessage(New_KYCUpload.this, getResources().getString(R.string.error_occured), R.drawable.error);
                                    }
                                }
                            }

                            @Override
                            public void onError(ANError error) {
                                BasePage.closeProgressDialog();
                                // A non-zero errorCode is the HTTP status of a server reply, so
                                // its body and detail are logged. A zero code means no response
                                // arrived, and only the detail is logged. Either way the user sees
                                // the same generic error.
                                if (error.getErrorCode() != 0) {
                                    // received error from server
                                    Log.d("KycUpload", "onError errorCode : " + error.getErrorCode());
                                    Log.d("KycUpload", "onError errorBody : " + error.getErrorBody());
                                    Log.d("KycUpload", "onError errorDetail : " + error.getErrorDetail());

                                } else {
                                    Log.d("KycUpload", "onError errorDetail : " + error.getErrorDetail());

                                }
                                BasePage.toastValidationMessage(New_KYCUpload.this, getResources().getString(R.string.error_occured), R.drawable.error);
                            }
                        });
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
    private void requestPermission(String[] permissions) {
        permissionHelper = PermissionHelper.Builder().with(this)
                .requestCode(PERMISSIONS_REQUEST)
                .setPermissionResultCallback(this)
                .askFor(Permission.CAMERA)
                .rationalMessage("Permissions are required for app to work properly")
                .build();
        permissionHelper.requestPermissions();
    }
    @Override
    public void onPermissionsGranted(int requestCode, ArrayList<String> acceptedPermissionList) {

    }
    @Override
    public void onPermissionsDenied(int requestCode, ArrayList<String> acceptedPermissionList) {

    }

    @Override
    public void onBackPressed() {
        // Goes to HomePage instead of the previous screen. FLAG_ACTIVITY_CLEAR_TOP brings an
        // existing HomePage forward and closes the activities above it, and "backpage" set to
        // "profile" is passed to it. The toolbar back arrow also comes through here.
        Intent in = new Intent(New_KYCUpload.this, HomePage.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.putExtra("backpage", "profile");
        startActivity(in);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        finish();
    }

    /**
     * Requests the three permissions with code 1 whenever hasPermissions reports any missing,
     * without waiting for the answer. The image handlers call this just before showing the picker
     * dialog, so a permission prompt and the dialog can appear together.
     */
    public void permissiondata() {
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        if (!hasPermissions(this, permissions))
            ActivityCompat.requestPermissions(this, permissions, 1);
    }
}
