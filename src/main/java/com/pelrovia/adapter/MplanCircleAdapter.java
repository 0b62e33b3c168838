package com.pelrovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.BeansLib.CircleListGeSe;
import com.pelrovia.R;

import java.util.ArrayList;

/**
 * List of telecom circles for the plan lookup; each row shows the circle name in the desc view.
 */
public class MplanCircleAdapter extends ArrayAdapter<CircleListGeSe> {

    private Context context;
    ArrayList<CircleListGeSe> data;
    int layoutResourceId;

    public MplanCircleAdapter(Context context, int layoutResourceId, ArrayList<CircleListGeSe> data) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.data = data;
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public CircleListGeSe getItem(int position) {
        return data.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(layoutResourceId, parent, false);
        }
        TextView txtTitle = (TextView) row.findViewById(R.id.desc);
        txtTitle.setText(data.get(position).getCircleName());
        return row;
    }
}
