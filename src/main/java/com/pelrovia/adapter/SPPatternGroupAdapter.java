/*
 * Spinner adapter for PatternGroupGeSe items that shows one text per row: the pattern name or the
 * group name, depending on the isPatten flag passed at construction. getView and getDropDownView
 * both call getCustomView, which inflates a fresh row each time and ignores convertView.
 */
package com.pelrovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.BeansLib.PatternGroupGeSe;
import com.pelrovia.R;

import java.util.ArrayList;

public class SPPatternGroupAdapter extends ArrayAdapter<PatternGroupGeSe> {

    private Context context;
    ArrayList<PatternGroupGeSe> data;
    int layoutResourceId;
    /**
     * When true, rows show getPatternName; when false, they show getGroupName. The same choice
     * applies to every row.
     */
    boolean isPatten;

    public SPPatternGroupAdapter(Context context, int layoutResourceId,
            ArrayList<PatternGroupGeSe> data, boolean isPatten) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.data = data;
        this.layoutResourceId = layoutResourceId;
        this.isPatten = isPatten;

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(final int position, View convertView, ViewGroup parent) {
        // The inflater comes from the superclass's context, not from the context field.
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listHolder holder;
        View row = inflater.inflate(layoutResourceId, parent, false);
        holder = new listHolder();
        holder.txtTitle = (TextView) row.findViewById(R.id.desc);
        // The position indexes the list directly, so an out-of-range position throws
        // IndexOutOfBoundsException.
        PatternGroupGeSe item = data.get(position);
        if (isPatten)
            holder.txtTitle.setText(item.getPatternName());
        else
            holder.txtTitle.setText(item.getGroupName());
        return row;
    }

    static class listHolder {
        TextView txtTitle;
    }
}
