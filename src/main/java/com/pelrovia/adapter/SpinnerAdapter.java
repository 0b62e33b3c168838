package com.pelrovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter over plain strings; the closed spinner and its drop-down use the same row layout,
 * and the text goes into the TextView whose id is passed in.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    private Context context;
    List<String> data;
    int layoutResourceId;
    int textViewResourceId;

    public SpinnerAdapter(Context context, int layoutResourceId, int textViewResourceId, List<String> data) {
        super(context, layoutResourceId, textViewResourceId, data);
        this.context = context;
        this.data = data;
        this.layoutResourceId = layoutResourceId;
        this.textViewResourceId = textViewResourceId;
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
        TextView txtTitle = (TextView) row.findViewById(textViewResourceId);
        txtTitle.setText(data.get(position));
        return row;
    }
}
