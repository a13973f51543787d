/*
 * Wraps the unmatched-items screen layout so callers reach its list and its empty-state text
 * through typed fields instead of repeated id lookups. Either inflate overload loads the layout
 * and passes the root to bind. bind looks up each required child by id and builds the object only
 * when every one is found. The bound views are set once at construction and are never replaced
 * afterwards.
 */
package com.valdedor.companion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdedor.companion.R;

public final class FragmentUnmatchedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerUnmatched;

  @NonNull
  public final TextView tvEmptyUnmatched;

  /**
   * Private, so instances come only from bind, which has already checked that both views exist.
   */
  private FragmentUnmatchedBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerUnmatched, @NonNull TextView tvEmptyUnmatched) {
    this.rootView = rootView;
    this.recyclerUnmatched = recyclerUnmatched;
    this.tvEmptyUnmatched = tvEmptyUnmatched;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnmatchedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnmatchedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params from that container without
    // adding it to it. A true attachToParent therefore needs a non-null parent, or addView below
    // fails.
    View root = inflater.inflate(R.layout.fragment_unmatched, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnmatchedBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.recycler_unmatched;
      RecyclerView recyclerUnmatched = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUnmatched == null) {
        break missingId;
      }

      id = R.id.tv_empty_unmatched;
      TextView tvEmptyUnmatched = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyUnmatched == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type makes bind throw
      // ClassCastException instead of the missing-view error.
      return new FragmentUnmatchedBinding((LinearLayout) rootView, recyclerUnmatched,
          tvEmptyUnmatched);
    }
    // If the recycler is found but the text view is not, the name reported here is the one for
    // tv_empty_unmatched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
