/*
 * Shows a list of MemebrListGeSe member records in a RecyclerView. Each row displays firm, member
 * name and code, mobile, commission and balance. An extra DMR balance row appears only when
 * ResponseString.getDMR() returns 2. That value is read again on every bind, so rows bound after
 * it changes follow the new value, while rows already shown keep their state until they are
 * rebound.
 */
package com.pelrovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BeansLib.MemebrListGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.pelrovia.R;

import java.util.List;


public class AdapterMemberList extends RecyclerView.Adapter<AdapterMemberList.MyViewHolder>{

    private Context context;
    /**
     * Held by reference; getItemCount and binding always read the caller's current list.
     */
    private List<MemebrListGeSe> serviceArray;

    private int resourceLay;

    public AdapterMemberList(Context context, List<MemebrListGeSe> arrayList,int resourceLay) {
        this.serviceArray = arrayList;
        this.context = context;
        this.resourceLay = resourceLay;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(resourceLay, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        final MemebrListGeSe obj = serviceArray.get(position);

        // Visibility is set in both branches because a recycled holder keeps whatever visibility
        // its previous row left.
        if(ResponseString.getDMR() == 2) {
            holder.dmr_row.setVisibility(View.VISIBLE);
        }else{
            holder.dmr_row.setVisibility(View.GONE);
        }

        holder.fname.setText(obj.getFirmName());
        holder.mcode.setText(obj.getMemberCode());
        holder.mname.setText(obj.getMemberName());
        holder.mobno.setText(obj.getMobileNo());
        holder.discount.setText(obj.getCommision());
        holder.balance.setText(obj.getBalance());

        // The DMR text is only written when the row is visible; when hidden, any old text stays in
        // the view but is not shown.
        if(ResponseString.getDMR() == 2) {
            holder.dmr.setText(obj.getDMRBal());
        }

    }

    @Override
    public int getItemCount() {
        return serviceArray.size();

    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView fname;
        TextView mname;
        TextView mcode;
        TextView mobno;
        TextView discount;
        TextView balance;
        TextView dmr;
        /**
         * The TableRow wraps the DMR balance and is what gets shown or hidden, not the TextView
         * alone.
         */
        TableRow dmr_row;

        MyViewHolder(View itemView) {
            super(itemView);

            fname = (TextView) itemView.findViewById(R.id.firmname);
            mname = (TextView) itemView.findViewById(R.id.membername);
            mcode = (TextView) itemView.findViewById(R.id.membercode);
            mobno = (TextView) itemView.findViewById(R.id.mobNo);
            discount = (TextView) itemView.findViewById(R.id.discount);
            balance = (TextView) itemView.findViewById(R.id.balance);
            dmr = (TextView) itemView.findViewById(R.id.dmr_bal);
            dmr_row = (TableRow) itemView.findViewById(R.id.dmr_row);

        }
    }
}
