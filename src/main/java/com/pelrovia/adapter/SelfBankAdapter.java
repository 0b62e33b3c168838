/*
 * Draws bank-name suggestions for an AutoCompleteTextView. Filtering comes from FilterAdapter,
 * which calls matches with text that is already trimmed and upper-cased. getView writes the name
 * of each surviving bank into the desc view.
 */
package com.pelrovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvalia.BeansLib.SelfBankGese;
import com.pelrovia.R;

import java.util.ArrayList;

/**
 * Suggestion adapter for a bank-name AutoCompleteTextView. Only the banks whose name contains the
 * typed text (any case) are shown, so getCount and getItem refer to the filtered list: callers
 * read the tapped bank with getItem(position).
 */
public class SelfBankAdapter extends FilterAdapter<SelfBankGese> {

    public SelfBankAdapter(Context context, int layoutResourceId, ArrayList<SelfBankGese> bankArray) {
        super(context, layoutResourceId, bankArray);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // No holder is kept, so desc is looked up on every bind.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(layoutResourceId, parent, false);
        }
        TextView txtTitle = (TextView) row.findViewById(R.id.desc);
        // getItem reads the filtered list, so position counts only the banks shown.
        txtTitle.setText(getItem(position).getBankName());
        return row;
    }

    @Override
    boolean matches(SelfBankGese bank, String typed) {
        // Case is ignored because the name is upper-cased and the typed text already is; an empty
        // typed text matches every bank.
        return bank.getBankName().toUpperCase().contains(typed);
    }

    @Override
    String text(SelfBankGese bank) {
        return bank.getBankName();
    }
}
