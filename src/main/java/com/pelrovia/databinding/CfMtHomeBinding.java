/*
 * Wraps the cf_mt_home layout, whose root is a ScrollView, and exposes six children: a report
 * group and a send group, each made of a LinearLayout, an ImageView and a TextView. The inflate
 * overloads produce the view tree and delegate to bind, which resolves all six children by ID in a
 * fixed order. A missing child stops the lookup at once and raises an exception naming that ID.
 * Instances come only from bind, so each field is set and non-null.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class CfMtHomeBinding implements ViewBinding {
  /**
   * getRoot returns this ScrollView typed as such, so callers can use scrolling methods without a
   * cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivreport;

  @NonNull
  public final ImageView ivsend;

  /**
   * Typed as LinearLayout, so the view with ID llreport in the layout must be a LinearLayout, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llreport;

  @NonNull
  public final LinearLayout llsend;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvSend;

  private CfMtHomeBinding(@NonNull ScrollView rootView, @NonNull ImageView ivreport,
      @NonNull ImageView ivsend, @NonNull LinearLayout llreport, @NonNull LinearLayout llsend,
      @NonNull TextView tvReport, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.ivreport = ivreport;
    this.ivsend = ivsend;
    this.llreport = llreport;
    this.llsend = llsend;
    this.tvReport = tvReport;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CfMtHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the root then carries no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CfMtHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the ScrollView itself; attaching
    // to parent, which must be non-null in that case, is done on the next lines.
    View root = inflater.inflate(R.layout.cf_mt_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CfMtHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Images are resolved first, then the LinearLayouts, then the TextViews. Whichever child is
    // absent first decides the error: if ivreport and ivsend exist but llreport does not, id is
    // R.id.llreport after the break.
    missingId: {
      id = R.id.ivreport;
      ImageView ivreport = rootView.findViewById(id);
      if (ivreport == null) {
        break missingId;
      }

      id = R.id.ivsend;
      ImageView ivsend = rootView.findViewById(id);
      if (ivsend == null) {
        break missingId;
      }

      id = R.id.llreport;
      LinearLayout llreport = rootView.findViewById(id);
      if (llreport == null) {
        break missingId;
      }

      id = R.id.llsend;
      LinearLayout llsend = rootView.findViewById(id);
      if (llsend == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // The root passed to bind must be a ScrollView; any other type makes this cast throw
      // ClassCastException.
      return new CfMtHomeBinding((ScrollView) rootView, ivreport, ivsend, llreport, llsend, tvReport,
          tvSend);
    }
    // The numeric ID is turned into its resource name so the exception message identifies the
    // missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
