/*
 * Feeds a ListView of money-transfer recipients from an ArrayAdapter, filling a recycled row for
 * each RecepientDetailGeSe and wiring three buttons per row. Send and HVT first reduce the static
 * recipient array in RecepientDetailGeSe to the tapped row, which later screens and OTP dialogs
 * then read. HVT either opens the recipient OTP dialog or first runs the enroll request, depending
 * on the row's OTP verify status. Delete asks for confirmation, sends the delete request, then
 * shows a delete OTP dialog or hands the new list back through MTCallback. Every network path
 * reads its outcome from the static ResponseString after the async call, not from the callback
 * argument.
 */
package com.prinefen.MTAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norvalia.AsyncLib.AsyncTaskCommon;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.InterfaceLib.callback;
import com.crashlytics.android.Crashlytics;
import com.prinefen.CustomDialogDeleteOTP;
import com.prinefen.CustomDialogRcpntOTP;
import com.prinefen.MTAsync.AsyncMTAddRecepient;
import com.prinefen.MTBeans.RecepientDetailGeSe;
import com.prinefen.MTBeans.SenderDetailGeSe;
import com.prinefen.MTInterfaces.EKORecptCallback;
import com.prinefen.MTInterfaces.MTCallback;
import com.prinefen.MoneyTransferSendDetail;
import com.prinefen.R;

import java.util.ArrayList;

/**
 * The context must be an Activity, since it is cast to one for the inflater and fragment manager,
 * and on the delete path it must also implement MTCallback.
 */
public class RecepientAdapter extends ArrayAdapter<RecepientDetailGeSe> {
    int layoutResourceId;
    Context context;
    ArrayList<RecepientDetailGeSe> data = null;
    /**
     * Shared across all rows and overwritten on each getView and each delete tap, so it holds only
     * the most recently touched recipient.
     */
    RecepientDetailGeSe rdgs = new RecepientDetailGeSe();
    /**
     * A single field reused for whichever row is being bound; click handlers do not read it.
     */
    listHolder holder = null;
    AlertDialog.Builder builder;
    BasePage ba;

    /**
     * The same list goes to the superclass and to data, so getCount and getItem see exactly what
     * getData returns.
     */
    public RecepientAdapter(Context c, int layoutResourceId, ArrayList<RecepientDetailGeSe> data) {
        super(c, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = c;
        this.data = data;

    }

    /**
     * A new row is inflated and its views looked up only when convertView is null; otherwise the
     * holder saved in the row's tag is reused.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            rowView = inflater.inflate(layoutResourceId, parent, false);
            holder = new listHolder();
            holder.txtID = rowView.findViewById(R.id.recepient_id);
            holder.txtName = rowView.findViewById(R.id.recepient_name);
            holder.txtAcNo = rowView.findViewById(R.id.recepient_acno);
            holder.txtBank = rowView.findViewById(R.id.recepient_bank);
            holder.txtIFSC = rowView.findViewById(R.id.recepient_ifsc);
            holder.txtMob = rowView.findViewById(R.id.recepient_mobno);
            holder.btnDelete = rowView.findViewById(R.id.cancel_recepient);
            holder.btnSend = rowView.findViewById(R.id.btnSend);
            holder.btnHVT = rowView.findViewById(R.id.hvt_recepient);
            // The holder is stored on the row so later calls with this row as convertView skip the
            // findViewById lookups.
            rowView.setTag(holder);
        } else {
            holder = (listHolder) rowView.getTag();
        }

        // Every text field is set on each call because a recycled row still shows the previous
        // recipient's values.
        rdgs = data.get(position);
        holder.txtID.setText(rdgs.getRecepientId());
        holder.txtName.setText(rdgs.getRecepientName());
        holder.txtAcNo.setText(rdgs.getRecepientAcNo());
        holder.txtBank.setText(rdgs.getRecepientBank());
        holder.txtIFSC.setText(rdgs.getRecepientIFSC());
        holder.txtMob.setText(rdgs.getRecepientMob());


        // The HVT button is shown only for recipients whose OTP verify status is 0 or 2 and hidden
        // for every other value. Both branches are needed because rows are recycled.
        if (rdgs.getOTPVerifyStatus() == 0 || rdgs.getOTPVerifyStatus() == 2) {
            holder.btnHVT.setVisibility(View.VISIBLE);
        } else {
            holder.btnHVT.setVisibility(View.GONE);
        }

        // The listeners capture position and read data.get(position) when clicked, so they act on
        // whatever is at that index at tap time.
        holder.btnHVT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (BasePage.isInternetConnected(context)) {
                        // The recipient OTP requests read index 0 of the shared array, so it is
                        // narrowed to this row first, as Send does.
                        ArrayList<RecepientDetailGeSe> rec_list = new ArrayList<RecepientDetailGeSe>();
                        rec_list.add(data.get(position));
                        RecepientDetailGeSe.setRecepientArray(rec_list);
                        // Status 2 opens the OTP dialog straight away; status 0 first sends an
                        // enroll request and opens the same dialog only if that succeeds.
                        if (data.get(position).getOTPVerifyStatus() == 2) {

                            Bundle bundle = new Bundle();
                            FragmentManager fm = ((Activity) context).getFragmentManager();
                            CustomDialogRcpntOTP dialog = new CustomDialogRcpntOTP();
                            dialog.setCancelable(false);
                            bundle.putString("origin", "rec_adapter");
                            dialog.setArguments(bundle);
                            dialog.show(fm, "dialog");


                        } else if (data.get(position).getOTPVerifyStatus() == 0) {

                            // Sends the sender's mobile number and the recipient number under the
                            // EKO_RecipientHVTEnroll request; the result string is not read.
                            new AsyncTaskCommon(context, new callback() {
                                @Override
                                public void run(String result) {
                                    // A status code of "0" counts as success; any other code shows
                                    // the server message as an error toast.
                                    if (ResponseString.getStcode().equals("0")) {

                                        Toast.makeText(context, ResponseString.getStmsg(), Toast.LENGTH_SHORT).show();

                                        Bundle bundle = new Bundle();
                                        FragmentManager fm = ((Activity) context).getFragmentManager();
                                        CustomDialogRcpntOTP dialog = new CustomDialogRcpntOTP();
                                        dialog.setCancelable(false);
                                        bundle.putString("origin", "rec_adapter");
                                        dialog.setArguments(bundle);
                                        dialog.show(fm, "dialog");

                                    } else {
                                        BasePage.toastValidationMessage(context, ResponseString.getStmsg(), R.drawable.error);
                                        return;
                                    }
                                }
                            }, SenderDetailGeSe.getSenderMobno(), data.get(position).getRecepientNo()).onPreExecute("EKO_RecipientHVTEnroll");

                        }
                    } else {
                        BasePage.toastValidationMessage(context, context.getResources().getString(R.string.checkinternet), R.drawable.error);
                    }
                } catch (Exception e) {

                    // Failures here, including a context that is not an Activity, are printed and
                    // reported to Crashlytics rather than crashing the list.
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        });


        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder = new AlertDialog.Builder(context);
                rdgs = data.get(position);
                // The recipient number is copied into a final local before the dialog shows, so
                // the confirm handler deletes this row even though rdgs is overwritten by later
                // getView calls.
                final String recepient_no = rdgs.getRecepientNo();
                builder.setTitle(CommonSettingGeSe.getAppName());
                builder.setIcon(R.drawable.confirmation);
                builder.setMessage("Are you sure you want to delete this?");
                builder.setPositiveButton("CONFIRM", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            ba = new BasePage();
                            // if internet on then only

                            if (BasePage.isInternetConnected(context)) {

                                // Sends EKO_DeleteRecipient for the captured recipient number and
                                // receives the updated recipient list in the callback.
                                new AsyncMTAddRecepient(context, new EKORecptCallback() {
                                    @Override
                                    public void run(ArrayList<RecepientDetailGeSe> result) {
                                        if (ResponseString.getStcode().equals("0")) {
                                            // When the server flags that an OTP is required, the
                                            // delete completes inside CustomDialogDeleteOTP;
                                            // otherwise the returned list goes straight to the
                                            // hosting Activity.
                                            if (RecepientDetailGeSe.isRecOTpRequired() == 1) {
                                                Bundle bundle = new Bundle();
                                                FragmentManager fm = ((Activity) context).getFragmentManager();
                                                CustomDialogDeleteOTP dialog = new CustomDialogDeleteOTP();
                                                dialog.setCancelable(false);
                                                bundle.putString("origin", "rec_list_delete");
                                                dialog.setArguments(bundle);
                                                dialog.show(fm, "dialog");

                                            } else {
                                                ((MTCallback) context).updateView(result, false);
                                            }
                                        } else {
                                            BasePage.toastValidationMessage(context, ResponseString.getStmsg(), R.drawable.error);
                                            return;
                                        }
                                    }
                                }, recepient_no).onPreExecute("EKO_DeleteRecipient");

                            } else {
                                BasePage.toastValidationMessage(context, context.getResources().getString(R.string.checkinternet), R.drawable.error);
                            }

                        } catch (Exception e) {

                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }
                    }
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // go back
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });

        // The static recipient array is narrowed to this one row before MoneyTransferSendDetail
        // starts, so the next screen works on the chosen recipient only.
        holder.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<RecepientDetailGeSe> rec_list = new ArrayList<RecepientDetailGeSe>();
                rec_list.add(data.get(position));
                RecepientDetailGeSe.setRecepientArray(rec_list);
                Intent send_detail = new Intent(context, MoneyTransferSendDetail.class);
                context.startActivity(send_detail);
            }
        });

        return rowView;
    }

    /**
     * Holds the row's views so they are looked up once per inflated row, not on every bind.
     */
    static class listHolder {
        TextView txtName;
        TextView txtID;
        TextView txtAcNo;
        TextView txtBank;
        TextView txtIFSC;
        TextView txtMob;
        Button btnDelete;
        Button btnSend;
        Button btnHVT;
    }

    /**
     * Returns the live backing list, not a copy, so changing it changes what the adapter shows
     * once notified.
     */
    public ArrayList<RecepientDetailGeSe> getData() {
        return data;
    }

}
