/*
 * Shows a list of four theme names in a dialog and saves the one the user picks. A pick sets
 * Constants.themeDetail, writes the name to the theme table through DatabaseHelper, sets
 * Constants.finalArray to null, closes the dialog and shows the name in a toast.
 */
package com.pelrovia;

import android.app.DialogFragment;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.norvalia.Constants;
import com.norvalia.HelperLib.DatabaseHelper;

public class CustomDialogActivity extends DialogFragment implements AdapterView.OnItemClickListener {

	DatabaseHelper databaseHelper;
	ListView dialog_ListView;
	String[] listContent = { "Default Theme", "Theme Red", "Theme Blue",
							"Theme Yellow"};

	Cursor cursor;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.customdialoglayout, null, false);

		dialog_ListView = (ListView) view.findViewById(R.id.dialoglist);

		getDialog().setTitle("Theme");

		return view;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_list_item_1, listContent);
		// The adapter is built from listContent, so a click position indexes straight into that
		// array.
		dialog_ListView.setAdapter(adapter);
		dialog_ListView.setOnItemClickListener(this);
	}




	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Constants.themeDetail = listContent[position];

		databaseHelper = new DatabaseHelper(getActivity());


		cursor = databaseHelper.getRecordList(DatabaseHelper.sqtable_ThemeInfo);
		// Exactly one saved row is updated in place. With zero rows, or more than one, a new row
		// is inserted.
		if (cursor.getCount() == 1) {
			if (cursor.moveToFirst()) {
				databaseHelper.updateTheme(listContent[position]);
			}
		} else {
			databaseHelper.insertTheme(listContent[position]);
		}

		// The helper is opened again on each click and closed here after the write.
		databaseHelper.close();
		Constants.finalArray = null;
		dismiss();
		Toast.makeText(getActivity(), listContent[position], Toast.LENGTH_SHORT)
				.show();
	}
}
