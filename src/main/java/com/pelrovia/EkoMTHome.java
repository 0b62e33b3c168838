/*
 * Entry screen for money transfer. The submit button takes the sender's mobile number, stores it
 * in SenderDetailGeSe and starts the send flow through MTBasePage. The report and refund tiles
 * open their own screens. It installs the crash ExceptionHandler on creation and sends back
 * navigation to HomePage.
 */
package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvalia.BasePage;
import com.prinefen.MTBasePage;
import com.prinefen.MTBeans.SenderDetailGeSe;
import com.prinefen.MoneyTransferRefund;
import com.prinefen.MoneyTransferReport;
import com.pelrovia.CrashingReport.ExceptionHandler;

public class EkoMTHome extends BaseActivity {

    LinearLayout llsendmoney, llkyc, llreport, llrefund;
    EditText editmobno;
    Button btnSubmit, btnCancel;
    String mobno = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eko_mt_home);

        // Installs the handler only when the current default is not already one, so recreating
        // this screen does not keep replacing it.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(EkoMTHome.this));
        }

        ImageView imgBack = findViewById(R.id.back);
        imgBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        updateToolbarTitle(getResources().getString(R.string.mtransfer));

        llreport = findViewById(R.id.llreport);
        llrefund = findViewById(R.id.llrefund);
        editmobno = findViewById(R.id.m_mobileno);
        btnSubmit = findViewById(R.id.btn_submit);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobno = editmobno.getText().toString();
                // Both tests reject only an empty field, and the length check below counts
                // characters, so any ten characters pass. For example, "9876543210" is accepted
                // and "987654321" gets the length error.
                if (!mobno.isEmpty() && !mobno.equalsIgnoreCase("")) {
                    if (mobno.length() == 10) {
                        // The number is stored statically before the send screen starts so that
                        // screen can read it.
                        SenderDetailGeSe.setSenderMobno(mobno);
                        MTBasePage.startMTSendActivity(EkoMTHome.this);
                    } else {
                        BasePage.toastValidationMessage(EkoMTHome.this, getResources().getString(R.string.mobilelength), R.drawable.error);
                    }
                } else {
                    BasePage.toastValidationMessage(EkoMTHome.this, getResources().getString(R.string.plsentermobno), R.drawable.error);
                }
            }
        });

        llreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(EkoMTHome.this, MoneyTransferReport.class);
                // The "report" tag is passed along to MoneyTransferReport with the intent.
                in.putExtra("tag", "report");
                startActivity(in);
            }
        });

        llrefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(EkoMTHome.this, MoneyTransferRefund.class);
                startActivity(in);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Unlike EditProfile, this does not call finish, so this screen stays in the back stack
        // beneath the new HomePage.
        Intent in = new Intent(EkoMTHome.this, HomePage.class);
        in.putExtra("backpage", "home");
        startActivity(in);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

}
