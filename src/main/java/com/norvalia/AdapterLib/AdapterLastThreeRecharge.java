/*
 * Binds recent recharges into a RecyclerView, each row showing customer number, amount, service
 * name and a coloured status. The caller supplies the list and the item layout id. The holder
 * looks up the four text views once when a row is created, and binding copies the item's values
 * into them.
 */
package com.norvalia.AdapterLib;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BeansLib.LastThreeRechargeGeSe;
import com.norvalia.R;

import java.util.List;

public class AdapterLastThreeRecharge extends RecyclerView.Adapter<AdapterLastThreeRecharge.MyViewHolder> {
    private List<LastThreeRechargeGeSe> serviceArray;
    private Context context;
    private int resourceLay;

    /**
     * Stores the list reference as given, so the item count and binding follow the caller's list.
     */
    public AdapterLastThreeRecharge(Context applicationContext, List<LastThreeRechargeGeSe> serviceList, int lastr) {
        this.serviceArray = serviceList;
        this.context = applicationContext;
        this.resourceLay = lastr;
    }

    @NonNull
    @Override
    public AdapterLastThreeRecharge.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(resourceLay, parent, false);
        return new AdapterLastThreeRecharge.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterLastThreeRecharge.MyViewHolder holder, int position) {
        // The bound position indexes into the same list that getItemCount measures.
        final LastThreeRechargeGeSe servicesList = serviceArray.get(position);

        holder.txtMobNo.setText(servicesList.getCustomerno());
        // The amount is shown as received, with no currency prefix added.
        holder.txtAmount.setText(servicesList.getAmount());
        holder.txtoprname.setText(servicesList.getServiceName());

        // Statuses are matched ignoring case and displayed as received: PENDING is blue, Success
        // dark green, Failed red, Hold yellow, Refunded magenta and Under Queue cyan.
        if (servicesList.getStatus().equalsIgnoreCase("PENDING")) {
            holder.txtStatus.setTextColor(Color.BLUE);
            holder.txtStatus.setText(servicesList.getStatus());
        } else if (servicesList.getStatus().equalsIgnoreCase("Success")) {
            holder.txtStatus.setTextColor(Color.rgb(0, 100, 0));
            holder.txtStatus.setText(servicesList.getStatus());
        } else if (servicesList.getStatus().equalsIgnoreCase("Failed")) {
            holder.txtStatus.setTextColor(Color.RED);
            holder.txtStatus.setText(servicesList.getStatus());
        } else if (servicesList.getStatus().equalsIgnoreCase("Hold")) {
            holder.txtStatus.setTextColor(Color.YELLOW);
            holder.txtStatus.setText(servicesList.getStatus());
        } else if (servicesList.getStatus().equalsIgnoreCase("Refunded")) {
            holder.txtStatus.setTextColor(Color.MAGENTA);
            holder.txtStatus.setText(servicesList.getStatus());
        } else if (servicesList.getStatus().equalsIgnoreCase("Under Queue")) {
            holder.txtStatus.setTextColor(Color.CYAN);
            holder.txtStatus.setText(servicesList.getStatus());
        } else {
            // Any other status sets only the text, so the view keeps whatever colour it already
            // had.
            holder.txtStatus.setText(servicesList.getStatus());
        }
    }

    @Override
    public int getItemCount() {
        return serviceArray.size();
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtMobNo, txtAmount, txtStatus, txtoprname;

        /**
         * Looks up the views once per created row so that binding does not search the view
         * hierarchy again.
         */
        MyViewHolder(View itemView) {
            super(itemView); //pass to ViewHolder
            txtMobNo = itemView.findViewById(R.id.mobNo);
            txtoprname = itemView.findViewById(R.id.Opername);
            txtAmount =  itemView.findViewById(R.id.trnamount);
            txtStatus =  itemView.findViewById(R.id.trnstatus);

        }
    }
}
