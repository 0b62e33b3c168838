/*
 * Drives the SMS fallback menu under Robolectric and checks the exact text and destination of
 * every SMS the app sends. openMenu runs before each test. It grants SEND_SMS, signs in, waits for
 * prepaid operators, and reaches SMSActivityList through the login screen's SMS button, storing it
 * in menu. row() opens a menu entry by its label, send() clicks a screen's send button, and sent()
 * reads what the shadow SmsManager last recorded. Each command screen is opened from whichever
 * activity menu currently holds.
 */
package com.pelrovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.BeansLib.OperatorListGeSe;
import com.norvalia.HelperLib.DatabaseHelper;
import com.pelrovia.Beans.listview_data;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

/** SMS mode: from the login screen's SMS button, each menu row sends its command by SMS to the SMS centre. */
public class SmsModeTest extends AppTest {

    /**
     * Set by openMenu; the second test replaces it with a rebuilt menu so that later row() calls
     * click in the new activity.
     */
    SMSActivityList menu;

    /** Signs in once (the home screen syncs the operators), then opens the SMS menu as a user does. */
    @Before
    public void openMenu() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        HomePage h = AepsTest.home();
        // Prepaid operators must be loaded first, because the prepaid screen's spinner is later
        // searched by service name.
        until(() -> !new BaseActivity().OperatorList(h, h.getString(R.string.prepaidserviceid), "pr", "").isEmpty());
        LoginActivity login = org.robolectric.Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_sms).performClick();
        menu = AepsTest.open(login, SMSActivityList.class);
    }

    /** Taps the menu row with that label; the screen it opens. */
    <T extends Activity> T row(String label, Class<T> screen) {
        ListView lv = menu.findViewById(R.id.list_report);
        // Scans the adapter in order, comparing each listview_data's name to label with exact
        // equality; the first match wins.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (((listview_data) lv.getAdapter().getItem(i)).getName().equals(label)) {
                // performItemClick needs a row view, so getView(i, null, lv) builds one; position
                // and id are both passed as i.
                lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
                return AepsTest.open(menu, screen);
            }
        }
        // No matching row fails with the label as the message, so a changed string resource shows
        // up here.
        throw new AssertionError(label);
    }

    static ShadowSmsManager.TextSmsParams sent() {
        // The shadow returns the same params object until another text is sent, so callers can
        // compare references to prove nothing went out.
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    static void send(Activity a, int button) {
        a.findViewById(button).performClick();
    }

    @Test
    public void menuSendsEachCommandToTheSmsCentre() {
        String centre = BaseActivity.mSMSTo;
        SMSCommonActivity bal = row(menu.getString(R.string.balance), SMSCommonActivity.class);
        // An empty PIN must put the error on the PIN field and send nothing: the last params
        // before and after the click are the same object.
        ShadowSmsManager.TextSmsParams before = sent();
        send(bal, R.id.button);
        assertEquals(bal.getString(R.string.plsentersmspin), ((EditText) bal.findViewById(R.id.pPin)).getError().toString());
        assertSame(before, sent());
        type(bal, R.id.pPin, "3333");
        send(bal, R.id.button);
        assertEquals(centre, sent().getDestinationAddress());
        // Account commands are the command word, a space and the PIN, e.g. "BAL 3333".
        assertEquals("BAL 3333", sent().getText());

        SMSCommonActivity last = row(menu.getString(R.string.last_recharge), SMSCommonActivity.class);
        type(last, R.id.pPin, "3333");
        send(last, R.id.button);
        assertEquals("LAST 3333", sent().getText());

        SMSCommonActivity pin = row(menu.getString(R.string.txt_changesmspin), SMSCommonActivity.class);
        type(pin, R.id.oldsmspin, "3333");
        type(pin, R.id.newsmspin, "5555");
        send(pin, R.id.btn_smspin);
        assertEquals("CPIN 3333 5555", sent().getText());

        SMSPrepaid pre = row(menu.getString(R.string.lbl_prepaidrecharge), SMSPrepaid.class);
        type(pre, R.id.sms_number, "9876543210");
        type(pre, R.id.sms_pin, "3333");
        send(pre, R.id.sms_send);
        assertEquals(pre.getString(R.string.plsenteramnt), ((EditText) pre.findViewById(R.id.sms_amount)).getError().toString());
        type(pre, R.id.sms_amount, "199");
        Spinner opr = pre.findViewById(R.id.sms_operator);
        // Every row is checked, so if several are named "Jio" the last one stays selected; with
        // none, the default stays and the expected text fails.
        for (int i = 0; i < opr.getCount(); i++) {
            if (((OperatorListGeSe) opr.getItemAtPosition(i)).getServiceName().equals("Jio")) opr.setSelection(i);
        }
        send(pre, R.id.sms_send);
        // Recharge texts are operator code, number, amount and PIN, separated by single spaces.
        assertEquals("JO 9876543210 199 3333", sent().getText());

        SMSPostpaid post = row(menu.getString(R.string.lbl_postpaidrecharge), SMSPostpaid.class);
        type(post, R.id.sms_number, "9811122233");
        type(post, R.id.sms_amount, "649");
        type(post, R.id.sms_pin, "3333");
        send(post, R.id.sms_send);
        assertEquals("ATP 9811122233 649 3333", sent().getText());

        SMSDTH dth = row(menu.getString(R.string.lbl_dthrecharge), SMSDTH.class);
        Spinner dopr = dth.findViewById(R.id.sms_operator);
        // The code comes from whichever DTH operator is preselected, so the expected text does not
        // depend on the list order.
        String code = ((OperatorListGeSe) dopr.getSelectedItem()).getSMSCode();
        type(dth, R.id.sms_number, "1234567890");
        type(dth, R.id.sms_amount, "350");
        type(dth, R.id.sms_pin, "3333");
        send(dth, R.id.sms_send);
        assertEquals(code + " 1234567890 350 3333", sent().getText());

        SMSTrnStatus st = row(menu.getString(R.string.trnstatus), SMSTrnStatus.class);
        type(st, R.id.sms_text, "9876543210");
        type(st, R.id.sms_pin, "3333");
        send(st, R.id.sms_send);
        assertEquals("STATUS 9876543210 3333", sent().getText());

        SMSComplaintRegstr cmp = row(menu.getString(R.string.txt_complaint), SMSComplaintRegstr.class);
        type(cmp, R.id.sms_text, "Recharge not received");
        type(cmp, R.id.sms_pin, "3333");
        send(cmp, R.id.sms_send);
        assertEquals("CMP Recharge not received 3333", sent().getText());
        // The destination is checked again after the last command, showing the centre stayed the
        // same through all seven screens.
        assertEquals(centre, sent().getDestinationAddress());
    }

    @Test
    public void newSmsCentreIsStoredAndUsedByTheNextSms() {
        SMSChangesmsCenter c = row(menu.getString(R.string.chngesmscenter), SMSChangesmsCenter.class);
        // A five-digit number is refused with the digit-count message before anything is stored.
        type(c, R.id.new_smscenter, "90000");
        send(c, R.id.button);
        assertEquals(c.getString(R.string.plsenterdigitmobno), dialogMessage());
        type(c, R.id.new_smscenter, "9000000299");
        send(c, R.id.button);
        assertEquals("9000000299", ((TextView) c.findViewById(R.id.old_smscenter)).getText().toString());
        // Only the first row of the SMS centre table is read; its CellNo must hold the new number.
        Cursor stored = new DatabaseHelper(c).getRecordList(DatabaseHelper.sqtable_SMSCenter);
        stored.moveToFirst();
        assertEquals("9000000299", stored.getString(stored.getColumnIndex("CellNo")));

        // The static number is overwritten before the menu is rebuilt, so the next send must use
        // the stored centre rather than this value.
        BaseActivity.mSMSTo = "9999999999";
        SMSActivityList again = org.robolectric.Robolectric.buildActivity(SMSActivityList.class).setup().get();
        menu = again;
        SMSCommonActivity bal = row(menu.getString(R.string.balance), SMSCommonActivity.class);
        type(bal, R.id.pPin, "3333");
        send(bal, R.id.button);
        assertEquals("9000000299", sent().getDestinationAddress());
    }
}
