/*
 * Looks up the views of the analytic screen by id under one root and keeps them in public final
 * fields, so callers reach each view without their own lookups. A caller gets an instance either
 * from inflate, which inflates the fragment_analytic layout and hands its root to bind, or from
 * bind directly on a root it already holds. bind checks the 37 ids one at a time and stops at the
 * first that has no matching view, so an instance exists only when every field is non-null. The
 * instance keeps no other state, and its views stay part of the tree under the root.
 */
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

import com.google.android.material.card.MaterialCardView;
import com.valdedor.companion.R;
import com.valdedor.companion.ui.analytic.DonutChartView;

/**
 * Holds the views of fragment_analytic: the period buttons, the donut chart with its three count
 * labels, the total volume and success rate, the share bar with its five segments, and one ranked
 * card per gateway with its badge, volume and meta labels. All of them are required.
 */
public final class FragmentAnalyticBinding implements ViewBinding {
  /**
   * The layout root, handed out only through getRoot because it is not a public field. bind casts
   * the view it is given to ConstraintLayout, so this is the same object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five badge fields, like every field below, are found by searching below rootView, not by
   * looking at the root itself.
   */
  @NonNull
  public final TextView badgeRankedBanglaQr;

  @NonNull
  public final TextView badgeRankedBinance;

  @NonNull
  public final TextView badgeRankedBkash;

  @NonNull
  public final TextView badgeRankedNagad;

  @NonNull
  public final TextView badgeRankedRocket;

  /**
   * The share segments are typed only as View, so callers can change size, background or
   * visibility but nothing specific to a subclass, and any view class carrying these ids passes
   * the lookup.
   */
  @NonNull
  public final View barShareBanglaQr;

  @NonNull
  public final View barShareBinance;

  @NonNull
  public final View barShareBkash;

  @NonNull
  public final View barShareNagad;

  @NonNull
  public final View barShareOther;

  /**
   * The period filters are bound as TextViews and get no listeners here, so any click handling has
   * to be attached by the caller.
   */
  @NonNull
  public final TextView btnFilter7d;

  @NonNull
  public final TextView btnFilterToday;

  @NonNull
  public final MaterialCardView cardRankedBanglaQr;

  @NonNull
  public final MaterialCardView cardRankedBinance;

  @NonNull
  public final MaterialCardView cardRankedBkash;

  @NonNull
  public final MaterialCardView cardRankedNagad;

  @NonNull
  public final MaterialCardView cardRankedRocket;

  /**
   * The lookup succeeds only if the view under donut_chart is a DonutChartView or a subclass of
   * it.
   */
  @NonNull
  public final DonutChartView donutChart;

  @NonNull
  public final LinearLayout layoutProgressBars;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvBanglaQrMeta;

  @NonNull
  public final TextView tvBanglaQrVolume;

  @NonNull
  public final TextView tvBinanceMeta;

  @NonNull
  public final TextView tvBinanceVolume;

  @NonNull
  public final TextView tvBkashMeta;

  @NonNull
  public final TextView tvBkashVolume;

  @NonNull
  public final TextView tvEmptyShare;

  @NonNull
  public final TextView tvErrorCount;

  @NonNull
  public final TextView tvNagadMeta;

  @NonNull
  public final TextView tvNagadVolume;

  @NonNull
  public final TextView tvRocketMeta;

  @NonNull
  public final TextView tvRocketVolume;

  @NonNull
  public final TextView tvStoredCount;

  @NonNull
  public final TextView tvSuccessRate;

  @NonNull
  public final TextView tvTopGatewayBadge;

  @NonNull
  public final TextView tvTotalVolume;

  @NonNull
  public final TextView tvUsedCount;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * The constructor checks nothing itself and only stores each argument in the field of the same
   * name.
   */
  private FragmentAnalyticBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badgeRankedBanglaQr, @NonNull TextView badgeRankedBinance,
      @NonNull TextView badgeRankedBkash, @NonNull TextView badgeRankedNagad,
      @NonNull TextView badgeRankedRocket, @NonNull View barShareBanglaQr,
      @NonNull View barShareBinance, @NonNull View barShareBkash, @NonNull View barShareNagad,
      @NonNull View barShareOther, @NonNull TextView btnFilter7d, @NonNull TextView btnFilterToday,
      @NonNull MaterialCardView cardRankedBanglaQr, @NonNull MaterialCardView cardRankedBinance,
      @NonNull MaterialCardView cardRankedBkash, @NonNull MaterialCardView cardRankedNagad,
      @NonNull MaterialCardView cardRankedRocket, @NonNull DonutChartView donutChart,
      @NonNull LinearLayout layoutProgressBars, @NonNull LinearLayout topBar,
      @NonNull TextView tvBanglaQrMeta, @NonNull TextView tvBanglaQrVolume,
      @NonNull TextView tvBinanceMeta, @NonNull TextView tvBinanceVolume,
      @NonNull TextView tvBkashMeta, @NonNull TextView tvBkashVolume,
      @NonNull TextView tvEmptyShare, @NonNull TextView tvErrorCount, @NonNull TextView tvNagadMeta,
      @NonNull TextView tvNagadVolume, @NonNull TextView tvRocketMeta,
      @NonNull TextView tvRocketVolume, @NonNull TextView tvStoredCount,
      @NonNull TextView tvSuccessRate, @NonNull TextView tvTopGatewayBadge,
      @NonNull TextView tvTotalVolume, @NonNull TextView tvUsedCount) {
    this.rootView = rootView;
    this.badgeRankedBanglaQr = badgeRankedBanglaQr;
    this.badgeRankedBinance = badgeRankedBinance;
    this.badgeRankedBkash = badgeRankedBkash;
    this.badgeRankedNagad = badgeRankedNagad;
    this.badgeRankedRocket = badgeRankedRocket;
    this.barShareBanglaQr = barShareBanglaQr;
    this.barShareBinance = barShareBinance;
    this.barShareBkash = barShareBkash;
    this.barShareNagad = barShareNagad;
    this.barShareOther = barShareOther;
    this.btnFilter7d = btnFilter7d;
    this.btnFilterToday = btnFilterToday;
    this.cardRankedBanglaQr = cardRankedBanglaQr;
    this.cardRankedBinance = cardRankedBinance;
    this.cardRankedBkash = cardRankedBkash;
    this.cardRankedNagad = cardRankedNagad;
    this.cardRankedRocket = cardRankedRocket;
    this.donutChart = donutChart;
    this.layoutProgressBars = layoutProgressBars;
    this.topBar = topBar;
    this.tvBanglaQrMeta = tvBanglaQrMeta;
    this.tvBanglaQrVolume = tvBanglaQrVolume;
    this.tvBinanceMeta = tvBinanceMeta;
    this.tvBinanceVolume = tvBinanceVolume;
    this.tvBkashMeta = tvBkashMeta;
    this.tvBkashVolume = tvBkashVolume;
    this.tvEmptyShare = tvEmptyShare;
    this.tvErrorCount = tvErrorCount;
    this.tvNagadMeta = tvNagadMeta;
    this.tvNagadVolume = tvNagadVolume;
    this.tvRocketMeta = tvRocketMeta;
    this.tvRocketVolume = tvRocketVolume;
    this.tvStoredCount = tvStoredCount;
    this.tvSuccessRate = tvSuccessRate;
    this.tvTopGatewayBadge = tvTopGatewayBadge;
    this.tvTotalVolume = tvTotalVolume;
    this.tvUsedCount = tvUsedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any parent
   * and the result stays detached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentAnalyticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the inflater returns the layout's own root rather
   * than parent, and parent, when non-null, only supplies layout params. Attaching is done
   * afterwards with addView, which needs a non-null parent whenever attachToParent is true. Either
   * way the root goes to bind, which throws if any required view is missing.
   */
  @NonNull
  public static FragmentAnalyticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_analytic, parent, false);
    // Adding the view here, after a detached inflate, keeps the returned binding rooted at the
    // layout root whether or not it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree by looking up each required id below rootView in a fixed order,
   * setting id before each lookup so the failure path knows which one failed. For example, if the
   * first four badges are found but badge_ranked_rocket is not, id holds R.id.badge_ranked_rocket
   * when the block is left, and the remaining 32 ids are never searched.
   */
  @NonNull
  public static FragmentAnalyticBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each lookup result is cast to the type of its local variable, so a view of another type
      // under this id raises ClassCastException here, not the missing-view error.
      id = R.id.badge_ranked_bangla_qr;
      TextView badgeRankedBanglaQr = ViewBindings.findChildViewById(rootView, id);
      if (badgeRankedBanglaQr == null) {
        break missingId;
      }

      id = R.id.badge_ranked_binance;
      TextView badgeRankedBinance = ViewBindings.findChildViewById(rootView, id);
      if (badgeRankedBinance == null) {
        break missingId;
      }

      id = R.id.badge_ranked_bkash;
      TextView badgeRankedBkash = ViewBindings.findChildViewById(rootView, id);
      if (badgeRankedBkash == null) {
        break missingId;
      }

      id = R.id.badge_ranked_nagad;
      TextView badgeRankedNagad = ViewBindings.findChildViewById(rootView, id);
      if (badgeRankedNagad == null) {
        break missingId;
      }

      id = R.id.badge_ranked_rocket;
      TextView badgeRankedRocket = ViewBindings.findChildViewById(rootView, id);
      if (badgeRankedRocket == null) {
        break missingId;
      }

      id = R.id.bar_share_bangla_qr;
      View barShareBanglaQr = ViewBindings.findChildViewById(rootView, id);
      if (barShareBanglaQr == null) {
        break missingId;
      }

      id = R.id.bar_share_binance;
      View barShareBinance = ViewBindings.findChildViewById(rootView, id);
      if (barShareBinance == null) {
        break missingId;
      }

      id = R.id.bar_share_bkash;
      View barShareBkash = ViewBindings.findChildViewById(rootView, id);
      if (barShareBkash == null) {
        break missingId;
      }

      id = R.id.bar_share_nagad;
      View barShareNagad = ViewBindings.findChildViewById(rootView, id);
      if (barShareNagad == null) {
        break missingId;
      }

      id = R.id.bar_share_other;
      View barShareOther = ViewBindings.findChildViewById(rootView, id);
      if (barShareOther == null) {
        break missingId;
      }

      id = R.id.btn_filter_7d;
      TextView btnFilter7d = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter7d == null) {
        break missingId;
      }

      id = R.id.btn_filter_today;
      TextView btnFilterToday = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterToday == null) {
        break missingId;
      }

      // The ranked cards must be MaterialCardView or a subclass for these assignments to succeed.
      id = R.id.card_ranked_bangla_qr;
      MaterialCardView cardRankedBanglaQr = ViewBindings.findChildViewById(rootView, id);
      if (cardRankedBanglaQr == null) {
        break missingId;
      }

      id = R.id.card_ranked_binance;
      MaterialCardView cardRankedBinance = ViewBindings.findChildViewById(rootView, id);
      if (cardRankedBinance == null) {
        break missingId;
      }

      id = R.id.card_ranked_bkash;
      MaterialCardView cardRankedBkash = ViewBindings.findChildViewById(rootView, id);
      if (cardRankedBkash == null) {
        break missingId;
      }

      id = R.id.card_ranked_nagad;
      MaterialCardView cardRankedNagad = ViewBindings.findChildViewById(rootView, id);
      if (cardRankedNagad == null) {
        break missingId;
      }

      id = R.id.card_ranked_rocket;
      MaterialCardView cardRankedRocket = ViewBindings.findChildViewById(rootView, id);
      if (cardRankedRocket == null) {
        break missingId;
      }

      id = R.id.donut_chart;
      DonutChartView donutChart = ViewBindings.findChildViewById(rootView, id);
      if (donutChart == null) {
        break missingId;
      }

      // Both LinearLayout lookups fail with ClassCastException, not null, if the id is present on
      // some other ViewGroup type.
      id = R.id.layout_progress_bars;
      LinearLayout layoutProgressBars = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressBars == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // From here on every lookup is a TextView, so each of these ids must sit on a TextView or
      // one of its subclasses.
      id = R.id.tv_bangla_qr_meta;
      TextView tvBanglaQrMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvBanglaQrMeta == null) {
        break missingId;
      }

      id = R.id.tv_bangla_qr_volume;
      TextView tvBanglaQrVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvBanglaQrVolume == null) {
        break missingId;
      }

      id = R.id.tv_binance_meta;
      TextView tvBinanceMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvBinanceMeta == null) {
        break missingId;
      }

      id = R.id.tv_binance_volume;
      TextView tvBinanceVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvBinanceVolume == null) {
        break missingId;
      }

      id = R.id.tv_bkash_meta;
      TextView tvBkashMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvBkashMeta == null) {
        break missingId;
      }

      id = R.id.tv_bkash_volume;
      TextView tvBkashVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvBkashVolume == null) {
        break missingId;
      }

      id = R.id.tv_empty_share;
      TextView tvEmptyShare = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyShare == null) {
        break missingId;
      }

      id = R.id.tv_error_count;
      TextView tvErrorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCount == null) {
        break missingId;
      }

      id = R.id.tv_nagad_meta;
      TextView tvNagadMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvNagadMeta == null) {
        break missingId;
      }

      id = R.id.tv_nagad_volume;
      TextView tvNagadVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvNagadVolume == null) {
        break missingId;
      }

      id = R.id.tv_rocket_meta;
      TextView tvRocketMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvRocketMeta == null) {
        break missingId;
      }

      id = R.id.tv_rocket_volume;
      TextView tvRocketVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvRocketVolume == null) {
        break missingId;
      }

      id = R.id.tv_stored_count;
      TextView tvStoredCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStoredCount == null) {
        break missingId;
      }

      id = R.id.tv_success_rate;
      TextView tvSuccessRate = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessRate == null) {
        break missingId;
      }

      id = R.id.tv_top_gateway_badge;
      TextView tvTopGatewayBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvTopGatewayBadge == null) {
        break missingId;
      }

      id = R.id.tv_total_volume;
      TextView tvTotalVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVolume == null) {
        break missingId;
      }

      id = R.id.tv_used_count;
      TextView tvUsedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedCount == null) {
        break missingId;
      }

      // The ConstraintLayout cast follows all 37 lookups. A differently typed root yields
      // ClassCastException, not the missing-view message.
      return new FragmentAnalyticBinding((ConstraintLayout) rootView, badgeRankedBanglaQr,
          badgeRankedBinance, badgeRankedBkash, badgeRankedNagad, badgeRankedRocket,
          barShareBanglaQr, barShareBinance, barShareBkash, barShareNagad, barShareOther,
          btnFilter7d, btnFilterToday, cardRankedBanglaQr, cardRankedBinance, cardRankedBkash,
          cardRankedNagad, cardRankedRocket, donutChart, layoutProgressBars, topBar, tvBanglaQrMeta,
          tvBanglaQrVolume, tvBinanceMeta, tvBinanceVolume, tvBkashMeta, tvBkashVolume,
          tvEmptyShare, tvErrorCount, tvNagadMeta, tvNagadVolume, tvRocketMeta, tvRocketVolume,
          tvStoredCount, tvSuccessRate, tvTopGatewayBadge, tvTotalVolume, tvUsedCount);
    }
    // Reached only through a break, so id is the first id found missing; getResourceName turns the
    // int into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view in lookup order, for example
    // "package:id/badge_ranked_bangla_qr"; the remaining ids go unchecked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
