/*
 * Binds the aeps_credit_report_row layout, rooted in a LinearLayout, to nineteen required
 * children: fifteen TextViews, three LinearLayouts and a Button. The inflate overloads inflate the
 * layout and delegate to bind. bind searches for each id in turn and throws with the resource name
 * of the first absent view. Otherwise it hands all nineteen references to the private constructor,
 * so every public field of the result is non-null and fixed.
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

public final class AepsCreditReportRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the layout ids: Discount_P becomes DiscountP, and Rrn keeps its capital
   * letter, so some public fields start with an uppercase letter.
   */
  @NonNull
  public final TextView DiscountP;

  @NonNull
  public final TextView DiscountR;

  @NonNull
  public final TextView Rrn;

  @NonNull
  public final TextView abbal;

  @NonNull
  public final TextView adharno;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView bankname;

  @NonNull
  public final TextView caedholdername;

  @NonNull
  public final TextView custNo;

  @NonNull
  public final Button downloadrecip;

  @NonNull
  public final LinearLayout layaccbal;

  @NonNull
  public final LinearLayout layoutShowcharge;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout trcardhdnm;

  @NonNull
  public final TextView trnDate;

  @NonNull
  public final TextView trnId;

  @NonNull
  public final TextView tvTrncharge;

  @NonNull
  public final TextView tvshowcharge;

  @NonNull
  public final TextView txtaadharno;

  /**
   * The parameter order must match the argument list in bind. Most parameters are TextViews, so a
   * swapped pair would still compile while binding the views to the wrong fields.
   */
  private AepsCreditReportRowBinding(@NonNull LinearLayout rootView, @NonNull TextView DiscountP,
      @NonNull TextView DiscountR, @NonNull TextView Rrn, @NonNull TextView abbal,
      @NonNull TextView adharno, @NonNull TextView amount, @NonNull TextView bankname,
      @NonNull TextView caedholdername, @NonNull TextView custNo, @NonNull Button downloadrecip,
      @NonNull LinearLayout layaccbal, @NonNull LinearLayout layoutShowcharge,
      @NonNull TextView status, @NonNull LinearLayout trcardhdnm, @NonNull TextView trnDate,
      @NonNull TextView trnId, @NonNull TextView tvTrncharge, @NonNull TextView tvshowcharge,
      @NonNull TextView txtaadharno) {
    this.rootView = rootView;
    this.DiscountP = DiscountP;
    this.DiscountR = DiscountR;
    this.Rrn = Rrn;
    this.abbal = abbal;
    this.adharno = adharno;
    this.amount = amount;
    this.bankname = bankname;
    this.caedholdername = caedholdername;
    this.custNo = custNo;
    this.downloadrecip = downloadrecip;
    this.layaccbal = layaccbal;
    this.layoutShowcharge = layoutShowcharge;
    this.status = status;
    this.trcardhdnm = trcardhdnm;
    this.trnDate = trnDate;
    this.trnId = trnId;
    this.tvTrncharge = tvTrncharge;
    this.tvshowcharge = tvshowcharge;
    this.txtaadharno = txtaadharno;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This form is for callers with no parent. The row is inflated detached, gets no layout params
   * from a parent and is added to nothing.
   */
  @NonNull
  public static AepsCreditReportRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AepsCreditReportRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false and added by hand, so bind receives
    // the layout root, not parent. Passing a non-null parent here still lets it supply layout
    // params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.aeps_credit_report_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is Discount_P, Discount_R, Rrn, abbal, adharno, amount, bankname,
   * caedholdername, cust_no, downloadrecip, layaccbal, layout_showcharge, status, trcardhdnm,
   * trn_date, trn_id, tv_trncharge, tvshowcharge, txtaadharno. Each id is stored before its
   * lookup, so a null lookup breaks out with that id still set.
   */
  @NonNull
  public static AepsCreditReportRowBinding bind(@NonNull View rootView) {
    // Every required view must be found; otherwise the id of the first missing one is reported.
    int id;
    missingId: {
      // The lookup uses the id Discount_P, not the field name DiscountP. The same holds for
      // Discount_R below.
      id = R.id.Discount_P;
      TextView DiscountP = rootView.findViewById(id);
      if (DiscountP == null) {
        break missingId;
      }

      id = R.id.Discount_R;
      TextView DiscountR = rootView.findViewById(id);
      if (DiscountR == null) {
        break missingId;
      }

      id = R.id.Rrn;
      TextView Rrn = rootView.findViewById(id);
      if (Rrn == null) {
        break missingId;
      }

      id = R.id.abbal;
      TextView abbal = rootView.findViewById(id);
      if (abbal == null) {
        break missingId;
      }

      id = R.id.adharno;
      TextView adharno = rootView.findViewById(id);
      if (adharno == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bankname;
      TextView bankname = rootView.findViewById(id);
      if (bankname == null) {
        break missingId;
      }

      id = R.id.caedholdername;
      TextView caedholdername = rootView.findViewById(id);
      if (caedholdername == null) {
        break missingId;
      }

      id = R.id.cust_no;
      TextView custNo = rootView.findViewById(id);
      if (custNo == null) {
        break missingId;
      }

      // downloadrecip must be a Button in the layout. A view of another type under this id throws
      // ClassCastException on assignment instead of being reported as missing.
      id = R.id.downloadrecip;
      Button downloadrecip = rootView.findViewById(id);
      if (downloadrecip == null) {
        break missingId;
      }

      id = R.id.layaccbal;
      LinearLayout layaccbal = rootView.findViewById(id);
      if (layaccbal == null) {
        break missingId;
      }

      id = R.id.layout_showcharge;
      LinearLayout layoutShowcharge = rootView.findViewById(id);
      if (layoutShowcharge == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.trcardhdnm;
      LinearLayout trcardhdnm = rootView.findViewById(id);
      if (trcardhdnm == null) {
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

      id = R.id.tv_trncharge;
      TextView tvTrncharge = rootView.findViewById(id);
      if (tvTrncharge == null) {
        break missingId;
      }

      id = R.id.tvshowcharge;
      TextView tvshowcharge = rootView.findViewById(id);
      if (tvshowcharge == null) {
        break missingId;
      }

      id = R.id.txtaadharno;
      TextView txtaadharno = rootView.findViewById(id);
      if (txtaadharno == null) {
        break missingId;
      }

      // This is reached only after all nineteen lookups succeed. A root that is not a LinearLayout
      // makes the cast throw ClassCastException.
      return new AepsCreditReportRowBinding((LinearLayout) rootView, DiscountP, DiscountR, Rrn,
          abbal, adharno, amount, bankname, caedholdername, custNo, downloadrecip, layaccbal,
          layoutShowcharge, status, trcardhdnm, trnDate, trnId, tvTrncharge, tvshowcharge,
          txtaadharno);
    }
    // Example: if tvshowcharge is the first absent view, the seventeen views before it were found,
    // id holds R.id.tvshowcharge, and txtaadharno is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
