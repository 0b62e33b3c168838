/*
 * Robolectric tests for the biometric cash services. Each test signs in as retail01 on a device
 * with a location fix, then drives the AePS, Aadhaar Pay, micro-ATM and settlement screens. It
 * answers the fingerprint RD service's INFO and CAPTURE requests with fixed XML, and checks
 * dialogs, Backend wallets, Txn records and receipts. The helpers wait through until, which pumps
 * the main looper with a 20 second timeout, for the next screen, result request or dialog before
 * acting. Tests share Txn.ALL and the member, so money checks compare against balances read first.
 */
package com.pelrovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.finopaytech.finosdk.activity.MainTransactionActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import backend.AepsMethods;
import backend.Backend;
import backend.Txn;

/** AePS 2FA, AePS, Aadhaar Pay, micro-ATM, settlements, their reports, Eko and NovityPay launches. */
public class AepsTest extends AppTest {

    /** What a Morpho RD service app answers to CAPTURE: the encrypted PID block. */
    static final String PID = "<PidData><Resp errCode=\"0\" errInfo=\"Capture Success\" fCount=\"1\" fType=\"2\" "
            + "nmPoints=\"38\" qScore=\"74\"/><DeviceInfo dpId=\"Morpho.SmartChip\" rdsId=\"SCPL.AND.001\" "
            + "rdsVer=\"1.0.4\" mi=\"MSO1300E3\" mc=\"MIIEGDCCAwCg\" dc=\"d1b2c3\"/><Skey ci=\"20250929\">c2tleQ==</Skey>"
            + "<Hmac>aG1hYw==</Hmac><Data type=\"X\">ZGF0YQ==</Data></PidData>";

    Application app;

    /** A device with a location fix and the location permission granted, as the AePS screens need. */
    @Before
    public void locatedDevice() {
        // Set before any activity is built, so every spinner created in the test is created under
        // it.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Every provider gets the same fix, so a location is available whichever provider the
        // screens ask for.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            Location l = new Location(provider);
            l.setLatitude(18.5204);
            l.setLongitude(73.8567);
            l.setAccuracy(12f);
            l.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(l);
        }
    }

    /** Runs the main looper, letting layout frames pass, until the condition holds. */
    static void until(java.util.function.BooleanSupplier condition) {
        // Polls in 20 ms steps of both looper time and wall time; after 20 seconds of wall time it
        // fails with AssertionError, which callers catch to rethrow with more context.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) org.junit.Assert.fail("timed out waiting");
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                // The real sleep gives work on other threads time to finish and post back to the
                // looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static void select(Activity a, int spinner, int position) {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        // Idling 100 ms of looper time lets the selection listener run before the next step.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** The next activity started for a result, plain starts and runtime permission requests aside. */
    static ShadowActivity.IntentForResult nextForResult(Activity a) {
        until(() -> {
            ShadowActivity.IntentForResult r = shadowOf(a).peekNextStartedActivityForResult();
            // Entries with a negative request code and permission requests are not what callers
            // want, so they are popped to expose the next entry.
            if (r != null && (r.requestCode < 0 || "android.content.pm.action.REQUEST_PERMISSIONS".equals(r.intent.getAction()))) {
                shadowOf(a).getNextStartedActivityForResult();
                return false;
            }
            return r != null;
        });
        // The entry the wait found was only peeked, so it is removed and returned here.
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /** Signs in as retail01 and opens the home screen that the login starts. */
    static HomePage home() {
        Intent i = LoginActivityTest.nextStarted(signIn("retail01", "Rt1234", false));
        // The home screen is built from the intent the login started, so it receives the login's
        // extras.
        return Robolectric.buildActivity(HomePage.class, i).setup().get();
    }

    /** The clickable view whose texts include label (a home tile, a list row...). */
    static View clickable(View v, String label) {
        // Hidden views and their subtrees are skipped, and children are searched first, so the
        // deepest clickable view wins over a clickable parent.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = clickable(g.getChildAt(i), label);
                if (found != null) return found;
            }
        }
        List<String> t = new ArrayList<>();
        texts(v, t);
        // label must equal one of the texts exactly (List.contains), not just be part of one.
        return v.hasOnClickListeners() && t.contains(label) ? v : null;
    }

    static void tap(Activity a, String label) {
        try {
            until(() -> clickable(a.getWindow().getDecorView(), label) != null);
        } catch (AssertionError e) {
            // The timeout error is replaced by one that lists every text on screen, to show what
            // was there.
            throw new AssertionError("no " + label + " among " + shown(a));
        }
        clickable(a.getWindow().getDecorView(), label).performClick();
    }

    /** The screen that from starts (other starts are passed over). */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        // A one-element array, since the lambda can only capture effectively final locals.
        Intent[] started = new Intent[1];
        try {
            until(() -> {
                Intent i = shadowOf(from).getNextStartedActivity();
                // Every pass pops one started intent; intents for other classes are dropped for
                // good, not kept for later calls.
                if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    started[0] = i;
                }
                return started[0] != null;
            });
        } catch (AssertionError e) {
            android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            // On timeout, the latest alert's message is reported to show what the screen said
            // instead.
            throw new AssertionError(type.getSimpleName() + " not started; last alert: " + (d == null ? null : shadowOf(d).getMessage()));
        }
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Answers the next RD service intent (INFO or CAPTURE) as the fingerprint device app does. */
    static void answerRd(Activity a) {
        ShadowActivity.IntentForResult r = nextForResult(a);
        // The RD request the app made travels in the EXTRA_INTENT extra of the started intent.
        Intent asked = r.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.rdservice.morpho", asked.getPackage());
        Intent reply = new Intent();
        // INFO is answered with a READY status naming the CAPTURE interface and a device serial
        // number. CAPTURE must carry PID options that contain that serial number, and is answered
        // with the fixed PID block. Each submit is answered by two calls, one per request.
        if (asked.getAction().equals("in.gov.uidai.rdservice.fp.INFO")) {
            reply.putExtra("RD_SERVICE_INFO", "<RDService status=\"READY\" info=\"Morpho_RD_Service\">"
                    + "<Interface id=\"CAPTURE\" path=\"in.gov.uidai.rdservice.fp.CAPTURE\"/></RDService>");
            reply.putExtra("DEVICE_INFO", "<DeviceInfo dpId=\"Morpho.SmartChip\"><additional_info>"
                    + "<Param name=\"serial_number\" value=\"2318I012345\"/></additional_info></DeviceInfo>");
        } else {
            assertEquals("in.gov.uidai.rdservice.fp.CAPTURE", asked.getAction());
            assertTrue(asked.getStringExtra("PID_OPTIONS").contains("<Param name=\"serial_number\""));
            reply.putExtra("PID_DATA", PID);
        }
        // The result is delivered for the started intent, so the activity sees the request code it
        // used.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, reply);
    }

    /** Presses OK on the confirmation dialog (confirmation_layout). */
    static void confirm() {
        // Only a showing dialog that has btnok counts, so an alert without that button is never
        // pressed here.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnok) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btnok).performClick();
    }

    /** Fills the AePS / Aadhaar Pay form up to the bank list and reveals the transaction part. */
    static void customer(Activity a, String uid, String mobile) {
        // Waits for the bank list adapter, because pickBank later calls that list's item listener.
        until(() -> ((AutoCompleteTextView) a.findViewById(R.id.bankList)).getAdapter() != null);
        select(a, R.id.serviceOption, 1);
        type(a, R.id.et_uid, uid);
        type(a, R.id.et_mobile, mobile);
        // The add-money button checks the numbers. When they pass, it sends the first RD request,
        // which callers answer before waiting for buttonConfirm to show.
        a.findViewById(R.id.npaepsaddmoney_btn).performClick();
    }

    static void pickBank(Activity a, int position) {
        AutoCompleteTextView bank = a.findViewById(R.id.bankList);
        // The item listener is called directly with the position, as a dropdown pick would; the
        // view arguments stay null.
        bank.getOnItemClickListener().onItemClick(null, null, position, 0);
        ((CheckBox) a.findViewById(R.id.chkAgentConsent)).setChecked(true);
        ((CheckBox) a.findViewById(R.id.chkCustomerConsent)).setChecked(true);
    }

    static Txn lastTxn() {
        // Takes the last entry of Txn.ALL as the newest transaction; throws when the list is
        // empty.
        return Txn.ALL.get(Txn.ALL.size() - 1);
    }

    /** Clicks the view id in the row of the list that shows text (a report row's print button). */
    static void clickInRow(Activity a, int list, String text, int id) {
        androidx.recyclerview.widget.RecyclerView rv = a.findViewById(list);
        View[] row = new View[1];
        until(() -> {
            // Only rows attached as children are searched, so the row must be on screen. A row
            // matches when one of its texts equals text exactly, and the last match wins.
            for (int i = 0; i < rv.getChildCount(); i++) {
                List<String> t = new ArrayList<>();
                texts(rv.getChildAt(i), t);
                if (t.contains(text)) row[0] = rv.getChildAt(i);
            }
            return row[0] != null;
        });
        row[0].findViewById(id).performClick();
    }

    /** The WebView a screen or adapter keeps in its mWebView field while its receipt loads. */
    static android.webkit.WebView printView(Object owner) {
        try {
            // getDeclaredField looks only at the owner's own class, not its superclasses; the loop
            // then waits until the field is set.
            java.lang.reflect.Field f = owner.getClass().getDeclaredField("mWebView");
            f.setAccessible(true);
            until(() -> {
                try {
                    return f.get(owner) != null;
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            });
            return (android.webkit.WebView) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Object adapter(Activity a, int list) {
        return ((androidx.recyclerview.widget.RecyclerView) a.findViewById(list)).getAdapter();
    }

    /** The page at url as a browser loads it (spaces quoted). */
    static String page(String url) throws java.io.IOException {
        // Only spaces are quoted as %20, and other characters are sent as given. The body is read
        // whole and decoded as UTF-8.
        try (java.io.InputStream in = new java.net.URL(url.replace(" ", "%20")).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void dailyTwoFactorRegistrationLeadsToAeps() {
        home();
        // The member's tfas value is 1 before registration and must read 0 after it.
        assertEquals(1, AepsMethods.tfas("retail01"));
        DailyRegistration_Activity reg = Robolectric.buildActivity(DailyRegistration_Activity.class,
                new Intent(app, DailyRegistration_Activity.class).putExtra("aadharno", Backend.member("retail01").aadhaar)
                        .putExtra("tfas", "1").putExtra("pagename", app.getString(R.string.aeps))).setup().get();
        assertEquals("333344445555", ((android.widget.TextView) reg.findViewById(R.id.tv_adharno)).getText().toString());

        reg.findViewById(R.id.btnsubmit).performClick();
        // Submitting before choosing a device type is refused.
        assertEquals("Please Select Device Type", dialogMessage());
        dismissAlert();

        // After a device type is picked, the submit sends INFO and then CAPTURE to the RD service.
        select(reg, R.id.SpinnerFinoService, 1);
        reg.findViewById(R.id.btnsubmit).performClick();
        answerRd(reg);
        answerRd(reg);
        confirm();
        // A successful registration goes on to the AePS screen.
        FNAeps aeps = open(reg, FNAeps.class);
        assertNotNull(aeps);
        assertEquals(0, AepsMethods.tfas("retail01"));
    }

    @Test
    public void aepsWithdrawalCreditsTheAepsWalletAndEnquiryShowsTheAccount() {
        home();
        FNAeps a = Robolectric.buildActivity(FNAeps.class,
                new Intent(app, FNAeps.class).putExtra("pagename", app.getString(R.string.aeps))).setup().get();
        customer(a, "987654321012", "987654321");
        // A nine-digit mobile is refused with plsentermobileno.
        assertEquals(a.getString(R.string.plsentermobileno), dialogMessage());
        dismissAlert();

        // The AePS wallet is read before the withdrawal so the check is a delta, since other tests
        // change it too.
        BigDecimal wallet = AepsMethods.aepsWallet("retail01");
        customer(a, "987654321012", "9876543210");
        answerRd(a);
        until(() -> a.findViewById(R.id.buttonConfirm).getVisibility() == View.VISIBLE);
        pickBank(a, 1);
        a.findViewById(R.id.fivehundred).performClick();
        // sp_trntype is left at its default position here, and the preset 500 button gives the
        // amount.
        a.findViewById(R.id.buttonConfirm).performClick();
        answerRd(a);
        answerRd(a);
        confirm();
        String msg = dialogMessage();
        assertTrue(msg, msg.contains("Transaction successful") && msg.contains("Account Bal : 9500.00"));
        dismissAlert();
        // The withdrawal credits the agent's AePS wallet by the withdrawn 500.00.
        assertEquals(wallet.add(new BigDecimal("500.00")), AepsMethods.aepsWallet("retail01"));
        Txn t = lastTxn();
        assertEquals("9876543210", t.number);
        assertEquals("Bank of Baroda", t.extra.get("BANK"));

        customer(a, "987654321012", "9876543210");
        answerRd(a);
        until(() -> a.findViewById(R.id.buttonConfirm).getVisibility() == View.VISIBLE);
        // With sp_trntype at position 1 no money moves: the account balance still reads 9500.00.
        select(a, R.id.sp_trntype, 1);
        pickBank(a, 1);
        a.findViewById(R.id.buttonConfirm).performClick();
        answerRd(a);
        answerRd(a);
        confirm();
        msg = dialogMessage();
        assertTrue(msg, msg.contains("Balance enquiry successful") && msg.contains("Account Bal : 9500.00"));
        dismissAlert();

        customer(a, "987654321012", "9876543210");
        answerRd(a);
        until(() -> a.findViewById(R.id.buttonConfirm).getVisibility() == View.VISIBLE);
        // Position 2 loads HTML into the screen's WebView; its table must show the earlier 500.00
        // DR row and the 9500.00 balance.
        select(a, R.id.sp_trntype, 2);
        pickBank(a, 1);
        a.findViewById(R.id.buttonConfirm).performClick();
        answerRd(a);
        answerRd(a);
        confirm();
        String table = shadowOf(printView(a)).getLastLoadDataWithBaseURL().data;
        assertTrue(table, table.contains("<td>DR</td><td>500.00</td>") && table.contains("<td>9500.00</td>"));
    }

    static void dismissAlert() {
        // Dismisses the latest alert whether or not it is showing; throws NullPointerException
        // when no alert was shown.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }

    /** The newest showing alert once its message contains part. */
    static String alert(String part) {
        try {
            // Waits for the newest alert to be showing with part in its message, then returns the
            // message through dialogMessage.
            until(() -> {
                android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
                return d != null && d.isShowing() && String.valueOf(shadowOf(d).getMessage()).contains(part);
            });
        } catch (AssertionError e) {
            android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            throw new AssertionError("no " + part + " in " + (d == null ? null : d.isShowing() + " " + shadowOf(d).getMessage()));
        }
        return dialogMessage();
    }

    /** Presses the button labelled text in the newest dialog (AwesomeDialog rows, alert buttons). */
    static void press(String text) {
        // Texts are matched exactly among the latest dialog's views, so the wanted dialog must
        // already be the newest one.
        until(() -> ShadowDialog.getLatestDialog() != null
                && clickable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        clickable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    /** Picks the offered dates (today) in the from and to date pickers. */
    static void pickDates(Activity a) {
        for (int date : new int[]{R.id.setTrnFromdate, R.id.setTrnTodate}) {
            a.findViewById(date).performClick();
            // Waiting for a showing picker, and afterwards for its close, keeps the second click
            // from reaching the first, stale dialog.
            until(() -> ShadowDialog.getLatestDialog() instanceof android.app.DatePickerDialog && ShadowDialog.getLatestDialog().isShowing());
            Dialog d = ShadowDialog.getLatestDialog();
            ((android.app.DatePickerDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            until(() -> !d.isShowing());
        }
    }

    static List<String> shown(Activity a) {
        List<String> out = new ArrayList<>();
        texts(a.getWindow().getDecorView(), out);
        return out;
    }

    static String seed(String key) throws java.io.IOException {
        java.util.Properties p = new java.util.Properties();
        // Reopens the file named by the backend.seed property on every call; a missing key returns
        // null.
        try (java.io.Reader r = new java.io.FileReader(System.getProperty("backend.seed"))) {
            p.load(r);
        }
        return p.getProperty(key);
    }

    /** A micro-ATM transaction through the card reader; returns the result dialog's message. */
    static String matm(boolean withdrawal, String amount) throws java.io.IOException {
        // The seed keys are passed to the SDK's testConnectReader before the screen is built.
        MainTransactionActivity.testConnectReader(seed("aeps.matm.headerkey"), seed("aeps.matm.requestkey"));
        Application app = RuntimeEnvironment.getApplication();
        FinoMATM m = Robolectric.buildActivity(FinoMATM.class,
                new Intent(app, FinoMATM.class).putExtra("pagename", app.getString(R.string.matm))).setup().get();
        ((android.widget.RadioButton) m.findViewById(withdrawal ? R.id.rb_cw : R.id.rb_be)).setChecked(true);
        // A balance enquiry types no amount, so the amount argument is unused then.
        if (withdrawal) type(m, R.id.et_amount, amount);
        m.findViewById(R.id.btn_proceed).performClick();
        // A dialog with a CONFIRM button comes before the SDK is started.
        press("CONFIRM");
        ShadowActivity.IntentForResult r = nextForResult(m);
        // The SDK activity is built from the requested intent. Its result code and intent are then
        // handed back to the screen as the SDK's answer.
        MainTransactionActivity sdk = Robolectric.buildActivity(MainTransactionActivity.class, new Intent(r.intent)).setup().get();
        shadowOf(m).receiveResult(r.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        String msg = alert("Transaction");
        dismissAlert();
        return msg;
    }

    /**
     * The fixed screen size and native graphics give the report rows real heights, which the later
     * check for two attached rows depends on.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aadhaarPayCreditsTheWalletAndShowsInTheAepsReports() throws Exception {
        home();
        FNAadharPay a = Robolectric.buildActivity(FNAadharPay.class,
                new Intent(app, FNAadharPay.class).putExtra("pagename", app.getString(R.string.adharpay))).setup().get();
        BigDecimal wallet = AepsMethods.aepsWallet("retail01");
        // This customer's mobile is the one the report input filters by below.
        customer(a, "555566667777", "9811122233");
        answerRd(a);
        until(() -> a.findViewById(R.id.buttonConfirm).getVisibility() == View.VISIBLE);
        pickBank(a, 2);
        a.findViewById(R.id.buttonConfirm).performClick();
        // Confirming without an amount is refused before any RD request.
        assertEquals(a.getString(R.string.plsenteramnt), dialogMessage());
        dismissAlert();
        type(a, R.id.et_walletamount, "1200");
        a.findViewById(R.id.buttonConfirm).performClick();
        answerRd(a);
        answerRd(a);
        confirm();
        String msg = alert("Message");
        // The reply carries the customer's remaining balance, 8800.00.
        assertTrue(msg, msg.contains("Transaction successful") && msg.contains("8800.00"));
        dismissAlert();
        assertEquals(wallet.add(new BigDecimal("1200.00")), AepsMethods.aepsWallet("retail01"));
        Txn t = lastTxn();
        // Service id 52 is also the sertype the combined report asks for below.
        assertEquals("52", t.serviceId);
        // a second payment, of another customer with another Aadhaar number
        customer(a, "555566668888", "9811122244");
        answerRd(a);
        until(() -> a.findViewById(R.id.buttonConfirm).getVisibility() == View.VISIBLE);
        pickBank(a, 2);
        type(a, R.id.et_walletamount, "300");
        a.findViewById(R.id.buttonConfirm).performClick();
        answerRd(a);
        answerRd(a);
        confirm();
        alert("Message");
        dismissAlert();
        Txn t2 = lastTxn();

        AEPSRptInput in = Robolectric.buildActivity(AEPSRptInput.class).setup().get();
        type(in, R.id.mobileno, "9811122233");
        in.findViewById(R.id.btn_trnreport).performClick();
        // A report with no dates is refused with selectdate; pickDates then accepts the dates the
        // pickers offer.
        assertEquals(in.getString(R.string.selectdate), dialogMessage());
        dismissAlert();
        pickDates(in);
        in.findViewById(R.id.btn_trnreport).performClick();
        AEPSRpt rpt = open(in, AEPSRpt.class);
        until(() -> shown(rpt).contains(t.id));
        assertTrue(shown(rpt).contains("1200.00"));
        clickInRow(rpt, R.id.listTrnReport, t.id, R.id.downloadrecip);
        // The receipt is loaded into the list adapter's WebView, so printView reads the adapter's
        // field, not the activity's.
        String receipt = shadowOf(printView(adapter(rpt, R.id.listTrnReport))).getLastLoadDataWithBaseURL().data;
        assertTrue(receipt.contains(">" + t.id + "<") && receipt.contains(">1200.00<"));

        // The combined report for sertype 52 lists both payments, newest first.
        AepsReport common = Robolectric.buildActivity(AepsReport.class, new Intent(app, AepsReport.class)
                .putExtra("sertype", "52").putExtra("pagenm", app.getString(R.string.aadhapayreport))).setup().get();
        common.findViewById(R.id.btn_trnreport).performClick();
        AepsReportList list = open(common, AepsReportList.class);
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.aepsrecyclerview);
        until(() -> shown(list).contains(t2.id));
        assertTrue(rows.getChildCount() >= 2); // rows take their own height: both fit on the screen
        // The newest row's print button is kept before scrolling brings the older row in.
        View newer = rows.getChildAt(0).findViewById(R.id.downloadrecip);
        rows.scrollToPosition(1); // newest first: t's row is bound after t2's
        until(() -> shown(list).contains(t.id));
        // Aadhaar numbers show masked except for their last four digits.
        assertTrue(shown(list).contains("XXXXXXXX7777"));
        newer.performClick();
        String url2 = shadowOf(printView(adapter(list, R.id.aepsrecyclerview))).getLastLoadedUrl();
        // The newer receipt is loaded by URL. The masked number is a query parameter followed by a
        // space, which page() quotes.
        assertTrue(url2, url2.contains("&AadhaarNo=XXXXXXXX8888 "));
        clickInRow(list, R.id.aepsrecyclerview, t.id, R.id.downloadrecip);
        String url = shadowOf(printView(adapter(list, R.id.aepsrecyclerview))).getLastLoadedUrl();
        // The receipt page is fetched for real through java.net.URL.
        receipt = page(url);
        assertTrue(receipt, receipt.contains("Aadhaar Pay receipt") && receipt.contains("<td>" + t.id + "</td>")
                && receipt.contains("<td>1200.00</td>") && receipt.contains("<td>XXXXXXXX7777</td>")
                && receipt.contains("<td>" + t.operatorRef + "</td>"));
    }

    @Test
    public void microAtmWithdrawalUpdatesTheServerAndListsInItsReports() throws Exception {
        home();
        // With null keys, proceeding with no amount must still be refused, before any SDK call.
        MainTransactionActivity.testConnectReader(null, null);
        Application app = RuntimeEnvironment.getApplication();
        FinoMATM m = Robolectric.buildActivity(FinoMATM.class,
                new Intent(app, FinoMATM.class).putExtra("pagename", app.getString(R.string.matm))).setup().get();
        ((android.widget.RadioButton) m.findViewById(R.id.rb_cw)).setChecked(true);
        m.findViewById(R.id.btn_proceed).performClick();
        assertEquals(m.getString(R.string.plsenteramnt), dialogMessage());
        dismissAlert();

        BigDecimal wallet = AepsMethods.aepsWallet("retail01");
        String msg = matm(true, "700");
        assertTrue(msg, msg.contains("Transaction Msg : Cash withdrawal successful") && msg.contains("XXXXXXXXXXXX4321"));
        Txn t = lastTxn();
        // Service id 43 is the sertype the card report asks for below.
        assertEquals("43", t.serviceId);
        assertEquals(wallet.add(new BigDecimal("700.00")), AepsMethods.aepsWallet("retail01"));
        // The enquiry moves no money but is still booked, and the card report must list it.
        assertTrue(matm(false, "0").contains("Balance enquiry successful"));
        Txn enquiry = lastTxn();

        Fino_MatmReport rin = Robolectric.buildActivity(Fino_MatmReport.class).setup().get();
        select(rin, R.id.trmode, 2);
        pickDates(rin);
        rin.findViewById(R.id.btn_trnreport).performClick();
        FinoMATM_Rptinput rows = open(rin, FinoMATM_Rptinput.class);
        until(() -> shown(rows).contains(t.id));
        assertTrue(shown(rows).contains("700.00"));
        clickInRow(rows, R.id.listTrnReport, t.id, R.id.btn_print);
        String url = shadowOf(printView(adapter(rows, R.id.listTrnReport))).getLastLoadedUrl();
        // The print URL carries the transaction id as TID and the member id as MID.
        assertTrue(url, url.endsWith("/fronttest/FMATMTrnRec.aspx?TID=" + t.id + "&MID=" + Backend.member("retail01").memberId));
        String receipt = page(url);
        assertTrue(receipt, receipt.contains("Micro ATM Cash Withdrawal receipt") && receipt.contains("<td>" + t.id + "</td>")
                && receipt.contains("<td>700.00</td>") && receipt.contains("<td>XXXXXXXXXXXX4321</td>"));

        AepsReport card = Robolectric.buildActivity(AepsReport.class, new Intent(app, AepsReport.class)
                .putExtra("sertype", "43").putExtra("pagenm", "card")).setup().get();
        card.findViewById(R.id.btn_trnreport).performClick();
        AepsReportList list = open(card, AepsReportList.class);
        until(() -> shown(list).contains(enquiry.id));
    }

    @Test
    public void settlementAccountsSettlementsAndTheirReport() throws Exception {
        HomePage home = home();
        // The AePS wallet expected after the 600 withdrawal is computed before it is made.
        BigDecimal wallet = AepsMethods.aepsWallet("retail01").add(new BigDecimal("600.00"));
        matm(true, "600");
        home.findViewById(R.id.imgrefresh).performClick();
        alert("Your Current Balance is");
        dismissAlert();
        BigDecimal main = Backend.member("retail01").balance;
        // After the refresh, getBal holds the main balance at two decimals and the AePS wallet,
        // joined by '|'.
        assertEquals(main.setScale(2) + "|" + wallet, com.norvalia.BeansLib.ResponseString.getBal());
        AEPSSettlement first = Robolectric.buildActivity(AEPSSettlement.class).setup().get();
        // A self bank account is saved first, since bankOption must list more than one entry
        // before a bank settlement.
        first.findViewById(R.id.selfbank).performClick();
        SelfBankMaster b = open(first, SelfBankMaster.class);
        AutoCompleteTextView bank = b.findViewById(R.id.spinnerBankmaster);
        until(() -> bank.getAdapter() != null);
        WalletTest.pick(bank, "HDFC");
        type(b, R.id.branchName, "FC Road");
        type(b, R.id.AccountNo, "50100012345678");
        type(b, R.id.AccountName, "Ravi Sharma");
        type(b, R.id.ifscCode, "HDFC0001234");
        type(b, R.id.accType, "Savings");
        b.findViewById(R.id.btnSubmit).performClick();
        alert("saved");
        dismissAlert();
        // Going back starts AEPSSettlement again, and open builds it from that intent.
        b.onBackPressed();
        AEPSSettlement s = open(b, AEPSSettlement.class);
        // The available amount shows the AePS wallet in plain notation.
        assertEquals(wallet.toPlainString(), ((android.widget.EditText) s.findViewById(R.id.avamount)).getText().toString());
        until(() -> ((Spinner) s.findViewById(R.id.bankOption)).getCount() > 1);
        type(s, R.id.samount, "300");
        // With rd_bank unchecked, the 300 goes to the main balance: main rises by 300.00 and the
        // available amount falls by 300.00.
        s.findViewById(R.id.buttonSubmit).performClick();
        press(s.getString(R.string.dialog_yes_button));
        alert("successful");
        dismissAlert();
        assertEquals(main.add(new BigDecimal("300.00")), Backend.member("retail01").balance);
        assertEquals(wallet.subtract(new BigDecimal("300.00")).toPlainString(),
                ((android.widget.EditText) s.findViewById(R.id.avamount)).getText().toString());

        ((android.widget.RadioButton) s.findViewById(R.id.rd_bank)).setChecked(true);
        type(s, R.id.samount, "200");
        // Position 1 of bankOption is taken because the list grew past one entry only after the
        // save.
        select(s, R.id.bankOption, 1);
        select(s, R.id.paymentmode, 1);
        s.findViewById(R.id.buttonSubmit).performClick();
        press(s.getString(R.string.dialog_yes_button));
        // The reply shows 195.00 transferred for the 200 sent, yet the wallet drops by the full
        // 200: 500.00 in all with the earlier 300.
        assertTrue(alert("successful").contains("Transfer amount Rs. 195.00"));
        assertEquals(wallet.subtract(new BigDecimal("500.00")), AepsMethods.aepsWallet("retail01"));

        AEPSSettlementReport rin = Robolectric.buildActivity(AEPSSettlementReport.class).setup().get();
        rin.findViewById(R.id.btn_trnreport).performClick();
        AEPSSettlementRpt rpt = open(rin, AEPSSettlementRpt.class);
        // The settlement report shows the saved account number and IMPS.
        until(() -> shown(rpt).contains("50100012345678"));
        assertTrue(shown(rpt).contains("IMPS"));
    }

    @Test
    public void ekoAepsOpensWithTheServersParameters() throws Exception {
        HomePage home = home();
        // onClearControl starts the external AePS activity. Its developer key must match the seed
        // file, and its secret key must be 44 characters long.
        home.onClearControl();
        Intent eko = LoginActivityTest.nextStarted(home);
        assertEquals(in.co.eko.ekopay.EkoPayActivity.class.getName(), eko.getComponent().getClassName());
        assertEquals("aeps", eko.getStringExtra("product"));
        assertEquals("RT3001", eko.getStringExtra("user_code"));
        assertEquals(seed("aeps.eko.developerkey"), eko.getStringExtra("developer_key"));
        assertEquals(44, eko.getStringExtra("secret_key").length());
    }

    @Test
    public void novityPayHomeListsTheMicroAtmReport() throws Exception {
        // The withdrawal is made before sign-in, so it is already booked when the partner home
        // page lists its report.
        matm(true, "400");
        Txn t = lastTxn();
        HomePage home = home();
        home.onPageControl(home.getString(R.string.aepsn));
        com.nornenix.NPHomePage np = open(home, com.nornenix.NPHomePage.class);
        // Three service entries show that the partner page has finished loading.
        until(() -> ((Spinner) np.findViewById(R.id.np_service)).getCount() == 3);
        np.findViewById(R.id.np_matmrpt).performClick();
        until(() -> shown(np).contains(t.id));
        assertTrue(shown(np).contains("XXXXXXXXXXXX4321"));
    }
}
