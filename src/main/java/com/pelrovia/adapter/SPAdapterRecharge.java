/*
 * Builds spinner rows for a list of OperatorListGeSe items, each showing the item's service name
 * and an operator icon. The closed view and the drop-down both go through getCustomView. It tries
 * icon sources in a fixed order: first a bundled drawable named prefix plus operator id, then a
 * .jpg of the same name under the app's folder on external storage. If neither exists, it shows a
 * placeholder image and calls BasePage.requestForImageDownload for that item.
 */
package com.pelrovia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.OperatorListGeSe;
import com.pelrovia.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class SPAdapterRecharge extends ArrayAdapter<OperatorListGeSe> {
	private Activity context;
	/**
	 * The same list is handed to the ArrayAdapter superclass, and getItem and getCustomView index
	 * it directly by position.
	 */
	ArrayList<OperatorListGeSe> data = null;
	int layoutResourceId;
	private BasePage baseP;
	private String prefix;
	private File extBaseDir;

	public SPAdapterRecharge(Activity context, int layoutResourceId,
                             ArrayList<OperatorListGeSe> data, String img) {

		super(context, layoutResourceId, data);
		this.context = context;
		this.data = data;
		this.layoutResourceId = layoutResourceId;
		baseP = new BasePage();
		// Prefix placed before the operator id to form both the drawable name and the file name.
		this.prefix = img;
		extBaseDir = baseP.getExternalstorage();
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

		LayoutInflater inflater = context.getLayoutInflater();
		// A new row is inflated on every call and convertView is never reused, so no holder is
		// kept in a tag.
		View row = inflater.inflate(layoutResourceId, parent, false);
		listHolder holder = new listHolder();
		holder.imgIcon = (ImageView) row.findViewById(R.id.spinnerimageIcon);
		holder.txtTitle = (TextView) row.findViewById(R.id.spinnerOperator);

		// Example: with prefix "pr" and operator id "12", the drawable name is "pr12" and the file
		// is <external dir>/<app name>/pr12.jpg.
		OperatorListGeSe item = data.get(position);
		holder.txtTitle.setText(item.getServiceName());

		File imgFile = new File(extBaseDir.getAbsoluteFile() + "/"
				+ CommonSettingGeSe.getAppName() + "/" + prefix + item.getOprID() + ".jpg");

		String resource_name = prefix + item.getOprID();
		int resource_id = context.getResources().getIdentifier(resource_name,
				"drawable", context.getPackageName());
		// getIdentifier returns 0 when no drawable of that name exists, so a bundled icon wins
		// over any file on disk.
		if (resource_id != 0) {

			Picasso.get()
					.load(resource_id)
					.placeholder(R.drawable.imagenotavailable)
					.error(R.drawable.imagenotavailable)
					.into(holder.imgIcon);

		} else if (imgFile.exists()) {

			Picasso.get()
					.load(imgFile)
					.placeholder(R.drawable.imagenotavailable)
					.error(R.drawable.imagenotavailable)
					.into(holder.imgIcon);

		} else {
			try {

				Picasso.get()
						.load(R.drawable.imagenotavailable)
						.fit()
						.placeholder(R.drawable.imagenotavailable)
						.error(R.drawable.imagenotavailable)
						.into(holder.imgIcon);

				// If a file later appears at imgFile's path, a later getView call picks it up
				// through the second branch.
				baseP.requestForImageDownload(context, item.getServiceId(), prefix + item.getOprID(), "959");

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return row;

	}

	static class listHolder {
		TextView txtTitle;
		ImageView imgIcon;
	}
}
