/*
 * Binds the views of the fragment_setting layout, a ConstraintLayout root with nine required
 * children, to typed final fields. inflate creates the tree and delegates to bind. bind finds each
 * child by id and builds the binding only when none is missing. After construction, the binding
 * only holds view references.
 */
package com.valdedor.companion.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.valdedor.companion.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public fields are final and filled from views found by bind, so they stay non-null for the
   * binding's lifetime.
   */
  @NonNull
  public final LinearLayout btnDeleteSmsData;

  @NonNull
  public final LinearLayout btnLogout;

  @NonNull
  public final MaterialSwitch switchBattery;

  @NonNull
  public final MaterialSwitch switchBinance;

  @NonNull
  public final MaterialSwitch switchService;

  @NonNull
  public final MaterialSwitch switchSms;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvProfileEmail;

  @NonNull
  public final TextView tvProfileName;

  /**
   * Private, so bind is the only way to obtain an instance, and it passes only views it has
   * already found.
   */
  private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnDeleteSmsData, @NonNull LinearLayout btnLogout,
      @NonNull MaterialSwitch switchBattery, @NonNull MaterialSwitch switchBinance,
      @NonNull MaterialSwitch switchService, @NonNull MaterialSwitch switchSms,
      @NonNull LinearLayout topBar, @NonNull TextView tvProfileEmail,
      @NonNull TextView tvProfileName) {
    this.rootView = rootView;
    this.btnDeleteSmsData = btnDeleteSmsData;
    this.btnLogout = btnLogout;
    this.switchBattery = switchBattery;
    this.switchBinance = switchBinance;
    this.switchService = switchService;
    this.switchSms = switchSms;
    this.topBar = topBar;
    this.tvProfileEmail = tvProfileEmail;
    this.tvProfileName = tvProfileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent, so bind receives the layout's
    // own top-level view.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("MissingPermission")
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.btn_delete_sms_data;
      LinearLayout btnDeleteSmsData = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteSmsData == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      LinearLayout btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.switch_battery;
      // MaterialSwitch is inferred from the variable type. A view with this id but another class
      // throws ClassCastException instead of the missing-view error.
      MaterialSwitch switchBattery = ViewBindings.findChildViewById(rootView, id);
      if (switchBattery == null) {
        break missingId;
      }

      id = R.id.switch_binance;
      MaterialSwitch switchBinance = ViewBindings.findChildViewById(rootView, id);
      if (switchBinance == null) {
        break missingId;
      }

      id = R.id.switch_service;
      MaterialSwitch switchService = ViewBindings.findChildViewById(rootView, id);
      if (switchService == null) {
        break missingId;
      }

      id = R.id.switch_sms;
      MaterialSwitch switchSms = ViewBindings.findChildViewById(rootView, id);
      if (switchSms == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_profile_email;
      TextView tvProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileEmail == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout at the top of the layout; any other type throws
      // ClassCastException.
      return new FragmentSettingBinding((ConstraintLayout) rootView, btnDeleteSmsData, btnLogout,
          switchBattery, switchBinance, switchService, switchSms, topBar, tvProfileEmail,
          tvProfileName);
    }
    // getResourceName turns the stored id into a readable name, for example
    // com.valdedor.companion:id/switch_sms, so the error names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
