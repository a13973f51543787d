/*
 * Binds the delete-SMS dialog layout, whose root is a LinearLayout, to its cancel and delete
 * buttons. Inflation through either inflate overload ends in bind. bind resolves both buttons
 * under the root before the private constructor is called, so a built binding holds non-null
 * references. A missing button aborts with a NullPointerException naming its resource.
 */
package com.valdedor.companion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valdedor.companion.R;

public final class DialogDeleteSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDialogCancel;

  @NonNull
  public final MaterialButton btnDialogDelete;

  private DialogDeleteSmsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDialogCancel, @NonNull MaterialButton btnDialogDelete) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogDelete = btnDialogDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params for the root; adding it to parent happens
    // separately, and only when attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_delete_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteSmsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // The labeled block is left early by break when a lookup returns null; control then skips the
    // return and reaches the throw. For example, a layout lacking btn_dialog_delete gives a
    // message ending in id/btn_dialog_delete.
    missingId: {
      id = R.id.btn_dialog_cancel;
      MaterialButton btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_delete;
      MaterialButton btnDialogDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogDelete == null) {
        break missingId;
      }

      return new DialogDeleteSmsBinding((LinearLayout) rootView, btnDialogCancel, btnDialogDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
