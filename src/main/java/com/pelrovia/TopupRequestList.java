/*
 * Expandable list of requests. onCreate shows the list already held in
 * AsynctaskTopupRequestList.listArray, or requests one, and every reply replaces the adapter with
 * a new one. Reloads come from three places: onCreate, the DialogClickListener callback
 * onFinishEditDialog, and the static refereshActivity. refereshActivity reaches the live screen
 * through the static current field, which onCreate sets and onDestroy clears. Group rows show
 * firm, amount and date. Each child row shows one request's details and a Topup button that opens
 * TRLCustomDialogActivity with that request's values.
 */
package com.pelrovia;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.norvalia.AsyncLib.AsynctaskTopupRequestList;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.BeansLib.TRLDefaultGeSe;
import com.norvalia.BeansLib.TRl_ChildGeSe;
import com.norvalia.InterfaceLib.DialogClickListener;
import com.norvalia.InterfaceLib.trlCallback;
import com.pelrovia.CrashingReport.ExceptionHandler;

import java.util.ArrayList;

/**
 * The pending top-up requests of the distributor's members (GetTopupRequestList), one group per
 * request; "Topup" on a row opens TRLCustomDialogActivity to accept or reject it (TRA), after
 * which the list is loaded again.
 */
public class TopupRequestList extends BaseActivity implements DialogClickListener {
    // The screen on display, so that refereshActivity (called from adapters) can reload it.
    static TopupRequestList current;

    /**
     * Its adapter is replaced, not updated, after each load.
     */
    ExpandableListView expList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topuprequestlist);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        updateToolbarTitle(getResources().getString(R.string.topuprequestlist));
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        expList = (ExpandableListView) findViewById(R.id.exp_list);
        // Set before any load, so refereshActivity can reach this instance as soon as it exists. A
        // newer instance overwrites an older one.
        current = this;
        // The home tile opens this screen only after its GetTopupRequestList reply succeeded.
        if (AsynctaskTopupRequestList.listArray != null) {
            // A non-null static list is shown as it stands, and no request is made.
            expList.setAdapter(new RequestListAdapter(this, AsynctaskTopupRequestList.listArray));
        } else {
            loadList();
        }
    }

    /** Reloads the list on the screen on display, e.g. after a request was accepted. */
    public static void refereshActivity() {
        // Does nothing when no screen is registered or the registered one is finishing, so a call
        // after the screen closed sends no request.
        if (current != null && !current.isFinishing()) {
            current.loadList();
        }
    }

    @Override
    public void onFinishEditDialog() {
        // The callback reloads the whole list rather than removing the handled row.
        loadList();
    }

    void loadList() {
        try {
            // When offline, a toast is shown and the adapter already set is left in place.
            if (!isInternetConnected(this)) {
                BasePage.toastValidationMessage(this, getResources().getString(R.string.checkinternet), R.drawable.error);
                return;
            }
            // The callback is followed by twelve column names passed to the task, and onPreExecute
            // receives the server method name.
            new AsynctaskTopupRequestList(this, new trlCallback() {
                @Override
                public void run(ArrayList<TRLDefaultGeSe> result) {
                    // Status "0" with a non-null result shows it. Any other status or a null
                    // result swaps in an empty list and toasts the message in ResponseString, so
                    // rows from an earlier load never remain after a failed reload.
                    if (ResponseString.getStcode().equals("0") && result != null) {
                        expList.setAdapter(new RequestListAdapter(TopupRequestList.this, result));
                    } else {
                        expList.setAdapter(new RequestListAdapter(TopupRequestList.this, new ArrayList<TRLDefaultGeSe>()));
                        BasePage.toastValidationMessage(TopupRequestList.this, ResponseString.getStmsg(), R.drawable.error);
                    }
                }
            }, "FIRMNAME", "ORDERID", "ORDERAMT", "MEMBERCODE", "TOPUPAMT", "BANKNAME", "PAYMENTMODE", "DISCPER",
                    "DISCRS", "ORDERDATE", "WT", "WTN").onPreExecute("GetTopupRequestList");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any progress dialog from a running load when another activity covers this one.
        closeProgressDialog();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so destroying an older
        // instance does not unregister a newer one.
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Finishes, then brings HomePage forward with CLEAR_TOP and backpage "home" using the
        // reverse slide.
        finish();
        Intent intent = new Intent(TopupRequestList.this, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("backpage", "home");
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /** Groups: firm, amount and date of each request; child: its details and the Topup button. */
    static class RequestListAdapter extends BaseExpandableListAdapter {
        /**
         * Passed to each dialog, and supplies the fragment manager used to show it.
         */
        private final TopupRequestList activity;
        /**
         * The caller's list itself, either the static cached list or a callback result; the
         * adapter never copies or changes it.
         */
        private final ArrayList<TRLDefaultGeSe> groups;

        RequestListAdapter(TopupRequestList activity, ArrayList<TRLDefaultGeSe> groups) {
            this.activity = activity;
            this.groups = groups;
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A group whose items list is null counts as having no children, so it shows as a row
            // but expands to nothing.
            ArrayList<TRl_ChildGeSe> items = groups.get(groupPosition).getItems();
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Reached only from getChildView for positions below getChildrenCount, which is 0 for
            // a null items list, so getItems() is non-null whenever this runs.
            return groups.get(groupPosition).getItems().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are only positions, and hasStableIds returns false, so the list view does not
            // match rows by id across adapter replacements.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
            TRLDefaultGeSe group = groups.get(groupPosition);
            // A recycled row is reused, and all three texts are overwritten, so nothing carries
            // over from the group it showed before.
            View v = view != null ? view
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.trl_default_item, parent, false);
            ((TextView) v.findViewById(R.id.trl_firm)).setText(group.getFirmName());
            ((TextView) v.findViewById(R.id.trl_amount)).setText(group.getAmount());
            ((TextView) v.findViewById(R.id.o_date)).setText(group.getOrderDate());
            return v;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
            final TRl_ChildGeSe child = (TRl_ChildGeSe) getChild(groupPosition, childPosition);
            // Every text is set on each bind and the receipt view is hidden again, so a recycled
            // child row keeps nothing from its previous request.
            View v = view != null ? view
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.trl_child_item, parent, false);
            ((TextView) v.findViewById(R.id.trl_mcode)).setText(child.getMcode());
            ((TextView) v.findViewById(R.id.trl_oid)).setText(child.getId());
            ((TextView) v.findViewById(R.id.trl_amount)).setText(child.getAmount());
            ((TextView) v.findViewById(R.id.trl_topup)).setText(child.getTopup());
            ((TextView) v.findViewById(R.id.trl_bankValue)).setText(child.getBank());
            ((TextView) v.findViewById(R.id.trl_pmode)).setText(child.getPmode());
            ((TextView) v.findViewById(R.id.trl_discper)).setText(child.getDiscPer());
            ((TextView) v.findViewById(R.id.trl_discrs)).setText(child.getDiscRs());
            ((TextView) v.findViewById(R.id.trl_date)).setText(child.getDate());
            ((TextView) v.findViewById(R.id.trl_wallet)).setText(child.getWalletName());
            // The request list carries no receipt link.
            v.findViewById(R.id.download_receipt).setVisibility(View.GONE);

            Button topup = (Button) v.findViewById(R.id.btntopup);
            // The listener is replaced on every bind and captures this row's child, so a recycled
            // button acts on the request it now shows. The dialog receives getTopup, getId and
            // getWalletType of that child.
            topup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new TRLCustomDialogActivity(activity, child.getTopup(), child.getId(), child.getWalletType())
                            .show(activity.getFragmentManager(), "Topup");
                }
            });
            return v;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children report as selectable, though the row's action goes through its button.
            return true;
        }
    }
}
