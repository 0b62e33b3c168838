/*
 * Lets the user see and replace the SMS center number. The current value is shown from the shared
 * BaseActivity.mSMSTo. On submit, a 10-character entry is written to the CellNo column of the SMS
 * center table, copied into mSMSTo so other screens use it at once, and shown as the new current
 * value. Bad input opens a modal error dialog and returns focus to the field. Back reopens
 * SMSActivityList.
 */
package com.pelrovia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norvalia.HelperLib.DatabaseHelper;
import com.pelrovia.CrashingReport.ExceptionHandler;

public class SMSChangesmsCenter extends AppCompatActivity {
    EditText newcenter;
    TextView oldcenter;
    Button btn1;
    DatabaseHelper dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smscenter);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(
                    SMSChangesmsCenter.this));
        }

        newcenter = (EditText) findViewById(R.id.new_smscenter);
        oldcenter = (TextView) findViewById(R.id.old_smscenter);
        btn1 = (Button) findViewById(R.id.button);
        oldcenter.setText(BaseActivity.mSMSTo);
        dbHelper = new DatabaseHelper(this);


        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String centernumber = newcenter.getText().toString();
                // Only the length is checked, so exactly 10 characters are required. For example,
                // a 9-digit entry gets the digit-count message and nothing is saved.
                if (centernumber.length() != 10) {
                    toastValidationMessage(SMSChangesmsCenter.this, getResources().getString(R.string.plsenterdigitmobno));


                    newcenter.requestFocus();
                    return;
                }

                if (centernumber.length() == 0) {

                    toastValidationMessage(SMSChangesmsCenter.this, getResources().getString(R.string.plsentermobileno));
                    newcenter.requestFocus();

                    return;
                }

                // The two empty strings are passed as the helper takes them. The new number
                // replaces CellNo in the table that SMSActivityList reads when it is created.
                dbHelper.update1Column(DatabaseHelper.sqtable_SMSCenter, "", "", "CellNo", centernumber);
                // Updating the static field lets screens that read mSMSTo pick up the new number
                // without reloading it from the database.
                BaseActivity.mSMSTo = centernumber;
                oldcenter.setText(centernumber);
                // Clearing the input leaves the field ready for another entry, while the label
                // above now shows the saved value.
                newcenter.setText("");
                Toast.makeText(getBaseContext(), "New SMS Center Updated Successfully..", Toast.LENGTH_SHORT).show();
            }
        });


    }


    public static void logout(Activity activity) {
        Intent i = new Intent(activity, LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.finish();
        activity.startActivity(i);
    }

    /**
     * Despite its name, this shows a modal alert with the app name as title and an error icon. It
     * cannot be cancelled, so only its Ok button closes it.
     */
    public static void toastValidationMessage(Context context, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg).setTitle(R.string.app_name)
                .setIcon(R.drawable.error).setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_signout, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Every item is reported as handled by returning true, whichever item was chosen.
        switch (item.getItemId()) {
            case R.id.action_recharge_status:
                BaseActivity back = new BaseActivity();
                back.lastRechargeStatus(SMSChangesmsCenter.this);
                break;
            case R.id.action_signout:
                logout(SMSChangesmsCenter.this);
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * This screen is finished and SMSActivityList is reopened with CLEAR_TOP. When this screen was
     * reached from that list, the list had already finished itself, so a new instance is created
     * and its onCreate reads the saved number again.
     */
    public void onBackPressed() {

        super.finish();
        Intent i = new Intent(this, SMSActivityList.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
