/*
 * Feeds an expandable list in which each group row shows a top-up entry's firm name, order date
 * and an amount, and expanding it shows child rows with order, payment and top-up details. The
 * context and group list sit in static fields that the two-argument constructor overwrites, so
 * every instance reads the list most recently passed in. Group and child views inflate their
 * layouts only when no recycled view is offered, then look up and fill their text views on every
 * bind. onReferesh removes the group at the static fetchGroupPos and then asks TopupRequestList to
 * refresh.
 */
package com.pelrovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.norvalia.BeansLib.TRl_ChildGeSe;
import com.norvalia.BeansLib.TopupReceiveListGeSe;
import com.pelrovia.BaseActivity;
import com.pelrovia.R;
import com.pelrovia.TopupRequestList;

import java.util.ArrayList;

public class AdapterTopupReceiveList extends BaseExpandableListAdapter {
    /**
     * Public and static, so code outside the adapter can read or swap it, and it is shared by all
     * instances.
     */
    public static ArrayList<TopupReceiveListGeSe> groups;
    static Context context;
    static int fetchGroupPos;
    static int fetchChildPos;
    BaseActivity baseActivity;
    TRl_ChildGeSe child;

    /**
     * Leaves the static fields untouched, so an instance built this way works on whatever list and
     * context the last two-argument constructor stored.
     */
    public AdapterTopupReceiveList() {

    }

    public AdapterTopupReceiveList(Context context, ArrayList<TopupReceiveListGeSe> groupList) {

        AdapterTopupReceiveList.context = context;
        AdapterTopupReceiveList.groups = groupList;
        baseActivity = new BaseActivity();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The group's items list must be non-null, because its size is the child count.
        return (groups.get(groupPosition).getItems().size());
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return groups.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false: an id moves to another
        // entry whenever the list shifts.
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
        TopupReceiveListGeSe group = (TopupReceiveListGeSe) getGroup(groupPosition);
        View v = view;
        if (v == null) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            v = inflater.inflate(R.layout.trl_default_item, parent, false);
        }
        // A new holder is built on every call and never stored on the view, so all findViewById
        // lookups repeat on each bind.
        groupListHolder holder = new groupListHolder();

        holder.txtamount1 = (TextView) v.findViewById(R.id.trl_amount);
        holder.txtfirm = (TextView) v.findViewById(R.id.trl_firm);
        holder.trndate = (TextView) v.findViewById(R.id.o_date);
        holder.trndate.setVisibility(View.VISIBLE);
        // balance and txtamount1 both resolve to the trl_amount view, so the text chosen below
        // lands in that view.
        holder.balance = (TextView) v.findViewById(R.id.trl_amount);
        holder.balance.setVisibility(View.VISIBLE);

        holder.txtfirm.setText(group.getFirmName());
        holder.trndate.setText(group.getOrderDate());
        // Remarks must be non-null. When they equal "PG Credit" in any letter case, the amount
        // slot shows the payment mode, otherwise it shows the top-up amount.
        if (group.getRemarks().equalsIgnoreCase("PG Credit"))
            holder.balance.setText(group.getMode());
        else
            holder.balance.setText(group.getTopupAmount());

        return v;

    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {

        // Kept in a field, so it holds the child of the most recent bind, not of any particular
        // row.
        child = (TRl_ChildGeSe) getChild(groupPosition, childPosition);

        View v = view;
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            v = inflater.inflate(R.layout.card_item_topupreceivelist, parent, false);
        }
        childListHolder holder = new childListHolder();
        holder.trndate = (TextView) v.findViewById(R.id.o_date);
        holder.orderAmount = (TextView) v.findViewById(R.id.o_amount);
        holder.paymentMode = (TextView) v.findViewById(R.id.pmode);
        holder.topupDate = (TextView) v.findViewById(R.id.tdate);
        holder.topupAmount = (TextView) v.findViewById(R.id.tamount);
        holder.tby = (TextView) v.findViewById(R.id.tby);
        holder.twallet = (TextView) v.findViewById(R.id.twallet);
        holder.tstatus = (TextView) v.findViewById(R.id.tstatus);
        holder.tremarks = (TextView) v.findViewById(R.id.et_remarks);
        holder.tpayer = (TextView) v.findViewById(R.id.tpayer);
        holder.trndate.setText(child.getOrderDate());
        holder.orderAmount.setText(child.getOrderAmount());
        holder.paymentMode.setText(child.getPmode());
        holder.topupDate.setText(child.getTopupDate());
        holder.topupAmount.setText(child.getTopupAmount());
        holder.tby.setText(child.getTopupBy());
        holder.twallet.setText(child.getWalletName());
        holder.tstatus.setText(child.getstatus());
        holder.tremarks.setText(child.getRemarks());
        holder.tpayer.setText(child.getPayernm());
        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false makes child rows non-selectable, so they only display details.
        return false;
    }

    static class groupListHolder {
        TextView txtamount1,
                txtfirm,
                trndate,
                balance;

    }

    static class childListHolder {
        TextView orderAmount,
                paymentMode,
                topupDate,
                topupAmount,
                trndate,
                tby,
                twallet,
                tstatus,
                tremarks,
                tpayer,
                trefno;

    }

    /**
     * fetchGroupPos must be a valid index into groups when this runs, or remove throws
     * IndexOutOfBoundsException before the refresh is reached.
     */
    public void onReferesh() {
        groups.remove(fetchGroupPos);
        TopupRequestList.refereshActivity();
    }
}
