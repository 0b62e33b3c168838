/*
 * Binds a list of credit-card transaction records to RecyclerView rows, using the row layout
 * passed to the constructor. onCreateViewHolder inflates that layout, and MyViewHolder looks up
 * its views once per inflated row. onBindViewHolder then copies one record's fields into those
 * views and colors the status text according to its value. The list is held by reference, so
 * changes to it appear only after the owner notifies the adapter.
 */
package com.pelrovia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.pelrovia.Beans.CreditcardGeSe;
import com.pelrovia.R;

import java.io.File;
import java.util.List;

public class AdapterCCReport extends RecyclerView.Adapter<AdapterCCReport.MyViewHolder> {

	/**
	 * Held by reference, not copied; both getItemCount and binding read this same list.
	 */
	private List<CreditcardGeSe> serviceArray;
	private Context context;
	/**
	 * Layout resource id inflated for every row. It must contain every id looked up in
	 * MyViewHolder, or those fields stay null and binding fails.
	 */
	private int resourceLay;
	private BasePage baseP = new BasePage();
	private File extBaseDir;
	File tempfile;

	public AdapterCCReport(Context context, List<CreditcardGeSe> serviceArray, int resourceLay){
		this.serviceArray = serviceArray;
		this.context = context;
		this.resourceLay = resourceLay;
	}

	static class MyViewHolder extends RecyclerView.ViewHolder{
		TextView txtTrnNo,txtMobNo,txtTrnDate,txtAmount,txtStatus,txtoprid,txtDiscR,txtDiscP, txtsername;
		Button imgComplaint,imgdownload;
		ImageView imgIcon;

		MyViewHolder(View view) {
			super(view);
			imgComplaint = (Button) view.findViewById(R.id.cmplnt_image);
			imgIcon = view.findViewById(R.id.opr_image);
			txtTrnNo = (TextView) view.findViewById(R.id.trnNo);
			txtMobNo = (TextView) view.findViewById(R.id.mobNo);
			txtTrnDate = (TextView) view.findViewById(R.id.trndate);
			txtAmount = (TextView) view.findViewById(R.id.trnamount);
			imgdownload = (Button) view.findViewById(R.id.downloadrecip);
			txtStatus = (TextView)view.findViewById(R.id.trnstatus);
			txtoprid = (TextView) view.findViewById(R.id.oprid);
			txtDiscR = (TextView)view.findViewById(R.id.disc_R);
			txtDiscP = (TextView) view.findViewById(R.id.disc_P);
			txtsername = view.findViewById(R.id.txtsername);
		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(resourceLay, parent, false);

		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {

		// The position is read from the holder rather than from the parameter; during a normal
		// bind both name the same row.
		final CreditcardGeSe servicedata = serviceArray.get(holder.getAdapterPosition());

		holder.txtTrnNo.setText(servicedata.gettrnno());
		holder.txtTrnDate.setText(servicedata.gettrndate());
		holder.txtMobNo.setText(servicedata.getmno());
		holder.txtsername.setText(servicedata.getchname());
		holder.txtAmount.setText(servicedata.getamount());
		holder.txtoprid.setText(servicedata.getbankrefno());
		holder.txtoprid.setText(servicedata.getcno());
		holder.txtoprid.setText(servicedata.getbname());

		// getstatus() must not be null, because equalsIgnoreCase is called on it. Matching ignores
		// case, so "success" and "SUCCESS" both get the dark green rgb(0, 100, 0).
		if (servicedata.getstatus().equalsIgnoreCase("PENDING")) {
			holder.txtStatus.setTextColor(Color.BLUE);
			holder.txtStatus.setText(servicedata.getstatus());
		} else if (servicedata.getstatus().equalsIgnoreCase("Success")) {
			holder.txtStatus.setTextColor(Color.rgb(0, 100, 0));
			holder.txtStatus.setText(servicedata.getstatus());
		} else if (servicedata.getstatus().equalsIgnoreCase("Failed")) {
			holder.txtStatus.setTextColor(Color.RED);
			holder.txtStatus.setText(servicedata.getstatus());
		} else if (servicedata.getstatus().equalsIgnoreCase("Hold")) {
			holder.txtStatus.setTextColor(Color.YELLOW);
			holder.txtStatus.setText(servicedata.getstatus());
		} else if (servicedata.getstatus().equalsIgnoreCase("Refunded")) {
			holder.txtStatus.setTextColor(Color.MAGENTA);
			holder.txtStatus.setText(servicedata.getstatus());
		} else if (servicedata.getstatus().equalsIgnoreCase("Under Queue")) {
			holder.txtStatus.setTextColor(Color.CYAN);
			holder.txtStatus.setText(servicedata.getstatus());
		} else {
			// No color is set for an unmatched status, so the text keeps whatever color the reused
			// view already has.
			holder.txtStatus.setText(servicedata.getstatus());
		}

	}

	@Override
	public int getItemCount() {
		// The row count is the current size of the shared list.
		return serviceArray.size();
	}
}
