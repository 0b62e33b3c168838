/*
 * Shows a "DMR Type" dialog with two settlement options. Tapping a row dismisses the dialog, opens
 * the matching screen with a right-slide transition and finishes the host activity.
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
import com.pelrovia.adapter.ListviewAdapter;

public class customdialogdmroption2 extends DialogFragment implements AdapterView.OnItemClickListener{
	ListView dialog_ListView;
	listview_data[] list;


	public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.customdialoglayout, null,false);
		dialog_ListView = (ListView) rootView.findViewById(R.id.dialoglist);
		getDialog().setTitle("DMR Type");
		return rootView;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Row positions map directly to destinations: 0 opens AEPSSettlement and 1 opens
		// AEPSSettlementAccount.
		list = new listview_data[]
				{
						new listview_data(R.drawable.ic_imps, "Settlement"),
						new listview_data(R.drawable.ic_imps, "Settlement Account"),

				};
		ListviewAdapter adapter=new ListviewAdapter(getActivity(),R.layout.listview_item_row, list);
		dialog_ListView.setAdapter(adapter);
		dialog_ListView.setOnItemClickListener(this);

	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
		// The dialog is dismissed first, so it does not stay open over the next screen.
		getDialog().dismiss();

		if(position == 0){
			Intent intent1=new Intent(getActivity(),AEPSSettlement.class);
			// The transition is requested before startActivity here, and the host activity is
			// finished after the new screen is launched.
			getActivity().overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
			startActivity(intent1);
			getActivity().finish();
		}
		else if(position == 1){
			Intent intent=new Intent(getActivity(),AEPSSettlementAccount.class);
			getActivity().overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
			startActivity(intent);
			getActivity().finish();
		}


	}

}
