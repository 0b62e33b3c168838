/*
 * Exercises the sign-in screen end to end under Robolectric, driving its views as a user would.
 * Each test builds LoginActivity, or a screen it opens, and checks three things: the started
 * intent, the dialog or field error shown, and the in-process Backend state. The shared helper
 * nextStarted waits for the next intent that names a component, so a test can follow a chain of
 * screens. The password-reset test changes a Backend member and puts the old value back before it
 * returns.
 */
package com.pelrovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.norvalia.BeansLib.ResponseString;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

/** Sign-in, login OTP, forgot password and enquiry, driven from the launcher as a user would. */
public class LoginActivityTest extends AppTest {

    /** The next screen the activity starts (permission requests aside). */
    static Intent nextStarted(Activity a) {
        // Intents with no component, such as permission requests, are taken off the queue and
        // skipped. The loop keeps polling until an intent that names a screen is at the head.
        until(() -> {
            Intent i = shadowOf(a).peekNextStartedActivity();
            if (i != null && i.getComponent() == null) shadowOf(a).getNextStartedActivity();
            return i != null && i.getComponent() != null;
        });
        // The peek above only looked; this call removes the intent, so the next nextStarted sees
        // the start after it.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void signInOpensHomeAndRemembersTheAccount() {
        // true ticks the remember checkbox, which the second activity built below must read back.
        LoginActivity a = signIn("retail01", "Rt1234", true);
        Intent home = nextStarted(a);
        assertEquals(HomePage.class.getName(), home.getComponent().getClassName());
        assertEquals("home", home.getStringExtra("backpage"));
        // After sign-in the account's mobile number must be held in ResponseString, and Backend
        // must mark the member as logged in.
        assertEquals("9000000003", ResponseString.getMobno());
        assertTrue(Backend.member("retail01").loggedIn);

        // A fresh activity with nothing typed shows that the remembered id, password and checkbox
        // come from stored state, not from the first instance's views.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("retail01", ((EditText) again.findViewById(R.id.username)).getText().toString());
        assertEquals("Rt1234", ((EditText) again.findViewById(R.id.password)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.chkRem)).isChecked());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        signIn("retail01", "wrong1", false);
        // Only the word is checked, so the server may reword its message without breaking this
        // test.
        assertTrue(dialogMessage().toLowerCase().contains("password"));
    }

    @Test
    public void emptyUserIdShowsTheFieldsError() {
        // An empty id must fail before anything is sent. The error sits on the field as the
        // plsenteruseid string, not in a dialog.
        LoginActivity a = signIn("", "Rt1234", false);
        assertEquals(a.getString(R.string.plsenteruseid),
                String.valueOf(((EditText) a.findViewById(R.id.username)).getError()));
    }

    @Test
    public void loginOtpLeadsHomeOnlyWithTheRightCode() {
        // retail02 gets an OTP step instead of going straight home; the dialog appears
        // asynchronously, hence the wait.
        LoginActivity a = signIn("retail02", "Rt5678", false);
        until(() -> a.getFragmentManager().findFragmentByTag("dialog") != null);
        LoginOTP otp = (LoginOTP) a.getFragmentManager().findFragmentByTag("dialog");
        EditText box = otp.getDialog().findViewById(R.id.otp);
        // The wrong code can never equal the one Backend issued: if the real code is 000000 the
        // test types 111111, otherwise it types 000000.
        box.setText("000000".equals(Backend.lastOtp("retail02")) ? "111111" : "000000");
        otp.getDialog().findViewById(R.id.btnAccept).performClick();
        assertTrue(dialogMessage().toLowerCase().contains("otp"));

        // The same dialog and field are reused, so the failed attempt must leave the OTP dialog
        // open for a retry.
        box.setText(Backend.lastOtp("retail02"));
        otp.getDialog().findViewById(R.id.btnAccept).performClick();
        assertEquals(HomePage.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void forgotPasswordResetsByMobile() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgot_password).performClick();
        Intent forgot = nextStarted(login);
        assertEquals(ForgetPwd.class.getName(), forgot.getComponent().getClassName());

        // The forgot-password intent is passed to a new ForgetPwd, so any extras LoginActivity put
        // on it reach the screen.
        ForgetPwd a = Robolectric.buildActivity(ForgetPwd.class, forgot).setup().get();
        // A number with no account must be refused with a message about the mobile.
        type(a, R.id.mobileno, "9999999999");
        a.findViewById(R.id.btn_forgot).performClick();
        assertTrue(dialogMessage().toLowerCase().contains("mobile"));

        String old = Backend.member("dist01").password;
        // The error dialog is kept so the wait below can tell when a new dialog replaces it.
        android.app.AlertDialog error = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        type(a, R.id.mobileno, "9000000002");
        a.findViewById(R.id.btn_forgot).performClick();
        until(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != error);
        // Read only to wait for the reply's dialog text; its wording is not asserted.
        dialogMessage();
        assertNotEquals(old, Backend.member("dist01").password);
        // Confirming the success dialog must close ForgetPwd.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
                .getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        until(a::isFinishing);
        // Puts the old password back in the shared Backend so the change does not carry into later
        // tests.
        Backend.member("dist01").password = old;
    }

    @Test
    public void enquiryIsSentAndAnswered() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.enquiry).performClick();
        Intent open = nextStarted(login);
        Enquiry a = Robolectric.buildActivity(Enquiry.class, open).setup().get();
        // Submitting an empty form must stop at the first-name field's error.
        a.findViewById(R.id.btnSubmit).performClick();
        assertNotNull(((EditText) a.findViewById(R.id.fname)).getError());

        // Counting before the form is filled lets the wait detect exactly one new enquiry reaching
        // Backend.
        int before = Backend.enquiries().size();
        type(a, R.id.fname, "Asha");
        type(a, R.id.lname, "Rao");
        type(a, R.id.firm, "Rao Mobiles");
        type(a, R.id.mobile, "9876543210");
        type(a, R.id.email, "asha@example.com");
        type(a, R.id.city, "Pune");
        a.findViewById(R.id.btnSubmit).performClick();
        until(() -> Backend.enquiries().size() == before + 1);
        assertTrue(dialogMessage().length() > 0);
    }
}
