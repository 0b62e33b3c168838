/*
 * Shows a fixed two-column table of operator names and customer care numbers, with a frozen header
 * row and name column. onCreate installs the crash handler, sets the title, wires the back arrow
 * and attaches MyAdapter to the TableFixHeaders view. The adapter returns hard-coded cell text and
 * loads no data. Back navigation opens HomePage instead of just closing the screen.
 */
package com.pelrovia;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.norvalia.BeansLib.EarningReportGeSe;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.pelrovia.CrashingReport.ExceptionHandler;
import com.pelrovia.adapter.SampleTableAdapter;

import java.util.ArrayList;

public class TollFree extends BaseActivity {

    private TableFixHeaders geninfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toll_free);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(TollFree.this));
        }

        updateToolbarTitle(getResources().getString(R.string.tollfree));

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        geninfo=(TableFixHeaders)findViewById(R.id.geninfo);
        geninfo.setAdapter(new MyAdapter(this));

    }
    @Override
    public void onBackPressed()
    {
        // Clears activities above an existing HomePage and passes "backpage" as "support", as the
        // bank list screen does.
        Intent i = new Intent(TollFree.this, HomePage.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("backpage", "support");
        startActivity(i);

    }
    /**
     * Index -1 marks the frozen header: row -1 gives column titles, column -1 gives the name
     * column, and (-1,-1) is the corner cell "Operator".
     */
    public class MyAdapter extends SampleTableAdapter {

        private final int width;

        private final int height;

        private ArrayList<EarningReportGeSe> data;


        MyAdapter(Context context) {
            super(context);
            Resources res = context.getResources();
            // Every cell gets the same width and height, read once from dimension resources.
            width = res.getDimensionPixelSize(R.dimen._80sdp);
            height = res.getDimensionPixelSize(R.dimen._50sdp);
        }


        @Override
        public int getWidth(int column) {
            return width;
        }

        @Override
        public int getHeight(int row) {
            return height;
        }


        @Override
        public String getCellString(int row, int column) {
            Log.d("TableDebug","Row= "+row+" Col="+column);
            // Rows 0 to 3 match explicit branches, and every other row falls to the final else;
            // with getRowCount returning 5, that branch serves row 4. Any column other than -1
            // returns the number, and getColumnCount limits it to column 0.
            if(row==-1)
            {
                if(column==-1)
                    return "Operator";
                else
                    return "Customer Care";
            }
            else if(row==0)
            {
                if(column==-1)
                    return "Vodafone";
                else
                    return "198";
            }
            else if(row==1)
            {
                if(column==-1)
                    return "Idea";
                else
                    return "198";
            }
            else if(row==2)
            {
                if(column==-1)
                    return "Airtel";
                else
                    return "198";
            }
            else if(row==3)
            {
                if(column==-1)
                    return "BSNL";
                else
                    return "1503";
            }
            else
            {
                if(column==-1)
                    return "Reliance Jio";
                else
                    return "1991";
            }
        }




        @Override
        public int getLayoutResource(int row, int column) {
            final int layoutResource;
            // getItemViewType returns only 0 for the header row or 1 for body rows, so the
            // throwing default branch is not reached from here.
            switch (getItemViewType(row,column)) {
                case 0:
                    layoutResource = R.layout.item_table1_header;
                    break;
                case 1:
                    layoutResource = R.layout.item_table1;
                    break;
                default:
                    throw new RuntimeException("Exception In Table Generate");
            }
            return layoutResource;
        }

        @Override
        public int getColumnCount() {
            // One data column, plus the frozen name column, gives two visible columns.
            return 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int row, int column) {
            return row<0 ? 0 : 1;
        }

        @Override
        public int getRowCount() {
            // Five data rows, numbered 0 to 4, which match the branches in getCellString.
            return 5;
        }

    }
}
