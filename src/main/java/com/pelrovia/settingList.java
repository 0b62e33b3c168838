/*
 * Shows a three-entry settings list and opens a form dialog for whichever entry is tapped. Each
 * form validates its own fields, then hands the method name, old value, new value and a success
 * action to send, which checks the connection and runs the request. Only when the reply is "0"
 * does the success action store the new value in ResponseString, after which the form closes and
 * the server message is shown. The open form is tracked in formDialog so that send can close it.
 */
package com.pelrovia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.crashlytics.android.Crashlytics;
import com.norvalia.AsyncLib.AsyncTaskCommon;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.InterfaceLib.callback;
import com.pelrovia.Beans.listview_data;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.ListviewAdapter;

/**
 * Settings menu of the profile tab: change password (ChangePassword), change SMS PIN (ChangeSMSPin)
 * and change mobile number (ChangeMobileNo). Each opens its form in a dialog; on success the
 * session value is updated so that later requests carry the new one.
 */
public class settingList extends BaseActivity {
    /**
     * These labels serve both as list text and as the keys the click handler compares against, so
     * changing one changes both.
     */
    static final String CHANGE_PASSWORD = "Change Password";
    static final String CHANGE_MOBILE = "Change Mobile Number";

    ListView lv;
    AlertDialog formDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the report list layout; only the list view with id list_report is filled here.
        setContentView(R.layout.reportlist);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        updateToolbarTitle(getResources().getString(R.string.setting));
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The SMS PIN label comes from resources, so it is held in a local for the click handler's
        // comparison.
        final String changeSmsPin = getResources().getString(R.string.txt_changesmspin);
        final listview_data[] items = new listview_data[]{
                new listview_data(R.drawable.changesmspin, CHANGE_PASSWORD),
                new listview_data(R.drawable.changesmspin, changeSmsPin),
                new listview_data(R.drawable.changesmspin, CHANGE_MOBILE)
        };
        lv = (ListView) findViewById(R.id.list_report);
        lv.setAdapter(new ListviewAdapter(settingList.this, R.layout.listview_item_row, items));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dispatch goes by the tapped entry's title, not its position, so reordering the
                // array keeps each action tied to its label; a title matching none does nothing.
                String title = items[position].getName();
                if (title.equals(CHANGE_PASSWORD)) {
                    changePassword();
                } else if (title.equals(changeSmsPin)) {
                    changeSmsPin();
                } else if (title.equals(CHANGE_MOBILE)) {
                    changeMobile();
                }
            }
        });
    }

    private View showForm(int layout, String title) {
        // Inflated without a parent because the dialog supplies the container; each call replaces
        // formDialog, so only the latest form is closed by send.
        View form = getLayoutInflater().inflate(layout, null, false);
        formDialog = new AlertDialog.Builder(this).setTitle(title).setView(form).create();
        formDialog.show();
        return form;
    }

    // The SMS PIN field of a form is checked only when the member's login requires the PIN.
    private boolean pinOk(EditText smspin) {
        // Returns true without reading the field when no PIN is required, which is why a hidden
        // PIN field never blocks a request.
        if (!ResponseString.getRequiredSmsPin()) {
            return true;
        }
        if (!checkSMSPin(this, smspin.getText().toString())) {
            smspin.setError(BasePage.ErrorSMSPin);
            smspin.requestFocus();
            return false;
        }
        return true;
    }

    private void changePassword() {
        View form = showForm(R.layout.changepwd, CHANGE_PASSWORD);
        final EditText oldpwd = (EditText) form.findViewById(R.id.oldpwd);
        final EditText newpwd = (EditText) form.findViewById(R.id.newpwd);
        final EditText smspin = (EditText) form.findViewById(R.id.smspin);
        // Shown or hidden on the same rule pinOk uses, so the field is visible exactly when it is
        // checked.
        smspin.setVisibility(ResponseString.getRequiredSmsPin() ? View.VISIBLE : View.GONE);
        Button btn = (Button) form.findViewById(R.id.btn_pwd);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String oldp = oldpwd.getText().toString();
                final String newp = newpwd.getText().toString();
                // Old password, new password, forbidden characters and PIN are checked in that
                // order; the first failure sets an error on its field and stops.
                if (oldp.isEmpty()) {
                    oldpwd.setError(getResources().getString(R.string.plsenterpassword));
                    oldpwd.requestFocus();
                } else if (newp.isEmpty()) {
                    newpwd.setError(getResources().getString(R.string.plsenterpassword));
                    newpwd.requestFocus();
                } else if (newp.contains("'") || newp.contains("\"") || newp.contains(" ")) {
                    // the login screen refuses these characters in a password
                    newpwd.setError(getResources().getString(R.string.pwd_errormsg));
                    newpwd.requestFocus();
                } else if (pinOk(smspin)) {
                    // The old and new passwords are sent as the two values; the stored login
                    // password changes only after the server accepts.
                    send("ChangePassword", oldp, newp, new Runnable() {
                        @Override
                        public void run() {
                            ResponseString.setLoginPassword(newp);
                        }
                    });
                }
            }
        });
    }

    private void changeSmsPin() {
        View form = showForm(R.layout.changesmspin, getResources().getString(R.string.txt_changesmspin));
        final EditText oldpin = (EditText) form.findViewById(R.id.oldsmspin);
        final EditText newpin = (EditText) form.findViewById(R.id.newsmspin);
        Button btn = (Button) form.findViewById(R.id.btn_smspin);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String newp = newpin.getText().toString();
                // The current PIN is always checked here, even when login does not require a PIN.
                if (!checkSMSPin(settingList.this, oldpin.getText().toString())) {
                    oldpin.setError(BasePage.ErrorSMSPin);
                    oldpin.requestFocus();
                } else if (newp.length() != 4) {
                    newpin.setError(getResources().getString(R.string.plsdigitsmspin));
                    newpin.requestFocus();
                } else {
                    // On success the session's stored PIN is replaced with the new one.
                    send("ChangeSMSPin", oldpin.getText().toString(), newp, new Runnable() {
                        @Override
                        public void run() {
                            ResponseString.setSmspwd(newp);
                        }
                    });
                }
            }
        });
    }

    private void changeMobile() {
        View form = showForm(R.layout.changemobno, CHANGE_MOBILE);
        final EditText oldmob = (EditText) form.findViewById(R.id.oldmobno);
        final EditText newmob = (EditText) form.findViewById(R.id.newmobno);
        final EditText smspin = (EditText) form.findViewById(R.id.smspin);
        smspin.setVisibility(ResponseString.getRequiredSmsPin() ? View.VISIBLE : View.GONE);
        Button btn = (Button) form.findViewById(R.id.btn_changemobno);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String newm = newmob.getText().toString();
                // Both numbers must be exactly 10 characters, so for example "98765" is refused;
                // their contents are not otherwise checked.
                if (oldmob.getText().toString().length() != 10) {
                    oldmob.setError(getResources().getString(R.string.plsenterdigitmobno));
                    oldmob.requestFocus();
                } else if (newm.length() != 10) {
                    newmob.setError(getResources().getString(R.string.plsenterdigitmobno));
                    newmob.requestFocus();
                } else if (pinOk(smspin)) {
                    send("ChangeMobileNo", oldmob.getText().toString(), newm, new Runnable() {
                        @Override
                        public void run() {
                            // Runs only after a "0" reply, so a refused change leaves the stored
                            // mobile number alone.
                            ResponseString.setMobno(newm);
                        }
                    });
                }
            }
        });
    }

    private void send(String method, String oldValue, String newValue, final Runnable onSuccess) {
        // Without a connection nothing is sent and the form stays open.
        if (!isInternetConnected(this)) {
            BasePage.toastValidationMessage(this, getResources().getString(R.string.checkinternet), R.drawable.error);
            return;
        }
        try {
            new AsyncTaskCommon(settingList.this, new callback() {
                @Override
                public void run(String result) {
                    // A result of "0" counts as success; onSuccess runs before the form closes, so
                    // the session already holds the new value when the message appears.
                    if ("0".equals(result)) {
                        onSuccess.run();
                        if (formDialog != null) {
                            formDialog.dismiss();
                        }
                        new AlertDialog.Builder(settingList.this).setTitle(R.string.app_name)
                                .setMessage(ResponseString.getStmsg())
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    } else {
                        // On failure the form dialog stays open with its input, so the user can
                        // correct it and send again.
                        BasePage.toastValidationMessage(settingList.this, ResponseString.getStmsg(), R.drawable.error);
                    }
                }
            }, oldValue, newValue).onPreExecute(method);
        } catch (Exception e) {
            // Failures here are printed and reported to Crashlytics, and no message reaches the
            // user.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any progress dialog from a pending request when the screen is paused.
        closeProgressDialog();
    }

    @Override
    public void onBackPressed() {
        // Back always leaves this screen for HomePage with CLEAR_TOP, and the backpage extra is
        // set to "profile".
        finish();
        Intent intent = new Intent(settingList.this, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("backpage", "profile");
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
