/*
 * Binds the operator_list layout. bind resolves a LinearLayout cust, the text field
 * dialog_et_operator, a TextView none and a RecyclerView under a LinearLayout root. It throws a
 * NullPointerException naming the first id it cannot find, otherwise it stores all four in final
 * public fields.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class OperatorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout inside the root, looked up by the id cust, distinct from rootView.
   */
  @NonNull
  public final LinearLayout cust;

  @NonNull
  public final EditText dialogEtOperator;

  @NonNull
  public final TextView none;

  @NonNull
  public final RecyclerView recyclerView;

  private OperatorListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cust,
      @NonNull EditText dialogEtOperator, @NonNull TextView none,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cust = cust;
    this.dialogEtOperator = dialogEtOperator;
    this.none = none;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperatorListBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree that the caller adds to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind gets the inflated root. A true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.operator_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperatorListBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that isn't found.
    int id;
    // Lookups run cust, dialog_et_operator, none, recycler_view. With several ids missing, the
    // earliest in this order is named.
    missingId: {
      id = R.id.cust;
      LinearLayout cust = rootView.findViewById(id);
      if (cust == null) {
        break missingId;
      }

      id = R.id.dialog_et_operator;
      EditText dialogEtOperator = rootView.findViewById(id);
      if (dialogEtOperator == null) {
        break missingId;
      }

      id = R.id.none;
      TextView none = rootView.findViewById(id);
      if (none == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // A view with this id that is not a RecyclerView throws ClassCastException rather than being
      // reported missing.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, checked only after all four children are found.
      return new OperatorListBinding((LinearLayout) rootView, cust, dialogEtOperator, none,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
