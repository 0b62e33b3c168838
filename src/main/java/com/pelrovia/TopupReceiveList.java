/*
 * Lets the user choose a date range, a status and a payment mode, then requests the list of topups
 * received for that filter. Payment modes are read from the local PaymentMode table. When that
 * table is empty, they are fetched from the web service, whose callback replaces the spinner
 * adapter. The date pickers fill static day, month and year fields, which the submit button
 * formats into two request dates. These are sent with a status code mapped from the status
 * spinner. A reply with status code "0" opens TopupReceiveListReport and closes this screen; other
 * codes show the server message as a toast.
 */
package com.pelrovia;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.AsynctaskPaymentMode;
import com.norvalia.AsyncLib.AsynctaskTopupReceiveList;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.TopupReceiveListGeSe;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.InterfaceLib.DialogClickListener;
import com.norvalia.InterfaceLib.ListCallback;
import com.norvalia.InterfaceLib.TopupReceiveCallback;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.AdapterTopupReceiveList;
import com.pelrovia.adapter.SpinnerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class TopupReceiveList extends BaseActivity implements DialogClickListener {

    Boolean alertdialog = false;
    DatabaseHelper dbh;
    String date, date1;
    String pmode;
    int pid;

    static int i;
    /**
     * Static and shared by every instance, but reset to today in onCreate; months are held
     * 1-based.
     */
    private static int fromyear, frommonth, fromday, toyear, tomonth, today;

    Calendar cal;
    String currentdate;

    AutoCompleteTextView memberView;

    RecyclerView rechargeList;

    ArrayList<TopupReceiveListGeSe> ledger;

    public static TextView dateFromEdit, dateToEdit;
    private DatePickerDialog fromDatePickerDialog, toDatePickerDialog;

    private static AdapterTopupReceiveList ExpAdapter;

    Button btn_ledgersubmit;

    Spinner sp_mode, sp_status;

    TextView totalAmount;

    /**
     * Mode names shown in sp_mode, in table order; replaced as a whole when the web service
     * answers.
     */
    private ArrayList<String> paymentArray;
    Cursor cursor = null;

    /**
     * Order matters: the submit handler maps these positions to status codes.
     */
    String[] mtStatus = {"All Status", "Accepted", "Rejected", "Pending"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topupreceivelist);
        // Installs ExceptionHandler only when it is not already the default handler.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        updateToolbarTitle(getResources().getString(R.string.topuprcv));
        ImageView backbtn = (ImageView) findViewById(R.id.back);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        sp_status = findViewById(R.id.trStatus);
        sp_mode = findViewById(R.id.trmode);

        memberView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView2);
        // The member field of the shared layout is hidden because this request takes no member
        // argument.
        memberView.setVisibility(View.GONE);

        btn_ledgersubmit = (Button) findViewById(R.id.btn_ledgerSubmit);

        rechargeList = (RecyclerView) findViewById(R.id.listTrnReport);
        ExpandableListView expandList = (ExpandableListView) findViewById(R.id.exp_list);


        dateFromEdit = (TextView) findViewById(R.id.setTrnFromdate);
        dateToEdit = (TextView) findViewById(R.id.setTrnTodate);


        // Calendar.MONTH is 0-based, so the +1 gives a 1-based month, e.g. index 0 becomes
        // frommonth 1.
        cal = Calendar.getInstance();
        fromyear = cal.get(Calendar.YEAR);
        frommonth = cal.get(Calendar.MONTH) + 1;
        fromday = cal.get(Calendar.DAY_OF_MONTH);

        toyear = fromyear;
        tomonth = frommonth;
        today = fromday;


        currentdate = fromday + "/" + frommonth + "/" + fromyear;

        sp_mode.setVisibility(View.VISIBLE);

        ArrayAdapter st = new ArrayAdapter(this, R.layout.listview_raw, mtStatus);
        sp_status.setAdapter(st);

        paymentArray = new ArrayList<String>();

        dbh = new DatabaseHelper(TopupReceiveList.this);

        // payment modes come from the local table, otherwise from the web service
        cursor = dbh.getRecordList(DatabaseHelper.sqtable_PaymentMode);
        // The do-while works because the count check guarantees a first row after moveToFirst.
        if (cursor != null && cursor.getCount() > 0) {
            // Each mode name maps to its ID. A repeated name keeps the last ID, while paymentArray
            // keeps every copy.
            PaymentModeList = new HashMap<>();
            cursor.moveToFirst();
            do {
                pid = cursor.getInt(cursor.getColumnIndex("ID"));
                pmode = cursor.getString(cursor.getColumnIndex("PaymentMode"));

                paymentArray.add(pmode);

                PaymentModeList.put(pmode, pid);

            } while (cursor.moveToNext());
        } else {
            // On this path paymentArray stays empty until the callback supplies the list, so the
            // spinner shows no modes until then.
            paymentmodeWebServiceCall();
        }
        SpinnerAdapter mode = new SpinnerAdapter(TopupReceiveList.this, R.layout.listview_raw, R.id.desc, paymentArray);
        sp_mode.setAdapter(mode);


        dateFromEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // months are kept 1-based, the picker expects 0-based
                fromDatePickerDialog = new DatePickerDialog(TopupReceiveList.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Picker month index 2 becomes frommonth 3; the label gets a
                                // trailing space that the request strings do not.
                                fromday = dayOfMonth;
                                frommonth = monthOfYear + 1;
                                fromyear = year;
                                dateFromEdit.setText(fromday + "/"
                                        + frommonth + "/" + fromyear + " ");


                            }
                        }, fromyear, frommonth - 1, fromday);

                fromDatePickerDialog.show();

            }
        });

        dateToEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Mirrors the from picker but writes the to-date fields, opening at the last
                // chosen to-date.
                toDatePickerDialog = new DatePickerDialog(TopupReceiveList.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                today = dayOfMonth;
                                tomonth = monthOfYear + 1;
                                toyear = year;
                                dateToEdit.setText(today + "/"
                                        + tomonth + "/" + toyear + " ");


                            }
                        }, toyear, tomonth - 1, today);

                toDatePickerDialog.show();


            }
        });


        btn_ledgersubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // For example, today 9 and tomonth 12 give "9/12/" followed by the year.
                date = fromday + "/" + frommonth + "/" + fromyear;
                date1 = today + "/" + tomonth + "/" + toyear;

                // Maps the spinner position to a status code: 0 (All Status) gives -1, 1
                // (Accepted) gives 1, 2 (Rejected) gives 9 and 3 (Pending) gives 0. Any other
                // position, such as no selection, keeps -1.
                int statios = -1;
                switch (sp_status.getSelectedItemPosition()) {
                    case 0:
                        statios = -1;
                        break;
                    case 1:
                        statios = 1;
                        break;
                    case 2:
                        statios = 9;
                        break;
                    case 3:
                        statios = 0;
                        break;
                }

                // When validateDate returns false, no request is sent.
                if (!validateDate(TopupReceiveList.this, frommonth, fromyear, fromday, tomonth, toyear, today, "validatebothFromToDate")) {
                    return;
                }


                try {
                    if (BasePage.isInternetConnected(TopupReceiveList.this)) {

                        // The last argument is the mode spinner position, not the ID stored in
                        // PaymentModeList.
                        new AsynctaskTopupReceiveList(TopupReceiveList.this, new TopupReceiveCallback() {
                            @Override
                            public void run(ArrayList<TopupReceiveListGeSe> TopupReceiveListGeSe) {


                                // The outcome is read from the shared ResponseString rather than
                                // from the list passed to the callback.
                                if (ResponseString.getStcode().equals("0")) {
                                    Intent backpage = new Intent(TopupReceiveList.this, TopupReceiveListReport.class);
                                    backpage.putExtra("topupreport", "trlist");
                                    startActivity(backpage);
                                    finish();
                                } else {
                                    BasePage.toastValidationMessage(TopupReceiveList.this, ResponseString.getStmsg(), R.drawable.error);
                                }
                            }
                        }, date, date1, statios, "ORDERDATE", "ORDERAMT", "PAYMENTMODE", "TOPUPDATE", "TOPUPAMT", "TOPUPBY", "STATUS", sp_mode.getSelectedItemPosition()).onPreExecute("GetTopupReceiveList");


                    } else {
                        // Without a connection, only a toast is shown and no task is created.
                        BasePage.toastValidationMessage(TopupReceiveList.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                    }
                } catch (Exception e) {
                    // A failure while starting the request is only logged, and the screen stays
                    // open.
                    e.printStackTrace();
                }


            }
        });


    }

    @Override
    public void onBackPressed() {
        finish();
        Intent backpage = new Intent(TopupReceiveList.this, HomePage.class);
        backpage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // CLEAR_TOP removes activities above an existing HomePage, and the "backpage" extra here
        // is "support".
        backpage.putExtra("backpage", "support");
        startActivity(backpage);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Closes the progress dialog whenever this screen is paused.
        closeProgressDialog();
    }

    @Override
    public void onFinishEditDialog() {

        // DialogClickListener callback. On code "0", an alert shows the server message, and OK
        // dismisses it and calls onReferesh on a new AdapterTopupReceiveList. Any other code shows
        // the message as a toast.
        if (ResponseString.getStcode().equals("0")) {
            AlertDialog.Builder alertbox = new AlertDialog.Builder(TopupReceiveList.this);
            alertbox.setTitle(R.string.app_name);
            alertbox.setMessage(ResponseString.getStmsg());
            alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {

                    arg0.dismiss();
                    new AdapterTopupReceiveList().onReferesh();

                }
            });
            alertbox.show();
        } else {
            BasePage.toastValidationMessage(TopupReceiveList.this, ResponseString.getStmsg(), R.drawable.error);
        }

    }


    /**
     * Requests payment modes with the column names "ID" and "NAME". The callback replaces
     * paymentArray and gives sp_mode a new SpinnerAdapter built from it.
     */
    void paymentmodeWebServiceCall() {
        try {
            new AsynctaskPaymentMode(TopupReceiveList.this, new ListCallback() {
                @Override
                public void run(ArrayList<String> stringArrayList) {
                    paymentArray = stringArrayList;
                    SpinnerAdapter mode = new SpinnerAdapter(TopupReceiveList.this, R.layout.listview_raw, R.id.desc, paymentArray);
                    sp_mode.setAdapter(mode);
                }
            }, "ID", "NAME", true).onPreExecute("GetPaymentMode");

        } catch (Exception e) {
            // A failure is logged and the crash handler reinstalled.
            e.printStackTrace();
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(TopupReceiveList.this));

        }
    }


}
