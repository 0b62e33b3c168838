/*
 * Backs a navigation drawer list, one row per menu item, each with a title and an icon loaded
 * through Picasso. The list can be swapped with refresh. For that reason the count, the item
 * lookup and row binding all read the adapter's own data field instead of the list given to the
 * superclass.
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

import com.norvalia.BeansLib.drawer_listview_item;
import com.norvalia.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DrawerListAdapter extends ArrayAdapter<drawer_listview_item> {
    ArrayList<drawer_listview_item> data = null;
    int layoutResourceId;
    Context context;

    public DrawerListAdapter(Context ctx, int resourceId, ArrayList<drawer_listview_item> items) {
        super(ctx, resourceId, items);
        this.layoutResourceId = resourceId;
        this.context = ctx;
        this.data = items;
    }

    /**
     * Replaces the list that backs this adapter; getCount and getItem follow the new list.
     */
    public void refresh(ArrayList<drawer_listview_item> newlist) {

        data = newlist;
        notifyDataSetChanged();
    }

    /**
     * Overridden because the superclass still holds the constructor's list; after refresh, only
     * data reflects the new items.
     */
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public drawer_listview_item getItem(int position) {
        return data.get(position);
    }

    static class listHolder {
        ImageView imgIcon;
        TextView txtTitle, value;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        listHolder holder = null;
        if (convertView == null) {
            // Requires an Activity context for the cast; a new row caches its icon and title views
            // in a holder set as the tag.
            final LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(layoutResourceId, parent, false);
            holder = new listHolder();
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.icon);
            holder.txtTitle = (TextView) convertView.findViewById(R.id.title);

            convertView.setTag(holder);
        } else {
            holder = (listHolder) convertView.getTag();
        }

        drawer_listview_item service = data.get(position);

        notifyDataSetChanged();

        holder.txtTitle.setText(service.getDrawerMenuTitle());

        // Loads the icon from the item's icon value and shows the not-available image if loading
        // fails; no placeholder is set while it loads.
        Picasso.get().load(service.getDrawerMenuIcon()).fit().error(R.drawable.imagenotavailable).into(holder.imgIcon);

        return convertView;
    }

}
