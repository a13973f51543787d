/*
 * Binds the dialog_confirm_delete layout, whose root is a MaterialCardView, to its cancel and
 * confirm buttons. inflate inflates the layout and hands the tree to bind. bind finds both buttons
 * by id and returns an instance only when both are present, otherwise it throws naming the missing
 * id. getRoot returns the card, typed as MaterialCardView.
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

public final class DialogConfirmDeleteBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnCancelDelete;

  @NonNull
  public final MaterialButton btnConfirmDelete;

  /**
   * Private, so bind is the only path to an instance, and by then both buttons have been found.
   */
  private DialogConfirmDeleteBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnCancelDelete, @NonNull MaterialButton btnConfirmDelete) {
    this.rootView = rootView;
    this.btnCancelDelete = btnCancelDelete;
    this.btnConfirmDelete = btnConfirmDelete;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller receives the card unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflation even when attachToParent is true; the root is attached by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_confirm_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmDeleteBinding bind(@NonNull View rootView) {
    int id;
    // Cancel is looked up before confirm, so if both are absent the message names
    // btn_cancel_delete.
    missingId: {
      id = R.id.btn_cancel_delete;
      MaterialButton btnCancelDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDelete == null) {
        break missingId;
      }

      id = R.id.btn_confirm_delete;
      MaterialButton btnConfirmDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmDelete == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a MaterialCardView; any other root type throws
      // ClassCastException.
      return new DialogConfirmDeleteBinding((MaterialCardView) rootView, btnCancelDelete,
          btnConfirmDelete);
    }
    // Turns the failed id back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
