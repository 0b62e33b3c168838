// Stand-in for TableFixHeaders (com.inqbarna.tablefixheaders): what a table asks of its adapter. Row
// -1 is the header row and column -1 the header column; both stay in place while the body scrolls.
package com.inqbarna.tablefixheaders.adapters;

import android.view.View;
import android.view.ViewGroup;

public abstract class BaseTableAdapter {

    public abstract int getRowCount();

    public abstract int getColumnCount();

    public abstract View getView(int row, int column, View convertView, ViewGroup parent);

    public abstract int getWidth(int column);

    public abstract int getHeight(int row);

    /**
     * The stub table never calls this, while the library recycles cells by type.
     */
    public abstract int getItemViewType(int row, int column);

    public abstract int getViewTypeCount();
}
