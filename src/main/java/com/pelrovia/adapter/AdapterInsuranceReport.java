/*
 * Lists insurance transaction reports in a RecyclerView, one insurance_report_row per record. When
 * a row's "more details" view is tapped, it hands that record's transaction id back to the hosting
 * activity. The activity must implement the library callback interface, because the tap casts it
 * and calls run with the id. Two list fields are kept, one for the row count and one for the bound
 * text, and the constructor sets both to the same list.
 */
package com.pelrovia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.InterfaceLib.callback;
import com.pelrovia.Beans.InsuranceListGeSe;
import com.pelrovia.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterInsuranceReport extends RecyclerView.Adapter<AdapterInsuranceReport.ReportViewHolder> {
    private List<InsuranceListGeSe> mList;
    private List<InsuranceListGeSe> mListFiltered;
    private Activity _activity;

    public AdapterInsuranceReport(ArrayList<InsuranceListGeSe> list,Activity activity) {
        // Both fields point at the same ArrayList; neither holds a copy.
        this.mList = list;
        this.mListFiltered = list;
        _activity = activity;
    }

    static class ReportViewHolder extends RecyclerView.ViewHolder {
        private TextView refid;
        private TextView pwrefid;
        private TextView policyno;
        private TextView insure;
        private TextView custname;
        private TextView custmono;
        private TextView remarks;
        private TextView trdate;
        private TextView nop;
        private TextView amount;
        private TextView rtdr;
        private TextView rtdn;
        private TextView rttds;
        private TextView status;
        private TextView moredetails;

        ReportViewHolder(View view) {
            super(view);
            refid=(TextView) view.findViewById(R.id.refno);
            pwrefid=(TextView) view.findViewById(R.id.pwrefno);
            policyno=(TextView) view.findViewById(R.id.policyno);
            insure=(TextView) view.findViewById(R.id.insure);
            custname=(TextView) view.findViewById(R.id.cusnm);
            custmono=(TextView) view.findViewById(R.id.cusmo);
            remarks=(TextView) view.findViewById(R.id.remarks);
            trdate=(TextView) view.findViewById(R.id.t_date);
            nop=(TextView) view.findViewById(R.id.nop);
            amount=(TextView) view.findViewById(R.id.amount);
            rtdr=(TextView) view.findViewById(R.id.rtdr);
            rtdn=(TextView) view.findViewById(R.id.rtdn);
            rttds=(TextView) view.findViewById(R.id.rttds);
            status=(TextView) view.findViewById(R.id.tstatus);
            moredetails=(TextView) view.findViewById(R.id.moredetails);
        }
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.insurance_report_row, viewGroup, false);

        return new ReportViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        final InsuranceListGeSe reportdata = mListFiltered.get(position);
        // The row text comes from mList at this position, while the row count comes from
        // mListFiltered. Because the constructor sets both from one list, the positions line up.
        final InsuranceListGeSe dc_list = mList.get(position);
        holder.refid.setText(dc_list.getRefid());
        holder.pwrefid.setText(dc_list.getPwrefid());
        holder.policyno.setText(dc_list.getPolicyno());
        holder.insure.setText(dc_list.getInsure());
        holder.custname.setText(dc_list.getCustname());
        holder.custmono.setText(dc_list.getCustmono());
        holder.remarks.setText(dc_list.getRemarks());
        holder.trdate.setText(dc_list.getTrdate());
        holder.nop.setText(dc_list.getNop());
        holder.amount.setText(dc_list.getAmount());
        holder.rtdr.setText(dc_list.getRtdr());
        holder.rtdn.setText(dc_list.getRtdn());
        holder.rttds.setText(dc_list.getRttds());
        holder.status.setText(dc_list.getStatus());

        // A new listener is set on every bind and replaces the one left from the view's previous
        // record, so a recycled row reports the id of the record it shows now.
        holder.moredetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read at tap time from the record captured when the row was bound.
                String trID = dc_list.getTrid();
                getinsurancedetails(trID);
            }
        });
    }

    /**
     * Throws ClassCastException if the activity given to the constructor does not implement
     * callback. What happens with the id is up to that activity's run method.
     */
    private void getinsurancedetails(String trid) {
        ((callback) _activity).run(trid);
    }

    @Override
    public int getItemCount() {
        // The row count follows mListFiltered, which is the same list that binding reads.
        return mListFiltered.size();
    }

}
