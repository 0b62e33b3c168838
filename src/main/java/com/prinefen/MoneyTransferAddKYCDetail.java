/*
 * Collects KYC details for a money transfer sender: an ID proof type and number, two proof files,
 * a customer photo, Aadhaar front and back, and Form60. Files come back as images or PDFs and are
 * kept as Base64 strings with their extensions in the static AddKYCDetailGeSe store. On submit,
 * the "MTH" flow uploads that store through AsyncMTKYCDetail and resets the form. Any other
 * accepted flow returns a status extra to the calling activity. A tap records the target slot,
 * BasePage.sourceSelection offers PDF or Image, callMethod launches the chosen picker, and
 * onActivityResult writes the result into whichever slots were recorded.
 */
package com.prinefen;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norvalia.AsyncLib.AsynctaskProof;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.ProofDetailsGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.ImagePicker.ImagePicker;
import com.norvalia.InterfaceLib.MTCallbackint;
import com.norvalia.InterfaceLib.callback;
import com.norvalia.InterfaceLib.proofInterface;
import com.crashlytics.android.Crashlytics;
import com.prinefen.MTAdapter.MTProofAdapter;
import com.prinefen.MTAsync.AsyncMTKYCDetail;
import com.prinefen.MTBeans.AddKYCDetailGeSe;
import com.prinefen.MTBeans.SenderDetailGeSe;

import java.util.ArrayList;

/**
 * Implements MTCallbackint so that the PDF/Image choice from BasePage.sourceSelection comes back
 * through callMethod.
 */
public class MoneyTransferAddKYCDetail extends MTBasePage implements MTCallbackint {

    /**
     * Flow tag read from the launching intent; "MTR" and "MTH" change the prefill, the submit path
     * and the back result. It must be non-null, because onCreate calls equalsIgnoreCase on it
     * before any check.
     */
    String from = "";
    String mobno = "";
    String adharno = "";
    EditText editPValue, editPpwd, edit_mobno, edit_ucn, edit_adharno;
    Button btn_Submit;
    CheckBox chkRem;
    Spinner proofSpinner;
    Intent intent;
    LinearLayout formlayoout;
    ImageView imgProof1, imgProof2, imgProofCust_photo, imgadharfront, imgadharback, imgfrom60;
    TextView txt_proof1, txt_proof2, txt_proof3;
    /**
     * Proof types backing the spinner, in adapter order, so a spinner position indexes straight
     * into this list on submit.
     */
    ArrayList<ProofDetailsGeSe> proof;
    MTProofAdapter proofadapter;
    Spinner addressproof;
    /**
     * Holds the last PDF picker result while READ_EXTERNAL_STORAGE is being requested, so the pick
     * can be replayed once permission is granted.
     */
    Intent pdfData;
    /**
     * Slot for the next picked file: 1 and 2 are the ID proofs and 3 is the customer photo. It is
     * not reset when an Aadhaar or Form60 image is tapped, so one picked file can fill both a
     * numbered slot and the slot named in pickedDocSlot.
     */
    int selectedProof;
    /**
     * Static, so it stays set across instances and across taps. It is cleared when a numbered
     * proof is tapped, so a later pick for proof 1 to 3 does not also write into an Aadhaar or
     * Form60 slot.
     */
    private static String pickedDocSlot="";
    /**
     * Index 0 is "PDF" and index 1 is "Image"; callMethod treats 0 as PDF and anything else as an
     * image, so this order must not change.
     */
    CharSequence items[] = new CharSequence[]{"PDF", "Image"};
    /**
     * Instance used for the PDF helpers (path, file name, Base64), which are called on an object
     * rather than statically.
     */
    BasePage basePage;
    DatabaseHelper db;

    /**
     * Static lists emptied before each PDF pick; nothing in this class fills them.
     */
    static ArrayList<String> pdf_paths = new ArrayList<>();
    static ArrayList<String> pdf_names = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_kyc_detail);
        Intent intent=getIntent();
        from=intent.getStringExtra("from");
        proof=new ArrayList<>();
        db=new DatabaseHelper(this);
        // Separate result intent that carries the "status" extra back to the caller; it is
        // unrelated to the launching intent read two lines above.
        this.intent=new Intent();
        editPValue = (EditText) findViewById(R.id.edit_proofvalue);
        editPpwd = (EditText) findViewById(R.id.edit_pin_pwd);
        edit_mobno = (EditText) findViewById(R.id.edit_mobno);
        edit_ucn = (EditText) findViewById(R.id.edit_ucn);
        edit_adharno = (EditText) findViewById(R.id.proof_aadhaarcard_no);
        btn_Submit = (Button) findViewById(R.id.btn_Submit);
        chkRem = (CheckBox) findViewById(R.id.mtransferConfirm);
        proofSpinner = (Spinner) findViewById(R.id.spinner_proof);
        formlayoout = (LinearLayout) findViewById(R.id.fromlyout);
        txt_proof1 = (TextView) findViewById(R.id.txt_proof1);
        txt_proof2 = (TextView) findViewById(R.id.txt_proof2);
        txt_proof3 = (TextView) findViewById(R.id.txt_proof3);
        imgProof1 = (ImageView) findViewById(R.id.proof_1);
        imgadharfront = (ImageView) findViewById(R.id.proof_aadhaarcard_image);
        imgadharback = (ImageView) findViewById(R.id.proof_aadhaarcardback_image);
        imgfrom60 = (ImageView) findViewById(R.id.form60_photo);
        imgProof2 = (ImageView) findViewById(R.id.proof_2);
        imgProofCust_photo = (ImageView) findViewById(R.id.cust_photo);
        // The PDF file-name labels start hidden. Each one replaces its image view only after a PDF
        // fills that slot.
        txt_proof1.setVisibility(View.GONE);
        txt_proof2.setVisibility(View.GONE);
        txt_proof3.setVisibility(View.GONE);

        proofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner position 3 hides the extra form layout and every other position shows
                // it, so this depends on the order of rows that setProffDetails loads.
                if (position == 3) {
                    formlayoout.setVisibility(View.GONE);
                } else {
                    formlayoout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        basePage = new BasePage();
        // Sets ImagePicker's minimum quality to 100 by 100 before any pick can start.
        ImagePicker.setMinQuality(100, 100);
        // In the "MTR" flow the mobile field is hidden and every field or preview that already has
        // a value in AddKYCDetailGeSe is restored, so reopening the screen shows the earlier
        // entries.
        if(from.equalsIgnoreCase("MTR"))
        {
            edit_mobno.setVisibility(View.GONE);
            if (AddKYCDetailGeSe.getProofValue() != null && !AddKYCDetailGeSe.getProofValue().isEmpty()) {
                editPValue.setText(AddKYCDetailGeSe.getProofValue());
            }
            if (AddKYCDetailGeSe.getProofPinPwd() != null && !AddKYCDetailGeSe.getProofPinPwd().isEmpty()) {
                editPpwd.setText(AddKYCDetailGeSe.getProofPinPwd());
            }
            if (AddKYCDetailGeSe.getUCN() != null && !AddKYCDetailGeSe.getUCN().isEmpty()) {
                edit_ucn.setText(AddKYCDetailGeSe.getUCN());
            }
            if (AddKYCDetailGeSe.getUCN() != null && !AddKYCDetailGeSe.getUCN().isEmpty()) {
                edit_ucn.setText(AddKYCDetailGeSe.getUCN());
            }
            if (AddKYCDetailGeSe.getadharNo() != null && !AddKYCDetailGeSe.getadharNo().isEmpty()) {
                edit_adharno.setText(AddKYCDetailGeSe.getadharNo());
            }
            if (AddKYCDetailGeSe.getadharproof() != null && !AddKYCDetailGeSe.getadharproof().isEmpty()) {
                // A stored Aadhaar PDF is not rendered; the view keeps its default. Only non-PDF
                // data is decoded from Base64 into a bitmap, and a null decode result leaves the
                // view unchanged.
                if (!AddKYCDetailGeSe.getadharExt().equalsIgnoreCase("pdf")) {
                    Bitmap bitmap = BasePage.decodeBase64(AddKYCDetailGeSe.getadharproof());
                    if (bitmap != null) {
                        imgadharfront.setImageBitmap(bitmap);
                    }
                }
            }
            if (AddKYCDetailGeSe.getadhabackproof() != null && !AddKYCDetailGeSe.getadhabackproof().isEmpty()) {
                if (!AddKYCDetailGeSe.getadharbackExt().equalsIgnoreCase("pdf")) {
                    Bitmap bitmap = BasePage.decodeBase64(AddKYCDetailGeSe.getadhabackproof());
                    if (bitmap != null) {

                        imgadharback.setImageBitmap(bitmap);
                    }
                }
            }
            if (AddKYCDetailGeSe.getform60() != null && !AddKYCDetailGeSe.getform60().isEmpty()) {
                if (!AddKYCDetailGeSe.getform60Ext().equalsIgnoreCase("pdf")) {
                    Bitmap bitmap = BasePage.decodeBase64(AddKYCDetailGeSe.getform60());
                    if (bitmap != null) {

                        imgfrom60.setImageBitmap(bitmap);
                    }
                }
            }
            // For numbered proofs a stored PDF swaps the image view for its text label showing the
            // saved file name; otherwise the Base64 image is decoded and shown.
            if (AddKYCDetailGeSe.getProof1() != null && !AddKYCDetailGeSe.getProof1().isEmpty()) {
                if (AddKYCDetailGeSe.getProof1Ext().equalsIgnoreCase("pdf")) {

                    imgProof1.setVisibility(View.GONE);
                    txt_proof1.setVisibility(View.VISIBLE);
                    txt_proof1.setText(AddKYCDetailGeSe.getPDFFileName1());
                } else {
                    Bitmap bitmap = BasePage.decodeBase64(AddKYCDetailGeSe.getProof1());
                    if (bitmap != null) {
                        imgProof1.setImageBitmap(bitmap);
                    }
                }

            }
            if (AddKYCDetailGeSe.getProof2() != null && !AddKYCDetailGeSe.getProof2().isEmpty()) {
                if (AddKYCDetailGeSe.getProof2Ext().equalsIgnoreCase("pdf")) {
                    imgProof2.setVisibility(View.GONE);
                    txt_proof2.setVisibility(View.VISIBLE);
                    txt_proof2.setText(AddKYCDetailGeSe.getPDFFileName2());
                } else {
                    Bitmap bitmap = BasePage.decodeBase64(AddKYCDetailGeSe.getProof2());

                    if (bitmap != null) {
                        imgProof2.setImageBitmap(bitmap);
                    }
                }
            }
            if (AddKYCDetailGeSe.getCustPhoto() != null && !AddKYCDetailGeSe.getCustPhoto().isEmpty()) {
                if (AddKYCDetailGeSe.getProof3Ext().equalsIgnoreCase("pdf")) {
                    imgProofCust_photo.setVisibility(View.GONE);
                    txt_proof3.setVisibility(View.VISIBLE);
                    txt_proof3.setText(AddKYCDetailGeSe.getPDFFileName3());
                } else {
                    Bitmap bitmap = BasePage.decodeBase64(AddKYCDetailGeSe.getCustPhoto());
                    if (bitmap != null) {
                        imgProofCust_photo.setImageBitmap(bitmap);
                    }
                }
                // Having a stored customer photo counts as earlier confirmation, so the confirm
                // box is pre-ticked.
                chkRem.setChecked(true);
            }

        }
        else if(from.equalsIgnoreCase("MTH"))
        {
            // The "MTH" flow only prefills the sender mobile number, and only when
            // SenderDetailGeSe already holds a non-empty one.
            if(SenderDetailGeSe.getSenderMobno()!=null && !SenderDetailGeSe.getSenderMobno().equalsIgnoreCase("")) {
                edit_mobno.setText(SenderDetailGeSe.getSenderMobno());
            }

        }
        // Each numbered proof tap sets its slot and clears pickedDocSlot before showing the source
        // dialog, so the coming pick fills only that numbered slot.
        imgProof1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedProof = 1;
                pickedDocSlot = "";
                BasePage.sourceSelection(MoneyTransferAddKYCDetail.this, items);
            }
        });
        imgProof2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedProof = 2;
                pickedDocSlot = "";
                BasePage.sourceSelection(MoneyTransferAddKYCDetail.this, items);
            }
        });
        imgProofCust_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedProof = 3;
                pickedDocSlot = "";
                BasePage.sourceSelection(MoneyTransferAddKYCDetail.this, items);
            }
        });

        // The Aadhaar and Form60 taps leave selectedProof as it was. pickedDocSlot is assigned
        // after sourceSelection returns, which is still before any pick result can reach
        // onActivityResult on the same thread.
        imgadharback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence items[] = new CharSequence[]{"PDF", "Image"};
                BasePage.sourceSelection(MoneyTransferAddKYCDetail.this, items);
                pickedDocSlot = "aadharback";
            }
        });
        imgadharfront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence items[] = new CharSequence[]{"PDF", "Image"};
                BasePage.sourceSelection(MoneyTransferAddKYCDetail.this, items);
                pickedDocSlot = "aadhar";
            }
        });
        imgfrom60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence items[] = new CharSequence[]{"PDF", "Image"};
               BasePage.sourceSelection(MoneyTransferAddKYCDetail.this, items);
                pickedDocSlot = "form60";
            }
        });

        // After a PDF fills a slot its label takes the image view's place, so the labels need the
        // same tap handlers to let the user pick again.
        txt_proof1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedProof = 1;
                pickedDocSlot = "";
                BasePage.sourceSelection(MoneyTransferAddKYCDetail.this, items);
            }
        });
        txt_proof2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedProof = 2;
                pickedDocSlot = "";
                BasePage.sourceSelection(MoneyTransferAddKYCDetail.this, items);
            }
        });
        txt_proof3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedProof = 3;
                pickedDocSlot = "";
                BasePage.sourceSelection(MoneyTransferAddKYCDetail.this, items);
            }
        });
        // Loads the proof types once the listeners are set up. This may finish later through an
        // async call, and then the spinner is empty until the callback arrives.
        setProffDetails();

        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only "MTH" asks for a mobile number. It must be exactly 10 characters; for
                // example "98765" fails the length check and stops the submit, while a
                // 10-character entry is saved into SenderDetailGeSe.
                if (from.equalsIgnoreCase("MTH")) {
                    mobno = edit_mobno.getText().toString();
                    if (mobno.isEmpty() || mobno.equalsIgnoreCase("")) {
                        BasePage.toastValidationMessage(MoneyTransferAddKYCDetail.this, getResources().getString(R.string.plsentermobno), R.drawable.error);
                        return;
                    } else {
                        if (mobno.length() != 10) {
                            BasePage.toastValidationMessage(MoneyTransferAddKYCDetail.this, getResources().getString(R.string.mobilelength), R.drawable.error);
                            return;
                        } else {
                            SenderDetailGeSe.setSenderMobno(mobno);
                        }
                    }
                }
                // The checks run in order and the first failure shows a toast and returns, so at
                // most one message appears per tap.
                if (!chkRem.isChecked()) {
                    BasePage.toastValidationMessage(MoneyTransferAddKYCDetail.this, "Please Tick Confirm Verified", R.drawable.error);
                    return;
                }
                // getSelectedItemPosition returns -1 when nothing is selected, for example while
                // the proof list is still empty. That blocks the submit before proof.get would be
                // reached.
                if (proofSpinner.getSelectedItemPosition()<0) {
                    BasePage.toastValidationMessage(MoneyTransferAddKYCDetail.this, getResources().getString(R.string.plsselid), R.drawable.error);
                    return;
                }
                if (editPValue.getText().toString().isEmpty()) {
                    BasePage.toastValidationMessage(MoneyTransferAddKYCDetail.this, getResources().getString(R.string.plsenteridno), R.drawable.error);
                    return;
                }
                // At least one of proof 1 and proof 2 must be non-empty; for example, proof 1
                // empty and proof 2 holding a JPEG passes.
                if (AddKYCDetailGeSe.getProof1().isEmpty() && (AddKYCDetailGeSe.getProof2().isEmpty())) {
                    BasePage.toastValidationMessage(MoneyTransferAddKYCDetail.this, "Please Select at least one Proof", R.drawable.error);
                    return;
                }
                // This check rejects only a null customer photo.
                if (AddKYCDetailGeSe.getCustPhoto() == null) {
                    BasePage.toastValidationMessage(MoneyTransferAddKYCDetail.this, "Please Select Customer Photo", R.drawable.error);
                    return;
                }


                // Aadhaar front, Aadhaar back and Form60 are all required, and focus is moved to
                // the matching image view for whichever is missing first.
                if (AddKYCDetailGeSe.getadharproof().isEmpty()) {
                    BasePage.toastValidationMessage(MoneyTransferAddKYCDetail.this, "Please Select Aadhar Image", R.drawable.error);
                    imgadharfront.requestFocus();
                    return;
                }
                if (AddKYCDetailGeSe.getadhabackproof().isEmpty()) {
                    BasePage.toastValidationMessage(MoneyTransferAddKYCDetail.this, "Please Select Aadharback Image", R.drawable.error);
                    imgadharback.requestFocus();
                    return;
                }
                if (AddKYCDetailGeSe.getform60().isEmpty()) {
                    BasePage.toastValidationMessage(MoneyTransferAddKYCDetail.this, "Please Select Form60 Image", R.drawable.error);
                    imgfrom60.requestFocus();
                    return;
                }

                // The stored proof type is the selected row's ID as a string; for example,
                // position 2 whose ProofId is 7 stores "7". The position is also saved so that
                // setProofAdapter can restore it.
                AddKYCDetailGeSe.setProofType("" + proof.get(proofSpinner.getSelectedItemPosition()).getProofId());
                AddKYCDetailGeSe.setSelectedProofPosition(proofSpinner.getSelectedItemPosition());
                AddKYCDetailGeSe.setProofValue(editPValue.getText().toString());
                AddKYCDetailGeSe.setProofPinPwd(editPpwd.getText().toString());
                AddKYCDetailGeSe.setUCN(edit_ucn.getText().toString());
                AddKYCDetailGeSe.setadharNo(edit_adharno.getText().toString());
                // The entry is marked as done with KYC before branching. onBackPressed marks it as
                // without KYC instead.
                AddKYCDetailGeSe.setKYC(Constants.withKYC_status);
                if(from.equalsIgnoreCase("MTH")) {
                    try {
                        // Without a connection the upload is not started and the entered data
                        // stays in AddKYCDetailGeSe.
                        if (!BasePage.isInternetConnected(MoneyTransferAddKYCDetail.this)) {
                            BasePage.toastValidationMessage(MoneyTransferAddKYCDetail.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                            return;
                        }
                        else {
                            callback callback = new callback() {

                                @Override
                                public void run(String result) {
                                    // A status code of "0" means success. The progress dialog is
                                    // closed on both branches, and the server message is shown
                                    // with a success or error icon.
                                    if (ResponseString.getStcode().equalsIgnoreCase("0")) {

                                        edit_mobno.requestFocus();
                                        BasePage.closeProgressDialog();
                                        BasePage.toastValidationMessage(MoneyTransferAddKYCDetail.this, ResponseString.getStmsg(), R.drawable.success);
                                        // After a successful upload the stored KYC data is handed
                                        // to MTBasePage.nullKYCDetails and the form views are
                                        // reset, so the screen stays open for another entry.
                                        MTBasePage.nullKYCDetails();
                                        clearDetails();

                                    } else {
                                        BasePage.closeProgressDialog();
                                        BasePage.toastValidationMessage(MoneyTransferAddKYCDetail.this, ResponseString.getStmsg(), R.drawable.error);
                                    }
                                }
                            };

                            // The upload reads the values stored in AddKYCDetailGeSe above rather
                            // than the views, so the setter calls before this must run first.
                            AsyncMTKYCDetail proofAsyncMT = new AsyncMTKYCDetail(MoneyTransferAddKYCDetail.this, callback);
                            proofAsyncMT.onPreExecute("EKO_KYCUpload");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }
                else
                {
                    // The non-"MTH" flow uploads nothing here. It returns Constants.kyc_code with
                    // a "status" extra of kyc_success_code, and the caller uses the data already
                    // stored in AddKYCDetailGeSe.
                    MoneyTransferAddKYCDetail.this.intent.putExtra("status", Constants.kyc_success_code);
                    setResult(Constants.kyc_code,MoneyTransferAddKYCDetail.this.intent);
                    finish();
                }
            }
        });
    }

    /**
     * Fills the proof list from the local ProofDetails table, or fetches it from the server when
     * that table is empty or missing, and then binds the spinner.
     */
    public void setProffDetails() {
        Cursor cur_result = db.getRecordList(DatabaseHelper.sqtable_ProofDetails);
        proof = new ArrayList<>();
        if (cur_result != null && cur_result.getCount() > 0) {
            // Each row becomes one bean holding the "ID" column as proof ID and the "ProofName"
            // column as its name, kept in cursor order.
            for (cur_result.moveToFirst(); !(cur_result.isAfterLast()); cur_result.moveToNext()) {
                String proofName = cur_result.getString(cur_result.getColumnIndex("ProofName"));
                int proofId = cur_result.getInt(cur_result.getColumnIndex("ID"));
                ProofDetailsGeSe beanClass = new ProofDetailsGeSe();
                beanClass.setProofId(proofId);
                beanClass.setProofName(proofName);
                proof.add(beanClass);
            }
            setProofAdapter(proof);
        } else {
            try {

                // In the remote path the spinner is bound only when the response code is "0"; on
                // any other code the list stays empty and submit is blocked by the position check.
                proofInterface proofInterface = new proofInterface() {

                    @Override
                    public void run(ArrayList<ProofDetailsGeSe> result) {
                        if (ResponseString.getStcode().equalsIgnoreCase("0")) {
                            proof = result;
                            setProofAdapter(proof);
                        }
                    }

                };

                // Requests the ID type list with the "IDC" and "IDN" arguments; a failure while
                // starting the request is only printed.
                AsynctaskProof proofAsyncRemit = new AsynctaskProof(this, proofInterface, "IDC", "IDN");
                proofAsyncRemit.onPreExecute("EKO_GetIDTypeList");

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Restores the form to its empty look: labels hidden, image views visible with the gallery
     * icon on a green background, text fields blank and the confirm box cleared.
     */
    private void clearDetails() {
        txt_proof1.setVisibility(View.GONE);
        txt_proof2.setVisibility(View.GONE);
        txt_proof3.setVisibility(View.GONE);
        imgProof1.setVisibility(View.VISIBLE);
        imgProof2.setVisibility(View.VISIBLE);
        imgProofCust_photo.setVisibility(View.VISIBLE);
        if(from.equalsIgnoreCase("MTH"))
        {
            edit_mobno.setText("");
        }
        // Setting the adapter again moves the spinner back to its first item.
        proofSpinner.setAdapter(proofadapter);
        editPValue.setText("");
        editPpwd.setText("");
        edit_ucn.setText("");
        edit_adharno.setText("");

        // The two-argument getDrawable, which takes a theme, exists from API 21, and getColor with
        // a theme exists from API 23. Older devices take the one-argument forms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imgProof1.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
            imgProof2.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
            imgProofCust_photo.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
            imgadharfront.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
            imgadharback.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
            imgfrom60.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
        } else {
            imgProof1.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery));
            imgProof2.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery));
            imgProofCust_photo.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery));
            imgadharfront.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery));
            imgadharback.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery));
            imgfrom60.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_gallery));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            imgProof2.setBackgroundColor(getResources().getColor(R.color.green, null));
            imgProof2.setBackgroundColor(getResources().getColor(R.color.green, null));
            imgProofCust_photo.setBackgroundColor(getResources().getColor(R.color.green, null));
            imgadharfront.setBackgroundColor(getResources().getColor(R.color.green, null));
            imgadharback.setBackgroundColor(getResources().getColor(R.color.green, null));
            imgfrom60.setBackgroundColor(getResources().getColor(R.color.green, null));
        } else {
            imgProof2.setBackgroundColor(getResources().getColor(R.color.green));
            imgProof2.setBackgroundColor(getResources().getColor(R.color.green));
            imgProofCust_photo.setBackgroundColor(getResources().getColor(R.color.green));
            imgadharfront.setBackgroundColor(getResources().getColor(R.color.green));
            imgadharback.setBackgroundColor(getResources().getColor(R.color.green));
            imgfrom60.setBackgroundColor(getResources().getColor(R.color.green));
        }
        chkRem.setChecked(false);
    }


    /**
     * Routes picker results into the slots recorded at tap time: selectedProof for proof 1 to 3
     * and pickedDocSlot for Aadhaar front, Aadhaar back and Form60.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.imagelist_reqcode) {

            // A null bitmap, for example from a cancelled pick, leaves every slot unchanged.
            Bitmap bitmap = ImagePicker.getImageFromResult(this, requestCode, resultCode, data);
            if (bitmap != null) {

                // These are separate ifs, not else-ifs, so a numbered slot and a pickedDocSlot slot
                // can both take the same file.
                if (selectedProof == 1) {
                    txt_proof1.setVisibility(View.GONE);
                    imgProof1.setVisibility(View.VISIBLE);
                    imgProof1.setImageBitmap(bitmap);
                    // Images are stored as JPEG at quality 40 in Base64 with extension "jpeg". A
                    // later image in the same slot replaces an earlier PDF, and its label is
                    // hidden again.
                    AddKYCDetailGeSe.setProof1((BasePage.bitmapToBase64(bitmap, Bitmap.CompressFormat.JPEG, 40)));
                    AddKYCDetailGeSe.setProof1Ext("jpeg");
                }
                if (selectedProof == 2) {
                    txt_proof2.setVisibility(View.GONE);
                    imgProof2.setVisibility(View.VISIBLE);
                    imgProof2.setImageBitmap(bitmap);
                    AddKYCDetailGeSe.setProof2((BasePage.bitmapToBase64(bitmap, Bitmap.CompressFormat.JPEG, 40)));
                    AddKYCDetailGeSe.setProof2Ext("jpeg");
                }
                if (selectedProof == 3) {
                    txt_proof3.setVisibility(View.GONE);
                    imgProofCust_photo.setVisibility(View.VISIBLE);
                    imgProofCust_photo.setImageBitmap(bitmap);
                    AddKYCDetailGeSe.setCustPhoto((BasePage.bitmapToBase64(bitmap, Bitmap.CompressFormat.JPEG, 40)));
                    AddKYCDetailGeSe.setProof3Ext("jpeg");
                }

                if (pickedDocSlot.equals("aadhar")) {
                    imgadharfront.setImageBitmap(bitmap);
                    AddKYCDetailGeSe.setadharproof((BasePage.bitmapToBase64(bitmap, Bitmap.CompressFormat.JPEG, 40)));
                    AddKYCDetailGeSe.setadharExt("jpeg");
                }
                if (pickedDocSlot.equals("aadharback")) {

                    imgadharback.setImageBitmap(bitmap);
                    AddKYCDetailGeSe.setadharback((BasePage.bitmapToBase64(bitmap, Bitmap.CompressFormat.JPEG, 40)));
                    AddKYCDetailGeSe.setadharbackExt("jpeg");
                }

                if (pickedDocSlot.equals("form60")) {

                    imgfrom60.setImageBitmap(bitmap);
                    AddKYCDetailGeSe.setform60((BasePage.bitmapToBase64(bitmap, Bitmap.CompressFormat.JPEG, 40)));
                    AddKYCDetailGeSe.setform60eExt("jpeg");
                }
            }

        }
        //for Pdf
        else if (requestCode == Constants.pdflist_reqcode) {
            // A null intent from a cancelled PDF pick is ignored.
            if (data != null) {

                pdfData = data;
                    // Without READ_EXTERNAL_STORAGE the file is not read yet. Permission is
                    // requested with the PDF request code, and onRequestPermissionsResult replays
                    // this method with the saved pdfData.
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.READ_EXTERNAL_STORAGE)) {

                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    Constants.pdflist_reqcode);

                        } else {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    Constants.pdflist_reqcode);
                        }
                    } else {
                        // The PDF is resolved to a file path and read into Base64, and its display
                        // name is taken from the same Uri. A null or empty result stores nothing.
                        String pdfBase64 = basePage.convertPDFtoBase64(basePage.getPath(data.getData(), this));
                        String pdfFileNmae = basePage.getFileName(data.getData(), this);
                        if (pdfBase64 != null && !pdfBase64.equalsIgnoreCase("")) {

                            if (selectedProof == 1) {
                                AddKYCDetailGeSe.setProof1(pdfBase64);
                                AddKYCDetailGeSe.setProof1Ext("pdf");
                                imgProof1.setVisibility(View.GONE);
                                txt_proof1.setVisibility(View.VISIBLE);
                                txt_proof1.setText(pdfFileNmae);
                            }
                            if (selectedProof == 2) {
                                AddKYCDetailGeSe.setProof2(pdfBase64);
                                AddKYCDetailGeSe.setProof2Ext("pdf");
                                imgProof2.setVisibility(View.GONE);
                                txt_proof2.setVisibility(View.VISIBLE);
                                txt_proof2.setText(pdfFileNmae);
                            }
                            if (selectedProof == 3) {
                                AddKYCDetailGeSe.setCustPhoto(pdfBase64);
                                AddKYCDetailGeSe.setProof3Ext("pdf");
                                imgProofCust_photo.setVisibility(View.GONE);
                                txt_proof3.setVisibility(View.VISIBLE);
                                txt_proof3.setText(pdfFileNmae);
                            }
                            // PDFs for the Aadhaar and Form60 slots are only stored; their image
                            // views keep whatever they showed before.
                            if (pickedDocSlot.equals("aadhar")) {

                                AddKYCDetailGeSe.setadharproof(pdfBase64);
                                AddKYCDetailGeSe.setadharExt("pdf");
                            }
                            if (pickedDocSlot.equals("aadharback")) {
                                AddKYCDetailGeSe.setadharback(pdfBase64);
                                AddKYCDetailGeSe.setadharbackExt("pdf");
                            }

                            if (pickedDocSlot.equals("form60")) {
                                AddKYCDetailGeSe.setform60(pdfBase64);
                                AddKYCDetailGeSe.setform60eExt("pdf");

                            }
                        }
                    }
            }
        }
    }


    /**
     * Called back with the index picked in the source dialog: 0 opens a picker for openable
     * "application/pdf" content, and any other index opens the image picker. Errors are only
     * printed.
     */
    @Override
    public void callMethod(int which) {
        try {
            if (which == 0) {
                pdf_paths.clear();
                pdf_names.clear();
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("application/pdf");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, Constants.pdflist_reqcode);
            } else {
                ImagePicker.pickImage(this, Constants.imagelist_reqcode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Rebuilds the adapter for the given list and restores the earlier saved position when it is
     * above 0; position 0 is the spinner's default anyway.
     */
    public void setProofAdapter(ArrayList<ProofDetailsGeSe> proof) {
        proofadapter = new MTProofAdapter(MoneyTransferAddKYCDetail.this, R.layout.listview_raw, proof);
        proofSpinner.setAdapter(proofadapter);
        if(AddKYCDetailGeSe.getSelectedProofPosition()>0)
        {
            proofSpinner.setSelection(AddKYCDetailGeSe.getSelectedProofPosition());
        }
    }
    /**
     * Leaving with Back marks the entry as without KYC. "MTH" returns RESULT_OK with no data,
     * while other flows return RESULT_OK with a "status" extra of kyc_failure_code.
     */
    @Override
    public void onBackPressed()
    {
        AddKYCDetailGeSe.setKYC(Constants.withoutKYC_status);
        if(from.equalsIgnoreCase("MTH"))
        {
            setResult(Activity.RESULT_OK);
            finish();
        }
        else {
            this.intent.putExtra("status", Constants.kyc_failure_code);
            setResult(Activity.RESULT_OK, this.intent);
            finish();
        }

    }
    /**
     * Handles the storage permission result for a deferred PDF pick.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // The case label is the literal 6. The PDF request uses Constants.pdflist_reqcode, so
            // the replay below runs only when that constant equals 6.
            case 6: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // Replays the saved pick as a successful PDF result, which goes through
                        // the permission check again and then fills the recorded slots.
                        onActivityResult(Constants.pdflist_reqcode, RESULT_OK, pdfData);
                    } catch (Exception e) {
                        BasePage.toastValidationMessage(this, getResources().getString(R.string.error_occured), R.drawable.error);
                        e.printStackTrace();
                    }
                } else {
                    // If permission is denied, or the result is empty, a toast is shown and the
                    // saved pick is not applied.
                    BasePage.toastValidationMessage(this, "Permission Compulsary", R.drawable.error);
                }
            }
        }
    }
}
