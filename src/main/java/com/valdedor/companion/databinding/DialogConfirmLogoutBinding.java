/*
 * Binds the confirm-logout dialog layout to typed references for its cancel and confirm buttons,
 * with a MaterialCardView as root. Both inflate overloads end in bind, and bind can also wrap a
 * view inflated elsewhere. An instance is only built once both buttons are found under the root;
 * otherwise bind throws and names the first absent ID.
 */
package com.valdedor.companion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valdedor.companion.R;

public final class DialogConfirmLogoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnCancelLogout;

  @NonNull
  public final MaterialButton btnConfirmLogout;

  private DialogConfirmLogoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnCancelLogout, @NonNull MaterialButton btnConfirmLogout) {
    this.rootView = rootView;
    this.btnCancelLogout = btnCancelLogout;
    this.btnConfirmLogout = btnConfirmLogout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only takes layout params from parent; attaching is
    // left to addView below, which means attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_confirm_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmLogoutBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in field order and break out at the first miss, so if both buttons are absent
    // only btn_cancel_logout is reported.
    missingId: {
      id = R.id.btn_cancel_logout;
      MaterialButton btnCancelLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelLogout == null) {
        break missingId;
      }

      id = R.id.btn_confirm_logout;
      MaterialButton btnConfirmLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmLogout == null) {
        break missingId;
      }

      return new DialogConfirmLogoutBinding((MaterialCardView) rootView, btnCancelLogout,
          btnConfirmLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
