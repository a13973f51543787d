/*
 * Binds one unmatched-item card with a button for assigning an order and five text views for
 * amount, meta, provider, raw text and transaction id. Construction goes through bind, which walks
 * the six required ids in order and stops at the first one not found, throwing with its resource
 * name. Otherwise bind returns a binding whose fields are all non-null and final. The two inflate
 * overloads differ only in whether a parent supplies layout params and receives the view.
 */
package com.valdedor.companion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valdedor.companion.R;

public final class ItemUnmatchedBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnAssignOrder;

  @NonNull
  public final TextView tvUnmatchedAmount;

  @NonNull
  public final TextView tvUnmatchedMeta;

  @NonNull
  public final TextView tvUnmatchedProvider;

  @NonNull
  public final TextView tvUnmatchedRaw;

  @NonNull
  public final TextView tvUnmatchedTrxid;

  /**
   * Private; callers get instances only via bind, after all six lookups have succeeded.
   */
  private ItemUnmatchedBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnAssignOrder, @NonNull TextView tvUnmatchedAmount,
      @NonNull TextView tvUnmatchedMeta, @NonNull TextView tvUnmatchedProvider,
      @NonNull TextView tvUnmatchedRaw, @NonNull TextView tvUnmatchedTrxid) {
    this.rootView = rootView;
    this.btnAssignOrder = btnAssignOrder;
    this.tvUnmatchedAmount = tvUnmatchedAmount;
    this.tvUnmatchedMeta = tvUnmatchedMeta;
    this.tvUnmatchedProvider = tvUnmatchedProvider;
    this.tvUnmatchedRaw = tvUnmatchedRaw;
    this.tvUnmatchedTrxid = tvUnmatchedTrxid;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnmatchedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the card is returned unattached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnmatchedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params with attach false; with attachToParent true it must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_unmatched, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnmatchedBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // The button is checked first, so a layout missing both the button and a text view reports
      // the button's id.
      id = R.id.btn_assign_order;
      MaterialButton btnAssignOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnAssignOrder == null) {
        break missingId;
      }

      id = R.id.tv_unmatched_amount;
      TextView tvUnmatchedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnmatchedAmount == null) {
        break missingId;
      }

      id = R.id.tv_unmatched_meta;
      TextView tvUnmatchedMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvUnmatchedMeta == null) {
        break missingId;
      }

      id = R.id.tv_unmatched_provider;
      TextView tvUnmatchedProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvUnmatchedProvider == null) {
        break missingId;
      }

      id = R.id.tv_unmatched_raw;
      TextView tvUnmatchedRaw = ViewBindings.findChildViewById(rootView, id);
      if (tvUnmatchedRaw == null) {
        break missingId;
      }

      id = R.id.tv_unmatched_trxid;
      TextView tvUnmatchedTrxid = ViewBindings.findChildViewById(rootView, id);
      if (tvUnmatchedTrxid == null) {
        break missingId;
      }

      // Casting to MaterialCardView requires the layout root to be that type; anything else throws
      // ClassCastException rather than the missing-view error.
      return new ItemUnmatchedBinding((MaterialCardView) rootView, btnAssignOrder,
          tvUnmatchedAmount, tvUnmatchedMeta, tvUnmatchedProvider, tvUnmatchedRaw,
          tvUnmatchedTrxid);
    }
    // The message carries the full resource name of the missing id rather than its raw number,
    // which makes the absent view easy to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
