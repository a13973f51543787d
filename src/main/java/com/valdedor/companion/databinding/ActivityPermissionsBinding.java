/*
 * Binds the activity_permissions layout to sixteen typed child-view fields plus its
 * ConstraintLayout root, so callers avoid repeated lookups. Both inflate overloads end in bind.
 * bind looks up each child in a fixed order and either builds the instance or throws on the first
 * absent id. Because the constructor is private and bind only calls it after every lookup
 * succeeds, every public field of an instance is non-null. The fields are final, so one instance
 * always refers to the same views for its whole life.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valdedor.companion.R;

public final class ActivityPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * badge, btnAction and card fields come in four matching sets named autostart, battery,
   * notification and sms. That gives twelve views, each with its own id, and bind checks all
   * twelve separately.
   */
  @NonNull
  public final TextView badgeAutostart;

  @NonNull
  public final TextView badgeBattery;

  @NonNull
  public final TextView badgeNotification;

  @NonNull
  public final TextView badgeSms;

  /**
   * bottomContainer and topBar are plain LinearLayouts; bind still requires them, so a layout
   * without either id cannot be bound.
   */
  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final MaterialButton btnActionAutostart;

  @NonNull
  public final MaterialButton btnActionBattery;

  @NonNull
  public final MaterialButton btnActionNotification;

  @NonNull
  public final MaterialButton btnActionSms;

  /**
   * btn_back is bound here as an ImageView. The generic lookup casts at the assignment in bind, so
   * a view of another type under that id raises ClassCastException there, not a missing-view
   * error.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnContinueToLogin;

  @NonNull
  public final MaterialCardView cardAutostart;

  @NonNull
  public final MaterialCardView cardBattery;

  @NonNull
  public final MaterialCardView cardNotification;

  @NonNull
  public final MaterialCardView cardSms;

  @NonNull
  public final LinearLayout topBar;

  /**
   * The only caller is bind, after all sixteen lookups have returned non-null views; the
   * constructor itself checks nothing.
   */
  private ActivityPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badgeAutostart, @NonNull TextView badgeBattery,
      @NonNull TextView badgeNotification, @NonNull TextView badgeSms,
      @NonNull LinearLayout bottomContainer, @NonNull MaterialButton btnActionAutostart,
      @NonNull MaterialButton btnActionBattery, @NonNull MaterialButton btnActionNotification,
      @NonNull MaterialButton btnActionSms, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnContinueToLogin, @NonNull MaterialCardView cardAutostart,
      @NonNull MaterialCardView cardBattery, @NonNull MaterialCardView cardNotification,
      @NonNull MaterialCardView cardSms, @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.badgeAutostart = badgeAutostart;
    this.badgeBattery = badgeBattery;
    this.badgeNotification = badgeNotification;
    this.badgeSms = badgeSms;
    this.bottomContainer = bottomContainer;
    this.btnActionAutostart = btnActionAutostart;
    this.btnActionBattery = btnActionBattery;
    this.btnActionNotification = btnActionNotification;
    this.btnActionSms = btnActionSms;
    this.btnBack = btnBack;
    this.btnContinueToLogin = btnContinueToLogin;
    this.cardAutostart = cardAutostart;
    this.cardBattery = cardBattery;
    this.cardNotification = cardNotification;
    this.cardSms = cardSms;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attach false gives a standalone tree whose layout params come
    // only from the layout's own root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; attachToParent is honoured by the addView call below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and the first null one breaks out. For example, if only
    // card_sms is absent, the first thirteen lookups succeed, id becomes the card_sms id, and
    // top_bar is never searched.
    missingId: {
      id = R.id.badge_autostart;
      TextView badgeAutostart = ViewBindings.findChildViewById(rootView, id);
      if (badgeAutostart == null) {
        break missingId;
      }

      id = R.id.badge_battery;
      TextView badgeBattery = ViewBindings.findChildViewById(rootView, id);
      if (badgeBattery == null) {
        break missingId;
      }

      id = R.id.badge_notification;
      TextView badgeNotification = ViewBindings.findChildViewById(rootView, id);
      if (badgeNotification == null) {
        break missingId;
      }

      id = R.id.badge_sms;
      TextView badgeSms = ViewBindings.findChildViewById(rootView, id);
      if (badgeSms == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_action_autostart;
      MaterialButton btnActionAutostart = ViewBindings.findChildViewById(rootView, id);
      if (btnActionAutostart == null) {
        break missingId;
      }

      id = R.id.btn_action_battery;
      MaterialButton btnActionBattery = ViewBindings.findChildViewById(rootView, id);
      if (btnActionBattery == null) {
        break missingId;
      }

      id = R.id.btn_action_notification;
      MaterialButton btnActionNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnActionNotification == null) {
        break missingId;
      }

      id = R.id.btn_action_sms;
      MaterialButton btnActionSms = ViewBindings.findChildViewById(rootView, id);
      if (btnActionSms == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_continue_to_login;
      MaterialButton btnContinueToLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueToLogin == null) {
        break missingId;
      }

      id = R.id.card_autostart;
      MaterialCardView cardAutostart = ViewBindings.findChildViewById(rootView, id);
      if (cardAutostart == null) {
        break missingId;
      }

      id = R.id.card_battery;
      MaterialCardView cardBattery = ViewBindings.findChildViewById(rootView, id);
      if (cardBattery == null) {
        break missingId;
      }

      id = R.id.card_notification;
      MaterialCardView cardNotification = ViewBindings.findChildViewById(rootView, id);
      if (cardNotification == null) {
        break missingId;
      }

      id = R.id.card_sms;
      MaterialCardView cardSms = ViewBindings.findChildViewById(rootView, id);
      if (cardSms == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast means the inflated root must be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after every child has been found.
      return new ActivityPermissionsBinding((ConstraintLayout) rootView, badgeAutostart,
          badgeBattery, badgeNotification, badgeSms, bottomContainer, btnActionAutostart,
          btnActionBattery, btnActionNotification, btnActionSms, btnBack, btnContinueToLogin,
          cardAutostart, cardBattery, cardNotification, cardSms, topBar);
    }
    // getResourceName turns the numeric id into a package:id/entry form, so the message reads, for
    // example, Missing required view with ID: ...:id/card_sms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
