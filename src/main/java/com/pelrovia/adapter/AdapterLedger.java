/*
 * Shows ledger entries in a RecyclerView, one ledger_custom_row per LedgerGeSe record. Credit,
 * debit and balance are shown exactly as the text the record already holds. Particulars that
 * contain "Refund" are colored magenta, and all other particulars are black.
 */
package com.pelrovia.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BeansLib.LedgerGeSe;
import com.pelrovia.R;

import java.util.ArrayList;

public class AdapterLedger extends RecyclerView.Adapter<AdapterLedger.ReportViewHolder> {
    private ArrayList<LedgerGeSe> mList;
    private Activity _activity;

    /**
     * This is an inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    class ReportViewHolder extends RecyclerView.ViewHolder {
        private TextView particulars;
        private TextView trndate;
        private TextView credit;
        private TextView debit;
        private TextView balance;

        ReportViewHolder(View view) {
            super(view);
            particulars=(TextView) view.findViewById(R.id.particulars);
            trndate=(TextView) view.findViewById(R.id.trndate);
            credit=(TextView) view.findViewById(R.id.credit);
            debit=(TextView) view.findViewById(R.id.debit);
            balance=(TextView) view.findViewById(R.id.bal);
        }
    }

    public AdapterLedger(ArrayList<LedgerGeSe> list, Activity activity) {
        this.mList = list;
        _activity = activity;
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.ledger_custom_row, viewGroup, false);

        return new ReportViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        final LedgerGeSe reportdata = mList.get(position);

        // The check is case-sensitive, so a lowercase "refund" stays black, and getParticulars()
        // must not be null. Setting black in the else branch resets a recycled row that last
        // showed a refund.
        if(reportdata.getParticulars().contains("Refund")){
            holder.particulars.setTextColor(Color.MAGENTA);
            holder.particulars.setText(reportdata.getParticulars());
        }else{
            holder.particulars.setTextColor(Color.BLACK);
            holder.particulars.setText(reportdata.getParticulars());
        }

        // Values are set as given, with no number formatting, so they appear exactly as the record
        // holds them.
        holder.trndate.setText(reportdata.getTrnDate());
        holder.credit.setText(reportdata.getCredit());
        holder.debit.setText(reportdata.getDebit());
        holder.balance.setText(reportdata.getBalance());

    }

    @Override
    public int getItemCount() {
        // One row for each entry in the list passed to the constructor, which is held by
        // reference.
        return mList.size();
    }
}
