/*
 * Collects a date range and an optional member from the user and shows the matching voucher
 * records in a list. Two date pickers store their picks in static day, month and year fields and
 * write them as text; the autocomplete stores the chosen member's firm, mobile and code. On submit
 * the texts are checked and the static fields validated, then either a wallet choice is shown or
 * the query runs for wallet 1. webServiceCalling starts an AsynctaskVoucher whose callback binds
 * the results to the RecyclerView or shows the returned error message, then resets
 * BaseActivity.selectedWallet to 1.
 */
package com.pelrovia;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.AsynctaskVoucher;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AutocompletetextviewGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.VoucherGeSe;
import com.norvalia.InterfaceLib.VoucherReportCallback;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.Interfaces.clearControl;
import com.pelrovia.adapter.AdapterVoucherReport;
import com.pelrovia.adapter.AutoCompleteAdapter2;

import java.util.ArrayList;
import java.util.Calendar;

public class VoucherReportsInput extends BaseActivity implements clearControl {
    String activity_name;
    static int i;
    String date,date1;
    private DatePickerDialog fromDatePickerDialog,toDatePickerDialog;
    Calendar c;
    /**
     * Static, so the last picked range is shared across instances. Months are kept 1-based
     * (January is 1) and converted back to 0-based whenever a picker is opened.
     */
    private static int fromyear,toyear, frommonth, fromday,tomonth,today;
    Button btn_ledgersubmit;
    static  TextView dateFromEdit,dateToEdit;
    AutoCompleteTextView ledgerMmemberView;
    Boolean alertdialog = false;
    RecyclerView voucherList;
    AutoCompleteAdapter2 adapter;
    String currentdate;
    String selectedFirm,selectedMob;
    /**
     * Stays empty until a suggestion is picked, and is passed to the voucher query as it is.
     */
    String selectedMcode = "";
    ArrayList<AutocompletetextviewGeSe> name=null;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memberledger);

        // Installs the crash handler only when the current default is not already one, so
        // recreating the screen does not stack handlers.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler))
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));


        updateToolbarTitle(getResources().getString(R.string.txt_vouchersummary));

        ImageView back = (ImageView) findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        // Starts each visit on wallet 1, the same value used when no wallet choice is offered.
        BaseActivity.selectedWallet = 1;
        name = new ArrayList<>();
        Intent myIntent = getIntent();
        activity_name = myIntent.getStringExtra("activity_name");
        dateFromEdit = (TextView) findViewById(R.id.setTrnFromdate);
        dateToEdit = (TextView) findViewById(R.id.setTrnTodate);
        voucherList = (RecyclerView) findViewById(R.id.listTrnReport);
        btn_ledgersubmit = (Button) findViewById(R.id.btn);

        c = Calendar.getInstance();
        fromyear = c.get(Calendar.YEAR);
        // Calendar months are 0-based, so adding 1 gives the stored form: a date in March yields 2
        // from the calendar and 3 here.
        frommonth = c.get(Calendar.MONTH) + 1;
        fromday = c.get(Calendar.DAY_OF_MONTH);
        toyear = fromyear;
        tomonth = frommonth;
        today = fromday;
        currentdate = fromday+"/"+frommonth+"/"+fromyear;

        ledgerMmemberView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);

        // The adapter is attached only when GetList returns a list; setThreshold(3) means
        // suggestions appear after three typed characters.
        if((name = GetList(VoucherReportsInput.this,"")) != null)
        {
            adapter = new AutoCompleteAdapter2(VoucherReportsInput.this, R.layout.autocompletetextview_layout, name);
            ledgerMmemberView.setThreshold(3);
            ledgerMmemberView.setAdapter(adapter);
        }

        ledgerMmemberView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the picked row only when the adapter has rows, then copies its firm,
                // mobile and member code into the fields the query uses.
                if(adapter.getCount() > 0)
                {
                    closeKeyboard(VoucherReportsInput.this);
                    AutocompletetextviewGeSe seGe = adapter.getItem(position);
                    selectedFirm = seGe.getAfirm();
                    selectedMob = seGe.getAmob();
                    selectedMcode = seGe.getAmcode();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        dateFromEdit.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // A new dialog is built on each tap, opened on the last stored from-date;
                // frommonth - 1 turns the stored 1-based month back into the picker's 0-based one.
                fromDatePickerDialog = new DatePickerDialog(VoucherReportsInput.this,new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                        fromday = dayOfMonth;
                        // Example: picking December gives monthOfYear 11, stored as 12 and shown
                        // as, say, "5/12/2023 " with a trailing space.
                        frommonth = monthOfYear+1;
                        fromyear = year;
                        dateFromEdit.setText(new StringBuilder().append(fromday).append("/").append(frommonth).append("/").append(fromyear).append(" "));
                    }
                }, fromyear, frommonth-1, fromday);
                fromDatePickerDialog.show();
            }
        });

        dateToEdit.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                toDatePickerDialog = new DatePickerDialog(VoucherReportsInput.this,new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Same conversion as the from-date: the 0-based monthOfYear is stored plus
                        // 1, and the text is written as day/month/year with a trailing space.
                        today = dayOfMonth;
                        tomonth = monthOfYear+1;
                        toyear = year;
                        dateToEdit.setText(new StringBuilder().append(today).append("/").append(tomonth).append("/").append(toyear).append(" "));

                    }
                }, toyear, tomonth-1, today);
                toDatePickerDialog.show();
            }
        });

        btn_ledgersubmit.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                    // Only checks that each text is non-empty; the actual range check uses the
                    // static day, month and year fields, not the text.
                    if (dateFromEdit.getText().toString().length() == 0) {

                        BasePage.toastValidationMessage(VoucherReportsInput.this,getResources().getString(R.string.plsenterdate),R.drawable.error);
                    }
                    else if (dateToEdit.getText().toString().length() == 0) {

                        BasePage.toastValidationMessage(VoucherReportsInput.this,getResources().getString(R.string.plsenterdate),R.drawable.error);


                    }
                    else
                    {
                        // The request receives these texts exactly as shown, trailing space
                        // included.
                        date = dateFromEdit.getText().toString();
                        date1 = dateToEdit.getText().toString();

                        // Runs the query only when validateDate accepts the stored from and to
                        // parts under the "validatebothFromToDate" mode.
                        if(validateDate(VoucherReportsInput.this, frommonth,fromyear, fromday,tomonth,toyear, today, "validatebothFromToDate"))
                        {
                            try
                            {
                                    // When getDMR returns 2 the user picks between two wallets;
                                    // otherwise the query runs straight away for wallet 1.
                                    if(ResponseString.getDMR() == 2)
                                    {
                                        final CharSequence [] items={"Regular Wallet","AEPS Wallet"};

                                        walletSelection(VoucherReportsInput.this,items);
                                    }
                                    else
                                    {
                                        BaseActivity.selectedWallet = 1;
                                        webServiceCalling(VoucherReportsInput.this, selectedWallet);
                                    }
                            }
                            catch (Exception e)
                            {
                                // A failure while starting the query is caught here and a new
                                // ExceptionHandler is set as the thread default.
                                Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(VoucherReportsInput.this));
                            }
                        }
                    }
                }


        });

    }


    /**
     * Checks connectivity first, then starts an AsynctaskVoucher with both date texts, the
     * selected member code, the wallet id and the field names to read from each record, invoked
     * through onPreExecute with the method name "GetVoucherReport".
     */
    private void webServiceCalling(final VoucherReportsInput conn, int WalletID) throws Exception {
        if (isInternetConnected(conn)) {


            new AsynctaskVoucher(conn, date,date1, new VoucherReportCallback() {

                        public void run(ArrayList<VoucherGeSe> result) {

                            // A status code of "0" means success: a fresh adapter and linear
                            // layout manager are attached and the list is made visible; any other
                            // code shows the returned message instead.
                            if (ResponseString.getStcode().equals("0")) {
                                AdapterVoucherReport report = new AdapterVoucherReport(result,VoucherReportsInput.this,VoucherReportsInput.this);

                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(VoucherReportsInput.this);
                                voucherList.setLayoutManager(mLayoutManager);
                                voucherList.setItemAnimator(new DefaultItemAnimator());
                                voucherList.setAdapter(report);
                                voucherList.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                BasePage.toastValidationMessage(conn,ResponseString.getStmsg(),R.drawable.error);
                            }
                            // Runs on both success and failure, so the next query defaults to
                            // wallet 1 unless a wallet is chosen again.
                            BaseActivity.selectedWallet = 1;
                        }


                    },selectedMcode,WalletID,"VOUCHERNO","MEMBERCODE","FIRMNAME","VOUCHERDATE","REFNO","AMOUNT","REMARKS")
                    .onPreExecute("GetVoucherReport");
        } else {
            BasePage.toastValidationMessage(conn,getResources().getString(R.string.checkinternet),R.drawable.error);
        }
    }


    @Override
    public void onBackPressed() {

        // Returns to HomePage or VoucherEntry depending on the "activity_name" extra, using
        // FLAG_ACTIVITY_CLEAR_TOP and a left-slide transition. Any other value leaves the screen
        // open, because super.onBackPressed is not called.
        if (activity_name.equals("Homepage")) {
            finish();
            Intent intent_upload = new Intent(VoucherReportsInput.this,
                    HomePage.class);
            intent_upload.putExtra("backpage", "home");
            intent_upload.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent_upload);
            overridePendingTransition(R.anim.pull_in_left,
                    R.anim.push_out_right);
        }
        else if (activity_name.equals("VoucherEntry")) {
            finish();
            Intent intent_upload = new Intent(VoucherReportsInput.this,
                    VoucherEntry.class);
            intent_upload.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent_upload);
            overridePendingTransition(R.anim.pull_in_left,
                    R.anim.push_out_right);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any progress dialog through the base helper when the screen leaves the
        // foreground.
        closeProgressDialog();
    }

    @Override
    public void onClearControl() {

    }

    /**
     * Runs the report for the wallet held in the shared selectedWallet field and prints the stack
     * trace of any exception thrown while starting it.
     */
    @Override
    public void selectCall(int wallet) {

        try
        {
            webServiceCalling(this, selectedWallet);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
