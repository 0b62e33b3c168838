/*
 * Shows a dialog where the user types a transaction ID and asks the server for that transaction's
 * status. onCreateView inflates the layout and finds the field and the button. onActivityCreated
 * attaches the click handler, which checks the text before callSubmitService sends it. The reply
 * is read from the shared ResponseString status rather than from the callback's string. Code "0"
 * shows a success toast and closes the dialog; any other code shows the server message and leaves
 * the dialog open.
 */
package com.prinefen;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.norvalia.AsyncLib.AsyncTaskCommon;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.ResponseString;
import com.norvalia.InterfaceLib.callback;
import com.crashlytics.android.Crashlytics;

public class CustomDialogMTInquiry extends DialogFragment {

    EditText edit_trnid;
    Button btnSubmit;
    /**
     * Holds the ID read at the last Submit click; callSubmitService sends this field, so it must
     * be set before that call.
     */
    String trnid="";

    public CustomDialogMTInquiry() {

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.mt_custom_inquiry, null, false);

        edit_trnid = view.findViewById(R.id.mt_inquiry_trnid);
        btnSubmit = (Button) view.findViewById(R.id.btn_submit);

        getDialog().setTitle(getResources().getString(R.string.enquiry));

        return view;
    }

    public void onActivityCreated(Bundle savedInstanceState ) {
        super.onActivityCreated(savedInstanceState );

        // Runs after onCreateView in the fragment lifecycle, so btnSubmit has already been found
        // when the listener is attached here.
        btnSubmit.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                trnid=edit_trnid.getText().toString();

                // Only an empty field is rejected; a value made only of spaces passes and is sent
                // as typed.
                if(trnid.isEmpty() || trnid.equalsIgnoreCase("")){
                    BasePage.toastValidationMessage(getActivity(),
                            "Please Enter TRN ID", R.drawable.error);
                }else{
                    callSubmitService();
                }
            }
        });
    }

    private void callSubmitService(){
        try {

            if (BasePage.isInternetConnected(getActivity())) {
             {
                callback cb = new callback() {
                    @Override
                    public void run(String result) {
                        if (ResponseString.getStcode().equals("0")) {
                            BasePage.toastValidationMessage(getActivity(), ResponseString.getStmsg(),
                                    R.drawable.success);

                            getDialog().dismiss();

                        } else {
                            BasePage.toastValidationMessage(getActivity(), ResponseString.getStmsg(),
                                    R.drawable.error);

                        }
                    }
                };
                // The second text argument is empty because an inquiry sends only the ID; the
                // refund dialog passes its OTP in that position.
                AsyncTaskCommon asynccommon = new AsyncTaskCommon(getActivity(), cb,  trnid, "");
                asynccommon.onPreExecute("EKO_TransactionInquiry");


            }
            }else {
                BasePage.toastValidationMessage(getActivity(),
                        getResources().getString(R.string.checkinternet), R.drawable.error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

}
