/*
 * Lists insurance report entries handed over by the launching screen and shows one entry's policy
 * details in a dialog. onCreate takes the "data" parcelable list from the intent and binds it to a
 * RecyclerView through AdapterInsuranceReport, passing this activity as its callback. The callback
 * method run takes a transaction ID, posts a GEPRD SOAP request, copies the returned fields into
 * this activity's string fields, and opens viewdialog. viewdialog reads those fields into a
 * dialog's text views.
 */
package com.pelrovia;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.Constants;
import com.norvalia.InterfaceLib.callback;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.crashlytics.android.Crashlytics;
import com.pelrovia.Beans.InsuranceListGeSe;
import com.pelrovia.adapter.AdapterInsuranceReport;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class  InsuranceReceievList extends BaseActivity implements callback {
    AdapterInsuranceReport adapter;
    RecyclerView rechargeList;
    private ArrayList<InsuranceListGeSe> mData;
    /**
     * Detail values from the last successful run, held here so viewdialog can read them. Each
     * successful run overwrites all of them before the dialog opens.
     */
    private String np, gst, total, reenddate, insureaddress, insurepincode, insurestate, insurecity, insureage, pt, ppt, pf, sa, restdate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insurance_report);

        mData = new ArrayList<>();
        // Replaces the empty list created above with the intent's list. If the "data" extra is
        // absent this is null, and the adapter receives null.
        mData = getIntent().getParcelableArrayListExtra("data");

        rechargeList = (RecyclerView) findViewById(R.id.rcReportList);
        AdapterInsuranceReport reportAdapter = new AdapterInsuranceReport(mData, this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rechargeList.setLayoutManager(llm);
        rechargeList.setItemAnimator(new DefaultItemAnimator());
        rechargeList.setAdapter(reportAdapter);

    }


    /**
     * Left empty, so the system back action does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only NumberFormatException is caught, and it is reported to Crashlytics. The method
        // returns true either way.
        try {

            // Inflate the menu; this adds items to the action bar if it is present.
            final MenuInflater menuInflater = getMenuInflater();
            if (Constants.membertype >= Constants.rtlevel) {
                menuInflater.inflate(R.menu.menu_rt, menu);
            } else {
                menuInflater.inflate(R.menu.menu_signout, menu);
            }
        } catch (NumberFormatException e) {
            Crashlytics.logException(e);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_signout: {
                logout(InsuranceReceievList.this);
                break;
            }
            case R.id.action_recharge_status: {
                lastRechargeStatus(InsuranceReceievList.this);
                break;
            }
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeProgressDialog();
    }

    @Override
    public void run(String filter) {
        try {
            if (!isInternetConnected(InsuranceReceievList.this)) {
                BasePage.toastValidationMessage(this, getResources().getString(R.string.checkinternet), R.drawable.error);
                return;
            }

            showProgressDialog(InsuranceReceievList.this);

            String url = "https://www.paydesk.example/mRechargeWSA/Otherservice.asmx";
            String request = "<MRREQ>" +
                    "<REQTYPE>GEPRD</REQTYPE>" +
                    "<MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO>" +
                    "<SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD>" +
                    "<TRNID>"+filter+"</TRNID>" +
                    "</MRREQ>";

            String REQpostData = soapRequestdata(request, "GetEasyPolicyReportDetails");
            AndroidNetworking.post(url)
                    .setContentType("application/soap+xml")
                    .addByteBody(REQpostData.getBytes())
                    .setPriority(Priority.HIGH)
                    .setTag("GetEasyPolicyReportDetails")
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            JSONObject jsonObj = null;
                            try {
                                // JSONException and StringIndexOutOfBoundsException are caught here. When parsing fails, jsonObj
                                // stays null and the "transaction not found" toast is shown.
                                String rpdata = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                jsonObj = new JSONObject(rpdata);
                            } catch (JSONException | StringIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                            if (jsonObj != null) {
                                try {
                                    JSONObject jsonObject = jsonObj.getJSONObject("MRRESP");
                                    int status = jsonObject.getInt("STCODE");
                                    // On a non-zero STCODE, the text is only stored through
                                    // ResponseString.setStmsg; no toast is shown here.
                                    if (status == 0) {
                                        JSONObject obj = jsonObject.getJSONObject("STMSG");
                                        restdate = obj.getString("RSDATE");
                                        reenddate = obj.getString("REDATE");
                                        sa = obj.getString("SA");
                                        pf = obj.getString("PF");
                                        ppt = obj.getString("PPT");
                                        pt = obj.getString("PT");
                                        insureage = obj.getString("INSURERAGE");
                                        insurecity = obj.getString("INSURERCITY");
                                        insurestate = obj.getString("INSURERSTATE");
                                        insureaddress = obj.getString("INSURERADDRESS");
                                        insurepincode = obj.getString("INSURERPINCODE");
                                        np = obj.getString("NP");
                                        gst = obj.getString("GST");
                                        total = obj.getString("TOTAL");
                                        // Runs only after all fourteen fields have been read. A
                                        // missing key throws before this point, and the catch
                                        // closes the progress dialog without telling the user.
                                        viewdialog();
                                    } else {
                                        BasePage.closeProgressDialog();
                                        ResponseString.setStmsg(jsonObject.getString("STMSG"));
                                    }
                                    BasePage.closeProgressDialog();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    BasePage.closeProgressDialog();
                                }
                            } else {
                                BasePage.closeProgressDialog();
                                BasePage.toastValidationMessage(InsuranceReceievList.this, getResources().getString(R.string.trnnotfound), R.drawable.error);
                            }
                            BasePage.closeProgressDialog();
                        }

                        @Override
                        public void onError(ANError anError) {
                            BasePage.closeProgressDialog();
                            BasePage.toastValidationMessage(InsuranceReceievList.this, getResources().getString(R.string.error_occured), R.drawable.error);
                        }
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Creates a new title-less, cancelable Dialog with a transparent window background on every
     * call and fills it from the fields set by run. The two version branches differ only in the
     * requireNonNull check on getWindow. requestWindowFeature is called before setContentView,
     * because a window feature cannot be requested after content has been added.
     */
    private void viewdialog() {
        Dialog mMaterialDialog = new Dialog(InsuranceReceievList.this, R.style.DialogSlideAnim);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(mMaterialDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            mMaterialDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mMaterialDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mMaterialDialog.setContentView(R.layout.insurance_report_detail_row);
        mMaterialDialog.setCancelable(true);

        // init the item view's
        TextView startdate = mMaterialDialog.findViewById(R.id.Start_date);
        TextView enddate = mMaterialDialog.findViewById(R.id.enddate);
        TextView txtsa = mMaterialDialog.findViewById(R.id.sa);
        TextView txtpf = mMaterialDialog.findViewById(R.id.pf);
        TextView txtppt = mMaterialDialog.findViewById(R.id.ppt);
        TextView txtpt = mMaterialDialog.findViewById(R.id.pt);
        TextView age = mMaterialDialog.findViewById(R.id.age);
        TextView state = mMaterialDialog.findViewById(R.id.state);
        TextView city = mMaterialDialog.findViewById(R.id.city);
        TextView address = mMaterialDialog.findViewById(R.id.address);
        TextView pincode = mMaterialDialog.findViewById(R.id.pincode);
        TextView txtnp = mMaterialDialog.findViewById(R.id.np);
        TextView txtgst = mMaterialDialog.findViewById(R.id.gst);
        TextView txttotal = mMaterialDialog.findViewById(R.id.fp);
        // RSDATE goes to Start_date, REDATE to enddate and TOTAL to the fp view; the other values
        // go to views named after their keys.
        startdate.setText( restdate);
        enddate.setText(reenddate);
        txtsa.setText(sa);
        txtpf.setText(pf);
        txtppt.setText(ppt);
        txtpt.setText(pt);
        age.setText( insureage);
        city.setText(insurecity);
        state.setText(insurestate);
        address.setText(insureaddress);
        pincode.setText(insurepincode);
        txtnp.setText(np);
        txtgst.setText(gst);
        txttotal.setText(total);

        mMaterialDialog.show();
    }
}
