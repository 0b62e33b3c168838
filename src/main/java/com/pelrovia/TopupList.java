/*
 * Lets the user pick a member from typed suggestions and a from and to date, then requests the
 * topup list for that member and range. The date pickers write into static day, month and year
 * fields. The submit button later formats those fields into the two request dates. A reply whose
 * ResponseString status code is "0" opens TopupListReport and closes this screen. Any other code
 * shows the server message as a toast. Back navigation, from the toolbar icon or the system key,
 * goes to HomePage rather than the previous activity.
 */
package com.pelrovia;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.AsynctaskTopupList;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AutocompletetextviewGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.TopupReceiveListGeSe;
import com.norvalia.InterfaceLib.DialogClickListener;
import com.norvalia.InterfaceLib.TopupReceiveCallback;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.AutoCompleteAdapter2;
import com.pelrovia.adapter.TLExpandListAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class TopupList extends BaseActivity implements DialogClickListener {

    Boolean alertdialog=false;


    /**
     * Request dates in day/month/year form without zero padding, rebuilt from the static date
     * parts on every submit.
     */
    String date, date1;

    static int i;
    /**
     * Static, so every instance of this activity shares them, but onCreate resets them to the
     * current day. Months are held 1-based, so January is 1.
     */
    private static int fromyear, frommonth, fromday, toyear, tomonth, today;

    Calendar cal;
    String currentdate;

    AutoCompleteTextView memberView;

    AutoCompleteAdapter2 adapter;

    RecyclerView rechargeList;

    /**
     * Member suggestions returned by GetList; when it returns null, no adapter is attached and
     * typing shows no suggestions.
     */
    ArrayList<AutocompletetextviewGeSe> name1 = null;
    ArrayList<TopupReceiveListGeSe> ledger;

    public static TextView dateFromEdit, dateToEdit;
    private DatePickerDialog fromDatePickerDialog, toDatePickerDialog;

    private static TLExpandListAdapter ExpAdapter;

    Button btn_ledgersubmit;

    /**
     * Details of the member last chosen from the suggestions; only selectedMcode is sent with the
     * request.
     */
    String selectedFirm;
    String selectedMob;
    String selectedbal,selectedMcode;

    private AutoCompleteAdapter2 mAdapter;

    Spinner sp_status;

    /**
     * selectedMcode starts empty, so submitting without choosing a member sends an empty member
     * code.
     */
    public TopupList() {
        selectedMcode="";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topupreceivelist);
        // The instanceof check keeps a second ExceptionHandler from being installed when one is
        // already the default.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler))
        {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        updateToolbarTitle(getResources().getString(R.string.topuplist));
        ImageView backbtn = (ImageView) findViewById(R.id.back);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        dateFromEdit = (TextView) findViewById(R.id.setTrnFromdate);
        dateToEdit = (TextView) findViewById(R.id.setTrnTodate);

        sp_status = findViewById(R.id.trStatus);
        sp_status.setVisibility(View.GONE);

        memberView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView2);
        memberView.requestFocus();
        name1 = new ArrayList<AutocompletetextviewGeSe>();


        btn_ledgersubmit = (Button) findViewById(R.id.btn_ledgerSubmit);

        // Both ends of the range start at today. Calendar.MONTH is 0-based, so the +1 converts,
        // e.g. month index 2 becomes frommonth 3.
        cal = Calendar.getInstance();
        fromyear = cal.get(Calendar.YEAR);
        frommonth = cal.get(Calendar.MONTH) + 1;
        fromday = cal.get(Calendar.DAY_OF_MONTH);

        toyear = fromyear;
        tomonth = frommonth;
        today = fromday;


        currentdate = fromday + "/" + frommonth + "/" + fromyear;

        dateFromEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // months are kept 1-based, the picker expects 0-based
                fromDatePickerDialog = new DatePickerDialog(TopupList.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Picker month index 0 becomes frommonth 1, restoring the 1-based
                                // form used elsewhere. The label gets a trailing space that the
                                // request strings do not.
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

        // Mirrors the from picker but writes the to-date fields, opening at the last chosen
        // to-date.
        dateToEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                toDatePickerDialog = new DatePickerDialog(TopupList.this,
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


        // Loads the member list once, with an empty second argument, before the item-click
        // listener is registered.
        name1 = GetList(this, "");

        if (name1 != null) {

            adapter = new AutoCompleteAdapter2(this, R.layout.autocompletetextview_layout, name1);
            // Suggestions appear only after three characters have been typed.
            memberView.setThreshold(3);
            memberView.setAdapter(adapter);
        }

        memberView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {

                // The chosen entry is read back from the adapter by position, so the guard skips
                // the lookup when the adapter holds no items.
                int i = adapter.getCount();
                if (i > 0) {

                    closeKeyboard(TopupList.this);

                    AutocompletetextviewGeSe dbal = adapter.getItem(position);

                    selectedFirm = dbal.getAfirm();
                    selectedMob = dbal.getAmob();
                    selectedMcode=dbal.getAmcode();


                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        btn_ledgersubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // For example, fromday 5 and frommonth 3 give "5/3/" followed by the year.
                date = fromday + "/" + frommonth + "/" + fromyear;
                date1 = today + "/" + tomonth + "/" + toyear;


                // validateDate judges the range; when it returns false, the request is not sent.
                if (!validateDate(TopupList.this, frommonth, fromyear, fromday, tomonth, toyear, today, "validatebothFromToDate")) {
                    return;
                }


                try {
                    // Without a connection, only a toast is shown and no task is created.
                    if (BasePage.isInternetConnected(TopupList.this)) {

                        // The member code, the two dates and the column names are handed to
                        // AsynctaskTopupList, and onPreExecute is called directly with the method
                        // name.
                        new AsynctaskTopupList(TopupList.this, new TopupReceiveCallback() {
                            @Override
                            public void run(ArrayList<TopupReceiveListGeSe> TopupReceiveListGeSe) {


                                // The callback ignores its list argument and reads the outcome
                                // from the shared ResponseString. The report screen then reads its
                                // data from AsynctaskTopupList's static fields.
                                if (ResponseString.getStcode().equals("0")) {
                                    Intent backpage = new Intent(TopupList.this, TopupListReport.class);
                                    backpage.putExtra("topupreport", "tlist");
                                    startActivity(backpage);
                                    finish();

                                } else {
                                    BasePage.toastValidationMessage(TopupList.this, ResponseString.getStmsg(), R.drawable.error);
                                }
                            }
                        }, selectedMcode, date, date1, "FIRMNAME", "MEMBERCODE", "ORDERDATE", "ORDERAMT", "PAYMENTMODE", "TOPUPDATE", "TOPUPAMT").onPreExecute("GetTopupList");


                    } else {
                        BasePage.toastValidationMessage(TopupList.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                    }
                } catch (Exception e) {
                    // A failure while starting the request is logged and the crash handler
                    // reinstalled; the screen stays open.
                    e.printStackTrace();
                    Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(TopupList.this));
                }


            }
        });


    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP removes any activities above an existing HomePage in the task, and the
        // "backpage" extra is set to "report".
        finish();
        Intent backpage = new Intent(TopupList.this, HomePage.class);
        backpage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        backpage.putExtra("backpage", "report");
        startActivity(backpage);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }


    /**
     * Closes the progress dialog whenever this screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        closeProgressDialog();
    }

    /**
     * DialogClickListener callback. On status code "0", it shows the server message in an alert
     * whose OK button dismisses it and calls onReferesh on a new TLExpandListAdapter. Otherwise
     * the message is shown as a toast.
     */
    @Override
    public void onFinishEditDialog() {

        if (ResponseString.getStcode().equals("0")) {
            AlertDialog.Builder alertbox = new AlertDialog.Builder(TopupList.this);
            alertbox.setTitle(R.string.app_name);
            alertbox.setMessage(ResponseString.getStmsg());
            alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {

                    arg0.dismiss();
                    new TLExpandListAdapter().onReferesh();

                }
            });
            alertbox.show();
        } else {
            BasePage.toastValidationMessage(TopupList.this, ResponseString.getStmsg(), R.drawable.error);
        }

    }


}
