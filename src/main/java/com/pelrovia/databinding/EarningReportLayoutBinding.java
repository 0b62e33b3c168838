/*
 * Binds the earning_report_layout screen, whose root is a CoordinatorLayout. The screen contains a
 * TableFixHeaders table and four text views for the from date and the amount, charge and discount
 * totals. inflate creates the tree, and bind resolves the five views by id in a fixed order. If
 * any of them is absent, binding throws with that id's resource name. The resulting holder is
 * fixed at construction and exposes the views as final fields.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.pelrovia.R;

public final class EarningReportLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TableFixHeaders earningTable;

  @NonNull
  public final TextView fromDate;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView totalCharge;

  @NonNull
  public final TextView totalDiscount;

  /**
   * Private, so construction happens only after bind has found all five views.
   */
  private EarningReportLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TableFixHeaders earningTable, @NonNull TextView fromDate,
      @NonNull TextView totalAmount, @NonNull TextView totalCharge, @NonNull TextView totalDiscount) {
    this.rootView = rootView;
    this.earningTable = earningTable;
    this.fromDate = fromDate;
    this.totalAmount = totalAmount;
    this.totalCharge = totalCharge;
    this.totalDiscount = totalDiscount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarningReportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EarningReportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the screen's own root; attaching is done below only when requested, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.earning_report_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarningReportLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first missing id breaks out of this block, skipping construction, with id set to that
    // view.
    missingId: {
      // findViewById returns the view cast to the declared type, so a view under this id that is
      // not a TableFixHeaders fails with ClassCastException.
      id = R.id.earning_table;
      TableFixHeaders earningTable = rootView.findViewById(id);
      if (earningTable == null) {
        break missingId;
      }

      id = R.id.fromDate;
      TextView fromDate = rootView.findViewById(id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = rootView.findViewById(id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.total_charge;
      TextView totalCharge = rootView.findViewById(id);
      if (totalCharge == null) {
        break missingId;
      }

      id = R.id.total_discount;
      TextView totalDiscount = rootView.findViewById(id);
      if (totalDiscount == null) {
        break missingId;
      }

      // The layout's root must be a CoordinatorLayout for this cast to succeed.
      return new EarningReportLayoutBinding((CoordinatorLayout) rootView, earningTable, fromDate,
          totalAmount, totalCharge, totalDiscount);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
