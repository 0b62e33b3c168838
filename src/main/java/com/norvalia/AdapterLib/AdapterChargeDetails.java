/*
 * Binds a list of charge rows into a RecyclerView, each row showing type, subtype, an amount range
 * and a charge amount. The caller chooses the item layout and passes it in as a resource id. When
 * a row is created, the holder looks up its views and records their starting text colours once.
 * Binding paints a row as a coloured header with white text when its max amount is the literal
 * "Slab". Any other row is painted white and given back the recorded colours.
 */
package com.norvalia.AdapterLib;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BeansLib.CFChargeGeSe;
import com.norvalia.R;

import java.util.List;

public class AdapterChargeDetails extends RecyclerView.Adapter<AdapterChargeDetails.MyViewHolder> {
    private List<CFChargeGeSe> serviceArray;
    private Context context;
    private int resourceLay;

    /**
     * Keeps the caller's list reference rather than a copy, so the item count and binding both
     * read whatever that list holds when the adapter is asked.
     */
    public AdapterChargeDetails(Context applicationContext, List<CFChargeGeSe> cfchargeArray, int lay) {
        this.serviceArray = cfchargeArray;
        this.context = applicationContext;
        this.resourceLay = lay;
    }

    @Override
    public AdapterChargeDetails.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // gives the inflated row the parent's layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(resourceLay, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AdapterChargeDetails.MyViewHolder holder, int position) {
        // Reads the item at the bound position, which is always a valid index while binding.
        final CFChargeGeSe servicesList = serviceArray.get(position);

        holder.txttype.setText(servicesList.gettype());
        holder.txtsubtype.setText(servicesList.getsubtype());

        // A "Slab" max amount marks a header row; the else branch restores the layout's text colours
        // so a recycled holder does not keep white text on the white background.
        if(servicesList.getMaxamt().equals("Slab")){
            holder.tableRow.setBackgroundColor(context.getColor(R.color.statusBarColor));
            holder.txtmaxamt.setText(servicesList.getMaxamt());
            holder.txtmaxamt.setTextColor(Color.WHITE);
            holder.txttype.setTextColor(Color.WHITE);
            holder.txtchgAmt.setTextColor(Color.WHITE);
        }else {
            // Normal rows show the range on two lines, e.g. min "100" and max "500" give "100
            // -\n500".
            holder.txtmaxamt.setText(servicesList.getminamt() + " -\n" + servicesList.getMaxamt());
            holder.tableRow.setBackgroundColor(context.getColor(R.color.white));
            holder.txtmaxamt.setTextColor(holder.maxamtColors);
            holder.txttype.setTextColor(holder.typeColors);
            holder.txtchgAmt.setTextColor(holder.chgAmtColors);
        }
        holder.txtchgAmt.setText(servicesList.getchgamt());

    }

    @Override
    public int getItemCount() {
        return serviceArray.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txttype, txtsubtype, txtmaxamt, txtchgAmt, txtminamt, txtchgtype;
        TableRow tableRow;
        ColorStateList typeColors, maxamtColors, chgAmtColors;

        MyViewHolder(View itemView) {
            super(itemView); //pass to ViewHolder
            tableRow = itemView.findViewById(R.id.trtitle);
            txttype = itemView.findViewById(R.id.chgtype);
            txtsubtype = itemView.findViewById(R.id.subtype);
            txtmaxamt = itemView.findViewById(R.id.maxamt);
            txtchgAmt = itemView.findViewById(R.id.chgdamt);
            // Captured before any bind changes them, so the normal-row branch can put back the
            // layout's own colours after a header row set them to white.
            typeColors = txttype.getTextColors();
            maxamtColors = txtmaxamt.getTextColors();
            chgAmtColors = txtchgAmt.getTextColors();
        }
    }
}
