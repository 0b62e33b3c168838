/*
 * Binds OperatorListGeSe items into RecyclerView rows that show the service name and an icon, and
 * reports taps to a SelectedOperator callback. onCreateViewHolder inflates the row layout, and
 * MyViewHolder looks up its text, image and root views once. onBindViewHolder then fills those
 * views for each position. The icon comes from a bundled drawable, then a .jpg on external
 * storage, and otherwise a placeholder is shown while BasePage.requestForImageDownload is called.
 * Which names are tried depends on the prefix: "pr", "po" and "d" use prefix plus operator id,
 * while any other prefix uses a file named after the service id.
 */
package com.pelrovia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.OperatorListGeSe;
import com.norvalia.InterfaceLib.SelectedOperator;
import com.pelrovia.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class SPAdapterRechargeone extends RecyclerView.Adapter<SPAdapterRechargeone.MyViewHolder> {

    private Activity context;
    ArrayList<OperatorListGeSe> data = null;
    int layoutResourceId;

    private BasePage baseP;
    private String prefix;
    private File extBaseDir;
    /**
     * Receives the tapped item's service name, service id, operator id and SMS code.
     */
    SelectedOperator selectedOperator;

    public SPAdapterRechargeone(Activity context, int layoutResourceId, ArrayList<OperatorListGeSe> data, String img, SelectedOperator selectedOperator) {
        super();
        this.context = context;
        this.data = data;
        this.layoutResourceId = layoutResourceId;
        baseP = new BasePage();
        this.prefix = img;
        this.selectedOperator = selectedOperator;
        extBaseDir = baseP.getExternalstorage();
    }

    @Override
    public SPAdapterRechargeone.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
        SPAdapterRechargeone.MyViewHolder viewHolder = new SPAdapterRechargeone.MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SPAdapterRechargeone.MyViewHolder holder, final int position) {

        // Declared final so the click listener below can capture it.
        final OperatorListGeSe item = data.get(position);
        holder.txtTitle.setText(item.getServiceName());

        File imgFile = new File(extBaseDir.getAbsoluteFile() + "/" + CommonSettingGeSe.getAppName() + "/" + prefix + item.getOprID() + ".jpg");
        String resource_name;
        // The comparison ignores case, so "PR" also takes this branch. Example: prefix "po" with
        // operator id "7" gives the name "po7" and the file <external dir>/<app name>/po7.jpg.
        if (prefix.equalsIgnoreCase("pr") || prefix.equalsIgnoreCase("po") || prefix.equalsIgnoreCase("d")) {
            imgFile = new File(extBaseDir.getAbsoluteFile() + "/" + CommonSettingGeSe.getAppName() + "/" + prefix + item.getOprID() + ".jpg");
            resource_name = prefix + item.getOprID();
        } else {
            // Example: prefix "x" with service id "3" looks for <external dir>/<app name>/3.jpg,
            // and no drawable name is built from the item.
            imgFile = new File(extBaseDir.getAbsoluteFile() + "/" + CommonSettingGeSe.getAppName() + "/" + item.getServiceId() + ".jpg");
            resource_name = "0";
        }

        int resource_id = context.getResources().getIdentifier(resource_name,
                "drawable", context.getPackageName());

        // A result of 0 from getIdentifier means no drawable matched, so the code moves on to the
        // file check.
        if (resource_id != 0) {

            Picasso.get()
                    .load(resource_id)
                    .fit()
                    .placeholder(R.drawable.imagenotavailable)
                    .error(R.drawable.imagenotavailable)
                    .into(holder.imageItem);

        } else if (imgFile.exists()) {
            Picasso.get()
                    .load(imgFile)
                    .fit()
                    .placeholder(R.drawable.imagenotavailable)
                    .error(R.drawable.imagenotavailable)
                    .into(holder.imageItem);

        } else {
            try {

                Picasso.get()
                        .load(R.drawable.imagenotavailable)
                        .fit()
                        .placeholder(R.drawable.imagenotavailable)
                        .error(R.drawable.imagenotavailable)
                        .into(holder.imageItem);

                // The request names prefix plus operator id whichever branch set imgFile.
                baseP.requestForImageDownload(context, item.getServiceId(), prefix + item.getOprID(), "959");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A new listener is set on each bind, replacing the one left on a recycled holder from its
        // earlier item.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedOperator.callMethod(item.getServiceName(), item.getServiceId(), item.getOprID(), item.getSMSCode());
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the list given to the constructor, and changes to that list show only
        // after the adapter is notified.
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtTitle;
        ImageView imageItem;
        LinearLayout rootLayout;

        MyViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.item_text);
            imageItem = (ImageView) itemView.findViewById(R.id.item_image);
            // The row layout's rootLayout must be a LinearLayout, otherwise this cast throws.
            rootLayout = (LinearLayout) itemView.findViewById(R.id.rootLayout);

        }
    }
}
