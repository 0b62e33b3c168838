/*
 * Supplies rows for a bank-account picker, using one layout for both the selected view and the
 * dropdown list. Each row is a single text view filled from the item's bank name and account
 * number.
 */
package com.norvalia.AdapterLib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.BeansLib.STACCGESE;
import com.norvalia.R;

import java.util.ArrayList;

public class AdapterStBank extends ArrayAdapter<STACCGESE> {
    ArrayList<STACCGESE> data = null;
    int layoutResourceId;
    String url;
    Context context;

    public AdapterStBank(Context ctx, int resourceId, ArrayList<STACCGESE> items) {
        super(ctx, resourceId, items);
        this.layoutResourceId = resourceId;
        this.context = ctx;
        this.data = items;
    }

    static class listHolder {
        TextView txtTitle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed view and the dropdown rows both come from getCustomView, so they look the
        // same.
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        listHolder holder = null;
        if (convertView == null) {
            // Requires an Activity context for the inflater cast.
            final LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(layoutResourceId, parent, false);
            holder = new listHolder();
            holder.txtTitle = (TextView) convertView.findViewById(R.id.desc);

            convertView.setTag(holder);
        } else {
            holder = (listHolder) convertView.getTag();
        }

        STACCGESE service = data.get(position);

        // An entry named "select", in any letter case, acts as a prompt and shows only its name.
        // Every other entry shows the bank name with the account number on the next line.
        if ((service.getBankName()).equalsIgnoreCase("select"))
            holder.txtTitle.setText(service.getBankName());
        else
            holder.txtTitle.setText(service.getBankName() + "\n" + service.getAccountno());

        return convertView;

    }

}
