/*
 * Fills a spinner with entries that each have an icon and a name. The closed view and the dropdown
 * both use one row builder, which turns the first entry into a fixed "operator" prompt with no
 * icon. The array is held by reference and indexed by position.
 */
package com.pelrovia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelrovia.Beans.listview_data;
import com.pelrovia.R;
import com.squareup.picasso.Picasso;

public class SPAdapter extends ArrayAdapter<listview_data> {
    private Activity context;
    int layoutResourceId;
    listview_data data[] = null;

    public SPAdapter(Activity context, int layoutResourceId, listview_data[] data) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.data = data;
        this.layoutResourceId = layoutResourceId;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        // The selected view and the dropdown rows share one builder, so they always look alike.
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);

    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call; convertView is not reused.
        View row = inflater.inflate(layoutResourceId, parent, false);

        listHolder holder = new listHolder();

        holder.imgIcon = row.findViewById(R.id.spinnerimageIcon);
        holder.txtTitle = row.findViewById(R.id.spinnerOperator);

        // Position indexes the array directly, so the array must be as long as the count the
        // ArrayAdapter reports.
        listview_data items = data[position];

        if (position == 0) {
            // position 0 is a placeholder entry showing the operator label without an icon
            holder.imgIcon.setVisibility(View.GONE);

            holder.txtTitle.setText(context.getResources().getString(R.string.lbl_operator));
        } else {

            holder.txtTitle.setText(items.name);
            // Each entry's photo is handed to Picasso as given, and no placeholder or error image
            // is set.
            Picasso.get().load((items.photo)).into(holder.imgIcon);
        }

        return row;
    }

    /**
     * Holds the two looked-up views while a single row is built.
     */
    static class listHolder {
        ImageView imgIcon;
        TextView txtTitle;
    }
}
