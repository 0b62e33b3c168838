/*
 * Shows a list of menu rows, each an icon and a title, and turns a tap on a row into navigation.
 * The row's title text is compared with string resources to pick the next activity, which is
 * started while the host activity finishes. One title calls a SOAP status service instead. Its
 * JSON reply is copied into the static bean held by ComplaintFragment and collected in the static
 * onlinetopupArray, and a dialog then offers one row per payment option whose status is "1". The
 * context passed in must be an Activity, because the navigation branches cast it to one.
 */
package com.pelrovia.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.pelrovia.AEPSSettlementReport;
import com.pelrovia.BankDetailsActivity;
import com.pelrovia.BaseActivity;
import com.pelrovia.Beans.OnlinetopupGese;
import com.pelrovia.Beans.listview_data;
import com.pelrovia.CF_AddMoney;
import com.pelrovia.CashfreeQRScan;
import com.pelrovia.IcIcIUPI;
import com.pelrovia.NewCashFreePG;
import com.pelrovia.OnlineTopup;
import com.pelrovia.PGSettlement;
import com.pelrovia.PGSettlementReport;
import com.pelrovia.PPPG_CashfreePG;
import com.pelrovia.PayUPGActivity;
import com.pelrovia.R;
import com.pelrovia.SelfBanklist;
import com.pelrovia.TollFree;
import com.pelrovia.TopupReceiveList;
import com.pelrovia.TopupRequest;
import com.pelrovia.Virtualdetail;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds listview_data rows to listview_item_row views. Row order and content come entirely from
 * the list handed to the constructor.
 */
class AdapterComplaint extends RecyclerView.Adapter<AdapterComplaint.ViewHolder> {
    private Context context;
    private ArrayList<listview_data> data;
    /**
     * Created with new, not by the framework. In this class it is used only to build the request
     * body through soapRequestdata.
     */
    BaseActivity baseActivity = new BaseActivity();
    /**
     * Static, so every adapter instance shares it. Each bind replaces it with a new empty list,
     * and the status response fills it before it is handed to topupdialog.
     */
    static ArrayList<OnlinetopupGese> onlinetopupArray;
    /**
     * Holds the most recently built chooser dialog; each topupdialog call overwrites it.
     */
    Dialog dialog;



    /**
     * Keeps references to the caller's context and list rather than copies; the list is read by
     * position on each bind and each click.
     */
    AdapterComplaint(Context context, ArrayList<listview_data> data) {
        this.context = context;
        this.data = data;
    }
    // get an item row layout
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the view itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_row, parent, false);
        return new ViewHolder(view);
    }

    // set it's data
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // This runs for every bound row, so each bind throws away whatever the last status call
        // stored in the list.
        onlinetopupArray = new ArrayList<>();
        // This model is used only for the title and icon; the click handler looks up its own model
        // by position when the tap happens.
        listview_data model = data.get(position);
        holder.txtTitle.setText(model.getName());
        holder.imgIcon.setImageResource(model.getPhoto());
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at click time because the row may have moved since it
                // was bound, and the model captured at bind time would then point at the wrong
                // item.
                listview_data model = data.get(holder.getAdapterPosition());
                String txt = model.getName();

                // Matching is done on the displayed text against localized resources, so rows must
                // be built with exactly these resource strings. A title that matches none of them
                // does nothing when tapped.
                if(txt.equals(context.getResources().getString(R.string.topuprequest)))
                {
                    // Each navigation branch starts its target, plays the right-to-left slide
                    // animation pair, and finishes the host so that Back does not return to this
                    // list.
                    Intent intent = new Intent(context, TopupRequest.class);
                    ((Activity)context).startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                }
                else if(txt.equals(context.getResources().getString(R.string.virtualaccount)))
                {
                    Intent intent = new Intent(context, Virtualdetail.class);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                }
                else if(txt.equals(context.getResources().getString(R.string.addmoney)))
                {
                    // This branch does not navigate. It fetches the gateway status and opens the
                    // chooser dialog only if the call reports success.
                    OnlineTopupwebservice();
                }
                else if(txt.equals(context.getResources().getString(R.string.scanandpay)))//icici upi qr
                {

                    Intent intent = new Intent(context, IcIcIUPI.class);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                }
                else if(txt.equals(context.getResources().getString(R.string.cashfereeqr)))//cashfree qr
                {
                    Intent intent = new Intent(context, CashfreeQRScan.class);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                }
                else if(txt.equals(context.getResources().getString(R.string.addmoney2)))//cashfree page
                {
                    Intent intent = new Intent(context, PPPG_CashfreePG.class);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                }
                else if(txt.equals(context.getResources().getString(R.string.upi_phonepe)))//cashfree page
                {
                    Intent intent = new Intent(context, PPPG_CashfreePG.class);
                    // Starts the same activity as the addmoney2 branch; the only difference is the
                    // int extra PMODE set to 5.
                    intent.putExtra("PMODE",5);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                }
                else if(txt.equals(context.getResources().getString(R.string.topuprcv)))
                {
                    Intent intent = new Intent(context, TopupReceiveList.class);
                    ((Activity) context).startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                }
                else if(txt.equals(context.getResources().getString(R.string.pgsettelment)))
                {
                    Intent intent = new Intent(context, PGSettlement.class);
                    ((Activity) context).startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                }
                else if(txt.equals(context.getResources().getString(R.string.aeps_settlement_report)))
                {
                    Intent intent = new Intent(context, AEPSSettlementReport.class);
                    ((Activity) context).startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                }
                else if(txt.equals(context.getResources().getString(R.string.pgsettelmentrpt)))
                {
                    Intent intent = new Intent(context, PGSettlementReport.class);
                    ((Activity) context).startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                }
                else if(txt.equals(context.getResources().getString(R.string.bankdetails)))
                {
                    Intent intent = new Intent(context, BankDetailsActivity.class);
                    ((Activity) context).startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                }
                else if(txt.equals(context.getResources().getString(R.string.selfbamklist)))
                {
                    Intent intent = new Intent(context, SelfBanklist.class);
                    ((Activity) context).startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                }
                else if(txt.equals(context.getResources().getString(R.string.tollfree)))
                {
                    Intent intent = new Intent(context, TollFree.class);
                    ((Activity) context).startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                }
            }
        });
    }


    /**
     * Posts the GetPGstatus request and returns at once, and the result arrives in the listener
     * callbacks. With no connectivity it shows a toast and returns before the progress dialog is
     * opened.
     */
    private void OnlineTopupwebservice() {


        try {
            if (!BasePage.isInternetConnected(context)) {
                BasePage.toastValidationMessage(context, context.getResources().getString(R.string.checkinternet), R.drawable.error);
                return;
            }

            // Closed in onError, or in onResponse once STCODE has been read.
            BasePage.showProgressDialog(context);


            // The request type is GPGS, and it carries the mobile number and SMS password, both
            // trimmed. A null from either getter throws here and lands in the outer catch.
            String xmlstr = "<MRREQ><REQTYPE>GPGS</REQTYPE>" +
                    "<MOBILENO>" + ResponseString.getMobno().trim() + "</MOBILENO>"
                    + "<SMSPWD>" + ResponseString.getSmspwd().trim() + "</SMSPWD></MRREQ>";


            // The second argument is the operation name, which also matches the request tag set
            // below.
            final String requestxml = baseActivity.soapRequestdata(xmlstr, "GetPGstatus");

            // The body is sent as raw bytes with the SOAP 1.2 content type; getBytes uses the
            // platform default charset.
            AndroidNetworking.post("https://www.recharge-service.example/mRechargeWSA/OtherService.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(requestxml.getBytes())
                    .setPriority(Priority.HIGH)
                    .setTag("GetPGstatus")
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {

                            JSONObject json = null;

                            try {
                                // Takes the span from the first '{' to the last '}' to pull the
                                // JSON out of the SOAP envelope. If there is no '{', substring
                                // gets -1 and throws StringIndexOutOfBoundsException, which this
                                // catch handles as well.
                                json = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                            } catch (JSONException | StringIndexOutOfBoundsException e) {
                                // A parse failure leaves json null, which skips all of the
                                // handling below.
                                e.printStackTrace();
                            }


                            if (json != null) {
                                try {


                                    // Expected shape: {"MRRESP":{"STCODE":int,"STMSG":...}}. A
                                    // missing key throws a JSONException, which the catch below
                                    // handles.
                                    JSONObject jsonRootObject = json.getJSONObject("MRRESP");
                                    int StatusCode = jsonRootObject.getInt("STCODE");
                                    // The progress dialog is closed only after STCODE has been
                                    // read successfully.
                                    BasePage.closeProgressDialog();


                                    // STCODE 0 means success. Any other code shows STMSG as an
                                    // error toast.
                                    if (StatusCode == 0) {
                                        // Cleared before it is refilled, so a second successful
                                        // call on the same list does not append to earlier
                                        // results.
                                        onlinetopupArray.clear();

                                        // STMSG can arrive either as an array or as a single
                                        // object, so its runtime type decides which parsing path
                                        // runs.
                                        Object object = jsonRootObject.get("STMSG");

                                        if (object instanceof JSONArray) {
                                            //It's an array
                                            JSONArray jsonArrayStMsg = jsonRootObject.getJSONArray("STMSG");
                                            for (int i = 0; i < jsonArrayStMsg.length(); i++) {
                                                JSONObject pr = jsonArrayStMsg.getJSONObject(i);
                                                // Each element's three status strings are copied
                                                // into ComplaintFragment.onlinetopupGese, the bean
                                                // that topupdialog later reads.
                                                ComplaintFragment.onlinetopupGese.setRZPStatus(pr.getString("RZPSTATUS"));
                                                ComplaintFragment.onlinetopupGese.setCFStatus(pr.getString("CFSTATUS"));
                                                ComplaintFragment.onlinetopupGese.setPUStatus(pr.getString("PUSTAUS"));
                                                onlinetopupArray.add(ComplaintFragment.onlinetopupGese);
                                            }
                                        } else {
                                            //It's an Object
                                            JSONObject stmsgObject = jsonRootObject.getJSONObject("STMSG");


                                            // The single-object form goes through the same three
                                            // setters as the array form.
                                            ComplaintFragment.onlinetopupGese.setRZPStatus(stmsgObject.getString("RZPSTATUS"));
                                            ComplaintFragment.onlinetopupGese.setCFStatus(stmsgObject.getString("CFSTATUS"));
                                            ComplaintFragment.onlinetopupGese.setPUStatus(stmsgObject.getString("PUSTAUS"));
                                            onlinetopupArray.add(ComplaintFragment.onlinetopupGese);
                                        }
                                        if (onlinetopupArray != null) {
                                            // topupdialog takes its flags from the fragment's
                                            // static bean, not from the list passed to it.
                                            topupdialog(onlinetopupArray);
                                        }
                                    } else {
                                        // getString coerces the STMSG value to text if it is not
                                        // already a string.
                                        BasePage.toastValidationMessage(context, jsonRootObject.getString("STMSG"), R.drawable.error);

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();

                                }


                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            // Handles network or HTTP failures: it shows the common error toast
                            // and closes the progress dialog.
                            BasePage.toastValidationMessage(context, context.getResources().getString(R.string.common_error), R.drawable.error);
                            BasePage.closeProgressDialog();

                        }
                    });
        } catch (Exception ex) {
            // Catches synchronous failures that happen while the request is being built or queued.
            ex.printStackTrace();
        }

    }

/**
 * Builds a borderless, titleless, cancelable dialog from online_topup_list. Option rows whose
 * status string is "1" are made visible. Tapping a row starts its payment activity without
 * finishing the host or dismissing the dialog.
 */
void topupdialog(ArrayList<OnlinetopupGese> onlinetopupArray) {


    dialog = new Dialog(context);

    // Both branches set the same transparent background; the KITKAT branch only adds a null check
    // on getWindow.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    } else {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    // requestWindowFeature must be called before setContentView, otherwise Android throws an
    // AndroidRuntimeException.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.online_topup_list);
    dialog.setCancelable(true);

    TextView rzp = dialog.findViewById(R.id.rzpstatus);
    TextView cf = dialog.findViewById(R.id.cfstatus);
    TextView pu = dialog.findViewById(R.id.pustatus);
    // cfqr gets a click handler below but no visibility change, so it shows exactly as the layout
    // declares it.
    TextView cfqr = dialog.findViewById(R.id.cfqr);


    // equals is called on the stored string, so the bean must already be filled, and a null status
    // would throw. Any value other than "1" leaves the view as the layout declares it.
    if (ComplaintFragment.onlinetopupGese.getRZPStatus().equals("1")) {
        rzp.setText(R.string.rzrpay);
        rzp.setVisibility(View.VISIBLE);
    }
    if (ComplaintFragment.onlinetopupGese.getCFStatus().equals("1")) {
        cf.setText(R.string.cashfree);
        cf.setVisibility(View.VISIBLE);
    }
    if (ComplaintFragment.onlinetopupGese.getPUStatus().equals("1")) {
        pu.setText(R.string.payu);
        pu.setVisibility(View.VISIBLE);
    }

    // Listeners are attached to all four views whatever their visibility; a view that stays hidden
    // cannot be tapped.
    rzp.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, OnlineTopup.class);
            context.startActivity(intent);
        }
    });

    cf.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, NewCashFreePG.class);
            context.startActivity(intent);
        }
    });

    cfqr.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, CF_AddMoney.class);
            context.startActivity(intent);
        }
    });
    pu.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, PayUPGActivity.class);
            context.startActivity(intent);
        }
    });


    dialog.show();
}
    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The row count equals the list size, so an empty list shows no rows.
        return data.size();
    }

    /**
     * Caches the row's icon and title views; item is the row root, which receives the click
     * listener.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView txtTitle;
        View item;

        ViewHolder(View view) {
            super(view);
            imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            item = view;
        }
    }
}
