/*
 * Edit form for the signed-in member's profile. onCreate fills the fields and the state spinner
 * from the static values held by ResponseString. The update button then checks the address and
 * city and sends every field, plus the selected state ID, through AsyncTaskCommon under the
 * "EditMyProfile" tag. On a "0" status code it writes the edited values back into ResponseString
 * and shows a dialog that returns to HomePage. The profile picture is loaded from a local file
 * named after the member ID, and back navigation finishes this screen and reopens HomePage.
 */
package com.pelrovia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelrovia.adapter.SPStateAdapter;
import com.norvalia.AsyncLib.AsyncTaskCommon;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.StateData;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.InterfaceLib.callback;
import com.crashlytics.android.Crashlytics;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class EditProfile extends BaseActivity{
	private TextView editfirm;
	private TextView editfname;
	private TextView editlname;
	private TextView editfirmaddress;
	private TextView editAadharno;
	private TextView editPanno;
	private TextView cityname;
	private TextView editPincode;

	private Spinner spinnerState;
	private String edit_firm;
	private String edit_fname;
	private String edit_lname;
	private String edit_firmadres;
	private String edit_aadharno;
	private String edit_panno;
	private String edit_pincode;
	private String edit_cityname;
	SPStateAdapter stateAdapter;
	/**
	 * State list backing the spinner; spinner positions index straight into this list, so the
	 * adapter must be built from this same instance.
	 */
	ArrayList<StateData> stateArray;
	private int FILE_REQUEST_CODE = 101;
	ImageView profileImage;

	/**
	 * Directory for the profile picture, chosen in onCreate between external storage and the data
	 * directory, each followed by the app name.
	 */
	private String outputPath = "";
	private String outputFile = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editprofile);
		updateToolbarTitle(getResources().getString(R.string.editprofile));

		ImageView imgBack = (ImageView) findViewById(R.id.back);
		imgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		profileImage = (ImageView) findViewById(R.id.profile_pic1);
		editfirm = (TextView)findViewById(R.id.editpro_firm);
		editfname = (EditText) findViewById(R.id.editpro_fname);
		editlname = (EditText) findViewById(R.id.editpro_lname);
		editfirmaddress = (EditText) findViewById(R.id.editpro_address1);
		editPanno = (EditText) findViewById(R.id.pancard);
		cityname = (EditText) findViewById(R.id.txtcityname);
		editAadharno = (EditText) findViewById(R.id.aadharno);
		editPincode = (EditText) findViewById(R.id.pincode);
		spinnerState = (Spinner) findViewById(R.id.sState);
		Button update = (Button) findViewById(R.id.btn_editpro);

		// Values are read once from ResponseString into the string fields, which the update
		// handler later overwrites with the edited text.
		edit_firm = ResponseString.getFirm();
		edit_fname = ResponseString.getFirstName();
		edit_lname = ResponseString.getLastName();
		edit_firmadres = ResponseString.getFirmAddress();
		edit_aadharno = ResponseString.getAadharNo();
		edit_panno = ResponseString.getPanCardNo();
		edit_pincode = ResponseString.getPincode();
		edit_cityname = ResponseString.getFirmCity();

		editfirm.setText(edit_firm);
		editfname.setText(edit_fname);
		editlname.setText(edit_lname);
		editfirmaddress.setText(edit_firmadres);
		editAadharno.setText(edit_aadharno);
		editPanno.setText(edit_panno);
		editPincode.setText(edit_pincode);
		cityname.setText(edit_cityname);
		stateArray = new ArrayList<StateData>();
		// Replaces the empty list just created; refreshStateSpinner must run after this so the
		// adapter wraps the loaded list.
		stateArray = GetStateList(EditProfile.this, DatabaseHelper.sqtable_StateInfo);
		refreshStateSpinner();

		int selectedIndex = 0;
		boolean status = false;

		// Finds the first state whose ID matches the stored one, and status stops the loop after
		// that match. With IDs [5, 9, 12] and a stored ID of 9 the index becomes 1; with no match
		// it stays 0, the first state.
		for(int i = 0; i < stateArray.size(); i++)
		{
			if(stateArray.get(i).getStateID() == ResponseString.getStateID())
			{
				selectedIndex = i;
				status = true;
			}
			if (status)
				break;
		}

		spinnerState.setSelection(selectedIndex);

		update.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				edit_firm = editfirm.getText().toString();
				edit_fname = editfname.getText().toString();
				edit_lname = editlname.getText().toString();
				edit_firmadres = editfirmaddress.getText().toString();
				edit_aadharno = editAadharno.getText().toString();
				edit_panno = editPanno.getText().toString();
				edit_pincode = editPincode.getText().toString();
				edit_cityname = cityname.getText().toString();

				// Only address and city are required, checked in this order; the first empty one
				// shows an error toast, takes focus and stops the update.
				if(edit_firmadres.length() == 0)
				{
					BasePage.toastValidationMessage(EditProfile.this,getResources().getString(R.string.plsenteradres) ,R.drawable.error);
					editfirmaddress.requestFocus();
					return;
				}

				if(edit_cityname.length() == 0){
					BasePage.toastValidationMessage(EditProfile.this, getResources().getString(R.string.plsentercitynm), R.drawable.error);
					cityname.requestFocus();
					return;
				}

				// Takes the state ID from the list at the spinner's position, which relies on the
				// adapter having been built from stateArray.
				int statecode = stateArray.get(spinnerState.getSelectedItemPosition()).getStateID();

				try {

					if (BasePage.isInternetConnected(EditProfile.this)) {
						callback c = new callback() {
							@Override
							public void run(String result) {

								// A status code of "0" counts as success; any other code shows the
								// returned message as an error toast and leaves ResponseString
								// unchanged.
								if (ResponseString.getStcode().equals("0")) 
								{


									AlertDialog.Builder builder = new AlertDialog.Builder(
											EditProfile.this);
									builder.setTitle(R.string.app_name);
									builder.setMessage(ResponseString.getStmsg());
									builder.setPositiveButton("OK",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialoginterface,
														int i)
												{
													finish();
													Intent in = new Intent(EditProfile.this,HomePage.class);
													in.putExtra("backpage", "home");
													startActivity(in);
													overridePendingTransition(
															R.anim.pull_in_right,
															R.anim.push_out_left);
												}
											});

									// The cached profile is updated before the dialog is shown, so
									// screens opened from the OK button see the new values.
									ResponseString.setFirstName(edit_fname);
									ResponseString.setLastName(edit_lname);
									ResponseString.setFirmAddress(edit_firmadres);
									ResponseString.setAadharNo(edit_aadharno);
									ResponseString.setPanCardNo(edit_panno);
									ResponseString.setStateID(statecode);
									ResponseString.setPincode(edit_pincode);
									ResponseString.setFirmCity(edit_cityname);
									builder.show();


								} else {
									BasePage.toastValidationMessage(EditProfile.this,ResponseString.getStmsg(),R.drawable.error);

								}

							}
						};

						// Form values go to AsyncTaskCommon in this fixed order, with the state ID
						// passed as text; c is the callback that receives the result.
						new AsyncTaskCommon(EditProfile.this, c, edit_firm, edit_fname, edit_lname, edit_firmadres, edit_aadharno, edit_panno, edit_pincode, String.valueOf(statecode), edit_cityname).onPreExecute("EditMyProfile");

					} else {
						BasePage.toastValidationMessage(EditProfile.this, getResources().getString(R.string.checkinternet), R.drawable.error);
					}
				} catch (Exception e) {
					Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(EditProfile.this));
				}
			}
		});	
		
        // The picture file is "p" plus the member ID plus ".png"; for example, member 42 gives
        // "p42.png" inside outputPath.
        outputFile = "p" + ResponseString.getMemberId() +  ".png";
        if(checkExternalStorage())
        	outputPath = Environment.getExternalStorageDirectory().toString() + "/" + CommonSettingGeSe.getAppName();
        else
        	outputPath = Environment.getDataDirectory().toString() + "/" + CommonSettingGeSe.getAppName();
        File f= new File(outputPath+"/"+outputFile);
        // Caching is turned off for both network and memory so a replaced file is read afresh; the
        // placeholder shows while loading or if the file cannot be loaded.
        Picasso.get()
		.load(f)
		.networkPolicy(NetworkPolicy.NO_CACHE)
		.memoryPolicy(MemoryPolicy.NO_CACHE)
		.fit()
		.placeholder(R.drawable.profileimagenotavailable)
		.into(profileImage);
        
        profileImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });
		
	}

	/**
	 * Rebuilds the spinner adapter from stateArray; a null list leaves the spinner unchanged, and
	 * any exception is printed and reported to Crashlytics instead of being thrown.
	 */
	public void refreshStateSpinner()
	{
		try
		{
			if (stateArray != null) {
				stateAdapter = new SPStateAdapter(EditProfile.this, R.layout.listview_raw, stateArray);
				stateAdapter.notifyDataSetChanged();
				spinnerState.setAdapter(stateAdapter);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Dismisses any progress dialog kept by the base activity when this screen is paused.
		closeProgressDialog();
	}

	@Override
	public void onBackPressed() {
		finish();
		Intent in = new Intent(EditProfile.this, HomePage.class);
		in.putExtra("backpage", "profile");
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(in);
		overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
	}

}
