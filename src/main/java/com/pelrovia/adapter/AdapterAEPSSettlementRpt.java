/*
 * Binds AePS settlement report rows to a RecyclerView. Each row copies fields from an
 * AePSSettlementReportGeSe bean into cached text views, colours the status by its value, and hides
 * the bank details row for wallet settlements. The list and the row layout come from the caller,
 * and the adapter never changes them.
 */
package com.pelrovia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AePSSettlementReportGeSe;
import com.pelrovia.R;

import java.io.File;
import java.util.List;

/**
 * Classes : AdapterAEPSSettlementRpt
 * Stocks Methods : onCreateViewHolder, onBindViewHolder, getItemCount
 * Model Beans : AePSSettlementReportGeSe
 * @see : Class used to bind event with newly generated aeps Settlement Report list
 * */

public class AdapterAEPSSettlementRpt extends RecyclerView.Adapter<AdapterAEPSSettlementRpt.MyViewHolder> {

    /*BasePage class object */
    private BasePage baseP = new BasePage();

    /*List of AePSSettlementReportGeSe class Object */
    private List<AePSSettlementReportGeSe> serviceArray;

    /*Context variable */
    private Context context;

    /*int variables */
    private int resourceLay;

    File tempfile;

    private File extBaseDir;
    /**
     * resourceLay is the row layout inflated for each row and must contain every id that
     * MyViewHolder looks up.
     */
    public AdapterAEPSSettlementRpt(Context context,
                             List<AePSSettlementReportGeSe> serviceArray,
                             int resourceLay) {

        this.serviceArray = serviceArray;
        this.context = context;
        this.resourceLay = resourceLay;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(resourceLay, parent, false);
        return new MyViewHolder(view);
    }


    /**
     * Being static, the holder keeps no reference to the adapter. It finds each view once, so
     * binding only sets values.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView custmob, statuscode, utr, trnId, trnDate, amount, statusText, bankName, trntype, accountNo, remarks, actionDate, actionRem,
                discPer,trnsAmount,discRs,txtutr,mode,charge;


        TableRow table_bank;
        MyViewHolder(View itemView) {
            super(itemView);

             trnId= (TextView) itemView.findViewById(R.id.trnID);
             trnDate =(TextView) itemView.findViewById(R.id.trnDate);

             amount=(TextView) itemView.findViewById(R.id.amount);
             statusText=(TextView) itemView.findViewById(R.id.status);
             bankName=(TextView) itemView.findViewById(R.id.bankName);

             trntype=(TextView) itemView.findViewById(R.id.trn_type);
             accountNo=(TextView) itemView.findViewById(R.id.accountNo);
             remarks=(TextView) itemView.findViewById(R.id.remarks);
             actionDate=(TextView) itemView.findViewById(R.id.actionDate);
             actionRem=(TextView) itemView.findViewById(R.id.actionRemarks);

             discPer=(TextView) itemView.findViewById(R.id.discPer);
            trnsAmount=(TextView) itemView.findViewById(R.id.trnsAmount);
            discRs=(TextView) itemView.findViewById(R.id.discRs);
            txtutr=(TextView) itemView.findViewById(R.id.utr);
            mode=(TextView) itemView.findViewById(R.id.txt_mode);
            charge=(TextView) itemView.findViewById(R.id.charge);
            // table_bank is the row holding bank details; onBindViewHolder shows or hides it for
            // each item.
            table_bank=(TableRow) itemView.findViewById(R.id.table_bank);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        // Reads the row index from the holder rather than from the position argument.
        int adapterpos=myViewHolder.getAdapterPosition();
        final AePSSettlementReportGeSe list = serviceArray.get(adapterpos);
        myViewHolder.trnId.setText(list.getTrnId());
        myViewHolder.trnDate.setText(list.getTrnDate());
        // The amount view shows getTrnsAmount, the same value that trnsAmount shows below.
        myViewHolder.amount.setText(list.getTrnsAmount());

        myViewHolder.statusText.setText(list.getStatusText());
        myViewHolder.bankName.setText(list.getBankName());

        myViewHolder.trntype.setText(list.getTrnType());
        myViewHolder.accountNo.setText(list.getAccountNo());
        myViewHolder.remarks.setText(list.getRemarks());

        myViewHolder.actionDate.setText(list.getActionDate());
        myViewHolder.actionRem.setText(list.getActionRem());

        myViewHolder.charge.setText(list.getcharge());
        myViewHolder.discPer.setText(list.getdiscPer());
        myViewHolder.discRs.setText((list.getDiscRs()));
        myViewHolder.trnsAmount.setText(list.getTrnsAmount());
        myViewHolder.discRs.setText(list.getDiscRs());

        myViewHolder.txtutr.setText(list.getutr());
        myViewHolder.mode.setText(list.getmode());

         // Status colours, matched ignoring case: PENDING blue, Success dark green rgb(0, 100, 0),
         // Failed red, Hold yellow, Refunded magenta and Under Queue cyan. Any other status only
         // sets the text and leaves the current colour. For example, "success" turns dark green,
         // while "Processing" keeps whatever colour the view already has.
         if (list.getStatusText().equalsIgnoreCase("PENDING")) {
            myViewHolder.statusText.setTextColor(Color.BLUE);
            myViewHolder.statusText.setText(list.getStatusText());
        } else if (list.getStatusText().equalsIgnoreCase("Success")) {
            myViewHolder.statusText.setTextColor(Color.rgb(0, 100, 0));
            myViewHolder.statusText.setText(list.getStatusText());
        } else if (list.getStatusText().equalsIgnoreCase("Failed")) {
            myViewHolder.statusText.setTextColor(Color.RED);
            myViewHolder.statusText.setText(list.getStatusText());
        }
         else if (list.getStatusText().equalsIgnoreCase("Hold")) {
            myViewHolder.statusText.setTextColor(Color.YELLOW);
            myViewHolder.statusText.setText(list.getStatusText());
        }
         else if (list.getStatusText().equalsIgnoreCase("Refunded")) {
            myViewHolder.statusText.setTextColor(Color.MAGENTA);
            myViewHolder.statusText.setText(list.getStatusText());
        }else if (list.getStatusText().equalsIgnoreCase("Under Queue")) {
            myViewHolder.statusText.setTextColor(Color.CYAN);
            myViewHolder.statusText.setText(list.getStatusText());
        }else{
            myViewHolder.statusText.setText(list.getStatusText());
        }

        // Only the exact, case-sensitive "To Wallet" hides the bank row. Both branches set
        // visibility because recycled holders keep the state of the last row bound to them.
        if (list.getTrnType().equals("To Wallet"))
        {myViewHolder.table_bank.setVisibility(View.GONE); }
        else {
            myViewHolder.table_bank.setVisibility(View.VISIBLE);
        }

    }



    @Override
    public int getItemCount() {
        // The row count is the size of the caller's list, read on every call.
        return serviceArray.size();
    }


}
