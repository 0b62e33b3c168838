/*
 * Shows the utility-service names from the Utilitymenu string array as a two-column grid through
 * AdapterUtilityMenu, and leaving the screen returns to HomePage with a slide animation.
 */
package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrovia.adapter.AdapterUtilityMenu;

import java.util.ArrayList;
import java.util.Arrays;

public class Utility_operator extends BaseActivity {

    String ServiceType="",prefix="";
    ArrayList<String> menuOption;
    private AdapterUtilityMenu mAdapter;
    LinearLayout cust;
    RecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.operator_list);

        ImageView iv_back = (ImageView)findViewById(R.id.back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A span count of 2 puts two menu items in each row.
        RecyclerView.LayoutManager mLayoutManager =new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        cust = (LinearLayout) findViewById(R.id.cust);

        updateToolbarTitle(getResources().getString(R.string.offlineservices));


        String[] opName = getResources().getStringArray(R.array.Utilitymenu);
        String[] opId = getResources().getStringArray(R.array.UtilitymenuID);



        // Arrays.asList gives a fixed-size view of the array; copying it into an ArrayList hands
        // the adapter a list that can grow or shrink.
        menuOption = new ArrayList<>(Arrays.asList(opName));

        mAdapter = new AdapterUtilityMenu(this, R.layout.gridview_operator_row, menuOption);

        mAdapter.notifyDataSetChanged();

        recyclerView.setAdapter(mAdapter);



    }

    @Override
    public void onBackPressed() {
        // Back, from the icon or the system, always opens HomePage with CLEAR_TOP, which removes
        // any activities above an existing HomePage; the "backpage" extra is set to "home".
        Intent i = new Intent(Utility_operator.this, HomePage.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("backpage", "home");
        startActivity(i);
        // Applies the pull-in-left and push-out-right animations to this transition.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        finish();
    }


}
