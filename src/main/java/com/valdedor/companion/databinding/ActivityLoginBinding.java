/*
 * Inflates the activity_login layout and binds seven child views, among them two EditText fields
 * and a ProgressBar, to public final fields. Inflation and binding run in sequence: inflate builds
 * the view tree, then bind looks up each id under that root. bind stops at the first absent view
 * and throws with that id's resource name. A binding that is returned therefore never holds a null
 * view.
 */
package com.valdedor.companion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valdedor.companion.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView btnBack;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialCardView btnQrScan;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final EditText etServerUrl;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout topNav;

  /**
   * Private so that an instance exists only after bind has found all seven views; btnBack and
   * btnQrScan are typed as MaterialCardView, not as buttons.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView btnBack,
      @NonNull MaterialButton btnLogin, @NonNull MaterialCardView btnQrScan,
      @NonNull EditText etOtp, @NonNull EditText etServerUrl, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout topNav) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLogin = btnLogin;
    this.btnQrScan = btnQrScan;
    this.etOtp = etOtp;
    this.etServerUrl = etServerUrl;
    this.progressBar = progressBar;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the caller receives a detached root and
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in the inflater call so that this method controls attachment
    // itself; when attachToParent is true, parent.addView runs, so parent must not be null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      MaterialCardView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_qr_scan;
      MaterialCardView btnQrScan = ViewBindings.findChildViewById(rootView, id);
      if (btnQrScan == null) {
        break missingId;
      }

      id = R.id.et_otp;
      EditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.et_server_url;
      EditText etServerUrl = ViewBindings.findChildViewById(rootView, id);
      if (etServerUrl == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.top_nav;
      LinearLayout topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top-level element is a ConstraintLayout, which
      // matches the field type and the getRoot return type.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnBack, btnLogin, btnQrScan,
          etOtp, etServerUrl, progressBar, topNav);
    }
    // Reached only through a break, so id holds exactly the lookup that failed; if etOtp is
    // absent, for example, the message names et_otp even when later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
