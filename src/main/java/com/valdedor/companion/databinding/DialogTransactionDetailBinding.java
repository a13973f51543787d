/*
 * Binds the transaction detail dialog layout to typed references for its thirteen child views: a
 * status badge container, two copy controls, close and dismiss controls, and text fields for
 * amount, phone, provider, raw SMS, SIM, status, sync state and transaction ID. Both inflate
 * overloads end in bind, which looks up every view under the LinearLayout root in field order. The
 * private constructor is only reached once all thirteen lookups succeed, so every public field of
 * a built binding is non-null. The first missing view aborts binding with a NullPointerException
 * naming that view's resource.
 */
package com.valdedor.companion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valdedor.companion.R;

public final class DialogTransactionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout badgeModalStatus;

  @NonNull
  public final TextView btnCopySms;

  @NonNull
  public final TextView btnCopyTrxid;

  @NonNull
  public final ImageView btnModalClose;

  @NonNull
  public final MaterialButton btnModalDismiss;

  @NonNull
  public final TextView tvModalAmount;

  @NonNull
  public final TextView tvModalPhone;

  @NonNull
  public final TextView tvModalProvider;

  @NonNull
  public final TextView tvModalRawSms;

  @NonNull
  public final TextView tvModalSim;

  @NonNull
  public final TextView tvModalStatus;

  @NonNull
  public final TextView tvModalSynced;

  @NonNull
  public final TextView tvModalTrxid;

  private DialogTransactionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout badgeModalStatus, @NonNull TextView btnCopySms,
      @NonNull TextView btnCopyTrxid, @NonNull ImageView btnModalClose,
      @NonNull MaterialButton btnModalDismiss, @NonNull TextView tvModalAmount,
      @NonNull TextView tvModalPhone, @NonNull TextView tvModalProvider,
      @NonNull TextView tvModalRawSms, @NonNull TextView tvModalSim,
      @NonNull TextView tvModalStatus, @NonNull TextView tvModalSynced,
      @NonNull TextView tvModalTrxid) {
    this.rootView = rootView;
    this.badgeModalStatus = badgeModalStatus;
    this.btnCopySms = btnCopySms;
    this.btnCopyTrxid = btnCopyTrxid;
    this.btnModalClose = btnModalClose;
    this.btnModalDismiss = btnModalDismiss;
    this.tvModalAmount = tvModalAmount;
    this.tvModalPhone = tvModalPhone;
    this.tvModalProvider = tvModalProvider;
    this.tvModalRawSms = tvModalRawSms;
    this.tvModalSim = tvModalSim;
    this.tvModalStatus = tvModalStatus;
    this.tvModalSynced = tvModalSynced;
    this.tvModalTrxid = tvModalTrxid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; parent only supplies layout params, and attaching happens through
    // addView below, which throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_transaction_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransactionDetailBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Each lookup stores its ID in id before searching, so a break at any step leaves that step's
    // ID for the error message; for example, if tv_modal_sim is missing, the nine earlier lookups
    // have succeeded and the message ends in id/tv_modal_sim.
    missingId: {
      id = R.id.badge_modal_status;
      LinearLayout badgeModalStatus = ViewBindings.findChildViewById(rootView, id);
      if (badgeModalStatus == null) {
        break missingId;
      }

      id = R.id.btn_copy_sms;
      TextView btnCopySms = ViewBindings.findChildViewById(rootView, id);
      if (btnCopySms == null) {
        break missingId;
      }

      id = R.id.btn_copy_trxid;
      TextView btnCopyTrxid = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyTrxid == null) {
        break missingId;
      }

      id = R.id.btn_modal_close;
      ImageView btnModalClose = ViewBindings.findChildViewById(rootView, id);
      if (btnModalClose == null) {
        break missingId;
      }

      id = R.id.btn_modal_dismiss;
      MaterialButton btnModalDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnModalDismiss == null) {
        break missingId;
      }

      id = R.id.tv_modal_amount;
      TextView tvModalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvModalAmount == null) {
        break missingId;
      }

      id = R.id.tv_modal_phone;
      TextView tvModalPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvModalPhone == null) {
        break missingId;
      }

      id = R.id.tv_modal_provider;
      TextView tvModalProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvModalProvider == null) {
        break missingId;
      }

      id = R.id.tv_modal_raw_sms;
      TextView tvModalRawSms = ViewBindings.findChildViewById(rootView, id);
      if (tvModalRawSms == null) {
        break missingId;
      }

      id = R.id.tv_modal_sim;
      TextView tvModalSim = ViewBindings.findChildViewById(rootView, id);
      if (tvModalSim == null) {
        break missingId;
      }

      id = R.id.tv_modal_status;
      TextView tvModalStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvModalStatus == null) {
        break missingId;
      }

      id = R.id.tv_modal_synced;
      TextView tvModalSynced = ViewBindings.findChildViewById(rootView, id);
      if (tvModalSynced == null) {
        break missingId;
      }

      id = R.id.tv_modal_trxid;
      TextView tvModalTrxid = ViewBindings.findChildViewById(rootView, id);
      if (tvModalTrxid == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views; argument order must match
      // the constructor's parameter list, since several parameters share the TextView type and a
      // swap would still compile.
      return new DialogTransactionDetailBinding((LinearLayout) rootView, badgeModalStatus,
          btnCopySms, btnCopyTrxid, btnModalClose, btnModalDismiss, tvModalAmount, tvModalPhone,
          tvModalProvider, tvModalRawSms, tvModalSim, tvModalStatus, tvModalSynced, tvModalTrxid);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message identifies
    // the missing view by its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
