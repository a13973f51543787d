/*
 * Binds one payment row card and gives typed access to its five text views for amount, meta,
 * provider, status and transaction id. A caller either inflates the row layout or passes an
 * already inflated root to bind. bind checks each child in a fixed order and returns a binding
 * only when all five are present, so every public field is non-null for the life of the object.
 * The views are stored once in final fields and are never swapped.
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

import com.google.android.material.card.MaterialCardView;
import com.valdedor.companion.R;

public final class ItemPaymentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvItemAmount;

  @NonNull
  public final TextView tvItemMeta;

  @NonNull
  public final TextView tvItemProvider;

  @NonNull
  public final TextView tvItemStatus;

  @NonNull
  public final TextView tvItemTrxid;

  /**
   * Private constructor; instances come only through bind, after all lookups have succeeded.
   */
  private ItemPaymentBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvItemAmount,
      @NonNull TextView tvItemMeta, @NonNull TextView tvItemProvider,
      @NonNull TextView tvItemStatus, @NonNull TextView tvItemTrxid) {
    this.rootView = rootView;
    this.tvItemAmount = tvItemAmount;
    this.tvItemMeta = tvItemMeta;
    this.tvItemProvider = tvItemProvider;
    this.tvItemStatus = tvItemStatus;
    this.tvItemTrxid = tvItemTrxid;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attachment is done by the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Lookups run amount, meta, provider, status, trxid. The first null stops the rest, so a row
      // missing both status and trxid reports only the status id.
      id = R.id.tv_item_amount;
      TextView tvItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAmount == null) {
        break missingId;
      }

      id = R.id.tv_item_meta;
      TextView tvItemMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMeta == null) {
        break missingId;
      }

      id = R.id.tv_item_provider;
      TextView tvItemProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvItemProvider == null) {
        break missingId;
      }

      id = R.id.tv_item_status;
      TextView tvItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStatus == null) {
        break missingId;
      }

      id = R.id.tv_item_trxid;
      TextView tvItemTrxid = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTrxid == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new ItemPaymentBinding((MaterialCardView) rootView, tvItemAmount, tvItemMeta,
          tvItemProvider, tvItemStatus, tvItemTrxid);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
