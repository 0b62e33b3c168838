/*
 * Shows a fixed array of menu entries as icon-and-label rows. getView reuses recycled rows through
 * a tag holder and binds data[position], so the array order is the row order.
 */
package com.pelrovia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrovia.Beans.listview_data;
import com.pelrovia.R;

/**
 * Menu list over a fixed array: each row shows an icon (imgIcon) and a label (txtTitle). Callers
 * route taps by position or by reading txtTitle back from the row.
 */
public class ListviewAdapter extends ArrayAdapter<listview_data> {

    Activity context;
    int layoutResourceId;
    /**
     * Same array passed to the superclass; getView indexes it directly.
     */
    listview_data data[] = null;

    public ListviewAdapter(Activity context, int layoutResourceId, listview_data[] data) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        listHolder holder;
        if (row == null) {
            // Uses the Activity's inflater, which is why the constructor takes an Activity rather
            // than a plain Context.
            LayoutInflater inflater = context.getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new listHolder();
            holder.imgIcon = (ImageView) row.findViewById(R.id.imgIcon);
            holder.txtTitle = (TextView) row.findViewById(R.id.txtTitle);
            row.setTag(holder);
        } else {
            holder = (listHolder) row.getTag();
        }
        listview_data item = data[position];
        holder.txtTitle.setText(item.getName());
        // getPhoto must be a drawable resource id, since it goes to setImageResource.
        holder.imgIcon.setImageResource(item.getPhoto());
        return row;
    }

    static class listHolder {
        ImageView imgIcon;
        TextView txtTitle;
    }
}
