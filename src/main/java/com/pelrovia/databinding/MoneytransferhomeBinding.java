/*
 * Binds the moneytransferhome layout, whose CoordinatorLayout root holds an AppBarLayout, a
 * CollapsingToolbarLayout, a Toolbar, a GridView, an ImageView, a LinearLayout and a
 * NestedScrollView. Both inflate overloads end in bind, which casts the root, then looks up seven
 * child ids in order and throws on the first missing one. A returned binding therefore holds eight
 * non-null view fields as well as the root. Views are found by id across the whole subtree, so how
 * they nest in the XML doesn't affect binding.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelrovia.R;

    public final class MoneytransferhomeBinding implements ViewBinding {
        @NonNull
        private final CoordinatorLayout rootView;

        /**
         * This is the same object as rootView, since bind assigns the root itself here instead of
         * looking it up.
         */
        @NonNull
        public final CoordinatorLayout androidCoordinatorLayout;

        @NonNull
        public final AppBarLayout appbarLayout;

        @NonNull
        public final CollapsingToolbarLayout collapsingToolbarAndroidLayout;

        @NonNull
        public final GridView grid;

        @NonNull
        public final ImageView imageView;

        @NonNull
        public final LinearLayout linearLayout;

        @NonNull
        public final NestedScrollView nestedscrollview;

        /**
         * This view is found under R.id.tag_bal and must be the appcompat Toolbar type, so a
         * platform Toolbar with that id fails the cast in bind.
         */
        @NonNull
        public final Toolbar tagBal;

        private MoneytransferhomeBinding(@NonNull CoordinatorLayout rootView,
                @NonNull CoordinatorLayout androidCoordinatorLayout,
                @NonNull AppBarLayout appbarLayout,
                @NonNull CollapsingToolbarLayout collapsingToolbarAndroidLayout,
                @NonNull GridView grid, @NonNull ImageView imageView,
                @NonNull LinearLayout linearLayout, @NonNull NestedScrollView nestedscrollview,
                @NonNull Toolbar tagBal) {
            this.rootView = rootView;
            this.androidCoordinatorLayout = androidCoordinatorLayout;
            this.appbarLayout = appbarLayout;
            this.collapsingToolbarAndroidLayout = collapsingToolbarAndroidLayout;
            this.grid = grid;
            this.imageView = imageView;
            this.linearLayout = linearLayout;
            this.nestedscrollview = nestedscrollview;
            this.tagBal = tagBal;
        }

        @Override
        @NonNull
        public CoordinatorLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static MoneytransferhomeBinding inflate(@NonNull LayoutInflater inflater) {
            // Inflating with no parent means the CoordinatorLayout root gets no LayoutParams from
            // its XML attributes.
            return inflate(inflater, null, false);
        }

        @NonNull
        public static MoneytransferhomeBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup parent, boolean attachToParent) {
            // parent is only used to build LayoutParams; addView below does the attaching, and a
            // true attachToParent with a null parent ends in a NullPointerException.
            View root = inflater.inflate(R.layout.moneytransferhome, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

        @NonNull
        public static MoneytransferhomeBinding bind(@NonNull View rootView) {
            // Holds the id tried last, so the error message names the view that caused the break.
            int id;
            missingId: {
                // This cast runs before any lookup and outside the null checks, so a root that
                // isn't a CoordinatorLayout throws ClassCastException rather than the missing-view
                // error.
                CoordinatorLayout androidCoordinatorLayout = (CoordinatorLayout) rootView;

                id = R.id.appbar_layout;
                AppBarLayout appbarLayout = rootView.findViewById(id);
                if (appbarLayout == null) {
                    break missingId;
                }

                id = R.id.collapsing_toolbar_android_layout;
                // Each typed lookup casts on assignment, so a view with the right id but another
                // type throws ClassCastException here rather than breaking out.
                CollapsingToolbarLayout collapsingToolbarAndroidLayout = rootView.findViewById(id);
                if (collapsingToolbarAndroidLayout == null) {
                    break missingId;
                }

                id = R.id.grid;
                GridView grid = rootView.findViewById(id);
                if (grid == null) {
                    break missingId;
                }

                id = R.id.image_view;
                ImageView imageView = rootView.findViewById(id);
                if (imageView == null) {
                    break missingId;
                }

                id = R.id.linearLayout;
                LinearLayout linearLayout = rootView.findViewById(id);
                if (linearLayout == null) {
                    break missingId;
                }

                id = R.id.nestedscrollview;
                NestedScrollView nestedscrollview = rootView.findViewById(id);
                if (nestedscrollview == null) {
                    break missingId;
                }

                id = R.id.tag_bal;
                Toolbar tagBal = rootView.findViewById(id);
                if (tagBal == null) {
                    break missingId;
                }

                return new MoneytransferhomeBinding((CoordinatorLayout) rootView,
                        androidCoordinatorLayout, appbarLayout, collapsingToolbarAndroidLayout, grid,
                        imageView, linearLayout, nestedscrollview, tagBal);
            }
            // For example, if the grid is missing, the first two checks pass and the third breaks
            // with id = R.id.grid. The message then ends with that id's resource name, and
            // image_view and later ids are not checked.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
