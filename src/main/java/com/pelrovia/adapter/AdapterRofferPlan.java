/*
 * Fills list rows with the amount and description of each offer or plan. getView reuses a recycled
 * row when one is given and keeps its two text views in a tag holder, so findViewById runs only
 * when a row is first inflated.
 */
package com.pelrovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.BeansLib.RofferGeSe;
import com.pelrovia.R;

import java.util.ArrayList;

/**
 * List of offers or plans: each row shows the amount and its description. The screens read the
 * tapped row's amount from their own list, so the row order must match that list.
 */
public class AdapterRofferPlan extends ArrayAdapter<RofferGeSe> {

    private Context context;
    /**
     * The same list is handed to the superclass, and getView reads rows from it by position.
     */
    ArrayList<RofferGeSe> data;
    /**
     * Row layout; it must contain the amount and description views.
     */
    int layoutResourceId;

    public AdapterRofferPlan(Context context, int layoutResourceId, ArrayList<RofferGeSe> data) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.data = data;
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        listHolder holder;
        // A null convertView means no recycled row is available: inflate one and cache its views
        // in a holder set as the tag.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(layoutResourceId, parent, false);
            holder = new listHolder();
            holder.txtAmount = (TextView) row.findViewById(R.id.amount);
            holder.txtDescription = (TextView) row.findViewById(R.id.description);
            row.setTag(holder);
        } else {
            holder = (listHolder) row.getTag();
        }
        RofferGeSe offer = data.get(position);
        // The amount is passed as given, with no formatting.
        holder.txtAmount.setText(offer.getAmount());
        holder.txtDescription.setText(offer.getDescription());
        return row;
    }

    static class listHolder {
        TextView txtAmount;
        TextView txtDescription;
    }
}
