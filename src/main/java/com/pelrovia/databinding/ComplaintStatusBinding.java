/*
 * Keeps typed references to the five views of the complaint_status layout under a RelativeLayout
 * root. Both inflate overloads pass the inflated root to bind. bind searches the root for
 * btn_cstatus, chknotRem, complaint_id, container1 and setstatusdate in that order, and builds the
 * binding only when all are found. The first missing one ends binding with a NullPointerException
 * carrying its resource name, so fields of a returned binding are never null.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ComplaintStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCstatus;

  @NonNull
  public final CheckBox chknotRem;

  @NonNull
  public final EditText complaintId;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final TextView setstatusdate;

  private ComplaintStatusBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCstatus,
      @NonNull CheckBox chknotRem, @NonNull EditText complaintId, @NonNull LinearLayout container1,
      @NonNull TextView setstatusdate) {
    this.rootView = rootView;
    this.btnCstatus = btnCstatus;
    this.chknotRem = chknotRem;
    this.complaintId = complaintId;
    this.container1 = container1;
    this.setstatusdate = setstatusdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplaintStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The root's layout_ attributes then yield no
    // LayoutParams, and a caller adding it must set them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplaintStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root, which bind needs. Attaching by hand
    // afterwards requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.complaint_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintStatusBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Assigning id before each findViewById means a break leaves the failing id in place for the
    // error message built after the block.
    missingId: {
      id = R.id.btn_cstatus;
      Button btnCstatus = rootView.findViewById(id);
      if (btnCstatus == null) {
        break missingId;
      }

      id = R.id.chknotRem;
      CheckBox chknotRem = rootView.findViewById(id);
      if (chknotRem == null) {
        break missingId;
      }

      id = R.id.complaint_id;
      EditText complaintId = rootView.findViewById(id);
      if (complaintId == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.setstatusdate;
      TextView setstatusdate = rootView.findViewById(id);
      if (setstatusdate == null) {
        break missingId;
      }

      // The cast to RelativeLayout is reached only on full success and throws ClassCastException
      // for any other root type.
      return new ComplaintStatusBinding((RelativeLayout) rootView, btnCstatus, chknotRem,
          complaintId, container1, setstatusdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
