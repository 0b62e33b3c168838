/*
 * Binds each saved settlement account to a RecyclerView row. onCreateViewHolder inflates the
 * layout the caller supplies, MyViewHolder looks up the five text views once, and onBindViewHolder
 * copies one account's fields into them. Rows take no taps.
 */
package com.pelrovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BeansLib.STACCGESE;
import com.pelrovia.R;

import java.util.ArrayList;

/**
 * List of the member's saved AePS settlement accounts: account id, holder name, account number,
 * bank and IFSC. Display only.
 */
public class Adaptersettacc extends RecyclerView.Adapter<Adaptersettacc.MyViewHolder> {

    private Context context;
    private ArrayList<STACCGESE> data;
    /**
     * Caller-supplied row layout; it must contain the recid, ac_name, accountno, bankname and ifsc
     * views, or binding fails when it reaches a missing view.
     */
    private int layoutResourceId;

    public Adaptersettacc(Context context, ArrayList<STACCGESE> data, int layoutResourceId) {
        this.context = context;
        this.data = data;
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        STACCGESE account = data.get(position);
        // The id goes through String.valueOf so that setText gets text; an int handed to setText
        // directly would be read as a string resource id.
        holder.recid.setText(String.valueOf(account.getBankId()));
        holder.acName.setText(account.getAccountname());
        holder.accountno.setText(account.getAccountno());
        holder.bankname.setText(account.getBankName());
        holder.ifsc.setText(account.getMasterIFSC());
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return data.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView recid, acName, accountno, bankname, ifsc;

        MyViewHolder(View itemView) {
            super(itemView);
            recid = itemView.findViewById(R.id.recid);
            acName = itemView.findViewById(R.id.ac_name);
            accountno = itemView.findViewById(R.id.accountno);
            bankname = itemView.findViewById(R.id.bankname);
            ifsc = itemView.findViewById(R.id.ifsc);
        }
    }
}
