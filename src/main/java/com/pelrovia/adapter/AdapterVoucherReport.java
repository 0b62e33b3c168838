/*
 * Lists vouchers with number, firm, date, amount and remarks, each row with a cancel icon. Tapping
 * the icon opens a confirmation dialog, and confirming sends a DeleteVoucherEntry request with the
 * voucher number through AsyncTaskCommon. When the shared ResponseString status code is "0", the
 * voucher is dropped from the list and all rows are rebound; any other code shows the status
 * message as an error toast.
 */
package com.pelrovia.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.AsyncTaskCommon;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.VoucherGeSe;
import com.norvalia.InterfaceLib.callback;
import com.crashlytics.android.Crashlytics;
import com.pelrovia.R;

import java.util.ArrayList;

public class AdapterVoucherReport extends RecyclerView.Adapter<AdapterVoucherReport.ReportViewHolder> {

    /**
     * Holds the caller's own list object, so removals made here also change the list the caller
     * passed in.
     */
    private ArrayList<VoucherGeSe> mList;
    /**
     * Replaced with a new builder on every cancel tap.
     */
    AlertDialog.Builder builder;
    Context context;
    private Activity _activity;


    public AdapterVoucherReport(ArrayList<VoucherGeSe> mList, Activity activity, Context context) {

        this.mList = mList;
        this._activity = activity;
        this.context = context;

    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.voucher_custom_row, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, final int position) {
        final VoucherGeSe report = mList.get(position);
        holder.vno.setText(report.getVoucheNo());
        holder.firmname.setText(report.getFirmName());
        holder.vdate.setText(report.getVoucherDate());
        holder.amount.setText(report.getAmount());
        // Prefixes the text with "Remarks ", so an empty remark still shows that label.
        holder.remarks.setText("Remarks " + report.getRemarks());

        holder.cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built on context rather than _activity, so that context must be
                // able to show a dialog.
                builder = new AlertDialog.Builder(context);
                String voucherno = report.getVoucheNo();

                builder.setTitle(R.string.app_name);
                builder.setIcon(R.drawable.confirmation);
                builder.setMessage("Are you sure you want to delete this?");
                builder.setPositiveButton("CONFIRM", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The callback ignores its result string and reads the outcome from
                            // the static ResponseString, which the request is expected to have
                            // filled before run is called.
                            new AsyncTaskCommon(context, new callback() {
                                @Override
                                public void run(String result) {
                                    if (ResponseString.getStcode().equals("0")) {

                                        // Removes the confirmed voucher itself, so rows shifting
                                        // before the reply arrived do not change which row goes.
                                        // notifyDataSetChanged rebinds all rows, so later
                                        // positions are refreshed.
                                        mList.remove(report);
                                        notifyDataSetChanged();

                                    } else
                                        BasePage.toastValidationMessage(context, ResponseString.getStmsg(), R.drawable.error);

                                }
                            }, voucherno, "").onPreExecute("DeleteVoucherEntry");

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Failures starting the request are printed and reported to
                            // Crashlytics. The list is left unchanged.
                            Crashlytics.logException(e);
                        }
                    }
                });
                builder.setNegativeButton("CANCEL",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.show();

            }
        });


    }

    /**
     * Removes by index rather than by object, so index must be within 0 to size minus 1, or remove
     * throws.
     */
    public void deleteItem(int index) {
        mList.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row's views once, when the holder is created.
     */
    class ReportViewHolder extends RecyclerView.ViewHolder {
        TextView vno, firmname, vdate, amount, remarks;
        TextView refno;
        ImageView cancelIcon;

        ReportViewHolder(View view) {
            super(view);
            vno = (TextView) view.findViewById(R.id.voucherNo);
            firmname = (TextView) view.findViewById(R.id.firmname);
            vdate = (TextView) view.findViewById(R.id.vdate);
            amount = (TextView) view.findViewById(R.id.amount);
            remarks = (TextView) view.findViewById(R.id.remarks);
            cancelIcon = (ImageView) view.findViewById(R.id.cancel_voucher);
        }
    }

}
