/*
 * Shows the recent recharges held in AsynctaskLastRecharge.lastrechargeArray in a list, with the
 * toolbar back arrow and the system back key both leading to HomePage.
 */
package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norvalia.AdapterLib.AdapterLastRecharge;
import com.norvalia.AsyncLib.AsynctaskLastRecharge;
import com.pelrovia.CrashingReport.ExceptionHandler;

public class LastRecharge extends BaseActivity{
	ListView lv;
	AdapterLastRecharge madapter;
	LinearLayout btnLayout;
	String retunPage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lastrecharge_report);
		
		// An ExceptionHandler is installed only when the current default handler isn't already
		// one, so later visits keep the existing handler.
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler))
			Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler( LastRecharge.this));

		updateToolbarTitle(getResources().getString(R.string.ministatement));
		
		ImageView iv = (ImageView) findViewById(R.id.back);
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Routes the toolbar arrow through onBackPressed so both paths navigate the same
				// way.
				LastRecharge.this.onBackPressed();				
			}
		});


		retunPage = getIntent().getStringExtra("returnPage");
		
		lv = (ListView) findViewById(R.id.listLastRecharge);
		
		btnLayout = (LinearLayout) findViewById(R.id.btnLayout);

				
		btnLayout.setVisibility(View.GONE);
			
		// The adapter wraps the static array as it stands when the screen is created; nothing here
		// reloads it.
		madapter = new AdapterLastRecharge(this,
				R.layout.trnreport_custom_row, AsynctaskLastRecharge.lastrechargeArray);
		lv.setAdapter(madapter);

	}

	@Override
	public void onBackPressed() {
		// Goes to HomePage with CLEAR_TOP and "report" as the backpage extra.
		Intent i = new Intent(LastRecharge.this, HomePage.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.putExtra("backpage","report");
		startActivity(i);
		overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
	}

	@Override
	protected void onPause() {
		super.onPause();
		closeProgressDialog();
	}
	

	
}
