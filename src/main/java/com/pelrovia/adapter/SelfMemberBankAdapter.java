/*
 * Shows each of the member's own bank accounts in a RecyclerView row with an edit action.
 * onBindViewHolder fills the row's text views and sets the default-account marker. It also
 * attaches an edit listener that reads the tapped account and calls the host's onSelfbankdetails.
 * The host Context is thus both the inflation context and the receiver of edits.
 */
package com.pelrovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BeansLib.SelfBankGese;
import com.pelrovia.Interfaces.bankdetails;
import com.pelrovia.R;

import java.util.ArrayList;

/**
 * List of the member's own bank accounts. The edit button hands the row to the host screen, which
 * must implement bankdetails; the values go in the order the hosts read them: bank, branch,
 * account number, holder name, IFSC, account type, default flag, auto number.
 */
public class SelfMemberBankAdapter extends RecyclerView.Adapter<SelfMemberBankAdapter.MyViewHolder> {

    /**
     * Cast to bankdetails only when edit is tapped, so a host that does not implement it fails at
     * that point, not when the adapter is built.
     */
    private Context context;
    private ArrayList<SelfBankGese> data;
    /**
     * Caller-supplied row layout; it must contain every view MyViewHolder looks up.
     */
    private int layoutResourceId;

    public SelfMemberBankAdapter(Context context, ArrayList<SelfBankGese> data, int layoutResourceId) {
        this.context = context;
        this.data = data;
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        SelfBankGese bank = data.get(position);
        holder.txtBankName.setText(bank.getBankName());
        holder.txtBranchName.setText(bank.getBranchName());
        holder.txtAccNo.setText(bank.getAccountNo());
        holder.txtAccountHolderName.setText(bank.getAccoutHoldName());
        holder.txtIFSCCode.setText(bank.getIFSCCode());
        holder.txtAccType.setText(bank.getAccountType());
        // Only the default account carries the marker.
        holder.txtIsDefault.setVisibility(bank.getIsDefault() == 1 ? View.VISIBLE : View.GONE);

        // A new listener is set on every bind, replacing the one left by the row's previous
        // account.
        holder.buttonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time so the callback gets the account currently shown
                // in this row.
                SelfBankGese item = data.get(holder.getAdapterPosition());
                ((bankdetails) context).onSelfbankdetails(item.getBankName(), item.getBranchName(),
                        item.getAccountNo(), item.getAccoutHoldName(), item.getIFSCCode(),
                        item.getAccountType(), item.getIsDefault(), item.getAutono());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * buttonEdit is held as a TextView; only its click is used.
         */
        TextView txtBankName, txtBranchName, txtAccNo, txtAccountHolderName, txtIFSCCode, txtAccType,
                txtIsDefault, buttonEdit;

        MyViewHolder(View itemView) {
            super(itemView);
            txtBankName = itemView.findViewById(R.id.txtBankName);
            txtBranchName = itemView.findViewById(R.id.txtBranchName);
            txtAccNo = itemView.findViewById(R.id.txtAccNo);
            txtAccountHolderName = itemView.findViewById(R.id.txtAccountHolderName);
            txtIFSCCode = itemView.findViewById(R.id.txtIFSCCode);
            txtAccType = itemView.findViewById(R.id.txtAccType);
            txtIsDefault = itemView.findViewById(R.id.txtIsDefault);
            buttonEdit = itemView.findViewById(R.id.button_edit);
        }
    }
}
