/*
 * Turns each report-menu row into a tap that opens one report screen. onBindViewHolder shows a
 * row's label and icon and attaches a click listener. On a tap, the listener compares the label
 * with string resources to choose the target. When a target screen was chosen, it starts that
 * screen, plays a slide animation and finishes the host. The one exception is the discount matrix
 * row, which shows a dialog and leaves the host open.
 */
package com.pelrovia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrovia.AEPSRptInput;
import com.pelrovia.AepsReport;
import com.pelrovia.Beans.listview_data;
import com.pelrovia.CreditCardReort;
import com.pelrovia.Fino_MatmReport;
import com.pelrovia.InsuranceReport;
import com.pelrovia.MemberLedger;
import com.pelrovia.MyLedger;
import com.pelrovia.OSerRptInput;
import com.pelrovia.R;
import com.pelrovia.TopupList;
import com.pelrovia.TransactionReportInput;
import com.pelrovia.TransactionStatus;
import com.pelrovia.customdialogdiscountmatrixoption;
import com.ecommerce.modulelib.EcommOrderStatus;

import java.util.ArrayList;

/**
 * Report menu of the Reports tab. Rows are matched by their label text, as ReportFragment builds
 * them, and each opens its report's input screen; the host (HomePage) is finished, and the report
 * screens' Back returns to HomePage with backpage "report".
 */
public class AdapterReportList extends RecyclerView.Adapter<AdapterReportList.ViewHolder> {

    /**
     * Must be the hosting Activity: the click handler casts it to Activity to finish it, to get
     * its fragment manager and to set the transition.
     */
    private Context context;
    /**
     * Bound by position; getItemCount is its size, so rows appear in this list's order.
     */
    private ArrayList<listview_data> data;

    public AdapterReportList(Context context, ArrayList<listview_data> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        listview_data model = data.get(position);
        holder.txtTitle.setText(model.getName());
        holder.imgIcon.setImageResource(model.getPhoto());
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position when the tap happens rather than capturing it at bind time,
                // so the right row is used even if rows moved after binding.
                String txt = data.get(holder.getAdapterPosition()).getName();
                // Stays null for the discount matrix row and for any label that matches no branch;
                // a null intent skips the start, the animation and the finish below.
                Intent intent = null;

                // Every branch compares against the current resource text, so a row whose label
                // differs from the resource string, even by case or spacing, does nothing when
                // tapped.
                if (txt.equals(context.getResources().getString(R.string.trnstatus))) {
                    intent = new Intent(context, TransactionStatus.class);
                    // Any value other than "Homepage" sends Back to the Reports tab.
                    intent.putExtra("activity_name", "report");
                } else if (txt.equals(context.getResources().getString(R.string.trnreport))) {
                    intent = new Intent(context, TransactionReportInput.class);
                } else if (txt.equals(context.getResources().getString(R.string.offlineservicesreport))) {
                    intent = new Intent(context, OSerRptInput.class);
                } else if (txt.equals(context.getResources().getString(R.string.aepsreport_f))) {
                    // Service type 25 is AePS; AepsReport titles itself with pagenm.
                    intent = new Intent(context, AepsReport.class);
                    intent.putExtra("sertype", "25");
                    intent.putExtra("pagenm", txt);
                } else if (txt.equals(context.getResources().getString(R.string.aepsreport_e))) {
                    intent = new Intent(context, AEPSRptInput.class);
                } else if (txt.equals(context.getResources().getString(R.string.finomatmrpt))) {
                    intent = new Intent(context, Fino_MatmReport.class);
                } else if (txt.equals(context.getResources().getString(R.string.aadhapayreport))) {
                    // Service type 52 is Aadhaar Pay.
                    intent = new Intent(context, AepsReport.class);
                    intent.putExtra("sertype", "52");
                    intent.putExtra("pagenm", txt);
                } else if (txt.equals(context.getResources().getString(R.string.ccreport))) {
                    intent = new Intent(context, CreditCardReort.class);
                } else if (txt.equals(context.getResources().getString(R.string.insurance))) {
                    intent = new Intent(context, InsuranceReport.class);
                } else if (txt.equals(context.getResources().getString(R.string.topuplist))) {
                    intent = new Intent(context, TopupList.class);
                } else if (txt.equals(context.getResources().getString(R.string.scanpayreport))) {
                    // Service type 43 is the third kind AepsreportAdapter shows (card / QR payments).
                    intent = new Intent(context, AepsReport.class);
                    intent.putExtra("sertype", "43");
                    intent.putExtra("pagenm", txt);
                } else if (txt.equals(context.getResources().getString(R.string.lbl_myledger))) {
                    intent = new Intent(context, MyLedger.class);
                } else if (txt.equals(context.getResources().getString(R.string.lbl_memberledger))) {
                    intent = new Intent(context, MemberLedger.class);
                } else if (txt.equals(context.getResources().getString(R.string.prod_ord_status))) {
                    intent = new Intent(context, EcommOrderStatus.class);
                } else if (txt.equals(context.getResources().getString(R.string.discount_matrix))) {
                    // The dialog asks for the matrix type and opens DiscountMatrix itself.
                    customdialogdiscountmatrixoption dialog = new customdialogdiscountmatrixoption();
                    // Uses the framework fragment manager, so the dialog must be a framework
                    // DialogFragment; the host stays open behind it.
                    dialog.show(((Activity) context).getFragmentManager(), "discountmatrix");
                }

                // The order is start, then animate, then finish. overridePendingTransition has to
                // follow startActivity to apply to it, and finishing the host last keeps it off
                // the back stack.
                if (intent != null) {
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    ((Activity) context).finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView txtTitle;
        View item;

        ViewHolder(View view) {
            super(view);
            imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            item = view;
        }
    }
}
