/*
 * Binds a list of earlier beneficiaries into a RecyclerView and forwards the one the user picks.
 * Each row shows bank, mobile, account, name, IFSC, last transaction date and API status, and its
 * add button passes five of those fields to the CFAddBeneficiaryInf callback.
 */
package com.solritra.cfmoneytransfer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solritra.cfmoneytransfer.Beans.CFOLDRecepientDetailGeSe;
import com.solritra.cfmoneytransfer.Interface.CFAddBeneficiaryInf;
import com.solritra.cfmoneytransfer.R;

import java.util.List;

public class CFOldBeneficiaryAdapter extends RecyclerView.Adapter<CFOldBeneficiaryAdapter.MyViewHolder> {
  private List<CFOLDRecepientDetailGeSe> beneficiaryArray;
  private int resourceLay;

  private Context context;
  private CFAddBeneficiaryInf Addbeneficiaryinf1;

  /**
   * Stores the caller's list by reference; changes to it show only after the adapter is notified,
   * and getItemCount reads its size each time it is asked.
   */
  public CFOldBeneficiaryAdapter(Context context, List<CFOLDRecepientDetailGeSe> beneficiaryArray, int resourceLay, CFAddBeneficiaryInf addbeneficiaryinf) {
    this.beneficiaryArray = beneficiaryArray;
    this.context = context;
    this.resourceLay = resourceLay;
    this.Addbeneficiaryinf1 = addbeneficiaryinf;
  }

  /**
   * Finds each row view once when the holder is made, so binding only has to set text.
   */
  static class MyViewHolder extends RecyclerView.ViewHolder {
    TextView txtBankName, txtAccountNo, txtBeneficiaryName, txtBeneficiaryNo, txtIFSCCode, txtVerified, txtltd;
    Button btnadd;

    MyViewHolder(View view) {
      super(view);
      txtBankName = (TextView) view.findViewById(R.id.txtBankName);
      txtAccountNo = (TextView) view.findViewById(R.id.txtAccNo);
      txtBeneficiaryName = (TextView) view.findViewById(R.id.txtBeneficiaryName);
      txtBeneficiaryNo = (TextView) view.findViewById(R.id.txtBeneficiaryNo);
      txtIFSCCode = (TextView) view.findViewById(R.id.txtIFSCCode);
      txtVerified = (TextView) view.findViewById(R.id.txtVerified);
      txtltd = (TextView) view.findViewById(R.id.txtlasttrndate);
      btnadd = (Button) view.findViewById(R.id.btnadd);
    }
  }

  @Override
  public CFOldBeneficiaryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // Inflating with the parent but without attaching lets the row take its layout params from the
    // RecyclerView, which attaches the row itself.
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(resourceLay, parent, false);

    return new CFOldBeneficiaryAdapter.MyViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(final CFOldBeneficiaryAdapter.MyViewHolder holder, int position) {
    // Reads by the bound position, which is always a valid index while binding.
    final CFOLDRecepientDetailGeSe list = beneficiaryArray.get(position);

    holder.txtBankName.setText(list.getRecepientBank());
    holder.txtBeneficiaryNo.setText(list.getRecepientMob());
    holder.txtAccountNo.setText(list.getRecepientAcNo());
    holder.txtBeneficiaryName.setText(list.getRecepientName());
    holder.txtIFSCCode.setText(list.getRecepientIFSC());
    holder.txtltd.setText(list.getLsttrndate());
    holder.txtVerified.setText(list.getAPIStatus());

    // The listener is replaced on each bind and captures list, so a recycled row sends the
    // beneficiary it now shows.
    holder.btnadd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // Arguments follow the interface order of bank, mobile, account number, name and IFSC; the
        // last transaction date and status are not passed.
        Addbeneficiaryinf1.bankdetails(list.getRecepientBank(), list.getRecepientMob(), list.getRecepientAcNo(), list.getRecepientName(), list.getRecepientIFSC());
      }
    });

  }

  @Override
  public int getItemCount() {
    return beneficiaryArray.size();
  }
}
