/*
 * Robolectric tests for the report screens, each driving them as a user would and checking the
 * rows against the transactions the backend recorded. A test signs in first, through signedIn or
 * homeSynced, then opens an input screen, sets filters and presses submit. next then takes the
 * intent that screen started, checks its target class, and opens that screen with the same intent
 * and its extras. shown, receipt and the dialog helpers read what the report displays, and seeded
 * finds the matching Txn in Txn.ALL so ids, amounts and balances come from the backend rather than
 * being typed in.
 */
package com.pelrovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.MemebrListGeSe;
import com.norvalia.HelperLib.DatabaseHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.Backend;
import backend.Txn;

/** Reports, ledgers, transaction status and the discount matrix, over the transactions the backend recorded. */
public class ReportTest extends AppTest {

    /**
     * The password comes from the backend's member record, so it always matches the seeded
     * account. The intent the login screen starts is taken off its queue and dropped, which leaves
     * later next calls to read only the report screens' own intents.
     */
    static void signedIn(String user) {
        LoginActivityTest.nextStarted(signIn(user, Backend.member(user).password, false));
    }

    /**
     * setup() drives the activity through create, start and resume, so its views and any loading
     * they start exist before the test touches them.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Builds an explicit intent to the screen itself with no extras, for screens that need nothing
     * from a caller.
     */
    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen));
    }

    /** The screen the activity starts next, opened with the intent it was started with. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Checking the class name first makes a wrong or missing navigation fail here with both
        // names, not later as a cast or view error.
        Intent i = LoginActivityTest.nextStarted(from);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return open(screen, i);
    }

    /** Every text the view shows, once the list has its rows. */
    static String shown(Activity a, int listId) {
        // The view must be a RecyclerView or a ListView; any other type fails with a
        // ClassCastException inside the condition.
        View list = a.findViewById(listId);
        // The condition holds only once at least one row is a child view, so a report that never
        // shows a row never satisfies it.
        until(() -> list instanceof RecyclerView ? ((RecyclerView) list).getChildCount() > 0
                : ((ListView) list).getChildCount() > 0);
        List<String> out = new ArrayList<>();
        texts(list, out);
        // Texts are joined with "|" in the order texts collected them, so checks such as
        // "Credit|5.97|Debit" depend on those views sitting next to each other.
        return String.join("|", out);
    }

    /** No screen was started (permission requests aside). */
    static void assertNothingStarted(Activity a) {
        // Drains every started intent. Implicit intents, which have a null component, pass, and
        // any explicit screen fails with the intent printed as the message.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            assertTrue(String.valueOf(i), i.getComponent() == null);
        }
    }

    static Txn seeded(String member, String number) {
        // The member is matched by reference with ==, which relies on Backend.member returning the
        // same object each time. The number is matched with equals.
        for (Txn t : Txn.ALL) {
            if (t.member == Backend.member(member) && t.number.equals(number)) return t;
        }
        // Failing loudly here keeps a missing seed from surfacing later as a null id inside a
        // contains check.
        throw new AssertionError("no transaction " + number);
    }

    /** Picks a date in the date field's picker as a user does. */
    static void pick(Activity a, int dateField, Calendar day) {
        // Clicking the field is what opens the picker, so the latest dialog is taken to be this
        // DatePickerDialog. Any other dialog type fails the cast.
        a.findViewById(dateField).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as DatePickerDialog.updateDate expects, so it is passed
        // through with no offset.
        d.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the positive button posted, so the field holds the
        // date before the next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The HTML of the receipt the row's print button rendered for printing (BasePage's off-screen WebView). */
    static String receipt(Object adapter) throws Exception {
        // baseP is a private field of the adapter, and mWebView a private field of BasePage, so
        // both are read by reflection. If nothing was loaded, getLastLoadDataWithBaseURL gives
        // null and .data throws.
        Field base = adapter.getClass().getDeclaredField("baseP");
        base.setAccessible(true);
        Field web = BasePage.class.getDeclaredField("mWebView");
        web.setAccessible(true);
        WebView w = (WebView) web.get(base.get(adapter));
        ShadowWebView.LoadDataWithBaseURL html = shadowOf(w).getLastLoadDataWithBaseURL();
        return html.data;
    }

    /** Signs in as retail01 and opens the home page, which syncs the operator table (GetServiceList). */
    static void homeSynced() {
        HomePage h = AepsTest.home();
        // Waits until the operator table has at least one record, because the operator spinner on
        // the input screens is filled from it.
        until(() -> new DatabaseHelper(h).getRecordList(DatabaseHelper.sqtable_OperatorList).getCount() > 0);
    }

    @Test
    public void transactionReportListsTheOperatorsRechargesAndPrintsAReceipt() throws Exception {
        // homeSynced has to come first. Index 1 of the operator spinner is Airtel only once the
        // synced table has filled it.
        homeSynced();
        TransactionReportInput in = open(TransactionReportInput.class);
        ((Spinner) in.findViewById(R.id.trn_operator)).setSelection(1); // Airtel
        // The form's default dates are left as they are, so the seeded transactions of today fall
        // inside the range.
        in.findViewById(R.id.btn_trnreport).performClick();
        TransactionReport report = next(in, TransactionReport.class);
        String rows = shown(report, R.id.listTrnReport);
        Txn airtel = seeded("retail01", "9876543210");
        // Id, amount and status must all appear in the joined row text. The Jio number must not,
        // which shows the operator filter took effect.
        assertTrue(rows, rows.contains(airtel.id) && rows.contains("199.00") && rows.contains("Success"));
        assertFalse(rows, rows.contains("9876500001"));

        RecyclerView list = report.findViewById(R.id.listTrnReport);
        // Uses the first row's print button. receipt then reads the HTML that the button's handler
        // loaded into BasePage's WebView.
        list.getChildAt(0).findViewById(R.id.downloadrecip).performClick();
        String html = receipt(list.getAdapter());
        assertTrue(html.contains(airtel.id) && html.contains("199.00"));

        // Status "Failed" over all operators lists only the failed Jio recharge.
        in = open(TransactionReportInput.class);
        ((Spinner) in.findViewById(R.id.trn_status)).setSelection(3);
        // A fresh input screen resets the operator choice, so this time only status index 3,
        // Failed, narrows the list.
        in.findViewById(R.id.btn_trnreport).performClick();
        rows = shown(next(in, TransactionReport.class), R.id.listTrnReport);
        assertTrue(rows, rows.contains("9876500001") && rows.contains("Failed"));
        assertFalse(rows, rows.contains("9876543210"));
    }

    @Test
    public void transactionReportRefusesAFromDateAfterTheToDate() {
        homeSynced();
        TransactionReportInput in = open(TransactionReportInput.class);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pick(in, R.id.setTrnTodate, yesterday);
        in.findViewById(R.id.btn_trnreport).performClick();
        assertEquals("Please enter proper date", dialogMessage());
        assertNothingStarted(in);
    }

    @Test
    public void transactionReportOfAnEmptyRangeSaysNotFound() {
        homeSynced();
        TransactionReportInput in = open(TransactionReportInput.class);
        Calendar weekAgo = Calendar.getInstance();
        weekAgo.add(Calendar.DAY_OF_MONTH, -7);
        pick(in, R.id.setTrnFromdate, weekAgo);
        pick(in, R.id.setTrnTodate, weekAgo);
        in.findViewById(R.id.btn_trnreport).performClick();
        assertEquals(in.getString(R.string.trnnotfound), dialogMessage());
    }

    @Test
    public void todaysReportFromTheRechargeDialogListsEveryRechargeOfToday() {
        signedIn("retail01");
        ReportActivity today = open(ReportActivity.class);
        String rows = shown(today, R.id.TrnReport);
        assertTrue(rows, rows.contains("9876543210") && rows.contains("9876500001"));
        int recharges = 0;
        for (Txn t : Txn.ALL) {
            // A Txn without a "kind" extra counts as a recharge through getOrDefault, so only
            // entries that name another kind are left out of the count.
            if (t.member == Backend.member("retail01") && "recharge".equals(t.extra.getOrDefault("kind", "recharge"))) recharges++;
        }
        // Every recharge of today, and no bill, card or policy payment.
        assertEquals(recharges, ((RecyclerView) today.findViewById(R.id.TrnReport)).getAdapter().getItemCount());
    }

    @Test
    public void transactionStatusByNumberShowsItsStatus() {
        signedIn("retail01");
        // The "report" value in activity_name must be passed on to the status report screen, as
        // the check after navigation shows.
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TransactionStatus.class);
        i.putExtra("activity_name", "report");
        TransactionStatus in = open(TransactionStatus.class, i);
        Txn jio = seeded("retail01", "9876500001");
        // The search uses the backend's id of the failed Jio recharge, so the row must show that
        // id, Failed and 149.00.
        type(in, R.id.trnno, jio.id);
        in.findViewById(R.id.btn_trnstatus).performClick();
        TransactionStatusReport report = next(in, TransactionStatusReport.class);
        assertEquals("report", report.getIntent().getStringExtra("activity_name"));
        String rows = shown(report, R.id.listTrnReport);
        assertTrue(rows, rows.contains(jio.id) && rows.contains("Failed") && rows.contains("149.00"));
    }

    @Test
    public void transactionStatusOfAnUnknownNumberSaysNotFoundAndNeedsOneField() {
        signedIn("retail01");
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TransactionStatus.class);
        i.putExtra("activity_name", "report");
        TransactionStatus in = open(TransactionStatus.class, i);
        in.findViewById(R.id.btn_trnstatus).performClick();
        assertEquals(in.getString(R.string.plsenteranyone), dialogMessage());

        // Clearing the recorded dialogs keeps the earlier alert from being read as the answer to
        // the second search.
        ShadowAlertDialog.reset();
        type(in, R.id.trnno, "999999");
        in.findViewById(R.id.btn_trnstatus).performClick();
        assertEquals(in.getString(R.string.trnnotfound), dialogMessage());
        assertNothingStarted(in);
    }

    @Test
    public void billPaymentReportListsTheBillAndPrintsItsReceipt() throws Exception {
        homeSynced();
        OSerRptInput in = open(OSerRptInput.class);
        in.findViewById(R.id.btn_trnreport).performClick();
        assertEquals(in.getString(R.string.selectdate), dialogMessage());

        Calendar today = Calendar.getInstance();
        pick(in, R.id.setTrnFromdate, today);
        pick(in, R.id.setTrnTodate, today);
        in.findViewById(R.id.btn_trnreport).performClick();
        OSerReport report = next(in, OSerReport.class);
        Txn bill = seeded("retail01", "5500112233");
        String rows = shown(report, R.id.listTrnReport);
        // The seeded bill must show its id, biller name and amount, and the recharge number must
        // not, so this list holds bill payments only.
        assertTrue(rows, rows.contains(bill.id) && rows.contains("City Power") && rows.contains("850.00"));
        assertFalse(rows, rows.contains("9876543210"));

        RecyclerView list = report.findViewById(R.id.listTrnReport);
        list.getChildAt(0).findViewById(R.id.download_receipt).performClick();
        assertTrue(receipt(list.getAdapter()).contains(bill.id));
    }

    @Test
    public void creditCardReportFiltersByMobile() {
        signedIn("retail01");
        CreditCardReort in = open(CreditCardReort.class);
        in.findViewById(R.id.btn_ccreport).performClick();
        assertEquals(in.getString(R.string.selectdate), dialogMessage());

        Calendar today = Calendar.getInstance();
        pick(in, R.id.setTrnFromdate, today);
        pick(in, R.id.setTrnTodate, today);
        type(in, R.id.edt_mobileno, "9811122233");
        in.findViewById(R.id.btn_ccreport).performClick();
        CreditCardReortInput report = next(in, CreditCardReortInput.class);
        String rows = shown(report, R.id.listccReport);
        assertTrue(rows, rows.contains("Anil Kumar") && rows.contains("2500.00") && rows.contains("HDFC Bank"));

        ShadowAlertDialog.reset();
        in = open(CreditCardReort.class);
        pick(in, R.id.setTrnFromdate, today);
        pick(in, R.id.setTrnTodate, today);
        type(in, R.id.edt_mobileno, "9000000999");
        in.findViewById(R.id.btn_ccreport).performClick();
        assertEquals("No record found", dialogMessage());
    }

    @Test
    public void insuranceReportListsThePolicyAndItsDetails() throws Exception {
        signedIn("retail01");
        InsuranceReport in = open(InsuranceReport.class);
        in.findViewById(R.id.btn_ledgerSubmit).performClick();
        // declared in the manifest, so a device starts it too (asked before Robolectric builds it, which adds it)
        in.getPackageManager().getActivityInfo(new ComponentName(in, InsuranceReceievList.class), 0);
        // The list screen is built only after the package manager lookup above, which keeps that
        // lookup proving the manifest entry.
        InsuranceReceievList list = next(in, InsuranceReceievList.class);
        String rows = shown(list, R.id.rcReportList);
        assertTrue(rows, rows.contains("POL778899") && rows.contains("Sunita Rao") && rows.contains("1200.00"));

        RecyclerView rv = list.findViewById(R.id.rcReportList);
        rv.getChildAt(0).findViewById(R.id.moredetails).performClick();
        // Waits until the details dialog is showing and has inflated the view with id sa, so its
        // texts are all there before they are read.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.sa) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        List<String> out = new ArrayList<>();
        texts(d.getWindow().getDecorView(), out);
        // contains on the list compares each whole view text, so "300000" must be a text of its
        // own and not part of a longer one.
        assertTrue(out.toString(), out.contains("300000") && out.contains("183.05") && out.contains("1200.00"));
    }

    @Test
    public void myLedgerListsTheLinesWithTheRunningBalance() {
        signedIn("retail01");
        MyLedger in = open(MyLedger.class);
        in.findViewById(R.id.btn_ledgerSubmit).performClick();
        MyLedgerReport report = next(in, MyLedgerReport.class);
        String rows = shown(report, R.id.listTrnReport);
        Txn jio = seeded("retail01", "9876500001");
        assertTrue(rows, rows.contains("Refund: Jio 9876500001 Trn " + jio.id));
        Txn airtel = seeded("retail01", "9876543210");
        // The Airtel line shows a 5.97 credit beside its 199.00 debit, and the balance after it
        // must equal the one the backend recorded.
        assertTrue(rows, rows.contains("Airtel 9876543210 Trn " + airtel.id + "|Credit|5.97|Debit|199.00|Balance|"
                + String.format("%.2f", airtel.balanceAfter)));
        // The refund gives the amount back, so the balance stays.
        assertTrue(rows, rows.contains("Credit|149.00|Debit|149.00|Balance|" + String.format("%.2f", jio.balanceAfter)));
        // The Jio refund line credits and debits 149.00 alike, so its balance equals the Airtel
        // line's.
        assertEquals(airtel.balanceAfter, jio.balanceAfter);
        // Each line's balance is the one before less its debit plus its credit, up to the seeded balance.
        WalletTest.layOut(report.findViewById(R.id.listTrnReport));
        rows = shown(report, R.id.listTrnReport);
        // Each match captures one line's credit, debit and balance, in order of appearance.
        java.util.regex.Matcher line = java.util.regex.Pattern.compile("Credit\\|([\\d.]+)\\|Debit\\|([\\d.]+)\\|Balance\\|([\\d.]+)").matcher(rows);
        java.math.BigDecimal balance = null;
        while (line.find()) {
            java.math.BigDecimal after = new java.math.BigDecimal(line.group(3));
            // For example, a line after 1000.00 with debit 199.00 and credit 5.97 must read
            // 806.97. BigDecimal.equals also compares scale, so every amount has to show two
            // decimals.
            if (balance != null) assertEquals(rows, balance.subtract(new java.math.BigDecimal(line.group(2))).add(new java.math.BigDecimal(line.group(1))), after);
            balance = after;
        }
        // The last line's balance must equal the member's stored balance. If no line matched,
        // balance stays null and this fails.
        assertEquals(rows, Backend.member("retail01").balance, balance);
    }

    @Test
    public void memberLedgerShowsThePickedMembersLinesAndNeedsAMember() {
        // A distributor signs in. Pressing the button with no member picked gives
        // report_selectmember.
        signedIn("dist01");
        MemberLedger in = open(MemberLedger.class);
        in.findViewById(R.id.btn).performClick();
        assertEquals(in.getString(R.string.report_selectmember), dialogMessage());

        // The member table as HomePage's GetMemberList sync leaves it for a distributor.
        MemebrListGeSe retailer = new MemebrListGeSe();
        retailer.setMemebrName("Ravi Sharma");
        retailer.setMemberCode("RT3001");
        retailer.setMemberId("301");
        retailer.setFirmName("Sharma Mobile Shop");
        retailer.setMobileNo("9000000003");
        ArrayList<MemebrListGeSe> members = new ArrayList<>();
        members.add(retailer);
        // Writes one retailer into the child-user table. The screen is then opened again so its
        // member search reads the new row.
        new DatabaseHelper(in).saveCategoryRecord(DatabaseHelper.sqtable_ChildUserInfo, members);

        in = open(MemberLedger.class);
        AutoCompleteTextView member = in.findViewById(R.id.autoCompleteTextView1);
        member.setText("Sharma");
        // Idling lets the filter run on the typed text. The listener is then called directly for
        // position 0, with null parent and view.
        shadowOf(Looper.getMainLooper()).idle();
        member.getOnItemClickListener().onItemClick(null, null, 0, 0);
        in.findViewById(R.id.btn).performClick();
        String rows = shown(next(in, MemberLedgerReport.class), R.id.listTrnReport);
        assertTrue(rows, rows.contains("Airtel 9876543210"));
    }

    @Test
    public void discountMatrixShowsTheMembersRatesForEachType() {
        signedIn("retail01");
        String[] expected = {"Airtel", "IMPS Transfer", "AePS Cash Withdrawal"};
        for (int type = 0; type < 3; type++) {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            customdialogdiscountmatrixoption chooser = new customdialogdiscountmatrixoption();
            // The chooser is shown through the framework FragmentManager. The idle lets the show
            // commit before the list is looked up.
            chooser.show(host.getFragmentManager(), "discountmatrix");
            shadowOf(Looper.getMainLooper()).idle();
            ListView types = chooser.getDialog().findViewById(R.id.dialoglist);
            // The row's position travels as the intent extra "type", as its string form, and
            // expected holds the text each type's list must show.
            types.performItemClick(types.getChildAt(type), type, type);
            DiscountMatrix matrix = next(host, DiscountMatrix.class);
            assertEquals(String.valueOf(type), matrix.getIntent().getStringExtra("type"));
            String rows = shown(matrix, R.id.list_report);
            assertTrue(rows, rows.contains(expected[type]));
        }
    }
}
