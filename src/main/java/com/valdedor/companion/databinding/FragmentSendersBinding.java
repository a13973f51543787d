/*
 * Binds the views of the fragment_senders layout to typed final fields. The inflate overloads
 * create the view tree and pass its root to bind. bind resolves the required children one by one
 * and constructs the binding only after every lookup succeeds. Once built, the binding only holds
 * references: it adds no listeners and changes no view state.
 */
package com.valdedor.companion.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valdedor.companion.R;

public final class FragmentSendersBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot with its ConstraintLayout type. It is not a
   * public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once from a view that bind has already verified, so none is null on
   * an existing binding.
   */
  @NonNull
  public final MaterialCardView btnRefreshSenders;

  @NonNull
  public final TextView chipAll;

  @NonNull
  public final TextView chipBanglaQr;

  @NonNull
  public final TextView chipBinance;

  @NonNull
  public final TextView chipMfs;

  @NonNull
  public final LinearLayout chipsContainer;

  @NonNull
  public final EditText etSearchSenders;

  @NonNull
  public final RecyclerView recyclerSenders;

  @NonNull
  public final LinearLayout toastPill;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvActiveSendersBadge;

  @NonNull
  public final TextView tvToastText;

  /**
   * Reachable only through bind, which supplies references already checked for null.
   */
  private FragmentSendersBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView btnRefreshSenders, @NonNull TextView chipAll,
      @NonNull TextView chipBanglaQr, @NonNull TextView chipBinance, @NonNull TextView chipMfs,
      @NonNull LinearLayout chipsContainer, @NonNull EditText etSearchSenders,
      @NonNull RecyclerView recyclerSenders, @NonNull LinearLayout toastPill,
      @NonNull LinearLayout topBar, @NonNull TextView tvActiveSendersBadge,
      @NonNull TextView tvToastText) {
    this.rootView = rootView;
    this.btnRefreshSenders = btnRefreshSenders;
    this.chipAll = chipAll;
    this.chipBanglaQr = chipBanglaQr;
    this.chipBinance = chipBinance;
    this.chipMfs = chipMfs;
    this.chipsContainer = chipsContainer;
    this.etSearchSenders = etSearchSenders;
    this.recyclerSenders = recyclerSenders;
    this.toastPill = toastPill;
    this.topBar = topBar;
    this.tvActiveSendersBadge = tvActiveSendersBadge;
    this.tvToastText = tvToastText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: nothing is attached, and no parent is supplied for layout params.
   */
  @NonNull
  public static FragmentSendersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails on the addView call.
   */
  @NonNull
  public static FragmentSendersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A false attach flag makes inflate return the layout root itself, which bind needs. The
    // parent is still used to build layout params.
    View root = inflater.inflate(R.layout.fragment_senders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("MissingPermission")
  @NonNull
  public static FragmentSendersBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.btn_refresh_senders;
      MaterialCardView btnRefreshSenders = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshSenders == null) {
        break missingId;
      }

      id = R.id.chip_all;
      TextView chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chip_bangla_qr;
      TextView chipBanglaQr = ViewBindings.findChildViewById(rootView, id);
      if (chipBanglaQr == null) {
        break missingId;
      }

      id = R.id.chip_binance;
      TextView chipBinance = ViewBindings.findChildViewById(rootView, id);
      if (chipBinance == null) {
        break missingId;
      }

      id = R.id.chip_mfs;
      TextView chipMfs = ViewBindings.findChildViewById(rootView, id);
      if (chipMfs == null) {
        break missingId;
      }

      id = R.id.chips_container;
      LinearLayout chipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipsContainer == null) {
        break missingId;
      }

      id = R.id.et_search_senders;
      // Any EditText subclass placed under this id passes the assignment. A non-EditText view with
      // this id throws ClassCastException.
      EditText etSearchSenders = ViewBindings.findChildViewById(rootView, id);
      if (etSearchSenders == null) {
        break missingId;
      }

      id = R.id.recycler_senders;
      RecyclerView recyclerSenders = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSenders == null) {
        break missingId;
      }

      id = R.id.toast_pill;
      LinearLayout toastPill = ViewBindings.findChildViewById(rootView, id);
      if (toastPill == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_active_senders_badge;
      TextView tvActiveSendersBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveSendersBadge == null) {
        break missingId;
      }

      id = R.id.tv_toast_text;
      TextView tvToastText = ViewBindings.findChildViewById(rootView, id);
      if (tvToastText == null) {
        break missingId;
      }

      // Casting the root requires the layout's top-level view to be a ConstraintLayout.
      return new FragmentSendersBinding((ConstraintLayout) rootView, btnRefreshSenders, chipAll,
          chipBanglaQr, chipBinance, chipMfs, chipsContainer, etSearchSenders, recyclerSenders,
          toastPill, topBar, tvActiveSendersBadge, tvToastText);
    }
    // Only a break from the block reaches this point, with id holding the absent view's id.
    // getResourceName yields a name like com.valdedor.companion:id/chip_binance for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
