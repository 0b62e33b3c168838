/*
 * Draws credit-card bank suggestions with a name and a logo. FilterAdapter filters by name,
 * calling matches with text that is already trimmed and upper-cased. getView draws the surviving
 * banks and loads each logo URL with Picasso.
 */
package com.pelrovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvalia.BeansLib.EKOBankGeSe;
import com.pelrovia.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Suggestion adapter for the credit-card bank AutoCompleteTextView: each row shows the bank name
 * and its logo (a URL; the "Select" row has none). Only banks whose name contains the typed text
 * (any case) are shown, and getCount and getItem refer to that filtered list.
 */
public class CCBankAdapter extends FilterAdapter<EKOBankGeSe> {

    public CCBankAdapter(Context context, int layoutResourceId, ArrayList<EKOBankGeSe> bankArray) {
        super(context, layoutResourceId, bankArray);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        listHolder holder;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(layoutResourceId, parent, false);
            holder = new listHolder();
            // Row layout must provide desc and imgbanklogo; the holder caches both after the first
            // inflate.
            holder.txtTitle = (TextView) row.findViewById(R.id.desc);
            holder.imgLogo = (ImageView) row.findViewById(R.id.imgbanklogo);
            row.setTag(holder);
        } else {
            holder = (listHolder) row.getTag();
        }
        // position indexes the filtered list, not the full bank list.
        EKOBankGeSe bank = getItem(position);
        holder.txtTitle.setText(bank.getBankName());
        String logo = bank.getBanklogo();
        // Visibility is set in both branches because rows are recycled: a row that once hid its
        // logo must be shown again for a bank that has one.
        if (logo == null || logo.isEmpty()) {
            holder.imgLogo.setVisibility(View.GONE);
        } else {
            holder.imgLogo.setVisibility(View.VISIBLE);
            // The placeholder shows while the logo loads and the same image replaces it if loading
            // fails. Loading into a reused ImageView replaces the request made for its earlier
            // bank.
            Picasso.get().load(logo)
                    .placeholder(R.drawable.imagenotavailable)
                    .error(R.drawable.imagenotavailable)
                    .into(holder.imgLogo);
        }
        return row;
    }

    @Override
    boolean matches(EKOBankGeSe bank, String typed) {
        // Upper-cases the name to compare it with the already upper-cased typed text; an empty
        // typed text matches every bank.
        return bank.getBankName().toUpperCase().contains(typed);
    }

    @Override
    String text(EKOBankGeSe bank) {
        return bank.getBankName();
    }

    static class listHolder {
        TextView txtTitle;
        ImageView imgLogo;
    }
}
