/*
 * Fills a ListView of past recharge transactions, one row per item in the list passed to the
 * constructor. Each row shows the transaction number, date, customer number, amount, operator id
 * and discount, with the status text coloured by its value. A complaint button appears only for
 * successful transactions and opens a complaint dialog for that row. The operator image comes
 * first from a bundled drawable, then from a jpg cached under the external storage root and app
 * name. Failing both, a download is requested through BasePage.
 */
package com.norvalia.AdapterLib;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.LastRechargeGeSe;
import com.norvalia.CustomComplaintDialog;
import com.norvalia.R;
import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdapterLastRecharge extends ArrayAdapter<LastRechargeGeSe> {
    private int layoutResourceId;
    private Context context;
    /**
     * tempfile is reassigned on every getView call and read only within that same call.
     */
    private File tempfile, extBaseDir;
    private List<LastRechargeGeSe> serviceArray;
    private ArrayList<LastRechargeGeSe> data = new ArrayList<LastRechargeGeSe>();
    private BasePage baseP;

    /**
     * Creates its own BasePage and reads the external storage root once; every image path built in
     * getView starts from that root.
     */
    public AdapterLastRecharge(Context ctx, int resourceId, ArrayList<LastRechargeGeSe> items) {
        super(ctx, resourceId, items);
        this.layoutResourceId = resourceId;
        this.context = ctx;
        this.data = items;
        baseP = new BasePage();
        extBaseDir = baseP.getExternalstorage();
    }

    static class listHolder {
        TextView txtTrnNo, txtMobNo, txtTrnDate, txtAmount, txtStatus, txtoprid, txtDiscR, txtDiscP;
        ImageView imgIcon;
        Button imgComplaint;

        LinearLayout discount_layout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        listHolder holder = null;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // views are cached in a holder stored as the tag. A recycled view reuses that holder.
        if (convertView == null) {

            // The context must be an Activity, since it is cast here and cast again for the
            // fragment manager.
            final LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(layoutResourceId, parent, false);
            holder = new listHolder();

            holder.imgComplaint = (Button) convertView.findViewById(R.id.cmplnt_image);
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.opr_image);
            holder.txtTrnNo = (TextView) convertView.findViewById(R.id.trnNo);
            holder.txtMobNo = (TextView) convertView.findViewById(R.id.mobNo);
            holder.txtTrnDate = (TextView) convertView.findViewById(R.id.trndate);
            holder.txtAmount = (TextView) convertView.findViewById(R.id.trnamount);
            holder.txtStatus = (TextView) convertView.findViewById(R.id.trnstatus);
            holder.txtoprid = (TextView) convertView.findViewById(R.id.oprid);
            holder.txtDiscR = (TextView) convertView.findViewById(R.id.disc_R);
            holder.txtDiscP = (TextView) convertView.findViewById(R.id.disc_P);
            holder.discount_layout = (LinearLayout) convertView.findViewById(R.id.disc_layout);

            convertView.setTag(holder);
        } else {
            holder = (listHolder) convertView.getTag();
        }

        // Hides the discount columns when the configured URL contains any of the four listed
        // hosts.
        if (CommonSettingGeSe.getURL().contains("www.retailer-one.example") || CommonSettingGeSe.getURL().contains("www.retailer-two.example") || CommonSettingGeSe.getURL().contains("www.retailer-three.example") || CommonSettingGeSe.getURL().contains("www.retailer-four.example"))
            holder.discount_layout.setVisibility(View.GONE);

        LastRechargeGeSe service = data.get(position);
        holder.txtTrnNo.setText(service.getTrnNo());
        holder.txtTrnDate.setText(service.getLTrnDate());
        holder.txtMobNo.setText(service.getCustomerno());
        holder.txtAmount.setText("Rs : " + service.getAmount());
        holder.txtoprid.setText(service.getOperatorId());
        holder.txtDiscR.setText("Rs : " + service.getRTDiscountR());
        // The percentage is appended as text, e.g. "1.5" shows as "1.5%".
        holder.txtDiscP.setText(service.getRTDiscountP() + "%");

        // Status matching ignores case and the text is shown as received; a status outside these
        // six gets no colour set in this call.
        if (service.getStatus().equalsIgnoreCase("PENDING")) {
            holder.txtStatus.setTextColor(Color.BLUE);
            holder.txtStatus.setText(service.getStatus());
        } else if (service.getStatus().equalsIgnoreCase("Success")) {
            holder.txtStatus.setTextColor(Color.rgb(0, 100, 0));
            holder.txtStatus.setText(service.getStatus());
        } else if (service.getStatus().equalsIgnoreCase("Failed")) {
            holder.txtStatus.setTextColor(Color.RED);
            holder.txtStatus.setText(service.getStatus());
        } else if (service.getStatus().equalsIgnoreCase("Hold")) {
            holder.txtStatus.setTextColor(Color.YELLOW);
            holder.txtStatus.setText(service.getStatus());
        } else if (service.getStatus().equalsIgnoreCase("Refunded")) {
            holder.txtStatus.setTextColor(Color.MAGENTA);
            holder.txtStatus.setText(service.getStatus());
        } else if (service.getStatus().equalsIgnoreCase("Under Queue")) {
            holder.txtStatus.setTextColor(Color.CYAN);
            holder.txtStatus.setText(service.getStatus());
        } else holder.txtStatus.setText(service.getStatus());

        // Complaints are offered only for successful transactions; visibility is set both ways
        // because the row may be a recycled one.
        if (!service.getStatus().equalsIgnoreCase("Success"))
            holder.imgComplaint.setVisibility(View.GONE);
        else
            holder.imgComplaint.setVisibility(View.VISIBLE);

        // The listener is replaced on each bind and captures this position, so the dialog gets the
        // transaction and customer numbers of the row that was bound.
        holder.imgComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failure while opening the dialog is printed and reported to Crashlytics
                // instead of ending the app.
                try {
                    FragmentManager manager = ((Activity) context).getFragmentManager();

                    CustomComplaintDialog customComplaintDialog = new CustomComplaintDialog(context,
                            data.get(position).getTrnNo(),
                            data.get(position).getCustomerno());
                    customComplaintDialog.show(manager, "dialog");
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        });

        String serviceImageName = "0";
        int imageResource;

        // Service types 1, 2 and 3 build an image name from a prefix and the operator image value,
        // e.g. type "1" with image "12" gives "pr12" and the cached file
        // <root>/<appName>/pr12.jpg. Other types keep the name "0" and look for a file named by
        // the service id.
        switch (service.getServiceType()) {
            case "1":
                serviceImageName = "pr" + service.getImageOpr();
                tempfile = new File(extBaseDir.getAbsoluteFile() + "/" + CommonSettingGeSe.getAppName() + "/" + serviceImageName + ".jpg");
                break;
            case "2":
                serviceImageName = "d" + service.getImageOpr();
                tempfile = new File(extBaseDir.getAbsoluteFile() + "/" + CommonSettingGeSe.getAppName() + "/" + serviceImageName + ".jpg");
                break;
            case "3":
                serviceImageName = "po" + service.getImageOpr();
                tempfile = new File(extBaseDir.getAbsoluteFile() + "/" + CommonSettingGeSe.getAppName() + "/" + serviceImageName + ".jpg");
                break;
            default:
                tempfile = new File(extBaseDir.getAbsoluteFile() + "/" + CommonSettingGeSe.getAppName() + "/" + service.getServiceId() + ".jpg");
        }

        // getIdentifier returns 0 when no drawable of that name is bundled, which moves the lookup
        // on to the cached file.
        imageResource = context.getResources().getIdentifier(serviceImageName, "drawable", context.getPackageName());
        if (imageResource != 0) {
            Picasso.get().load(imageResource).fit().placeholder(R.drawable.imagenotavailable).error(R.drawable.imagenotavailable).into(holder.imgIcon);
        } else if (tempfile.exists()) {
            Picasso.get().load(tempfile).fit().placeholder(R.drawable.imagenotavailable).error(R.drawable.imagenotavailable).into(holder.imgIcon);
        } else {
            try {
                if (!serviceImageName.equalsIgnoreCase("imagenotavailable")) {
                    // With neither a drawable nor a cached file, a download is requested for the
                    // service id under the computed name, which is "0" for the default type.
                    baseP.requestForImageDownload(context, service.getServiceId(), serviceImageName, "269");
                } else {
                    Picasso.get().load(R.drawable.imagenotavailable).fit().placeholder(R.drawable.imagenotavailable).error(R.drawable.imagenotavailable).into(holder.imgIcon);
                }
            } catch (Exception e) {
                // A failed download request is only printed, and the row's image view is left as
                // it was.
                e.printStackTrace();
            }
        }

        return convertView;
    }

}
