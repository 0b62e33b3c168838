package com.pelrovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.norvalia.BeansLib.SelfBankGese;
import com.pelrovia.R;

import java.util.ArrayList;

/**
 * Suggestion adapter for a bank-name AutoCompleteTextView. Only the banks whose name contains the
 * typed text (any case) are shown, so getCount and getItem refer to the filtered list: callers
 * read the tapped bank with getItem(position).
 */
public class SelfBankAdapter extends ArrayAdapter<SelfBankGese> {

    private Context context;
    private int layoutResourceId;
    private ArrayList<SelfBankGese> bankArray;
    private ArrayList<SelfBankGese> filteredBank;

    public SelfBankAdapter(Context context, int layoutResourceId, ArrayList<SelfBankGese> bankArray) {
        super(context, layoutResourceId, bankArray);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.bankArray = bankArray;
        this.filteredBank = new ArrayList<>(bankArray);
    }

    @Override
    public int getCount() {
        return filteredBank.size();
    }

    @Override
    public SelfBankGese getItem(int position) {
        return filteredBank.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(layoutResourceId, parent, false);
        }
        TextView txtTitle = (TextView) row.findViewById(R.id.desc);
        txtTitle.setText(filteredBank.get(position).getBankName());
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<SelfBankGese> matches = new ArrayList<>();
                String typed = constraint == null ? "" : constraint.toString().trim().toUpperCase();
                for (SelfBankGese bank : bankArray) {
                    if (bank.getBankName().toUpperCase().contains(typed)) {
                        matches.add(bank);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                filteredBank = (ArrayList<SelfBankGese>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((SelfBankGese) resultValue).getBankName();
            }
        };
    }
}
