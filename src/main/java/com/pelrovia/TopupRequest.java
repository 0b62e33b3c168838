/*
 * Runs a screen where a member asks for a wallet top-up and attaches an optional receipt photo.
 * Payment modes come from a local database table, or from a web service when that table is empty,
 * and fill a spinner. Choosing a mode shows or hides the bank spinner, the date field and the
 * receipt area, and fetches the bank list through a SOAP call. A receipt goes from camera or
 * gallery to the cropper, then to handleImage, which stores it Base64-encoded in selectedF,
 * selectedFN and selectedFT. Submit checks the fields in a fixed order, asks for confirmation,
 * then posts an XML payload and reads the JSON in the reply, where STCODE 0 means success.
 */
package com.pelrovia;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.norvalia.AsyncLib.AsynctaskPaymentMode;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.EKOBankGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.InterfaceLib.ListCallback;
import com.norvalia.InterfaceLib.MTCallbackint;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.BankAdapter;
import com.pelrovia.adapter.SpinnerAdapter;
import com.somesh.permissionmadeeasy.enums.Permission;
import com.somesh.permissionmadeeasy.helper.PermissionHelper;
import com.somesh.permissionmadeeasy.intefaces.PermissionListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds both the views and the request state that the submit handler reads. bankID, accountNo,
 * wallet and reqTo are set only inside the submit click, just before the confirmation dialog is
 * built. The selected* fields are shared by the image pipeline and the payment-mode listener,
 * which clears them on every mode change.
 */
public class TopupRequest extends BaseActivity implements MTCallbackint, PermissionListener {

    TextView banklable;
    /**
     * Scratch values for one cursor row while the payment-mode table is read in onCreate.
     */
    private String pmode;
    private int pid;
    /**
     * Spinner items in cursor or service order. The selected position, not a mode ID, goes out as
     * PAYMODE, and position 0 counts as "no mode chosen".
     */
    private ArrayList<String> paymentArray;
    /**
     * Filled from the bank-list reply. Submit reads it at the bank spinner's position, so the
     * adapter's positions must match this list one to one, and position 0 counts as "no bank
     * chosen".
     */
    private ArrayList<EKOBankGeSe> bankArray;
    Spinner paymentSpinner,bankSpinner;
    EditText editAmt, editReference,editRemarks;
    private LinearLayout radioGroup_layout;
    private Button btnSubmit;
    RadioButton rd_admin,rd_regular;
    ImageView backarrow;
    /**
     * accountNo is only written when a bank applies, so it keeps its last value across submits.
     */
    String  paymentmode = "",accountNo="";
    Cursor c = null;
    /**
     * wallet is set to 1 on every submit. reqTo becomes 1 when the parent target is checked and 2
     * for admin.
     */
    int bankID=0,wallet=1,reqTo=1;
    Bitmap bitmap;
    int FILE_SELECT_IMAGE =1;
    private int FILE_REQUEST_CODE=100;
    private int PERMISSIONS_REQUEST = 5000;
    /**
     * Set by openCamera before launch, because the TakePicture callback returns only a boolean and
     * the crop step needs this Uri to find the photo.
     */
    private Uri cameraImageUri;

    /**
     * These two codes are the cases matched in onRequestPermissionsResult.
     */
    private static final int CAMERA_REQUEST = 100;

    private static final int STORAGE_REQUEST = 200;

    String[] cameraPermission;
    String[] storagePermission;



    String[] mStringArray;
    /**
     * Set by the payment-mode listener. It decides whether submit requires a bank and whether the
     * bank details are read from bankArray.
     */
    boolean isBankneed;
    DatabaseHelper dbh;
    private LinearLayout upload_layout;
    ImageView receipt_image;
    private RadioButton rd_parent;
    private String imgselection;

    private TextInputLayout TIL_Smspin;
    private EditText editsmspin;

    private LinearLayout walletGroup_layout;
    /**
     * Base64 image data, display file name and type ("png" or "jpg"). Empty strings mean no
     * receipt, and the mode listener resets all three to empty.
     */
    String selectedF, selectedFN, selectedFT;
    PermissionHelper permissionHelper;
    TextView dateFromEdit;
    DatePickerDialog DatePickerDialog;
    /**
     * The month is kept 1-based, as shown to the user, and turned back to 0-based when the picker
     * opens.
     */
    int fromday, frommonth, fromyear;
    private EditText et_bankreference;
    private static String tempvalue= "";



    /**
     * A cancelled pick or a result with no data Uri is ignored; only a real image Uri moves on to
     * cropping.
     */
    private final ActivityResultLauncher<Intent> galleryLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                            Uri imageUri = result.getData().getData();
                            if (imageUri != null) {
                                startCrop(imageUri);
                            }
                        }
                    }
            );

    /**
     * TakePicture writes the full photo into cameraImageUri; success means the file was written,
     * and only then does cropping start.
     */
    private final ActivityResultLauncher<Uri> cameraLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.TakePicture(),
                    success -> {
                        if (success) {
                            startCrop(cameraImageUri);
                        }
                    }
            );

    /**
     * A successful crop passes the cropped content Uri to handleImage. A failure shows the
     * cropper's error message in a toast and leaves the previous receipt in place.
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

    /**
     * With camera permission missing, this asks for it under code 8 and returns without opening
     * the camera. Code 8 matches neither case in onRequestPermissionsResult, so the camera opens
     * only when the user picks it again.
     */
    private void openCamera() {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    8);
            return;
        }

        // The photo goes into the app cache directory. getUriForFile needs a FileProvider declared
        // with the authority package name plus ".provider" that covers that directory, or it
        // throws IllegalArgumentException.
        File photoFile = createImageFile();
        cameraImageUri = FileProvider.getUriForFile(
                this,
                getPackageName() + ".provider",
                photoFile
        );

        cameraLauncher.launch(cameraImageUri);
    }

    /**
     * ACTION_PICK on the external images collection lets the user choose one image;
     * galleryLauncher receives the result.
     */
    private void openGallery() {
        Intent intent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        );
        galleryLauncher.launch(intent);
    }

    /**
     * Opens the crop screen with guidelines shown; the result goes to cropImageLauncher.
     */
    private void startCrop(Uri uri) {
        CropImageOptions options = new CropImageOptions();
        options.guidelines = CropImageView.Guidelines.ON;

        CropImageContractOptions cropOptions =
                new CropImageContractOptions(uri, options);

        cropImageLauncher.launch(cropOptions);
    }

    /**
     * Decodes the cropped image, scales it to fit a 1024 by 1024 box, shows it, and stores its
     * Base64 form, type and file name. If decodeStream returns null, the resize call throws inside
     * this try, so the user sees "Error loading image" and the selected* fields keep their earlier
     * values.
     */
    private void handleImage(Uri imageUri) {
        try {
            InputStream inputStream = getContentResolver().openInputStream(imageUri);
            Bitmap originalBitmap = BitmapFactory.decodeStream(inputStream);

            Bitmap resizedBitmap =
                    resizeBitmapMaintainingAspectRatio(originalBitmap, 1024, 1024);

            if (inputStream != null) {
                inputStream.close();
            }

            receipt_image.setVisibility(View.VISIBLE);
            receipt_image.setImageBitmap(resizedBitmap);

            // The type is chosen only by whether the Uri text contains ".png". For example, a Uri
            // ending in "scan.png" is stored as PNG and anything else as JPEG.
            if (imageUri.toString().contains(".png")) {
                selectedFT = "png";
                selectedF = bitmapToBase64PNG(resizedBitmap);
            } else {
                selectedFT = "jpg";
                selectedF = bitmapToBase64(resizedBitmap);
            }

            // The name is taken after the image data, so a failure while reading the name leaves
            // selectedF and selectedFT already set for the new image.
            selectedFN = getFileNameFromUri(this, imageUri);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Error loading image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Bitmap.compress ignores the quality value for PNG because PNG is lossless, so the 40 has no
     * effect here.
     */
    private String bitmapToBase64PNG(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 40, baos);
        // Base64.DEFAULT adds line breaks into the output; that text is placed as-is in the FI
        // element of the request.
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * JPEG at quality 40 keeps the payload small; the result goes into the FI element the same way
     * as the PNG form.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    private File createImageFile() {
        // The millisecond timestamp gives each capture a new file name in the cache directory.
        String imageFileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        File storageDir = getCacheDir();
        return new File(storageDir, imageFileName);
    }

    /**
     * Fits the image inside maxWidth by maxHeight and keeps its shape; small images are scaled up
     * too. For 4000x3000 the aspect is 1.333, the box ratio 1 is not greater, so height = 1024 /
     * 1.333 = 768 and the result is 1024x768. For 3000x4000 the aspect is 0.75, 1 > 0.75, so width
     * = 1024 * 0.75 = 768 and the result is 768x1024. A 500x500 image becomes 1024x1024.
     */
    public static Bitmap resizeBitmapMaintainingAspectRatio(
            Bitmap originalBitmap, int maxWidth, int maxHeight) {

        float aspectRatio = (float) originalBitmap.getWidth() / originalBitmap.getHeight();
        int targetWidth = maxWidth;
        int targetHeight = maxHeight;

        if ((float) maxWidth / maxHeight > aspectRatio) {
            targetWidth = (int) (maxHeight * aspectRatio);
        } else {
            targetHeight = (int) (maxWidth / aspectRatio);
        }

        return Bitmap.createScaledBitmap(originalBitmap, targetWidth, targetHeight, true);
    }

    /**
     * For content Uris this asks the content resolver for DISPLAY_NAME. Otherwise, or when that
     * column is absent, it falls back to the last path segment cut after its final '/'. It may
     * return null when the Uri has no path. A Uri with no scheme makes getScheme() return null,
     * and the equals call then throws.
     */
    public String getFileNameFromUri(Context context, Uri uri) {
        String fileName = null;

        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver()
                    .query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0) {
                        fileName = cursor.getString(index);
                    }
                }
            } finally {
                // Closing in finally releases the cursor even when reading the column throws.
                if (cursor != null) cursor.close();
            }
        }

        if (fileName == null) {
            fileName = uri.getLastPathSegment();
            if (fileName != null && fileName.contains("/")) {
                fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
            }
        }

        return fileName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topup_request);
        updateToolbarTitle(getResources().getString(R.string.topuprequest));
        dbh=new DatabaseHelper(this);
        // The cursor stays in field c after the loop reads it.
        c = dbh.getRecordList(DatabaseHelper.sqtable_PaymentMode);
        paymentArray = new ArrayList<>();
        bankArray = new ArrayList<>();
        banklable = findViewById(R.id.banklable);
        paymentSpinner = (Spinner) findViewById(R.id.paymentOption);
        bankSpinner = (Spinner) findViewById(R.id.bankOption);
        editAmt = (EditText) findViewById(R.id.et_amount);
        radioGroup_layout = findViewById(R.id.radioGroup);
        editRemarks = (EditText) findViewById(R.id.et_remarks);
        editReference = (EditText) findViewById(R.id.et_reference);
        et_bankreference = findViewById(R.id.et_bankreference);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        rd_parent=(RadioButton) findViewById(R.id.rd_parent);
        rd_regular=findViewById(R.id.rd_regular);
        upload_layout = findViewById(R.id.upload_layout);
        rd_admin=(RadioButton) findViewById(R.id.rd_admin);
        walletGroup_layout=findViewById(R.id.walletGroup);
        receipt_image = findViewById(R.id.receipt_image);
        dateFromEdit = (TextView) findViewById(R.id.setTrnFromdate);

        editsmspin = (EditText) findViewById(R.id.et_smspin);

        // Asks for storage and camera together at start under request code 1. That code is not one
        // of the cases in onRequestPermissionsResult, so nothing reacts to this result.
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        if (!hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }


        cameraPermission = new String[] {
                Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE
        };


        storagePermission = new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // With rows present, each mode name goes into paymentArray and into the name-to-ID map. A
        // duplicate name appears twice in the spinner but keeps only the last ID in the map. With
        // no rows, the list is filled later by paymentmodeWebServiceCall.
        if(c!=null && c.getCount()> 0) {
            BasePage.PaymentModeList = new HashMap<>();
            // A fresh cursor sits before the first row, so moveToFirst is needed before the
            // do-while reads it.
            c.moveToFirst();
            do {
                int index = c.getColumnIndex("ID");
                pid = c.getInt(index);

                int index1 = c.getColumnIndex("PaymentMode");
                pmode = c.getString(index1);

                paymentArray.add(pmode);
                BaseActivity.PaymentModeList.put(pmode,pid);
            } while (c.moveToNext());


        }else {
            paymentmodeWebServiceCall();
        }

        // The parent radio label depends on how far the member type sits below rtlevel: two levels
        // below shows "Distributor" and one level below shows "Super Distributor". Any other gap
        // keeps the layout's label.
        if (Constants.membertype==Constants.rtlevel-2)
        {
            rd_parent.setText("Distributor");
        }
        if (Constants.membertype==Constants.rtlevel-1)
        {
            rd_parent.setText("Super Distributor");
        }


        // Changing the target resets the mode spinner to position 0, unless position 1 is chosen.
        // That forces the user to pick a mode again, which fetches the bank list for the new
        // target (type 3 for admin, 2 otherwise).
        rd_admin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (paymentSpinner.getSelectedItemPosition() != 1)
                    paymentSpinner.setSelection(0);
            }
        });

        rd_parent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (paymentSpinner.getSelectedItemPosition() != 1)
                    paymentSpinner.setSelection(0);
            }

        });

        // The picker opens on today's date until the user picks one; the field text stays empty
        // until then.
        final Calendar calendar = Calendar.getInstance();
        fromyear = calendar.get(Calendar.YEAR);
        frommonth = calendar.get(Calendar.MONTH)+1;
        fromday = calendar.get(Calendar.DAY_OF_MONTH);
        dateFromEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The local field named DatePickerDialog holds the dialog instance. The dialog
                // takes a 0-based month, hence frommonth - 1.
                DatePickerDialog = new DatePickerDialog(TopupRequest.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                fromday = dayOfMonth;
                                frommonth = monthOfYear + 1;
                                fromyear = year;

                                // Written as day/month/year with no zero padding and a trailing
                                // space; the submit handler trims that space before sending CHQD.
                                dateFromEdit.setText(fromday + "/" + frommonth + "/" + fromyear + " ");

                            }
                        }, fromyear, frommonth - 1, fromday);
                DatePickerDialog.show();
            }
        });

        // This adapter shows the rows read from the table. When the web service path runs instead,
        // its callback replaces the adapter.
        SpinnerAdapter adapter = new SpinnerAdapter(TopupRequest.this,
                R.layout.listview_raw, R.id.desc, paymentArray);
        paymentSpinner.setAdapter(adapter);

        if(ResponseString.getDMR()==2)
            walletGroup_layout.setVisibility(View.GONE);
        else
            walletGroup_layout.setVisibility(View.GONE);

        // Member types "2" and "3" may send to admin or parent; any other type sees only admin.
        // Admin starts checked in both cases.
        if (ResponseString.getMemberType().equals("2") || ResponseString.getMemberType().equals("3"))
        {
            rd_admin.setVisibility(View.VISIBLE);
            rd_parent.setVisibility(View.VISIBLE);
            rd_admin.setChecked(true);
        }else
        {
            rd_admin.setVisibility(View.VISIBLE);
            rd_admin.setChecked(true);
            rd_parent.setVisibility(View.GONE);

        }

        // A channel ID above 1 hides the whole target group and forces the parent target, so reqTo
        // becomes 1 on submit.
        if(ResponseString.getChannelID()>1)
        {
            radioGroup_layout.setVisibility(View.GONE);
            rd_parent.setChecked(true);
        }

        // Spinner positions are hard-coded: 0 means none, 1 forces the parent target, 2 turns the
        // reference field into a branch name with no date, 3 turns the date into a cheque date, 7
        // needs no bank, and every other position above 1 needs a bank, a date and the upload
        // area. These meanings depend on the order of the payment-mode list. Any change of mode
        // drops the attached receipt.
        paymentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                selectedFN = "";
                selectedF = "";
                selectedFT = "";
                receipt_image.setImageDrawable(getDrawable(R.drawable.attch));
                // isBankneed set here is reassigned by the later branches for every position, so
                // only the hint and date changes last.
                if(position == 2) {
                    isBankneed = true;
                    editReference.setHint("Branch Name");
                    dateFromEdit.setVisibility(View.GONE);
                }else{
                    editReference.setHint("Reference No");
                }
                if(position ==3) {
                    dateFromEdit.setHint("Cheque Date");
                }else{
                    dateFromEdit.setHint(getResources().getString(R.string.date));
                }

                // Position 1 hides the admin option and checks parent, so such a request always
                // goes to the parent.
                if(position == 1) {
                    rd_admin.setVisibility(View.GONE);
                    rd_parent.setChecked(true);
                }else{
                    rd_admin.setVisibility(View.VISIBLE);
                }

                // Position 7 hides the bank and date and empties the bank list, but leaves
                // upload_layout as it was.
                if(position == 7){
                    isBankneed = false;
                    bankSpinner.setVisibility(View.GONE);
                    banklable.setVisibility(View.GONE);
                    selectedFN = "";
                    selectedF = "";
                    selectedFT = "";
                    bankArray.clear();
                    dateFromEdit.setVisibility(View.GONE);
                }else
                if(position>1){
                    isBankneed = true;
                    bankSpinner.setVisibility(View.VISIBLE);
                    banklable.setVisibility(View.VISIBLE);
                    if(position==2) {
                        dateFromEdit.setVisibility(View.GONE);
                    }else {
                        dateFromEdit.setVisibility(View.VISIBLE);
                    }
                    // The bank list type follows the target: 3 when admin is checked, 2 otherwise.
                    // The list is refetched on every mode change above 1.
                    if(rd_admin.isChecked())
                        getBankList(3);
                    else
                        getBankList(2);
                    upload_layout.setVisibility(View.VISIBLE);
                    selectedFN = "";
                    selectedF = "";
                    selectedFT = "";
                }else {
                    isBankneed = false;
                    bankSpinner.setVisibility(View.GONE);
                    banklable.setVisibility(View.GONE);
                    dateFromEdit.setVisibility(View.GONE);
                    upload_layout.setVisibility(View.GONE);
                    selectedFN = "";
                    selectedF = "";
                    selectedFT = "";
                    bankArray.clear();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Tapping the receipt image opens the camera/gallery chooser; the result comes back
        // through the launcher chain into handleImage.
        receipt_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImagePicDialog();
            }
        });

        // Checks run in this order and stop at the first failure: mode, bank, date, branch name
        // and receipt for position 2, amount, reference and remarks for positions above 1, then
        // PIN. The amount is only checked for being non-empty; its text is sent unchanged.
        btnSubmit.setOnClickListener(view -> {
            if (paymentSpinner.getSelectedItemPosition() == 0) {
                toastValidationMessage(this, "Select Payment Mode", R.drawable.error);
                return;
            }

            if (isBankneed) {
                if (bankSpinner.getSelectedItemPosition() == 0) {
                    toastValidationMessage(this, "Select Bank", R.drawable.error);
                    return;
                }
            }

            // The date is required only while the field is visible, which the mode listener allows
            // only for bank modes other than 2. Position 3 words the message as a cheque date.
            if (dateFromEdit.getVisibility() == View.VISIBLE &&
                    dateFromEdit.getText().toString().length() == 0) {

                if (paymentSpinner.getSelectedItemPosition() != 3)
                    toastValidationMessage(this,
                            "Please select " + getResources().getString(R.string.date),
                            R.drawable.error);
                else
                    toastValidationMessage(this,
                            "Please select Cheque " + getResources().getString(R.string.date),
                            R.drawable.error);

                return;
            }

            if (paymentSpinner.getSelectedItemPosition() == 2) {
                if (editReference.getText().toString().length() == 0) {
                    toastValidationMessage(this, "Enter Branch Name", R.drawable.error);
                    return;
                }

                // Only position 2 requires a receipt; other bank modes send empty FN, FI and FT
                // when no image is attached.
                if (selectedF.length() == 0) {
                    toastValidationMessage(this, "Please Upload Receipt", R.drawable.error);
                    return;
                }
            }

            if (editAmt.getText().toString().length() == 0) {
                toastValidationMessage(this, "Enter Amount", R.drawable.error);
                return;
            }

            if (paymentSpinner.getSelectedItemPosition() > 1) {

                if (editReference.getText().toString().length() == 0) {
                    toastValidationMessage(this, "Enter Refrence No", R.drawable.error);
                    return;
                }

                if (editRemarks.getText().toString().length() == 0) {
                    toastValidationMessage(this, "Enter Remarks", R.drawable.error);
                    return;
                }
            }

            // The PIN must be entered in every case, but checkSMSPin verifies it only when
            // getRequiredSmsPin is true.
            if (editsmspin.getText().toString().length() == 0) {
                toastValidationMessage(this, "Enter Pin", R.drawable.error);
                return;
            }



            if (ResponseString.getRequiredSmsPin()) {
                if (!checkSMSPin(TopupRequest.this, editsmspin.getText().toString())) {
                    BasePage.toastValidationMessage(this, ErrorSMSPin, R.drawable.error);
                    editsmspin.requestFocus();
                    return;
                }
            }

            // Connectivity is checked last, after all field checks, so input errors are reported
            // first even when offline.
            if (!isInternetConnected(this)) {
                toastValidationMessage(this,
                        getResources().getString(R.string.checkinternet),
                        R.drawable.error);
                return;
            }

            // The wallet group is never shown, so the wallet type is fixed at 1, shown as
            // "Regular" in the confirmation text.
            wallet = 1;

            String type = "Parent";

            // The type string is only used in the confirmation text. OT carries reqTo: 1 for the
            // parent target and 2 for admin.
            if (rd_parent.isChecked()) {
                reqTo = 1;

                if (Constants.membertype == Constants.rtlevel - 2) {
                    type = "Distributor";
                }
                if (Constants.membertype == Constants.rtlevel - 1) {
                    type = "Super Distributor";
                }
            } else {
                reqTo = 2;
                type = "Admin";
            }

            // Bank details are read only when a bank applies and one is chosen. Otherwise bankID
            // and accountNo keep what a previous submit left in them.
            int len = bankSpinner.getSelectedItemPosition();
            String bankName = "";

            if (len > 0 && isBankneed) {
                // AUTONO is the preferred ID; getBankList stores "0" when the reply omits it, and
                // then BANKID is used. For example, AUTONO "0" with BANKID "14" sends BID 14.
                // Non-numeric text makes parseInt throw NumberFormatException, which this listener
                // does not catch.
                String autono = bankArray.get(len).getAutonNumber();
                bankID = Integer.parseInt(autono);


                if(bankID==0)
                    bankID = Integer.parseInt(bankArray.get(len).getBankId());


                accountNo = bankArray.get(len).getBankcode();


                bankName = bankArray.get(len).getBankName();
            }

            String refernceno = editReference.getText().toString();
            String rem = editRemarks.getText().toString();

            String msg;

            // Only bank modes (positions above 1) list the account number and bank name in the
            // confirmation text.
            if (paymentSpinner.getSelectedItemPosition() > 1) {
                msg =
                        "Are you sure you want to send topup request? \n" +
                                "Wallet Type : Regular\n" +
                                "Request To : " + type + "\n" +
                                "Topup Amount :" + editAmt.getText().toString() + "\n" +
                                "Bank No : " + accountNo + "\n" +
                                "Bank Name : " + bankName + "\n" +
                                "Reference No : " + refernceno + "\n" +
                                "Remarks : " + rem;
            } else {
                msg =
                        "Are you sure you want to send topup request? \n" +
                                "Wallet Type : Regular\n" +
                                "Request To : " + type + "\n" +
                                "Topup Amount :" + editAmt.getText().toString() + "\n" +
                                "Reference No : " + refernceno + "\n" +
                                "Remarks : " + rem;
            }

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TopupRequest.this);
            alertDialogBuilder.setIcon(R.drawable.confirmation);
            alertDialogBuilder.setTitle(R.string.app_name);
            alertDialogBuilder.setMessage(msg);
            alertDialogBuilder.setPositiveButton(
                    "Confirm",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.dismiss();

                            try {

                                // Values are joined into the payload as raw text. PAYMODE is the
                                // spinner position, not the ID from the payment-mode map, and CHQD
                                // is the trimmed date text, empty when no date was picked.
                                String sBuffer =
                                        "<MRREQ>" +
                                                "<REQTYPE>TPR</REQTYPE>" +
                                                "<MOBILENO>" + ResponseString.getMobno() + "</MOBILENO>" +
                                                "<SMSPWD>" + ResponseString.getSmspwd() + "</SMSPWD>" +
                                                "<PAYMODE>" + paymentSpinner.getSelectedItemPosition() + "</PAYMODE>" +
                                                "<AMOUNT>" + editAmt.getText().toString() + "</AMOUNT>" +
                                                "<BID>" + bankID + "</BID>" +
                                                "<REM>" + editRemarks.getText().toString() + "</REM>" +
                                                "<WT>" + wallet + "</WT>" +
                                                "<OT>" + reqTo + "</OT>" +
                                                "<ACNO>" + accountNo + "</ACNO>" +
                                                "<FN>" + selectedFN + "</FN>" +
                                                "<FI>" + selectedF + "</FI>" +
                                                "<FT>" + selectedFT + "</FT>" +
                                                "<REFNO>" + refernceno + "</REFNO>" +
                                                "<CHQD>" + dateFromEdit.getText().toString().trim() + "</CHQD>" +
                                                "</MRREQ>";

                                BasePage.showProgressDialog(TopupRequest.this);

                                // soapRequestdata, inherited from the base class, takes the
                                // payload and the operation name and returns the body that is
                                // posted.
                                String reqData = soapRequestdata(sBuffer,"TopupRequest");

                                // The body goes out as raw bytes with the SOAP 1.2 content type.
                                // The tag names this request for the networking library; the reply
                                // arrives in the listener below.
                                AndroidNetworking.post("https://www.recharge-portal.example/mRechargeWSA/Service.asmx")

                                        .setContentType("application/soap+xml")
                                        .addByteBody(reqData.getBytes())
                                        .setPriority(Priority.HIGH)
                                        .setTag("TopupRequest")
                                        .build()
                                        .getAsString(new StringRequestListener() {

                                            @Override
                                            public void onResponse(String response) {

                                                JSONObject jObject = null;

                                                try {
                                                    // The reply wraps JSON inside markup, so the text
                                                    // from the first '{' to the last '}' is cut out.
                                                    // With no '{', indexOf gives -1 and substring throws
                                                    // StringIndexOutOfBoundsException, which is caught
                                                    // below like a JSON error.
                                                    String jsonString =
                                                            response.substring(
                                                                    response.indexOf("{"),
                                                                    response.lastIndexOf("}") + 1
                                                            );

                                                    jObject = new JSONObject(jsonString);

                                                } catch (JSONException | StringIndexOutOfBoundsException e) {
                                                    e.printStackTrace();
                                                    BasePage.closeProgressDialog();
                                                    BasePage.toastValidationMessage(
                                                            TopupRequest.this,
                                                            getResources().getString(R.string.common_error),
                                                            R.drawable.error
                                                    );
                                                }

                                                if (jObject != null) {
                                                    try {

                                                        JSONObject report =
                                                                jObject.getJSONObject("MRRESP");

                                                        int sTcode =
                                                                report.getInt("STCODE");

                                                        // The progress dialog is closed only after MRRESP
                                                        // and STCODE have been read.
                                                        BasePage.closeProgressDialog();

                                                        // STCODE 0 means success: STMSG is shown in a
                                                        // dialog, and the form is reset only when the user
                                                        // presses OK.
                                                        if (sTcode == 0) {

                                                            AlertDialog.Builder alertDialog =
                                                                    new AlertDialog.Builder(TopupRequest.this);

                                                            alertDialog.setTitle(R.string.app_name);
                                                            alertDialog.setMessage(report.getString("STMSG"));

                                                            alertDialog.setPositiveButton(
                                                                    "OK",
                                                                    new DialogInterface.OnClickListener() {

                                                                        public void onClick(DialogInterface dialog, int which) {

                                                                            // Setting the mode spinner back to 0 runs the mode
                                                                            // listener, which hides the bank, date and upload
                                                                            // views and clears the receipt fields. The PIN and
                                                                            // date text are left as they are.
                                                                            rd_admin.setChecked(true);
                                                                            rd_regular.setSelected(true);
                                                                            bankSpinner.setSelection(0);
                                                                            paymentSpinner.setSelection(0);
                                                                            editAmt.setText("");
                                                                            editRemarks.setText("");
                                                                            editReference.setText("");
                                                                            editAmt.requestFocus();
                                                                            receipt_image.setImageDrawable(getDrawable(R.drawable.attch));
                                                                            // The placeholder icon is forced to 32 by 32 pixels
                                                                            // with FIT_XY scaling.
                                                                            setimagesize(32, 32, receipt_image);
                                                                        }
                                                                    }
                                                            );

                                                            alertDialog.show();

                                                        } else {
                                                            // Any nonzero STCODE shows the server's STMSG as an
                                                            // error toast, and the form keeps its contents for
                                                            // another try.
                                                            BasePage.toastValidationMessage(
                                                                    TopupRequest.this,
                                                                    report.getString("STMSG"),
                                                                    R.drawable.error
                                                            );
                                                        }

                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }

                                            // Network or HTTP failures show the common error and
                                            // close the progress dialog.
                                            @Override
                                            public void onError(ANError anError) {

                                                BasePage.toastValidationMessage(
                                                        TopupRequest.this,
                                                        getResources().getString(R.string.common_error),
                                                        R.drawable.error
                                                );

                                                BasePage.closeProgressDialog();
                                            }
                                        });

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

            alertDialogBuilder.setNegativeButton(
                    "Cancel",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            // Not cancelable, so the dialog closes only through Confirm or Cancel.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.show();
        });



        }


    /**
     * Index 0 opens the camera and index 1 the gallery. Both paths end in the crop launcher and
     * then handleImage.
     */
    private void showImagePicDialog() {
        String options[] = {"Camera", "Gallery"};

        android.app.AlertDialog.Builder builder =
                new android.app.AlertDialog.Builder(this);

        builder.setTitle("Pick Image From");

        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    openCamera();
                } else if (which == 1) {
                    pickFromGallery();
                }
            }
        });

        builder.create().show();
    }

    /**
     * CAMERA_REQUEST reads two results, camera then storage, and opens the camera only when both
     * are granted. STORAGE_REQUEST reads one result and opens the gallery when it is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case CAMERA_REQUEST: {   // CAMERA + STORAGE

                if (grantResults.length > 0) {

                    boolean cameraAccepted =
                            grantResults[0] == PackageManager.PERMISSION_GRANTED;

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

            case STORAGE_REQUEST: {   // STORAGE ONLY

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
     * Passes straight to openGallery; no storage check is made before launching the picker.
     */
    private void pickFromGallery() {
        openGallery();

    }





    /**
     * Fetches the banks for the given type and rebuilds the bank spinner. Type 0 sends the request
     * without a TYPE element; callers here pass 3 for admin and 2 for parent. bankArray is cleared
     * only after a reply with STCODE 0, so any failure keeps the previous list on screen.
     */
    private void getBankList(int is_distributor) {
        try {
            if(isInternetConnected(TopupRequest.this)) {

                BasePage.showProgressDialog(TopupRequest.this);
                String sBuffer = "";
                if(is_distributor==0)
                {
                    sBuffer ="<MRREQ>"+
                            "<REQTYPE>GBL</REQTYPE>"+
                            "<MOBILENO>"+ ResponseString.getMobno().trim()+"</MOBILENO>"+
                            "<SMSPWD>"+ ResponseString.getSmspwd().trim()+"</SMSPWD>"+
                            "</MRREQ>";
                }else
                {
                    sBuffer = "<MRREQ>" +
                            "<REQTYPE>GBL</REQTYPE>" +
                            "<MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO>" +
                            "<SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD>" +
                            "<TYPE>" + is_distributor + "</TYPE>" +
                            "</MRREQ>";
                }
                String reqData = soapRequestdata(sBuffer,"GetBankList");
                AndroidNetworking.post("https://www.recharge-portal.example/mRechargeWSA/Service.asmx")

                        .setContentType("application/soap+xml")
                        .addByteBody(reqData.getBytes())
                        .setPriority(Priority.HIGH)
                        .setTag("GetBankList")
                        .build()
                        .getAsString(new StringRequestListener() {

                            @Override
                            public void onResponse(String response) {
                                JSONObject jObject= null;
                                try {
                                    // Cuts the JSON out of the reply the same way as the top-up
                                    // response: from the first '{' to the last '}'.
                                    String updatedRes = response.substring(response.indexOf("{"), response.lastIndexOf("}")+1);
                                    jObject = new JSONObject(updatedRes);
                                } catch (JSONException | StringIndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                    BasePage.closeProgressDialog();
                                    BasePage.toastValidationMessage(TopupRequest.this, getResources().getString(R.string.common_error), R.drawable.error);
                                }
                                if (jObject !=null){
                                    try {
                                        JSONObject report = jObject.getJSONObject("MRRESP");

                                        int sTcode = report.getInt("STCODE");
                                        BasePage.closeProgressDialog();
                                        // STCODE 0 replaces the list. Any other code shows STMSG
                                        // as a toast and keeps the old entries.
                                        if (sTcode==0){
                                            EKOBankGeSe ekoBank;
                                            bankArray.clear();
                                            try {
                                                // STMSG may come back as an array of banks or as a
                                                // single object, so both forms are read into the
                                                // same list with the same fields.
                                                if (report.get("STMSG") instanceof JSONArray) {
                                                    JSONArray jsonMainNode = report.getJSONArray("STMSG");
                                                    int  lengthJsonArr = jsonMainNode.length();

                                                    for (int i = 0; i < lengthJsonArr; i++) {
                                                        JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
                                                        ekoBank = new EKOBankGeSe();


                                                        String ITEM = jsonChildNode.getString("BANKID");
                                                        ekoBank.setBankId(ITEM);

                                                        ITEM = jsonChildNode.getString("BANKNAME");
                                                        ekoBank.setBankName(ITEM);

                                                        ITEM = jsonChildNode.getString("ACNO");
                                                        ekoBank.setBankcode(ITEM);

                                                        // A missing AUTONO is stored as "0", which tells
                                                        // submit to use BANKID instead.
                                                        if(jsonChildNode.has("AUTONO")) {
                                                            ITEM = jsonChildNode.getString("AUTONO");
                                                            ekoBank.setAutonNumber(ITEM);
                                                        }else{
                                                            ekoBank.setAutonNumber("0");
                                                        }

                                                        bankArray.add(ekoBank);

                                                    }
                                                } else {
                                                    JSONObject jsonChildNode = report.getJSONObject("STMSG");
                                                    ekoBank = new EKOBankGeSe();

                                                    String ITEM = jsonChildNode.getString("BANKID");
                                                    ekoBank.setBankId(ITEM);

                                                    ITEM = jsonChildNode.getString("BANKNAME");
                                                    ekoBank.setBankName(ITEM);

                                                    ITEM = jsonChildNode.getString("ACNO");
                                                    ekoBank.setBankcode(ITEM);

                                                    if(jsonChildNode.has("AUTONO")) {
                                                        ITEM = jsonChildNode.getString("AUTONO");
                                                        ekoBank.setAutonNumber(ITEM);
                                                    }else{
                                                        ekoBank.setAutonNumber("0");
                                                    }

                                                    bankArray.add(ekoBank);

                                                }
                                                if (bankArray != null) {
                                                    // Building a new adapter resets the bank spinner to
                                                    // its first position, so submit sees "no bank
                                                    // chosen" until the user picks again.
                                                    BankAdapter bankAdapter = new BankAdapter(TopupRequest.this, R.layout.listview_raw, bankArray);
                                                    bankSpinner.setAdapter(bankAdapter);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            BasePage.toastValidationMessage(TopupRequest.this, report.getString("STMSG"), R.drawable.error);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            @Override
                            public void onError(ANError anError) {
                                BasePage.toastValidationMessage(TopupRequest.this,getResources().getString(R.string.common_error), R.drawable.error);
                                BasePage.closeProgressDialog();
                            }
                        });

            } else {
                // Offline, no request is made and the old bank list stays in place.
                toastValidationMessage(TopupRequest.this, getResources().getString(R.string.checkinternet), R.drawable.error);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows a single-choice list with nothing preselected. After a tap the dialog closes and the
     * index is passed to the context's callMethod, so the context must implement MTCallbackint or
     * the cast throws ClassCastException.
     */
    public static void sourceSelection(Context context, CharSequence items[])
    {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener()

        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {

                dialog.dismiss();
                MTCallbackint Act = (MTCallbackint) context;
                Act.callMethod(which);
            }

        });

        android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Receives the index chosen in sourceSelection; this class takes no action on it.
     */
    @Override
    public void callMethod(int postion) {


    }

    /**
     * Runs AsynctaskPaymentMode for the "GetPaymentMode" operation, using "ID" and "NAME" as the
     * key names. The callback replaces paymentArray and the spinner adapter. Unlike the table path
     * in onCreate, it does not fill the name-to-ID map. If setup throws, ExceptionHandler is
     * installed as the default uncaught-exception handler.
     */
    void paymentmodeWebServiceCall() {

        try {
            AsynctaskPaymentMode asyn = new AsynctaskPaymentMode(this, new ListCallback() {
                @Override
                public void run(ArrayList<String> results) {
                    paymentArray = results;
                    SpinnerAdapter adapter = new SpinnerAdapter(TopupRequest.this,
                            R.layout.listview_raw, R.id.desc, paymentArray);
                    paymentSpinner.setAdapter(adapter);

                }
            },"ID", "NAME", true);
            asyn.onPreExecute("GetPaymentMode");
        } catch (Exception e) {
            e.printStackTrace();
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

    }

    /**
     * Asks for camera permission through PermissionHelper under PERMISSIONS_REQUEST, with a
     * rationale message. Results go to onPermissionsGranted and onPermissionsDenied below.
     */
    private void requestPermission(String[] permissions) {
        permissionHelper = PermissionHelper.Builder()
                .with(this)
                .requestCode(PERMISSIONS_REQUEST)
                .setPermissionResultCallback(this)
                .askFor(Permission.CAMERA)
                .rationalMessage("Permissions are required for app to work properly")
                .build();

        permissionHelper.requestPermissions();
    }

    /**
     * Opens HomePage with backpage set to "support" and a slide animation. super is not called, so
     * the back press itself does not finish this activity.
     */
    @Override
    public void onBackPressed() {
        Intent in = new Intent(this, HomePage.class);
        in.putExtra("backpage", "support");
        startActivity(in);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }


    /**
     * PermissionHelper callback for granted permissions; no action is taken.
     */
    @Override
    public void onPermissionsGranted(int requestCode, ArrayList<String> acceptedPermissionList) {

    }

    /**
     * PermissionHelper callback for denied permissions; no action is taken.
     */
    @Override
    public void onPermissionsDenied(int requestCode, ArrayList<String> deniedPermissionList) {

    }


    /**
     * Sets the longer side to maxSize and scales the other by the aspect ratio; square images take
     * the else branch. For 4000x3000 with maxSize 1024 the ratio is 1.333, so the width becomes
     * 1024 and the height 1024 / 1.333 = 768. For 3000x4000 the height becomes 1024 and the width
     * 768.
     */
    public static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Writes the size straight into the view's current layout params in pixels, so the view must
     * already have params, and FIT_XY stretches the drawable to that box.
     */
    final void setimagesize(int width, int height, ImageView img) {

        img.getLayoutParams().height = height;
        img.getLayoutParams().width = width;
        img.setScaleType(ImageView.ScaleType.FIT_XY);

    }

    /**
     * Makes the same start-up permission request as onCreate, under code 1.
     */
    public void permissiondata() {
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        if (!hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }


    }

    /**
     * Sets selectedFN and selectedFT from the name given by the base class's getFileName. The
     * checks run in order and a later match overwrites an earlier one. "photo.jpg" gives "photo"
     * and "jpg". "photo.jpeg" does not contain "jpg", so it gives "photo" and "jpeg".
     * "png_scan.jpg" matches "jpg" and then "png", so the type ends as "png" with name "png_scan".
     */
    public void getImageFilename(Context context, Uri imageUri) {

        String fileName = getFileName(imageUri, TopupRequest.this);

        if (fileName.contains("jpg")) {

            String endFileName = getFileName(imageUri, TopupRequest.this).substring(0, fileName.length() - 4);

            selectedFN = fileName.substring(0, fileName.length() - 4);
            selectedFT = "jpg";

        }
        if (fileName.contains("png")) {

            String endFileName = getFileName(imageUri, TopupRequest.this).substring(0, fileName.length() - 4);

            selectedFN = fileName.substring(0, fileName.length() - 4);
            selectedFT = "png";

        }
        if (fileName.contains("jpeg")) {

            String endFileName = getFileName(imageUri, TopupRequest.this).substring(0, fileName.length() - 5);

            selectedFN = fileName.substring(0, fileName.length() - 5);
            selectedFT = "jpeg";

        }

    }



}
