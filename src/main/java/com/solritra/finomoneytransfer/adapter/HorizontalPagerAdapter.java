/*
 * Supplies the three menu cards of a horizontal pager, each inflated from R.layout.item and
 * opening its own screen when tapped. MENU_CARDS fixes both the page count and each card's icon
 * and title, and the tapped position picks the activity to start.
 */
package com.solritra.finomoneytransfer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.solritra.finomoneytransfer.FNMTRefund;
import com.solritra.finomoneytransfer.FNMTReport;
import com.solritra.finomoneytransfer.FNMTSend;
import com.solritra.finomoneytransfer.R;
import com.solritra.finomoneytransfer.utils.Utils;

public class HorizontalPagerAdapter extends PagerAdapter {

    /**
     * Order matters here: indexes 0, 1 and 2 map to the send, refund and report screens in
     * instantiateItem.
     */
    private final Utils.LibraryObject[] MENU_CARDS = {
            new Utils.LibraryObject(R.drawable.ic_send_money,"Send Money"),
            new Utils.LibraryObject(R.drawable.ic_transaction_refund,"Transaction Refund"),
            new Utils.LibraryObject(R.drawable.ic_transaction_report,"Transaction Report")
    };

    private LayoutInflater mLayoutInflater;
    private Context mContext;


    public HorizontalPagerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return MENU_CARDS.length;
    }

    /**
     * The inflated view is both added to the container and returned as the page key, and
     * isViewFromObject compares against that key.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = mLayoutInflater.inflate(R.layout.item, container, false);
        Utils.setupItem(view, MENU_CARDS[position]);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be an Activity, because startActivity is called through a cast to
                // it.
                if (position == 0) {
                    Intent intent = new Intent(mContext, FNMTSend.class);
                    ((Activity) mContext).startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(mContext, FNMTRefund.class);
                    ((Activity) mContext).startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(mContext, FNMTReport.class);
                    ((Activity) mContext).startActivity(intent);
                }

            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * Removes the same view that instantiateItem added, since the page key is the view itself.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged.
        return POSITION_NONE;
    }
}
