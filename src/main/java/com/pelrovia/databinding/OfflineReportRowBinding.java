/*
 * Binds one row of the offline_report_row layout: six text views and a button under a LinearLayout
 * root. inflate builds the row and bind resolves the seven views in a fixed order into final
 * public fields. It throws a NullPointerException naming the first id it cannot find.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class OfflineReportRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView custNo;

  @NonNull
  public final Button downloadReceipt;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView trnDate;

  @NonNull
  public final TextView trnId;

  private OfflineReportRowBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView custNo, @NonNull Button downloadReceipt, @NonNull TextView serviceName,
      @NonNull TextView status, @NonNull TextView trnDate, @NonNull TextView trnId) {
    this.rootView = rootView;
    this.amount = amount;
    this.custNo = custNo;
    this.downloadReceipt = downloadReceipt;
    this.serviceName = serviceName;
    this.status = status;
    this.trnDate = trnDate;
    this.trnId = trnId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineReportRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineReportRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. addView attaches when asked, and a true flag with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.offline_report_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineReportRowBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that isn't found.
    int id;
    // The order runs from amount to trn_id, so with several missing ids only the first reached is
    // reported.
    missingId: {
      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.cust_no;
      TextView custNo = rootView.findViewById(id);
      if (custNo == null) {
        break missingId;
      }

      id = R.id.download_receipt;
      // download_receipt is the only Button here. If the view with that id is not a Button, the
      // typed lookup throws ClassCastException rather than returning null.
      Button downloadReceipt = rootView.findViewById(id);
      if (downloadReceipt == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = rootView.findViewById(id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.trn_date;
      TextView trnDate = rootView.findViewById(id);
      if (trnDate == null) {
        break missingId;
      }

      id = R.id.trn_id;
      TextView trnId = rootView.findViewById(id);
      if (trnId == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast requires a LinearLayout root.
      return new OfflineReportRowBinding((LinearLayout) rootView, amount, custNo, downloadReceipt,
          serviceName, status, trnDate, trnId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
