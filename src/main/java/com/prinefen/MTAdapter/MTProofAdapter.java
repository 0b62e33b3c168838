/*
 * Fills both the closed spinner row and its dropdown rows with proof names from ProofDetailsGeSe
 * items, because getView and getDropDownView both go through the one getCustomView method.
 */
package com.prinefen.MTAdapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.BeansLib.ProofDetailsGeSe;
import com.prinefen.R;

import java.util.ArrayList;

public class MTProofAdapter extends ArrayAdapter<ProofDetailsGeSe> {
	ArrayList<ProofDetailsGeSe> data;
	int layoutResourceId;
	private Activity context;

	public MTProofAdapter(Activity context, int layoutResourceId,
			ArrayList<ProofDetailsGeSe> data) {

		super(context, layoutResourceId, data);
		this.context = context;
		this.data = data;
		this.layoutResourceId = layoutResourceId;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	public View getCustomView(int position, View convertView, ViewGroup parent) {

		listHolder holder;
		// A new row is inflated on every call and convertView is ignored, so each position costs
		// one inflation. The holder is filled but not stored on the row.
		View row = context.getLayoutInflater().inflate(layoutResourceId, parent,
				false);
		holder = new listHolder();
		holder.txtTitle = (TextView) row.findViewById(R.id.desc);
		ProofDetailsGeSe proof = data.get(position);
		holder.txtTitle.setText(proof.getProofName());
		return row;

	}

	static class listHolder {
		TextView txtTitle;

	}
}
