/*
 * Feeds a list of strings to a spinner through TextRowAdapter, each row showing the string
 * unchanged.
 */
package com.pelrovia.adapter;

import android.content.Context;

import java.util.List;

/**
 * Spinner adapter over plain strings; the closed spinner and its drop-down use the same row layout,
 * and the text goes into the TextView whose id is passed in.
 */
public class SpinnerAdapter extends TextRowAdapter<String> {

    public SpinnerAdapter(Context context, int layoutResourceId, int textViewResourceId, List<String> data) {
        super(context, layoutResourceId, textViewResourceId, data);
    }

    /**
     * Each string is already its own label, so no conversion is made.
     */
    @Override
    String text(String item) {
        return item;
    }
}
