/*
 * Turns TableFixHeaders cells into text views. For each cell, getView reuses or inflates the
 * layout the subclass picks for that row and column. It then writes the subclass's cell text into
 * android.R.id.text1.
 */
package com.pelrovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

/**
 * Table adapter for TableFixHeaders whose cells are plain texts: a subclass gives each cell's
 * text and row layout (row -1 is the header row, column -1 the header column), and this class
 * inflates the layout and puts the text into its android.R.id.text1 view.
 */
public abstract class SampleTableAdapter extends BaseTableAdapter {

    private final Context context;

    public SampleTableAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when nothing is recycled. A recycled view keeps its old layout, so
            // cells that need different layouts should be told apart by view type.
            convertView = LayoutInflater.from(context).inflate(getLayoutResource(row, column), parent, false);
        }
        // Each layout must contain android.R.id.text1 as a TextView.
        TextView cell = (TextView) convertView.findViewById(android.R.id.text1);
        cell.setText(getCellString(row, column));
        return convertView;
    }

    /**
     * Called with -1 for the header row or the header column, as well as for ordinary cells.
     */
    public abstract String getCellString(int row, int column);

    public abstract int getLayoutResource(int row, int column);
}
