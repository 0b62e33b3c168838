/*
 * Shows the home screen's grid of icons, each built from a listview_data name and image, and opens
 * a screen when an icon is tapped. The click handler reads the tapped item's name and compares it
 * with string resources to choose the target. Most targets start an activity with a slide
 * animation and finish the current one. Member outstanding and the top-up request list first run a
 * request task, and they open their screen only when the shared ResponseString status code is "0";
 * otherwise they show that status message as an error toast. The context must be an Activity,
 * because it is cast for transitions and for finishing.
 */
package com.pelrovia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.AsynctaskMemberOutstanding;
import com.norvalia.AsyncLib.AsynctaskTopupRequestList;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.MOutstandingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.TRLDefaultGeSe;
import com.norvalia.InterfaceLib.MOutstandingCallback;
import com.norvalia.InterfaceLib.trlCallback;
import com.crashlytics.android.Crashlytics;
import com.pelrovia.AEPSSettlement;
import com.pelrovia.Beans.listview_data;
import com.pelrovia.MemberList;
import com.pelrovia.MemberOutstanding;
import com.pelrovia.OnlineTopup;
import com.pelrovia.R;
import com.pelrovia.Registration;
import com.pelrovia.TopupRequestList;
import com.pelrovia.TopupTransfer;
import com.pelrovia.TransactionStatus;
import com.pelrovia.Virtualdetail;
import com.pelrovia.VoucherEntry;
import com.pelrovia.VoucherReportsInput;
import com.pelrovia.memberdebit;

import java.util.ArrayList;

public class AdapterHomeIcon extends RecyclerView.Adapter<AdapterHomeIcon.ViewHolder> {

    private Context context;
    private ArrayList<listview_data> data;
    /**
     * The list is held by reference; the row count, the bound text and the click lookup all come
     * from it.
     */
    public AdapterHomeIcon(Context context,ArrayList<listview_data> data){
        this.context = context;
        this.data = data;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView txtTitle;
        ImageView imgIcon;
        View item;
        ViewHolder(View item) {
            super(item);
            txtTitle = item.findViewById(R.id.item_text);
            imgIcon = item.findViewById(R.id.item_image);
            // Kept so that the whole row, not only the icon or the text, receives the click.
            this.item = item;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_row, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final listview_data homedata = data.get(position);

        holder.txtTitle.setText(homedata.getName());
        // getPhoto() must return a drawable resource id.
        holder.imgIcon.setImageResource(homedata.getPhoto());

        holder.item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The name is looked up again at click time from the holder's current position, so
                // a recycled row opens the entry it is showing now.
                String title = data.get(holder.getAdapterPosition()).getName();

                // Matching compares exactly against localized strings, so a name that differs from
                // every resource in case or spelling falls through all branches and the tap does
                // nothing. Only the last branch ignores case.
                if (title.equals(context.getResources().getString(R.string.vcaccount))) {
                    Intent intent = new Intent(context, Virtualdetail.class);
                    // Each navigation branch starts the target, sets the slide animation and then
                    // finishes this activity. As a result, pressing back from the target does not
                    // return to this grid.
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();

                } else if (title.equals(context.getResources().getString(R.string.moutstanding))) {
                    try {
                        // The value 1 is passed through webServiceCalling to the member
                        // outstanding request as its wallet argument.
                        int wallet = 1;
                        webServiceCalling(context,wallet);
                    }catch (Exception e){e.printStackTrace();
                        // A failure is only printed and logged to Crashlytics, so the tap then has
                        // no visible effect.
                        Crashlytics.logException(e);
                    }

                }else if (title.equals(context.getResources().getString(R.string.addmoney))) {
                    Intent intent = new Intent(context, OnlineTopup.class);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();

                }else if (title.equals(context.getResources().getString(R.string.txt_Registration))){
                    Intent intent = new Intent(context, Registration.class);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();

                }else if (title.equals(context.getResources().getString(R.string.txt_topup))){
                    Intent intent = new Intent(context, TopupTransfer.class);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();

                }else if (title.equals(context.getResources().getString(R.string.trnstatus))) {
                    Intent intent = new Intent(context, TransactionStatus.class);
                    intent.putExtra("activity_name","Homepage");
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();

                }else if (title.equals(context.getResources().getString(R.string.txt_mdebit))){
                        Intent intent = new Intent(context, memberdebit.class);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                        ((Activity) context).finish();

                }else if (title.equals(context.getResources().getString(R.string.txt_voucher))){
                    Intent intent = new Intent(context, VoucherEntry.class);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();

                } else if (title.equals(context.getResources().getString(R.string.txt_vouchersummary))){
                    Intent intent = new Intent(context, VoucherReportsInput.class);
                    intent.putExtra("activity_name","Homepage");
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();

                }else if (title.equals(context.getResources().getString(R.string.lbl_memberlst))){
                    Intent intent = new Intent(context, MemberList.class);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();

                } else if (title.equals(context.getResources().getString(R.string.aeps_settelment))){
                    Intent intent = new Intent(context, AEPSSettlement.class);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();

                } else if (title.equalsIgnoreCase(context.getResources().getString(R.string.topuprequestlist))){
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    // Unlike the other branches, nothing is started here; TRLcallwebService
                    // decides after its request whether to open TopupRequestList.
                    TRLcallwebService(context);
                }
            }
        });
    }

    /**
     * Checks connectivity first. It then runs AsynctaskMemberOutstanding with the
     * outstanding-report column names and the given wallet, starting it through onPreExecute with
     * "GetMemberOutstanding". The callback ignores the list it receives and judges the result from
     * ResponseString, which is static state that this class does not set.
     */
    private void webServiceCalling(final Context reportList,int wallet) {
        if (BasePage.isInternetConnected(reportList)) {
            new AsynctaskMemberOutstanding(reportList, new MOutstandingCallback() {
                @Override
                public void run(ArrayList<MOutstandingGeSe> outstandingArrayList) {
                    // A status code of "0" opens MemberOutstanding and closes this screen. Any
                    // other code shows ResponseString's message in an error toast, and the user
                    // stays on this screen.
                    if (ResponseString.getStcode().equals("0")) {
                        Intent intent = new Intent(reportList, MemberOutstanding.class);
                        ((Activity)context).startActivity(intent);
                        ((Activity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                        ((Activity)context). finish();
                    }else {
                        BasePage.toastValidationMessage(reportList, ResponseString.getStmsg(),R.drawable.error);
                    }
                }
            },"",wallet, "MEMBERID","MEMBERCODE","FIRMNAME","REFILL","RECEIVED","DEBIT","OUTSTANDING").onPreExecute("GetMemberOutstanding");
        } else {
            // With no connection, no request is made and only the check-internet message is shown.
            BasePage.toastValidationMessage(reportList, context.getResources().getString(R.string.checkinternet),R.drawable.error);
        }
    }

    @Override
    public int getItemCount() {
        // The grid shows one cell for each entry in the list.
        return data.size();
    }

    /**
     * Follows the same pattern as webServiceCalling, this time for the top-up request list: it
     * passes its column names to AsynctaskTopupRequestList and starts the request as
     * "GetTopupRequestList". Any exception, including one from the connectivity check, is caught
     * and logged instead of reaching the click handler.
     */
    private  void TRLcallwebService (final Context mContext) {
        try {
            if (BasePage.isInternetConnected(mContext)) {

                new AsynctaskTopupRequestList(mContext, new trlCallback() {
                    @Override
                    public void run(final ArrayList<TRLDefaultGeSe> DefaultDataList) {

                        // On "0", TopupRequestList is started and this activity is finished; any
                        // other code shows the status message as an error.
                        if (ResponseString.getStcode().equals("0")) {
                            Intent i = new Intent(mContext, TopupRequestList.class);
                            context.startActivity(i);
                            ((Activity) context).finish();
                            ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

                        }else{
                            BasePage.toastValidationMessage(mContext, ResponseString.getStmsg(), R.drawable.error);
                        }
                    }
                }, "FIRMNAME","ORDERID","ORDERAMT","MEMBERCODE","TOPUPAMT","BANKNAME","PAYMENTMODE","DISCPER","DISCRS","ORDERDATE","WT","WTN").onPreExecute("GetTopupRequestList");
            } else {
                BasePage.toastValidationMessage(mContext, mContext.getResources().getString(R.string.checkinternet),R.drawable.error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
