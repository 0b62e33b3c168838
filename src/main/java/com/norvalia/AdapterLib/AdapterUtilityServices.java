/*
 * Lists utility service operators, showing each one's name and an icon in a row built from the
 * caller's layout. The icon comes from a bundled drawable named "u" plus the service id. Failing
 * that, it comes from a jpg cached under the external storage root and app name. Failing both, a
 * fixed not-available image is shown and no download is requested.
 */
package com.norvalia.AdapterLib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.OperatorListGeSe;
import com.norvalia.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class AdapterUtilityServices extends ArrayAdapter<OperatorListGeSe> {

    ArrayList<OperatorListGeSe> data = null;
    int layoutResourceId;
    Context context;
    /**
     * Reassigned on every getView call and read only within that call.
     */
    File tempfile;
    BasePage baseP;
    File extBaseDir;

    public AdapterUtilityServices(Context ctx, int resourceId, ArrayList<OperatorListGeSe> items) {
        super(ctx, resourceId, items);
        this.layoutResourceId = resourceId;
        this.context = ctx;
        this.data = items;
        baseP = new BasePage();
        // The storage root is read once here and reused for every row's cached image path.
        extBaseDir = baseP.getExternalstorage();
    }

    static class listHolder {
        ImageView imgIcon;
        TextView txtTitle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int imageResource;

        listHolder holder = null;
        if (convertView == null) {
            // The context must be an Activity for this cast to succeed.
            final LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(layoutResourceId, parent, false);
            holder = new listHolder();
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.img);
            holder.txtTitle = (TextView) convertView.findViewById(R.id.heading);
            convertView.setTag(holder);
        } else {
            holder = (listHolder) convertView.getTag();
        }
        OperatorListGeSe service = data.get(position);

        holder.txtTitle.setText(service.getServiceName());

        // Cached icons are named by service id, e.g. id "7" under app name A gives <root>/A/7.jpg.
        tempfile = new File(extBaseDir.getAbsoluteFile() + "/" + CommonSettingGeSe.getAppName() + "/" + service.getServiceId() + ".jpg");

        // getIdentifier returns 0 when no drawable with the name, e.g. "u7", is bundled, which
        // passes the lookup on to the cached file.
        imageResource = context.getResources().getIdentifier("u" + service.getServiceId(), "drawable", context.getPackageName());
        if (imageResource != 0) {
            Picasso.get().load(imageResource).fit().placeholder(R.drawable.imagenotavailable).error(R.drawable.imagenotavailable).into(holder.imgIcon);
        } else if (tempfile.exists()) {
            Picasso.get().load(tempfile).fit().placeholder(R.drawable.imagenotavailable).error(R.drawable.imagenotavailable).into(holder.imgIcon);
        } else {
            // With neither source available, the not-available image is loaded, so a recycled row
            // does not keep another operator's icon.
            Picasso.get().load(R.drawable.imagenotavailable).fit().placeholder(R.drawable.imagenotavailable).error(R.drawable.imagenotavailable).into(holder.imgIcon);
        }

        return convertView;

    }

}
