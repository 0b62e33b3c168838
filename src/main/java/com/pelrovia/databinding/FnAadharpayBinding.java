/*
 * Gives typed access to the 24 required views of the fn_aadharpay layout, whose root is a
 * ScrollView. inflate builds the view tree from that layout and passes it to bind, and bind can
 * also be called on a tree inflated some other way. bind searches the tree for each id in a fixed
 * order and stops at the first one it cannot find, throwing with that id's resource name.
 * Otherwise it passes every found view to the private constructor. The fields are final, so a
 * binding keeps pointing at the same view objects even if the tree is later rearranged.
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

public final class FnAadharpayBinding implements ViewBinding {

    /**
     * Root of the tree; private and returned by getRoot, typed as ScrollView because bind casts
     * the view it receives to that class.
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
     * Views found under chkAgentConsent and chkCustomerConsent must be AppCompatCheckBox
     * instances, otherwise the cast in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatCheckBox chkAgentConsent;

    @NonNull
    public final AppCompatCheckBox chkCustomerConsent;

    @NonNull
    public final LinearLayout detailslayout;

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

    /**
     * Field name differs from its layout id, npaepsaddmoney_btn; bind maps the id to this
     * camel-case name.
     */
    @NonNull
    public final Button npaepsaddmoneyBtn;

    @NonNull
    public final Spinner serviceOption;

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
     * Private, so the only way to get an instance is through bind, which guarantees all 24
     * arguments are non-null views of the declared types.
     */
    private FnAadharpayBinding(@NonNull ScrollView rootView, @NonNull AutoCompleteTextView bankList,
            @NonNull Button buttonConfirm, @NonNull TableLayout cardTable2,
            @NonNull AppCompatCheckBox chkAgentConsent,
            @NonNull AppCompatCheckBox chkCustomerConsent, @NonNull LinearLayout detailslayout,
            @NonNull EditText etMobile, @NonNull EditText etUid, @NonNull EditText etWalletamount,
            @NonNull TextView fivehundred, @NonNull TextView hundred, @NonNull LinearLayout llbank,
            @NonNull LinearLayout llcheckbox, @NonNull LinearLayout lltvamtref1,
            @NonNull LinearLayout lltvamtref2, @NonNull Button npaepsaddmoneyBtn,
            @NonNull Spinner serviceOption, @NonNull TextView thousand,
            @NonNull TableRow trbankdetails, @NonNull TextView txnaction, @NonNull TextView txnbank,
            @NonNull TextView txtFivethousand, @NonNull TextView txtThreethousand,
            @NonNull TextView txtTwothousand) {
        this.rootView = rootView;
        this.bankList = bankList;
        this.buttonConfirm = buttonConfirm;
        this.cardTable2 = cardTable2;
        this.chkAgentConsent = chkAgentConsent;
        this.chkCustomerConsent = chkCustomerConsent;
        this.detailslayout = detailslayout;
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
    public static FnAadharpayBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload with no parent: the inflater has no parent to build layout params for, and the
        // root is not attached anywhere, so the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FnAadharpayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater give the root layout params matching that parent,
        // while the false flag leaves attaching to the addView step below.
        View root = inflater.inflate(R.layout.fn_aadharpay, parent, false);
        // A true attachToParent requires a non-null parent, since parent is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind validates every required id, so a missing view surfaces as an exception from
        // inflate itself.
        return bind(root);
    }

    @NonNull
    public static FnAadharpayBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every lookup writes its id first. A null result breaks out of this labeled block and
        // skips the return, so the code after the block always knows which id failed.
        missingId: {
            id = R.id.bankList;
            // findViewById searches rootView and its descendants. Each cast here throws
            // ClassCastException if the view under the id is of another class, which is a separate
            // failure from the missing-view path.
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

            id = R.id.detailslayout;
            LinearLayout detailslayout = (LinearLayout) rootView.findViewById(id);
            if (detailslayout == null) {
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

            // The lookup uses the layout id npaepsaddmoney_btn, while the field and local variable
            // use the camel-case form.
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

            // The root cast succeeds only when the view given to bind is a ScrollView; inflate
            // always passes the layout's own root.
            return new FnAadharpayBinding((ScrollView) rootView, bankList, buttonConfirm,
                    cardTable2, chkAgentConsent, chkCustomerConsent, detailslayout, etMobile, etUid,
                    etWalletamount, fivehundred, hundred, llbank, llcheckbox, lltvamtref1,
                    lltvamtref2, npaepsaddmoneyBtn, serviceOption, thousand, trbankdetails,
                    txnaction, txnbank, txtFivethousand, txtThreethousand, txtTwothousand);
        }
        // Reached only through a break. For example, if etUid is absent, id equals R.id.etUid here
        // and the message ends with its resource name in package:type/name form, such as id/etUid
        // after the package prefix.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a binding with some
        // fields unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
