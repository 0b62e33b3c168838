package com.pelrovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.norvalia.BeansLib.AutocompletetextviewGeSe;
import com.pelrovia.R;

import java.util.ArrayList;

/**
 * Suggestion adapter for the child-member AutoCompleteTextView: each row shows firm name, member
 * code and mobile number. A member matches when any of the three contains the typed text (any
 * case); getCount and getItem refer to the filtered list, and a picked member leaves its firm name
 * in the text box.
 */
public class AutoCompleteAdapter2 extends ArrayAdapter<AutocompletetextviewGeSe> {

    private Context context;
    private int layoutResourceId;
    private ArrayList<AutocompletetextviewGeSe> memberArray;
    private ArrayList<AutocompletetextviewGeSe> filteredMember;

    public AutoCompleteAdapter2(Context context, int layoutResourceId, ArrayList<AutocompletetextviewGeSe> memberArray) {
        super(context, layoutResourceId, memberArray);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.memberArray = memberArray;
        this.filteredMember = new ArrayList<>(memberArray);
    }

    @Override
    public int getCount() {
        return filteredMember.size();
    }

    @Override
    public AutocompletetextviewGeSe getItem(int position) {
        return filteredMember.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        listHolder holder;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(layoutResourceId, parent, false);
            holder = new listHolder();
            holder.txtFirm = (TextView) row.findViewById(R.id.a_firm);
            holder.txtMcode = (TextView) row.findViewById(R.id.a_mcode);
            holder.txtMobile = (TextView) row.findViewById(R.id.a_mobno);
            row.setTag(holder);
        } else {
            holder = (listHolder) row.getTag();
        }
        AutocompletetextviewGeSe member = filteredMember.get(position);
        holder.txtFirm.setText(member.getAfirm());
        holder.txtMcode.setText(member.getAmcode());
        holder.txtMobile.setText(member.getAmob());
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<AutocompletetextviewGeSe> matches = new ArrayList<>();
                String typed = constraint == null ? "" : constraint.toString().trim().toUpperCase();
                for (AutocompletetextviewGeSe member : memberArray) {
                    if (contains(member.getAfirm(), typed) || contains(member.getAmcode(), typed)
                            || contains(member.getAmob(), typed)) {
                        matches.add(member);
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
                filteredMember = (ArrayList<AutocompletetextviewGeSe>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((AutocompletetextviewGeSe) resultValue).getAfirm();
            }
        };
    }

    private static boolean contains(String value, String typed) {
        return value != null && value.toUpperCase().contains(typed);
    }

    static class listHolder {
        TextView txtFirm;
        TextView txtMcode;
        TextView txtMobile;
    }
}
