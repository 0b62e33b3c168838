/*
 * Adapts a list of operators for a spinner, using one custom view for both the closed spinner and
 * its dropdown. Rows are inflated from the layout passed in, and a holder cached in the view's tag
 * saves repeat lookups when views are recycled. Each row shows the operator name, plus its icon
 * when the layout has an icon view and the operator has a non-zero image.
 */
package com.norvalia.AdapterLib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvalia.BeansLib.OperatorListGeSe;
import com.norvalia.R;

import java.util.ArrayList;

/**
 * Operator spinner of the transaction report: icon and operator name; the "All" entry carries no
 * icon (image 0), so none is shown for it.
 */
public class AdapterTrnReportOperator extends ArrayAdapter<OperatorListGeSe> {
    ArrayList<OperatorListGeSe> data;
    int layoutResourceId;
    Context context;

    public AdapterTrnReportOperator(Context ctx, int resourceId, ArrayList<OperatorListGeSe> operators) {
        super(ctx, resourceId, operators);
        this.layoutResourceId = resourceId;
        this.context = ctx;
        this.data = operators;
    }

    static class listHolder {
        ImageView imgIcon;
        TextView txtTitle;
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
        listHolder holder;
        if (convertView == null) {
            // The context is cast to Activity for its inflater, so this adapter must be built with
            // an Activity rather than another Context.
            final LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(layoutResourceId, parent, false);
            holder = new listHolder();
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.opr_image);
            holder.txtTitle = (TextView) convertView.findViewById(R.id.desc);
            convertView.setTag(holder);
        } else {
            holder = (listHolder) convertView.getTag();
        }

        OperatorListGeSe operator = data.get(position);
        holder.txtTitle.setText(operator.getServiceName());
        // Row layouts without an icon (listview_raw) show the name only.
        if (holder.imgIcon == null) {
            return convertView;
        }
        // Visibility is set in both branches because a recycled row may carry the previous
        // operator's state. For example, a row reused from an operator with an icon must hide the
        // icon again for the image-0 entry.
        if (operator.getOprImage() != 0) {
            holder.imgIcon.setImageResource(operator.getOprImage());
            holder.imgIcon.setVisibility(View.VISIBLE);
        } else {
            holder.imgIcon.setVisibility(View.GONE);
        }
        return convertView;
    }
}
