/*
 * Feeds membership scheme records to a spinner through TextRowAdapter, always writing the text
 * into the row's R.id.desc view.
 */
package com.pelrovia.adapter;

import android.content.Context;

import com.norvalia.BeansLib.PatternGroupGeSe;
import com.pelrovia.R;

import java.util.ArrayList;

/**
 * Spinner adapter over membership schemes; shows each record's scheme name. Registration reads
 * the scheme id from its own list by the selected position.
 */
public class SpinnerSchemeAdapter extends TextRowAdapter<PatternGroupGeSe> {

    public SpinnerSchemeAdapter(Context context, int layoutResourceId, ArrayList<PatternGroupGeSe> data) {
        super(context, layoutResourceId, R.id.desc, data);
    }

    /**
     * Only the scheme name is shown; nothing else in the record is read by this adapter.
     */
    @Override
    String text(PatternGroupGeSe item) {
        return item.getSchemeName();
    }
}
