/*
 * Lists offline report transactions in a RecyclerView and colours each status. Each bind copies
 * one OfflineReportGeSe record's transaction number, date, amount, service, customer mobile and
 * status into the row. A status of Success, matched without regard to case, reveals a receipt
 * button. The button's click listener reads the row's displayed texts at click time and passes
 * them to BasePage.doBBPSWebViewPrint with the adapter's context.
 */
package com.pelrovia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.OfflineReportGeSe;
import com.pelrovia.BaseActivity;
import com.pelrovia.R;

import java.util.List;

public class AdapterOfflineReport extends RecyclerView.Adapter<AdapterOfflineReport.MyViewHolder> {


    private Context context;
    private List<OfflineReportGeSe> serviceArray;

    private int resourceLay;
    /**
     * Shared across all binds: it holds only the record most recently bound, and the click
     * listener does not read it.
     */
    OfflineReportGeSe list;
    BaseActivity baseActivity = new BaseActivity();
    private BasePage baseP = new BasePage();

    public AdapterOfflineReport(Context context, List<OfflineReportGeSe> arrayList, int resourceLay) {
        this.serviceArray = arrayList;
        this.context = context;
        this.resourceLay = resourceLay;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(resourceLay, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The record is fetched through the holder's adapter position rather than the position
        // argument.
        list = serviceArray.get(holder.getAdapterPosition());

        holder.txtTrnNo.setText(list.getTrnNo());
        holder.txtTrnDate.setText(list.getTrnDate());
        holder.txtAmount.setText(list.getAmount());
        holder.txtServiceName.setText(list.getService());
        holder.txtCustNo.setText(list.getCustomerMob());

        // getStatusText() must not return null here, or equalsIgnoreCase throws before any status
        // text is set.
        if (list.getStatusText().equalsIgnoreCase("Success")) {
            holder.download_receipt.setVisibility(View.VISIBLE);
        } else {
            holder.download_receipt.setVisibility(View.GONE);
        }
        // Matching ignores case, so "under queue" and "UNDER QUEUE" both turn cyan; Success uses
        // rgb(0, 100, 0), a dark green.
        if (list.getStatusText().equalsIgnoreCase("PENDING")) {
            holder.txtStatus.setTextColor(Color.BLUE);
            holder.txtStatus.setText(list.getStatusText());
        } else if (list.getStatusText().equalsIgnoreCase("Success")) {
            holder.txtStatus.setTextColor(Color.rgb(0, 100, 0));
            holder.txtStatus.setText(list.getStatusText());
        } else if (list.getStatusText().equalsIgnoreCase("Failed")) {
            holder.txtStatus.setTextColor(Color.RED);
            holder.txtStatus.setText(list.getStatusText());
        } else if (list.getStatusText().equalsIgnoreCase("Hold")) {
            holder.txtStatus.setTextColor(Color.YELLOW);
            holder.txtStatus.setText(list.getStatusText());
        } else if (list.getStatusText().equalsIgnoreCase("Refunded")) {
            holder.txtStatus.setTextColor(Color.MAGENTA);
            holder.txtStatus.setText(list.getStatusText());
        } else if (list.getStatusText().equalsIgnoreCase("Under Queue")) {
            holder.txtStatus.setTextColor(Color.CYAN);
            holder.txtStatus.setText(list.getStatusText());
        } else {
            holder.txtStatus.setText(list.getStatusText());
        }
        // A fresh listener replaces the earlier one on every bind. Because it reads the TextViews
        // when clicked, it prints whatever record the holder shows at that moment.
        holder.download_receipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobno = holder.txtCustNo.getText().toString();
                String trnto = holder.txtTrnDate.getText().toString();
                String amt = holder.txtAmount.getText().toString();
                String service = holder.txtServiceName.getText().toString();
                String status = holder.txtStatus.getText().toString();
                String trnid = holder.txtTrnNo.getText().toString();

                // Arguments go in this order: transaction id, date, amount, service, mobile,
                // status.
                baseP.doBBPSWebViewPrint(context,trnid,trnto,amt,service,mobno,status);

            }
        });

    }

    @Override
    public int getItemCount() {
        return serviceArray.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtBillNo;
        TextView txtCustName;
        TextView txtMobNo;
        TextView txtTrnNo;
        TextView txtTrnDate;
        TextView txtAmount;
        TextView txtStatus;

        TextView txtServiceName;
        TextView txtCustNo;
        Button download_receipt;

        /**
         * Only these seven views are looked up; the other declared fields stay null.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            txtTrnNo = itemView.findViewById(R.id.trn_id);
            txtTrnDate = itemView.findViewById(R.id.trn_date);
            txtAmount = itemView.findViewById(R.id.amount);
            txtStatus = itemView.findViewById(R.id.status);
            txtServiceName = itemView.findViewById(R.id.service_name);
            txtCustNo = itemView.findViewById(R.id.cust_no);
            download_receipt = (Button) itemView.findViewById(R.id.download_receipt);
        }
    }
}
