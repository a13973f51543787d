package com.valdedor.companion.databinding;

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

import com.valdedor.companion.R;
import com.valdedor.companion.ui.analytic.DonutChartView;

/**
 * Holds the views of fragment_analytic. A chart, a top bar and three count labels are all
 * required.
 */
public final class FragmentAnalyticBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DonutChartView donutChart;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvErrorCount;

  @NonNull
  public final TextView tvStoredCount;

  @NonNull
  public final TextView tvUsedCount;

  private FragmentAnalyticBinding(@NonNull ConstraintLayout rootView,
      @NonNull DonutChartView donutChart, @NonNull LinearLayout topBar,
      @NonNull TextView tvErrorCount, @NonNull TextView tvStoredCount,
      @NonNull TextView tvUsedCount) {
    this.rootView = rootView;
    this.donutChart = donutChart;
    this.topBar = topBar;
    this.tvErrorCount = tvErrorCount;
    this.tvStoredCount = tvStoredCount;
    this.tvUsedCount = tvUsedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalyticBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML layout params of the root stay unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalyticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView below decides attachment.
    View root = inflater.inflate(R.layout.fragment_analytic, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalyticBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.donut_chart;
      DonutChartView donutChart = ViewBindings.findChildViewById(rootView, id);
      if (donutChart == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_error_count;
      TextView tvErrorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCount == null) {
        break missingId;
      }

      id = R.id.tv_stored_count;
      TextView tvStoredCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStoredCount == null) {
        break missingId;
      }

      id = R.id.tv_used_count;
      TextView tvUsedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedCount == null) {
        break missingId;
      }

      // The ConstraintLayout cast follows all five lookups. A differently typed root yields
      // ClassCastException, not the missing-view message.
      return new FragmentAnalyticBinding((ConstraintLayout) rootView, donutChart, topBar,
          tvErrorCount, tvStoredCount, tvUsedCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view in lookup order, for example "package:id/donut_chart"; the
    // remaining ids go unchecked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
