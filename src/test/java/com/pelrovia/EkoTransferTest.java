/*
 * Drives the EKO money-transfer screens under Robolectric as retailer retail01 and checks both
 * what the screens show and the backend's state afterwards. Each test begins from home(), which
 * signs in and opens the transfer home. It then walks the screens in order, building every next
 * activity from the intent the previous one started, through next(). Replies arrive
 * asynchronously, so the tests use until(...) to wait for the visible outcome before asserting.
 * Balances, sender limits, recipients and OTPs are read straight from Backend and
 * EkoTransferMethods, so wrong-OTP cases can always pick a value that differs from the real one.
 */
package com.pelrovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.HelperLib.DatabaseHelper;
import com.prinefen.MTReportActivity;
import com.prinefen.MoneyTransferAddKYCDetail;
import com.prinefen.MoneyTransferAddRecepient;
import com.prinefen.MoneyTransferRefund;
import com.prinefen.MoneyTransferRegistration;
import com.prinefen.MoneyTransferReport;
import com.prinefen.MoneyTransferSend;
import com.prinefen.MoneyTransferSendConfirm;
import com.prinefen.MoneyTransferSendDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.EkoTransferMethods;
import backend.EkoTransferMethods.Recipient;
import backend.EkoTransferMethods.Sender;
import backend.Txn;

/** Money transfer, EKO flavour: from the home tile "mtransfer" (EkoMTHome) as a retailer. */
public class EkoTransferTest extends AppTest {

    // ---- helpers ----

    /** Signs in as retail01 and opens the money-transfer home as the tile does. */
    static EkoMTHome home() {
        // The intent started after sign-in is consumed here; the home screen is then built with
        // its own explicit intent, and setup() takes it through create, start and resume.
        LoginActivityTest.nextStarted(signIn("retail01", "Rt1234", false));
        return Robolectric.buildActivity(EkoMTHome.class, new Intent(RuntimeEnvironment.getApplication(), EkoMTHome.class))
                .setup().get();
    }

    /** The activity the given one started next, built from its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Fails with an AssertionError when the started screen is not the expected type. Otherwise
        // the same intent is reused, so its extras reach the new activity.
        Intent i = LoginActivityTest.nextStarted(from);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** The sender screen for the mobile typed on the home screen, once it shows the sender. */
    static MoneyTransferSend sender(EkoMTHome home, String mobile) {
        // Only the click is done here; the sender lookup reply may not have arrived when the send
        // screen is returned.
        type(home, R.id.m_mobileno, mobile);
        home.findViewById(R.id.btn_submit).performClick();
        return next(home, MoneyTransferSend.class);
    }

    static MoneyTransferSend shownSender(EkoMTHome home, String mobile) {
        MoneyTransferSend s = sender(home, mobile);
        // Waits until the lookup has filled the sender's mobile on the send screen, so callers can
        // read the name, limits and recipients at once.
        until(() -> text(s, R.id.cust_mobile).equals(mobile));
        return s;
    }

    /** Message of the next alert dialog (validation "toasts" are alert dialogs); dismisses it. */
    static String message() {
        // Validation messages are alert dialogs, so the message is read from the latest one and
        // the dialog is dismissed before the test goes on.
        String m = dialogMessage();
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        return m;
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException when the view with this id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The list row showing the given text in view id, laid out. */
    static View row(ListView list, int id, String value) {
        // Each row is built anew with getView(i, null, list), so no recycled view is reused and
        // the row is fully bound for its position; clicks on its buttons run that position's
        // listeners.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (text(v, id).equals(value)) return v;
        }
        // The first matching row is returned; with no match the test fails here.
        throw new AssertionError("no row with " + value);
    }

    static DialogFragment otpDialog(Activity a) {
        // The OTP dialog appears only after an asynchronous reply, so the wait covers both the
        // fragment being added under tag "dialog" and its Dialog having been created.
        until(() -> a.getFragmentManager().findFragmentByTag("dialog") != null
                && ((DialogFragment) a.getFragmentManager().findFragmentByTag("dialog")).getDialog() != null);
        return (DialogFragment) a.getFragmentManager().findFragmentByTag("dialog");
    }

    static void enterOtp(DialogFragment d, String otp) {
        ((EditText) d.getDialog().findViewById(R.id.otp)).setText(otp);
        // The OTP is typed first and the verify button clicked after, so an empty string exercises
        // the empty-OTP check.
        d.getDialog().findViewById(R.id.btnVerify).performClick();
    }

    /** Answers the camera/gallery chooser of ImagePicker with a camera picture. */
    static void pickImage(Activity a, int imageViewId) {
        a.findViewById(imageViewId).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the chooser item at position 1, which answers with a camera picture.
        chooser.getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        Bitmap photo = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        // The picture is returned as a 120×120 bitmap in the "data" extra, the extra a camera
        // thumbnail comes back in, with RESULT_OK so the screen accepts it.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
    }

    static void deviceLocation() {
        // Both permissions are granted first, so that reading the position is allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        // Every provider gets the same fix (18.52, 73.85, accuracy 12 m), so a fix is there
        // whichever provider the screens ask.
        for (String p : lm.getAllProviders()) {
            Location l = new Location(p);
            l.setLatitude(18.52);
            l.setLongitude(73.85);
            l.setAccuracy(12f);
            shadowOf(lm).simulateLocation(l);
        }
    }

    static Recipient recipient(String sender, String name) {
        for (Recipient r : EkoTransferMethods.sender(sender).recipients) {
            if (r.name.equals(name)) return r;
        }
        // A null return means the sender has no recipient of that name; the delete test waits on
        // this.
        return null;
    }

    @Test
    public void senderLookupListsRecipientsWithLimitAndUsed() {
        EkoMTHome home = home();
        // Nine digits, one short of a mobile number, so the mobilelength message is shown and no
        // screen is started.
        type(home, R.id.m_mobileno, "981000000");
        home.findViewById(R.id.btn_submit).performClick();
        assertEquals(home.getString(R.string.mobilelength), message());

        MoneyTransferSend s = shownSender(home, "9810000001");
        assertEquals("Kiran Patil", text(s, R.id.cust_name));
        // The limit and used amounts come from the backend's record for this sender, formatted to
        // two decimals.
        assertEquals("20000.00", text(s, R.id.valLimit));
        assertEquals("5000.00", text(s, R.id.valBcLimit));
        ListView list = s.findViewById(R.id.list_recepients);
        assertEquals(2, list.getAdapter().getCount());
        View rahul = row(list, R.id.recepient_name, "Rahul Patil");
        assertEquals("50100200300", text(rahul, R.id.recepient_acno));
        // The HVT button is hidden for Rahul Patil and shown for Meena Patil, so its visibility is
        // decided per recipient.
        assertEquals(View.GONE, rahul.findViewById(R.id.hvt_recepient).getVisibility());
        assertEquals(View.VISIBLE, row(list, R.id.recepient_name, "Meena Patil").findViewById(R.id.hvt_recepient).getVisibility());
    }

    @Test
    public void unknownSenderIsEnrolledWithKycAndAwaitsTheOtp() {
        EkoMTHome home = home();
        // The home page loads the state list at its start; the same call on this screen.
        home.GetStateList(home);
        DatabaseHelper db = new DatabaseHelper(home);
        until(() -> {
            android.database.Cursor c = db.getRecordList(DatabaseHelper.sqtable_StateInfo);
            try {
                return c.getCount() > 0;
            } finally {
                // The cursor is closed on every check, including when getCount throws, so repeated
                // waiting leaks no cursors.
                c.close();
            }
        });

        MoneyTransferSend s = sender(home, "9810000100");
        // The lookup of an unknown mobile answers with a "not registered" alert, and its positive
        // button opens the registration screen.
        assertTrue(dialogMessage().contains("not registered"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MoneyTransferRegistration reg = next(s, MoneyTransferRegistration.class);
        assertEquals("9810000100", text(reg, R.id.cust_mobno));

        reg.findViewById(R.id.btnSubmit).performClick();
        // Submitting before a name is typed fails with the plsentername message.
        assertEquals(reg.getString(R.string.plsentername), message());

        reg.findViewById(R.id.btn_kyc).performClick();
        ShadowActivity.IntentForResult kycStart = shadowOf(reg).getNextStartedActivityForResult();
        // KYC is started for a result and tagged "MTR" in its "from" extra, so the KYC screen
        // returns its data to the registration screen.
        assertEquals("MTR", kycStart.intent.getStringExtra("from"));
        MoneyTransferAddKYCDetail kyc = Robolectric.buildActivity(MoneyTransferAddKYCDetail.class, kycStart.intent).setup().get();
        fillKyc(kyc);
        kyc.findViewById(R.id.btn_Submit).performClick();
        // The first submit has the proof and photo but lacks the Aadhaar images, so it stops at
        // that check; the second submit, after pickDocuments, succeeds and finishes the screen.
        assertEquals("Please Select Aadhar Image", message());
        pickDocuments(kyc);
        kyc.findViewById(R.id.btn_Submit).performClick();
        assertTrue(kyc.isFinishing());
        // The KYC screen's result code and intent are handed back to the registration screen as
        // onActivityResult would.
        shadowOf(reg).receiveResult(kycStart.intent, shadowOf(kyc).getResultCode(), shadowOf(kyc).getResultIntent());

        type(reg, R.id.cust_name, "Lata Kulkarni");
        reg.findViewById(R.id.btnSubmit).performClick();
        // Enrolment succeeds with an alert; only after its positive button does the sender OTP
        // dialog open.
        assertTrue(dialogMessage().contains("enrolled"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        DialogFragment otp = otpDialog(reg);

        Sender lata = EkoTransferMethods.sender("9810000100");
        assertEquals("Lata Kulkarni", lata.name);
        assertEquals("411003", lata.pincode);
        assertTrue(lata.kyc);
        // The enrolled sender has KYC but stays unverified until the OTP is accepted.
        assertFalse(lata.verified);
        // The real OTP is read from the backend record and typed in.
        enterOtp(otp, lata.otp);
        until(() -> lata.verified);
        // Once the OTP is accepted, the registration screen starts the send screen.
        next(reg, MoneyTransferSend.class);
    }

    /** Proof type Aadhaar, its number, proof 1 and the customer photo, confirmed. */
    static void fillKyc(MoneyTransferAddKYCDetail kyc) {
        Spinner proof = kyc.findViewById(R.id.spinner_proof);
        until(() -> proof.getAdapter() != null && proof.getAdapter().getCount() > 1);
        proof.setSelection(1);
        type(kyc, R.id.edit_proofvalue, "555566667777");
        pickImage(kyc, R.id.proof_1);
        pickImage(kyc, R.id.cust_photo);
        ((CheckBox) kyc.findViewById(R.id.mtransferConfirm)).setChecked(true);
    }

    /** The Aadhaar front and back and the Form60 images. */
    static void pickDocuments(MoneyTransferAddKYCDetail kyc) {
        pickImage(kyc, R.id.proof_aadhaarcard_image);
        pickImage(kyc, R.id.proof_aadhaarcardback_image);
        pickImage(kyc, R.id.form60_photo);
    }

    @Test
    public void pendingSenderIsVerifiedByOtp() {
        MoneyTransferSend s = sender(home(), "9810000002");
        DialogFragment otp = otpDialog(s);
        Sender sunita = EkoTransferMethods.sender("9810000002");
        String first = sunita.otp;
        // The wrong OTP is chosen to differ from the real one: "111111" when the real one is
        // "000000", otherwise "000000".
        enterOtp(otp, first.equals("000000") ? "111111" : "000000");
        // A wrong OTP leaves the dialog open, so the same dialog is used for the resend and the
        // second try.
        assertEquals("Invalid OTP", message());

        otp.getDialog().findViewById(R.id.resend_otp).performClick();
        until(() -> ("OTP sent to 9810000002").equals(ShadowToast.getTextOfLatestToast()));
        // The resend issues a new OTP in the backend, and the submit that follows uses it.
        assertNotEquals(first, sunita.otp);
        enterOtp(otp, sunita.otp);
        // After the correct OTP the send screen reloads the sender, and its name appearing marks
        // the reload as done.
        until(() -> text(s, R.id.cust_name).equals("Sunita Rao"));
        assertTrue(sunita.verified);
    }

    @Test
    public void kycOfAnEnrolledSenderIsUploaded() {
        MoneyTransferSend s = shownSender(home(), "9810000003");
        s.findViewById(R.id.edit_kyc).performClick();
        MoneyTransferAddKYCDetail kyc = next(s, MoneyTransferAddKYCDetail.class);
        assertEquals("9810000003", text(kyc, R.id.edit_mobno));
        // With nothing filled in, the first check to fail is the confirmation tick.
        kyc.findViewById(R.id.btn_Submit).performClick();
        assertEquals("Please Tick Confirm Verified", message());

        fillKyc(kyc);
        pickDocuments(kyc);
        kyc.findViewById(R.id.btn_Submit).performClick();
        assertTrue(message().contains("uploaded"));
        Sender anil = EkoTransferMethods.sender("9810000003");
        assertTrue(anil.kyc);
        // IPVAL holds the proof number typed by fillKyc, and CUP holds the customer photo, which
        // is non-empty once picked.
        assertEquals("555566667777", anil.kycDocs.get("IPVAL"));
        assertFalse(anil.kycDocs.get("CUP").isEmpty());
        // After a successful upload the form is cleared, the mobile field included.
        assertEquals("", text(kyc, R.id.edit_mobno));
    }

    @Test
    public void recipientIsVerifiedAndAddedWithHvtOtp() {
        MoneyTransferSend s = shownSender(home(), "9810000004");
        s.findViewById(R.id.add_recepient).performClick();
        // The add screen is started for a result, and its intent is used to build it, so its
        // result can be fed back later.
        ShadowActivity.IntentForResult start = shadowOf(s).getNextStartedActivityForResult();
        MoneyTransferAddRecepient add = Robolectric.buildActivity(MoneyTransferAddRecepient.class, start.intent).setup().get();
        add.findViewById(R.id.btnSubmit).performClick();
        // Submitting with no bank chosen fails with the plsselectbank message.
        assertEquals(add.getString(R.string.plsselectbank), message());

        AutoCompleteTextView bank = add.findViewById(R.id.autoCompleteBank);
        // The bank suggestions load asynchronously; typing "HDFC" then filters them to one entry.
        until(() -> bank.getAdapter() != null);
        bank.setText("HDFC");
        until(() -> bank.getAdapter().getCount() == 1);
        // Calling the item-click listener directly for position 0 picks that suggestion as a tap
        // would, which fills the IFSC.
        bank.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("HDFC0000001", text(add, R.id.ifsc));
        type(add, R.id.acno, "60012345678");
        BigDecimal before = Backend.member("retail01").balance;
        add.findViewById(R.id.btnVerify).performClick();
        // Verifying the account fills the holder name and replaces the IFSC with the one returned,
        // HDFC0000001 becoming HDFC0000456.
        until(() -> text(add, R.id.rec_name).equals("Vikram Shah"));
        assertEquals("HDFC0000456", text(add, R.id.ifsc));
        // Verification is charged to the retailer: a balance of B becomes B − 3.00.
        assertEquals(before.subtract(new BigDecimal("3.00")), Backend.member("retail01").balance);

        ((CheckBox) add.findViewById(R.id.chkbx_hvt)).setChecked(true);
        add.findViewById(R.id.btnSubmit).performClick();
        // With HVT ticked, adding the recipient shows a success alert, and its positive button
        // opens the recipient OTP dialog.
        assertEquals("Recipient Add Successfully", dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Recipient vikram = recipient("9810000004", "Vikram Shah");
        // The recipient's ovs is 2 before the OTP and 1 after, which marks that the OTP step ran
        // for this recipient.
        assertEquals(2, vikram.ovs);
        enterOtp(otpDialog(add), vikram.otp);
        until(add::isFinishing);
        assertEquals(1, vikram.ovs);

        // The add screen's result code goes back to the send screen with no data, which makes the
        // send screen reload its list.
        shadowOf(s).receiveResult(start.intent, shadowOf(add).getResultCode(), null);
        ListView list = s.findViewById(R.id.list_recepients);
        assertEquals("60012345678", text(row(list, R.id.recepient_name, "Vikram Shah"), R.id.recepient_acno));
    }

    @Test
    public void recipientIsHvtEnrolledAndRecipientsAreDeleted() {
        MoneyTransferSend s = shownSender(home(), "9810000005");
        ListView list = s.findViewById(R.id.list_recepients);
        // the third row, so the OTP requests must name its recipient, not the first one
        row(list, R.id.recepient_name, "Vikram Shah").findViewById(R.id.hvt_recepient).performClick();
        Recipient vikram = recipient("9810000005", "Vikram Shah");
        DialogFragment otp = otpDialog(s);
        // Opening HVT enrolment sets ovs to 2 for the clicked recipient.
        assertEquals(2, vikram.ovs);
        enterOtp(otp, "");
        // An empty OTP is rejected before any request is sent.
        assertEquals("Please Enter OTP", message());
        enterOtp(otp, vikram.otp);
        assertEquals("OTP Verified Successfully", message());
        assertEquals(1, vikram.ovs);
        until(() -> row(list, R.id.recepient_name, "Vikram Shah").findViewById(R.id.hvt_recepient).getVisibility() == View.GONE);
        // Meena Patil's ovs stays 0, showing that only the clicked recipient was affected.
        assertEquals(0, recipient("9810000005", "Meena Patil").ovs);

        Recipient rahul = recipient("9810000005", "Rahul Patil");
        row(list, R.id.recepient_name, "Rahul Patil").findViewById(R.id.cancel_recepient).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The delete OTP dialog uses the same "dialog" tag as the HVT one, so the wait also
        // requires a different fragment instance before otpDialog is used.
        until(() -> rahul.deletePending && s.getFragmentManager().findFragmentByTag("dialog") != otp);
        DialogFragment delete = otpDialog(s);
        enterOtp(delete, rahul.otp.equals("000000") ? "111111" : "000000");
        assertEquals("Invalid OTP", message());
        // A wrong delete OTP leaves the dialog added and showing for another try.
        assertTrue(delete.isAdded() && delete.getDialog().isShowing());
        enterOtp(delete, rahul.otp);
        until(() -> recipient("9810000005", "Rahul Patil") == null);
        // The recipient is removed from the backend first; the list then drops from three rows to
        // two.
        until(() -> list.getAdapter().getCount() == 2);

        // a recipient without HVT goes at once
        row(list, R.id.recepient_name, "Meena Patil").findViewById(R.id.cancel_recepient).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> list.getAdapter().getCount() == 1);
        // Only Vikram Shah remains, in the first row, matching the one recipient left in the
        // backend.
        assertEquals("Vikram Shah", text(list.getAdapter().getView(0, null, list), R.id.recepient_name));
        assertEquals(1, EkoTransferMethods.sender("9810000005").recipients.size());
    }

    @Test
    public void moneyIsSentWithinTheSendersLimit() {
        // The device gets a location fix before the send flow starts.
        deviceLocation();
        MoneyTransferSend s = shownSender(home(), "9810000006");
        ListView list = s.findViewById(R.id.list_recepients);
        row(list, R.id.recepient_name, "Rahul Patil").findViewById(R.id.btnSend).performClick();
        MoneyTransferSendDetail d = next(s, MoneyTransferSendDetail.class);
        assertEquals("50100200300", text(d, R.id.rec_accountno));

        type(d, R.id.amount, "1000");
        // PIN 9999 is rejected with pinentercorrect; 3333 is accepted in the steps that follow.
        type(d, R.id.smspin, "9999");
        d.findViewById(R.id.btnSubmit).performClick();
        assertEquals(d.getString(R.string.pinentercorrect), message());

        type(d, R.id.amount, "6000");
        type(d, R.id.smspin, "3333");
        d.findViewById(R.id.btnSubmit).performClick();
        // 6000 exceeds what is left: after a 1000 send the screen shows 4000.00, so 5000.00 was
        // left before it.
        assertTrue(message().contains("remaining limit"));

        BigDecimal before = Backend.member("retail01").balance;
        // The PIN field still holds 3333 from the previous attempt, so only the amount is retyped.
        type(d, R.id.amount, "1000");
        d.findViewById(R.id.btnSubmit).performClick();
        // The confirmation alert is built from a custom view, so its texts are collected from the
        // view tree and its Yes button is found by label.
        assertTrue(String.join("\n", confirmTexts()).contains("Charge : 10.00"));
        clickButton(ShadowAlertDialog.getLatestAlertDialog(), d.getString(R.string.dialog_yes_button));
        androidx.appcompat.app.AlertDialog done = appCompatDialog();
        assertTrue(String.join("\n", shownTexts(done)).contains("Transaction successful"));
        // The retailer pays the amount plus the charge: 1000 + 10.00 = 1010.00.
        assertEquals(before.subtract(new BigDecimal("1010.00")), Backend.member("retail01").balance);
        // The sender's used amount grows by the 1000 sent, reaching 21000.00.
        assertEquals(new BigDecimal("21000.00"), EkoTransferMethods.sender("9810000006").used);
        List<Txn> sent = EkoTransferMethods.transfers("retail01");
        Txn t = sent.get(sent.size() - 1);
        assertEquals("Success", t.status);
        // The transfer is the retailer's latest one, sent as IMPS.
        assertEquals("IMPS", t.extra.get("mode"));

        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(d::isFinishing);
        // Closing the result finishes the detail screen, and the send screen then shows the
        // lowered limit, 4000.00.
        until(() -> text(s, R.id.valLimit).equals("4000.00"));
    }

    /** The texts of the charge confirmation (an alert built from a custom view), once it shows. */
    static List<String> confirmTexts() {
        // ProgressDialog is a subclass of AlertDialog, so the check excludes it; otherwise a
        // progress spinner showing during the request would be taken for the confirmation.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        return shownTexts(ShadowAlertDialog.getLatestAlertDialog());
    }

    static List<String> shownTexts(android.app.Dialog dialog) {
        List<String> out = new ArrayList<>();
        // The whole decor view is walked, so texts inside a custom layout are found too.
        texts(dialog.getWindow().getDecorView(), out);
        return out;
    }

    /** The newest showing androidx alert (the send result). */
    static androidx.appcompat.app.AlertDialog appCompatDialog() {
        // The androidx AlertDialog is not an android.app.AlertDialog, so ShadowAlertDialog cannot
        // return it and the generic latest dialog is checked instead.
        until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        return (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** Clicks the button with the given text in an alert built from a custom view. */
    static void clickButton(AlertDialog dialog, String label) {
        List<View> found = new ArrayList<>();
        find(dialog.getWindow().getDecorView(), label, found);
        // The first view whose text equals the label exactly is clicked; with none found, get(0)
        // throws and the test fails.
        found.get(0).performClick();
    }

    static void find(View v, String label, List<View> out) {
        // Depth-first search that checks the view itself, then recurses into each child of a
        // ViewGroup.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(label)) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) find(((android.view.ViewGroup) v).getChildAt(i), label, out);
        }
    }

    // ---- a sender whose transfers need its OTP ----

    /** The confirm screen the send screen opens when the server asks for the sender's OTP. */
    static MoneyTransferSendConfirm confirmScreen(MoneyTransferSend s, String amount) {
        ListView list = s.findViewById(R.id.list_recepients);
        // The first recipient row is used, whoever it is.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btnSend).performClick();
        MoneyTransferSendDetail d = next(s, MoneyTransferSendDetail.class);
        type(d, R.id.amount, amount);
        type(d, R.id.smspin, "3333");
        d.findViewById(R.id.btnSubmit).performClick();
        confirmTexts();
        clickButton(ShadowAlertDialog.getLatestAlertDialog(), d.getString(R.string.dialog_yes_button));
        // For this sender the send reply asks for the sender's OTP instead of completing, and the
        // confirm screen is started next.
        assertEquals("OTP sent to the sender's mobile to confirm the transfer", message());
        return next(d, MoneyTransferSendConfirm.class);
    }

    @Test
    public void transferNeedingTheSendersOtpIsConfirmedOrCancelled() {
        deviceLocation();
        MoneyTransferSend s = shownSender(home(), "9810000007");
        BigDecimal before = Backend.member("retail01").balance;
        MoneyTransferSendConfirm c = confirmScreen(s, "500");
        // A 500 transfer carries a 10.00 charge.
        assertEquals("10.00", text(c, R.id.trn_charge));
        c.findViewById(R.id.btn_send).performClick();
        assertEquals("OTP sent to the sender's mobile to confirm the transfer", message());
        assertEquals(View.VISIBLE, c.findViewById(R.id.container_otp).getVisibility());
        // Sending only requests the OTP and shows the OTP field; no money leaves the retailer yet.
        assertEquals(before, Backend.member("retail01").balance);
        c.onBackPressed();
        assertEquals("Click On Cancel Button", ShadowToast.getTextOfLatestToast());
        // Back is refused while a transfer awaits its OTP: it shows a toast and the screen stays
        // open.
        assertFalse(c.isFinishing());

        // The pending transfer OTP is read from the backend.
        String otp = EkoTransferMethods.transferOtp("9810000007");
        type(c, R.id.et_otp, otp.equals("000000") ? "111111" : "000000");
        c.findViewById(R.id.btn_otp_submit).performClick();
        assertEquals("Invalid OTP", message());
        type(c, R.id.et_otp, otp);
        c.findViewById(R.id.btn_otp_submit).performClick();
        androidx.appcompat.app.AlertDialog done = appCompatDialog();
        assertTrue(String.join("\n", shownTexts(done)).contains("Transaction successful"));
        // After the correct OTP the charge is 500 + 10.00 = 510.00.
        assertEquals(before.subtract(new BigDecimal("510.00")), Backend.member("retail01").balance);
        assertEquals(new BigDecimal("500.00"), EkoTransferMethods.sender("9810000007").used);
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(c::isFinishing);

        MoneyTransferSendConfirm c2 = confirmScreen(s, "300");
        c2.findViewById(R.id.btn_send).performClick();
        // The OTP-sent message of the second transfer is dismissed without checking its text.
        message();
        c2.findViewById(R.id.btn_trn_cancel).performClick();
        androidx.appcompat.app.AlertDialog cancelled = appCompatDialog();
        assertTrue(String.join("\n", shownTexts(cancelled)).contains("Transaction cancelled"));
        // Cancelling clears the pending transfer OTP in the backend.
        assertNull(EkoTransferMethods.transferOtp("9810000007"));
        // The balance still reflects only the first transfer, so the cancelled 300 was never
        // charged.
        assertEquals(before.subtract(new BigDecimal("510.00")), Backend.member("retail01").balance);
        cancelled.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(c2::isFinishing);
    }

    /** The receipt page the report row's print loaded into its off-screen WebView. */
    static String printedPage(ListView reportList) {
        try {
            // The row adapter keeps a baseP object, and that object's mWebView holds the print;
            // both are private fields, so reflection reaches them.
            java.lang.reflect.Field f = reportList.getAdapter().getClass().getDeclaredField("baseP");
            f.setAccessible(true);
            java.lang.reflect.Field w = com.prinefen.MTBasePage.class.getDeclaredField("mWebView");
            w.setAccessible(true);
            android.webkit.WebView web = (android.webkit.WebView) w.get(f.get(reportList.getAdapter()));
            return shadowOf(web).getLastLoadDataWithBaseURL().data;
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, such as a renamed field, fails the test instead of returning
            // null.
            throw new AssertionError(e);
        }
    }

    @Test
    public void failedTransferIsReportedAndRefundedWithOtp() {
        deviceLocation();
        EkoMTHome home = home();
        MoneyTransferSend s = shownSender(home, "9810000008");
        ListView list = s.findViewById(R.id.list_recepients);
        list.getAdapter().getView(0, null, list).findViewById(R.id.btnSend).performClick();
        MoneyTransferSendDetail d = next(s, MoneyTransferSendDetail.class);
        type(d, R.id.amount, "700");
        type(d, R.id.smspin, "3333");
        d.findViewById(R.id.btnSubmit).performClick();
        confirmTexts();
        // The balance is taken while the confirmation is showing, just before Yes, so the
        // difference covers only this transfer.
        BigDecimal before = Backend.member("retail01").balance;
        clickButton(ShadowAlertDialog.getLatestAlertDialog(), d.getString(R.string.dialog_yes_button));
        assertTrue(message().contains("failed"));
        // A failed transfer still debits amount plus charge, 700 + 10.00 = 710.00, until it is
        // refunded.
        assertEquals(before.subtract(new BigDecimal("710.00")), Backend.member("retail01").balance);
        List<Txn> sent = EkoTransferMethods.transfers("retail01");
        Txn failed = sent.get(sent.size() - 1);
        assertEquals("Failed", failed.status);

        home.findViewById(R.id.llreport).performClick();
        MoneyTransferReport report = next(home, MoneyTransferReport.class);
        ((Spinner) report.findViewById(R.id.mtStatus)).setSelection(3);
        type(report, R.id.senderMob, "9810000008");
        report.findViewById(R.id.btSubmit).performClick();
        MTReportActivity rows = next(report, MTReportActivity.class);
        ListView rl = rows.findViewById(R.id.listTrnReport);
        View row = row(rl, R.id.mt_trnid, failed.id);
        assertEquals("Failed", text(row, R.id.mt_status));
        assertEquals("700.00", text(row, R.id.mt_amount));
        row.findViewById(R.id.loading_btn).performClick();
        // The row's status button reports the transaction ID followed by its status.
        assertTrue(message().startsWith("Trn ID " + failed.id + ": Failed"));
        row.findViewById(R.id.download_btn).performClick();
        // The printed receipt contains the transaction ID.
        assertTrue(printedPage(rl).contains(failed.id));

        home.findViewById(R.id.llrefund).performClick();
        MoneyTransferRefund refund = next(home, MoneyTransferRefund.class);
        ListView fl = refund.findViewById(R.id.listTrnReport);
        until(() -> fl.getAdapter() != null);
        View r = row(fl, R.id.mt_trnid, failed.id);
        ((EditText) r.findViewById(R.id.edit_otp)).setText("12");
        r.findViewById(R.id.loading_btn).performClick();
        until(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));

        r.findViewById(R.id.otp_resend).performClick();
        until(() -> "OTP Sent Successfully".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) r.findViewById(R.id.edit_otp)).setText(EkoTransferMethods.refundOtp(failed.id));
        r.findViewById(R.id.loading_btn).performClick();
        // The whole debit comes back, charge included: Rs. 710.00.
        until(() -> ShadowToast.getTextOfLatestToast().startsWith("Rs. 710.00 of transaction " + failed.id + " refunded"));
        assertEquals("Refunded", failed.status);
        // After the refund the retailer's balance equals what it was before the transfer.
        assertEquals(before, Backend.member("retail01").balance);
    }

    @Test
    public void earlierBeneficiaryIsFoundByAccountNumberAndAdded() {
        MoneyTransferSend s = shownSender(home(), "9810000003");
        s.findViewById(R.id.add_recepient).performClick();
        MoneyTransferAddRecepient add = Robolectric.buildActivity(MoneyTransferAddRecepient.class,
                shadowOf(s).getNextStartedActivityForResult().intent).setup().get();
        search(add, "11112222333");
        // An account with no earlier beneficiary is answered with a message naming the account.
        assertEquals("No beneficiary found with account 11112222333", message());

        search(add, "30001234501");
        // A match shows the result list in the search dialog and hides its account field; the wait
        // covers both.
        until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.benlist_lv) != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.benlist_lv).getVisibility() == View.VISIBLE
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.acno).getVisibility() == View.GONE);
        androidx.recyclerview.widget.RecyclerView found =
                org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.benlist_lv);
        // This account has at least two earlier beneficiaries.
        assertTrue(found.getAdapter().getItemCount() >= 2);

        // The bank suggestions must be loaded before a match is picked, because picking one sets
        // the bank field.
        until(() -> ((AutoCompleteTextView) add.findViewById(R.id.autoCompleteBank)).getAdapter() != null);
        // A RecyclerView creates its rows only when measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        found.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        found.layout(0, 0, 480, found.getMeasuredHeight());
        found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnadd).performClick();
        // Adding the first match fills the bank and the account number on the add screen.
        assertEquals("State Bank of India", text(add, R.id.autoCompleteBank));
        assertEquals("30001234501", text(add, R.id.acno));
        add.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Recipient Add Successfully", dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(add::isFinishing);
        Recipient meena = recipient("9810000003", "Meena Patil");
        assertEquals("30001234501", meena.acNo);
        // The recipient is stored with the matched beneficiary's account and IFSC.
        assertEquals("SBIN0000301", meena.ifsc);
    }

    /** The search dialog of the add screen, with the account number typed and submitted. */
    static void search(MoneyTransferAddRecepient add, String account) {
        add.findViewById(R.id.btnoldbeneficiary).performClick();
        // The dialog opened by the button is taken as the latest dialog.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.acno)).setText(account);
        // The account number is typed before the dialog's submit is clicked.
        d.findViewById(R.id.btnSubmit).performClick();
    }
}
