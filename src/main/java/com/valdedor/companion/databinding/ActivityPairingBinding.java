/*
 * Wraps the activity_pairing layout so callers reach its submit button, its two text inputs and
 * its progress bar as typed fields instead of repeating lookups. inflate builds the view tree and
 * passes it to bind, or bind can run on a tree that already exists. bind checks every required
 * view once, and the private constructor only stores them. A layout without one of the four ids
 * fails inside bind, with that id's name in the message, instead of failing later at first use.
 */
package com.valdedor.companion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valdedor.companion.R;

public final class ActivityPairingBinding implements ViewBinding {
  /**
   * The root is kept private and is reached only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSubmitPair;

  @NonNull
  public final TextInputEditText etPairingOtp;

  @NonNull
  public final TextInputEditText etPairingServer;

  @NonNull
  public final ProgressBar progressPairing;

  private ActivityPairingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSubmitPair, @NonNull TextInputEditText etPairingOtp,
      @NonNull TextInputEditText etPairingServer, @NonNull ProgressBar progressPairing) {
    this.rootView = rootView;
    this.btnSubmitPair = btnSubmitPair;
    this.etPairingOtp = etPairingOtp;
    this.etPairingServer = etPairingServer;
    this.progressPairing = progressPairing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when attachToParent is true, so the
    // parent only supplies layout params here and the addView below does the attaching. If the
    // flag is true and parent is null, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first missing
    // view's id. The lookups run in field order: if et_pairing_otp is absent, id is that id and
    // progress_pairing is never searched.
    missingId: {
      id = R.id.btn_submit_pair;
      MaterialButton btnSubmitPair = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitPair == null) {
        break missingId;
      }

      id = R.id.et_pairing_otp;
      TextInputEditText etPairingOtp = ViewBindings.findChildViewById(rootView, id);
      if (etPairingOtp == null) {
        break missingId;
      }

      id = R.id.et_pairing_server;
      TextInputEditText etPairingServer = ViewBindings.findChildViewById(rootView, id);
      if (etPairingServer == null) {
        break missingId;
      }

      id = R.id.progress_pairing;
      ProgressBar progressPairing = ViewBindings.findChildViewById(rootView, id);
      if (progressPairing == null) {
        break missingId;
      }

      return new ActivityPairingBinding((LinearLayout) rootView, btnSubmitPair, etPairingOtp,
          etPairingServer, progressPairing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
