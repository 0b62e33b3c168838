/*
 * Drives the Fino and CF money-transfer screens end to end under Robolectric and checks each user
 * step against the in-memory backend state that FinoCfTransferMethods and Backend expose. Each
 * test signs in, opens a flavour's home and follows started intents from screen to screen with
 * next. Dialogs are handled two ways: shown waits for a new alert and stores it in the static last
 * field, which press then clicks inside, while sheet finds the plain bottom-sheet dialogs. The
 * shared scenarios (enrolment, adding, deleting, sending, reporting, searching) take the flavour's
 * kind and screen classes, so one body serves both flavours. After each step they assert on
 * balances, transfer lists and sender or beneficiary records.
 */
package com.pelrovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solritra.cfmoneytransfer.CFAddRecipient;
import com.solritra.cfmoneytransfer.CFMReportActivity;
import com.solritra.cfmoneytransfer.CFMTReport;
import com.solritra.cfmoneytransfer.CFMTSend;
import com.solritra.finomoneytransfer.FNAddRecipient;
import com.solritra.finomoneytransfer.FNMRefundActivity;
import com.solritra.finomoneytransfer.FNMReportActivity;
import com.solritra.finomoneytransfer.FNMTRefund;
import com.solritra.finomoneytransfer.FNMTReport;
import com.solritra.finomoneytransfer.FNMTSend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.FinoCfTransferMethods;
import backend.FinoCfTransferMethods.Beneficiary;
import backend.FinoCfTransferMethods.Sender;
import backend.Txn;

/** Money transfer, Fino flavour (tile "mtransfer2", MoneyTransferHome) and CF flavour (tile "mtransfer3"). */
public class FinoCfTransferTest extends AppTest {

    // ---- helpers ----

    private static AlertDialog last;

    /** Signs in as retail01, opens the flavour's home as its tile does and clicks the tile view. */
    static <T extends Activity> T open(Class<? extends Activity> home, int tile, Class<T> screen) {
        // The intent started by signing in is consumed first, so the next call below reads the one
        // that the tile click starts rather than the login's.
        LoginActivityTest.nextStarted(signIn("retail01", "Rt1234", false));
        // The home is built from an explicit intent and taken through setup, so it is created,
        // started and resumed before its tile is clicked.
        Activity h = Robolectric.buildActivity(home, new Intent(RuntimeEnvironment.getApplication(), home)).setup().get();
        h.findViewById(tile).performClick();
        return next(h, screen);
    }

    /**
     * Takes the activity that from most recently started, fails unless its component is type, and
     * builds that activity from the very intent so its extras reach it.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = LoginActivityTest.nextStarted(from);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** Every text of the next (awesome) alert dialog that shows; it becomes the one press() acts on. */
    static String shown() {
        // The previous dialog is captured first; without it the wait could end at once on the
        // dialog an earlier shown already handled, since last is static and outlives each call.
        AlertDialog before = last;
        until(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // ProgressDialog is itself an AlertDialog, so loading spinners are skipped and only a
            // message dialog ends the wait.
            return d != null && d != before && d.isShowing() && !(d instanceof android.app.ProgressDialog);
        });
        last = ShadowAlertDialog.getLatestAlertDialog();
        List<String> t = new ArrayList<>();
        // Every text under the decor view is collected, so title, message and button labels all
        // appear; two texts "A" and "B" join as "A | B", which callers test with contains.
        texts(last.getWindow().getDecorView(), t);
        return String.join(" | ", t);
    }

    static void press(String label) {
        // Clicks the first clickable view in last whose text matches exactly; if none matches,
        // nothing happens and no error is raised.
        click(last.getWindow().getDecorView(), label);
    }

    /**
     * Depth-first search that stops at the first view it clicks; a TextView without click
     * listeners is passed over, so a message that happens to equal the label is not mistaken for
     * its button.
     */
    static boolean click(View v, String label) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(label) && v.hasOnClickListeners()) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), label)) return true;
            }
        }
        return false;
    }

    /** The showing bottom sheet (plain dialog) that holds the view id. */
    static Dialog sheet(int id) {
        // A one-element array lets the lambda store its result, since locals it captures must be
        // effectively final.
        Dialog[] found = new Dialog[1];
        until(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Alert dialogs are excluded so only bottom sheets count; when several showing
                // sheets hold the id, the last one in the shown list wins because the loop keeps
                // overwriting.
                if (d.isShowing() && !(d instanceof AlertDialog) && d.findViewById(id) != null) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView, or a NullPointerException if
     * the dialog does not hold it.
     */
    static void type(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    /** Types the sender mobile on the send screen and submits it. */
    static void login(Activity send, String mobile) {
        type(send, R.id.senderMob, mobile);
        send.findViewById(R.id.btnSubmit).performClick();
    }

    /** The beneficiary row showing the name, laid out. */
    static View row(Activity a, String name) {
        RecyclerView rv = a.findViewById(R.id.recycler_view_recycler_view);
        // The wait gives the beneficiary load time to fill the adapter before rows are looked for.
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // Robolectric runs no layout pass here on its own, so the list is measured and laid out at
        // 1080 by 5000 pixels to create its row views; only rows that fit in that height are
        // searched.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            TextView t = v.findViewById(R.id.recepient_name);
            if (t != null && t.getText().toString().equals(name)) return v;
        }
        throw new AssertionError("no beneficiary row " + name);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks the bank in the add screen's bank field as a user does from its pop-up. */
    static void pickBank(Activity add, String bank) {
        AutoCompleteTextView v = add.findViewById(R.id.autoCompleteBank);
        // The bank adapter may not exist yet, so filtering starts only once it is set.
        until(() -> v.getAdapter() != null);
        ((Filterable) v.getAdapter()).getFilter().filter(bank);
        until(() -> v.getAdapter().getCount() > 0);
        v.setText(bank);
        // Position 0 is the first filtered match; the parent and view passed are null, so the
        // listener must get the choice from the adapter or field rather than these arguments.
        v.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    /** The receipt page a report row's print loaded into its base page's off-screen WebView. */
    static String receipt(Object adapter, Class<?> basePage) {
        try {
            // getDeclaredField only sees fields declared in that exact class, so baseP must be
            // declared on the adapter's class and mWebView on basePage itself.
            java.lang.reflect.Field f = adapter.getClass().getDeclaredField("baseP");
            f.setAccessible(true);
            java.lang.reflect.Field w = basePage.getDeclaredField("mWebView");
            w.setAccessible(true);
            // The receipt is the data of the last loadDataWithBaseURL call on the shadowed
            // WebView, so a later load would replace what this returns.
            return shadowOf((android.webkit.WebView) w.get(f.get(adapter))).getLastLoadDataWithBaseURL().data;
        } catch (ReflectiveOperationException e) {
            // Reflection failures become assertion errors so the test fails instead of needing to
            // declare checked exceptions.
            throw new AssertionError(e);
        }
    }

    static BigDecimal balance() {
        return Backend.member("retail01").balance;
    }

    static List<Txn> transfers(String kind) {
        return FinoCfTransferMethods.transfers(kind, "retail01");
    }

    static ListView list(Activity a) {
        ListView lv = a.findViewById(R.id.listTrnReport);
        // Waits for an adapter with at least one row, so a report that yields no rows makes the
        // wait fail rather than return an empty list.
        until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        return lv;
    }

    static View row(ListView lv, String trnId) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Each row is built fresh with no recycled view, so rows outside any visible area are
            // checked too.
            View v = lv.getAdapter().getView(i, null, lv);
            // Matches by contains, so the first row whose id text includes trnId is returned.
            if (((TextView) v.findViewById(R.id.mt_trnid)).getText().toString().contains(trnId)) return v;
        }
        throw new AssertionError("no row " + trnId);
    }

    /** Unknown mobile: the error, then the registration sheet (filled by fill), then its OTP sheet; verified sender shows. */
    static void enrols(Activity send, String kind, String mobile, String name, java.util.function.Consumer<Dialog> fill) {
        login(send, mobile);
        // An unknown mobile first gets an error alert; dismissing it brings up the registration
        // sheet with the mobile prefilled.
        assertTrue(shown().contains("not registered"));
        press("OK");
        Dialog reg = sheet(R.id.bottomDialog_register);
        assertEquals(mobile, ((TextView) reg.findViewById(R.id.SenderMob)).getText().toString());
        fill.accept(reg);
        // The registration sheet is both found and submitted through the same view id.
        reg.findViewById(R.id.bottomDialog_register).performClick();
        Dialog otp = sheet(R.id.resendDBOTPTxt);
        // The OTP is read from the backend's sender record, which registration has just created,
        // so the right code is typed.
        type(otp, R.id.benOTP, FinoCfTransferMethods.sender(kind, mobile).otp);
        otp.findViewById(R.id.bottomDialog_submit).performClick();
        assertTrue(shown().contains("verified successfully"));
        // Waits for the verified sender's name to reach the send screen after the success alert.
        until(() -> text(send, R.id.sender_name).equals(name));
        assertTrue(FinoCfTransferMethods.sender(kind, mobile).verified);
    }

    /** Add screen: bank, account verified (name filled, charge taken), then the add with its OTP. */
    static void addsBeneficiary(Activity send, Class<? extends Activity> addScreen, String kind, String mobile,
                                String bank, String ifsc, String acNo, String holder) {
        login(send, mobile);
        // Waiting for the Closed Holder row ensures the beneficiary list has loaded before the add
        // button is clicked.
        row(send, "Closed Holder");
        send.findViewById(R.id.add_recepient).performClick();
        Activity add = next(send, addScreen);
        pickBank(add, bank);
        // Picking the bank fills its IFSC, e.g. State Bank of India gives SBIN0000001 in the Fino
        // case.
        assertEquals(ifsc, text(add, R.id.ifsc));
        add.findViewById(R.id.btnSubmit).performClick();
        // Submitting without an account number must be refused before any verification.
        assertTrue(shown().contains("Please Enter Account No"));
        press("OK");

        BigDecimal before = balance();
        type(add, R.id.acno, acNo);
        add.findViewById(R.id.btnVerify).performClick();
        assertTrue(shown().contains("Account verified"));
        press("OK");
        assertEquals(holder, text(add, R.id.rec_name));
        // Account verification charges 3.00, e.g. a balance of 1000.00 drops to 997.00.
        assertEquals(before.subtract(new BigDecimal("3.00")), balance());

        type(add, R.id.rec_mobno, "9822200002");
        add.findViewById(R.id.btnSubmit).performClick();
        Dialog otp = sheet(R.id.resendOTPTxt);
        Sender s = FinoCfTransferMethods.sender(kind, mobile);
        // The newly added beneficiary is taken as the last in the sender's list; status 0 means it
        // still waits for its OTP and 1 means added.
        Beneficiary b = s.beneficiaries.get(s.beneficiaries.size() - 1);
        assertEquals(0, b.status);
        type(otp, R.id.benOTP, b.otp);
        otp.findViewById(R.id.bottomDialog_submit).performClick();
        // Lower-cased because the wording's case may differ between flavours.
        assertTrue(shown().toLowerCase().contains("beneficiary added successfully"));
        press("OK");
        assertEquals(1, b.status);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    /** Row delete, confirmed; a wrong OTP fails, the right one removes the beneficiary. */
    static void deletesBeneficiary(Activity send, String kind, String mobile, String name) {
        login(send, mobile);
        row(send, name).findViewById(R.id.cancel_recepient).performClick();
        // The delete asks for confirmation in a plain alert; its positive button is clicked
        // directly, not through press.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Dialog otp = sheet(R.id.resendDBOTPTxt);
        Sender s = FinoCfTransferMethods.sender(kind, mobile);
        Beneficiary b = s.beneficiaries.stream().filter(x -> x.name.equals(name)).findFirst().get();
        // A wrong OTP is chosen to surely differ from the real one: 111111 if the real code is
        // 000000, else 000000.
        type(otp, R.id.benOTP, "000000".equals(b.otp) ? "111111" : "000000");
        otp.findViewById(R.id.bottomDialog_submit).performClick();
        assertTrue(shown().contains("Invalid OTP"));
        press("OK");
        type(otp, R.id.benOTP, b.otp);
        otp.findViewById(R.id.bottomDialog_submit).performClick();
        assertTrue(shown().contains("Beneficiary Deleted Successfully"));
        assertTrue(s.beneficiaries.stream().noneMatch(x -> x.name.equals(name)));
        RecyclerView rv = send.findViewById(R.id.recycler_view_recycler_view);
        // The list on screen must shrink with the backend, e.g. three beneficiaries becoming two
        // means two rows.
        assertEquals(s.beneficiaries.size(), rv.getAdapter().getItemCount());
    }

    /** Row send: a wrong PIN shows its error; then the charge, Yes, the result, balance and limit. */
    static void sendsMoney(Activity send, String kind, String mobile, String name, String amount, String charge) {
        login(send, mobile);
        row(send, name).findViewById(R.id.btnSend).performClick();
        Dialog sheet = sheet(R.id.bottomDialog_send);
        type(sheet, R.id.send_amount, amount);
        // 0000 is a PIN that must be rejected; 3333 below is the accepted one.
        type(sheet, R.id.smsPin, "0000");
        sheet.findViewById(R.id.bottomDialog_send).performClick();
        assertTrue(shown().contains("Kindly Check SMS Pin"));
        press("OK");

        BigDecimal before = balance();
        // The count before sending gives the index at which the new transfer must be appended.
        int count = transfers(kind).size();
        type(sheet, R.id.smsPin, "3333");
        sheet.findViewById(R.id.bottomDialog_send).performClick();
        // The charge shown before confirming must equal the expected fee, e.g. 12.00 on a Fino
        // transfer of 1200.
        assertTrue(shown().contains("Charge : " + charge));
        press("Yes");
        assertTrue(shown().contains("Transaction successful"));
        // Balance falls by amount plus charge, e.g. 1200 and 12.00 take 1212.00.
        assertEquals(before.subtract(new BigDecimal(amount)).subtract(new BigDecimal(charge)), balance());
        Txn t = transfers(kind).get(count);
        assertEquals("Success", t.status);
        assertEquals(name, t.extra.get("recipientName"));
        BigDecimal used = FinoCfTransferMethods.sender(kind, mobile).used;
        // The remaining limit shown is 25000.00 less what the sender has used, at two decimals,
        // e.g. 1200.00 used shows 23800.00.
        assertEquals(new BigDecimal("25000.00").subtract(used).setScale(2).toPlainString(), text(send, R.id.sender_limit));
    }

    /** Result list of the report: the seeded transfer's row, its inquiry and its printed receipt. */
    static void reportsWithInquiryAndPrint(Activity result, String kind) {
        // The first transfer of the flavour is the seeded one the report must list.
        Txn seeded = transfers(kind).get(0);
        View row = row(list(result), seeded.id);
        assertEquals("Success", ((TextView) row.findViewById(R.id.mt_status)).getText().toString());
        // The loading button runs the status inquiry, whose alert names the transaction id and its
        // status.
        row.findViewById(R.id.loading_btn).performClick();
        assertTrue(shown().contains("Trn ID " + seeded.id + ": Success"));
        press("OK");
        // The download button prints the receipt into the base page's WebView, which must carry
        // the transfer's operator reference.
        row.findViewById(R.id.download_btn).performClick();
        assertTrue(receipt(list(result).getAdapter(), com.solritra.finomoneytransfer.FNBasePage.class).contains(seeded.operatorRef));
    }

    // ---- Fino ----

    @Test
    public void finoSenderEnrolsVerifiesOtpAndLogsIn() {
        FNMTSend send = open(MoneyTransferHome.class, R.id.llsend, FNMTSend.class);
        // A nine-digit mobile is refused with the 10-digit message before enrolment is tried.
        login(send, "981119999");
        assertTrue(shown().contains("valid 10 digit"));
        press("OK");
        enrols(send, "fino", "9811199991", "Lata Joshi", reg -> type(reg, R.id.SenderFName, "Lata Joshi"));
        // A freshly enrolled sender shows the full limit of 25000.00.
        assertEquals("25000.00", text(send, R.id.sender_limit));
    }

    @Test
    public void finoAddsBeneficiaryAfterVerifyingTheAccountWithItsOtp() {
        addsBeneficiary(open(MoneyTransferHome.class, R.id.llsend, FNMTSend.class), FNAddRecipient.class, "fino",
                "9811100001", "State Bank of India", "SBIN0000001", "30110000002", "Geeta Rani");
    }

    @Test
    public void finoVerifiesABeneficiaryStillWaitingForItsOtp() {
        FNMTSend send = open(MoneyTransferHome.class, R.id.llsend, FNMTSend.class);
        login(send, "9811100001");
        // An already added beneficiary hides its verify button, while a pending one shows it.
        assertEquals(View.GONE, row(send, "Mohan Lal").findViewById(R.id.btnVerify).getVisibility());
        row(send, "Arun Pending").findViewById(R.id.btnVerify).performClick();
        Beneficiary b = FinoCfTransferMethods.sender("fino", "9811100001").beneficiaries.stream()
                .filter(x -> x.name.equals("Arun Pending")).findFirst().get();
        // Waits both for the backend to issue the OTP and for the OTP prompt, a non-progress
        // alert, to show.
        until(() -> b.otp != null && ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) shadowOf(ask).getView()).setText(b.otp);
        // Recording the prompt as last makes the following shown wait for the result alert rather
        // than return the prompt itself.
        last = ask;
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(shown().contains("Beneficiary Added Successfully"));
        assertEquals(1, b.status);
        // Once added, the row hides its verify button as well.
        assertEquals(View.GONE, row(send, "Arun Pending").findViewById(R.id.btnVerify).getVisibility());
    }

    @Test
    public void finoDeletesBeneficiaryWithItsOtp() {
        deletesBeneficiary(open(MoneyTransferHome.class, R.id.llsend, FNMTSend.class), "fino", "9811100001", "Suresh Pal");
    }

    @Test
    public void finoSendsMoneyAfterTheChargeAndConfirm() {
        sendsMoney(open(MoneyTransferHome.class, R.id.llsend, FNMTSend.class), "fino", "9811100001", "Mohan Lal", "1200", "12.00");
    }

    @Test
    public void finoReportListsTransfersWithInquiryAndPrint() {
        FNMTReport report = open(MoneyTransferHome.class, R.id.llreport, FNMTReport.class);
        type(report, R.id.senderMob, "9811100001");
        report.findViewById(R.id.btSubmit).performClick();
        reportsWithInquiryAndPrint(next(report, FNMReportActivity.class), "fino");
    }

    @Test
    public void finoRefundsAFailedTransfer() {
        FNMTRefund refund = open(MoneyTransferHome.class, R.id.llrefund, FNMTRefund.class);
        // Submitting with no filters opens the refund list.
        refund.findViewById(R.id.btSubmit).performClick();
        FNMRefundActivity result = next(refund, FNMRefundActivity.class);
        // The first failed Fino transfer is the one to refund.
        Txn failed = transfers("fino").stream().filter(t -> t.status.equals("Failed")).findFirst().get();
        BigDecimal before = balance();
        View row = row(list(result), failed.id);
        assertEquals("Failed", ((TextView) row.findViewById(R.id.mt_status)).getText().toString());
        row.findViewById(R.id.loading_btn).performClick();
        assertTrue(shown().contains("refunded"));
        assertEquals("Refunded", failed.status);
        // A refund returns the amount plus the fee kept in extra, e.g. 500 with a fee of 5 adds
        // 505.
        assertEquals(before.add(failed.amount).add(new BigDecimal(failed.extra.get("fee"))), balance());
    }

    // ---- CF ----

    @Test
    public void cfSenderEnrolsWithAddressAndOtp() {
        // Signs in as open does; the CF home is built by hand because its state list must be
        // loaded before the send screen opens.
        LoginActivityTest.nextStarted(signIn("retail01", "Rt1234", false));
        CFMoneyTransferHome home = Robolectric.buildActivity(CFMoneyTransferHome.class,
                new Intent(RuntimeEnvironment.getApplication(), CFMoneyTransferHome.class)).setup().get();
        // The home page loads the state list at its start; the same call here.
        home.GetStateList(home);
        // Waits until the state list stored under StateInfo holds entries.
        until(() -> new com.norvalia.BasePage().GetStateList(home, "StateInfo").size() > 0);
        home.findViewById(R.id.llsend).performClick();
        CFMTSend send = next(home, CFMTSend.class);
        enrols(send, "cf", "9833399991", "Asha Kulkarni", reg -> {
            type(reg, R.id.SenderFName, "Asha");
            type(reg, R.id.SenderLName, "Kulkarni");
            type(reg, R.id.SenderAddr3, "Near Bus Stand");
        });
        // Only the name and third address line are typed, yet the stored pincode must be 411003.
        assertEquals("411003", FinoCfTransferMethods.sender("cf", "9833399991").details.get("PINCODE"));
    }

    @Test
    public void cfAddsBeneficiaryAfterVerifyingTheAccountWithItsOtp() {
        addsBeneficiary(open(CFMoneyTransferHome.class, R.id.llsend, CFMTSend.class), CFAddRecipient.class, "cf",
                "9833300001", "HDFC Bank", "HDFC0000001", "50210000002", "Vijay Singh");
    }

    @Test
    public void cfDeletesBeneficiaryWithItsOtp() {
        deletesBeneficiary(open(CFMoneyTransferHome.class, R.id.llsend, CFMTSend.class), "cf", "9833300001", "Nitin Das");
    }

    @Test
    public void cfSendsMoneyAfterTheChargeAndConfirm() {
        // CF charges 10.00 on a transfer of 800.
        sendsMoney(open(CFMoneyTransferHome.class, R.id.llsend, CFMTSend.class), "cf", "9833300001", "Rekha Jain", "800", "10.00");
    }

    @Test
    public void cfReportListsTransfersWithInquiryAndPrint() {
        CFMTReport report = open(CFMoneyTransferHome.class, R.id.llreport, CFMTReport.class);
        // The CF report is submitted without typing a mobile.
        report.findViewById(R.id.btSubmit).performClick();
        reportsWithInquiryAndPrint(next(report, CFMReportActivity.class), "cf");
    }

    @Test
    public void cfSearchesEarlierBeneficiariesByAccount() {
        searches(open(CFMoneyTransferHome.class, R.id.llsend, CFMTSend.class), CFAddRecipient.class, "9833300001",
                "Canara Bank", "50210000001", "Rekha Jain", "HDFC Bank");
    }

    @Test
    public void finoSearchesEarlierBeneficiariesByAccount() {
        searches(open(MoneyTransferHome.class, R.id.llsend, FNMTSend.class), FNAddRecipient.class, "9811100001",
                "Punjab National Bank", "30110000001", "Mohan Lal", "State Bank of India");
    }

    /** The add screen's search of earlier beneficiaries by account fills the form from the chosen one. */
    static void searches(Activity send, Class<? extends Activity> addScreen, String mobile, String otherBank,
                         String acNo, String holder, String bank) {
        login(send, mobile);
        row(send, holder);
        send.findViewById(R.id.add_recepient).performClick();
        Activity add = next(send, addScreen);
        // Another bank is picked first so the final check shows that choosing an earlier
        // beneficiary replaces it with that beneficiary's own bank.
        pickBank(add, otherBank);
        add.findViewById(R.id.btnoldbeneficiary).performClick();
        Dialog search = sheet(R.id.benlist_lv);
        type(search, R.id.acno, acNo);
        search.findViewById(R.id.btnSubmit).performClick();
        // The sheet is looked up again after submitting, and the first laid-out row of its list is
        // taken as the search result.
        View first = row((RecyclerView) sheet(R.id.benlist_lv).findViewById(R.id.benlist_lv));
        assertEquals(holder, ((TextView) first.findViewById(R.id.txtBeneficiaryName)).getText().toString());
        first.findViewById(R.id.btnadd).performClick();
        assertEquals(holder, text(add, R.id.rec_name));
        assertEquals(acNo, text(add, R.id.acno));
        // E.g. in the CF case Canara Bank is picked first but HDFC Bank must end in the field.
        assertEquals(bank, text(add, R.id.autoCompleteBank));
    }

    /** The first laid-out row of a recycler view. */
    static View row(RecyclerView rv) {
        // Same wait and layout as the row finder by name, but 3000 pixels tall, and only the first
        // child is returned.
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 3000);
        return rv.getChildAt(0);
    }
}
