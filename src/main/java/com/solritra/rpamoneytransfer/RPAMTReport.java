/*
 * Shows the RPA transaction report for a date range. onCreate sets both dates to today and wires
 * the date pickers and the status spinner. getReports validates the inputs, posts the report
 * request, parses the rows with parseRow and installs a fresh adapter. getStatusFilter and
 * createAdapter are the hooks a subclass overrides to change the status sent and the row view. The
 * request is built from the day, month and year fields kept by the pickers, not from the text of
 * the date views.
 */
package com.solritra.rpamoneytransfer;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.sRequestClass;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.solritra.rpamoneytransfer.RPAMTCardsClass.CardItem;
import com.solritra.rpamoneytransfer.adapter.RPAMTReportAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * RPA transaction report: date range, status and optional mobile and account filters above the
 * list of matching transactions (RPAMTReportAdapter: inquiry and receipt per row).
 */
public class RPAMTReport extends RPABasePage {

    TextView dateFromEdit, dateToEdit;
    Spinner sp_status;
    EditText editRecepientMob, editSenderMob, txtaccountno;
    Button mtsubmit;
    RecyclerView recyclerView;
    /**
     * Months here run 1 to 12, one more than Calendar and DatePickerDialog use. Every read from or
     * write to those classes converts, so January is 0 there and 1 here.
     */
    private int fromday, frommonth, fromyear, today, tomonth, toyear;
    /**
     * Used only for validateDate and soapRequestdata.
     */
    private BasePage baseP;

    /**
     * The spinner position minus one is the status code sent: "All Status" is -1, "Pending" 0.
     */
    String mtStatus[] = {"All Status", "Pending", "Success", "Failed", "Refund", "Hold"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rpa_mtreport);

        dateFromEdit = findViewById(R.id.fromDate);
        dateToEdit = findViewById(R.id.toDate);
        sp_status = findViewById(R.id.mtStatus);
        editRecepientMob = findViewById(R.id.recepientMob);
        editSenderMob = findViewById(R.id.senderMob);
        txtaccountno = findViewById(R.id.accountno);
        mtsubmit = findViewById(R.id.btSubmit);
        recyclerView = findViewById(R.id.recycler_view_report);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        baseP = new BasePage();

        Calendar cal = Calendar.getInstance();
        fromyear = toyear = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based; adding 1 gives the month number used in the date text and
        // the request.
        frommonth = tomonth = cal.get(Calendar.MONTH) + 1;
        fromday = today = cal.get(Calendar.DAY_OF_MONTH);
        dateFromEdit.setText(fromday + "/" + frommonth + "/" + fromyear);
        dateToEdit.setText(today + "/" + tomonth + "/" + toyear);

        dateFromEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(RPAMTReport.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        fromday = dayOfMonth;
                        frommonth = monthOfYear + 1;
                        fromyear = year;
                        dateFromEdit.setText(fromday + "/" + frommonth + "/" + fromyear);
                    }
                }, fromyear, frommonth - 1, fromday).show();
            }
        });

        dateToEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(RPAMTReport.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        today = dayOfMonth;
                        tomonth = monthOfYear + 1;
                        toyear = year;
                        dateToEdit.setText(today + "/" + tomonth + "/" + toyear);
                    }
                }, toyear, tomonth - 1, today).show();
            }
        });

        sp_status.setAdapter(new ArrayAdapter<String>(this, R.layout.listview_raw, mtStatus));

        mtsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getReports();
            }
        });
    }

    /**
     * Status code sent with the report request.
     */
    protected int getStatusFilter() {
        // Position 0 gives -1 (All Status) and position 5 gives 4 (Hold). RPAMTRefund replaces
        // this with a fixed -2.
        return sp_status.getSelectedItemPosition() - 1;
    }

    /**
     * Hook for the row view. It is called once per successful load with the parsed rows, which may
     * be empty.
     */
    protected RecyclerView.Adapter createAdapter(List<CardItem> items) {
        return new RPAMTReportAdapter(this, items);
    }

    private void getReports() {
        String fromDate = fromday + "/" + frommonth + "/" + fromyear;
        String toDate = today + "/" + tomonth + "/" + toyear;
        String senderMob = editSenderMob.getText().toString();
        String recepientMob = editRecepientMob.getText().toString();
        String strAcc = txtaccountno.getText().toString();

        // The mobile filters are optional: empty text passes, and anything else must be exactly 10
        // characters long. Length is the only check made.
        if (!senderMob.isEmpty() && senderMob.length() != 10) {
            BasePage.toastValidationMessage(this, "Please Enter 10 Digit Sender Mobile No", R.drawable.error);
            return;
        } else if (!recepientMob.isEmpty() && recepientMob.length() != 10) {
            BasePage.toastValidationMessage(this, "Please Enter 10 Digit Recepient Mobile No", R.drawable.error);
            return;
        } else if (!baseP.validateDate(this, frommonth, fromyear, fromday, tomonth, toyear, today, "validatebothFromToDate")) {
            return;
        } else if (!BasePage.isInternetConnected(this)) {
            BasePage.toastValidationMessage(this, getResources().getString(R.string.checkinternet), R.drawable.error);
            return;
        }

        // Empty mobile and account texts are passed through unchanged. The status comes from
        // getStatusFilter, so a subclass can change it without touching this method.
        String request = sRequestClass.getFIOMTReport("NTRP", fromDate, toDate, getStatusFilter(), recepientMob, senderMob, "", strAcc);
        String soapRequest = baseP.soapRequestdata(request, "RPA_TransactionReport");
        // The progress dialog opened here is closed in both callbacks and also in onPause.
        BasePage.showProgressDialog(this);
        AndroidNetworking.post(CommonSettingGeSe.getURL() + "DMRService.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(soapRequest.getBytes())
                .setTag("RPA_TransactionReport")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        BasePage.closeProgressDialog();
                        try {
                            JSONObject jobj_msg = new JSONObject(response.substring(response.indexOf("{"),
                                    response.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
                            // On an error code the old rows are removed before the message
                            // appears, so the list never shows an earlier query's results under
                            // new filters.
                            if (jobj_msg.getInt("STCODE") != 0) {
                                recyclerView.setAdapter(null);
                                showErrorDialog(RPAMTReport.this, jobj_msg.getString("STMSG"));
                                return;
                            }
                            List<CardItem> items = new ArrayList<>();
                            // STMSG holds a list for several rows, a single object for one row
                            Object rows = jobj_msg.get("STMSG");
                            // A JSONArray gives one row per element and a JSONObject gives one
                            // row. Any other STMSG value yields an empty list, which still
                            // replaces the adapter.
                            if (rows instanceof JSONArray) {
                                JSONArray jarray = (JSONArray) rows;
                                for (int i = 0; i < jarray.length(); i++) {
                                    items.add(parseRow(jarray.getJSONObject(i)));
                                }
                            } else if (rows instanceof JSONObject) {
                                items.add(parseRow((JSONObject) rows));
                            }
                            // A new adapter on every load, so per-adapter state such as the
                            // refunded set starts fresh.
                            recyclerView.setAdapter(createAdapter(items));
                        } catch (Exception e) {
                            e.printStackTrace();
                            showErrorDialog(RPAMTReport.this, getResources().getString(R.string.common_error));
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.d("RPAReport", "onError errorDetail : " + anError.getErrorDetail());
                        BasePage.closeProgressDialog();
                        showErrorDialog(RPAMTReport.this, getResources().getString(R.string.common_error));
                    }
                });
    }

    /**
     * Row fields as in the Fino report: STC is the status shown, the batch fields are optional.
     */
    private CardItem parseRow(JSONObject row) throws Exception {
        return new CardItem(row.getString("TID"), row.getString("TD"), row.getString("CN"),
                row.getString("CM"), row.getString("RN"), row.getString("BN"), row.getString("AC"),
                row.getString("AMT"), row.getString("FEE"), row.getString("CH"), row.getString("STC"),
                row.getString("REM"), row.getString("UTR"), row.optString("BNO", ""),
                row.optString("BTID", ""), row.optString("BUTR", ""), row.optString("BAMT", ""));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes a progress dialog left open when the activity is paused before the reply arrives.
        BasePage.closeProgressDialog();
    }
}
