/*
 * Binds a list of previously used beneficiaries to RecyclerView rows, filling each row's text
 * fields from one MTOLDRecepientDetailGeSe and wiring its add button. Rows are inflated from the
 * layout id given to the constructor, and MyViewHolder looks up every row view once. Tapping add
 * passes that row's bank, mobile, account number, name and IFSC to the AddBeneficiaryInf callback
 * supplied by the caller.
 */
package com.prinefen.MTAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinefen.MTBeans.MTOLDRecepientDetailGeSe;
import com.prinefen.MTInterfaces.AddBeneficiaryInf;
import com.prinefen.R;

import java.util.List;

public class OldBeneficiaryAdapter extends RecyclerView.Adapter<OldBeneficiaryAdapter.MyViewHolder> {


    private int resourceLay;
    private Context context;
    private List<MTOLDRecepientDetailGeSe> beneficiaryArray;
    private AddBeneficiaryInf Addbeneficiaryinf1;


    /**
     * The list is kept by reference, so changes the caller makes to it show up only after the
     * adapter is notified; resource must be a layout that contains every id MyViewHolder looks up.
     */
    public OldBeneficiaryAdapter(Context context, List<MTOLDRecepientDetailGeSe> beneficiaryArray, int resource, AddBeneficiaryInf addBeneficiaryInf) {

        this.beneficiaryArray = beneficiaryArray;
        this.context = context;
        this.resourceLay = resource;
        this.Addbeneficiaryinf1 = addBeneficiaryInf;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself while parent still supplies the
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(resourceLay, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // The item is read at the holder's current adapter position rather than the position
        // argument.
        final MTOLDRecepientDetailGeSe list = beneficiaryArray.get(holder.getAdapterPosition());

        holder.txtBankName.setText(list.getRecepientBank()); //Bank
        holder.txtBeneficiaryNo.setText(list.getRecepientMob()); //Beneficary No
        holder.txtAccountNo.setText(list.getRecepientAcNo()); //A/c Number
        holder.txtBeneficiaryName.setText(list.getRecepientName()); // Ben Name


        holder.txtIFSCCode.setText(list.getRecepientIFSC());
        holder.txtltd.setText(list.getLsttrndate());
        holder.txtVerified.setText(list.getAPIStatus());

        // The listener captures this row's item, so it is set again on every bind to follow the
        // item a recycled holder now shows.
        holder.btnadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The last transaction date and API status are shown in the row but not passed to
                // the callback.
                Addbeneficiaryinf1.bankdetails(list.getRecepientBank(), list.getRecepientMob(), list.getRecepientAcNo(), list.getRecepientName(),
                        list.getRecepientIFSC());

            }
        });
    }

    @Override
    public int getItemCount() {
        return beneficiaryArray.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        Button btnadd;
        TextView txtBankName, txtAccountNo, txtBeneficiaryNo, txtBeneficiaryName, txtVerified, txtIFSCCode, txtltd;

        MyViewHolder(View itemView) {
            super(itemView);

            txtBankName = itemView.findViewById(R.id.txtBankName);
            txtAccountNo = itemView.findViewById(R.id.txtAccNo);
            txtBeneficiaryName = itemView.findViewById(R.id.txtBeneficiaryName);
            txtBeneficiaryNo = itemView.findViewById(R.id.txtBeneficiaryNo);
            txtIFSCCode = itemView.findViewById(R.id.txtIFSCCode);
            txtVerified = itemView.findViewById(R.id.txtVerified);
            txtltd = itemView.findViewById(R.id.txtlasttrndate); // Last Transction Date(Map TO LTD)
            btnadd = itemView.findViewById(R.id.btnadd);
        }
    }


}
