/*
 * Draws the rows of an expandable top-up report, while the parent class supplies the data, the
 * group counts and the children. getGroupView fills one header row per TopupReceiveListGeSe and
 * getChildView one detail card per TRl_ChildGeSe. Both fetch their item through getGroup and
 * getChild, so they always show whatever list the parent currently holds.
 */
package com.pelrovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvalia.BeansLib.TRl_ChildGeSe;
import com.norvalia.BeansLib.TopupReceiveListGeSe;
import com.pelrovia.R;

import java.util.ArrayList;

/**
 * Expandable list of the top-ups made to members (TopupList report). Groups, counts and onReferesh
 * are those of AdapterTopupReceiveList, with whom it shares the static list; only the rows differ:
 * the group shows firm, order date and top-up amount, the child the top-up detail.
 */
public class TLExpandListAdapter extends AdapterTopupReceiveList {

    public TLExpandListAdapter() {
        super();
    }

    public TLExpandListAdapter(Context context, ArrayList<TopupReceiveListGeSe> listArray) {
        super(context, listArray);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        TopupReceiveListGeSe group = (TopupReceiveListGeSe) getGroup(groupPosition);
        View v = view;
        // A recycled view is reused as it is, which works because every group row comes from
        // trl_default_item; only a null view causes an inflate, and it is not attached, so the
        // list itself places the row.
        if (v == null) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.trl_default_item, parent, false);
        }
        TextView txtFirm = (TextView) v.findViewById(R.id.trl_firm);
        TextView txtDate = (TextView) v.findViewById(R.id.o_date);
        TextView txtAmount = (TextView) v.findViewById(R.id.trl_amount);
        txtFirm.setText(group.getFirmName());
        txtDate.setText(group.getOrderDate());
        txtAmount.setText(group.getTopupAmount());
        return v;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        // The child is cast to TRl_ChildGeSe, so the parent's child entries must be of that type
        // or this throws ClassCastException; recycled child views are likewise assumed to come
        // from card_item_topuplist.
        TRl_ChildGeSe item = (TRl_ChildGeSe) getChild(groupPosition, childPosition);
        View v = view;
        if (v == null) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_topuplist, parent, false);
        }
        ((TextView) v.findViewById(R.id.fname)).setText(item.getFirmName());
        ((TextView) v.findViewById(R.id.pmode)).setText(item.getPmode());
        ((TextView) v.findViewById(R.id.tdate)).setText(item.getTopupDate());
        ((TextView) v.findViewById(R.id.tamount)).setText(item.getTopupAmount());
        ((TextView) v.findViewById(R.id.twallet)).setText(item.getWalletName());
        ((TextView) v.findViewById(R.id.et_refno)).setText(item.getRefno());
        return v;
    }
}
