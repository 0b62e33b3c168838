/*
 * Feeds a ViewPager with one card page per transaction. Items are queued with addCardItem. When
 * the pager asks for a page, instantiateItem inflates the card layout, fills it through bind and
 * remembers its CardView; destroyItem forgets it again, so mViews holds only cards that are
 * currently alive. bind also wires each card's resend-OTP link and refund button to background
 * requests, and their outcome is read from the shared ResponseString status after the callback
 * runs. The first card's elevation becomes the base used to size every card's maximum elevation.
 */
package com.prinefen.MTCardsClass;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.InterfaceLib.callback;
import com.crashlytics.android.Crashlytics;
import com.dx.dxloadingbutton.lib.LoadingButton;
import com.prinefen.MTAsync.AsyncMTRefund;
import com.prinefen.MTAsync.AsyncMTSubmitOTP;
import com.prinefen.R;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    /**
     * mData and mViews are parallel lists: index i of mViews holds the CardView for mData item i,
     * or null while that page is not instantiated.
     */
    private List<CardItem> mData;
    private List<CardView> mViews;
    private float mBaseElevation;
    private Context mContext;

    public CardPagerAdapter(Context context) {
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
        mContext = context;
    }

    public void addCardItem(CardItem item) {
        // A null placeholder keeps mViews the same length as mData, so instantiateItem and
        // destroyItem can set by position without an index error.
        mViews.add(null);
        mData.add(item);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Returns null for a position whose page has not been created yet or was destroyed.
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated view itself as the page key, so identity is enough
        // here.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.mt_card_fragment_adapter, container, false);

        container.addView(view);
        bind(mData.get(position), view);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);

        // The base is captured once, from the first card's layout elevation; if that elevation is
        // 0, this check reads it again for each new card.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        // Every card gets the same limit, eight times the base; a base of 4 px gives 32 px.
        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot stops getCardViewAt from handing out a view that is no longer in the
        // pager.
        mViews.set(position, null);
    }

    private void bind(CardItem item, View view) {
        TextView transactionID = (TextView) view.findViewById(R.id.mt_trnid);
        TextView transactionDate = (TextView) view.findViewById(R.id.mt_trndate);
        TextView customerName = (TextView) view.findViewById(R.id.mt_cust_name);
        TextView recipientName = (TextView) view.findViewById(R.id.mt_rec_name);
        TextView amount = (TextView) view.findViewById(R.id.mt_amount);
        TextView bankAcMode = (TextView) view.findViewById(R.id.mt_bank_ac_mode);
        TextView status = (TextView) view.findViewById(R.id.mt_status);
        TextView transactionFee = (TextView) view.findViewById(R.id.mt_trnfee);
        TextView remarks = (TextView) view.findViewById(R.id.mt_remark);
        LoadingButton lb_refund = (LoadingButton)view.findViewById(R.id.loading_btn);
        TextView tv_OtpResend = (TextView)view.findViewById(R.id.otp_resend);
        final EditText editOtp = (EditText) view.findViewById(R.id.edit_otp);

        transactionID.setText(item.getTransactionID());
        transactionDate.setText(item.getTransactionDate());
        customerName.setText(item.getCustomerName());
        amount.setText(item.getAmount());
        recipientName.setText(item.getRecipientName());
        bankAcMode.setText(item.getBankName() +" -"+item.getAccountNo()+" -"+item.getChannel());
        status.setText(item.getStatus());
        transactionFee.setText(item.getTransactionFee());
        remarks.setText(item.getRemarks());

        // Matching ignores case, so "success" and "SUCCESS" both get dark green rgb(0,100,0); a
        // status matching none of these labels keeps the layout's text color.
        if (item.getStatus().equalsIgnoreCase("PENDING")) {
            status.setTextColor(Color.BLUE);
        } else if (item.getStatus().equalsIgnoreCase("Success")) {
            status.setTextColor(Color.rgb(0,100,0));
        } else if (item.getStatus().equalsIgnoreCase("Failed")) {
            status.setTextColor(Color.RED);
        } else if (item.getStatus().equalsIgnoreCase("Hold")) {
            status.setTextColor(Color.YELLOW);
        } else if (item.getStatus().equalsIgnoreCase("Refunded")) {
            status.setTextColor(Color.MAGENTA);
        } else if (item.getStatus().equalsIgnoreCase("Under Queue")){
            status.setTextColor(Color.CYAN);
        }else if(item.getStatus().equalsIgnoreCase("Initiated")){
            status.setTextColor(Color.rgb(200, 51, 2));
        }

        tv_OtpResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try{
                    // The resend request is sent only when a connection is available; otherwise a
                    // validation toast is shown and nothing else happens.
                    if(BasePage.isInternetConnected(mContext)){
                        new AsyncMTSubmitOTP(mContext, new callback() {
                            @Override
                            public void run(String result) {
                                // The callback result is not checked itself. Success is judged by
                                // the status code "0" in ResponseString, and on success the
                                // returned string is placed in the OTP field.
                                if(ResponseString.getStcode().equals("0")){
                                    Toast.makeText(mContext, "OTP Sent Successfully", Toast.LENGTH_SHORT).show();
                                    editOtp.setText(result);
                                }
                                else {
                                    BasePage.toastValidationMessage(mContext, ResponseString.getStmsg(), R.drawable.error);

                                }
                            }
                        },item.getTransactionID()).onPreExecute("EKO_ResendRefundOTP");
                    }
                    else {
                        BasePage.toastValidationMessage(mContext, mContext.getResources().getString(R.string.checkinternet), R.drawable.error);

                    }
                }
                catch (Exception ex){
                    // An exception while starting the request is only logged, so the click has no
                    // visible effect.
                    Crashlytics.logException(ex);
                }
            }
        });
        lb_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String otp = editOtp.getText().toString();
                // An empty OTP stops here with a toast, before any loading animation or request.
                if(otp.isEmpty()){
                    BasePage.toastValidationMessage(mContext, "Enter OTP", R.drawable.error);

                }
                else {
                    // Loading starts before the connectivity check, so the offline branch below
                    // has to cancel it.
                    lb_refund.startLoading();

                    try {
                        if (BasePage.isInternetConnected(mContext)) {
                            new AsyncMTRefund(mContext, new callback() {
                                @Override
                                public void run(String result) {
                                    // Success is again read from the shared ResponseString status
                                    // code "0", and both branches show its message text.
                                    if (ResponseString.getStcode().equals("0")) {
                                        Toast.makeText(mContext, ResponseString.getStmsg(), Toast.LENGTH_LONG).show();
                                        lb_refund.loadingSuccessful();
                                        // Disabling stops further taps from sending another refund
                                        // request from this card; the reset 3000 ms later restores
                                        // the button's look while it stays disabled.
                                        lb_refund.setEnabled(false);
                                        lb_refund.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                lb_refund.reset();
                                            }
                                        }, 3000);
                                    } else {
                                        Toast.makeText(mContext, ResponseString.getStmsg(), Toast.LENGTH_LONG).show();
                                        // A failed refund leaves the button enabled, so the user
                                        // can edit the OTP and try again.
                                        lb_refund.loadingFailed();
                                    }
                                }
                            }, item.getTransactionID(),otp).onPreExecute("EKO_TransactionRefund");
                        } else {
                            BasePage.toastValidationMessage(mContext, mContext.getString(R.string.checkinternet), R.drawable.error);
                            lb_refund.cancelLoading();
                        }
                    } catch (Exception ex) {
                        // The exception is printed and logged; no button state is changed here.
                        ex.printStackTrace();
                        Crashlytics.logException(ex);
                    }
                }
            }
        });
    }

}
