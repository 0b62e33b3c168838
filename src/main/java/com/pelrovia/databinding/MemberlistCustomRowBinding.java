/*
 * Binds the memberlist_custom_row layout, whose LinearLayout root holds seven TextViews, a
 * TableLayout and a TableRow, into final fields read by the caller. inflate inflates without
 * attaching and then calls bind, which looks up all nine ids in a fixed order and throws on the
 * first missing one. A returned binding therefore always has all nine views non-null, and callers
 * can use them without null checks.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

    public final class MemberlistCustomRowBinding implements ViewBinding {
        @NonNull
        private final LinearLayout rootView;

        @NonNull
        public final TextView balance;

        @NonNull
        public final TableLayout cardTable2;

        @NonNull
        public final TextView discount;

        @NonNull
        public final TextView dmrBal;

        @NonNull
        public final TableRow dmrRow;

        @NonNull
        public final TextView firmname;

        @NonNull
        public final TextView membercode;

        @NonNull
        public final TextView membername;

        @NonNull
        public final TextView mobNo;

        /**
         * The constructor is private, so instances come only from bind, which has already
         * null-checked every argument.
         */
        private MemberlistCustomRowBinding(@NonNull LinearLayout rootView, @NonNull TextView balance,
                @NonNull TableLayout cardTable2, @NonNull TextView discount,
                @NonNull TextView dmrBal, @NonNull TableRow dmrRow, @NonNull TextView firmname,
                @NonNull TextView membercode, @NonNull TextView membername,
                @NonNull TextView mobNo) {
            this.rootView = rootView;
            this.balance = balance;
            this.cardTable2 = cardTable2;
            this.discount = discount;
            this.dmrBal = dmrBal;
            this.dmrRow = dmrRow;
            this.firmname = firmname;
            this.membercode = membercode;
            this.membername = membername;
            this.mobNo = mobNo;
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static MemberlistCustomRowBinding inflate(@NonNull LayoutInflater inflater) {
            // This is the same as inflate(inflater, null, false): it returns a detached row whose
            // root layout_ attributes are not applied.
            return inflate(inflater, null, false);
        }

        @NonNull
        public static MemberlistCustomRowBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup parent, boolean attachToParent) {
            // When a parent is given, it only lets the inflater build LayoutParams for the root;
            // the attachment itself is the addView below.
            View root = inflater.inflate(R.layout.memberlist_custom_row, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

        @NonNull
        public static MemberlistCustomRowBinding bind(@NonNull View rootView) {
            // id is updated before every lookup so that after a break it still names the id that
            // failed. Lookups search the whole subtree, so nesting inside cardTable2 or dmrRow
            // doesn't matter to bind.
            int id;
            missingId: {
                id = R.id.balance;
                TextView balance = rootView.findViewById(id);
                if (balance == null) {
                    break missingId;
                }

                id = R.id.cardTable2;
                TableLayout cardTable2 = rootView.findViewById(id);
                if (cardTable2 == null) {
                    break missingId;
                }

                id = R.id.discount;
                TextView discount = rootView.findViewById(id);
                if (discount == null) {
                    break missingId;
                }

                id = R.id.dmr_bal;
                TextView dmrBal = rootView.findViewById(id);
                if (dmrBal == null) {
                    break missingId;
                }

                // The typed result is cast on assignment, so a view with this id that isn't a
                // TableRow throws ClassCastException here instead of breaking out.
                id = R.id.dmr_row;
                TableRow dmrRow = rootView.findViewById(id);
                if (dmrRow == null) {
                    break missingId;
                }

                id = R.id.firmname;
                TextView firmname = rootView.findViewById(id);
                if (firmname == null) {
                    break missingId;
                }

                id = R.id.membercode;
                TextView membercode = rootView.findViewById(id);
                if (membercode == null) {
                    break missingId;
                }

                id = R.id.membername;
                TextView membername = rootView.findViewById(id);
                if (membername == null) {
                    break missingId;
                }

                id = R.id.mobNo;
                TextView mobNo = rootView.findViewById(id);
                if (mobNo == null) {
                    break missingId;
                }

                // The null tests above don't check the root's type; a root that isn't a
                // LinearLayout throws ClassCastException.
                return new MemberlistCustomRowBinding((LinearLayout) rootView, balance, cardTable2,
                        discount, dmrBal, dmrRow, firmname, membercode, membername, mobNo);
            }
            // For example, a row whose layout lacks mobNo passes the first eight checks and
            // reports mobNo; if several views are missing, only the earliest in this order is
            // named.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
