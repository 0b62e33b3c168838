/*
 * Drives the recharge and bill-payment screens end to end under Robolectric. Each test first calls
 * login(), which signs in as retail01 and fills the service list. It then opens a screen either
 * from the intent an OperatorGrid row tap starts or directly from an intent. The shared helpers
 * wait for dialogs, read their texts, press positive buttons and give recycler views a size so
 * their rows get views. Results are checked on screen and against Backend member balances and
 * Txn.ALL, whose last entry lastTxn treats as the newest transaction.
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
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.AsynctaskOperatorList;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.OSerDynamicDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Txn;

/** Recharges and bill payments, each from the screen that starts it after signing in. */
public class RechargeTest extends AppTest {

    /** Signs in as retail01 and syncs the service list into the local table as HomePage does. */
    static LoginActivity login() {
        // The false third argument and the credentials go to AppTest's signIn. The intent the
        // login starts is fetched but no activity is built from it, so the service sync that the
        // home screen would run is run here instead.
        LoginActivity a = signIn("retail01", "Rt1234", false);
        LoginActivityTest.nextStarted(a);
        // A one-element array is used because a lambda can only capture effectively final locals.
        // The callback sets its only element once the list arrives.
        boolean[] done = {false};
        // onPreExecute is called directly with the request name, not through execute. The six
        // column names and the true flag are passed as given.
        new AsynctaskOperatorList(a, list -> done[0] = true, "SERVICEID", "SERVICENAME", "SMSCODE", "SERVICETYPE",
                "SERVICEMODE", "OPERATORID", true).onPreExecute("GetServiceList");
        // Returning only after the callback has fired means each test starts with the service list
        // already loaded.
        until(() -> done[0]);
        return a;
    }

    /** The texts the newest dialog shows (custom views included), once they hold the expected text. */
    static String dialogShowing(String expected) {
        // The last joined text is kept outside the lambda, so the method returns what was on
        // screen in the check that matched.
        String[] shown = {""};
        until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // An absent or dismissed newest dialog counts as not yet shown, so an earlier dialog
            // that has closed does not end the wait.
            if (d == null || !d.isShowing()) return false;
            List<String> out = new ArrayList<>();
            // Texts are gathered from the whole decor view rather than from an alert message, so
            // dialogs with custom layouts can be read too. The pieces are joined with newlines.
            texts(d.getWindow().getDecorView(), out);
            shown[0] = String.join("\n", out);
            // The check uses contains, not equals, so a caller can pass one fragment, such as a
            // bill number, and then test the returned text for other parts.
            return shown[0].contains(expected);
        });
        return shown[0];
    }

    /** Taps the positive button of the showing alert dialog (framework or AppCompat). */
    static void confirm() {
        // The wait accepts either AlertDialog class, because some screens use the framework dialog
        // and others the AppCompat one. The two share no type that declares getButton.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && (ShadowDialog.getLatestDialog() instanceof AlertDialog
                || ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog));
        // The dialog is read once and kept, so the final wait watches this dialog even if a newer
        // one opens after the click.
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE)).performClick();
        // Waiting for the dismissal stops the next helper from reading this confirm dialog as the
        // result.
        until(() -> !d.isShowing());
    }

    /** Lets pending replies arrive for a while. */
    static void settle() {
        // The deadline is 1500 ms after the current wall-clock time. The condition turns true only
        // after that, so the wait lasts about that long whatever replies arrive in the meantime.
        long end = System.currentTimeMillis() + 1500;
        until(() -> System.currentTimeMillis() > end);
    }

    /** The message of the recharge result dialog (BaseActivity's customview). */
    static String resultMessage() {
        // The result dialog is recognised by holding R.id.txtmsg. A showing dialog without that
        // view, such as the confirm prompt, does not end the wait.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtmsg) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtmsg)).getText().toString();
    }

    /**
     * Takes the last element of Txn.ALL as the newest transaction. With an empty list the index is
     * -1 and get fails.
     */
    static Txn lastTxn() {
        return Txn.ALL.get(Txn.ALL.size() - 1);
    }

    /**
     * The main looper is idled first so that pending adapter updates are applied. The exact 1080
     * by 1920 pixel measure and layout then let findViewHolderForAdapterPosition return holders
     * for the rows that fit.
     */
    static RecyclerView laidOut(RecyclerView rv) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** The operator grid of one category, as a home tile opens it. */
    static OperatorGrid grid(Activity login, String tag) {
        // setup takes the activity through create, start and resume. The TAG extra names the
        // category whose operators the grid lists.
        return Robolectric.buildActivity(OperatorGrid.class,
                new Intent(login, OperatorGrid.class).putExtra("TAG", tag)).setup().get();
    }

    /**
     * Looks for the row whose item_text equals the operator name exactly, clicks it and returns
     * the intent the click started. An operator that is not listed fails with an AssertionError
     * naming both the operator and the category.
     */
    static Intent gridTap(Activity login, String tag, String operator) {
        OperatorGrid g = grid(login, tag);
        RecyclerView rv = laidOut(g.findViewById(R.id.recycler_view));
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // This relies on laidOut having bound a holder for every row, which holds only while
            // all rows fit in the 1920-pixel height.
            View item = rv.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) item.findViewById(R.id.item_text)).getText().toString().equals(operator)) {
                item.performClick();
                return LoginActivityTest.nextStarted(g);
            }
        }
        throw new AssertionError(operator + " not listed under " + tag);
    }

    @Test
    public void operatorGridOpensEachCategorysScreen() {
        LoginActivity a = login();
        // The prepaid intent must carry the service id from the synced list as the serid extra.
        Intent pr = gridTap(a, "prepaid", "Jio");
        assertEquals(Prepaid.class.getName(), pr.getComponent().getClassName());
        assertEquals("5", pr.getStringExtra("serid"));
        assertEquals(DTH.class.getName(), gridTap(a, "DTH", "Tata Play").getComponent().getClassName());
        assertEquals(Postpaid.class.getName(), gridTap(a, "postpaid", "Airtel Postpaid").getComponent().getClassName());
        // The water and electricity categories are looked up by string resource rather than by a
        // fixed tag. Their operators open the shared OSerDynamicDetail form screen.
        Intent water = gridTap(a, a.getString(R.string.lbl_waterbill), "City Water Board");
        assertEquals(OSerDynamicDetail.class.getName(), water.getComponent().getClassName());
        assertEquals("41", water.getStringExtra("serid"));
        // The broadband grid is built from the same synced list but must show no rows.
        OperatorGrid broadband = grid(a, a.getString(R.string.broadbandbill));
        assertEquals(0, ((RecyclerView) broadband.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void prepaidDetectsOperatorOffersAndRecharges() {
        LoginActivity login = login();
        // The intent from the grid tap is fed straight into Prepaid, so the screen starts with the
        // same extras a real tap supplies.
        Prepaid a = Robolectric.buildActivity(Prepaid.class, gridTap(login, "prepaid", "Airtel")).setup().get();
        // Pressing the recharge button with no number must bring up the enter-mobile prompt. The
        // prompt is dismissed before typing.
        a.findViewById(R.id.button4).performClick();
        assertEquals(a.getString(R.string.plsentermobileno), dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        type(a, R.id.pCustomermobile, "9876543210");
        // After a full number is typed, the wait lasts until the detected operator's name appears
        // in oprName.
        until(() -> "Airtel".equals(((TextView) a.findViewById(R.id.oprName)).getText().toString()));

        // On Prepaid, btnRoffer opens a dialog that holds dialog_operator_lv. That list fills
        // later, so the wait requires exactly two offers before picking one.
        a.findViewById(R.id.btnRoffer).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_operator_lv) != null);
        ListView offers = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_operator_lv);
        until(() -> offers.getAdapter() != null && offers.getAdapter().getCount() == 2);
        // Picking the first offer must copy its price, 179, into the amount field.
        offers.performItemClick(null, 0, 0);
        assertEquals("179", ((TextView) a.findViewById(R.id.pAmount)).getText().toString());

        // The balance is read first so the debit can be checked net of the discount recorded on
        // the transaction: before minus 179.00 plus t.discount.
        BigDecimal before = Backend.member("retail01").balance;
        a.findViewById(R.id.button4).performClick();
        confirm();
        String shown = resultMessage();
        Txn t = lastTxn();
        // The shown message is passed as the assertion's failure text, so a mismatch reports what
        // actually appeared.
        assertTrue(shown, shown.contains("successful") && shown.contains(t.id));
        assertEquals("9876543210", t.number);
        assertEquals("AT", t.operatorCode);
        assertEquals(before.subtract(new BigDecimal("179.00")).add(t.discount), Backend.member("retail01").balance);

        // The result dialog is dismissed so that the next confirm waits for the new prompt and not
        // for this dialog.
        ShadowDialog.getLatestDialog().dismiss();
        // An amount far above the balance must pass the confirm step and then be refused with a
        // message starting with Insufficient balance.
        type(a, R.id.pAmount, "99999");
        a.findViewById(R.id.button4).performClick();
        confirm();
        assertTrue(dialogMessage().startsWith("Insufficient balance"));
    }

    @Test
    public void postpaidFetchesTheBillThenPaysIt() {
        LoginActivity login = login();
        Postpaid a = Robolectric.buildActivity(Postpaid.class, gridTap(login, "postpaid", "Airtel Postpaid")).setup().get();
        type(a, R.id.pCustomermobile, "9811122233");
        // On Postpaid the same btnRoffer id fetches the bill. Its dialog must show the bill number
        // together with 649.00.
        a.findViewById(R.id.btnRoffer).performClick();
        assertTrue(dialogShowing("PB778001").contains("649.00"));
        ShadowDialog.getLatestDialog().dismiss();

        // On this screen the amount and PIN are typed by hand, and button2 is the pay button,
        // whereas Prepaid and DTH use button4.
        type(a, R.id.pAmount, "649");
        type(a, R.id.pPin, "3333");
        a.findViewById(R.id.button2).performClick();
        confirm();
        assertTrue(resultMessage().contains("successful"));
        assertEquals("9811122233", lastTxn().number);
        // The backend stores the service type in the extra map. It must be 3 for this bill, while
        // the DTH test below expects 2.
        assertEquals("3", lastTxn().extra.get("serviceType"));
        // OK clears the form and shows the last recharges, this bill among them
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk).performClick();
        // The last-recharges list fills asynchronously after OK, so the wait requires at least one
        // row.
        RecyclerView last = a.findViewById(R.id.lasttrn);
        until(() -> last.getAdapter() != null && last.getAdapter().getItemCount() > 0);
    }

    @Test
    public void dthShowsCustomerInfoThenRecharges() {
        LoginActivity login = login();
        DTH a = Robolectric.buildActivity(DTH.class, gridTap(login, "DTH", "Tata Play")).setup().get();
        type(a, R.id.pCustomermobile, "1234567890");
        // info_btn fetches the subscriber's details. The dialog must show the customer, and the
        // amount field must receive the due amount, 350.00.
        a.findViewById(R.id.info_btn).performClick();
        dialogShowing("Sunil Patil");
        assertEquals("350.00", ((TextView) a.findViewById(R.id.pAmount)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        type(a, R.id.pPin, "3333");
        // The PIN is typed before pressing button4; the result must report success with the
        // expected operator code and service type.
        a.findViewById(R.id.button4).performClick();
        confirm();
        assertTrue(resultMessage().contains("successful"));
        assertEquals("TS", lastTxn().operatorCode);
        assertEquals("2", lastTxn().extra.get("serviceType"));
    }

    @Test
    public void utilityBillByDynamicForm() {
        LoginActivity login = login();
        // The three location values are set on ResponseString before the form is built. The LIC
        // test below makes the same three calls.
        ResponseString.setLatitude("18.52");
        ResponseString.setLongitude("73.85");
        ResponseString.setAccurcy("20");
        OSerDynamicDetail a = Robolectric.buildActivity(OSerDynamicDetail.class,
                gridTap(login, login.getString(R.string.electricity), "City Power")).setup().get();
        // The form is built from a reply, so nothing is touched until the consumer field FIELD401
        // and spinner402 exist and the spinner has three entries.
        until(() -> a.findViewById(R.id.detail_container).findViewWithTag("FIELD401") != null
                && a.findViewById(R.id.detail_container).findViewWithTag("spinner402") != null
                && ((android.widget.Spinner) a.findViewById(R.id.detail_container).findViewWithTag("spinner402")).getCount() == 3);
        View form = a.findViewById(R.id.detail_container);
        // Fetching with the consumer number still empty must be refused with the
        // enter-consumer-number prompt.
        a.findViewById(R.id.btninfo).performClick();
        assertEquals("Enter Consumer Number", dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        ((TextView) form.findViewWithTag("FIELD401")).setText("100200300400");
        ((android.widget.Spinner) form.findViewWithTag("spinner402")).setSelection(1);
        // The PIN field is filled only when the built form contains one.
        if (form.findViewWithTag("FIELDPIN") != null) {
            ((TextView) form.findViewWithTag("FIELDPIN")).setText("3333");
        }
        a.findViewById(R.id.btninfo).performClick();
        // A successful fetch writes the due amount, 1240.00, into FIELD403 and a customer line
        // into tv_fetch_details.
        until(() -> "1240.00".equals(((TextView) form.findViewWithTag("FIELD403")).getText().toString()));
        assertTrue(((TextView) a.findViewById(R.id.tv_fetch_details)).getText().toString().contains("Customer Name : Meena Joshi"));

        a.findViewById(R.id.btnSubmit).performClick();
        confirm();
        // The submission completes asynchronously, so the wait ends when the newest Txn has kind
        // bill. Its number and amount must then match the consumer number and the fetched 1240.00.
        until(() -> "bill".equals(lastTxn().extra.get("kind")));
        assertEquals("100200300400", lastTxn().number);
        assertEquals(new BigDecimal("1240.00"), lastTxn().amount);
    }

    @Test
    public void lastRechargesListedAndComplaintSent() {
        LoginActivity login = login();
        // The controller is kept, not just the activity, so the screen can be recreated later in
        // the test.
        org.robolectric.android.controller.ActivityController<TransactionReportInput> screen =
                Robolectric.buildActivity(TransactionReportInput.class).setup();
        TransactionReportInput r = screen.get();
        // The recharge-status menu item shows a DialogFragment tagged "dialog". Both the fragment
        // and its view must exist before the list is read.
        shadowOf(r).clickMenuItem(R.id.action_recharge_status);
        until(() -> r.getFragmentManager().findFragmentByTag("dialog") != null
                && ((android.app.DialogFragment) r.getFragmentManager().findFragmentByTag("dialog")).getView() != null);
        View list = ((android.app.DialogFragment) r.getFragmentManager().findFragmentByTag("dialog")).getView();
        ListView rows = list.findViewById(R.id.listLastRecharge);
        List<String> shown = new ArrayList<>();
        // The row is produced by calling the adapter's getView directly, so no layout pass is
        // needed. The first row must show a status of Success or Failed.
        View first = rows.getAdapter().getView(0, null, rows);
        texts(first, shown);
        assertTrue(shown.toString(), shown.contains("Success") || shown.contains("Failed"));

        // Clicks the complaint icon in the first row where it is visible, then stops. If no row
        // shows the icon, nothing is clicked.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            View c = row.findViewById(R.id.cmplnt_image);
            if (c.getVisibility() == View.VISIBLE) {
                c.performClick();
                break;
            }
        }
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // the complaint dialog outlives a recreation of its screen, as by a rotation
        Dialog before = ShadowAlertDialog.getLatestAlertDialog();
        // After the recreation the newest alert must be a different dialog object that is showing,
        // and its message must start with the transaction number label.
        screen.recreate();
        Dialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d != before && d.isShowing());
        assertTrue(String.valueOf(shadowOf((AlertDialog) d).getMessage()).startsWith("Transaction No: "));
        // The complaint box is the first EditText found in the dialog's view tree.
        android.widget.EditText text = findEdit(d.getWindow().getDecorView());
        text.setText("Recharge not received");
        ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wait watches for an alert newer than the complaint dialog. Its message must say the
        // complaint is registered, and some Success transaction must then carry a complaint entry.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != d);
        assertTrue(dialogMessage().contains("registered"));
        assertTrue(Txn.ALL.stream().anyMatch(t -> t.extra.containsKey("complaint") && t.status.equals("Success")));
    }

    /**
     * Searches depth first in child order, checking the view itself first, and returns the first
     * EditText found. Returns null when the tree holds none.
     */
    static android.widget.EditText findEdit(View v) {
        if (v instanceof android.widget.EditText) return (android.widget.EditText) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void creditCardBillPaid() {
        LoginActivity login = login();
        // The screen is opened without an intent. Its bank box loads asynchronously and must offer
        // at least three banks before the test goes on.
        CreditCardActivity a = Robolectric.buildActivity(CreditCardActivity.class).setup().get();
        android.widget.AutoCompleteTextView bank = a.findViewById(R.id.sp_selectbank);
        until(() -> bank.getAdapter() != null && bank.getAdapter().getCount() >= 3);
        // Submitting the empty form must bring up a validation dialog. Only its appearance is
        // relied on; the text is not checked before it is dismissed.
        a.findViewById(R.id.btnSubmit).performClick();
        dialogMessage();
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // Calls the bank box's item listener for position 1 with id 1, as a tap would, passing
        // null for the parent and the view.
        bank.getOnItemClickListener().onItemClick(null, null, 1, 1);
        type(a, R.id.et_cardno, "4111111111114321");
        type(a, R.id.et_cardhname, "Anil Kumar");
        type(a, R.id.et_mobno, "9811122233");
        type(a, R.id.et_amount, "250");
        a.findViewById(R.id.btnSubmit).performClick();
        confirm();
        // Waits until the newest Txn is a credit-card payment made by the same Member object as
        // retail01. The stored card number must keep only the last four digits.
        until(() -> "creditcard".equals(lastTxn().extra.get("kind")) && lastTxn().member == Backend.member("retail01"));
        assertEquals("XXXX XXXX XXXX 4321", lastTxn().extra.get("cardNo"));
    }

    @Test
    public void insuranceOpensThePortalSession() {
        login();
        // Only checks that the WebView is given a client. Nothing about the page content is
        // asserted.
        Insurance a = Robolectric.buildActivity(Insurance.class).setup().get();
        android.webkit.WebView web = a.findViewById(R.id.web_view);
        // the reply's session is posted to the portal once the WebView has its client
        until(() -> shadowOf(web).getWebViewClient() != null);
    }

    @Test
    public void dthNewConnectionBooked() {
        login();
        // A first instance is used only to run GetStateList and wait for its State Updated toast.
        // The instance under test is built after that.
        DTHActivation_connection s = Robolectric.buildActivity(DTHActivation_connection.class).setup().get();
        s.GetStateList(s);
        until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("State Updated"));
        DTHActivation_connection a = Robolectric.buildActivity(DTHActivation_connection.class).setup().get();
        Spinner opr = a.findViewById(R.id.oprList), box = a.findViewById(R.id.boxType),
                con = a.findViewById(R.id.connectionType), lang = a.findViewById(R.id.languange),
                offer = a.findViewById(R.id.offerPack);
        // Choosing the second operator must load three box types and set serviceId to "2". settle
        // then lets any other replies arrive before validation is tried.
        opr.setSelection(1);
        until(() -> box.getAdapter() != null && box.getAdapter().getCount() == 3 && a.serviceId.equals("2"));
        settle();
        // Submitting without a box type must stop at the box-type prompt.
        a.findViewById(R.id.btn_submit).performClick();
        assertTrue(dialogMessage().startsWith("Please select box type"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // The box, connection and language picks must lead to an offer list of two entries.
        // Picking the second one and idling the looper lets its price, 1499.00, show in oamount.
        box.setSelection(1);
        con.setSelection(1);
        lang.setSelection(2);
        until(() -> offer.getAdapter() != null && offer.getAdapter().getCount() == 2);
        offer.setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("1499.00", ((TextView) a.findViewById(R.id.oamount)).getText().toString());
        type(a, R.id.fname, "Sunita");
        type(a, R.id.lname, "Rao");
        type(a, R.id.mobile, "9822233344");
        type(a, R.id.address, "9 Hill Road");
        type(a, R.id.city, "Pune");
        type(a, R.id.pincode, "411005");
        // After confirmation the reply must name the customer. The newest Txn must record the
        // activation pack's name and LID "2".
        a.findViewById(R.id.btn_submit).performClick();
        confirm();
        assertTrue(dialogMessage().contains("Sunita Rao"));
        assertEquals("Tata Play SD Starter", lastTxn().extra.get("activation"));
        assertEquals("2", lastTxn().extra.get("LID"));
    }

    /**
     * The test runs on a screen 360 dp wide and 640 dp tall with native graphics. The PIN field's
     * measured width and its position in the window then come from a real layout for the bounds
     * check at the end.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void licTileFetchesThePremium() {
        LoginActivity login = login();
        ResponseString.setLatitude("18.52");
        ResponseString.setLongitude("73.85");
        ResponseString.setAccurcy("20");
        // The LIC form is opened directly with the extras a tile would supply: category label,
        // service id, service name, operator code and back page.
        Intent lic = new Intent(login, OSerDynamicDetail.class).putExtra("pre", login.getString(R.string.lic))
                .putExtra("serid", "1000264").putExtra("sernm", "LIC PREMIUM").putExtra("opcode", "LIC")
                .putExtra("backpage", login.getString(R.string.lic));
        OSerDynamicDetail a = Robolectric.buildActivity(OSerDynamicDetail.class, lic).setup().get();
        View form = a.findViewById(R.id.detail_container);
        // The fields are built from a reply, so the test waits for FIELD5002 before typing into
        // the form.
        until(() -> form.findViewWithTag("FIELD5002") != null);
        ((TextView) form.findViewWithTag("FIELD5001")).setText("501234567");
        ((TextView) form.findViewWithTag("FIELD5002")).setText("12/03/1970");
        if (form.findViewWithTag("FIELDPIN") != null) {
            ((TextView) form.findViewWithTag("FIELDPIN")).setText("3333");
        }
        // The fetch must put the premium, 5320.00, into FIELD5003 and the policy holder's name
        // into tv_fetch_details.
        a.findViewById(R.id.btninfo).performClick();
        until(() -> "5320.00".equals(((TextView) form.findViewWithTag("FIELD5003")).getText().toString()));
        assertTrue(((TextView) a.findViewById(R.id.tv_fetch_details)).getText().toString().contains("Ramesh Kulkarni"));
        // The PIN field must have a width and lie within the display. For example, a left edge at
        // 40 with a width of 600 passes only if 640 does not exceed widthPixels.
        View pin = form.findViewWithTag("FIELDPIN");
        int[] at = new int[2];
        pin.getLocationInWindow(at);
        assertTrue(pin.getWidth() > 0 && at[0] >= 0
                && at[0] + pin.getWidth() <= a.getResources().getDisplayMetrics().widthPixels);
    }
}
