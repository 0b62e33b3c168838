/*
 * Gives typed access to the 24 required views of the fn_aeps layout, rooted at a ScrollView.
 * inflate creates the tree from that layout and always routes it through bind, and callers with an
 * already inflated tree can call bind directly. bind looks up each id in a fixed sequence and
 * aborts at the first absent view with an exception naming its id. When every view is found, it
 * builds the binding through the private constructor. All fields are final, so one binding stays
 * tied to the views it found at creation time.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class FnAepsBinding implements ViewBinding {

    /**
     * Private root reference handed out by getRoot as a ScrollView, the class bind casts the
     * incoming view to.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AutoCompleteTextView bankList;

    @NonNull
    public final Button buttonConfirm;

    @NonNull
    public final TableLayout cardTable2;

    /**
     * Both consent fields must be backed by AppCompatCheckBox instances in the layout, or the cast
     * in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatCheckBox chkAgentConsent;

    @NonNull
    public final AppCompatCheckBox chkCustomerConsent;

    @NonNull
    public final EditText etMobile;

    @NonNull
    public final EditText etUid;

    @NonNull
    public final EditText etWalletamount;

    @NonNull
    public final TextView fivehundred;

    @NonNull
    public final TextView hundred;

    @NonNull
    public final LinearLayout llbank;

    @NonNull
    public final LinearLayout llcheckbox;

    @NonNull
    public final LinearLayout lltvamtref1;

    @NonNull
    public final LinearLayout lltvamtref2;

    @NonNull
    public final Button npaepsaddmoneyBtn;

    @NonNull
    public final Spinner serviceOption;

    /**
     * Bound from the layout id sp_trntype; the camel-case field name is derived from that id.
     */
    @NonNull
    public final Spinner spTrntype;

    @NonNull
    public final TextView thousand;

    @NonNull
    public final TableRow trbankdetails;

    @NonNull
    public final TextView txnaction;

    @NonNull
    public final TextView txnbank;

    @NonNull
    public final TextView txtFivethousand;

    @NonNull
    public final TextView txtThreethousand;

    @NonNull
    public final TextView txtTwothousand;

    /**
     * Private, so instances exist only after bind has found all 24 views and checked that none is
     * null.
     */
    private FnAepsBinding(@NonNull ScrollView rootView, @NonNull AutoCompleteTextView bankList,
            @NonNull Button buttonConfirm, @NonNull TableLayout cardTable2,
            @NonNull AppCompatCheckBox chkAgentConsent,
            @NonNull AppCompatCheckBox chkCustomerConsent, @NonNull EditText etMobile,
            @NonNull EditText etUid, @NonNull EditText etWalletamount,
            @NonNull TextView fivehundred, @NonNull TextView hundred, @NonNull LinearLayout llbank,
            @NonNull LinearLayout llcheckbox, @NonNull LinearLayout lltvamtref1,
            @NonNull LinearLayout lltvamtref2, @NonNull Button npaepsaddmoneyBtn,
            @NonNull Spinner serviceOption, @NonNull Spinner spTrntype, @NonNull TextView thousand,
            @NonNull TableRow trbankdetails, @NonNull TextView txnaction,
            @NonNull TextView txnbank, @NonNull TextView txtFivethousand,
            @NonNull TextView txtThreethousand, @NonNull TextView txtTwothousand) {
        this.rootView = rootView;
        this.bankList = bankList;
        this.buttonConfirm = buttonConfirm;
        this.cardTable2 = cardTable2;
        this.chkAgentConsent = chkAgentConsent;
        this.chkCustomerConsent = chkCustomerConsent;
        this.etMobile = etMobile;
        this.etUid = etUid;
        this.etWalletamount = etWalletamount;
        this.fivehundred = fivehundred;
        this.hundred = hundred;
        this.llbank = llbank;
        this.llcheckbox = llcheckbox;
        this.lltvamtref1 = lltvamtref1;
        this.lltvamtref2 = lltvamtref2;
        this.npaepsaddmoneyBtn = npaepsaddmoneyBtn;
        this.serviceOption = serviceOption;
        this.spTrntype = spTrntype;
        this.thousand = thousand;
        this.trbankdetails = trbankdetails;
        this.txnaction = txnaction;
        this.txnbank = txnbank;
        this.txtFivethousand = txtFivethousand;
        this.txtThreethousand = txtThreethousand;
        this.txtTwothousand = txtTwothousand;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FnAepsBinding inflate(@NonNull LayoutInflater inflater) {
        // No-parent overload: the root gets no parent-derived layout params and is left detached,
        // so the caller is responsible for placing getRoot in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FnAepsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is supplied so the inflater can produce suitable layout params, but
        // attachToRoot stays false, so attaching happens only through the addView call below.
        View root = inflater.inflate(R.layout.fn_aeps, parent, false);
        // When attachToParent is true, parent must be non-null because addView is invoked on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Funnelling through bind means a missing required view is reported at inflate time, not
        // at first use of a field.
        return bind(root);
    }

    @NonNull
    public static FnAepsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Before each search, id is set to the view being looked up. On a null result the break
        // leaves the block early, and id then identifies the missing view for the error message
        // after the block.
        missingId: {
            id = R.id.bankList;
            // findViewById checks rootView and all its descendants. The cast on each lookup throws
            // ClassCastException when the found view is not of the declared class, independently
            // of the null check.
            AutoCompleteTextView bankList = (AutoCompleteTextView) rootView.findViewById(id);
            if (bankList == null) {
                break missingId;
            }

            id = R.id.buttonConfirm;
            Button buttonConfirm = (Button) rootView.findViewById(id);
            if (buttonConfirm == null) {
                break missingId;
            }

            id = R.id.cardTable2;
            TableLayout cardTable2 = (TableLayout) rootView.findViewById(id);
            if (cardTable2 == null) {
                break missingId;
            }

            id = R.id.chkAgentConsent;
            AppCompatCheckBox chkAgentConsent = (AppCompatCheckBox) rootView.findViewById(id);
            if (chkAgentConsent == null) {
                break missingId;
            }

            id = R.id.chkCustomerConsent;
            AppCompatCheckBox chkCustomerConsent = (AppCompatCheckBox) rootView.findViewById(id);
            if (chkCustomerConsent == null) {
                break missingId;
            }

            id = R.id.etMobile;
            EditText etMobile = (EditText) rootView.findViewById(id);
            if (etMobile == null) {
                break missingId;
            }

            id = R.id.etUid;
            EditText etUid = (EditText) rootView.findViewById(id);
            if (etUid == null) {
                break missingId;
            }

            id = R.id.etWalletamount;
            EditText etWalletamount = (EditText) rootView.findViewById(id);
            if (etWalletamount == null) {
                break missingId;
            }

            id = R.id.fivehundred;
            TextView fivehundred = (TextView) rootView.findViewById(id);
            if (fivehundred == null) {
                break missingId;
            }

            id = R.id.hundred;
            TextView hundred = (TextView) rootView.findViewById(id);
            if (hundred == null) {
                break missingId;
            }

            id = R.id.llbank;
            LinearLayout llbank = (LinearLayout) rootView.findViewById(id);
            if (llbank == null) {
                break missingId;
            }

            id = R.id.llcheckbox;
            LinearLayout llcheckbox = (LinearLayout) rootView.findViewById(id);
            if (llcheckbox == null) {
                break missingId;
            }

            id = R.id.lltvamtref1;
            LinearLayout lltvamtref1 = (LinearLayout) rootView.findViewById(id);
            if (lltvamtref1 == null) {
                break missingId;
            }

            id = R.id.lltvamtref2;
            LinearLayout lltvamtref2 = (LinearLayout) rootView.findViewById(id);
            if (lltvamtref2 == null) {
                break missingId;
            }

            // Looked up by the layout id npaepsaddmoney_btn, stored under the camel-case name
            // npaepsaddmoneyBtn.
            id = R.id.npaepsaddmoney_btn;
            Button npaepsaddmoneyBtn = (Button) rootView.findViewById(id);
            if (npaepsaddmoneyBtn == null) {
                break missingId;
            }

            id = R.id.serviceOption;
            Spinner serviceOption = (Spinner) rootView.findViewById(id);
            if (serviceOption == null) {
                break missingId;
            }

            // Lookup uses the layout id sp_trntype; the local and field are named spTrntype.
            id = R.id.sp_trntype;
            Spinner spTrntype = (Spinner) rootView.findViewById(id);
            if (spTrntype == null) {
                break missingId;
            }

            id = R.id.thousand;
            TextView thousand = (TextView) rootView.findViewById(id);
            if (thousand == null) {
                break missingId;
            }

            id = R.id.trbankdetails;
            TableRow trbankdetails = (TableRow) rootView.findViewById(id);
            if (trbankdetails == null) {
                break missingId;
            }

            id = R.id.txnaction;
            TextView txnaction = (TextView) rootView.findViewById(id);
            if (txnaction == null) {
                break missingId;
            }

            id = R.id.txnbank;
            TextView txnbank = (TextView) rootView.findViewById(id);
            if (txnbank == null) {
                break missingId;
            }

            id = R.id.txtFivethousand;
            TextView txtFivethousand = (TextView) rootView.findViewById(id);
            if (txtFivethousand == null) {
                break missingId;
            }

            id = R.id.txtThreethousand;
            TextView txtThreethousand = (TextView) rootView.findViewById(id);
            if (txtThreethousand == null) {
                break missingId;
            }

            id = R.id.txtTwothousand;
            TextView txtTwothousand = (TextView) rootView.findViewById(id);
            if (txtTwothousand == null) {
                break missingId;
            }

            // Reached only when all 24 lookups succeeded. The root cast requires the view passed
            // to bind to be a ScrollView, or it throws ClassCastException.
            return new FnAepsBinding((ScrollView) rootView, bankList, buttonConfirm, cardTable2,
                    chkAgentConsent, chkCustomerConsent, etMobile, etUid, etWalletamount, fivehundred,
                    hundred, llbank, llcheckbox, lltvamtref1, lltvamtref2, npaepsaddmoneyBtn,
                    serviceOption, spTrntype, thousand, trbankdetails, txnaction, txnbank,
                    txtFivethousand, txtThreethousand, txtTwothousand);
        }
        // Only reachable through a break. If sp_trntype were missing, for instance, id would be
        // R.id.sp_trntype, and the message would end with that id's package:type/name resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing loudly instead of returning null ensures no caller ever holds a binding with
        // unset views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
