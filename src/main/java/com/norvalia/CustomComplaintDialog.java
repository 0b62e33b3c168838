/*
 * Builds a dialog for filing a complaint about one transaction. The constructor stores the
 * transaction and customer numbers in the fragment's arguments. onCreateDialog reads them back and
 * shows them above a text field. Submit sends the trimmed text with the transaction number through
 * AsyncTaskCommon under the method name "ComplaintRegister". The reply is then shown as a success
 * or error message, chosen by the status code.
 */
package com.norvalia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import com.norvalia.AsyncLib.AsyncTaskCommon;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.InterfaceLib.callback;

/**
 * Raises a complaint about one transaction (from a report row): the user writes what is wrong and
 * it is sent as ComplaintRegister with the transaction number.
 */
public class CustomComplaintDialog extends DialogFragment {

    // The framework makes the dialog anew with this constructor when its screen is recreated.
    public CustomComplaintDialog() {
    }

    /**
     * The numbers go into the arguments Bundle rather than fields because the framework restores
     * arguments when it recreates the fragment through the empty constructor; fields would come
     * back null.
     */
    public CustomComplaintDialog(Context context, String trnNo, String customerNo) {
        Bundle args = new Bundle();
        args.putString("trnNo", trnNo);
        args.putString("customerNo", customerNo);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = getActivity();
        // Both values come from the arguments set by the three-argument constructor; after the
        // empty constructor alone, getArguments() is null and this line throws.
        final String trnNo = getArguments().getString("trnNo");
        final String customerNo = getArguments().getString("customerNo");
        final EditText description = new EditText(context);
        description.setHint(R.string.txt_complaint);
        return new AlertDialog.Builder(context)
                .setTitle(R.string.txt_complaint)
                .setMessage("Transaction No: " + trnNo + "\nCustomer No: " + customerNo)
                .setView(description)
                .setPositiveButton(R.string.btn_submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = description.getText().toString().trim();
                        // Text that is blank after trim (for example "   ") is rejected with a
                        // validation message and nothing is sent.
                        if (text.isEmpty()) {
                            BasePage.toastValidationMessage(context, "Please describe the complaint", R.drawable.error);
                            return;
                        }
                        // The callback receives the server's status code once the request returns;
                        // trnNo and the complaint text are the request's parameters.
                        new AsyncTaskCommon(context, new callback() {
                            @Override
                            public void run(String stcode) {
                                // Only status "0" shows the success icon; any other code shows the
                                // error icon, with the server's message text in both cases.
                                BasePage.toastValidationMessage(context, ResponseString.getStmsg(),
                                        stcode.equals("0") ? R.drawable.success : R.drawable.error);
                            }
                        }, trnNo, text).onPreExecute("ComplaintRegister");
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
