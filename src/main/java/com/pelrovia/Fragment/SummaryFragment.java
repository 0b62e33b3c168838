/*
 * Shows one day's wallet summary for a chosen date and wallet type. onCreateView fills a spinner
 * from the Summarymenu string array and sets the date label to today. It wires the refresh button,
 * the spinner selection and the date picker so that each of them calls GetTransactionSummary. That
 * method builds an XML request from the credentials in ResponseString, the displayed date text and
 * a wallet code, and wraps it through BaseActivity.soapRequestdata before posting it. From the
 * reply it cuts the JSON object out of the SOAP text, then either fills the amount TextViews or
 * zeroes them and shows the server's message. The date parts are static, so every instance of this
 * fragment shares them.
 */
package com.pelrovia.Fragment;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.pelrovia.BaseActivity;
import com.pelrovia.R;
import com.pelrovia.adapter.SpinnerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

public class SummaryFragment extends Fragment {

    /**
     * Maps each Summarymenu label to its position as a string, for example the second label to
     * "1"; if a label repeats, its last position wins.
     */
    private HashMap<String, String> walletType = new HashMap<>();
    private DatePickerDialog fromDatePickerDialog;
    /**
     * Static, so the chosen date outlives a single view and is shared across instances; frommonth
     * is kept 1-based, unlike Calendar.MONTH.
     */
    static int fromyear, fromday;
    static int frommonth;

    TextView TVOpen, TVClose, TVAaddbal, TVBaltransfer, TVTotalrecharge, TVTrndisc, TVRedeemamt, TVAddoldrefund, TVAddnewrefund, TVCharge, TVSettlementAmt;
    TextView TVSuccess, TVRefund, TVFail, TVAepsWithAmt;
    ArrayList<String> walletTypeArray = new ArrayList<>();
    LinearLayout LLsettlemnt, LLlayreddeem, LLlaytopup;
    TextView btnrefersh;
    SpinnerAdapter wallettypeadapter;


    Spinner Spwallettype;
    TextView dateFromEdit;
    LinearLayout dateFromEditlayout;
    String currentdate;
    Calendar c;
    /**
     * Used here only to build the SOAP request body through soapRequestdata.
     */
    BaseActivity baseActivity = new BaseActivity();

    /**
     * Its onReceive body is empty; onPause passes it to BasePage.unregisterBroadCast.
     */
    private BroadcastReceiver update_broadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.summary_fragment, container, false);

        Spwallettype = (Spinner) rootView.findViewById(R.id.walletGroup);
        dateFromEdit = (TextView) rootView.findViewById(R.id.fdate);
        dateFromEditlayout = (LinearLayout) rootView.findViewById(R.id.fdatelayout);

        TVSuccess = (TextView) rootView.findViewById(R.id.success);
        TVRefund = (TextView) rootView.findViewById(R.id.hold);
        TVFail = (TextView) rootView.findViewById(R.id.fail);
        TVOpen = (TextView) rootView.findViewById(R.id.open);
        TVClose = (TextView) rootView.findViewById(R.id.close);
        TVAaddbal = (TextView) rootView.findViewById(R.id.addbal);
        TVBaltransfer = (TextView) rootView.findViewById(R.id.baltransfer);

        TVTotalrecharge = (TextView) rootView.findViewById(R.id.totalrecharge);
        TVTrndisc = (TextView) rootView.findViewById(R.id.trndisc);
        TVRedeemamt = (TextView) rootView.findViewById(R.id.redeemamt);
        TVAddoldrefund = (TextView) rootView.findViewById(R.id.addoldbal);
        TVAddnewrefund = (TextView) rootView.findViewById(R.id.addnewbal);
        TVCharge = (TextView) rootView.findViewById(R.id.charge);

        LLsettlemnt = (LinearLayout) rootView.findViewById(R.id.settlemnt);

        LLlayreddeem = (LinearLayout) rootView.findViewById(R.id.layreddeem);
        LLlaytopup = (LinearLayout) rootView.findViewById(R.id.laytopup);

        TVSettlementAmt = (TextView) rootView.findViewById(R.id.settlementamt);
        TVAepsWithAmt = (TextView) rootView.findViewById(R.id.withdrawamt);

        btnrefersh = (TextView) rootView.findViewById(R.id.refresh);

        String[] Summarymenu = this.getResources().getStringArray(R.array.Summarymenu);

        // Fills both the label-to-index map and the spinner's list in array order, so spinner
        // position i matches map value i.
        for (int i = 0; i < Summarymenu.length; i++) {
            walletType.put(Summarymenu[i], String.valueOf(i));
            walletTypeArray.add(Summarymenu[i]);
        }

        wallettypeadapter = new SpinnerAdapter(
                getContext(), R.layout.listview_raw, R.id.desc, walletTypeArray);

        Spwallettype.setAdapter(wallettypeadapter);

        c = Calendar.getInstance();
        fromyear = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1. Parts are joined without padding, so day 5
        // with MONTH 2 gives "5/3/" followed by the year.
        frommonth = (c.get(Calendar.MONTH) + 1);
        fromday = c.get(Calendar.DAY_OF_MONTH);
        currentdate = fromday + "/" + frommonth + "/" + fromyear;

        dateFromEdit.setText(new StringBuilder().append(currentdate));

        btnrefersh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GetTransactionSummary();
            }
        });

        Spwallettype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 shows the settlement row and leaves the redeem and topup rows as they
                // were; any other position hides settlement and shows both. A Spinner normally
                // reports its initial selection once after layout, so this listener also sends the
                // first request.
                if (position == 1) {
                    LLsettlemnt.setVisibility(View.VISIBLE);
                    GetTransactionSummary();
                } else {
                    LLsettlemnt.setVisibility(View.GONE);
                    LLlayreddeem.setVisibility(View.VISIBLE);
                    LLlaytopup.setVisibility(View.VISIBLE);
                    GetTransactionSummary();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        dateFromEditlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the stored date; frommonth - 1 turns the 1-based month back
                // into the zero-based month the dialog expects.
                fromDatePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int month,
                                                  int dayOfMonth) {
                                fromday = dayOfMonth;
                                frommonth = (month + 1);
                                fromyear = year;
                                // The label gets a trailing space, which GetTransactionSummary
                                // trims before sending, and the request is sent again at once for
                                // the new date.
                                dateFromEdit.setText(new StringBuilder().append(fromday)
                                        .append("/").append(frommonth).append("/")
                                        .append(fromyear).append(" "));
                                GetTransactionSummary();
                            }
                        }, fromyear, frommonth - 1, fromday);
                fromDatePickerDialog.show();
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Unregisters before super.onPause, so the receiver is released each time the fragment
        // leaves the foreground.
        BasePage.unregisterBroadCast(getContext(), update_broadcast);
        super.onPause();
    }

    /**
     * Reads the date from the label text rather than the static fields. Exact label text picks the
     * wallet code: "Regular Wallet Report" gives 1, "AePS Wallet Report" gives 2, and anything
     * else falls back to 1. A null selected item throws before the progress dialog opens, and the
     * outer catch absorbs it.
     */
    private void GetTransactionSummary() {
        try {
            String fDate = dateFromEdit.getText().toString();
            String walletType;

            if (Spwallettype.getSelectedItem().toString().equals("Regular Wallet Report")) {
                walletType = "1";
            } else if (Spwallettype.getSelectedItem().toString().equals("AePS Wallet Report")) {
                walletType = "2";
            } else {
                walletType = "1";
            }

            // Every path through the callbacks below closes this dialog, whether the request
            // succeeds, the server returns an error code, parsing fails or the network fails.
            BasePage.showProgressDialog(getContext());

            // Field values are inserted into the XML as they are. The trim calls remove the date
            // label's trailing space, and MT carries the member type string without trimming.
            String RequestXML = "<MRREQ><REQTYPE>GMSR</REQTYPE><MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO><SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD><FDT>" + fDate.trim() + "</FDT><WT>" + walletType.trim() + "</WT><MT>" + ResponseString.getMemberType() + "</MT></MRREQ>";
            // The second argument names the SOAP operation that soapRequestdata wraps the XML
            // request in.
            String requestData = baseActivity.soapRequestdata(RequestXML, "GetMemberSummaryReport");

            // Posted as a SOAP 1.2 body, application/soap+xml, with the tag set to the operation
            // name.
            AndroidNetworking.post("https://www.service-host.example/mRechargeWSA/OtherService.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(requestData.getBytes())
                    .setTag("GetMemberSummaryReport")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            // An empty response closes the progress dialog and shows the generic
                            // error.
                            if (!response.isEmpty()) {
                                try {
                                    // the JSON payload sits inside the SOAP envelope
                                    // Takes everything from the first '{' to the last '}', so the
                                    // whole JSON object is kept even when it contains nested
                                    // braces; with no braces, substring throws and the catch below
                                    // shows the generic error.
                                    String jsonobject = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                    JSONObject jsonObj = new JSONObject(jsonobject).getJSONObject("MRRESP");
                                    // STCODE 0 means success and STMSG is then an object of
                                    // amounts. Any other code means STMSG is a plain message
                                    // string.
                                    if (jsonObj.getInt("STCODE") == 0) {
                                        // Each getString throws JSONException if its key is
                                        // missing; fields set before the failing key keep their
                                        // new values, later ones keep their old values, and the
                                        // catch shows the generic error.
                                        JSONObject jsonstminObj = jsonObj.getJSONObject("STMSG");

                                        TVOpen.setText(jsonstminObj.getString("OPENBAL"));
                                        TVClose.setText(jsonstminObj.getString("CLOSEBAL"));
                                        TVAaddbal.setText(jsonstminObj.getString("TCAMT"));
                                        TVBaltransfer.setText(jsonstminObj.getString("TDAMT"));

                                        TVTotalrecharge.setText(jsonstminObj.getString("TRNAMT"));
                                        TVTrndisc.setText(jsonstminObj.getString("TMD"));
                                        TVRedeemamt.setText(jsonstminObj.getString("REDAMT"));
                                        TVAddoldrefund.setText(jsonstminObj.getString("OLDADJ"));

                                        TVAepsWithAmt.setText(jsonstminObj.getString("AEPSWITAMT"));
                                        TVSettlementAmt.setText(jsonstminObj.getString("WSAMT"));

                                        TVCharge.setText(jsonstminObj.getString("CHARGE"));
                                        TVAddnewrefund.setText(jsonstminObj.getString("NEWADJ"));
                                    } else {
                                        String stmsg = jsonObj.getString("STMSG");

                                        // All twelve amount fields are reset so that no earlier
                                        // result stays on screen; the success, refund and fail
                                        // labels are not touched.
                                        TVOpen.setText("0.00");
                                        TVClose.setText("0.00");
                                        TVAaddbal.setText("0.00");
                                        TVBaltransfer.setText("0.00");
                                        TVTotalrecharge.setText("0.00");
                                        TVTrndisc.setText("0.00");
                                        TVRedeemamt.setText("0.00");
                                        TVAddoldrefund.setText("0.00");
                                        TVAepsWithAmt.setText("0.00");
                                        TVSettlementAmt.setText("0.00");
                                        TVCharge.setText("0.00");
                                        TVAddnewrefund.setText("0.00");

                                        BasePage.toastValidationMessage(getContext(), stmsg, R.drawable.error);
                                    }

                                    // Closed after either branch, and only once the UI updates
                                    // have finished without throwing.
                                    BasePage.closeProgressDialog();
                                } catch (Exception e) {
                                    BasePage.closeProgressDialog();
                                    e.printStackTrace();

                                    BasePage.toastValidationMessage(getContext(),
                                            getResources().getString(R.string.error_occured), R.drawable.error);
                                }
                            } else {
                                BasePage.closeProgressDialog();
                                BasePage.toastValidationMessage(getContext(),
                                        getResources().getString(R.string.error_occured), R.drawable.error);
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            // The error code is read but not used; every network failure shows the
                            // same generic message.
                            anError.getErrorCode();
                            BasePage.closeProgressDialog();

                            BasePage.toastValidationMessage(getContext(),
                                    getResources().getString(R.string.error_occured), R.drawable.error);
                        }
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
