/*
 * Holds the card for one gateway logo entry and exposes the card and its logo image view. inflate
 * builds the view from the layout and hands it to bind. bind finds the image by id and, when it is
 * absent, fails with a NullPointerException naming that id.
 */
package com.valdedor.companion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valdedor.companion.R;

public final class ItemGatewayMarqueeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivGatewayLogo;

  private ItemGatewayMarqueeBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivGatewayLogo) {
    this.rootView = rootView;
    this.ivGatewayLogo = ivGatewayLogo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGatewayMarqueeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGatewayMarqueeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding happens below, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_gateway_marquee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGatewayMarqueeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.iv_gateway_logo;
      ImageView ivGatewayLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGatewayLogo == null) {
        break missingId;
      }

      // bind casts the given root to MaterialCardView, so a root of another type throws
      // ClassCastException here.
      return new ItemGatewayMarqueeBinding((MaterialCardView) rootView, ivGatewayLogo);
    }
    // With a single required view, the only name this can report is that of the logo id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
