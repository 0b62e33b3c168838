/*
 * Lists a customer's earlier recipients in a RecyclerView and hands one back to the caller when
 * its add button is pressed. Each row shows bank, mobile, account, name, IFSC, last transaction
 * date and API status. The click passes five of these to AddBeneficiaryInf.bankdetails, so the
 * caller decides what adding means. The row layout comes from the caller and must contain every
 * view ID the holder looks up.
 */
package com.solritra.finomoneytransfer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solritra.finomoneytransfer.Beans.FNOLDRecepientDetailGeSe;
import com.solritra.finomoneytransfer.Interface.AddBeneficiaryInf;
import com.solritra.finomoneytransfer.R;

import java.util.List;

public class OldBeneficiaryAdapter extends RecyclerView.Adapter<OldBeneficiaryAdapter.MyViewHolder> {

    /**
     * Held as given; the item count and binding both read it directly.
     */
    private List<FNOLDRecepientDetailGeSe> beneficiaryArray;
    /**
     * Receives the chosen recipient's details; a null listener throws on the first add click.
     */
    private AddBeneficiaryInf Addbeneficiaryinf1;
    private Context context;
    private int resourceLay;

    public OldBeneficiaryAdapter(Context context, List<FNOLDRecepientDetailGeSe> beneficiaryList, int layoutResource, AddBeneficiaryInf listener) {
        this.beneficiaryArray = beneficiaryList;
        this.context = context;
        this.resourceLay = layoutResource;
        this.Addbeneficiaryinf1 = listener;
    }

    /**
     * Inflates the caller's layout against the parent without attaching it, because RecyclerView
     * attaches rows itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(resourceLay, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Read by the bound position, which is always valid during binding; the add button keeps
        // this row's entry, so a row shifted later still hands over its own details.
        final FNOLDRecepientDetailGeSe list = beneficiaryArray.get(position);

        holder.txtBankName.setText(list.getRecepientBank());
        holder.txtBeneficiaryNo.setText(list.getRecepientMob());
        holder.txtAccountNo.setText(list.getRecepientAcNo());
        holder.txtBeneficiaryName.setText(list.getRecepientName());
        holder.txtIFSCCode.setText(list.getRecepientIFSC());
        holder.txtltd.setText(list.getLsttrndate());
        // The verified field shows the raw text from getAPIStatus, unchanged.
        holder.txtVerified.setText(list.getAPIStatus());

        holder.btnadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Argument order follows bankdetails: bank, then recipient mobile into custMob,
                // account, name and IFSC.
                Addbeneficiaryinf1.bankdetails(list.getRecepientBank(),list.getRecepientMob(),list.getRecepientAcNo(),list.getRecepientName(),list.getRecepientIFSC());
            }
        });

    }

    @Override
    public int getItemCount() {
        return beneficiaryArray.size();
    }

    /**
     * Looks up each row's views once, when the holder is created, so binding only sets text.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtBankName;
        TextView txtBeneficiaryNo;
        TextView txtAccountNo;
        TextView txtBeneficiaryName;
        TextView txtIFSCCode;
        TextView txtVerified;
        Button btnadd;
        TextView txtltd;

        MyViewHolder(View itemsView) {
            super(itemsView);
            txtBankName = itemsView.findViewById(R.id.txtBankName);
            txtAccountNo = itemsView.findViewById(R.id.txtAccNo);
            txtBeneficiaryName = itemsView.findViewById(R.id.txtBeneficiaryName);
            txtBeneficiaryNo = itemsView.findViewById(R.id.txtBeneficiaryNo);
            txtIFSCCode = itemsView.findViewById(R.id.txtIFSCCode);
            txtVerified = itemsView.findViewById(R.id.txtVerified);
            txtltd=itemsView.findViewById(R.id.txtlasttrndate);
            btnadd=itemsView.findViewById(R.id.btnadd);
        }
    }
}
