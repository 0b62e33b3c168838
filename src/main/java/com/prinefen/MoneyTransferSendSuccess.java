/*
 * Shows a completed transfer from the values in RecepientDetailGeSe: transaction id, time, amount,
 * recipient name and an initials badge. Back only finishes the screen, and Home also sends a local
 * "goBack" broadcast first.
 */
package com.prinefen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norvalia.SystemBarUtils;
import com.prinefen.MTBeans.RecepientDetailGeSe;

public class MoneyTransferSendSuccess extends AppCompatActivity {

    TextView trnid, amount,  trntime, rec_name,txt_profile;
    TextView btn_PaySuccessBack, btn_PaySuccessHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.moneytransfer_success);

        SystemBarUtils.applySystemBarPadding(this);

        trnid = (TextView) findViewById(R.id.tv_PaySuccessDetail);
        trntime = (TextView) findViewById(R.id.tv_PaySuccessTime);
        amount = (TextView) findViewById(R.id.tv_PaySuccessAmount);
        txt_profile = (TextView) findViewById(R.id.txt_profile);

        this.rec_name = (TextView) findViewById(R.id.tv_PaySuccessName);

        btn_PaySuccessBack = (TextView) findViewById(R.id.btn_PaySuccessBack);
        btn_PaySuccessHome = (TextView) findViewById(R.id.btn_PaySuccessHome);

        trnid.setText(getResources().getString(R.string.paysuccess_txn_id) + ": " + RecepientDetailGeSe.getTransactionID());
        trntime.setText(RecepientDetailGeSe.getTransactionTime());
        amount.setText(RecepientDetailGeSe.getRecepientAmount());
        // Like the initials below, this needs a non-empty recipient array.
        rec_name.setText(RecepientDetailGeSe.getRecepientArray().get(0).getRecepientName());

        // initials of the recipient name
        String recipientName=RecepientDetailGeSe.getRecepientArray().get(0).getRecepientName();
        // A multi-word name gives its first character plus each character that follows a
        // whitespace, so "Ab Cd Ef" gives "ACE"; with two spaces in a row, "A  B" gives "A B".
        StringBuilder result = new StringBuilder();
        if(recipientName.contains(" ")){
            if(recipientName!=null){
                result.append( recipientName.charAt(0) );

                // The loop stops at length - 1 so that charAt(i + 1) stays in range, which means a
                // trailing space adds nothing.
                for(int i=0; i<recipientName.length()-1; i++ ) {
                    if( Character.isWhitespace(recipientName.charAt(i) ) ) {
                        result.append( recipientName.charAt(i+1) );
                    }
                }
            }
        }else {
            // A name without a space gives only its first character, so the name must be non-empty
            // here.
            result.append(recipientName.charAt(0));
        }
        txt_profile.setText(result.toString());


        btn_PaySuccessBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the onBackPressed override, which only finishes.
                onBackPressed();
            }
        });

        btn_PaySuccessHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the same "goBack" action as the detail screen's success path, so any local
                // receiver registered for it is notified.
                Intent intent = new Intent("goBack");
                LocalBroadcastManager.getInstance(MoneyTransferSendSuccess.this).sendBroadcast(intent);

                finish();

            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
