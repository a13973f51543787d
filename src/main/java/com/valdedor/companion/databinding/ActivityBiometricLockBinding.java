package com.valdedor.companion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valdedor.companion.R;

/**
 * Typed handles to the views of activity_biometric_lock: the two buttons, the fingerprint icon and
 * the pulsing sensor glow behind it. Every public field is non-null once bind returns.
 */
public final class ActivityBiometricLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnUsePin;

  @NonNull
  public final MaterialButton btnVerifyFingerprint;

  @NonNull
  public final ImageView ivFingerprintIcon;

  /**
   * sensorGlow is typed as a bare View: it is only animated and clicked, so any view class under
   * sensor_glow is accepted.
   */
  @NonNull
  public final View sensorGlow;

  private ActivityBiometricLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnUsePin, @NonNull MaterialButton btnVerifyFingerprint,
      @NonNull ImageView ivFingerprintIcon, @NonNull View sensorGlow) {
    this.rootView = rootView;
    this.btnUsePin = btnUsePin;
    this.btnVerifyFingerprint = btnVerifyFingerprint;
    this.ivFingerprintIcon = ivFingerprintIcon;
    this.sensorGlow = sensorGlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBiometricLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBiometricLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only provides layout params. Attaching is a separate step.
    View root = inflater.inflate(R.layout.activity_biometric_lock, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBiometricLockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_use_pin;
      MaterialButton btnUsePin = ViewBindings.findChildViewById(rootView, id);
      if (btnUsePin == null) {
        break missingId;
      }

      id = R.id.btn_verify_fingerprint;
      MaterialButton btnVerifyFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyFingerprint == null) {
        break missingId;
      }

      id = R.id.iv_fingerprint_icon;
      ImageView ivFingerprintIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFingerprintIcon == null) {
        break missingId;
      }

      id = R.id.sensor_glow;
      View sensorGlow = ViewBindings.findChildViewById(rootView, id);
      if (sensorGlow == null) {
        break missingId;
      }

      // rootView must be the ConstraintLayout root of activity_biometric_lock, or the cast throws
      // ClassCastException.
      return new ActivityBiometricLockBinding((ConstraintLayout) rootView, btnUsePin,
          btnVerifyFingerprint, ivFingerprintIcon, sensorGlow);
    }
    // Names the first missing id in check order: btn_use_pin, btn_verify_fingerprint,
    // iv_fingerprint_icon, then sensor_glow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
