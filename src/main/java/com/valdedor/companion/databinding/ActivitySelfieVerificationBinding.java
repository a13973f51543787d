/*
 * Binds the activity_selfie_verification layout to twelve typed child views and a ConstraintLayout
 * root. The views cover a header, a back control, a selfie frame holding a preview image and a
 * placeholder, take and submit buttons, a GPS card with two text views, and a progress bar.
 * inflate inflates the layout and hands the tree to bind. bind looks up each id in a fixed order,
 * builds the instance only when all are present, and otherwise throws naming the first absent id.
 */
package com.valdedor.companion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valdedor.companion.R;

public final class ActivitySelfieVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * Here btn_back is bound as a MaterialCardView, while another layout binds the same id name as
   * an ImageView. Each bind casts to its own type, so the view under btn_back in this layout must
   * be a MaterialCardView.
   */
  @NonNull
  public final MaterialCardView btnBack;

  @NonNull
  public final MaterialButton btnSubmitVerification;

  @NonNull
  public final MaterialButton btnTakeSelfie;

  @NonNull
  public final MaterialCardView cardGpsLocation;

  @NonNull
  public final MaterialCardView cardSelfieFrame;

  /**
   * ivSelfiePreview and layoutSelfiePlaceholder are separate required views inside the selfie
   * area; bind fails if either one is absent, even if the other is present.
   */
  @NonNull
  public final ImageView ivSelfiePreview;

  @NonNull
  public final LinearLayout layoutSelfiePlaceholder;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * tvGpsCoords and tvGpsStatus are two distinct TextViews with their own ids, so each needs its
   * own lookup and its own null check.
   */
  @NonNull
  public final TextView tvGpsCoords;

  @NonNull
  public final TextView tvGpsStatus;

  @NonNull
  public final TextView tvHeaderTitle;

  /**
   * Private and called only from bind after every lookup has passed, so no instance can carry a
   * null view.
   */
  private ActivitySelfieVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull MaterialCardView btnBack,
      @NonNull MaterialButton btnSubmitVerification, @NonNull MaterialButton btnTakeSelfie,
      @NonNull MaterialCardView cardGpsLocation, @NonNull MaterialCardView cardSelfieFrame,
      @NonNull ImageView ivSelfiePreview, @NonNull LinearLayout layoutSelfiePlaceholder,
      @NonNull ProgressBar progressBar, @NonNull TextView tvGpsCoords,
      @NonNull TextView tvGpsStatus, @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnBack = btnBack;
    this.btnSubmitVerification = btnSubmitVerification;
    this.btnTakeSelfie = btnTakeSelfie;
    this.cardGpsLocation = cardGpsLocation;
    this.cardSelfieFrame = cardSelfieFrame;
    this.ivSelfiePreview = ivSelfiePreview;
    this.layoutSelfiePlaceholder = layoutSelfiePlaceholder;
    this.progressBar = progressBar;
    this.tvGpsCoords = tvGpsCoords;
    this.tvGpsStatus = tvGpsStatus;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfieVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the result is an unattached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfieVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false at inflation; when attachToParent is true, the addView below attaches the
    // root, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_selfie_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfieVerificationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // holding that lookup's id. For example, if card_gps_location is missing, five lookups have
    // passed, the sixth breaks, and the last six ids are never searched.
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      MaterialCardView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_submit_verification;
      MaterialButton btnSubmitVerification = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitVerification == null) {
        break missingId;
      }

      id = R.id.btn_take_selfie;
      MaterialButton btnTakeSelfie = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeSelfie == null) {
        break missingId;
      }

      id = R.id.card_gps_location;
      MaterialCardView cardGpsLocation = ViewBindings.findChildViewById(rootView, id);
      if (cardGpsLocation == null) {
        break missingId;
      }

      id = R.id.card_selfie_frame;
      MaterialCardView cardSelfieFrame = ViewBindings.findChildViewById(rootView, id);
      if (cardSelfieFrame == null) {
        break missingId;
      }

      id = R.id.iv_selfie_preview;
      ImageView ivSelfiePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfiePreview == null) {
        break missingId;
      }

      id = R.id.layout_selfie_placeholder;
      LinearLayout layoutSelfiePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelfiePlaceholder == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_gps_coords;
      TextView tvGpsCoords = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsCoords == null) {
        break missingId;
      }

      id = R.id.tv_gps_status;
      TextView tvGpsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsStatus == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // All twelve views have been found by this point. The cast requires the root to be a
      // ConstraintLayout, or ClassCastException is thrown here.
      return new ActivitySelfieVerificationBinding((ConstraintLayout) rootView, bottomContainer,
          btnBack, btnSubmitVerification, btnTakeSelfie, cardGpsLocation, cardSelfieFrame,
          ivSelfiePreview, layoutSelfiePlaceholder, progressBar, tvGpsCoords, tvGpsStatus,
          tvHeaderTitle);
    }
    // Builds the message from the resource name of the id that failed, so the error names the
    // missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
