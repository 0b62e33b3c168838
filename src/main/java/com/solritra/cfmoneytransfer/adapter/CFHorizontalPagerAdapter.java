/*
 * Feeds a view pager with three menu cards, each inflated from one layout and filled by
 * CFUtils.setupItem. A card's index in MENU_CARDS picks the screen its tap starts: send, refund or
 * report.
 */
package com.solritra.cfmoneytransfer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.solritra.cfmoneytransfer.CFMTRefund;
import com.solritra.cfmoneytransfer.CFMTReport;
import com.solritra.cfmoneytransfer.CFMTSend;
import com.solritra.cfmoneytransfer.R;
import com.solritra.cfmoneytransfer.utils.CFUtils;

/**
 * Pager of three cards; the position of each card in MENU_CARDS decides which screen its click
 * opens.
 */
public class CFHorizontalPagerAdapter extends PagerAdapter {

    /**
     * Order matters: onClick maps positions 0, 1 and 2 to these entries in turn, so reordering
     * here must be matched there.
     */
    private final CFUtils.LibraryObject[] MENU_CARDS = new CFUtils.LibraryObject[] {
            new CFUtils.LibraryObject(R.drawable.ic_send_money,
                    "Send Money"),
            new CFUtils.LibraryObject(R.drawable.ic_transaction_refund,
                    "Transaction Refund"),
            new CFUtils.LibraryObject(R.drawable.ic_transaction_report,
                    "Transaction Report")
    };

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public CFHorizontalPagerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return MENU_CARDS.length;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final View v = mLayoutInflater.inflate(R.layout.cf_item, container, false);
        CFUtils.setupItem(v, MENU_CARDS[position]);
        // position is captured per card so the listener knows which screen to open; the context
        // must be an Activity or the cast in each branch throws.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(position == 0) {
                    Intent intent = new Intent(mContext, CFMTSend.class);
                    ((Activity)mContext).startActivity(intent);
                }else if(position == 1) {
                    Intent intent = new Intent(mContext, CFMTRefund.class);
                    ((Activity)mContext).startActivity(intent);
                }else if(position == 2) {
                    Intent intent = new Intent(mContext, CFMTReport.class);
                    ((Activity)mContext).startActivity(intent);
                }
            }
        });
        // The pager expects instantiateItem to add the view itself; the returned view is also the
        // key that isViewFromObject compares.
        container.addView(v);
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE marks every page as changed, so notifyDataSetChanged rebuilds
        // all cards instead of keeping them.
        return POSITION_NONE;
    }
}
