/*
 * Array adapter for a spinner of plain strings whose collapsed and drop-down rows both use one
 * layout given by the caller, holding a name text and an icon. getView and getDropDownView follow
 * the same inflate-or-reuse view holder path and differ only in that the icon shows on the
 * collapsed selection and is hidden in the drop-down list.
 */
package com.pelrovia;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class SpinnerPaymentAdapter extends ArrayAdapter<String> {
    private int layoutResourceId;
    private Activity activity;
    /**
     * The same list passed to super, so a position read here matches the ArrayAdapter's count.
     */
    ArrayList<String> list;

    public SpinnerPaymentAdapter(Activity context, int layoutResourceId, ArrayList list) {
        super(context, layoutResourceId, list);
        this.activity = context;
        this.layoutResourceId = layoutResourceId;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        // A recycled row keeps its ViewHolder in its tag, so findViewById runs only when a row is
        // first inflated.
        if (row == null) {
            row = activity.getLayoutInflater().inflate(layoutResourceId, null, true);
            holder = new ViewHolder();
            holder.txtName = (TextView) row.findViewById(R.id.name);
            holder.imgSpinner = (ImageView) row.findViewById(R.id.imgSpinner);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        String model = list.get(position);
        holder.txtName.setText(model);
        holder.imgSpinner.setVisibility(View.VISIBLE);

        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        if (row == null) {
            row = activity.getLayoutInflater().inflate(layoutResourceId, null, true);
            holder = new ViewHolder();
            holder.txtName = (TextView) row.findViewById(R.id.name);
            holder.imgSpinner = (ImageView) row.findViewById(R.id.imgSpinner);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        String model = list.get(position);
        holder.txtName.setText(model);
        holder.imgSpinner.setVisibility(View.GONE);

        return row;
    }

    /**
     * Caches the two child views of one row so rebinding skips the view lookups.
     */
    static class ViewHolder {
        TextView txtName;
        ImageView imgSpinner;
    }
}
