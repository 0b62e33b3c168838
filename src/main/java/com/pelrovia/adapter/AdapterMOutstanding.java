/*
 * Shows a list of MOutstandingGeSe records in a RecyclerView. Each row is inflated from the layout
 * id given to the constructor. MyViewHolder looks up the row's six TextViews once.
 * onBindViewHolder then copies one record's firm name, received, refill, debit, outstanding and
 * member code into them.
 */
package com.pelrovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BeansLib.MOutstandingGeSe;
import com.pelrovia.R;

import java.util.List;


public class AdapterMOutstanding extends RecyclerView.Adapter<AdapterMOutstanding.MyViewHolder>{

    private Context context;
    /**
     * The caller's list is kept by reference, not copied, so later changes to it only reach the
     * screen once the RecyclerView is notified.
     */
    private List<MOutstandingGeSe> serviceArray;

    /**
     * Layout resource for every row; it must contain each id looked up in MyViewHolder, or the
     * matching field is null and binding throws.
     */
    private int resourceLay;

    public AdapterMOutstanding(Context context, List<MOutstandingGeSe> arrayList,int resourceLay) {
        this.serviceArray = arrayList;
        this.context = context;
        this.resourceLay = resourceLay;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(resourceLay, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        // The row is read from the passed position, which is always valid while binding.
        final MOutstandingGeSe obj = serviceArray.get(position);

        holder.firm.setText(obj.getFirmName());
        holder.received.setText(obj.getReceived());
        holder.refill.setText(obj.getRefill());
        holder.debit.setText(obj.getDebit());
        holder.outstanding.setText(obj.getOutstanding());
        holder.mcode.setText(obj.getMemberCode());

    }

    @Override
    public int getItemCount() {
        return serviceArray.size();

    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView firm;
        TextView received;
        TextView refill;
        TextView debit;
        TextView mcode;
        TextView outstanding;

        /**
         * Views are found once per holder, so each rebind of a recycled row only sets text.
         */
        MyViewHolder(View itemView) {
            super(itemView);

            firm = (TextView) itemView.findViewById(R.id.firm);
            received = (TextView) itemView.findViewById(R.id.receivedValue);
            refill = (TextView) itemView.findViewById(R.id.refillValue);
            debit = (TextView) itemView.findViewById(R.id.debitvalue);
            mcode = (TextView) itemView.findViewById(R.id.mcode);
            outstanding = (TextView) itemView.findViewById(R.id.outstandingValue);

        }
    }
}
