/*
 * Shows bank names from a list of EKOBankGeSe objects, but rows are read from a separate list,
 * filteredBank, instead of the list given to the superclass. getCount, getItem and getView all use
 * filteredBank. It starts empty and only changes when BankFilter publishes results, so a filter
 * pass must run before any row appears. Each BankFilter pass collects prefix matches into its own
 * list, and publishResults copies them into filteredBank and notifies the adapter.
 */
package com.prinefen.MTAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.norvalia.BeansLib.EKOBankGeSe;
import com.prinefen.R;

import java.util.ArrayList;

public class EkoBankAdapter extends ArrayAdapter<EKOBankGeSe> {

    private final ArrayList<EKOBankGeSe> bankArray;
    /**
     * Holds the rows actually displayed. getFilteredBank returns this same list object, so a
     * caller holding it sees later filter results too.
     */
    private ArrayList<EKOBankGeSe> filteredBank = new ArrayList<EKOBankGeSe>();
    private Context context;
    private int layoutResource;
    public EkoBankAdapter(final Context context, final int layoutResource,final ArrayList<EKOBankGeSe> bankArray) {
        super(context, layoutResource, bankArray);
        this.context = context;
        this.bankArray = bankArray;
        this.layoutResource = layoutResource;
    }

    public ArrayList<EKOBankGeSe> getFilteredBank(){
        return filteredBank;
    }

    @Override
    public int getCount() {
        return filteredBank.size();
    }

    @Override
    public Filter getFilter() {
        // Builds a fresh filter on each call, and each one starts from the complete bankArray, not
        // from the current matches.
        return new BankFilter(EkoBankAdapter.this, bankArray);
    }

    @Override
    public EKOBankGeSe getItem(int position) {
        return filteredBank.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                // Inflates only when no recycled view is offered; a recycled view keeps its layout
                // and only gets new text.
                convertView = LayoutInflater.from(context).inflate(layoutResource, parent, false);
            }
            EKOBankGeSe ekoBankGeSe = filteredBank.get(position);

            TextView textView = (TextView) convertView.findViewById(R.id.desc);
            textView.setText(ekoBankGeSe.getBankName());
        }catch (Exception e){
            e.printStackTrace();
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView autoText;
    }

    class BankFilter extends Filter {
        private Object lock;
        EkoBankAdapter adapter;
        ArrayList<EKOBankGeSe> originalList;
        ArrayList<EKOBankGeSe> filteredList;

        public BankFilter(EkoBankAdapter adapter, ArrayList<EKOBankGeSe> originalList) {
            super();
            this.adapter = adapter;
            this.originalList = originalList;
            this.filteredList = new ArrayList<EKOBankGeSe>(originalList);
        }

        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            // filteredList is reused across passes, so it is cleared first. An empty or null
            // constraint copies the whole list back.
            filteredList.clear();
            Filter.FilterResults results = new Filter.FilterResults();

            if ((constraint == null || constraint.length() == 0)) {
                filteredList.addAll(originalList);
            } else {
                // Matching ignores case and surrounding spaces. For example, " sb" becomes "SB"
                // and keeps each bank whose upper-cased name starts with SB.
                constraint = constraint.toString().toUpperCase().trim();
                for (final EKOBankGeSe p : originalList) {
                    if (p.getBankName().toUpperCase().startsWith((String) constraint)) {
                        filteredList.add(p);
                    }
                }
            }

            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            adapter.filteredBank.clear();
            if (results != null && results.count > 0) {
                adapter.filteredBank.addAll((ArrayList<EKOBankGeSe>)results.values);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
