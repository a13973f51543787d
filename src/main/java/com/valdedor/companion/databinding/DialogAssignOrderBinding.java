/*
 * Binds the dialog_assign_order layout, whose root is a LinearLayout, to two typed views: an
 * order-reference text input and an info TextView. inflate builds the tree and passes it to bind.
 * bind checks both ids in turn and either returns an instance or throws, naming the first one
 * absent.
 */
package com.valdedor.companion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.valdedor.companion.R;

public final class DialogAssignOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etOrderReference;

  @NonNull
  public final TextView tvDialogTrxInfo;

  /**
   * Only bind calls this, and only once both views are non-null.
   */
  private DialogAssignOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etOrderReference, @NonNull TextView tvDialogTrxInfo) {
    this.rootView = rootView;
    this.etOrderReference = etOrderReference;
    this.tvDialogTrxInfo = tvDialogTrxInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAssignOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached tree, which fits content handed to a dialog rather than added to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAssignOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and attachToParent is applied by the addView below. A true flag
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_assign_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAssignOrderBinding bind(@NonNull View rootView) {
    int id;
    // et_order_reference is checked first; if it is missing, id keeps its value and
    // tv_dialog_trx_info is never looked up.
    missingId: {
      id = R.id.et_order_reference;
      TextInputEditText etOrderReference = ViewBindings.findChildViewById(rootView, id);
      if (etOrderReference == null) {
        break missingId;
      }

      id = R.id.tv_dialog_trx_info;
      TextView tvDialogTrxInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTrxInfo == null) {
        break missingId;
      }

      // The cast requires the dialog layout's root to be a LinearLayout, otherwise
      // ClassCastException is thrown here.
      return new DialogAssignOrderBinding((LinearLayout) rootView, etOrderReference, tvDialogTrxInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
