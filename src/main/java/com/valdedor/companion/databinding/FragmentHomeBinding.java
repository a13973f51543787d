/*
 * Binds the views of the fragment_home layout to typed final fields so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree from the layout resource and
 * passes its root to bind. bind looks up each required child by id in a fixed order and creates
 * the instance only when all of them are found. The instance keeps the root and every child
 * reference for its lifetime and never reassigns them. A layout that lacks any listed id, or whose
 * root is not a ConstraintLayout, makes bind throw instead of returning a partly filled binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valdedor.companion.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Top-level view of the layout. It is kept private and exposed only through getRoot, which
   * returns it with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a view that bind has already found,
   * so it is non-null on any constructed binding.
   */
  @NonNull
  public final MaterialButton btnFixHealth;

  @NonNull
  public final MaterialButton btnSync;

  @NonNull
  public final MaterialCardView cardActiveStatus;

  @NonNull
  public final MaterialCardView cardHealthAlert;

  @NonNull
  public final View dotActiveStatus;

  @NonNull
  public final RecyclerView recyclerSms;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tabError;

  @NonNull
  public final TextView tabPending;

  @NonNull
  public final TextView tabStored;

  @NonNull
  public final TextView tabUsed;

  @NonNull
  public final LinearLayout toastPill;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvHealthDesc;

  @NonNull
  public final TextView tvHealthTitle;

  @NonNull
  public final TextView tvToastText;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final LinearLayout viewEmpty;

  /**
   * Private, so instances come only from bind, which has already found every argument. The
   * constructor only stores references and does no checks of its own.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFixHealth, @NonNull MaterialButton btnSync,
      @NonNull MaterialCardView cardActiveStatus, @NonNull MaterialCardView cardHealthAlert,
      @NonNull View dotActiveStatus, @NonNull RecyclerView recyclerSms,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tabError,
      @NonNull TextView tabPending, @NonNull TextView tabStored, @NonNull TextView tabUsed,
      @NonNull LinearLayout toastPill, @NonNull LinearLayout topBar,
      @NonNull TextView tvEmptyMessage, @NonNull TextView tvGreeting,
      @NonNull TextView tvHealthDesc, @NonNull TextView tvHealthTitle,
      @NonNull TextView tvToastText, @NonNull TextView tvUserName,
      @NonNull LinearLayout viewEmpty) {
    this.rootView = rootView;
    this.btnFixHealth = btnFixHealth;
    this.btnSync = btnSync;
    this.cardActiveStatus = cardActiveStatus;
    this.cardHealthAlert = cardHealthAlert;
    this.dotActiveStatus = dotActiveStatus;
    this.recyclerSms = recyclerSms;
    this.swipeRefresh = swipeRefresh;
    this.tabError = tabError;
    this.tabPending = tabPending;
    this.tabStored = tabStored;
    this.tabUsed = tabUsed;
    this.toastPill = toastPill;
    this.topBar = topBar;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvGreeting = tvGreeting;
    this.tvHealthDesc = tvHealthDesc;
    this.tvHealthTitle = tvHealthTitle;
    this.tvToastText = tvToastText;
    this.tvUserName = tvUserName;
    this.viewEmpty = viewEmpty;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for, and the returned
   * root is not attached anywhere.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params. Passing false keeps inflate
    // returning the layout's own root rather than parent, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lint suppression has no effect at runtime. Lookups stop at the first missing id: if a
   * layout lacks both tab_pending and tv_greeting, the error names only tab_pending, because it
   * comes earlier in this order.
   */
  @SuppressLint("MissingPermission")
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.btn_fix_health;
      // The generic return type is inferred from the variable. A view with this id but an
      // unrelated class fails here with ClassCastException, not with the missing-view error.
      MaterialButton btnFixHealth = ViewBindings.findChildViewById(rootView, id);
      if (btnFixHealth == null) {
        break missingId;
      }

      id = R.id.btn_sync;
      MaterialButton btnSync = ViewBindings.findChildViewById(rootView, id);
      if (btnSync == null) {
        break missingId;
      }

      id = R.id.card_active_status;
      MaterialCardView cardActiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardActiveStatus == null) {
        break missingId;
      }

      id = R.id.card_health_alert;
      MaterialCardView cardHealthAlert = ViewBindings.findChildViewById(rootView, id);
      if (cardHealthAlert == null) {
        break missingId;
      }

      id = R.id.dot_active_status;
      View dotActiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (dotActiveStatus == null) {
        break missingId;
      }

      id = R.id.recycler_sms;
      RecyclerView recyclerSms = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSms == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tab_error;
      TextView tabError = ViewBindings.findChildViewById(rootView, id);
      if (tabError == null) {
        break missingId;
      }

      id = R.id.tab_pending;
      TextView tabPending = ViewBindings.findChildViewById(rootView, id);
      if (tabPending == null) {
        break missingId;
      }

      id = R.id.tab_stored;
      TextView tabStored = ViewBindings.findChildViewById(rootView, id);
      if (tabStored == null) {
        break missingId;
      }

      id = R.id.tab_used;
      TextView tabUsed = ViewBindings.findChildViewById(rootView, id);
      if (tabUsed == null) {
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

      id = R.id.tv_empty_message;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tv_greeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.tv_health_desc;
      TextView tvHealthDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthDesc == null) {
        break missingId;
      }

      id = R.id.tv_health_title;
      TextView tvHealthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthTitle == null) {
        break missingId;
      }

      id = R.id.tv_toast_text;
      TextView tvToastText = ViewBindings.findChildViewById(rootView, id);
      if (tvToastText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_empty;
      LinearLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException, even after every child was found.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btnFixHealth, btnSync,
          cardActiveStatus, cardHealthAlert, dotActiveStatus, recyclerSms, swipeRefresh, tabError,
          tabPending, tabStored, tabUsed, toastPill, topBar, tvEmptyMessage, tvGreeting,
          tvHealthDesc, tvHealthTitle, tvToastText, tvUserName, viewEmpty);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // name, such as com.valdedor.companion:id/btn_fix_health, so the message names the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure always surfaces here, at bind time, rather than later when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
