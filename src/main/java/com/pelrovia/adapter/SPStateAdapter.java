/*
 * Spinner adapter that shows each StateData item's state name in the desc TextView of the given
 * layout. getView and getDropDownView share getCustomView, which inflates a new row on each call
 * instead of reusing convertView.
 */
package com.pelrovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.BeansLib.StateData;
import com.pelrovia.R;

import java.util.ArrayList;

public class SPStateAdapter extends ArrayAdapter<StateData> {

    private Context context;
    /**
     * The same list is handed to the superclass, so the row count matches this list's size.
     */
    ArrayList<StateData> data;
    int layoutResourceId;


    public SPStateAdapter(Context context, int layoutResourceId, ArrayList<StateData> data) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.data = data;
        this.layoutResourceId = layoutResourceId;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listHolder holder;
        View row = inflater.inflate(layoutResourceId, parent, false);
        holder = new listHolder();
        holder.txtTitle = (TextView) row.findViewById(R.id.desc);
        // Example: position 2 shows the third StateData's getStateName text.
        StateData item = data.get(position);
        holder.txtTitle.setText(item.getStateName());

        return row;
    }


    static class listHolder {
        TextView txtTitle;
    }
}
