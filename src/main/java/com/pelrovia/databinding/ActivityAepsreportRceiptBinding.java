/*
 * Binds the receipt layout, whose only required child is a WebView: inflate builds the tree from
 * R.layout.activity_aepsreport_rceipt and passes its root to bind, which looks the WebView up by
 * id and wraps both in this object. A layout without that view makes bind throw instead of
 * returning.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ActivityAepsreportRceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webViewfaq;

  private ActivityAepsreportRceiptBinding(@NonNull LinearLayout rootView,
      @NonNull WebView webViewfaq) {
    this.rootView = rootView;
    this.webViewfaq = webViewfaq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAepsreportRceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAepsreportRceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields layout params suited to it, while
    // attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_aepsreport_rceipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAepsreportRceiptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.web_viewfaq;
      WebView webViewfaq = rootView.findViewById(id);
      if (webViewfaq == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element is another type fails here
      // with ClassCastException.
      return new ActivityAepsreportRceiptBinding((LinearLayout) rootView, webViewfaq);
    }
    // Turns the id into its name, in the form package:id/web_viewfaq, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
