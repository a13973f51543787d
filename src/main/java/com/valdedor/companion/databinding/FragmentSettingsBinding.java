/*
 * Binds the views of the fragment_settings layout, whose root is a ScrollView, to typed final
 * fields. The inflate overloads build the tree and pass its root to bind. bind resolves eight
 * required children in a fixed order and constructs the binding only if every one is present. A
 * missing id ends binding with an exception naming that id.
 */
package com.valdedor.companion.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valdedor.companion.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Typed as ScrollView, unlike a ConstraintLayout root; getRoot returns this type to callers.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public field is final and set from a view bind has confirmed exists, so none is null on
   * a built binding.
   */
  @NonNull
  public final MaterialButton btnBatteryOptim;

  @NonNull
  public final MaterialButton btnNotificationAccess;

  @NonNull
  public final MaterialButton btnPairDevice;

  @NonNull
  public final MaterialButton btnSaveServer;

  @NonNull
  public final MaterialButton btnSimulateSms;

  @NonNull
  public final TextInputEditText etServerUrl;

  @NonNull
  public final Spinner spinnerSim1;

  @NonNull
  public final Spinner spinnerSim2;

  /**
   * Private, so instances come only from bind after all eight lookups succeed.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnBatteryOptim, @NonNull MaterialButton btnNotificationAccess,
      @NonNull MaterialButton btnPairDevice, @NonNull MaterialButton btnSaveServer,
      @NonNull MaterialButton btnSimulateSms, @NonNull TextInputEditText etServerUrl,
      @NonNull Spinner spinnerSim1, @NonNull Spinner spinnerSim2) {
    this.rootView = rootView;
    this.btnBatteryOptim = btnBatteryOptim;
    this.btnNotificationAccess = btnNotificationAccess;
    this.btnPairDevice = btnPairDevice;
    this.btnSaveServer = btnSaveServer;
    this.btnSimulateSms = btnSimulateSms;
    this.etServerUrl = etServerUrl;
    this.spinnerSim1 = spinnerSim1;
    this.spinnerSim2 = spinnerSim2;
  }

  /**
   * Returns the ScrollView root, which callers add to a hierarchy themselves when inflate was not
   * asked to attach it.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because the root is added to it with
   * addView.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through inflate would make it return parent instead of the layout root, which
    // would break bind.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("MissingPermission")
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.btn_battery_optim;
      MaterialButton btnBatteryOptim = ViewBindings.findChildViewById(rootView, id);
      if (btnBatteryOptim == null) {
        break missingId;
      }

      id = R.id.btn_notification_access;
      MaterialButton btnNotificationAccess = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationAccess == null) {
        break missingId;
      }

      id = R.id.btn_pair_device;
      MaterialButton btnPairDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnPairDevice == null) {
        break missingId;
      }

      id = R.id.btn_save_server;
      MaterialButton btnSaveServer = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveServer == null) {
        break missingId;
      }

      id = R.id.btn_simulate_sms;
      MaterialButton btnSimulateSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSimulateSms == null) {
        break missingId;
      }

      id = R.id.et_server_url;
      // A view under this id that is not a TextInputEditText throws ClassCastException here, not
      // the missing-view error.
      TextInputEditText etServerUrl = ViewBindings.findChildViewById(rootView, id);
      if (etServerUrl == null) {
        break missingId;
      }

      id = R.id.spinner_sim1;
      Spinner spinnerSim1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSim1 == null) {
        break missingId;
      }

      id = R.id.spinner_sim2;
      Spinner spinnerSim2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSim2 == null) {
        break missingId;
      }

      // This cast fails with ClassCastException unless the layout's top-level view is a
      // ScrollView.
      return new FragmentSettingsBinding((ScrollView) rootView, btnBatteryOptim,
          btnNotificationAccess, btnPairDevice, btnSaveServer, btnSimulateSms, etServerUrl,
          spinnerSim1, spinnerSim2);
    }
    // Reached only through a break; the id is converted to a name such as
    // com.valdedor.companion:id/spinner_sim1 for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
