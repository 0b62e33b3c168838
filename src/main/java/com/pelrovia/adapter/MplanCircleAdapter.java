/*
 * Shows telecom circle names; TextRowAdapter inflates each row and writes text(item) into its desc
 * view.
 */
package com.pelrovia.adapter;

import android.content.Context;

import com.norvalia.BeansLib.CircleListGeSe;
import com.pelrovia.R;

import java.util.ArrayList;

/**
 * List of telecom circles for the plan lookup; each row shows the circle name in the desc view.
 */
public class MplanCircleAdapter extends TextRowAdapter<CircleListGeSe> {

    public MplanCircleAdapter(Context context, int layoutResourceId, ArrayList<CircleListGeSe> data) {
        // The circle name is written into R.id.desc, which the layout must contain.
        super(context, layoutResourceId, R.id.desc, data);
    }

    @Override
    String text(CircleListGeSe item) {
        return item.getCircleName();
    }
}
