/*
 * Binds transaction-report rows in a RecyclerView: transaction fields, an operator icon, a
 * colour-coded status, and two buttons that print a receipt or open a complaint dialog. The icon
 * name comes from the service type plus operator id. It is tried first as a bundled drawable, then
 * as a jpg in an app folder on external storage, and otherwise a download is requested through
 * BasePage. The row layout id is supplied by the caller, so any layout containing the ids looked
 * up in MyViewHolder can be used.
 */
package com.pelrovia.adapter;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.TrnReportStatusGeSe;
import com.norvalia.CustomComplaintDialog;
import com.pelrovia.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class AdapterTrnReport extends RecyclerView.Adapter<AdapterTrnReport.MyViewHolder> {

    private List<TrnReportStatusGeSe> serviceArray;

    private Context context;

    /**
     * Helper used here for the external storage path, image download requests and receipt
     * printing.
     */
    private BasePage baseP = new BasePage();

    private int resourceLay;

    private File extBaseDir;

    /**
     * Field, not local: every bind overwrites it with that row's candidate icon file.
     */
    File tempfile;

    public AdapterTrnReport(Context context, List<TrnReportStatusGeSe> serviceArray, int resourceLay) {
        this.serviceArray = serviceArray;
        this.context = context;
        this.resourceLay = resourceLay;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(resourceLay, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The row is read at the holder's current adapter position. The complaint listener below
        // uses the position captured at bind time instead.
        final TrnReportStatusGeSe data = serviceArray.get(holder.getAdapterPosition());
        holder.txtTrnNo.setText(data.getTrnNo());
        holder.txtTrnDate.setText(data.getTrnDate());
        holder.txtMobNo.setText(data.getCustomerMob());
        holder.txtsername.setText(data.getServicename());
        holder.txtAmount.setText(data.getAmount());
        holder.txtoprid.setText(data.getOPRID());
        holder.txtDiscR.setText(data.getRTDiscountR());
        // The percentage discount is shown with a "%" suffix appended to the raw value.
        holder.txtDiscP.setText(data.getRTDiscountP() + "%");
        String editedIconUrl;
        extBaseDir = baseP.getExternalstorage();
        // getServiceType must be non-null, since a switch on a null String throws
        // NullPointerException. For example, type "2" with operator id 15 gives the name "d15" and
        // the file <ext>/<appName>/d15.jpg. Unlisted types use the name "0", and their file is
        // named after the service id instead.
        switch (data.getServiceType()) {
            case "1":
                editedIconUrl = "pr" + data.getOPRI();
                tempfile = new File(extBaseDir.getAbsoluteFile() + "/" + CommonSettingGeSe.getAppName() + "/" + editedIconUrl + ".jpg");
                break;
            case "2":
                editedIconUrl = "d" + data.getOPRI();
                tempfile = new File(extBaseDir.getAbsoluteFile() + "/" + CommonSettingGeSe.getAppName() + "/" + editedIconUrl + ".jpg");
                break;
            case "3":
                editedIconUrl = "po" + data.getOPRI();
                tempfile = new File(extBaseDir.getAbsoluteFile() + "/" + CommonSettingGeSe.getAppName() + "/" + editedIconUrl + ".jpg");
                break;
            default:
                editedIconUrl = "0";
                tempfile = new File(extBaseDir.getAbsoluteFile() + "/" + CommonSettingGeSe.getAppName() + "/" + data.getServiceId() + ".jpg");
                break;
        }

        // getIdentifier returns 0 when no drawable has that name, which sends control to the file
        // checks below.
        int imageid = context.getResources().getIdentifier(editedIconUrl, "drawable", context.getPackageName());

        if (imageid != 0) {
            Picasso.get()
                    .load(imageid)
                    .fit()
                    .placeholder(R.drawable.imagenotavailable)
                    .error(R.drawable.imagenotavailable)
                    .into(holder.imgIcon);

        } else {
            if (tempfile.exists()) {
                Picasso.get().load(tempfile)
                        .fit()
                        .placeholder(R.drawable.imagenotavailable)
                        .error(R.drawable.imagenotavailable)
                        .into(holder.imgIcon);
            } else {

                try {
                    // When neither a drawable nor a local file exists, a download is asked for
                    // with the service id, the derived name and the fixed "269". Exceptions from
                    // that request are caught and printed so the bind still completes.
                    if (!editedIconUrl.equalsIgnoreCase("imagenotavailable"))
                        baseP.requestForImageDownload(context, data.getServiceId(), editedIconUrl, "269");
                    else
                        Picasso.get()
                                .load(R.drawable.imagenotavailable)
                                .fit()
                                .placeholder(R.drawable.imagenotavailable)
                                .error(R.drawable.imagenotavailable)
                                .into(holder.imgIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }



        // Status matching ignores case, so "success" and "SUCCESS" both get the dark green
        // rgb(0,100,0). Statuses outside the six listed keep their text and get no colour change
        // here.
        if (data.getStatusText().equalsIgnoreCase("PENDING")) {
            holder.txtStatus.setTextColor(Color.BLUE);
            holder.txtStatus.setText(data.getStatusText());
        } else if (data.getStatusText().equalsIgnoreCase("Success")) {
            holder.txtStatus.setTextColor(Color.rgb(0, 100, 0));
            holder.txtStatus.setText(data.getStatusText());
        } else if (data.getStatusText().equalsIgnoreCase("Failed")) {
            holder.txtStatus.setTextColor(Color.RED);
            holder.txtStatus.setText(data.getStatusText());
        } else if (data.getStatusText().equalsIgnoreCase("Hold")) {
            holder.txtStatus.setTextColor(Color.YELLOW);
            holder.txtStatus.setText(data.getStatusText());
        } else if (data.getStatusText().equalsIgnoreCase("Refunded")) {
            holder.txtStatus.setTextColor(Color.MAGENTA);
            holder.txtStatus.setText(data.getStatusText());
        } else if (data.getStatusText().equalsIgnoreCase("Under Queue")) {
            holder.txtStatus.setTextColor(Color.CYAN);
            holder.txtStatus.setText(data.getStatusText());
        } else {
            holder.txtStatus.setText(data.getStatusText());
        }
        // The click prints a receipt built from the row data captured when this row was bound.
        holder.imgdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseP.doWebViewPrint(context, data.getTrnNo(), data.getTrnDate(), data.getServicename(), data.getCustomerMob(), data.getStatusText(), data.getAmount());

            }
        });

        // Both branches show both buttons, so the complaint and download buttons are visible for
        // every status.
        if (data.getStatusText().equalsIgnoreCase("Success")) {
            holder.imgComplaint.setVisibility(View.VISIBLE);
            holder.imgdownload.setVisibility(View.VISIBLE);
        } else {
            holder.imgComplaint.setVisibility(View.VISIBLE);
            holder.imgdownload.setVisibility(View.VISIBLE);
        }
        holder.imgComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // The cast requires the context to be an Activity. A ClassCastException, like
                    // any other failure here, is caught and printed, and no dialog opens.
                    FragmentManager fm = ((Activity) context).getFragmentManager();
                    // Reads the row through the position captured at bind time, not through the
                    // holder's current adapter position.
                    CustomComplaintDialog customComplaintDialog = new CustomComplaintDialog(context, serviceArray.get(position).getTrnNo(), serviceArray.get(position).getCustomerMob());
                    customComplaintDialog.show(fm, "dialog");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return serviceArray.size();
    }

    /**
     * Finds all the row's views once, when the holder is created, and reuses them for every later
     * bind.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imgIcon;
        TextView txtTrnNo, txtTrnDate, txtMobNo, txtAmount, txtStatus, txtoprid, txtDiscR, txtDiscP, txtsername;
        Button imgdownload, imgComplaint;

        MyViewHolder(View view) {
            super(view);
            imgComplaint = (Button) view.findViewById(R.id.cmplnt_image);
            imgIcon = (ImageView) view.findViewById(R.id.opr_image);
            txtTrnNo = (TextView) view.findViewById(R.id.trnNo);
            txtMobNo = (TextView) view.findViewById(R.id.mobNo);
            txtTrnDate = (TextView) view.findViewById(R.id.trndate);
            txtAmount = (TextView) view.findViewById(R.id.trnamount);
            imgdownload = (Button) view.findViewById(R.id.downloadrecip);
            txtStatus = (TextView) view.findViewById(R.id.trnstatus);
            txtoprid = (TextView) view.findViewById(R.id.oprid);
            txtDiscR = (TextView) view.findViewById(R.id.disc_R);
            txtDiscP = (TextView) view.findViewById(R.id.disc_P);
            txtsername = (TextView) view.findViewById(R.id.txtsername);

        }
    }

}
