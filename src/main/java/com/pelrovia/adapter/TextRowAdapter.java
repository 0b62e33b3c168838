/*
 * Base for single-text ArrayAdapters: a subclass only says how an item becomes its label, and
 * getCustomView inflates or reuses the row, finds the given TextView and writes that label into
 * it. The closed spinner and its drop-down both go through that one method, so they look alike.
 */
package com.pelrovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * ArrayAdapter whose rows show one text per item, text(item), in the TextView textViewResourceId;
 * a closed spinner and its drop-down use the same row layout.
 */
public abstract class TextRowAdapter<T> extends ArrayAdapter<T> {

    private Context context;
    /**
     * Kept alongside ArrayAdapter's own reference; rows are read from this list by position.
     */
    List<T> data;
    int layoutResourceId;
    int textViewResourceId;

    TextRowAdapter(Context context, int layoutResourceId, int textViewResourceId, List<T> data) {
        super(context, layoutResourceId, textViewResourceId, data);
        this.context = context;
        this.data = data;
        this.layoutResourceId = layoutResourceId;
        this.textViewResourceId = textViewResourceId;
    }

    /**
     * Package-private, so only adapters in this package can supply the label.
     */
    abstract String text(T item);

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
        // The id must exist in the row layout, otherwise findViewById returns null and setText
        // fails.
        TextView txtTitle = (TextView) row.findViewById(textViewResourceId);
        txtTitle.setText(text(data.get(position)));
        return row;
    }
}
