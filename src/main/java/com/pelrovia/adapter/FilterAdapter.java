/*
 * Gives an AutoCompleteTextView a filtered view of a fixed item list. The full list stays in
 * items, and the current matches sit in filtered, which getCount and getItem read. The Filter
 * rebuilds filtered by testing each item with the subclass's matches. When a suggestion is picked,
 * convertResultToString puts the subclass's text into the box. Subclasses must index rows through
 * getItem so that positions refer to the filtered list.
 */
package com.pelrovia.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;

/**
 * ArrayAdapter for an AutoCompleteTextView: only the items that matches(item, typed) accepts for the
 * typed text (trimmed, upper case) are shown, getCount and getItem refer to that filtered list, and a
 * picked item leaves text(item) in the text box.
 */
public abstract class FilterAdapter<T> extends ArrayAdapter<T> {

    Context context;
    int layoutResourceId;
    /**
     * Full list, read on every filter pass; it is never changed here.
     */
    private ArrayList<T> items;
    /**
     * Starts as a copy of every item, so all of them show until the first filter pass.
     */
    private ArrayList<T> filtered;

    FilterAdapter(Context context, int layoutResourceId, ArrayList<T> items) {
        super(context, layoutResourceId, items);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.items = items;
        this.filtered = new ArrayList<>(items);
    }

    abstract boolean matches(T item, String typed);

    abstract String text(T item);

    @Override
    public int getCount() {
        // Counts the filtered list, which may be empty when nothing matches.
        return filtered.size();
    }

    @Override
    public T getItem(int position) {
        return filtered.get(position);
    }

    @Override
    public Filter getFilter() {
        // A new Filter is made on every call; it keeps no state, since it reads items and writes
        // filtered only through this adapter.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<T> matches = new ArrayList<>();
                // A null constraint becomes empty text. Trimming and upper-casing happen once
                // here, so matches always gets " abc " as "ABC".
                String typed = constraint == null ? "" : constraint.toString().trim().toUpperCase();
                for (T item : items) {
                    if (matches(item, typed)) {
                        matches.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread. It swaps in the new list and then notifies, so the list
                // is redrawn with the new count and items.
                filtered = (ArrayList<T>) results.values;
                notifyDataSetChanged();
            }

            @SuppressWarnings("unchecked")
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // Decides the text left in the box after a suggestion is picked.
                return text((T) resultValue);
            }
        };
    }
}
