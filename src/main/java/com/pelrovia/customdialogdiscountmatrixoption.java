/*
 * Shows a "Discount Matrix Type" dialog listing three discount categories. Tapping a row dismisses
 * the dialog, opens DiscountMatrix with a "type" extra equal to the row position as text, and
 * finishes the host activity.
 */
package com.pelrovia;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelrovia.Beans.listview_data;
import com.pelrovia.adapter.ListviewAdapterone;

public class customdialogdiscountmatrixoption extends DialogFragment implements AdapterView.OnItemClickListener{
	ListView dialog_ListView;
	listview_data[] list;


	public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
		// Only the view and title are set up here; the rows are attached in onActivityCreated.
		View rootView = inflater.inflate(R.layout.customdialoglayout, null,false);
		dialog_ListView = (ListView) rootView.findViewById(R.id.dialoglist);
		getDialog().setTitle("Discount Matrix Type");	
		return rootView;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Row order matters: a row's position becomes the "type" extra, so Recharge & BillPayment
		// is "0", Money Transfer "1" and AePS "2".
		list = new listview_data[]
				{
				new listview_data(R.drawable.discountmatrix, "Recharge & BillPayment"),
				new listview_data(R.drawable.discountmatrix, "Money Transfer"),
				new listview_data(R.drawable.discountmatrix, "AePS"),
				};
		ListviewAdapterone adapter=new ListviewAdapterone(getActivity(),R.layout.listview_item_row, list);
		dialog_ListView.setAdapter(adapter);
		dialog_ListView.setOnItemClickListener(this);
		
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		getDialog().dismiss();

		// Each branch differs only in the extra; positions outside 0 to 2 would just dismiss, but
		// the list has only three rows.
		if(position == 0){
			Intent intent1=new Intent(getActivity(),DiscountMatrix.class);
			intent1.putExtra("type","0");
			getActivity().startActivity(intent1);
			getActivity().overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
			getActivity().finish();
		}
		else if(position == 1){
			Intent intent=new Intent(getActivity(),DiscountMatrix.class);
			intent.putExtra("type","1");
			getActivity().startActivity(intent);
			getActivity().overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
			getActivity().finish();
		}
		else if(position == 2){
			Intent intent=new Intent(getActivity(),DiscountMatrix.class);
			intent.putExtra("type","2");
			getActivity().startActivity(intent);
			getActivity().overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
			getActivity().finish();
		}
		
	}

}
