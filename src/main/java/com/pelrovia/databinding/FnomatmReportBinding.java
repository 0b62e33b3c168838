/*
 * Binds the five required views of the fnomatm_report layout, whose root is a LinearLayout.
 * inflate creates the tree and passes it to bind, and bind can also wrap a tree inflated
 * elsewhere. bind looks up each id in order and returns a binding only when all are found;
 * otherwise it throws with the missing id's resource name.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class FnomatmReportBinding implements ViewBinding {

    /**
     * Private root, returned by getRoot as a LinearLayout; bind casts the given view to that
     * class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnTrnreport;

    @NonNull
    public final Spinner finomatmStatus;

    @NonNull
    public final TextView setTrnFromdate;

    @NonNull
    public final TextView setTrnTodate;

    @NonNull
    public final Spinner trmode;

    /**
     * Private, so bind is the only entry point and every argument has been checked to be non-null.
     */
    private FnomatmReportBinding(@NonNull LinearLayout rootView, @NonNull Button btnTrnreport,
            @NonNull Spinner finomatmStatus, @NonNull TextView setTrnFromdate,
            @NonNull TextView setTrnTodate, @NonNull Spinner trmode) {
        this.rootView = rootView;
        this.btnTrnreport = btnTrnreport;
        this.finomatmStatus = finomatmStatus;
        this.setTrnFromdate = setTrnFromdate;
        this.setTrnTodate = setTrnTodate;
        this.trmode = trmode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FnomatmReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FnomatmReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed for layout params only; attaching is left to the addView below, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fnomatm_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FnomatmReportBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup sets id first, so a null result that breaks out of the block leaves id
        // naming the missing view. Layout ids such as btn_trnreport and finomatm_status map to
        // camel-case fields.
        missingId: {
            id = R.id.btn_trnreport;
            Button btnTrnreport = (Button) rootView.findViewById(id);
            if (btnTrnreport == null) {
                break missingId;
            }

            id = R.id.finomatm_status;
            Spinner finomatmStatus = (Spinner) rootView.findViewById(id);
            if (finomatmStatus == null) {
                break missingId;
            }

            id = R.id.setTrnFromdate;
            TextView setTrnFromdate = (TextView) rootView.findViewById(id);
            if (setTrnFromdate == null) {
                break missingId;
            }

            id = R.id.setTrnTodate;
            TextView setTrnTodate = (TextView) rootView.findViewById(id);
            if (setTrnTodate == null) {
                break missingId;
            }

            id = R.id.trmode;
            Spinner trmode = (Spinner) rootView.findViewById(id);
            if (trmode == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the view given to bind is a
            // LinearLayout.
            return new FnomatmReportBinding((LinearLayout) rootView, btnTrnreport, finomatmStatus,
                    setTrnFromdate, setTrnTodate, trmode);
        }
        // getResourceName converts the failed id into its package:type/name string, so the
        // exception identifies the absent view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
