/*
 * Wraps an inflated memberledger_report layout so callers reach its RelativeLayout root, a
 * LinearLayout and a RecyclerView through final fields. Both inflate overloads end in bind, which
 * checks each required id under the root and throws on the first one absent, so a returned binding
 * always holds non-null views.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

    public final class MemberledgerReportBinding implements ViewBinding {
        @NonNull
        private final RelativeLayout rootView;

        @NonNull
        public final LinearLayout container1;

        @NonNull
        public final RecyclerView listTrnReport;

        /**
         * This is the same object as rootView, because bind casts the root itself rather than
         * searching for a child.
         */
        @NonNull
        public final RelativeLayout reportLayout;

        private MemberledgerReportBinding(@NonNull RelativeLayout rootView,
                @NonNull LinearLayout container1, @NonNull RecyclerView listTrnReport,
                @NonNull RelativeLayout reportLayout) {
            this.rootView = rootView;
            this.container1 = container1;
            this.listTrnReport = listTrnReport;
            this.reportLayout = reportLayout;
        }

        @Override
        @NonNull
        public RelativeLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static MemberledgerReportBinding inflate(@NonNull LayoutInflater inflater) {
            // A null parent means the root's layout_ attributes from the XML get no LayoutParams
            // until the view is added to a container.
            return inflate(inflater, null, false);
        }

        @NonNull
        public static MemberledgerReportBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup parent, boolean attachToParent) {
            // The inflater is always told not to attach, so parent only supplies LayoutParams; the
            // addView below does the attaching and needs a non-null parent whenever attachToParent
            // is true.
            View root = inflater.inflate(R.layout.memberledger_report, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

        @NonNull
        public static MemberledgerReportBinding bind(@NonNull View rootView) {
            // Holds the id looked up last, so after a break it names exactly the view that was
            // missing.
            int id;
            missingId: {
                id = R.id.container1;
                LinearLayout container1 = rootView.findViewById(id);
                if (container1 == null) {
                    break missingId;
                }

                id = R.id.listTrnReport;
                RecyclerView listTrnReport = rootView.findViewById(id);
                if (listTrnReport == null) {
                    break missingId;
                }

                RelativeLayout reportLayout = (RelativeLayout) rootView;

                return new MemberledgerReportBinding((RelativeLayout) rootView, container1,
                        listTrnReport, reportLayout);
            }
            // For example, with no listTrnReport in the tree, id still holds R.id.listTrnReport
            // and the message ends with that id's full resource name in package:type/entry form.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
