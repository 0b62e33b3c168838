/*
 * Binds the memberoutstanding layout, a LinearLayout root with a RecyclerView, an inner
 * LinearLayout and a TextView, into final fields. inflate inflates detached and hands the root to
 * bind, which checks the three ids in order and throws on the first missing one, so a returned
 * binding never has a null view.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

    public final class MemberoutstandingBinding implements ViewBinding {
        @NonNull
        private final LinearLayout rootView;

        @NonNull
        public final RecyclerView listMoutstanding;

        /**
         * This is a separate view from the root: it is found by its own id, whereas rootView is
         * the view that bind received.
         */
        @NonNull
        public final LinearLayout outstandinglayout;

        @NonNull
        public final TextView txtTtloutstanding;

        private MemberoutstandingBinding(@NonNull LinearLayout rootView,
                @NonNull RecyclerView listMoutstanding, @NonNull LinearLayout outstandinglayout,
                @NonNull TextView txtTtloutstanding) {
            this.rootView = rootView;
            this.listMoutstanding = listMoutstanding;
            this.outstandinglayout = outstandinglayout;
            this.txtTtloutstanding = txtTtloutstanding;
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static MemberoutstandingBinding inflate(@NonNull LayoutInflater inflater) {
            // A null parent leaves the root without LayoutParams from its XML until a caller adds
            // it to a container.
            return inflate(inflater, null, false);
        }

        @NonNull
        public static MemberoutstandingBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup parent, boolean attachToParent) {
            // The inflater's attach flag is always false here; attaching, when requested, is done
            // by addView and needs parent to be non-null.
            View root = inflater.inflate(R.layout.memberoutstanding, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

        @NonNull
        public static MemberoutstandingBinding bind(@NonNull View rootView) {
            // id is set before each lookup so that the error path below can name the view that was
            // not found.
            int id;
            missingId: {
                id = R.id.listMoutstanding;
                RecyclerView listMoutstanding = rootView.findViewById(id);
                if (listMoutstanding == null) {
                    break missingId;
                }

                id = R.id.outstandinglayout;
                LinearLayout outstandinglayout = rootView.findViewById(id);
                if (outstandinglayout == null) {
                    break missingId;
                }

                id = R.id.txt_ttloutstanding;
                TextView txtTtloutstanding = rootView.findViewById(id);
                if (txtTtloutstanding == null) {
                    break missingId;
                }

                // The root cast throws ClassCastException if the view passed to bind isn't a
                // LinearLayout.
                return new MemberoutstandingBinding((LinearLayout) rootView, listMoutstanding,
                        outstandinglayout, txtTtloutstanding);
            }
            // For example, with listMoutstanding present but no outstandinglayout, the second
            // check breaks and the message names outstandinglayout; txt_ttloutstanding is then
            // never looked up.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
