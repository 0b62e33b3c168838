/*
 * Wraps the views of the fio_mt_home layout so callers reach them as typed fields instead of
 * repeated lookups. inflate builds the view tree and hands it to bind, and bind can also be used
 * on a tree inflated elsewhere. bind looks up ten required child views by id in a fixed order. It
 * either returns a binding holding all of them or throws, naming the first id it could not find.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class FioMtHomeBinding implements ViewBinding {

    /**
     * Root of the tree, kept private and exposed through getRoot as a ScrollView; bind obtains it
     * by casting the view it was given.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView ivrefund;

    @NonNull
    public final ImageView ivreport;

    @NonNull
    public final ImageView ivsend;

    @NonNull
    public final LinearLayout llrefund;

    @NonNull
    public final LinearLayout llreport;

    @NonNull
    public final LinearLayout llsend;

    @NonNull
    public final TextView tvReport;

    @NonNull
    public final TextView tvSend;

    @NonNull
    public final TextView tvrefund;

    @NonNull
    public final View view;

    /**
     * Private, so every instance comes from bind, which has already checked that each argument was
     * found and is non-null.
     */
    private FioMtHomeBinding(@NonNull ScrollView rootView, @NonNull ImageView ivrefund,
            @NonNull ImageView ivreport, @NonNull ImageView ivsend, @NonNull LinearLayout llrefund,
            @NonNull LinearLayout llreport, @NonNull LinearLayout llsend, @NonNull TextView tvReport,
            @NonNull TextView tvSend, @NonNull TextView tvrefund, @NonNull View view) {
        this.rootView = rootView;
        this.ivrefund = ivrefund;
        this.ivreport = ivreport;
        this.ivsend = ivsend;
        this.llrefund = llrefund;
        this.llreport = llreport;
        this.llsend = llsend;
        this.tvReport = tvReport;
        this.tvSend = tvSend;
        this.tvrefund = tvrefund;
        this.view = view;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FioMtHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FioMtHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params that suit it, but
        // attachToRoot is false, so the root is attached only by the explicit addView below, and
        // only when asked.
        View root = inflater.inflate(R.layout.fio_mt_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end in bind, so a layout lacking any required id fails here rather
        // than later, when a field is first used.
        return bind(root);
    }

    @NonNull
    public static FioMtHomeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its id before searching. When a lookup returns null and breaks out of
        // this block, id still holds the failed view's id for the message below.
        missingId: {
            id = R.id.ivrefund;
            ImageView ivrefund = (ImageView) rootView.findViewById(id);
            if (ivrefund == null) {
                break missingId;
            }

            id = R.id.ivreport;
            ImageView ivreport = (ImageView) rootView.findViewById(id);
            if (ivreport == null) {
                break missingId;
            }

            id = R.id.ivsend;
            ImageView ivsend = (ImageView) rootView.findViewById(id);
            if (ivsend == null) {
                break missingId;
            }

            id = R.id.llrefund;
            LinearLayout llrefund = (LinearLayout) rootView.findViewById(id);
            if (llrefund == null) {
                break missingId;
            }

            id = R.id.llreport;
            LinearLayout llreport = (LinearLayout) rootView.findViewById(id);
            if (llreport == null) {
                break missingId;
            }

            id = R.id.llsend;
            LinearLayout llsend = (LinearLayout) rootView.findViewById(id);
            if (llsend == null) {
                break missingId;
            }

            id = R.id.tv_report;
            TextView tvReport = (TextView) rootView.findViewById(id);
            if (tvReport == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TextView tvSend = (TextView) rootView.findViewById(id);
            if (tvSend == null) {
                break missingId;
            }

            id = R.id.tvrefund;
            TextView tvrefund = (TextView) rootView.findViewById(id);
            if (tvrefund == null) {
                break missingId;
            }

            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // Succeeds only if the view given to bind is itself a ScrollView; any other root type
            // throws ClassCastException.
            return new FioMtHomeBinding((ScrollView) rootView, ivrefund, ivreport, ivsend,
                    llrefund, llreport, llsend, tvReport, tvSend, tvrefund, view);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the view instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
