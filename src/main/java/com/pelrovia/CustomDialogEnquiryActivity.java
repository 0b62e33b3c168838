/*
 * Shows member types in a dialog for the Enquiry screen. Picking one writes a numeric code to
 * Enquiry.mtypeNo and the label to Enquiry.txtMtype, then closes the dialog. The list shown is
 * listContent3.
 */
package com.pelrovia;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class CustomDialogEnquiryActivity extends DialogFragment implements AdapterView.OnItemClickListener {

	ListView dialog_ListView;
	String[] listContent4 = { "Master Distributor", "Super Distributor", "Distributor","Retailer", "End User"};
	String[] listContent3 = { "Super Distributor", "Distributor","Retailer", "End User"};
	String[] listContent2 = { "Distributor","Retailer"};
	

    // Empty constructor required for DialogFragment
    public CustomDialogEnquiryActivity(){}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.customdialoglayout, null, false);
		
		dialog_ListView = (ListView)view.findViewById(R.id.dialoglist);
		
		getDialog().setTitle("Memebr Type");
		
		
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);  

		// The positions of the list match the indexes of listContent3, which onItemClick relies
		// on.
		ArrayAdapter<String> adapter = new ArrayAdapter<String> (getActivity(),android.R.layout.simple_list_item_1,listContent3);  
		dialog_ListView.setAdapter(adapter);  
		dialog_ListView.setOnItemClickListener(this); 
	}
	
	@Override
	 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		 String test = listContent3[position];
		 // Codes run from 1 for Super Distributor to 4 for End User. There is no default case, so
		 // a label not listed would leave mtypeNo unchanged; every label in listContent3 is
		 // matched.
		 switch (test) {
		case "Super Distributor":
			Enquiry.mtypeNo  ="1";
			break;
		case "Distributor":
			Enquiry.mtypeNo  ="2";
			break;
		case "Retailer":
			Enquiry.mtypeNo  ="3";
			break;
		case "End User":
			Enquiry.mtypeNo  ="4";
			break;
		
		}
		 // Enquiry.txtMtype is static and must already point to a view, so Enquiry must have set
		 // it up before this dialog is used.
		 Enquiry.txtMtype.setText(listContent3[position]);
		 // Close the dialog and return back to the parent activity
		getDialog().dismiss();
	 }
}
