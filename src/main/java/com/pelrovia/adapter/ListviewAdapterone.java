/*
 * Reuses ListviewAdapter unchanged, drawing the same icon-and-label rows under another class name.
 */
package com.pelrovia.adapter;

import android.app.Activity;

import com.pelrovia.Beans.listview_data;

/**
 * The icon-and-label menu list of the discount matrix dialog; rows are drawn as in ListviewAdapter.
 */
public class ListviewAdapterone extends ListviewAdapter {

    public ListviewAdapterone(Activity context, int layoutResourceId, listview_data[] data) {
        super(context, layoutResourceId, data);
    }
}
