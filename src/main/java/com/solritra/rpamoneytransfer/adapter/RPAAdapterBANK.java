/*
 * Adapts a list of bank gateway beans for a spinner, showing each gateway's name in both the
 * closed view and the drop-down list. getCount and getItem read the list passed to the constructor
 * rather than the ArrayAdapter's own storage.
 */
package com.solritra.rpamoneytransfer.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solritra.rpamoneytransfer.Beans.RPABankGatewayGeSe;
import com.solritra.rpamoneytransfer.R;

import java.util.ArrayList;

public class RPAAdapterBANK extends ArrayAdapter<RPABankGatewayGeSe>  {
    private Activity context;

    ArrayList<RPABankGatewayGeSe> data = null;

    int layoutResourceId;

    public RPAAdapterBANK(Activity context, int layoutResourceId,
                          ArrayList<RPABankGatewayGeSe> data) {
        // No items are handed to the superclass, so the count and items come only from the
        // overridden methods below, and data must not be null.
        super(context, layoutResourceId);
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

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public RPABankGatewayGeSe getItem(int position) {
        return data.get(position);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call, and convertView is not reused.
        View row = inflater.inflate(layoutResourceId, parent, false);
        listHolder holder = new listHolder();
        // The layout given as layoutResourceId must contain a TextView with id spinnerOperator.
        holder.txtTitle = (TextView) row.findViewById(R.id.spinnerOperator);
        RPABankGatewayGeSe item = data.get(position);
        holder.txtTitle.setText(item.getGatewayName());
        return row;

    }

    static class listHolder {
        TextView txtTitle;
        ImageView imgIcon;
    }
}
