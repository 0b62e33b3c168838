/*
 * Shows the bank name of each top-up bank as a spinner row. TextRowAdapter does the inflating and
 * binding; this class only says which text goes into the desc view.
 */
package com.pelrovia.adapter;

import android.content.Context;

import com.norvalia.BeansLib.EKOBankGeSe;
import com.pelrovia.R;

import java.util.ArrayList;

/**
 * Spinner adapter over the banks a top-up can be paid into; shows each bank name. TopupRequest
 * reads the bank id, account number and auto number from its own list by the selected position.
 */
public class BankAdapter extends TextRowAdapter<EKOBankGeSe> {

    public BankAdapter(Context context, int layoutResourceId, ArrayList<EKOBankGeSe> data) {
        // R.id.desc is the view in each row that receives text(item).
        super(context, layoutResourceId, R.id.desc, data);
    }

    @Override
    String text(EKOBankGeSe item) {
        return item.getBankName();
    }
}
