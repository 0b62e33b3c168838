package com.pelrovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelrovia.R;

import java.util.ArrayList;

/**
 * List of notification or news texts, one text per row.
 */
public class NewsTickerAdapter extends ArrayAdapter<String> {

    private Context context;
    ArrayList<String> data;
    int layoutResourceId;

    public NewsTickerAdapter(Context context, int layoutResourceId, ArrayList<String> data) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.data = data;
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(layoutResourceId, parent, false);
        }
        TextView txtNews = (TextView) row.findViewById(R.id.textView2);
        txtNews.setText(data.get(position));
        return row;
    }
}
