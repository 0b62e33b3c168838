package com.pelrovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.BeansLib.EKOBankGeSe;
import com.pelrovia.R;

import java.util.ArrayList;

/**
 * Spinner adapter over the banks a top-up can be paid into; shows each bank name. TopupRequest
 * reads the bank id, account number and auto number from its own list by the selected position.
 */
public class BankAdapter extends ArrayAdapter<EKOBankGeSe> {

    private Context context;
    ArrayList<EKOBankGeSe> data;
    int layoutResourceId;

    public BankAdapter(Context context, int layoutResourceId, ArrayList<EKOBankGeSe> data) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.data = data;
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(layoutResourceId, parent, false);
        }
        TextView txtTitle = (TextView) row.findViewById(R.id.desc);
        txtTitle.setText(data.get(position).getBankName());
        return row;
    }
}
