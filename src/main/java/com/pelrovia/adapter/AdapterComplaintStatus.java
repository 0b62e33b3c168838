/*
 * Fills one ListView row for each complaint status record, reusing recycled rows through a
 * listHolder stored as the row's tag. getView inflates the layout and caches its text views only
 * when no recycled row is passed in. It then sets each field, adds "Description :" and "Reply :"
 * prefixes, and colors the status text according to its value.
 */
package com.pelrovia.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.BeansLib.ComplaintStatusGeSe;
import com.pelrovia.R;

import java.util.ArrayList;

public class AdapterComplaintStatus extends ArrayAdapter<ComplaintStatusGeSe> {

	Context context;
	int layoutResourceId;
	ArrayList<ComplaintStatusGeSe> data = new ArrayList<ComplaintStatusGeSe>();

	public AdapterComplaintStatus(Context context, int layoutResourceId, ArrayList<ComplaintStatusGeSe> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;
		listHolder holder;
		if (row == null) {
			// The context must be an Activity, because it is cast to get the inflater; any other
			// Context throws ClassCastException here.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new listHolder();
			holder.cid = (TextView) row.findViewById(R.id.c_id);
			holder.ctype = (TextView) row.findViewById(R.id.c_type);
			holder.cdate = (TextView)row.findViewById(R.id.cdate);
			holder.description = (TextView)row.findViewById(R.id.description);
			holder.status = (TextView)row.findViewById(R.id.status);
			holder.reply = (TextView)row.findViewById(R.id.reply);

			// Storing the holder as the tag lets later calls for a recycled row skip the
			// findViewById lookups.
			row.setTag(holder);

		} else {
			holder = (listHolder) row.getTag();
		}

		// Reads from this adapter's own data field, which is the same list reference passed to the
		// ArrayAdapter superclass.
		ComplaintStatusGeSe complaintStatusGeSe = data.get(position);

		holder.cid.setText(complaintStatusGeSe.getCid());
		holder.ctype.setText(complaintStatusGeSe.getCtype());
		holder.description.setText("Description :"+complaintStatusGeSe.getCdescription());
		holder.cdate.setText(complaintStatusGeSe.getCdate());
		holder.reply.setText("Reply :"+complaintStatusGeSe.getReply());

		// Matching ignores case, and getCstatus() must not be null. An unmatched status keeps the
		// text color the reused row already had.
		if (complaintStatusGeSe.getCstatus().equalsIgnoreCase("PENDING")) {
			holder.status.setTextColor(Color.BLUE);
			holder.status.setText(complaintStatusGeSe.getCstatus());
		} else if (complaintStatusGeSe.getCstatus().equalsIgnoreCase("COMPLETED")) {
			holder.status.setTextColor(Color.GREEN);
			holder.status.setText(complaintStatusGeSe.getCstatus());
		} else if (complaintStatusGeSe.getCstatus().equalsIgnoreCase("REJECTED")) {
			holder.status.setTextColor(Color.RED);
			holder.status.setText(complaintStatusGeSe.getCstatus());
		} else {
			holder.status.setText(complaintStatusGeSe.getCstatus());
		}

		return row;
	}

	/**
	 * Holds the six row views so they are looked up only once for each inflated row.
	 */
	static class listHolder {
		TextView cid,ctype,cdate,description,status,reply;
	}
}
