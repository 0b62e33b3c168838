/*
 * Keeps typed references to the eight views of the complaint_status_custom_row layout, seven
 * TextViews and the TableLayout cardTable2, under a RelativeLayout root. inflate always ends in
 * bind. bind searches the root for each id in the order c_id, c_type, cardTable2, cdate,
 * description, reply, status, txttrnNo. Only a tree holding all eight yields an instance.
 * Otherwise a NullPointerException names the first id not found. Once built, a binding's fields
 * never change.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ComplaintStatusCustomRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cId;

  @NonNull
  public final TextView cType;

  @NonNull
  public final TableLayout cardTable2;

  @NonNull
  public final TextView cdate;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView reply;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView txttrnNo;

  private ComplaintStatusCustomRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView cId,
      @NonNull TextView cType, @NonNull TableLayout cardTable2, @NonNull TextView cdate,
      @NonNull TextView description, @NonNull TextView reply, @NonNull TextView status,
      @NonNull TextView txttrnNo) {
    this.rootView = rootView;
    this.cId = cId;
    this.cType = cType;
    this.cardTable2 = cardTable2;
    this.cdate = cdate;
    this.description = description;
    this.reply = reply;
    this.status = status;
    this.txttrnNo = txttrnNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplaintStatusCustomRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout_ attributes give it no LayoutParams
    // until a caller sets some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplaintStatusCustomRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the row's own root. The parent only supplies
    // LayoutParams. The addView below runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.complaint_status_custom_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintStatusCustomRowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // id always tracks the lookup being made. For example, if description is the first absent
    // view, the break leaves id at R.id.description, and the message reports that name regardless
    // of later views.
    missingId: {
      id = R.id.c_id;
      TextView cId = rootView.findViewById(id);
      if (cId == null) {
        break missingId;
      }

      id = R.id.c_type;
      TextView cType = rootView.findViewById(id);
      if (cType == null) {
        break missingId;
      }

      id = R.id.cardTable2;
      TableLayout cardTable2 = rootView.findViewById(id);
      if (cardTable2 == null) {
        break missingId;
      }

      id = R.id.cdate;
      TextView cdate = rootView.findViewById(id);
      if (cdate == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.reply;
      TextView reply = rootView.findViewById(id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.txttrnNo;
      TextView txttrnNo = rootView.findViewById(id);
      if (txttrnNo == null) {
        break missingId;
      }

      // All eight children are confirmed non-null here. The root cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ComplaintStatusCustomRowBinding((RelativeLayout) rootView, cId, cType, cardTable2,
          cdate, description, reply, status, txttrnNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
