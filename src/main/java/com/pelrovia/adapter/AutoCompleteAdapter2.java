/*
 * Draws the child-member suggestions and defines how they are matched. FilterAdapter does the
 * filtering and calls matches once per member with the typed text, already trimmed and
 * upper-cased. getView draws only the members that survive, and text gives the string the box
 * keeps after a pick.
 */
package com.pelrovia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvalia.BeansLib.AutocompletetextviewGeSe;
import com.pelrovia.R;

import java.util.ArrayList;

/**
 * Suggestion adapter for the child-member AutoCompleteTextView: each row shows firm name, member
 * code and mobile number. A member matches when any of the three contains the typed text (any
 * case); getCount and getItem refer to the filtered list, and a picked member leaves its firm name
 * in the text box.
 */
public class AutoCompleteAdapter2 extends FilterAdapter<AutocompletetextviewGeSe> {

    public AutoCompleteAdapter2(Context context, int layoutResourceId, ArrayList<AutocompletetextviewGeSe> memberArray) {
        super(context, layoutResourceId, memberArray);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        listHolder holder;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(layoutResourceId, parent, false);
            holder = new listHolder();
            holder.txtFirm = (TextView) row.findViewById(R.id.a_firm);
            holder.txtMcode = (TextView) row.findViewById(R.id.a_mcode);
            holder.txtMobile = (TextView) row.findViewById(R.id.a_mobno);
            row.setTag(holder);
        } else {
            holder = (listHolder) row.getTag();
        }
        // getItem reads the filtered list, so position counts only the members currently shown.
        AutocompletetextviewGeSe member = getItem(position);
        holder.txtFirm.setText(member.getAfirm());
        holder.txtMcode.setText(member.getAmcode());
        holder.txtMobile.setText(member.getAmob());
        return row;
    }

    @Override
    boolean matches(AutocompletetextviewGeSe member, String typed) {
        // A match on any one field is enough. For example, typed "c10" arrives as "C10" and
        // matches member code "MC102" even if the firm name and mobile number do not contain it.
        return contains(member.getAfirm(), typed) || contains(member.getAmcode(), typed)
                || contains(member.getAmob(), typed);
    }

    @Override
    String text(AutocompletetextviewGeSe member) {
        return member.getAfirm();
    }

    private static boolean contains(String value, String typed) {
        // Upper-cases the field so the test ignores case, because typed is already upper case. A
        // null field never matches, and an empty typed text matches every non-null field.
        return value != null && value.toUpperCase().contains(typed);
    }

    static class listHolder {
        TextView txtFirm;
        TextView txtMcode;
        TextView txtMobile;
    }
}
