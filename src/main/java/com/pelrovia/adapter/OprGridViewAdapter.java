/*
 * Shows a grid of operators or billers and opens the matching payment screen when one is tapped,
 * choosing behaviour from the tag and operator type given to the constructor. Binding sets the
 * title and the icon, and applies an alternating colour scheme for tags other than "pr", "po" and
 * "d". The icon is taken from a bundled drawable, then from a cached file under external storage,
 * and otherwise a placeholder is shown and a download is requested. The click handler reads the
 * tapped row again from the list, starts one of four screens with that row's fields as extras, and
 * finishes the hosting activity.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.OperatorListGeSe;
import com.norvalia.OSerDynamicDetail;
import com.pelrovia.BaseActivity;
import com.pelrovia.DTH;
import com.pelrovia.Postpaid;
import com.pelrovia.Prepaid;
import com.pelrovia.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class OprGridViewAdapter extends RecyclerView.Adapter<OprGridViewAdapter.MyViewHolder> {

    /**
     * Layout inflated for every grid cell, so it must contain item_text, item_image, rootLayout
     * and view, which the view holder looks up.
     */
    int layoutResourceId;
    Context context;
    /**
     * Backing list read by binding, clicking and item count; it is held by reference, so the
     * caller's list is what the grid shows.
     */
    ArrayList<OperatorListGeSe> data = null;
    private ArrayList<OperatorListGeSe> filteredoper = new ArrayList<>();
    /**
     * Scratch fields rewritten on every bind; their values only mean something inside the bind
     * call that set them.
     */
    int imageid;
    /**
     * ServiceID is overwritten on each click with the tapped row's service id before it is sent as
     * the "serid" extra.
     */
    String edited_oprid, ServiceID;
    BaseActivity baseActivity;
    private BasePage baseP;
    private File extBaseDir;
    File tempfile;
    /**
     * Short code for the screen type, compared without case: "pr", "po" and "d" show icons and
     * open dedicated screens, and the rest open the generic biller form.
     */
    private String TAG = "";
    /**
     * Service type label; some branches also require it to match before they are taken, and the
     * fallback branch uses it as the screen title.
     */
    private String Operatortype = "";

    public OprGridViewAdapter(Context context, int layoutResourceId,
                              ArrayList<OperatorListGeSe> data, String tag, String operatortype) {
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.TAG = tag;
        this.Operatortype = operatortype;
        baseP = new BasePage();
        baseActivity = new BaseActivity();
        // The external storage root is resolved once here and reused on every bind to build cached
        // icon paths.
        extBaseDir = baseP.getExternalstorage();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the cell itself; passing the parent
        // still applies the layout's own layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        OperatorListGeSe items = data.get(position);

        holder.txtTitle.setText(items.getServiceName());

        // Only the prepaid, postpaid and DTH grids show the icon and its divider line; every other
        // tag hides both, so those cells show only text.
        if (TAG.equalsIgnoreCase("pr") || TAG.equalsIgnoreCase("po") || TAG.equalsIgnoreCase("d")) {
            holder.imageItem.setVisibility(View.VISIBLE);
            holder.viewline.setVisibility(View.VISIBLE);
        } else {
            holder.imageItem.setVisibility(View.GONE);
            holder.viewline.setVisibility(View.GONE);
        }

        // Text-only grids alternate their style by row: position 0 gives (0+1)%2 = 1, so white
        // text on the blue box, and position 1 gives 2%2 = 0, so black text on the plain box.
        if (!(TAG.equalsIgnoreCase("pr") || TAG.equalsIgnoreCase("po")) & !(TAG.equalsIgnoreCase("d"))) {

            if ((position + 1) % 2 == 0) {
                holder.txtTitle.setTextColor(context.getColor(R.color.black));

                holder.rootLayout.setBackground(context.getDrawable(R.drawable.rounded_editbox));
            } else {
                holder.txtTitle.setTextColor(context.getColor(R.color.white));
                holder.rootLayout.setBackground(context.getDrawable(R.drawable.rounded_editbox_blue));
            }
        }

        /*Picasso*/
        if ((TAG.equalsIgnoreCase("pr")) || (TAG.equalsIgnoreCase("po")) || (TAG.equalsIgnoreCase("d"))) {
            // Operator grids key icons by tag plus operator id: tag "pr" and id "12" give the name
            // "pr12", the file <storage>/<app name>/pr12.jpg, and the same name for the drawable
            // lookup.
            tempfile = new File(extBaseDir.getAbsoluteFile() + "/" + CommonSettingGeSe.getAppName() + "/" + TAG + items.getOprID() + ".jpg");
            edited_oprid = TAG + items.getOprID();

        } else {
            // Other grids key the cached file by service id and pass "0" as the drawable name.
            tempfile = new File(extBaseDir.getAbsoluteFile() + "/" + CommonSettingGeSe.getAppName() + "/" + items.getServiceId() + ".jpg");
            edited_oprid = "0";
        }

        // getIdentifier returns 0 when no drawable has that name, which sends the code on to the
        // file and download fallbacks.
        imageid = context.getResources().getIdentifier(edited_oprid, "drawable", context.getPackageName());

        // Lookup order is bundled drawable first, then the cached file, then the placeholder; all
        // three resize to 80 by 80 within the bounds so every cell image is the same size.
        if (imageid != 0) {
            Picasso.get()
                    .load(imageid)
                    .resize(80, 80)
                    .centerInside()
                    .placeholder(R.drawable.imagenotavailable)
                    .error(R.drawable.imagenotavailable)
                    .into(holder.imageItem);

        } else if (tempfile.exists()) {

            Picasso.get()
                    .load(tempfile)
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
                // The placeholder is shown straight away and a download is requested under the
                // same name, so later binds of this row can reach the cached-file branch once the
                // file exists.
                baseP.requestForImageDownload(context, items.getServiceId(), edited_oprid, "960");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A new listener is set on every bind, and it replaces the one left on a recycled holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row is read with getAdapterPosition when the tap happens, not with the bound
                // position, so it matches the holder's current place in the list.
                String ServiceOPRID = data.get(holder.getAdapterPosition()).getOprID();
                ServiceID = data.get(holder.getAdapterPosition()).getServiceId();
                String SMSCode = data.get(holder.getAdapterPosition()).getSMSCode();
                String ServiceName = data.get(holder.getAdapterPosition()).getServiceName();
                String Planlink = data.get(holder.getAdapterPosition()).getPlansLink();

                // Branches are tested in order and the first match wins. "pr" opens Prepaid only
                // when the type is "prepaid"; a "pr" tag with any other type skips to the fallback
                // branch and opens the generic form.
                if ((TAG.equalsIgnoreCase("pr")) && (Operatortype.equalsIgnoreCase("prepaid"))) {
                    // The dedicated screens read the extras oprid, serid, oprCode, serName and
                    // planLink, and these key names must match what those screens expect.
                    final Intent in = new Intent(context, Prepaid.class);
                    in.putExtra("oprid", ServiceOPRID);
                    in.putExtra("serid", ServiceID);
                    in.putExtra("oprCode", SMSCode);
                    in.putExtra("serName", ServiceName);
                    in.putExtra("planLink", Planlink);
                    in.putExtra("position", holder.getAdapterPosition());
                    // Every branch casts context to Activity, so the adapter must be built with an
                    // Activity. The slide animation runs, and then the grid screen is finished so
                    // Back does not return to it.
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                } else if ((TAG.equalsIgnoreCase("po")) && (Operatortype.equalsIgnoreCase("postpaid"))) {
                    final Intent in = new Intent(context, Postpaid.class);
                    in.putExtra("oprid", ServiceOPRID);
                    in.putExtra("serid", ServiceID);
                    in.putExtra("serName", ServiceName);
                    in.putExtra("oprCode", SMSCode);
                    in.putExtra("planLink", Planlink);
                    in.putExtra("position", holder.getAdapterPosition());
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                } else if ((TAG.equalsIgnoreCase("ele"))) {
                    // The generic form uses different extra keys from the dedicated screens (pre,
                    // back, sernm, planlink, opcode), and it sends no operator id.
                    final Intent in = new Intent(context, OSerDynamicDetail.class);


                    in.putExtra("pre", context.getResources().getString(R.string.electricity));
                    in.putExtra("back", context.getResources().getString(R.string.electricity));
                    in.putExtra("serid", ServiceID);
                    in.putExtra("sernm", ServiceName);
                    in.putExtra("planlink", Planlink);
                    in.putExtra("opcode", SMSCode);
                    in.putExtra("position", holder.getAdapterPosition());
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                } else if ((TAG.equalsIgnoreCase("gas"))) {
                    final Intent in = new Intent(context, OSerDynamicDetail.class);


                    in.putExtra("pre", context.getResources().getString(R.string.gas));
                    in.putExtra("back", context.getResources().getString(R.string.gas));
                    in.putExtra("serid", ServiceID);
                    in.putExtra("sernm", ServiceName);
                    in.putExtra("planlink", Planlink);
                    in.putExtra("opcode", SMSCode);
                    in.putExtra("position", holder.getAdapterPosition());
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                } else if ((TAG.equalsIgnoreCase("insurancepay"))) {
                    final Intent in = new Intent(context, OSerDynamicDetail.class);


                    in.putExtra("pre", context.getResources().getString(R.string.insurancepayment));
                    in.putExtra("back", context.getResources().getString(R.string.insurancepayment));
                    in.putExtra("serid", ServiceID);
                    in.putExtra("sernm", ServiceName);
                    in.putExtra("planlink", Planlink);
                    in.putExtra("opcode", SMSCode);
                    in.putExtra("position", holder.getAdapterPosition());
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                } else if ((TAG.equalsIgnoreCase("emi")) && (Operatortype.equalsIgnoreCase("EMI Collection"))) {
                    final Intent in = new Intent(context, OSerDynamicDetail.class);


                    in.putExtra("pre", context.getResources().getString(R.string.emi));
                    in.putExtra("back", context.getResources().getString(R.string.emi));
                    in.putExtra("serid", ServiceID);
                    in.putExtra("sernm", ServiceName);
                    in.putExtra("planlink", Planlink);
                    in.putExtra("opcode", SMSCode);
                    in.putExtra("position", holder.getAdapterPosition());
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                } else if ((TAG.equalsIgnoreCase("int")) && (Operatortype.equalsIgnoreCase(context.getResources().getString(R.string.internet)))) {
                    final Intent in = new Intent(context, OSerDynamicDetail.class);


                    in.putExtra("pre", context.getResources().getString(R.string.internet));
                    in.putExtra("back", context.getResources().getString(R.string.internet));
                    in.putExtra("serid", ServiceID);
                    in.putExtra("sernm", ServiceName);
                    in.putExtra("planlink", Planlink);
                    in.putExtra("opcode", SMSCode);
                    in.putExtra("position", holder.getAdapterPosition());
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                } else if ((TAG.equalsIgnoreCase("ins")) && (Operatortype.equalsIgnoreCase("Insurance"))) {
                    final Intent in = new Intent(context, OSerDynamicDetail.class);


                    in.putExtra("pre", context.getResources().getString(R.string.insurance));
                    in.putExtra("back", context.getResources().getString(R.string.insurance));
                    in.putExtra("serid", ServiceID);
                    in.putExtra("sernm", ServiceName);
                    in.putExtra("planlink", Planlink);
                    in.putExtra("opcode", SMSCode);
                    in.putExtra("position", holder.getAdapterPosition());
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                } else if ((TAG.equalsIgnoreCase("land"))) {
                    final Intent in = new Intent(context, OSerDynamicDetail.class);


                    in.putExtra("pre", context.getResources().getString(R.string.lbl_landline));
                    in.putExtra("back", context.getResources().getString(R.string.lbl_landline));
                    in.putExtra("serid", ServiceID);
                    in.putExtra("sernm", ServiceName);
                    in.putExtra("planlink", Planlink);
                    in.putExtra("opcode", SMSCode);
                    in.putExtra("position", holder.getAdapterPosition());
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                } else if ((TAG.equalsIgnoreCase("water"))) {
                    final Intent in = new Intent(context, OSerDynamicDetail.class);


                    in.putExtra("pre", context.getResources().getString(R.string.lbl_waterbill));
                    in.putExtra("back", context.getResources().getString(R.string.lbl_waterbill));
                    in.putExtra("serid", ServiceID);
                    in.putExtra("sernm", ServiceName);
                    in.putExtra("planlink", Planlink);
                    in.putExtra("opcode", SMSCode);
                    in.putExtra("position", holder.getAdapterPosition());
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                } else if ((TAG.equalsIgnoreCase("fasttag"))) {
                    final Intent in = new Intent(context, OSerDynamicDetail.class);


                    in.putExtra("pre", context.getResources().getString(R.string.fasttag));
                    in.putExtra("back", context.getResources().getString(R.string.fasttag));
                    in.putExtra("serid", ServiceID);
                    in.putExtra("sernm", ServiceName);
                    in.putExtra("planlink", Planlink);
                    in.putExtra("opcode", SMSCode);
                    in.putExtra("position", holder.getAdapterPosition());
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                } else if ((TAG.equalsIgnoreCase("loanrepay"))) {
                    final Intent in = new Intent(context, OSerDynamicDetail.class);


                    in.putExtra("pre", context.getResources().getString(R.string.loanrepayment));
                    in.putExtra("back", context.getResources().getString(R.string.loanrepayment));
                    in.putExtra("serid", ServiceID);
                    in.putExtra("sernm", ServiceName);
                    in.putExtra("planlink", Planlink);
                    in.putExtra("opcode", SMSCode);
                    in.putExtra("position", holder.getAdapterPosition());
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                } else if ((TAG.equalsIgnoreCase("credit"))) {
                    final Intent in = new Intent(context, OSerDynamicDetail.class);


                    in.putExtra("pre", context.getResources().getString(R.string.creditcard));
                    in.putExtra("back", context.getResources().getString(R.string.creditcard));
                    in.putExtra("serid", ServiceID);
                    in.putExtra("sernm", ServiceName);
                    in.putExtra("planlink", Planlink);
                    in.putExtra("opcode", SMSCode);
                    in.putExtra("position", holder.getAdapterPosition());
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                } else if (!TAG.equalsIgnoreCase("d")) {
                    // The other biller types (housing society, hospital, cable TV...) pay by the biller's form too.
                    final Intent in = new Intent(context, OSerDynamicDetail.class);
                    // Here the title and back label are the raw type string passed to the
                    // constructor, not a resource string.
                    in.putExtra("pre", Operatortype);
                    in.putExtra("back", Operatortype);
                    in.putExtra("serid", ServiceID);
                    in.putExtra("sernm", ServiceName);
                    in.putExtra("planlink", Planlink);
                    in.putExtra("opcode", SMSCode);
                    in.putExtra("position", holder.getAdapterPosition());
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                } else {
                    // Only tag "d" reaches this branch, which opens DTH with the same extras as
                    // the prepaid and postpaid screens.
                    final Intent in = new Intent(context, DTH.class);
                    in.putExtra("oprid", ServiceOPRID);
                    in.putExtra("serid", ServiceID);
                    in.putExtra("oprCode", SMSCode);
                    in.putExtra("serName", ServiceName);
                    in.putExtra("planLink", Planlink);
                    in.putExtra("position", holder.getAdapterPosition());
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read live from the shared list, so the caller must notify the adapter after
        // changing it.
        return data.size();
    }

    /**
     * Looks up the four cell views once per inflated cell so that binding does not search the
     * layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        ImageView imageItem;
        LinearLayout rootLayout;
        View viewline;

        MyViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.item_text);
            imageItem = itemView.findViewById(R.id.item_image);
            rootLayout = itemView.findViewById(R.id.rootLayout);
            // The divider is shown or hidden together with the icon during binding.
            viewline = itemView.findViewById(R.id.view);


        }
    }
}
