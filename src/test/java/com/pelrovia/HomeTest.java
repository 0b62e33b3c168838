/*
 * Drives the home hub through Robolectric against an in-process backend. Each test logs in a
 * seeded member with home(), then taps tiles, tabs and toolbar icons and checks which screen,
 * dialog or toast follows. The static helpers share one pattern: they walk the visible view tree
 * from the window's decor view, and frames advances the main looper in small steps until a
 * condition holds or a time limit passes. tap uses clickable and lists to scroll recycler lists
 * until a label can be tapped, and opened clears earlier started intents before it waits for a new
 * one. Tests that change seeded backend members or company values mostly put them back in finally
 * blocks, so later tests start from the seed.
 */
package com.pelrovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.norvalia.Constants;
import com.norvalia.HelperLib.SessionManage;
import com.pelrovia.PushNotification.MessagingService;
import com.pelrovia.PushNotification.RegistrationIntentService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** The home hub: tiles, tabs, balance refresh, logout and push messages. */
public class HomeTest extends AppTest {

    /**
     * The website-only tiles show a toast with this prefix; the check uses startsWith, so any text
     * after it is ignored.
     */
    static final String WEBSITE = "Services Available On The Website";

    /** Every test is a fresh start of the app: no home menu built yet, the KYC notice not yet shown. */
    @Before
    public void freshStart() {
        // Both values are static, so without this reset a value set by an earlier test in the same
        // JVM would carry over into the next login.
        Constants.finalArray = null;
        BaseActivity.Require = "0";
    }

    /** Runs the main looper with layout frames until the condition holds. */
    static void frames(BooleanSupplier condition) {
        // The deadline is 20 seconds of wall-clock time, taken outside the looper's simulated
        // clock, so a condition that never holds fails the test instead of looping forever.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) org.junit.Assert.fail("timed out waiting");
            // Each pass advances the paused main looper by 20 ms of simulated time and runs the
            // posted and delayed work due in that window. The condition is checked before the
            // first advance, so a condition that already holds costs nothing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * A depth-first walk that appends, in layout order, the text of every visible view with the
     * given id. A hidden view cuts off its whole subtree, so labels inside a gone grid are
     * skipped. The cast assumes every view with that id is a TextView.
     */
    static void labels(View v, int id, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) labels(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** The tile (or row) labels the screen shows. */
    static List<String> shown(Activity a, int id) {
        // Lets pending layout and adapter binding run for 100 ms of looper time before reading, so
        // tiles bound after a posted update are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> out = new ArrayList<>();
        labels(a.getWindow().getDecorView(), id, out);
        return out;
    }

    /**
     * Finds the first visible TextView whose text equals the label exactly, then climbs to the
     * nearest view that has a click listener, which may be the text itself or its row container.
     * If no such text is visible, or none of its ancestors handles clicks, the search goes on in
     * later siblings and finally returns null.
     */
    static View clickable(View v, String label) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            // The parent chain ends at the view root, which is not a View, so the loop stops there
            // with null.
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.hasOnClickListeners()) return p;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Collects every visible RecyclerView, nested ones included. Unlike labels, it still searches
     * the children of a hidden view, but it only keeps lists that are visible themselves.
     */
    static void lists(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView && v.getVisibility() == View.VISIBLE) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Taps the tile or row with that label, scrolling the lists down to it as a user does. */
    static void tap(Activity a, String label) {
        View decor = a.getWindow().getDecorView();
        // A one-element array because the lambda can only capture effectively final locals; it
        // keeps the scroll position from one frames pass to the next.
        int[] step = {0};
        frames(() -> {
            if (clickable(decor, label) != null) return true;
            List<RecyclerView> rvs = new ArrayList<>();
            lists(decor, rvs);
            for (RecyclerView rv : rvs) {
                int n = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
                // Every visible list is scrolled to the same position, clamped to its last item,
                // so short lists stop at their end while longer ones keep moving. For example, at
                // step 7 a list of 5 items stays at position 4.
                if (n > 0) rv.scrollToPosition(Math.min(step[0], n - 1));
            }
            step[0]++;
            return false;
        });
        // The search runs again here because the view found inside the condition was not kept.
        // frames returned only once it was non-null, so this call finds it.
        clickable(decor, label).performClick();
    }

    /** Taps the tile or row and returns the screen it starts (runtime permission requests aside). */
    static Intent opened(Activity a, String label) {
        while (shadowOf(a).getNextStartedActivity() != null) ;
        // Earlier started intents were just drained, so the first intent with a component seen
        // after the tap belongs to this tap.
        tap(a, label);
        Intent[] started = new Intent[1];
        try {
            frames(() -> {
                Intent i = shadowOf(a).getNextStartedActivity();
                // Intents without a component are skipped and the wait goes on, so only an
                // explicit screen launch counts.
                if (i != null && i.getComponent() != null) started[0] = i;
                return started[0] != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(label + " opened nothing");
        }
        return started[0];
    }

    static String name(Intent i) {
        // Gives the simple class name, so "com.pelrovia.OperatorGrid" becomes "OperatorGrid". A
        // name with no dot comes back whole, because lastIndexOf returns -1 and substring starts
        // at 0.
        String c = i.getComponent().getClassName();
        return c.substring(c.lastIndexOf('.') + 1);
    }

    /**
     * Clicks the navigation item by id, then runs the looper for 100 ms so the tab's content is
     * laid out before the caller reads it.
     */
    static void tab(HomePage h, int item) {
        h.findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static String homeBalance(Activity a) {
        // Reads the toolbar balance from the activity passed in, so it shows that screen's own
        // copy of the text.
        return ((TextView) a.findViewById(R.id.homebal)).getText().toString();
    }

    /**
     * The retailer's tile set must match the expected labels exactly, and each mapped tile must
     * then open its screen. A LinkedHashMap keeps the taps in insertion order.
     */
    @Test
    public void retailerTilesFollowRightsAndOpenTheirScreens() {
        HomePage h = home("retail01", "Rt1234");
        Map<Integer, String> to = new LinkedHashMap<>();
        to.put(R.string.lbl_prepaid, "Prepaid");
        for (int op : new int[]{R.string.lbl_postpaid, R.string.lbl_dth, R.string.electricity, R.string.fasttag, R.string.gas,
                R.string.lbl_landline, R.string.lbl_waterbill, R.string.emi, R.string.internet, R.string.eductionfess,
                R.string.cabletv, R.string.housingsociety, R.string.municipaltaxes, R.string.hospital,
                R.string.municipalservices, R.string.subscriptionservices, R.string.broadbandbill, R.string.entertainment,
                R.string.creditcard2, R.string.insurancepayment, R.string.loanrepayment}) {
            // All these bill types share one operator screen, told apart by the TAG extra checked
            // below.
            to.put(op, "OperatorGrid");
        }
        to.put(R.string.ecommerce, "EcommBasePage");
        to.put(R.string.dth_activation, "DTHActivation_connection");
        to.put(R.string.mtransfer4, "RPAMoneyTransferHome");
        to.put(R.string.mtransfer, "EkoMTHome");
        to.put(R.string.mtransfer2, "MoneyTransferHome");
        to.put(R.string.mtransfer3, "CFMoneyTransferHome");
        to.put(R.string.aeps, "DailyRegistration_Activity");
        to.put(R.string.aeps2, "EkoPayActivity");
        to.put(R.string.aepsn, "NPHomePage");
        // Aadhaar Pay and micro-ATM go to the same registration screen as the first AePS tile; the
        // extras below tell them apart.
        to.put(R.string.adharpay, "DailyRegistration_Activity");
        to.put(R.string.matm, "DailyRegistration_Activity");
        to.put(R.string.aeps_settelment, "AEPSSettlement");
        to.put(R.string.insurance, "Insurance");
        to.put(R.string.creditcard, "CreditCardActivity");
        to.put(R.string.txt_addmoney, "CF_AddMoney");
        to.put(R.string.scanpay, "ScanQRBarcodeActivity");
        to.put(R.string.lic, "OSerDynamicDetail");
        to.put(R.string.txt_complaint_status, "ComplaintStatus");
        to.put(R.string.txt_complaint, "ComplaintRegister");
        int[] website = {R.string.cms, R.string.PANCard, R.string.bus_st, R.string.flightbooking, R.string.train, R.string.hotelbooking};

        List<String> expected = new ArrayList<>();
        for (int l : to.keySet()) expected.add(h.getString(l));
        for (int l : website) expected.add(h.getString(l));
        expected.add(h.getString(R.string.contactus));
        List<String> tiles = shown(h, R.id.item_text);
        // Checking containsAll in both directions compares the lists as sets: order and duplicates
        // are ignored, but a missing or an extra tile fails.
        assertTrue("shown " + tiles, tiles.containsAll(expected) && expected.containsAll(tiles));

        for (Map.Entry<Integer, String> e : to.entrySet()) {
            String label = h.getString(e.getKey());
            Intent i = opened(h, label);
            assertEquals(label, e.getValue(), name(i));
            if (e.getValue().equals("OperatorGrid")) assertNotNull(label, i.getStringExtra("TAG"));
            // The three tiles that open this screen pass the flag "1", their own label as the page
            // name and the member's Aadhaar number from the backend seed.
            if (e.getValue().equals("DailyRegistration_Activity")) {
                assertEquals("1", i.getStringExtra("tfas"));
                assertEquals(label, i.getStringExtra("pagename"));
                assertEquals(Backend.member("retail01").aadhaar, i.getStringExtra("aadharno"));
            }
        }
        // Website tiles open no screen; each tap must instead raise a toast that starts with the
        // website text.
        for (int l : website) {
            tap(h, h.getString(l));
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith(WEBSITE));
        }
        tap(h, h.getString(R.string.contactus));
        // The contact tile raises a dialog rather than a screen, and its message must start with
        // the support number.
        assertTrue(dialogMessage().startsWith("Number : 1800000000"));
    }

    @Test
    public void aRetailerWithFewRightsSeesOnlyThoseTiles() {
        String rights = Backend.member("retail01").rights;
        // The member's rights are replaced with three codes before login, so the menu is built
        // from them; the finally puts back the seeded string even if an assertion fails.
        Backend.member("retail01").rights = "401,448,413";
        try {
            HomePage h = home("retail01", "Rt1234");
            // Order matters here, unlike the set checks elsewhere, because tilesInGridOrder reads
            // the grids one after another. The help tiles come after the three service tiles.
            assertEquals(Arrays.asList(h.getString(R.string.lbl_prepaid), h.getString(R.string.matm),
                    h.getString(R.string.hotelbooking), h.getString(R.string.contactus),
                    h.getString(R.string.txt_complaint_status), h.getString(R.string.txt_complaint)), tilesInGridOrder(h));
            // the reports follow the same rights: the micro-ATM report, no AePS or Aadhaar Pay one
            tab(h, R.id.nav_reports);
            RecyclerView list = h.findViewById(R.id.report_recycler_view);
            // every row, scrolling down the list as a user does
            List<String> rows = new ArrayList<>();
            // Rows may be recycled as the list scrolls, so each position is scrolled to in turn
            // and the visible titles collected, keeping the first-seen order and dropping repeats.
            for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
                list.scrollToPosition(p);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                List<String> seen = new ArrayList<>();
                labels(list, R.id.txtTitle, seen);
                for (String r : seen) if (!rows.contains(r)) rows.add(r);
            }
            assertTrue(rows.toString(), rows.contains(h.getString(R.string.finomatmrpt)));
            assertFalse(rows.toString(), rows.contains(h.getString(R.string.aadhapayreport))
                    || rows.contains(h.getString(R.string.aepsreport_f)));
        } finally {
            Backend.member("retail01").rights = rights;
        }
    }

    /** The tiles in the order of the grids: recharge, utility, banking, travel, help. */
    static List<String> tilesInGridOrder(HomePage h) {
        List<String> out = new ArrayList<>();
        for (int grid : new int[]{R.id.home_recycler_view_top, R.id.home_recycler_view_one, R.id.home_recycler_view,
                R.id.travel_recycler_view, R.id.home_recycler_view_status}) {
            // Reading each grid separately keeps the grid order whatever their layout on screen; a
            // hidden grid adds nothing.
            labels(h.findViewById(grid), R.id.item_text, out);
        }
        return out;
    }

    @Test
    public void distributorMenuOpensItsScreens() {
        // The distributor gets the same exact-set check, plus the top-up request list tile. That
        // tile is tested apart because, with no pending request, it shows a dialog instead of a
        // screen.
        HomePage h = home("dist01", "Dt1234");
        Map<Integer, String> to = new LinkedHashMap<>();
        to.put(R.string.txt_Registration, "Registration");
        to.put(R.string.lbl_memberlst, "MemberList");
        to.put(R.string.txt_topup, "TopupTransfer");
        to.put(R.string.txt_mdebit, "memberdebit");
        to.put(R.string.trnstatus, "TransactionStatus");
        to.put(R.string.txt_voucher, "VoucherEntry");
        to.put(R.string.txt_vouchersummary, "VoucherReportsInput");
        to.put(R.string.aeps_settelment, "AEPSSettlement");
        to.put(R.string.txt_complaint_status, "ComplaintStatus");
        to.put(R.string.txt_complaint, "ComplaintRegister");
        to.put(R.string.moutstanding, "MemberOutstanding");
        List<String> expected = new ArrayList<>();
        for (int l : to.keySet()) expected.add(h.getString(l));
        expected.add(h.getString(R.string.contactus));
        expected.add(h.getString(R.string.topuprequestlist));
        List<String> tiles = shown(h, R.id.item_text);
        assertTrue("shown " + tiles, tiles.containsAll(expected) && expected.containsAll(tiles));

        tap(h, h.getString(R.string.topuprequestlist));
        assertEquals("No pending top-up request found", dialogMessage());
        Intent outstanding = null;
        for (Map.Entry<Integer, String> e : to.entrySet()) {
            Intent i = opened(h, h.getString(e.getKey()));
            assertEquals(h.getString(e.getKey()), e.getValue(), name(i));
            // After the loop this holds the intent of the last entry, MemberOutstanding, because
            // that entry was put last.
            outstanding = i;
        }
        // The outstanding screen is started from the intent the tile produced, so it gets the
        // extras the tile set. The retailer's firm must be among its texts.
        MemberOutstanding os = Robolectric.buildActivity(MemberOutstanding.class, outstanding).setup().get();
        List<String> t = new ArrayList<>();
        texts(os.getWindow().getDecorView(), t);
        assertTrue(t.toString(), t.contains(Backend.member("retail01").firm));

        tab(h, R.id.nav_reports);
        to.clear();
        to.put(R.string.lbl_myledger, "MyLedger");
        to.put(R.string.lbl_memberledger, "MemberLedger");
        to.put(R.string.topuplist, "TopupList");
        for (Map.Entry<Integer, String> e : to.entrySet()) {
            assertEquals(h.getString(e.getKey()), e.getValue(), name(opened(h, h.getString(e.getKey()))));
        }
        tab(h, R.id.nav_support);
        assertEquals("AEPSSettlementReport", name(opened(h, h.getString(R.string.aeps_settlement_report))));
        assertEquals("IcIcIUPI", name(opened(h, h.getString(R.string.scanandpay))));

        // a retailer asks its distributor for a top-up: the distributor's tile lists it
        home("retail01", "Rt1234");
        TopupRequest req = WalletTest.open(TopupRequest.class);
        android.widget.Spinner mode = req.findViewById(R.id.paymentOption);
        // Waits until the payment options have loaded past the first entry, so index 1 exists when
        // it is selected.
        AppTest.until(() -> mode.getCount() > 1);
        mode.setSelection(1);
        ((android.widget.RadioButton) req.findViewById(R.id.rd_parent)).setChecked(true);
        type(req, R.id.et_smspin, "3333");
        type(req, R.id.et_amount, "1500");
        type(req, R.id.et_remarks, "cash given");
        type(req, R.id.setTrnFromdate, WalletTest.today());
        WalletTest.reply(() -> req.findViewById(R.id.btnSubmit).performClick());
        // The confirmation text proves the request went to the parent, which is dist01 for this
        // retailer, as the next login shows.
        assertTrue(WalletTest.confirmed().contains("has been sent to your parent"));
        // With a pending request now in the backend, the same tile opens the list screen instead
        // of the "no pending request" dialog.
        h = home("dist01", "Dt1234");
        assertEquals("TopupRequestList", name(opened(h, h.getString(R.string.topuprequestlist))));

        // a super distributor gets the same menu
        HomePage sd = home("sdist01", "Sd1234");
        // expected still holds the distributor's labels, so the super distributor's tiles must
        // equal them exactly.
        List<String> sdTiles = shown(sd, R.id.item_text);
        assertTrue("shown " + sdTiles, sdTiles.containsAll(expected) && expected.containsAll(sdTiles));
    }

    @Test
    public void kycNoticeUpdateCheckAndLocationLogFollowTheLogin() {
        // A KYC status of "0" with a message makes the login show the notice. VER is raised above
        // the value the finally restores, so the version check shows the update prompt.
        Backend.member("retail01").kycStatus = "0";
        Backend.member("retail01").kycMessage = "Please upload your KYC documents";
        company().put("VER", "92");
        Context app = RuntimeEnvironment.getApplication();
        // a device where the user granted what the home page asks for
        shadowOf((android.app.Application) app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.POST_NOTIFICATIONS,
                android.Manifest.permission.BLUETOOTH, android.Manifest.permission.BLUETOOTH_ADMIN,
                android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.CALL_PHONE);
        // Every provider gets the same fix, so whichever provider the home page reads returns
        // these coordinates.
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : lm.getAllProviders()) {
            android.location.Location l = new android.location.Location(provider);
            l.setLatitude(18.5204);
            l.setLongitude(73.8567);
            l.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(l);
        }
        try {
            home("retail01", "Rt1234");
            // the location fix goes to the login's log
            AppTest.until(() -> com.norvalia.BasePage.permissionNessasory == 1);
            // The backend logs the fix as "latitude,longitude" with exactly the values simulated
            // above.
            assertEquals("18.5204,73.8567", backend.HomeMethods.location("retail01"));
            List<String> shown = new ArrayList<>();
            // Messages come from every AlertDialog shown so far, not only the latest, because the
            // KYC notice and the update prompt are both expected and may stack in either order.
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof android.app.AlertDialog) shown.add(String.valueOf(shadowOf((android.app.AlertDialog) d).getMessage()));
            }
            assertTrue(shown.toString(), shown.contains("Please upload your KYC documents"));
            assertTrue(shown.toString(), shown.contains("Please Update Application"));
        } finally {
            Backend.member("retail01").kycStatus = "1";
            company().put("VER", "91");
        }
    }

    /** The company values the login reply carries (app versions...). */
    @SuppressWarnings("unchecked")
    static Map<String, String> company() {
        // Reaches the backend's private state by reflection: state() is invoked as a static method
        // and its company field read. The map itself is returned, so puts on it change what later
        // logins send. Any reflective failure becomes an AssertionError, so the test stops at
        // once.
        try {
            java.lang.reflect.Field f = backend.State.class.getDeclaredField("company");
            f.setAccessible(true);
            java.lang.reflect.Method state = Backend.class.getDeclaredMethod("state");
            state.setAccessible(true);
            return (Map<String, String>) f.get(state.invoke(null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void reportSupportAndProfileTabsOpenTheirScreens() {
        // Several reports share AepsReport, so the map tells them apart only by the tile label
        // they were reached from.
        HomePage h = home("retail01", "Rt1234");
        tab(h, R.id.nav_reports);
        Map<Integer, String> to = new LinkedHashMap<>();
        to.put(R.string.trnstatus, "TransactionStatus");
        to.put(R.string.trnreport, "TransactionReportInput");
        to.put(R.string.offlineservicesreport, "OSerRptInput");
        to.put(R.string.aepsreport_f, "AepsReport");
        to.put(R.string.aepsreport_e, "AEPSRptInput");
        to.put(R.string.finomatmrpt, "Fino_MatmReport");
        to.put(R.string.aadhapayreport, "AepsReport");
        to.put(R.string.ccreport, "CreditCardReort");
        to.put(R.string.lbl_myledger, "MyLedger");
        to.put(R.string.prod_ord_status, "EcommOrderStatus");
        to.put(R.string.insurance, "InsuranceReport");
        to.put(R.string.scanpayreport, "AepsReport");
        for (Map.Entry<Integer, String> e : to.entrySet()) {
            assertEquals(h.getString(e.getKey()), e.getValue(), name(opened(h, h.getString(e.getKey()))));
        }
        tap(h, h.getString(R.string.discount_matrix));
        // The discount matrix opens a fragment tagged "discountmatrix" instead of an activity, so
        // the wait is on the fragment manager.
        frames(() -> h.getFragmentManager().findFragmentByTag("discountmatrix") != null);

        tab(h, R.id.nav_support);
        to.clear();
        to.put(R.string.upi_phonepe, "PPPG_CashfreePG");
        to.put(R.string.addmoney2, "PPPG_CashfreePG");
        to.put(R.string.topuprequest, "TopupRequest");
        to.put(R.string.scanandpay, "IcIcIUPI");
        to.put(R.string.topuprcv, "TopupReceiveList");
        to.put(R.string.pgsettelment, "PGSettlement");
        to.put(R.string.pgsettelmentrpt, "PGSettlementReport");
        for (Map.Entry<Integer, String> e : to.entrySet()) {
            assertEquals(h.getString(e.getKey()), e.getValue(), name(opened(h, h.getString(e.getKey()))));
        }
        // Add money shows a QR dialog, not a screen. The wait requires the dialog to be showing
        // and to contain the cfqr view; it is then dismissed so later taps reach the activity.
        tap(h, h.getString(R.string.addmoney));
        frames(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.cfqr) != null);
        ShadowDialog.getLatestDialog().dismiss();

        tab(h, R.id.nav_profile);
        List<String> t = new ArrayList<>();
        texts(h.getWindow().getDecorView(), t);
        // The profile tab must show the member code, the firm name and the main|AePS balance pair
        // as texts.
        assertTrue(t.toString(), t.contains("RT3001") && t.contains("Sharma Mobile Shop") && t.contains("50000.00|2500.00"));
        // Each pair is a view id and an index into screens. A row's icon and its label share an
        // index, so both must open the same screen.
        int[][] icons = {{R.id.edit_shopdt, 0}, {R.id.edit_prdt, 0}, {R.id.edit_kyc, 1}, {R.id.bankimg, 2}, {R.id.bankdetails, 2},
                {R.id.settingimg, 3}, {R.id.settings, 3}, {R.id.complaint_statusimg, 4}, {R.id.tvcomplaint_status, 4},
                {R.id.complaint_entryimg, 5}, {R.id.tvcompalint_entry, 5}};
        String[] screens = {"EditProfile", "New_KYCUpload", "SelfBankMaster", "settingList", "ComplaintStatus", "ComplaintRegister"};
        for (int[] icon : icons) {
            h.findViewById(icon[0]).performClick();
            // No draining here: each click must start exactly one activity, which is read right
            // away, so the queue stays in step with the clicks.
            Intent i = shadowOf(h).getNextStartedActivity();
            // The resource entry name labels the assertion, so a failure says which view opened
            // the wrong screen.
            assertEquals(h.getResources().getResourceEntryName(icon[0]), screens[icon[1]], name(i));
        }
    }

    @Test
    public void toolbarRefreshShowsTheBalanceTheBackendHolds() {
        BigDecimal seeded = Backend.member("retail01").balance;
        try {
            HomePage h = home("retail01", "Rt1234");
            // retail01 has the main and the AePS wallet: the balance text is main|AePS
            assertEquals("\u20B9\t50000.00|2500.00", homeBalance(h));
            // Changing the backend balance alone does not change the text; the refresh click must
            // fetch it and report it in a dialog.
            Backend.member("retail01").balance = new BigDecimal("48250.75");
            h.findViewById(R.id.imgrefresh).performClick();
            assertEquals("Your Current Balance is 48250.75|2500.00", dialogMessage());
            assertEquals("\u20B9\t48250.75|2500.00", homeBalance(h));

            // A second screen is started from the intent the scan-pay tile produced. Refreshing
            // there must update both that screen's text and the home page's, as the last two
            // assertions require.
            ScanQRBarcodeActivity other = Robolectric.buildActivity(ScanQRBarcodeActivity.class, opened(h, h.getString(R.string.scanpay)))
                    .setup().get();
            Backend.member("retail01").balance = new BigDecimal("47000.00");
            other.findViewById(R.id.imgrefresh).performClick();
            assertEquals("Your Current Balance is 47000.00|2500.00", dialogMessage());
            assertEquals("\u20B9\t47000.00|2500.00", homeBalance(other));
            assertEquals("\u20B9\t47000.00|2500.00", homeBalance(h));
        } finally {
            Backend.member("retail01").balance = seeded;
        }
    }

    @Test
    public void toolbarIconsShowAboveTheScreenContent() {
        HomePage h = home("retail01", "Rt1234");
        // For each icon there must be a drawable, a visible rectangle on screen, and a bottom edge
        // no lower than the top of the content view.
        int contentTop = h.findViewById(R.id.activity_content).getTop();
        for (int id : new int[]{R.id.notification, R.id.imgplus, R.id.imgrefresh}) {
            android.widget.ImageView icon = h.findViewById(id);
            android.graphics.Rect shown = new android.graphics.Rect();
            assertNotNull(icon.getDrawable());
            assertTrue(icon.getGlobalVisibleRect(shown));
            assertTrue(icon.getBottom() <= contentTop);
        }
    }

    @Test
    public void logoutAsksFirstThenSignsOut() {
        HomePage h = home("retail01", "Rt1234");
        // Back asks before signing out. The negative button must leave the page open and the
        // backend session alive.
        h.onBackPressed();
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(h.isFinishing());
        assertTrue(Backend.member("retail01").loggedIn);

        h.onBackPressed();
        ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button signs out: the login screen starts, the page finishes, the backend
        // session ends and the cached menu is cleared.
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Intent login = LoginActivityTest.nextStarted(h);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(h.isFinishing());
        assertFalse(Backend.member("retail01").loggedIn);
        assertEquals(null, Constants.finalArray);
    }

    /** A push message as the messaging SDK hands it over: a notification with title and body. */
    static Bundle message(String body) {
        // Only the body varies between messages; the title and the other key stay fixed for every
        // call.
        Bundle b = new Bundle();
        b.putString("gcm.n.e", "1");
        b.putString("gcm.n.title", "Wallet");
        b.putString("gcm.n.body", body);
        return b;
    }

    @Test
    public void pushMessageUpdatesTheBalanceAndANewTokenReachesTheBackend() {
        BigDecimal seeded = Backend.member("retail01").balance;
        HomePage h = home("retail01", "Rt1234");
        MessagingService push = Robolectric.setupService(MessagingService.class);
        // The body carries the new balance in a "(BAL:...)" tag. The wait then requires the home
        // text to show just that figure, with no AePS part after it.
        push.onMessageReceived(new RemoteMessage(message("Rs 500 credited to your wallet (BAL:50500.00)")));
        frames(() -> homeBalance(h).equals("\u20B9\t50500.00"));
        // a later message without the tag leaves the balance the backend gave since
        Backend.member("retail01").balance = new BigDecimal("50400.00");
        h.findViewById(R.id.imgrefresh).performClick();
        assertEquals("Your Current Balance is 50400.00|2500.00", dialogMessage());
        // A body without the BAL tag must leave the refreshed text as it was.
        push.onMessageReceived(new RemoteMessage(message("Holiday on Monday")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("\u20B9\t50400.00|2500.00", homeBalance(h));
        // The balance is restored before the token part, which does not read it.
        Backend.member("retail01").balance = seeded;

        // the messaging SDK keeps the new token in its store, then tells the service
        Context app = RuntimeEnvironment.getApplication();
        // The entry is written, with commit so it is saved synchronously, holding the same token
        // that onNewToken receives, so a later read of the store agrees with the callback.
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|" + app.getString(R.string.gcm_defaultSenderId) + "|*", "tok-new-7").commit();
        push.onNewToken("tok-new-7");
        // onNewToken must start RegistrationIntentService. The test takes that intent and runs the
        // service directly, because Robolectric records started services without running them.
        Intent reg = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), reg.getComponent().getClassName());
        Robolectric.buildIntentService(RegistrationIntentService.class, reg).create().handleIntent();
        // Waits until the session records the token as sent; the backend must then hold the new
        // token as the member's deviceId.
        AppTest.until(() -> new SessionManage(app).getTokenStatus());
        assertEquals("tok-new-7", Backend.member("retail01").deviceId);
    }
}
