/*
 * Shows utility category titles in a RecyclerView, and tapping a row opens OperatorGrid with that
 * title as the "TAG" extra. The icon is chosen by matching the title against the first eight list
 * entries, each mapped to a fixed drawable name. If no drawable is found it falls back to a jpg
 * named after the title on external storage, and then to a placeholder image. The icon view is set
 * to GONE when each holder is created, and nothing here makes it visible again.
 */
package com.pelrovia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.pelrovia.OperatorGrid;
import com.pelrovia.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class AdapterUtilityMenu extends RecyclerView.Adapter<AdapterUtilityMenu.MyViewHolder> {


    Context context;
    String title, edited_oprid;

    /**
     * Field kept across binds: a title that matches none of the eight entries leaves the value
     * from the previous bind in place.
     */
    int imageid;
    ArrayList<String> data = null;
    int layoutResourceId;
    private BasePage baseP;
    private File extBaseDir;
    File tempfile;

    public AdapterUtilityMenu(Context context, int layoutResourceId,
                              ArrayList<String> data) {
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;

        baseP = new BasePage();
        // The external storage base is looked up once here and reused for every row's file path.
        extBaseDir = baseP.getExternalstorage();


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        final String item = data.get(position);
        holder.txtTitle.setText(item);

        // A title of "Water", for example, gives <ext>/<appName>/Water.jpg.
        tempfile = new File(extBaseDir.getAbsoluteFile() + "/" + CommonSettingGeSe.getAppName() + "/" + item + ".jpg");
        edited_oprid = item;


        // Each title equals the entry at its own index, so the chain stops at or before that index
        // and never reads past the list. Duplicate titles get the icon of the first copy, and
        // titles past the eighth entry match nothing.
        if (item.equals(data.get(0))) {
            imageid = context.getResources()
                    .getIdentifier("electricity",
                            "drawable", context.getPackageName());
        } else if (edited_oprid.equals(data.get(1))) {
            imageid = context.getResources()
                    .getIdentifier("gas",
                            "drawable", context.getPackageName());
        } else if (edited_oprid.equals(data.get(2))) {
            imageid = context.getResources()
                    .getIdentifier("emi",
                            "drawable", context.getPackageName());
        } else if (edited_oprid.equals(data.get(3))) {
            imageid = context.getResources()
                    .getIdentifier("ic_wireless_internet",
                            "drawable", context.getPackageName());
        } else if (edited_oprid.equals(data.get(4))) {
            imageid = context.getResources()
                    .getIdentifier("insurance",
                            "drawable", context.getPackageName());

        } else if (edited_oprid.equals(data.get(5))) {
            imageid = context.getResources()
                    .getIdentifier("water",
                            "drawable", context.getPackageName());
        } else if (edited_oprid.equals(data.get(6))) {
            imageid = context.getResources()
                    .getIdentifier("landline",
                            "drawable", context.getPackageName());
        } else if (edited_oprid.equals(data.get(7))) {
            imageid = context.getResources()
                    .getIdentifier("ic_prepaid",
                            "drawable", context.getPackageName());
        }

        if (imageid != 0) {
            // resize plus centerInside scales the image to fit inside an 80 by 80 box without
            // cropping.
            Picasso.get().load(imageid)
                    .resize(80, 80)
                    .centerInside()
                    .placeholder(R.drawable.imagenotavailable)
                    .error(R.drawable.imagenotavailable)
                    .into(holder.imageItem);

        } else {
            if (tempfile.exists()) {
                Picasso.get().load(tempfile)
                        .resize(80, 80)
                        .centerInside()
                        .placeholder(R.drawable.imagenotavailable)
                        .error(R.drawable.imagenotavailable)
                        .into(holder.imageItem);
            } else {

                try {
                    Picasso.get()
                            .load(R.drawable.imagenotavailable)
                            .resize(80, 80)
                            .centerInside()
                            .placeholder(R.drawable.imagenotavailable)
                            .error(R.drawable.imagenotavailable)
                            .into(holder.imageItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }


        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context,
                        OperatorGrid.class);
                // The title string is passed on as "TAG" for OperatorGrid to read.
                intent.putExtra("TAG", item);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        ImageView imageItem;
        LinearLayout linearLayout;

        MyViewHolder(View itemView) {
            super(itemView);


            linearLayout = itemView.findViewById(R.id.rootLayout);
            txtTitle = itemView.findViewById(R.id.item_text);
            imageItem = itemView.findViewById(R.id.item_image);
            // Hidden as soon as the holder is made, so icons loaded into it stay out of sight
            // unless something else shows it.
            imageItem.setVisibility(View.GONE);
        }
    }
}
