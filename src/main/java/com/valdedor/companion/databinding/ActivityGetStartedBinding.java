/*
 * Inflates the activity_get_started layout and collects seven of its child views into public final
 * fields, so callers can use them without their own id lookups. Both inflate overloads end in
 * bind, which resolves each id under the given root in a fixed order. It builds the object only
 * when every view is present; otherwise it throws a NullPointerException naming the first missing
 * id. No field changes after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valdedor.companion.R;

public final class ActivityGetStartedBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout so
   * callers get the narrower type without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialCardView cardHero;

  @NonNull
  public final LinearLayout headerBrand;

  @NonNull
  public final RecyclerView rvCol1;

  @NonNull
  public final RecyclerView rvCol2;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Called only from bind, after each argument has passed its null check, so every public field is
   * non-null from construction on.
   */
  private ActivityGetStartedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull MaterialCardView cardHero,
      @NonNull LinearLayout headerBrand, @NonNull RecyclerView rvCol1,
      @NonNull RecyclerView rvCol2, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cardHero = cardHero;
    this.headerBrand = headerBrand;
    this.rvCol1 = rvCol1;
    this.rvCol2 = rvCol2;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetStartedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and carries no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, and attaching is left to the explicit
    // addView below. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_get_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetStartedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.card_hero;
      MaterialCardView cardHero = ViewBindings.findChildViewById(rootView, id);
      if (cardHero == null) {
        break missingId;
      }

      id = R.id.header_brand;
      LinearLayout headerBrand = ViewBindings.findChildViewById(rootView, id);
      if (headerBrand == null) {
        break missingId;
      }

      id = R.id.rv_col_1;
      RecyclerView rvCol1 = ViewBindings.findChildViewById(rootView, id);
      if (rvCol1 == null) {
        break missingId;
      }

      id = R.id.rv_col_2;
      RecyclerView rvCol2 = ViewBindings.findChildViewById(rootView, id);
      if (rvCol2 == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a ConstraintLayout; any other root type
      // fails here with ClassCastException even though all seven lookups succeeded.
      return new ActivityGetStartedBinding((ConstraintLayout) rootView, btnContinue, cardHero,
          headerBrand, rvCol1, rvCol2, tvPrivacyPolicy, tvSubtitle);
    }
    // The reported id follows the check order above. For example, tv_subtitle is named only when
    // the other six views were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
