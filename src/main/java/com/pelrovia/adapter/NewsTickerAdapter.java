/*
 * Shows each string as-is in the textView2 view of the given row layout, with binding done by
 * TextRowAdapter.
 */
package com.pelrovia.adapter;

import android.content.Context;

import com.pelrovia.R;

import java.util.ArrayList;

/**
 * List of notification or news texts, one text per row.
 */
public class NewsTickerAdapter extends TextRowAdapter<String> {

    public NewsTickerAdapter(Context context, int layoutResourceId, ArrayList<String> data) {
        // R.id.textView2 must exist in the supplied layout.
        super(context, layoutResourceId, R.id.textView2, data);
    }

    @Override
    String text(String item) {
        return item;
    }
}
