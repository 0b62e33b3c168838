/*
 * Report screen whose onCreate only calls the superclass and sets no layout; back returns to
 * MemberDiscLedgerReportInput with CLEAR_TOP and finishes, and pausing closes any open progress
 * dialog.
 */
package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

public class MemberDiscLedgerReport extends BaseActivity {


	ListView lv;
	
	
	
	
	@Override
	   public void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	   }


	

	@Override
	public void onBackPressed() {
		Intent i = new Intent(MemberDiscLedgerReport.this, MemberDiscLedgerReportInput.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
		finish();
	}
	

	
	@Override
	protected void onPause() {
		super.onPause();
		closeProgressDialog();
	}


}
