/*
 * Lists the parts of a split transfer and runs them one at a time. Only the row at index shows the
 * OTP controls: first a send-OTP button, then, once its bean says the OTP was sent, the OTP field
 * and transfer button. Taps are passed to OnSplitTrnListener as senotprequest(position) or
 * transactionrequest(position, otp). The caller moves the flow forward through refreshdata with
 * the next index and updated beans, and onDone is called when that index reaches the list size.
 */
package com.solritra.rpamoneytransfer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.solritra.rpamoneytransfer.Beans.RPASplitGeSe;
import com.solritra.rpamoneytransfer.Interface.OnSplitTrnListener;
import com.solritra.rpamoneytransfer.R;

import java.util.ArrayList;

public class RPASplitAMTAdapter extends RecyclerView.Adapter<RPASplitAMTAdapter.MyViewHolder> {

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtamount,txtcharge,txtmsg;
        EditText edtotp;
        Button btnsendotp,btntransfer;
        LinearLayout transferlayout,llOTPView;

        MyViewHolder(View view) {
            super(view);
            txtamount=view.findViewById(R.id.txt_amt);
            txtcharge=view.findViewById(R.id.txt_charge);
            edtotp=view.findViewById(R.id.edt_otp);
            btnsendotp=view.findViewById(R.id.btn_sendotp);
            btntransfer=view.findViewById(R.id.btn_transfer);
            transferlayout=view.findViewById(R.id.transfer_layout);
            llOTPView = view.findViewById(R.id.ll_otp_view);
            txtmsg=view.findViewById(R.id.txt_msg);
        }

        /**
         * Example with index 1: row 1 with isIsotpsend false shows the send-OTP button and hides
         * the transfer layout, and with it true does the reverse. Row 0 with isIstransfer true
         * hides its OTP view and shows its message. Every row other than index has both the send
         * button and the transfer layout hidden.
         */
        public void bindData(final RPASplitGeSe splitGeSe,int position,int index) {
            txtamount.setText(splitGeSe.getAmount());
            txtcharge.setText(splitGeSe.getCharge());
            if(index==position){
                if(splitGeSe.isIsotpsend()){
                    btnsendotp.setVisibility(View.GONE);
                    transferlayout.setVisibility(View.VISIBLE);
                }
                else {
                    transferlayout.setVisibility(View.GONE);
                    btnsendotp.setVisibility(View.VISIBLE);
                }
                txtmsg.setVisibility(View.GONE);
                llOTPView.setVisibility(View.VISIBLE);
            }
            else {
                if(splitGeSe.isIstransfer()) {
                    txtmsg.setVisibility(View.VISIBLE);
                    llOTPView.setVisibility(View.GONE);
                    txtmsg.setText(splitGeSe.getMsg());
                }
                else{
                    txtmsg.setVisibility(View.GONE);
                }
                btnsendotp.setVisibility(View.GONE);
                transferlayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The position of the active part; rows at any other position show no buttons.
     */
    public int index=0;
    private ArrayList<RPASplitGeSe> splitArray;
    private Context context;
    private int resourceLay;
    BasePage basePage=new BasePage();

    public RPASplitAMTAdapter(Context context, ArrayList<RPASplitGeSe> splitArray,int resourceLay,int index) {
        this.splitArray = splitArray;
        this.context = context;
        this.index=index;
        this.resourceLay=resourceLay;
    }

    /**
     * Replaces both the active index and the list, then redraws. With three parts, passing 3 after
     * the last transfer calls onDone before the redraw.
     */
    public void refreshdata(int int_next, ArrayList<RPASplitGeSe> splitGeSes){
        this.index=int_next;
        this.splitArray=splitGeSes;
        if(int_next==splitGeSes.size()){
            // The listener must be set before this point, since it is called without a null check.
            onSplitTrnListener.onDone();
        }
        notifyDataSetChanged();
    }

    public OnSplitTrnListener onSplitTrnListener;

    /**
     * Must be called before any row is tapped or refreshdata reaches the end, as every callback
     * goes through this field.
     */
    public void setonSplitTrnListener(OnSplitTrnListener onSplitTrnListener) {
        this.onSplitTrnListener = onSplitTrnListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        View row = LayoutInflater.from(parent.getContext())
                .inflate(resourceLay, parent, false);
        return new MyViewHolder(row);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Passes the bound position as the row to compare with index.
        holder.bindData(splitArray.get(position),position,index);
        holder.btnsendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was bound.
                onSplitTrnListener.senotprequest(position);
            }
        });

        holder.btntransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String otp=holder.edtotp.getText().toString();
                // An empty OTP shows a toast, and the listener is not called.
                if(otp.isEmpty()){
                    BasePage.toastValidationMessage(context,context.getResources().getString(R.string.msg_otp),com.norvalia.R.drawable.error);
                }
                else {
                    // The field is cleared before the callback, so the OTP does not stay in a
                    // reused row.
                    holder.edtotp.getText().clear();
                    onSplitTrnListener.transactionrequest(position, otp);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return splitArray.size();
    }
}
