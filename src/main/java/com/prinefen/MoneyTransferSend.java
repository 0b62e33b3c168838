/*
 * Shows a money-transfer sender's details and recipient list, loaded by running a customer login
 * task as soon as the screen is created. The login callback branches on the shared response status
 * code. Success fills the sender fields and the recipient list, or opens a customer OTP dialog
 * when the sender status is "1". Code "2" sends the user to registration, and any other code shows
 * the message and closes the screen on OK. Recipients are shared through RecepientDetailGeSe and
 * the adapter's own list; updateView and the one-argument fillRecepient refresh them after a
 * recipient is added, and a "goBack" broadcast refreshes the used and remaining limit fields.
 */
package com.prinefen;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.crashlytics.android.Crashlytics;
import com.prinefen.MTAdapter.RecepientAdapter;
import com.prinefen.MTAsync.AsyncMTEKOLogin;
import com.prinefen.MTBeans.RecepientDetailGeSe;
import com.prinefen.MTBeans.SenderDetailGeSe;
import com.prinefen.MTInterfaces.EKORecptCallback;
import com.prinefen.MTInterfaces.MTCallback;

import java.util.ArrayList;

public class MoneyTransferSend extends MTBasePage implements MTCallback {

    ImageView btn_addrecepient;

    Button btn_addkyc;

    TextView cust_name,cust_mobile,valLimit,valCurrency,valStatus,valBcLimit;
    int kyc_fill_status;
    ListView list_recepients;
    TextView txtnofound;
    /**
     * Null until fillRecepient() first builds it; the one-argument fillRecepient uses that null to
     * choose between creating a new adapter and refreshing this one.
     */
    RecepientAdapter ra;
    /**
     * List the adapter is built from, taken from the login result or read back from
     * RecepientDetailGeSe; it stays null until a successful load.
     */
    ArrayList<RecepientDetailGeSe> RecepientDetailGeSearray;
    ImageView imgkyc;
    BasePage bp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moneytransfer_send);

        callWebService();
        bp=new BasePage();
        cust_name = (TextView) findViewById(R.id.cust_name);
        cust_mobile = (TextView) findViewById(R.id.cust_mobile);
        valLimit = (TextView) findViewById(R.id.valLimit);
        valCurrency = (TextView) findViewById(R.id.valCurrency);
        valStatus = (TextView) findViewById(R.id.valStatus);
        valBcLimit = (TextView) findViewById(R.id.valBcLimit);


        btn_addrecepient = (ImageView) findViewById(R.id.add_recepient);
        btn_addkyc = (Button) findViewById(R.id.btn_kyc);
        list_recepients = (ListView) findViewById(R.id.list_recepients);
        txtnofound = (TextView) findViewById(R.id.nofound);
        imgkyc=(ImageView)findViewById(R.id.edit_kyc);

        // Lets another screen push new limit values here by sending the "goBack" broadcast.
        BasePage.registerBroadCast(this, go_back, "goBack");

        btn_addrecepient.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MoneyTransferSend.this,MoneyTransferAddRecepient.class);
                // The reply is handled in onActivityResult under the same request code.
                startActivityForResult(intent, Constants.add_recepient_code);

            }
        });
        imgkyc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MoneyTransferSend.this,MoneyTransferAddKYCDetail.class);
                intent.putExtra("from","MTH");
                startActivity(intent);
            }
        });
    }

    /**
     * Always builds a new adapter over the current RecepientDetailGeSearray and shows the list;
     * callers are expected to have checked that the list has entries.
     */
    private void fillRecepient()
    {
        ra = new RecepientAdapter(MoneyTransferSend.this, R.layout.recepient_list_row, RecepientDetailGeSearray );
        list_recepients.setAdapter(ra);
        txtnofound.setVisibility(View.GONE);
        list_recepients.setVisibility(View.VISIBLE);
    }

    /**
     * Reads only the used and remaining amounts from SenderDetailGeSe, so name, mobile, currency
     * and status keep the values from the first load.
     */
    BroadcastReceiver go_back = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            valBcLimit.setText(SenderDetailGeSe.getSenderUsed());
            valLimit.setText(SenderDetailGeSe.getSenderRemaining());
        }
    };
    public void callWebService() {
        try {
            if (BasePage.isInternetConnected(MoneyTransferSend.this)) {
                AsyncMTEKOLogin loginTask = new AsyncMTEKOLogin(MoneyTransferSend.this, new EKORecptCallback() {
                    public void run(ArrayList<RecepientDetailGeSe> recipients) {
                        // Closing the progress dialog before branching hides it on every response
                        // path.
                        BasePage.closeProgressDialog();
                        if (ResponseString.getStcode().equals("0")) {
                            // A sender status of "1" shows the OTP dialog instead of the data; it
                            // cannot be cancelled, and the sender fields and list stay unfilled in
                            // this branch.
                            if(SenderDetailGeSe.getStatus().equalsIgnoreCase("1"))
                            {
                                FragmentManager fm =MoneyTransferSend.this.getFragmentManager();
                                CustomDialogCustOTP dialogFragment = new CustomDialogCustOTP();
                                dialogFragment.setCancelable(false);
                                dialogFragment.show(fm, "dialog");
                            }
                            else
                            {
                                // Storing the list in RecepientDetailGeSe first lets
                                // onActivityResult later reuse the same list without another
                                // request.
                                RecepientDetailGeSe.setRecepientArray(recipients);
                                RecepientDetailGeSearray = RecepientDetailGeSe.getRecepientArray();

                                cust_name.setText(SenderDetailGeSe.getSenderName());
                                cust_mobile.setText(SenderDetailGeSe.getSenderMobno());
                                valLimit.setText(SenderDetailGeSe.getSenderRemaining());
                                valCurrency.setText(SenderDetailGeSe.getSenderCurrency());
                                valStatus.setText(SenderDetailGeSe.getStatusDesc());
                                valBcLimit.setText(SenderDetailGeSe.getSenderUsed());

                                // For example, a sender with no recipients gets an empty or null
                                // list here, so the "not found" text replaces the list.
                                if (RecepientDetailGeSearray != null && RecepientDetailGeSearray.size() > 0) {
                                    fillRecepient();
                                } else {
                                    txtnofound.setVisibility(View.VISIBLE);
                                    list_recepients.setVisibility(View.GONE);
                                }
                            }
                        } else if(ResponseString.getStcode().equals("2"))
                        {
                            BasePage.closeProgressDialog();
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MoneyTransferSend.this);
                            alertDialogBuilder.setTitle(CommonSettingGeSe.getAppName());
                            alertDialogBuilder.setIcon(R.drawable.error);
                            alertDialogBuilder.setMessage(ResponseString.getStmsg());
                            alertDialogBuilder.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();

                                            Intent intent=new Intent(MoneyTransferSend.this,MoneyTransferRegistration.class);
                                            startActivity(intent);
                                            // Finishing after opening registration removes this
                                            // screen from the back stack.
                                            finish();
                                        }
                                    });

                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                        }
                        else {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MoneyTransferSend.this);
                            alertDialogBuilder.setTitle(CommonSettingGeSe.getAppName());
                            alertDialogBuilder.setIcon(R.drawable.error);
                            alertDialogBuilder.setMessage(ResponseString.getStmsg());
                            alertDialogBuilder.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();

                                            // Returns the same result as a back press before
                                            // closing.
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    });

                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                            // On a first load that fails, RecepientDetailGeSearray is still null,
                            // so the empty state is shown behind the dialog.
                            if (RecepientDetailGeSearray == null || RecepientDetailGeSearray.size() <= 0) {
                                txtnofound.setVisibility(View.VISIBLE);
                                list_recepients.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                // The task is started by calling onPreExecute directly with the service name; the
                // callback above receives the recipient list.
                loginTask.onPreExecute("EKO_CustomerLogin");
            } else {
                BasePage.toastValidationMessage(MoneyTransferSend.this, MoneyTransferSend.this.getResources().getString(R.string.checkinternet), R.drawable.error);
            }
        }
        catch (Exception e) {
            // Any exception while building or starting the task is printed and sent to
            // Crashlytics, and the screen keeps its current views.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.add_recepient_code) {
            // result code 100: reload the recepient list from the server
            if (resultCode == 100) {
                updateView(null, true);
            } else {
                // Other result codes skip the request and redraw from the list held in
                // RecepientDetailGeSe; if that list is null or empty, the screen is left
                // unchanged.
                if (RecepientDetailGeSe.getRecepientArray() != null && !RecepientDetailGeSe.getRecepientArray().isEmpty()) {
                    list_recepients.setVisibility(View.VISIBLE);
                    RecepientDetailGeSearray = RecepientDetailGeSe.getRecepientArray();
                    // Builds a fresh adapter rather than refreshing the existing one.
                    fillRecepient();
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK to the caller, whatever happened on this screen.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void updateView(ArrayList<RecepientDetailGeSe> data, boolean flag) {
        if (flag) {
            try {
                if (BasePage.isInternetConnected(MoneyTransferSend.this)) {
                    AsyncMTEKOLogin loginTask = new AsyncMTEKOLogin(MoneyTransferSend.this, new EKORecptCallback() {
                        public void run(ArrayList<RecepientDetailGeSe> recipients) {
                            // This callback passes the result straight to fillRecepient, without
                            // reading the status code, the sender status or the sender fields the
                            // way callWebService does.
                            fillRecepient(recipients);
                        }
                    });
                    loginTask.onPreExecute("EKO_CustomerLogin");
                } else {
                    BasePage.toastValidationMessage(MoneyTransferSend.this, MoneyTransferSend.this.getResources().getString(R.string.checkinternet), R.drawable.error);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        } else {
            fillRecepient(data);
        }
    }

    /**
     * Refreshes an existing adapter in place by clearing its getData list, adding the new
     * recipients and notifying it; a null list leaves it empty. Without an adapter, the list is
     * stored and the adapter is built. For example, an adapter holding 3 recipients given an empty
     * list is cleared and the "not found" text is shown.
     */
    public void fillRecepient(ArrayList<RecepientDetailGeSe> recipients) {
        if (ra != null) {
            ra.getData().clear();
            if (recipients != null) {
                ra.getData().addAll(recipients);
            }
            ra.notifyDataSetChanged();
        } else {
            RecepientDetailGeSearray = recipients;
            fillRecepient();
        }

        // Visibility is decided from the argument, not the adapter, so a null or empty list always
        // shows the empty state even after the adapter was built.
        if (recipients == null || recipients.size() <= 0) {
            txtnofound.setVisibility(View.VISIBLE);
            list_recepients.setVisibility(View.GONE);
        } else {
            txtnofound.setVisibility(View.GONE);
            list_recepients.setVisibility(View.VISIBLE);
        }
    }
}
