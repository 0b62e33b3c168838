/*
 * Binds the memberlist layout by looking up its RelativeLayout root, a LinearLayout, an EditText
 * and a RecyclerView once and holding them in final fields. The two inflate overloads both end in
 * bind, which checks the three child ids in order and throws on the first one absent, so every
 * returned binding holds non-null views.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

    public final class MemberlistBinding implements ViewBinding {
        @NonNull
        private final RelativeLayout rootView;

        @NonNull
        public final LinearLayout container1;

        @NonNull
        public final EditText dialogEtMember;

        @NonNull
        public final RecyclerView listMemberlist;

        /**
         * This is not a child view: bind fills it with the root itself, so this field and getRoot
         * return the same RelativeLayout.
         */
        @NonNull
        public final RelativeLayout reportLayout;

        private MemberlistBinding(@NonNull RelativeLayout rootView,
                @NonNull LinearLayout container1, @NonNull EditText dialogEtMember,
                @NonNull RecyclerView listMemberlist, @NonNull RelativeLayout reportLayout) {
            this.rootView = rootView;
            this.container1 = container1;
            this.dialogEtMember = dialogEtMember;
            this.listMemberlist = listMemberlist;
            this.reportLayout = reportLayout;
        }

        @Override
        @NonNull
        public RelativeLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static MemberlistBinding inflate(@NonNull LayoutInflater inflater) {
            // With no parent the inflater can't build LayoutParams for the root, so its layout_
            // attributes are dropped until it is added to a parent.
            return inflate(inflater, null, false);
        }

        @NonNull
        public static MemberlistBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup parent, boolean attachToParent) {
            View root = inflater.inflate(R.layout.memberlist, parent, false);
            // addView is called on the caller's parent, so passing true with a null parent fails
            // here with a NullPointerException.
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

        @NonNull
        public static MemberlistBinding bind(@NonNull View rootView) {
            int id;
            // In this labeled block, each break skips the return and falls through to the error
            // path, with id still set to the id that failed.
            missingId: {
                id = R.id.container1;
                LinearLayout container1 = rootView.findViewById(id);
                if (container1 == null) {
                    break missingId;
                }

                id = R.id.dialog_et_member;
                EditText dialogEtMember = rootView.findViewById(id);
                if (dialogEtMember == null) {
                    break missingId;
                }

                id = R.id.listMemberlist;
                RecyclerView listMemberlist = rootView.findViewById(id);
                if (listMemberlist == null) {
                    break missingId;
                }

                // Casting the root throws ClassCastException if bind is given a view that isn't a
                // RelativeLayout.
                RelativeLayout reportLayout = (RelativeLayout) rootView;

                return new MemberlistBinding((RelativeLayout) rootView, container1, dialogEtMember,
                        listMemberlist, reportLayout);
            }
            // For example, a tree lacking dialog_et_member stops at the second lookup and the
            // message names that id; listMemberlist is then never checked.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
