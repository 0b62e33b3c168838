/*
 * Binds the contactus layout to typed references: a root LinearLayout, one TableLayout and six
 * TextViews. Both inflate overloads end in bind, and callers that already hold an inflated view
 * can call bind directly. bind looks up each child by id in a fixed order and builds the object
 * only if all seven are found. Otherwise it throws a NullPointerException that names the first
 * absent id.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ContactusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableLayout cardreceivelist;

  @NonNull
  public final TextView cuaddress;

  @NonNull
  public final TextView cucity;

  @NonNull
  public final TextView cuemail;

  @NonNull
  public final TextView cumobile;

  @NonNull
  public final TextView cusite;

  @NonNull
  public final TextView custate;

  private ContactusBinding(@NonNull LinearLayout rootView, @NonNull TableLayout cardreceivelist,
      @NonNull TextView cuaddress, @NonNull TextView cucity, @NonNull TextView cuemail,
      @NonNull TextView cumobile, @NonNull TextView cusite, @NonNull TextView custate) {
    this.rootView = rootView;
    this.cardreceivelist = cardreceivelist;
    this.cuaddress = cuaddress;
    this.cucity = cucity;
    this.cuemail = cuemail;
    this.cumobile = cumobile;
    this.cusite = cusite;
    this.custate = custate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactusBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and no parent supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here because with true the inflater would return the parent rather than the
    // inflated root, which bind needs. The parent, if any, only supplies layout params, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.contactus, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactusBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported by name.
    int id;
    // Lookups run in field order, so if cucity and custate are both absent, the block breaks at
    // cucity and only cucity is reported.
    missingId: {
      id = R.id.cardreceivelist;
      TableLayout cardreceivelist = rootView.findViewById(id);
      if (cardreceivelist == null) {
        break missingId;
      }

      id = R.id.cuaddress;
      TextView cuaddress = rootView.findViewById(id);
      if (cuaddress == null) {
        break missingId;
      }

      id = R.id.cucity;
      TextView cucity = rootView.findViewById(id);
      if (cucity == null) {
        break missingId;
      }

      id = R.id.cuemail;
      TextView cuemail = rootView.findViewById(id);
      if (cuemail == null) {
        break missingId;
      }

      id = R.id.cumobile;
      TextView cumobile = rootView.findViewById(id);
      if (cumobile == null) {
        break missingId;
      }

      id = R.id.cusite;
      TextView cusite = rootView.findViewById(id);
      if (cusite == null) {
        break missingId;
      }

      id = R.id.custate;
      TextView custate = rootView.findViewById(id);
      if (custate == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even when all
      // children were found.
      return new ContactusBinding((LinearLayout) rootView, cardreceivelist, cuaddress, cucity,
          cuemail, cumobile, cusite, custate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
