/*
 * Shows a list of service icons and turns a tap on one into navigation. Each HomepageGeSe item
 * gives a title and a drawable; the click listener compares the title with string resources and
 * then opens the matching screen (usually finishing the host), shows a toast, or hands control to
 * the host through one of its interfaces. For three services it first posts a SOAP request for the
 * 2FA status and picks the next page from the TFAS value in the reply. The context passed in must
 * be an Activity, and for some entries it must also implement clearControl or novitypaysdkControl.
 */
package com.pelrovia.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AppController;
import com.norvalia.AsyncLib.AsynctaskMemberOutstanding;
import com.norvalia.AsyncLib.AsynctaskTopupRequestList;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.HomepageGeSe;
import com.norvalia.BeansLib.MOutstandingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.TRLDefaultGeSe;
import com.norvalia.Constants;
import com.norvalia.InterfaceLib.MOutstandingCallback;
import com.norvalia.InterfaceLib.trlCallback;
import com.norvalia.OSerDynamicDetail;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.ecommerce.modulelib.EcommBasePage;
import com.pelrovia.AEPSSettlement;
import com.pelrovia.BaseActivity;
import com.pelrovia.CFMoneyTransferHome;
import com.pelrovia.CF_AddMoney;
import com.pelrovia.ComplaintRegister;
import com.pelrovia.ComplaintStatus;
import com.pelrovia.CreditCardActivity;
import com.pelrovia.DTHActivation_connection;
import com.pelrovia.DailyRegistration_Activity;
import com.pelrovia.EkoMTHome;
import com.pelrovia.FNAadharPay;
import com.pelrovia.FNAeps;
import com.pelrovia.FinoMATM;
import com.pelrovia.Insurance;
import com.pelrovia.Interfaces.clearControl;
import com.pelrovia.Interfaces.novitypaysdkControl;
import com.pelrovia.MemberOutstanding;
import com.pelrovia.MoneyTransferHome;
import com.pelrovia.OperatorGrid;
import com.pelrovia.Prepaid;
import com.pelrovia.R;
import com.pelrovia.RPAMoneyTransferHome;
import com.pelrovia.ScanQRBarcodeActivity;
import com.pelrovia.TopupRequestList;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Reuses the ViewHolder declared in AdapterHomeIcon, so both adapters inflate the same row layout
 * and bind the same item_text and item_image views.
 */
public class AdapterHomeTopIcon extends RecyclerView.Adapter<AdapterHomeIcon.ViewHolder> {
    /**
     * Host screen, used to inflate nothing but to read string resources, start activities and be
     * cast to Activity or to the callback interfaces; every click path depends on it being an
     * Activity.
     */
    private Context context;
    /**
     * Backing list shared with the caller; getItemCount and each click read it directly, so
     * changes to it need notifyDataSetChanged or a similar call to stay in step with the view.
     */
    private ArrayList<HomepageGeSe> data;
    AlertDialog.Builder builder;
    /**
     * Last TFAS value read by Get2FaAepsStatus; it is kept on the adapter, so it holds the result
     * of the most recent reply across clicks.
     */
    String tfas;
    /**
     * Used only to build the SOAP envelope through soapRequestdata; it is created here and created
     * again on every click.
     */
    BaseActivity baseActivity;

    /**
     * Stores the host and list as given and creates the helper used for request building.
     */
    public AdapterHomeTopIcon(Context context, ArrayList<HomepageGeSe> data) {
        this.context = context;
        this.data = data;
        baseActivity=new BaseActivity();
    }

    /**
     * Inflates gridview_row without attaching it to the parent, as RecyclerView requires, and
     * wraps it so the title, icon and root view are found once.
     */
    @Override
    public AdapterHomeIcon.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // infalte the item Layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_row, parent, false);
        // The holder caches the text, image and root views so onBindViewHolder does no lookups.
        AdapterHomeIcon.ViewHolder vh = new AdapterHomeIcon.ViewHolder(v); // pass the view to View Holder
        return vh;
    }

    /**
     * Binds title and icon, then sets a click listener that routes by title; a new listener
     * replaces the old one each time a holder is rebound.
     */
    @Override
    public void onBindViewHolder(final AdapterHomeIcon.ViewHolder holder, int position) {
        // set the data in items
        final HomepageGeSe item = data.get(position);
        // The title doubles as the routing key in the click handler, so it must equal one of the
        // string resources compared below for the tap to do anything.
        holder.txtTitle.setText(item.getName());
        // getDrawableId must return a valid drawable resource id, or setImageResource fails to
        // show an icon.
        holder.imgIcon.setImageResource(item.getDrawableId());

        // implement setOnClickListener event on item view.
        holder.item.setOnClickListener(new View.OnClickListener() {
            // Routes the tap: each branch compares the title with a localized string, and the
            // first equal one in the else-if chain wins, so two resources with the same text would
            // always take the earlier branch.
            @Override
            public void onClick(View v) {
                // A fresh helper is made on each tap before Get2FaAepsStatus may use it.
                baseActivity=new BaseActivity();
                // open another activity on item click
                final String titl = data.get(holder.getAdapterPosition()).getName();
                // The common pattern is start the target, apply the slide-in animation, then
                // finish the host so Back does not return to this list; overridePendingTransition
                // must come right after startActivity to apply to that switch.
                if(titl.equals(context.getResources().getString(R.string.lbl_prepaid))){
                    Intent en = new Intent(context, Prepaid.class);
                    en.putExtra("TAG", "prepaid");
                    context.startActivity(en);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                }else if(titl.equals(context.getResources().getString(R.string.lbl_dth))){
                    // OperatorGrid is shared by many bill types; the TAG extra alone tells it
                    // which category to show, here a fixed text rather than a resource.
                    Intent en = new Intent(context, OperatorGrid.class);
                    en.putExtra("TAG", "DTH");
                    context.startActivity(en);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                }else if(titl.equals(context.getResources().getString(R.string.lbl_postpaid))){
                    Intent en = new Intent(context, OperatorGrid.class);
                    en.putExtra("TAG", "postpaid");
                    context.startActivity(en);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                }else if(titl.equals(context.getResources().getString(R.string.electricity))){
                    Intent en = new Intent(context, OperatorGrid.class);
                    // From here on most OperatorGrid branches pass the localized label as TAG, so
                    // the grid compares against the same string resources used here.
                    en.putExtra("TAG", context.getResources().getString(R.string.electricity));
                    context.startActivity(en);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();

                }else if(titl.equals(context.getResources().getString(R.string.creditcard2))){
                    // The creditcard2 label opens the operator grid with the creditcard TAG, while
                    // the creditcard label further down opens CreditCardActivity instead.
                    Intent en = new Intent(context, OperatorGrid.class);
                    en.putExtra("TAG", context.getResources().getString(R.string.creditcard));
                    context.startActivity(en);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();

                }else if(titl.equals(context.getResources().getString(R.string.lic))){
                    // LIC skips the operator grid and opens the dynamic service detail with a
                    // fixed service id, service name and operator code, plus the label as both the
                    // pre value and the back page.
                    Intent en = new Intent(context, OSerDynamicDetail.class);
                    en.putExtra("pre", context.getResources().getString(R.string.lic));
                    en.putExtra("serid", "1000264");
                    en.putExtra("sernm", "LIC PREMIUM");
                    en.putExtra("opcode", "LIC");
                    en.putExtra("backpage", context.getResources().getString(R.string.lic));
                    context.startActivity(en);

                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();

                }else if(titl.equals(context.getResources().getString(R.string.internet))){
                    Intent en = new Intent(context, OperatorGrid.class);
                    en.putExtra("TAG", context.getResources().getString(R.string.internet));
                    context.startActivity(en);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();

                }else if(titl.equals(context.getResources().getString(R.string.lbl_landline))){
                    Intent en = new Intent(context, OperatorGrid.class);
                    en.putExtra("TAG", context.getResources().getString(R.string.lbl_landline));
                    context.startActivity(en);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();

                }else if(titl.equals(context.getResources().getString(R.string.gas))){
                    Intent en = new Intent(context, OperatorGrid.class);
                    en.putExtra("TAG", context.getResources().getString(R.string.gas));
                    context.startActivity(en);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();

                }else if(titl.equals(context.getResources().getString(R.string.eductionfess))){
                    Intent en = new Intent(context,OperatorGrid.class);
                    en.putExtra("TAG",context.getResources().getString(R.string.eductionfess) );
                    context.startActivity(en);
                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity)context).finish();

                }else if(titl.equals(context.getResources().getString(R.string.cabletv))){
                    Intent en = new Intent(context,OperatorGrid.class);
                    en.putExtra("TAG",context.getResources().getString(R.string.cabletv) );
                    context.startActivity(en);
                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity)context).finish();
                }
                else if(titl.equals(context.getResources().getString(R.string.housingsociety))){
                    Intent en = new Intent(context,OperatorGrid.class);
                    en.putExtra("TAG",context.getResources().getString(R.string.housingsociety));
                    context.startActivity(en);
                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity)context).finish();
                }
                else if(titl.equals(context.getResources().getString(R.string.aepsn))){
                    ((novitypaysdkControl)(Activity) context).onPageControl(context.getResources().getString(R.string.aepsn));
                }
                else if(titl.equals(context.getResources().getString(R.string.municipaltaxes))){
                    Intent en = new Intent(context,OperatorGrid.class);
                    en.putExtra("TAG",context.getResources().getString(R.string.municipaltaxes));
                    context.startActivity(en);
                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity)context).finish();

                }else if(titl.equals(context.getResources().getString(R.string.hospital))){
                    Intent en = new Intent(context,OperatorGrid.class);
                    en.putExtra("TAG",context.getResources().getString(R.string.hospital));
                    context.startActivity(en);
                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity)context).finish();

                }else if(titl.equals(context.getResources().getString(R.string.municipalservices))){
                    // The municipalservices label is matched, but the TAG sent is the
                    // municipalservice string.
                    Intent en = new Intent(context,OperatorGrid.class);
                    en.putExtra("TAG",context.getResources().getString(R.string.municipalservice));
                    context.startActivity(en);
                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity)context).finish();

                }else if(titl.equals(context.getResources().getString(R.string.txt_complaint_status))){
                    // Complaint status, add money and complaint registration open their own
                    // screens with no extras.
                    Intent en = new Intent(context,ComplaintStatus.class);
                    context.startActivity(en);
                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity)context).finish();

                }else if(titl.equals(context.getResources().getString(R.string.txt_addmoney))){
                    Intent en = new Intent(context,CF_AddMoney.class);
                    context.startActivity(en);
                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity)context).finish();
                }
                else if(titl.equals(context.getResources().getString(R.string.txt_complaint))){
                    Intent en = new Intent(context,ComplaintRegister.class);
                    context.startActivity(en);
                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity)context).finish();
                }
                else if(titl.equals(context.getResources().getString(R.string.subscriptionservices))){
                    Intent en = new Intent(context,OperatorGrid.class);
                    en.putExtra("TAG",context.getResources().getString(R.string.subscriptionservices));
                    context.startActivity(en);
                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity)context).finish();

                }else if(titl.equals(context.getResources().getString(R.string.broadbandbill))){
                    Intent en = new Intent(context,OperatorGrid.class);
                    en.putExtra("TAG",context.getResources().getString(R.string.broadbandbill));
                    context.startActivity(en);
                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity)context).finish();

                }else if(titl.equals(context.getResources().getString(R.string.entertainment))){
                    Intent en = new Intent(context,OperatorGrid.class);
                    en.putExtra("TAG",context.getResources().getString(R.string.entertainment));
                    context.startActivity(en);
                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity)context).finish();

                }else if(titl.equals(context.getResources().getString(R.string.loanrepayment))){
                    Intent en = new Intent(context,OperatorGrid.class);
                    en.putExtra("TAG",context.getResources().getString(R.string.loanrepayment));
                    context.startActivity(en);
                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity)context).finish();

                }else if(titl.equals(context.getResources().getString(R.string.creditcard))){
                    // Only reached when the title equals creditcard and did not match creditcard2
                    // above.
                    Intent en = new Intent(context,CreditCardActivity.class);
                    context.startActivity(en);
                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity)context).finish();}
                else if(titl.equals(context.getResources().getString(R.string.insurancepayment))){
                    Intent en = new Intent(context,OperatorGrid.class);
                    en.putExtra("TAG",context.getResources().getString(R.string.insurancepayment));
                    context.startActivity(en);
                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity)context).finish();
                }
                else if(titl.equals(context.getResources().getString(R.string.lbl_waterbill))){
                    Intent en = new Intent(context,OperatorGrid.class);
                    en.putExtra("TAG",context.getResources().getString(R.string.lbl_waterbill));
                    context.startActivity(en);
                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity)context).finish();
                } else if(titl.equals(context.getResources().getString(R.string.insurance))){
                    // Insurance has its own screen, apart from the insurancepayment grid entry
                    // above.
                    Intent en = new Intent(context, Insurance.class);
                    context.startActivity(en);
                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity)context).finish();
                }
                else if(titl.equals(context.getResources().getString(R.string.emi))){

                    Intent en = new Intent(context, OperatorGrid.class);
                    en.putExtra("TAG", context.getResources().getString(R.string.emi));
                    context.startActivity(en);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();

                }else if(titl.equals(context.getResources().getString(R.string.dth_activation))){
                    // DTH activation opens its own screen, apart from the DTH recharge grid.
                    Intent en = new Intent(context,DTHActivation_connection.class);
                    context.startActivity(en);
                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity)context).finish();
                }
                else if(titl.equals(context.getResources().getString(R.string.mtransfer))){
                    // Four money transfer labels each open a different transfer home screen with
                    // no extras.
                    Intent en = new Intent(context, EkoMTHome.class);
                    context.startActivity(en);
                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity)context).finish();

                }
                else if(titl.equals(context.getResources().getString(R.string.mtransfer2))){
                    Intent en = new Intent(context, MoneyTransferHome.class);
                    context.startActivity(en);
                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity)context).finish();

                }
                else if(titl.equals(context.getResources().getString(R.string.mtransfer3))){
                    Intent en = new Intent(context, CFMoneyTransferHome.class);
                    context.startActivity(en);
                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity)context).finish();

                }
                else if(titl.equals(context.getResources().getString(R.string.mtransfer4))){
                    Intent en = new Intent(context, RPAMoneyTransferHome.class);
                    context.startActivity(en);
                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity)context).finish();

                }

                else if(titl.equals(context.getResources().getString(R.string.cms))){
                    // Website-only services just show a long toast and leave the current screen
                    // open.
                    Toast.makeText(context, "Services Available On The Website.", Toast.LENGTH_LONG).show();
                }
                else if(titl.equals(context.getResources().getString(R.string.PANCard))){
                    Toast.makeText(context, "Services Available On The Website.", Toast.LENGTH_LONG).show();
                }
                else if(titl.equals(context.getResources().getString(R.string.scanpay))){
                    // Scan and pay opens the QR and barcode scanner, then finishes the host like
                    // other screens.
                    Intent en = new Intent(context, ScanQRBarcodeActivity.class);
                    context.startActivity(en);
                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity)context).finish();

                }else if(titl.equals(context.getResources().getString(R.string.bus_st))){
                    Toast.makeText(context, "Services Available On The Website", Toast.LENGTH_LONG).show();
                }else if(titl.equals(context.getResources().getString(R.string.flightbooking))){
                    Toast.makeText(context, "Services Available On The Website", Toast.LENGTH_LONG).show();
                }else if(titl.equals(context.getResources().getString(R.string.train))){
                    Toast.makeText(context, "Services Available On The Website", Toast.LENGTH_LONG).show();
                }else if(titl.equals(context.getResources().getString(R.string.hotelbooking))){
                    Toast.makeText(context, "Services Available On The Website", Toast.LENGTH_LONG).show();

                }else if(titl.equals(context.getResources().getString(R.string.aeps2))){
                    ((clearControl)context).onClearControl();
                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

                }else if(titl.equals(context.getResources().getString(R.string.aeps))){
                    // AEPS does not open directly: the 2FA status call decides between the AEPS
                    // page and daily registration.
                    Get2FaAepsStatus(context.getResources().getString(R.string.aeps));

                }
                else if(titl.equals(context.getResources().getString(R.string.ecommerce))){

                    // The e-commerce module starts its own home activity from the host; the host
                    // is not finished here.
                    EcommBasePage.startHomeActivity((Activity)context);

                }
                else if(titl.equals(context.getResources().getString(R.string.fasttag))){
                    Intent en = new Intent(context,OperatorGrid.class);
                    en.putExtra("TAG",context.getResources().getString(R.string.fasttag));
                    context.startActivity(en);
                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity)context).finish();
                }
                else if(titl.equals(context.getResources().getString(R.string.aeps_settelment))){
                    // Settlement opens directly without a 2FA check.
                    Intent en = new Intent(context, AEPSSettlement.class);
                    context.startActivity(en);
                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity)context).finish();
                }




                // This check and the two after it are separate if statements, not part of the
                // else-if chain above, so they are tested after any earlier branch has run.
                if(titl.equals(context.getResources().getString(R.string.matm))){
                    // Micro-ATM goes through the same 2FA status check as AEPS.
                    Get2FaAepsStatus(context.getResources().getString(R.string.matm));
                }


                if(titl.equals(context.getResources().getString(R.string.adharpay))){
                    // Aadhaar pay likewise waits for the 2FA reply before opening.
                    Get2FaAepsStatus(context.getResources().getString(R.string.adharpay));

                }
                // The contact branch below is the else of this mpos check, so it is tested only
                // when the title is not mpos.
                if(titl.equals(context.getResources().getString(R.string.mpos))){
                    Toast.makeText(context, "ComingSoon", Toast.LENGTH_LONG).show();
                }
                else if(titl.equals(context.getResources().getString(R.string.contactus))){
                    // Starts empty so the toast below still has text to show if building the
                    // message throws.
                    String helpno="";
                    try {
                        // Joins the stored contact number, a fixed account mail line and the
                        // stored support email into three lines.
                        helpno="Number : "+ResponseString.getCuccn()+"\nEmail For Account Related - account@company.example"+"\nFor Other  : "+ResponseString.getCUemail();
                    }catch (NullPointerException e){
                        // A NullPointerException while building the text is logged and reported;
                        // helpno stays empty.
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }

                    // Shows the text with the support icon through the shared toast helper.
                    BaseActivity.toastValidationMessage(context,helpno,R.drawable.ic_support);
                }
            }
    });
        }

    // Asks the server for the 2FA state and opens the service page or the daily registration page.
    private void Get2FaAepsStatus(String pagename) {
        // Builds a request, posts it on the Volley queue and returns at once; the reply handler
        // does the navigation later on the main thread.
        try {
            // The request carries type FNAG2FAS with the stored mobile number and SMS password
            // taken from ResponseString.
            String xml_data = "<MRREQ><REQTYPE>FNAG2FAS</REQTYPE><MOBILENO>"+ResponseString.getMobno()+"</MOBILENO><SMSPWD>"+ResponseString.getSmspwd()+"</SMSPWD></MRREQ>";;
            // Wraps the XML into a SOAP body for the FNAEPS_Get2FAStatus method; the wrapped text
            // is what getBody sends.
            String sr_xml = baseActivity.soapRequestdata(xml_data, "FNAEPS_Get2FAStatus");


            // The service endpoint is the configured base URL with DMRService.asmx appended, so
            // the base must end with a slash.
            String URl=CommonSettingGeSe.getURL() + "DMRService.asmx";

            // POST request whose body and content type are set by the overrides below.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, URl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // A null or empty reply is ignored with no message to the user.
                    if ((response != null) && !response.isEmpty()) {
                        try {


                            // Cuts out the text from the first "{" to the last "}", e.g. a SOAP
                            // envelope wrapping {"MRRESP":{...}} yields just that object; if there
                            // is no brace, substring throws and the catch below swallows it.
                            String output = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                            JSONObject jsonObject1 = new JSONObject(output);
                            Log.d("jsonObject  group2", "" + jsonObject1);
                            // The payload is expected under an MRRESP object; getJSONObject throws
                            // if it is absent, which also ends in the catch.
                            JSONObject jsonObject = jsonObject1.getJSONObject("MRRESP");
                            String stcode = jsonObject.getString("STCODE");
                            // Stores the status in shared ResponseString so other screens can read
                            // the last result.
                            ResponseString.setStcode(stcode);
                            // get throws when STMSG is missing, so a reply without it goes to the
                            // catch even on success.
                            jsonObject.get("STMSG");
                            // Status "0" means success; any other value shows the server message.
                            if (stcode.equals("0")) {
                                 // TFAS chooses the path: "0" opens the requested service page,
                                 // "1" and "2" open daily registration, and other values do
                                 // nothing.
                                 tfas= jsonObject.getString("TFAS");
                                // AANO is read here and only forwarded to daily registration.
                                String aano= jsonObject.getString("AANO");
                                if(tfas.equals("0")){

                                    // pagename is the label passed by the click handler, so
                                    // exactly one of these three checks matches per call.
                                    if(pagename.equals(context.getResources().getString(R.string.aeps))) {
                                        Intent en = new Intent(context, FNAeps.class);
                                        en.putExtra("pagename", context.getResources().getString(R.string.aeps));
                                        context.startActivity(en);
                                        ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                        ((Activity) context).finish();
                                    }

                                    // Aadhaar pay page, opened with the same pagename extra.
                                    if(pagename.equals(context.getResources().getString(R.string.adharpay))) {
                                        Intent en = new Intent(context, FNAadharPay.class);
                                        en.putExtra("pagename", context.getResources().getString(R.string.adharpay));
                                        context.startActivity(en);
                                        ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                        ((Activity) context).finish();
                                    }

                                    // Micro-ATM page, opened the same way.
                                    if(pagename.equals(context.getResources().getString(R.string.matm))) {
                                        Intent en = new Intent(context, FinoMATM.class);
                                        en.putExtra("pagename", context.getResources().getString(R.string.matm));
                                        context.startActivity(en);
                                        ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                        ((Activity) context).finish();
                                    }

                                }
                                // Daily registration gets the Aadhaar number, the TFAS value and
                                // the page to return to, so it can open the original service
                                // afterwards.
                                if(tfas.equals("1")){
                                    Intent en = new Intent(context, DailyRegistration_Activity.class);
                                    en.putExtra("aadharno",aano);
                                    en.putExtra("tfas",tfas);
                                    en.putExtra("pagename",pagename);
                                    context.startActivity(en);
                                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                    ((Activity)context).finish();
                                }
                                // Same launch as TFAS "1"; the registration screen tells the two
                                // apart through the tfas extra.
                                if(tfas.equals("2")){
                                    Intent en = new Intent(context, DailyRegistration_Activity.class);
                                    en.putExtra("aadharno",aano);
                                    en.putExtra("tfas",tfas);
                                    en.putExtra("pagename",pagename);
                                    context.startActivity(en);
                                    ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                    ((Activity)context).finish();
                                }
                            } else {
                                // Saves the server message in ResponseString before showing it
                                // with the numeric prefix used in this handler.
                                ResponseString.setStmsg(jsonObject.getString("STMSG"));
                                Toast.makeText(context, "571 " + ResponseString.getStmsg(), Toast.LENGTH_LONG).show();
                            }

                        } catch (Exception e) {
                            // Parse errors are only printed; the user sees nothing.
                            e.printStackTrace();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                // Network or server failures are logged through Volley, reported to Crashlytics
                // and shown as a toast with the same prefix.
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("571", "Error: " + error.getMessage());
                    Crashlytics.logException(error);
                    Toast.makeText(context, "571 " + error.getMessage(), Toast.LENGTH_LONG).show();
                }
            }) {

                // Sends the prebuilt SOAP envelope as the raw body, encoded with the platform
                // default charset.
                @Override
                public byte[] getBody() throws AuthFailureError {
                    return sr_xml.getBytes();
                }

                // SOAP 1.2 content type so the ASMX service reads the body as a SOAP call.
                @Override
                public String getBodyContentType() {
                    return "application/soap+xml";
                }
            };
            // Uses the shared timeout, one retry and a backoff multiplier of 1.0, so the retry
            // waits the same timeout again.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(Constants.connectTimeout, 1, 1.0F));
            // The shared request queue runs the call; the tag lets the queue group or cancel
            // requests by name.
            AppController.getInstance().addToRequestQueue(stringRequest, "CircleList_Req");

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads member outstanding for the given wallet and opens MemberOutstanding only on STCODE "0".
     * Otherwise it shows the stored server message. With no connection, only a toast is shown.
     */
    private void webServiceCalling(final Context reportList,int wallet) {
        // With no connection the request is not built and only the error toast appears.
        if (BasePage.isInternetConnected(reportList)) {

            // Column keys handed to the task in this fixed order; the task's constructor takes
            // them as separate arguments.
            String[] headers={"MEMBERID","MEMBERCODE","FIRMNAME","REFILL","RECEIVED","DEBIT","OUTSTANDING"};
            // The callback ignores result and reads the status from ResponseString, so it relies
            // on that shared state holding this call's STCODE when run fires.
            AsynctaskMemberOutstanding asynctask = new AsynctaskMemberOutstanding(reportList, new MOutstandingCallback() {
                @Override
                public void run(ArrayList<MOutstandingGeSe> result) {
                    if (ResponseString.getStcode().equals("0")){
                        // The intent uses reportList but is started through the adapter's context,
                        // so both must refer to the same host for the finish below to close the
                        // right screen.
                        Intent i = new Intent(reportList, MemberOutstanding.class);
                        ((Activity)context).startActivity(i);
                        ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                        ((Activity)context).finish();
                    }else{
                        BasePage.toastValidationMessage(reportList,ResponseString.getStmsg(),R.drawable.error);
                    }

                }
            },"",wallet,headers[0],headers[1],headers[2],headers[3],headers[4],headers[5],headers[6]);
            // Hands the service method name GetMemberOutstanding to the task's onPreExecute to
            // begin the call.
            asynctask.onPreExecute("GetMemberOutstanding");
        }else {
            BasePage.toastValidationMessage(reportList,context.getResources().getString(R.string.checkinternet),R.drawable.error);
        }
    }

    /**
     * The item count is the live size of the shared list.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Loads the top-up request list and opens TopupRequestList when the shared status is "0",
     * otherwise shows the stored message; any exception is printed and reported to Crashlytics.
     */
    private void TRLcallwebService(final Context homePage) {
        try {
            if (BasePage.isInternetConnected(homePage)) {
                // Twelve column keys passed as one array, in the order the task expects.
                String[] headers={"FIRMNAME","ORDERID","ORDERAMT","MEMBERCODE","TOPUPAMT","BANKNAME","PAYMENTMODE","DISCPER","DISCRS","ORDERDATE","WT","WTN"};

                AsynctaskTopupRequestList asynctask1 = new AsynctaskTopupRequestList(homePage, new trlCallback() {
                    @Override
                    public void run(ArrayList<TRLDefaultGeSe> result) {
                        // Like the member outstanding path, success is judged from ResponseString
                        // rather than from the returned list.
                        if (ResponseString.getStcode().equals("0")){
                            Intent i=new Intent(homePage, TopupRequestList.class);
                            // Started without the slide animation the other paths apply, then the
                            // host is finished.
                            context.startActivity(i);
                            ((Activity)context).finish();
                        }else{
                            BasePage.toastValidationMessage(homePage,ResponseString.getStmsg(),R.drawable.error);
                        }

                    }
                },headers);
                // Passes GetTopupRequestList to the task's onPreExecute to begin the call.
                asynctask1.onPreExecute("GetTopupRequestList");
            } else {
                BasePage.toastValidationMessage(homePage, homePage.getResources().getString(R.string.checkinternet), R.drawable.error);
            }
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

        static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        ImageView imgIcon;
        View item;

        /**
         * Looks up the title and icon views once per row and keeps the root so the whole row takes
         * taps.
         */
        ViewHolder(View v) {
            super(v);
            txtTitle = (TextView) v.findViewById(R.id.item_text);
            imgIcon = (ImageView) v.findViewById(R.id.item_image);
            item = v;

        }
    }
}
