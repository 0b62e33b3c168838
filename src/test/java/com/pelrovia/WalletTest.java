/*
 * Exercises the wallet screens under Robolectric while switching between signed-in roles, so that
 * both sides of a transfer or request can be checked. home signs a user in, builds HomePage from
 * the intent the login started and, for member types below 5, waits until BasePage's GetList
 * returns a non-empty result. The dialog helpers index into ShadowDialog's shown list: reply runs
 * an action and returns the message of the first non-progress dialog that appears after it, and
 * confirmed adds a positive-button tap in front of that. Screen text is compared with balances and
 * outstanding amounts on Backend Member objects and with backend.Txn.ALL records.
 */
package com.pelrovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.BasePage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;

import backend.Backend;
import backend.Member;

/** Wallet jobs: top-up requests, transfers and debits, vouchers, add money, settlements, bank accounts. */
public class WalletTest extends AppTest {

    /** Signs in and opens the home screen as the login does (it loads a distributor's members). */
    static HomePage home(String user, String password) {
        // The false third argument goes to AppTest's signIn. HomePage is then built from the
        // intent the login screen started.
        LoginActivity a = signIn(user, password, false);
        Intent i = LoginActivityTest.nextStarted(a);
        HomePage h = Robolectric.buildActivity(HomePage.class, i).setup().get();
        // Only member types below 5 wait for GetList to return a non-empty list. Other types
        // return at once.
        if (Backend.member(user).type < 5) {
            // Each check calls GetList twice on fresh BasePage instances. The null test keeps the
            // isEmpty call from failing before the list exists.
            until(() -> new BasePage().GetList(h, "") != null && !new BasePage().GetList(h, "").isEmpty());
        }
        return h;
    }

    static <T extends Activity> T open(Class<T> screen) {
        // The intent uses the application as context and carries no extras, so each screen starts
        // bare.
        return Robolectric.buildActivity(screen, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The newest dialog on display, shown as from the index given, that is not a progress dialog. */
    static android.app.Dialog shown(int from) {
        // Scans from newest to oldest and stops at index from, so dialogs shown before an action
        // are ignored. Dismissed dialogs and ProgressDialogs are skipped, and null means none
        // qualified. For example, with 5 shown and from set to 3, only indexes 4 and 3 are
        // checked.
        java.util.List<android.app.Dialog> all = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= from; i--) {
            android.app.Dialog d = all.get(i);
            if (d.isShowing() && !(d instanceof android.app.ProgressDialog)) return d;
        }
        return null;
    }

    static android.app.Dialog shown() {
        return shown(0);
    }

    static String message(android.app.Dialog d) {
        // String.valueOf turns a missing alert message into the text "null". Other dialog types
        // are read from android.R.id.message, and an empty string is returned when they have no
        // such view.
        if (d instanceof AlertDialog) return String.valueOf(shadowOf((AlertDialog) d).getMessage());
        TextView m = d.findViewById(android.R.id.message);
        return m == null ? "" : m.getText().toString();
    }

    /** The message of the next dialog the action brings up. */
    static String reply(Runnable action) {
        // The shown-dialog count is taken before the action runs, so only a dialog that opens
        // after it can be returned.
        int from = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
        action.run();
        until(() -> shown(from) != null);
        // shown(from) is called again here, so if a newer qualifying dialog appeared after the
        // wait ended, its message is the one returned.
        return message(shown(from));
    }

    static void assertContains(String text, String part) {
        assertTrue(text, text.contains(part));
    }

    /** Confirms the dialog on display; the message of the dialog that follows. */
    static String confirmed() {
        // The dialog on display is captured before the tap, and reply then returns the message of
        // the dialog that follows. Both the framework and the AppCompat AlertDialog are handled,
        // since their getButton methods belong to different classes.
        android.app.Dialog d = shown();
        return reply(() -> (d instanceof AlertDialog ? ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)).performClick());
    }

    /**
     * Unlike confirmed, this works only when the dialog on display is a framework AlertDialog, and
     * it does not wait for a reply.
     */
    static void confirm() {
        ((AlertDialog) shown()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Lays a list out at a tall size, so that every row has a view. */
    static void layOut(android.view.View list) {
        // The exact 1000 by 20000 pixel specs make the list tall enough that rows far down are
        // laid out, so findViewByPosition can return them.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks the child with that member code in a screen's member box, as a tap on the suggestion does. */
    static void pick(AutoCompleteTextView box, String memberCode) {
        // The full member code must narrow the suggestions to exactly one. Position 0 is then
        // chosen through the item listener, with null for the parent and the view.
        box.setText(memberCode);
        until(() -> box.getAdapter() != null && box.getAdapter().getCount() == 1);
        box.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    @Test
    public void topupRequestsReachTheParentWhoAcceptsOneAndRejectsOne() {
        home("retail01", "Rt1234");
        // The request screen is built from an action intent limited to the app's package, not from
        // a class intent.
        TopupRequest req = Robolectric.buildActivity(TopupRequest.class,
                new Intent("com.pelrovia.TopupRequest").setPackage("com.pelrovia")).setup().get();
        Spinner mode = req.findViewById(R.id.paymentOption);
        // The payment modes load asynchronously. The second one is picked once the spinner has
        // more than one entry.
        until(() -> mode.getCount() > 1);
        mode.setSelection(1);
        ((RadioButton) req.findViewById(R.id.rd_parent)).setChecked(true);
        type(req, R.id.et_smspin, "3333");
        // With a mode, the parent option and a PIN set but no amount, submit must be refused with
        // Enter Amount.
        assertEquals("Enter Amount", reply(() -> req.findViewById(R.id.btnSubmit).performClick()));

        // a bank picked under IMPS is not asked for or read once the mode is Credit, which needs none
        mode.setSelection(3);
        // The bank list loads after the mode at index 3 is chosen. A bank is picked there before
        // the mode moves to index 7.
        Spinner bank = req.findViewById(R.id.bankOption);
        until(() -> bank.getCount() > 1);
        bank.setSelection(1);
        mode.setSelection(7);
        type(req, R.id.et_amount, "300");
        type(req, R.id.et_remarks, "on credit");
        type(req, R.id.et_reference, "CR-7");
        // The first reply is a confirm prompt. confirmed taps it and returns the result, which
        // must report the 300.00 request.
        reply(() -> req.findViewById(R.id.btnSubmit).performClick());
        assertContains(confirmed(), "Rs. 300.00 has been sent to your parent");
        // The mode goes back to index 1 and the reference is cleared, so the next requests are
        // sent without the credit reference.
        mode.setSelection(1);
        type(req, R.id.et_reference, "");

        // Two requests are sent in order, 1500 then 900. The parent's pending list is later
        // expected to show them as its second-to-last and last groups.
        for (String amount : new String[]{"1500", "900"}) {
            type(req, R.id.et_amount, amount);
            type(req, R.id.et_remarks, "cash given");
            // today() gives the date as day/month/year without zero padding; for example, day 5 of
            // month 3 gives "5/3/" followed by the year.
            type(req, R.id.setTrnFromdate, today());
            reply(() -> req.findViewById(R.id.btnSubmit).performClick());
            assertContains(confirmed(), "Rs. " + amount + ".00 has been sent to your parent");
        }

        // retail01's balance is read before the parent acts, so the check below can confirm that
        // only the accepted 1500 was added.
        BigDecimal before = Backend.member("retail01").balance;
        home("dist01", "Dt1234");
        TopupRequestList list = open(TopupRequestList.class);
        ExpandableListView rows = list.findViewById(R.id.exp_list);
        until(() -> rows.getExpandableListAdapter() != null && rows.getExpandableListAdapter().getGroupCount() > 1);
        // Each pair holds an expected amount and an offset from the end of the pending groups.
        // Offset 2 picks the second-to-last group, 1500.00, which is accepted; offset 1 picks the
        // last group, 900.00, which is rejected.
        String[][] actions = {{"1500.00", "2"}, {"900.00", "1"}};
        for (String[] action : actions) {
            int pending = rows.getExpandableListAdapter().getGroupCount();
            // The child view is taken straight from the adapter, with the group index set to
            // pending minus the offset. For example, 5 pending groups and offset 2 give group 3.
            android.view.View child = rows.getExpandableListAdapter().getChildView(pending - Integer.parseInt(action[1]), 0, true, null, rows);
            assertEquals(action[0], ((TextView) child.findViewById(R.id.trl_amount)).getText().toString());
            child.findViewById(R.id.btntopup).performClick();
            // Idling the main looper lets the fragment transaction run, so the fragment tagged
            // Topup can be found.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            TRLCustomDialogActivity dialog = (TRLCustomDialogActivity) list.getFragmentManager().findFragmentByTag("Topup");
            ((TextView) dialog.getView().findViewById(R.id.remarks)).setText("checked");
            // After Accept or Reject, the wait requires the pending group count to drop by exactly
            // one before the next pair is handled.
            dialog.getView().findViewById(action[1].equals("2") ? R.id.btnAccept : R.id.btnReject).performClick();
            until(() -> rows.getExpandableListAdapter().getGroupCount() == pending - 1);
        }
        assertEquals(before.add(new BigDecimal("1500")), Backend.member("retail01").balance);

        // Back as retail01, the received-topup report is filtered by the status at index 1. Its
        // last group must be the accepted 1500.00 order.
        home("retail01", "Rt1234");
        TopupReceiveList received = open(TopupReceiveList.class);
        ((Spinner) received.findViewById(R.id.trStatus)).setSelection(1);
        received.findViewById(R.id.btn_ledgerSubmit).performClick();
        // The report activity is built from the intent that the submit button started.
        TopupReceiveListReport report = Robolectric.buildActivity(TopupReceiveListReport.class,
                LoginActivityTest.nextStarted(received)).setup().get();
        assertTrue(text(report, R.id.total_Amount).startsWith("Total Amount: "));
        ExpandableListView got = report.findViewById(R.id.exp_list);
        assertEquals("1500.00", ((TextView) got.getExpandableListAdapter().getGroupView(
                got.getExpandableListAdapter().getGroupCount() - 1, false, null, got).findViewById(R.id.trl_amount)).getText().toString());
        // the accepted order keeps the remark typed with Accept
        assertEquals("checked", ((TextView) got.getExpandableListAdapter().getChildView(
                got.getExpandableListAdapter().getGroupCount() - 1, 0, true, null, got).findViewById(R.id.et_remarks)).getText().toString());
    }

    @Test
    public void transferAndDebitMoveBothBalances() {
        home("dist01", "Dt1234");
        // The checks below read these same Member objects after each action, so the backend must
        // update their fields in place.
        Member dist = Backend.member("dist01"), retail = Backend.member("retail02");
        BigDecimal d0 = dist.balance, r0 = retail.balance;

        TopupTransfer t = open(TopupTransfer.class);
        pick(t.findViewById(R.id.autoCompleteTextView1), "RT3002");
        until(() -> text(t, R.id.topup_mcode).equals("RT3002"));
        // The balance shown must equal r0 at scale 2; for example, 1200 must read 1200.00.
        // setScale(2) without a rounding mode throws if r0 has more than two decimals.
        assertEquals(r0.setScale(2).toPlainString(), text(t, R.id.topup_bal1));
        // A lone dot is not a valid amount, so the screen must answer with the correct-amount
        // prompt.
        type(t, R.id.topup_amnt, ".");
        assertEquals(t.getString(R.string.plsentercrectamnt), reply(() -> t.findViewById(R.id.button).performClick()));
        type(t, R.id.topup_amnt, "700");
        type(t, R.id.voucher_remarks, "weekly");
        type(t, R.id.smspin, "2222");
        // The reply is a confirm prompt, and confirming it gives the result naming the receiving
        // member.
        reply(() -> t.findViewById(R.id.button).performClick());
        assertContains(confirmed(), "transferred to Nair Telecom");
        assertEquals(d0.subtract(new BigDecimal("700")), dist.balance);
        assertEquals(r0.add(new BigDecimal("700")), retail.balance);
        // An amount above dist01's balance must fail with Insufficient balance and leave that
        // balance at d0 minus 700.
        type(t, R.id.topup_amnt, "99999999");
        type(t, R.id.smspin, "2222");
        reply(() -> t.findViewById(R.id.button).performClick());
        assertEquals("Insufficient balance", confirmed());
        assertEquals(d0.subtract(new BigDecimal("700")), dist.balance);

        memberdebit m = open(memberdebit.class);
        pick(m.findViewById(R.id.autoCompleteTextView1), "RT3002");
        // The visible topup_layout2 shows that the picked member's details have loaded.
        until(() -> m.findViewById(R.id.topup_layout2).getVisibility() == android.view.View.VISIBLE);
        type(m, R.id.smspin, "2222");
        assertEquals(m.getString(R.string.plsenteramnt), reply(() -> m.findViewById(R.id.button).performClick()));
        type(m, R.id.topup_amnt, "200");
        reply(() -> m.findViewById(R.id.button).performClick());
        assertContains(confirmed(), "debited from Nair Telecom");
        // The debit moves 200 back from retail02 to dist01. That leaves dist01 at d0 minus 700
        // plus 200, which is d0 minus 500, and retail02 at r0 plus 700 minus 200, which is r0 plus
        // 500.
        assertEquals(d0.subtract(new BigDecimal("500")), dist.balance);
        assertEquals(r0.add(new BigDecimal("500")), retail.balance);
    }

    static String today() {
        // Built from the system clock in the default time zone.
        java.time.LocalDate d = java.time.LocalDate.now();
        return d.getDayOfMonth() + "/" + d.getMonthValue() + "/" + d.getYear();
    }

    /** Clicks the button labelled so in the newest dialog (the AwesomeDialog buttons are text views). */
    static String clickInDialog(String label) {
        java.util.List<android.view.View> found = new java.util.ArrayList<>();
        // Searches the newest shown dialog's whole decor view and clicks the first view that
        // matches. If no view carries the label, get(0) throws.
        find(shown().getWindow().getDecorView(), label, found);
        return reply(() -> found.get(0).performClick());
    }

    static void find(android.view.View v, String label, java.util.List<android.view.View> out) {
        // contentEquals compares the label with the TextView's CharSequence directly. TextView
        // subclasses such as Button match as well.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) find(((android.view.ViewGroup) v).getChildAt(i), label, out);
        }
    }

    @Test
    public void voucherIsEnteredListedAndDeleted() {
        home("dist01", "Dt1234");
        Member retail = Backend.member("retail01");
        VoucherEntry e = open(VoucherEntry.class);
        pick(e.findViewById(R.id.autoCompleteTextView1), "RT3001");
        until(() -> e.findViewById(R.id.topup_layout2).getVisibility() == android.view.View.VISIBLE);
        type(e, R.id.voucher_remarks, "cash collected");
        // With remarks but no amount, the save must ask for an amount.
        assertEquals(e.getString(R.string.plsenteramnt), reply(() -> e.findViewById(R.id.voucher_button).performClick()));
        // The outstanding amount is read just before the save, so the 300 voucher must lower it to
        // os minus 300.
        BigDecimal os = retail.outstanding;
        type(e, R.id.voucher_amount, "300");
        assertContains(reply(() -> e.findViewById(R.id.voucher_button).performClick()), "saved for Sharma Mobile Shop");
        assertEquals(os.subtract(new BigDecimal("300")), retail.outstanding);
        // a name typed after it, not picked from the list, is no member to post to
        confirm();
        // An empty voucher date shows that the form has been reset, and the date is then typed in
        // again.
        until(() -> text(e, R.id.setVoucherdate).isEmpty());
        type(e, R.id.autoCompleteTextView1, "Someone Else");
        type(e, R.id.setVoucherdate, today());
        type(e, R.id.voucher_amount, "100");
        type(e, R.id.voucher_remarks, "cash collected");
        // The typed name matches no member, so the save must be refused with the select-wallet
        // text, and outstanding must stay at os minus 300.
        assertEquals(e.getString(R.string.selectWallet), reply(() -> e.findViewById(R.id.voucher_button).performClick()));
        assertEquals(os.subtract(new BigDecimal("300")), retail.outstanding);

        VoucherReportsInput r = open(VoucherReportsInput.class);
        type(r, R.id.setTrnFromdate, today());
        type(r, R.id.setTrnTodate, today());
        // The report lists today's vouchers. The newest is expected at the last position and must
        // be the 300.00 entry.
        r.findViewById(R.id.btn).performClick();
        androidx.recyclerview.widget.RecyclerView list = r.findViewById(R.id.listTrnReport);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        int n = list.getAdapter().getItemCount();
        layOut(list);
        android.view.View row = list.getLayoutManager().findViewByPosition(n - 1);
        assertEquals("300.00", ((TextView) row.findViewById(R.id.amount)).getText().toString());
        // The cancel icon must ask for confirmation with a message mentioning delete. Confirming
        // must remove one row and bring outstanding back to os.
        assertContains(reply(() -> row.findViewById(R.id.cancel_voucher).performClick()), "delete");
        confirm();
        until(() -> list.getAdapter().getItemCount() == n - 1);
        assertEquals(os, retail.outstanding);
    }

    @Test
    public void topupsGivenListWithTheirTotal() {
        home("dist01", "Dt1234");
        TopupTransfer t = open(TopupTransfer.class);
        pick(t.findViewById(R.id.autoCompleteTextView1), "RT3001");
        until(() -> text(t, R.id.topup_mcode).equals("RT3001"));
        type(t, R.id.topup_amnt, "250");
        type(t, R.id.smspin, "2222");
        reply(() -> t.findViewById(R.id.button).performClick());
        // The transfer is confirmed, but its result text is not checked here.
        confirmed();

        TopupList given = open(TopupList.class);
        // On this screen the member box is autoCompleteTextView2, and it is picked by member code
        // like the others.
        pick(given.findViewById(R.id.autoCompleteTextView2), "RT3001");
        given.findViewById(R.id.btn_ledgerSubmit).performClick();
        Intent next = LoginActivityTest.nextStarted(given);
        TopupListReport report = Robolectric.buildActivity(TopupListReport.class, next).setup().get();
        assertTrue(text(report, R.id.txt_outstanding).startsWith("Total Amount: "));
        ExpandableListView rows = report.findViewById(R.id.exp_list);
        // The newest transfer is expected in the last group, and that group's first child must
        // show 250.00.
        int last = rows.getExpandableListAdapter().getGroupCount() - 1;
        android.view.View child = rows.getExpandableListAdapter().getChildView(last, 0, true, null, rows);
        assertEquals("250.00", ((TextView) child.findViewById(R.id.tamount)).getText().toString());

        home("sdist01", "Sd1234");
        TopupReceiveList received = open(TopupReceiveList.class);
        ((Spinner) received.findViewById(R.id.trStatus)).setSelection(2);
        // For sdist01, filtering received top-ups by the status at index 2 must find no records.
        assertEquals("No record found", reply(() -> received.findViewById(R.id.btn_ledgerSubmit).performClick()));
    }

    /** Opens the home screen's Support tab and taps the row with that label. */
    static HomePage supportRow(int label) {
        // The backpage extra set to support opens HomePage on its Support tab. The looper is idled
        // so that the tab's list gets filled.
        HomePage h = Robolectric.buildActivity(HomePage.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                HomePage.class).putExtra("backpage", "support")).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView rows = h.findViewById(R.id.complaint_recycler_view);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Each row is scrolled to and laid out before it is read, so its view exists. Only the
            // first row whose txtTitle equals the label is clicked; if none matches, nothing is
            // clicked.
            rows.scrollToPosition(i);
            layOut(rows);
            android.view.View row = rows.getLayoutManager().findViewByPosition(i);
            if (h.getString(label).contentEquals(((TextView) row.findViewById(R.id.txtTitle)).getText())) {
                row.performClick();
                break;
            }
        }
        return h;
    }

    static backend.Txn lastAddMoney(Member m) {
        backend.Txn last = null;
        // Iterates over an array snapshot of Txn.ALL and keeps the last match. Returns null if the
        // member has no Add Money record.
        for (backend.Txn t : backend.Txn.ALL.toArray(new backend.Txn[0])) {
            // The Member is compared by identity, so callers must pass the object the backend
            // holds.
            if (t.member == m && t.serviceName.equals("Add Money")) last = t;
        }
        return last;
    }

    @Test
    public void addMoneyOpensTheEnabledGatewaysWhichAnswerUnpaid() {
        Member r = Backend.member("retail01");
        // The original rights string is saved so that the finally block can restore it even when
        // an assertion fails. Right 435 is added for this test only.
        String rights = r.rights;
        r.rights = rights + ",435";
        BigDecimal before = r.balance;
        try {
            home("retail01", "Rt1234");
            HomePage h = supportRow(R.string.addmoney);
            // The gateway chooser is recognised by its cfstatus view, and rzpstatus must be
            // visible in it too.
            until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.cfstatus) != null);
            android.app.Dialog chooser = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertEquals(android.view.View.VISIBLE, chooser.findViewById(R.id.rzpstatus).getVisibility());
            chooser.findViewById(R.id.cfstatus).performClick();
            // The NewCashFreePG screen is built from the intent HomePage started when cfstatus was
            // tapped.
            NewCashFreePG cf = Robolectric.buildActivity(NewCashFreePG.class, shadowOf(h).getNextStartedActivity()).setup().get();
            // Pay sets the flag that tells a charge-table reply from an order's, so each table is read before a Pay
            androidx.recyclerview.widget.RecyclerView charges = cf.findViewById(R.id.charges_recycler_view);
            until(() -> charges.getAdapter() != null);
            // The first charge-table adapter is kept so that a later wait can tell when a new
            // table has replaced it.
            Object opening = charges.getAdapter();
            type(cf, R.id.edt_Customermobile, "9000000003");
            // With only a mobile number filled in, Pay must be refused with the enter-amount
            // prompt.
            assertEquals(cf.getString(R.string.plsenteramnt), reply(() -> cf.findViewById(R.id.buttonpayment).performClick()));
            type(cf, R.id.edtamount, "400");
            // one pick, as a user makes it: Robolectric's setSelection(int) reports it twice, and a late second table is read as the order
            ((Spinner) cf.findViewById(R.id.sp_payment_mode)).setSelection(1, false);
            // The wait requires a new adapter with rows, so the table for the picked mode has been
            // read before Pay is pressed.
            until(() -> charges.getAdapter() != opening && charges.getAdapter().getItemCount() > 0);
            reply(() -> cf.findViewById(R.id.buttonpayment).performClick());
            // The gateway answers unpaid, so the result must say Payment failed and the balance
            // must stay unchanged.
            assertContains(confirmed(), "Payment failed");
            assertEquals(before, r.balance);

            // The remaining gateways are opened directly, and each must end in Payment failed.
            OnlineTopup rz = open(OnlineTopup.class);
            type(rz, R.id.et_amount, "250");
            reply(() -> rz.findViewById(R.id.btnSubmit).performClick());
            assertContains(confirmed(), "Payment failed");

            PayUPGActivity pu = open(PayUPGActivity.class);
            androidx.recyclerview.widget.RecyclerView puCharges = pu.findViewById(R.id.list_chargedetails);
            // Pay is pressed only after the charge details have rows.
            until(() -> puCharges.getAdapter() != null && puCharges.getAdapter().getItemCount() > 0);
            type(pu, R.id.amount_et, "350");
            reply(() -> pu.findViewById(R.id.pay_now_button).performClick());
            assertContains(confirmed(), "Payment failed");

            PPPG_CashfreePG pp = open(PPPG_CashfreePG.class);
            type(pp, R.id.edt_Customermobile, "9000000003");
            type(pp, R.id.edtamount, "550");
            ((Spinner) pp.findViewById(R.id.sp_payment_mode)).setSelection(1);
            reply(() -> pp.findViewById(R.id.buttonpayment).performClick());
            ((androidx.appcompat.app.AlertDialog) shown()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Permission requests started for result are removed and skipped. The wait ends at the
            // first other intent started for result, which is the gateway checkout.
            until(() -> {
                org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(pp).peekNextStartedActivityForResult();
                if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
                    shadowOf(pp).getNextStartedActivityForResult();
                    return false;
                }
                return next != null;
            });
            org.robolectric.shadows.ShadowActivity.IntentForResult phonePe = shadowOf(pp).getNextStartedActivityForResult();
            // The checkout activity is built from a copy of that intent. Its result code and
            // result intent are handed back to the screen through receiveResult, whose reply must
            // say Payment failed.
            Activity gateway = Robolectric.buildActivity(com.phonepe.intent.sdk.api.PhonePeCheckoutActivity.class, new Intent(phonePe.intent)).setup().get();
            assertContains(reply(() -> shadowOf(pp).receiveResult(phonePe.intent, shadowOf(gateway).getResultCode(),
                    shadowOf(gateway).getResultIntent())), "Payment failed");

            CF_AddMoney qr = open(CF_AddMoney.class);
            type(qr, R.id.et_amount, "450");
            qr.findViewById(R.id.btnsubmit).performClick();
            // The add-money screen must draw a QR image. Leaving it with back must mark the
            // member's newest Add Money record Failed while keeping the 450 amount and the
            // balance.
            until(() -> ((android.widget.ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable() != null);
            qr.onBackPressed();
            until(() -> lastAddMoney(r).status.equals("Failed"));
            assertEquals(new BigDecimal("450"), lastAddMoney(r).amount);
            assertEquals(before, r.balance);
        } finally {
            r.rights = rights;
        }
    }

    @Test
    public void settlementToASavedAccountIsListedInItsReport() {
        home("dist01", "Dt1234");
        Member dist = Backend.member("dist01");
        BigDecimal before = dist.balance;
        PGSettlement p = open(PGSettlement.class);
        Spinner bank = p.findViewById(R.id.bankOption);
        until(() -> bank.getAdapter() != null && bank.getAdapter().getCount() > 1);
        ((RadioButton) p.findViewById(R.id.rd_bank)).setChecked(true);
        // Choosing bank payout without entering an amount must bring up the settlement-amount
        // prompt.
        assertEquals("Please Enter Settlement Amount", reply(() -> p.findViewById(R.id.buttonSubmit).performClick()));
        bank.setSelection(1);
        ((Spinner) p.findViewById(R.id.paymentmode)).setSelection(1);
        type(p, R.id.samount, "1000");
        type(p, R.id.remarks, "month end");
        reply(() -> p.findViewById(R.id.buttonSubmit).performClick());
        // The Yes label is clicked by its text. The result must report the 1000.00 request, and
        // dist01's balance must drop by 1000.
        assertContains(clickInDialog(p.getString(R.string.dialog_yes_button)), "Settlement of Rs. 1000.00 to bank requested");
        assertEquals(before.subtract(new BigDecimal("1000")), dist.balance);

        PGSettlementReport r = open(PGSettlementReport.class);
        type(r, R.id.setTrnFromdate, today());
        type(r, R.id.setTrnTodate, today());
        r.findViewById(R.id.btn_trnreport).performClick();
        // The report is built from the intent the input screen started. Its list must hold as many
        // rows as the static pgSettlementArray, which must not be empty.
        PGSettlementRpt rpt = Robolectric.buildActivity(PGSettlementRpt.class, LoginActivityTest.nextStarted(r)).setup().get();
        assertTrue(PGSettlementReport.pgSettlementArray.size() > 0);
        androidx.recyclerview.widget.RecyclerView list = rpt.findViewById(R.id.listTrnReport);
        assertEquals(PGSettlementReport.pgSettlementArray.size(), list.getAdapter().getItemCount());
    }

    /** Fills an own bank account's fields other than its bank. */
    static void account(SelfBankMaster b, String acNo) {
        type(b, R.id.branchName, "FC Road");
        type(b, R.id.AccountNo, acNo);
        type(b, R.id.AccountName, "Ravi Sharma");
        type(b, R.id.ifscCode, "UTIB0000321");
        type(b, R.id.accType, "Savings");
    }

    @Test
    public void ownBankAccountIsAddedListedAndMadeDefault() {
        home("retail01", "Rt1234");
        // The pagetype extra is set to home. The wait below then needs both the bank box and the
        // saved-account state to load.
        SelfBankMaster b = Robolectric.buildActivity(SelfBankMaster.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelfBankMaster.class).putExtra("pagetype", "home")).setup().get();
        AutoCompleteTextView bank = b.findViewById(R.id.spinnerBankmaster);
        androidx.recyclerview.widget.RecyclerView list = b.findViewById(R.id.bankList_lv);
        // A member with no saved accounts gets the no-accounts dialog instead of a list adapter,
        // so either outcome ends the wait.
        until(() -> bank.getAdapter() != null && (list.getAdapter() != null
                || shown() != null && message(shown()).equals("No bank account found")));
        // Submitting with no bank picked must ask for a bank.
        assertEquals("Please Select Bank", reply(() -> b.findViewById(R.id.btnSubmit).performClick()));
        // n counts the accounts already saved, or 0 when no adapter was set, so the two new
        // accounts are expected at positions n and n+1.
        int n = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        // Each account is saved with the default box checked, and the bank is picked again before
        // each save.
        for (String acNo : new String[]{"11122233344", "55566677788"}) {
            pick(bank, "Axis");
            account(b, acNo);
            ((android.widget.CheckBox) b.findViewById(R.id.chkdefalut)).setChecked(true);
            assertContains(reply(() -> b.findViewById(R.id.btnSubmit).performClick()), "saved as default");
        }
        // the saved account's bank is not sent again with the next one
        account(b, "99988877766");
        assertEquals("Please Select Bank", reply(() -> b.findViewById(R.id.btnSubmit).performClick()));
        SelfBanklist saved = open(SelfBanklist.class);
        androidx.recyclerview.widget.RecyclerView rows = saved.findViewById(R.id.bankList_lv);
        // The saved-accounts screen must list n plus 2 rows. After both saves only the second
        // account shows the default mark.
        until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == n + 2);
        layOut(rows);
        android.view.View first = rows.getLayoutManager().findViewByPosition(n);
        android.view.View second = rows.getLayoutManager().findViewByPosition(n + 1);
        assertEquals("11122233344", ((TextView) first.findViewById(R.id.txtAccNo)).getText().toString());
        assertEquals(android.view.View.GONE, first.findViewById(R.id.txtIsDefault).getVisibility());
        assertEquals(android.view.View.VISIBLE, second.findViewById(R.id.txtIsDefault).getVisibility());
    }

    @Test
    public void upiQrShowsAndScanAndPayPaysAVerifiedUpiId() {
        home("retail01", "Rt1234");
        IcIcIUPI qr = open(IcIcIUPI.class);
        // The UPI QR screen must draw its QR image before the share is tried.
        until(() -> ((android.widget.ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable() != null);
        // the QR, saved to the device's storage (which holds DCIM, as on a device), is shared as
        // content that the receiving app may read
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(android.os.Environment
                .getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM).getParentFile().toPath());
        qr.findViewById(R.id.btnshare).performClick();
        // The started activity wraps the share intent in EXTRA_INTENT. That wrapped intent's
        // EXTRA_STREAM must be a content URI.
        Intent share = shadowOf(qr).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        Member r = Backend.member("retail01");
        BigDecimal before = r.balance;
        ScanQRBarcodeActivity scan = open(ScanQRBarcodeActivity.class);
        // An unknown UPI id still opens the details screen, but verification must report that the
        // id could not be verified.
        type(scan, R.id.et_upiid, "nobody@okbank");
        scan.findViewById(R.id.btn_upicontinue).performClick();
        Upidetails pay = Robolectric.buildActivity(Upidetails.class, shadowOf(scan).getNextStartedActivity()).setup().get();
        type(pay, R.id.txt_upiname, "Nobody");
        assertContains(reply(() -> pay.findViewById(R.id.btn_verify).performClick()), "could not be verified");

        // The same scan screen is reused with a known id. Verifying must replace the typed name
        // with the full registered name.
        type(scan, R.id.et_upiid, "kiran@okbank");
        scan.findViewById(R.id.btn_upicontinue).performClick();
        Upidetails pay2 = Robolectric.buildActivity(Upidetails.class, shadowOf(scan).getNextStartedActivity()).setup().get();
        type(pay2, R.id.txt_upiname, "Kiran");
        reply(() -> pay2.findViewById(R.id.btn_verify).performClick());
        assertEquals("Kiran Patil", text(pay2, R.id.txt_upiname));
        type(pay2, R.id.amount_edt, "150");
        reply(() -> pay2.findViewById(R.id.btn_pay).performClick());
        assertContains(clickInDialog(pay2.getString(R.string.dialog_yes_button)), "paid to Kiran Patil");
        // After the Yes confirmation, the balance must drop by exactly the 150 paid.
        assertEquals(before.subtract(new BigDecimal("150")), r.balance);
    }
}
