/*
 * Spinner adapter that lists OperatorListGeSe items by service name only, without an icon. getView
 * and getDropDownView share getCustomView. That method reuses convertView when one is given and
 * keeps the row's TextView in a listHolder tag, so findViewById runs once per inflated row.
 */
package com.pelrovia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.BeansLib.OperatorListGeSe;
import com.pelrovia.R;

import java.util.ArrayList;

public class SPOfflineAdapter extends ArrayAdapter<OperatorListGeSe> {

	private Activity context;
	ArrayList<OperatorListGeSe> data = null;
	int layoutResourceId;

	public SPOfflineAdapter(Activity context, int layoutResourceId,
							ArrayList<OperatorListGeSe> data) {
		super(context, layoutResourceId, data);
		this.context = context;
		this.data = data;
		this.layoutResourceId = layoutResourceId;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	public OperatorListGeSe getItem(int position) {
		return data.get(position);
	}

	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	public View getCustomView(final int position, View convertView, ViewGroup parent) {

		listHolder holder;
		View row = convertView;
		// A null convertView means there is no row to recycle, so a new row is inflated and its
		// holder is stored as the tag for later calls.
		if (row == null) {

			LayoutInflater inflater = context.getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new listHolder();
			holder.txtTitle = (TextView) row.findViewById(R.id.desc);

			row.setTag(holder);
		} else {
			// A recycled row carries the holder set above, so no view lookup is needed.
			holder = (listHolder) row.getTag();
		}

		OperatorListGeSe item = data.get(position);
		holder.txtTitle.setText(item.getServiceName());

		return row;

	}

	static class listHolder {

		TextView txtTitle;

	}
}
