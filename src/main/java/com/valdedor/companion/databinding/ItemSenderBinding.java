/*
 * Binds one sender row card: a switch plus title and subtitle text views. bind looks up the switch
 * first, then the subtitle, then the title, and builds the binding only when all three are found.
 * Otherwise it throws a NullPointerException with the name of the first missing id. inflate is a
 * shortcut that loads the row layout and then calls bind on its root.
 */
package com.valdedor.companion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.valdedor.companion.R;

public final class ItemSenderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialSwitch switchSender;

  @NonNull
  public final TextView tvSenderSubtitle;

  @NonNull
  public final TextView tvSenderTitle;

  private ItemSenderBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialSwitch switchSender, @NonNull TextView tvSenderSubtitle,
      @NonNull TextView tvSenderTitle) {
    this.rootView = rootView;
    this.switchSender = switchSender;
    this.tvSenderSubtitle = tvSenderSubtitle;
    this.tvSenderTitle = tvSenderTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSenderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: the root is created detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the view is added afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_sender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSenderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // findChildViewById returns the view through a generic cast, so a view with this id that is
      // not a MaterialSwitch fails with ClassCastException on assignment.
      id = R.id.switch_sender;
      MaterialSwitch switchSender = ViewBindings.findChildViewById(rootView, id);
      if (switchSender == null) {
        break missingId;
      }

      id = R.id.tv_sender_subtitle;
      TextView tvSenderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_sender_title;
      TextView tvSenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderTitle == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or the cast throws.
      return new ItemSenderBinding((MaterialCardView) rootView, switchSender, tvSenderSubtitle,
          tvSenderTitle);
    }
    // For example, if the switch and subtitle exist but the title does not, id here is
    // tv_sender_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
