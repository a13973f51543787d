/*
 * Finds the dashboard views under a SwipeRefreshLayout root and exposes them as final fields.
 * inflate builds the fragment_dashboard tree detached, optionally adds it to a parent, and passes
 * its root to bind. bind checks nine ids in order and throws on the first one missing, while the
 * root itself fills the swipeRefresh field without a lookup.
 */
package com.valdedor.companion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdedor.companion.R;

/**
 * Each public field is non-null once an instance exists, since only bind creates one and it throws
 * before construction if any lookup fails.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerPayments;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvConnectionStatus;

  @NonNull
  public final TextView tvDeviceInfo;

  @NonNull
  public final TextView tvEmptyFeed;

  @NonNull
  public final TextView tvSim1Provider;

  @NonNull
  public final TextView tvSim2Provider;

  @NonNull
  public final TextView tvStatConfirmed;

  @NonNull
  public final TextView tvStatPending;

  @NonNull
  public final TextView tvStatUnmatched;

  private FragmentDashboardBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerPayments, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvConnectionStatus, @NonNull TextView tvDeviceInfo,
      @NonNull TextView tvEmptyFeed, @NonNull TextView tvSim1Provider,
      @NonNull TextView tvSim2Provider, @NonNull TextView tvStatConfirmed,
      @NonNull TextView tvStatPending, @NonNull TextView tvStatUnmatched) {
    this.rootView = rootView;
    this.recyclerPayments = recyclerPayments;
    this.swipeRefresh = swipeRefresh;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvEmptyFeed = tvEmptyFeed;
    this.tvSim1Provider = tvSim1Provider;
    this.tvSim2Provider = tvSim2Provider;
    this.tvStatConfirmed = tvStatConfirmed;
    this.tvStatPending = tvStatPending;
    this.tvStatUnmatched = tvStatUnmatched;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView, so the returned root is always the layout's own
    // root; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing tree: one lookup for the list, one cast for the root, then seven TextView
   * lookups, each setting id first so a failure can report it.
   */
  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_payments;
      RecyclerView recyclerPayments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPayments == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since the lookups search only below the root. The
      // cast comes after the recycler_payments lookup, so a root of another type that lacks that
      // child reports the missing id, while one that has it fails here with ClassCastException.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_connection_status;
      TextView tvConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionStatus == null) {
        break missingId;
      }

      id = R.id.tv_device_info;
      TextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tv_empty_feed;
      TextView tvEmptyFeed = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyFeed == null) {
        break missingId;
      }

      id = R.id.tv_sim1_provider;
      TextView tvSim1Provider = ViewBindings.findChildViewById(rootView, id);
      if (tvSim1Provider == null) {
        break missingId;
      }

      id = R.id.tv_sim2_provider;
      TextView tvSim2Provider = ViewBindings.findChildViewById(rootView, id);
      if (tvSim2Provider == null) {
        break missingId;
      }

      id = R.id.tv_stat_confirmed;
      TextView tvStatConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (tvStatConfirmed == null) {
        break missingId;
      }

      id = R.id.tv_stat_pending;
      TextView tvStatPending = ViewBindings.findChildViewById(rootView, id);
      if (tvStatPending == null) {
        break missingId;
      }

      id = R.id.tv_stat_unmatched;
      TextView tvStatUnmatched = ViewBindings.findChildViewById(rootView, id);
      if (tvStatUnmatched == null) {
        break missingId;
      }

      // The same root goes in twice, once as rootView for getRoot and once as the public
      // swipeRefresh field; this second cast cannot fail because the earlier one already
      // succeeded.
      return new FragmentDashboardBinding((SwipeRefreshLayout) rootView, recyclerPayments,
          swipeRefresh, tvConnectionStatus, tvDeviceInfo, tvEmptyFeed, tvSim1Provider,
          tvSim2Provider, tvStatConfirmed, tvStatPending, tvStatUnmatched);
    }
    // id still holds the value set just before the break, which is the first missing id in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
