/*
 * Lists the strings in the static AsynctaskNewsTicker.newsArray in a ListView, one
 * newsticker_list_item row each, and returns to HomePage on Back. The screen fetches nothing
 * itself, so it shows whatever that array holds when onCreate runs.
 */
package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.norvalia.AsyncLib.AsynctaskNewsTicker;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.NewsTickerAdapter;

import java.util.ArrayList;

/**
 * Lists the news items fetched by HomePage's footer ticker (AsynctaskNewsTicker.newsArray).
 */
public class NewsTickerActivity extends BaseActivity {
    ListView lv1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reportlist);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            // Installs the crash handler only if a handler of that type is not already the
            // default.
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(NewsTickerActivity.this));
        }
        updateToolbarTitle("News");
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        lv1 = (ListView) findViewById(R.id.list_report);
        ArrayList<String> news = AsynctaskNewsTicker.newsArray;
        // A null array becomes an empty local list, so the adapter always receives a list and the
        // screen shows no rows.
        if (news == null) {
            news = new ArrayList<String>();
        }
        lv1.setAdapter(new NewsTickerAdapter(NewsTickerActivity.this, R.layout.newsticker_list_item, news));
    }

    @Override
    public void onBackPressed() {
        // Finishes, then brings HomePage forward with CLEAR_TOP and backpage "home" using the
        // reverse slide.
        finish();
        Intent i = new Intent(NewsTickerActivity.this, HomePage.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("backpage", "home");
        startActivity(i);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
