/*
 * Shows three fixed menu cards in a ViewPager and opens the send, refund or report screen when a
 * card is tapped. getCount sizes the pager from MENU_CARDS. instantiateItem inflates
 * R.layout.item, fills it through Utils.setupItem, attaches it and returns the view itself as the
 * page key. destroyItem removes that same view.
 */
package com.solritra.rpamoneytransfer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.solritra.rpamoneytransfer.R;
import com.solritra.rpamoneytransfer.RPAMTRefund;
import com.solritra.rpamoneytransfer.RPAMTReport;
import com.solritra.rpamoneytransfer.RPAMTSend;
import com.solritra.rpamoneytransfer.utils.Utils;

/**
 * Pager of three fixed menu cards; a card's position decides which screen opens, so MENU_CARDS
 * order must match the position checks in the click handler.
 */
public class HorizontalPagerAdapter extends PagerAdapter{
  private Context mContext;
  private LayoutInflater mLayoutInflater;
  /**
   * The index in this array is the page position, so entry 0 opens the send screen, 1 the refund
   * screen and 2 the report screen.
   */
  private final Utils.LibraryObject[] MENU_CARDS = {
      new Utils.LibraryObject(R.drawable.ic_send_money, "Send Money"),
      new Utils.LibraryObject(R.drawable.ic_transaction_refund, "Transaction Refund"),
      new Utils.LibraryObject(R.drawable.ic_transaction_report, "Transaction Report"),

  };
  /**
   * The context must be an Activity, because the click handler casts it to Activity to start the
   * next screen.
   */
  public HorizontalPagerAdapter(Context context) {
    mContext = context;
    mLayoutInflater = LayoutInflater.from(context);
  }
  @Override
  public int getCount(){
    return MENU_CARDS.length;
  }

  @Override
  public Object instantiateItem(ViewGroup container,final int position){
    View itemView = mLayoutInflater.inflate(R.layout.item, container, false);
    Utils.setupItem(itemView, MENU_CARDS[position]);
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (position == 0){
          Intent intent = new Intent(mContext,RPAMTSend.class);
          ((Activity)mContext).startActivity(intent);
        }else if (position == 1){
          Intent intent = new Intent(mContext,RPAMTRefund.class);
          ((Activity)mContext).startActivity(intent);
        }else if(position == 2){
          Intent intent = new Intent(mContext,RPAMTReport.class);
          ((Activity)mContext).startActivity(intent);
        }

      }
    });
    container.addView(itemView);

    return itemView;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // This match works because instantiateItem returns the page view itself as the key object.
    return view.equals(object);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View)object);
  }

  @Override
  public int getItemPosition(Object object){
    // POSITION_NONE makes the pager treat every page as moved, so notifyDataSetChanged destroys
    // and rebuilds all pages.
    return PagerAdapter.POSITION_NONE;
  }
}
