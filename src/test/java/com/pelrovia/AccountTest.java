/*
 * Robolectric tests that sign in as retail01 and drive the account screens reached from the home
 * hub. Each test taps through to a screen, fills its fields, and checks both the reply dialog and
 * the member record that Backend holds. Tests that change the shared member's password, mobile or
 * PIN put the seeded values back in finally, because the other tests sign in with them. The static
 * helpers turn tap sequences into built activities, and list rows into plain text for contains
 * checks.
 */
package com.pelrovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.view.View;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;
import backend.Member;

/** The home hub's account jobs: edit profile, settings, complaints, notifications and news. */
public class AccountTest extends AppTest {

    /** Opens the hub's Profile tab and taps the view with that id; the screen it starts, built from its intent. */
    static <T extends Activity> T fromProfile(HomePage h, int view, Class<T> screen) {
        h.findViewById(R.id.nav_profile).performClick();
        // Idling the main looper lets the tab switch finish, so the view tapped next exists in the
        // profile tab.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        h.findViewById(view).performClick();
        Intent i = LoginActivityTest.nextStarted(h);
        // Comparing the started class name fails fast on a tap that opened the wrong screen,
        // before an activity of the wrong type is built.
        assertEquals(screen.getName(), i.getComponent().getClassName());
        // setup() drives the activity through create, start and resume with the captured intent,
        // so its extras reach it as in a real launch.
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    static String shownText(android.view.View v) {
        List<String> out = new ArrayList<>();
        // texts fills the list with the texts under v; joining them with newlines lets callers
        // match a label with contains.
        texts(v, out);
        return String.join("\n", out);
    }

    /** Taps the settings row with that label; the form dialog it opens. */
    static AlertDialog settingsForm(settingList s, String label) {
        ListView lv = s.findViewById(R.id.list_report);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Each row is inflated fresh (no convertView) only to read its labels; matching is by
            // substring, so the first row containing label wins.
            if (shownText(lv.getAdapter().getView(i, null, lv)).contains(label)) {
                // A null view still fires the list's item click listener for position i, and the
                // form it opens is the latest dialog shown.
                lv.performItemClick(null, i, i);
                return (AlertDialog) ShadowDialog.getLatestDialog();
            }
        }
        // A label matched by no row fails the test instead of returning null.
        throw new AssertionError(label + " not listed");
    }

    /**
     * The id must name an EditText in the dialog; an id the dialog lacks makes setText throw
     * NullPointerException.
     */
    static void fill(AlertDialog form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void editProfileSavesAndTheProfileShowsIt() {
        HomePage h = home("retail01", "Rt1234");
        // Edit Profile needs the state list stored locally first, and the save below is checked
        // for a stored state id.
        until(() -> !new BasePage().GetStateList(h, DatabaseHelper.sqtable_StateInfo).isEmpty());
        EditProfile e = fromProfile(h, R.id.edit_prdt, EditProfile.class);
        // The form opens prefilled from the member's stored profile.
        assertEquals("Ravi", ((TextView) e.findViewById(R.id.editpro_fname)).getText().toString());

        type(e, R.id.editpro_address1, "");
        // An emptied address is refused with the plsenteradres message, and nothing is saved.
        assertEquals(e.getString(R.string.plsenteradres), WalletTest.reply(() -> e.findViewById(R.id.btn_editpro).performClick()));

        type(e, R.id.editpro_address1, "12 MG Road");
        type(e, R.id.txtcityname, "Nashik");
        type(e, R.id.pincode, "422001");
        assertEquals("Profile updated successfully", WalletTest.reply(() -> e.findViewById(R.id.btn_editpro).performClick()));
        // The save reaches the backend: the member now holds the typed address, city and pincode,
        // and also state id 21, which no typed field gave.
        Member m = Backend.member("retail01");
        assertEquals("12 MG Road", m.address);
        assertEquals("Nashik", m.city);
        assertEquals("422001", m.pincode);
        assertEquals(21, m.stateId);

        ((AlertDialog) WalletTest.shown()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // OK on the success dialog starts a new HomePage; building it from that intent checks that
        // the profile tab reads the saved values and not stale ones.
        HomePage again = Robolectric.buildActivity(HomePage.class, LoginActivityTest.nextStarted(e)).setup().get();
        again.findViewById(R.id.nav_profile).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("12 MG Road", ((TextView) again.findViewById(R.id.pro_address)).getText().toString());
        assertEquals("Nashik", ((TextView) again.findViewById(R.id.pro_city)).getText().toString());
    }

    @Test
    public void changedPasswordSignsInAndTheOldOneNoLonger() {
        // The finally puts back the seeded password even when an assertion fails, so later
        // sign-ins with Rt1234 still work.
        try {
            HomePage h = home("retail01", "Rt1234");
            settingList s = fromProfile(h, R.id.settings, settingList.class);
            AlertDialog form = settingsForm(s, settingList.CHANGE_PASSWORD);
            fill(form, R.id.oldpwd, "Wrong99");
            fill(form, R.id.newpwd, "Nw4321");
            fill(form, R.id.smspin, "3333");
            assertEquals("Old password is incorrect", WalletTest.reply(() -> form.findViewById(R.id.btn_pwd).performClick()));
            // A wrong old password must leave the stored password unchanged.
            assertEquals("Rt1234", Backend.member("retail01").password);

            // Only the old password is corrected; the new password and SMS PIN stay filled in from
            // the first attempt.
            fill(form, R.id.oldpwd, "Rt1234");
            assertEquals("Password changed successfully", WalletTest.reply(() -> form.findViewById(R.id.btn_pwd).performClick()));
            assertEquals("Nw4321", Backend.member("retail01").password);

            // The old password now fails sign-in with a reply that mentions password, matched
            // case-insensitively.
            assertTrue(WalletTest.reply(() -> signIn("retail01", "Rt1234", false)).toLowerCase().contains("password"));
            LoginActivity a = signIn("retail01", "Nw4321", false);
            assertEquals(HomePage.class.getName(), LoginActivityTest.nextStarted(a).getComponent().getClassName());
        } finally {
            Backend.member("retail01").password = "Rt1234";
        }
    }

    @Test
    public void changedMobileAndSmsPinAreTheOnesThePaymentChecks() {
        // Mobile and PIN are both restored in finally, since the later payment check and the other
        // tests depend on the seeded values.
        try {
            HomePage h = home("retail01", "Rt1234");
            // Settings is opened here through the settingimg view rather than the settings view
            // the password test uses.
            settingList s = fromProfile(h, R.id.settingimg, settingList.class);
            AlertDialog mob = settingsForm(s, settingList.CHANGE_MOBILE);
            fill(mob, R.id.oldmobno, "9000000003");
            fill(mob, R.id.newmobno, "9000000099");
            fill(mob, R.id.smspin, "3333");
            assertEquals("Mobile number changed to 9000000099",
                    WalletTest.reply(() -> mob.findViewById(R.id.btn_changemobno).performClick()));
            assertEquals("9000000099", Backend.member("retail01").mobile);
            WalletTest.shown().dismiss();

            // The PIN row is matched by its string resource, while the mobile and password rows
            // use settingList constants.
            AlertDialog pin = settingsForm(s, s.getString(R.string.txt_changesmspin));
            fill(pin, R.id.oldsmspin, "3333");
            fill(pin, R.id.newsmspin, "56");
            pin.findViewById(R.id.btn_smspin).performClick();
            // A two-digit PIN is refused by an error set on the field itself rather than by a
            // dialog, so the test reads getError.
            assertEquals(s.getString(R.string.plsdigitsmspin), ((EditText) pin.findViewById(R.id.newsmspin)).getError().toString());
            fill(pin, R.id.newsmspin, "5678");
            assertEquals("SMS PIN changed successfully", WalletTest.reply(() -> pin.findViewById(R.id.btn_smspin).performClick()));
            assertEquals("5678", Backend.member("retail01").pin);

            // the next payment: the old PIN is refused, the new one pays (under the new mobile)
            until(() -> new DatabaseHelper(h).getRecordList(DatabaseHelper.sqtable_OperatorList).getCount() > 0);
            Postpaid p = Robolectric.buildActivity(Postpaid.class, RechargeTest.gridTap(h, "postpaid", "Airtel Postpaid")).setup().get();
            type(p, R.id.pCustomermobile, "9811122233");
            type(p, R.id.pAmount, "649");
            type(p, R.id.pPin, "3333");
            // After the change, the old PIN fails the payment's PIN check with pinentercorrect.
            assertEquals(p.getString(R.string.pinentercorrect), WalletTest.reply(() -> p.findViewById(R.id.button2).performClick()));
            WalletTest.shown().dismiss();
            type(p, R.id.pPin, "5678");
            // With the new PIN the payment goes through confirmation and is booked for retail01
            // under the changed mobile.
            p.findViewById(R.id.button2).performClick();
            RechargeTest.confirm();
            assertTrue(RechargeTest.resultMessage().contains("successful"));
            assertEquals("retail01", RechargeTest.lastTxn().member.loginId);
        } finally {
            Backend.member("retail01").mobile = "9000000003";
            Backend.member("retail01").pin = "3333";
        }
    }

    @Test
    public void complaintRegisteredThenFoundByItsIdAndDate() {
        HomePage h = home("retail01", "Rt1234");
        ComplaintRegister r = fromProfile(h, R.id.complaint_entryimg, ComplaintRegister.class);
        // Submitting with empty details sets an error on the details field.
        r.findViewById(R.id.button1).performClick();
        assertNotNull(((EditText) r.findViewById(R.id.compdtls)).getError());

        type(r, R.id.compdtls, "Balance not updated after top-up");
        type(r, R.id.ePin, "3333");
        String msg = WalletTest.reply(() -> r.findViewById(R.id.button1).performClick());
        // The reply carries the new id as C followed by digits; group 1 is reused for the lookups
        // by id and by date.
        Matcher id = Pattern.compile("Complaint (C\\d+) registered").matcher(msg);
        assertTrue(msg, id.find());

        ComplaintStatus c = fromProfile(h, R.id.complaint_statusimg, ComplaintStatus.class);
        // A status form with nothing filled is refused with a message that starts "Please fill any
        // one".
        assertTrue(WalletTest.reply(() -> c.findViewById(R.id.btn_cstatus).performClick()).startsWith("Please fill any one"));
        WalletTest.shown().dismiss();
        type(c, R.id.complaint_id, id.group(1));
        c.findViewById(R.id.btn_cstatus).performClick();
        String byId = reportShown(c);
        // The row found by id shows the id, the details text, Pending and Recharge.
        assertTrue(byId, byId.contains(id.group(1)) && byId.contains("Balance not updated after top-up")
                && byId.contains("Pending") && byId.contains("Recharge"));

        // A fresh status screen looks up by date instead: accepting the date the picker offers
        // must list the same complaint.
        ComplaintStatus d = fromProfile(h, R.id.tvcomplaint_status, ComplaintStatus.class);
        d.findViewById(R.id.setstatusdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the date-set callback write the chosen date to the screen before the lookup
        // runs.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        d.findViewById(R.id.btn_cstatus).performClick();
        assertTrue(reportShown(d).contains(id.group(1)));

        ComplaintStatus x = fromProfile(h, R.id.tvcomplaint_status, ComplaintStatus.class);
        type(x, R.id.complaint_id, "C999");
        // An unknown id gets the reply "No complaint found".
        assertEquals("No complaint found", WalletTest.reply(() -> x.findViewById(R.id.btn_cstatus).performClick()));
    }

    /** The rows the report screen that the lookup opens shows. */
    static String reportShown(ComplaintStatus c) {
        // Builds the report from the intent the lookup started and joins each row's texts, one row
        // per line, so a single contains can check any field.
        ComplaintStatusReport rep = Robolectric.buildActivity(ComplaintStatusReport.class, LoginActivityTest.nextStarted(c)).setup().get();
        ListView lv = rep.findViewById(R.id.listComplaintStatus);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            sb.append(shownText(lv.getAdapter().getView(i, null, lv))).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void notificationsAndNewsListed() {
        HomePage h = home("retail01", "Rt1234");
        h.findViewById(R.id.notification).performClick();
        // The bell tap can start more than one activity, so started intents are drained until one
        // carries the package name plus ".NotificationList" as its action.
        Intent i = shadowOf(h).getNextStartedActivity();
        while (!(h.getPackageName() + ".NotificationList").equals(i.getAction())) {
            i = shadowOf(h).getNextStartedActivity();
        }
        NotificationList n = Robolectric.buildActivity(NotificationList.class, i).setup().get();
        ListView lv = n.findViewById(R.id.list_report);
        // The adapter is only set once the notifications arrive.
        until(() -> lv.getAdapter() != null);
        assertEquals(2, lv.getAdapter().getCount());
        // getItem returns the message string itself, and item 1 is the wallet credit notice.
        assertEquals("Your distributor has credited your wallet with Rs 5000", lv.getAdapter().getItem(1));
        assertFalse(shownText(lv.getAdapter().getView(0, null, lv)).isEmpty());

        // the home page loads the news into its footer ticker; its tap starts the news screen
        View ticker = h.findViewById(R.id.home_foter);
        // The footer stays hidden until the news has loaded.
        until(() -> ticker.getVisibility() == View.VISIBLE);
        assertTrue(((TextView) ticker).getText().toString().startsWith("DTH recharges earn 3% extra commission"));
        ticker.performClick();
        NewsTickerActivity news = Robolectric.buildActivity(NewsTickerActivity.class, LoginActivityTest.nextStarted(h)).setup().get();
        // The news screen reads the static BaseActivity.newsInfo, where the first item is followed
        // by two dots.
        assertTrue(BaseActivity.newsInfo.startsWith("DTH recharges earn 3% extra commission this week.."));
        ListView nl = news.findViewById(R.id.list_report);
        assertEquals(2, nl.getAdapter().getCount());
        // Row 1 renders the second news item as its only text.
        assertEquals("Server maintenance on Sunday from 2 AM to 4 AM", shownText(nl.getAdapter().getView(1, null, nl)));
    }
}
