/*
 * Binds the moutstanding_custom_layout layout, a RelativeLayout root holding nine TextViews, into
 * final fields. inflate inflates detached and passes the root to bind, which looks up each id in a
 * fixed order and throws on the first missing one. A returned binding therefore has all nine
 * TextViews non-null.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

    public final class MoutstandingCustomLayoutBinding implements ViewBinding {
        @NonNull
        private final RelativeLayout rootView;

        @NonNull
        public final TextView debit;

        @NonNull
        public final TextView debitvalue;

        @NonNull
        public final TextView firm;

        @NonNull
        public final TextView mcode;

        @NonNull
        public final TextView outstandingValue;

        @NonNull
        public final TextView received;

        @NonNull
        public final TextView receivedValue;

        @NonNull
        public final TextView refill;

        @NonNull
        public final TextView refillValue;

        /**
         * The constructor is private, so a caller gets an instance only through bind, after every
         * view has been checked.
         */
        private MoutstandingCustomLayoutBinding(@NonNull RelativeLayout rootView,
                @NonNull TextView debit, @NonNull TextView debitvalue, @NonNull TextView firm,
                @NonNull TextView mcode, @NonNull TextView outstandingValue,
                @NonNull TextView received, @NonNull TextView receivedValue,
                @NonNull TextView refill, @NonNull TextView refillValue) {
            this.rootView = rootView;
            this.debit = debit;
            this.debitvalue = debitvalue;
            this.firm = firm;
            this.mcode = mcode;
            this.outstandingValue = outstandingValue;
            this.received = received;
            this.receivedValue = receivedValue;
            this.refill = refill;
            this.refillValue = refillValue;
        }

        @Override
        @NonNull
        public RelativeLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static MoutstandingCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
            // With a null parent, the root's layout_ attributes yield no LayoutParams until it is
            // added to a parent.
            return inflate(inflater, null, false);
        }

        @NonNull
        public static MoutstandingCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup parent, boolean attachToParent) {
            // The inflater never attaches the view; the addView below does, so attachToParent true
            // needs a non-null parent.
            View root = inflater.inflate(R.layout.moutstanding_custom_layout, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

        @NonNull
        public static MoutstandingCustomLayoutBinding bind(@NonNull View rootView) {
            // Records each id just before its lookup so the exception can name the one that
            // returned null.
            int id;
            // Breaking out of this labeled block skips the return and jumps straight to the error
            // path below.
            missingId: {
                id = R.id.debit;
                TextView debit = rootView.findViewById(id);
                if (debit == null) {
                    break missingId;
                }

                id = R.id.debitvalue;
                TextView debitvalue = rootView.findViewById(id);
                if (debitvalue == null) {
                    break missingId;
                }

                id = R.id.firm;
                TextView firm = rootView.findViewById(id);
                if (firm == null) {
                    break missingId;
                }

                id = R.id.mcode;
                TextView mcode = rootView.findViewById(id);
                if (mcode == null) {
                    break missingId;
                }

                id = R.id.outstandingValue;
                TextView outstandingValue = rootView.findViewById(id);
                if (outstandingValue == null) {
                    break missingId;
                }

                id = R.id.received;
                TextView received = rootView.findViewById(id);
                if (received == null) {
                    break missingId;
                }

                id = R.id.receivedValue;
                TextView receivedValue = rootView.findViewById(id);
                if (receivedValue == null) {
                    break missingId;
                }

                id = R.id.refill;
                TextView refill = rootView.findViewById(id);
                if (refill == null) {
                    break missingId;
                }

                id = R.id.refillValue;
                // As the last lookup, refillValue is only checked when the eight views above were
                // all found.
                TextView refillValue = rootView.findViewById(id);
                if (refillValue == null) {
                    break missingId;
                }

                // All nine lookups search the whole tree under the root; the root cast throws
                // ClassCastException if bind received a view other than a RelativeLayout.
                return new MoutstandingCustomLayoutBinding((RelativeLayout) rootView, debit,
                        debitvalue, firm, mcode, outstandingValue, received, receivedValue, refill,
                        refillValue);
            }
            // For example, a layout with every view except received breaks at the sixth check, and
            // the message is the fixed prefix plus that id's resource name in package:type/entry
            // form.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
