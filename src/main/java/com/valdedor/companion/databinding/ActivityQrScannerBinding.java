/*
 * Binds the activity_qr_scanner layout to nine typed child views and its ConstraintLayout root.
 * The views include a CompoundBarcodeView, a torch FloatingActionButton, a plain View named
 * laserLine, and a FrameLayout viewfinder. Callers get an instance from inflate, which inflates
 * and then calls bind, or from bind on a tree they already have. bind either returns an instance
 * with every field set or throws, naming the first id it could not find.
 */
package com.valdedor.companion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.valdedor.companion.R;

/**
 * Each instance holds final references, so replacing a view in the tree after binding leaves these
 * fields pointing at the old views.
 */
public final class ActivityQrScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CompoundBarcodeView barcodeScanner;

  /**
   * btnAutoPair and btnClose are bound as TextView and ImageView, not button types, so only those
   * classes' methods are reachable through them.
   */
  @NonNull
  public final TextView btnAutoPair;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final FloatingActionButton btnTorch;

  /**
   * laserLine is typed as a bare View, so the lookup accepts any view class under laser_line and
   * only View methods are available on it.
   */
  @NonNull
  public final View laserLine;

  @NonNull
  public final TextView tvFooterInstruction;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout viewfinderBox;

  private ActivityQrScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CompoundBarcodeView barcodeScanner, @NonNull TextView btnAutoPair,
      @NonNull ImageView btnClose, @NonNull FloatingActionButton btnTorch,
      @NonNull View laserLine, @NonNull TextView tvFooterInstruction,
      @NonNull TextView tvInstruction, @NonNull TextView tvTitle,
      @NonNull FrameLayout viewfinderBox) {
    this.rootView = rootView;
    this.barcodeScanner = barcodeScanner;
    this.btnAutoPair = btnAutoPair;
    this.btnClose = btnClose;
    this.btnTorch = btnTorch;
    this.laserLine = laserLine;
    this.tvFooterInstruction = tvFooterInstruction;
    this.tvInstruction = tvInstruction;
    this.tvTitle = tvTitle;
    this.viewfinderBox = viewfinderBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach. The tree is returned detached,
    // for the caller to place, for example with setContentView on getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes the root's layout params at this call, because attach is
    // false; the addView below attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_qr_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrScannerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow field order, from barcode_scanner through to viewfinder_box. Since id is
    // reassigned before each lookup, the value left after a break belongs to the view that was
    // missing, for example tv_title if that is the first absent one.
    missingId: {
      id = R.id.barcode_scanner;
      CompoundBarcodeView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      id = R.id.btn_auto_pair;
      TextView btnAutoPair = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoPair == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_torch;
      FloatingActionButton btnTorch = ViewBindings.findChildViewById(rootView, id);
      if (btnTorch == null) {
        break missingId;
      }

      id = R.id.laser_line;
      View laserLine = ViewBindings.findChildViewById(rootView, id);
      if (laserLine == null) {
        break missingId;
      }

      id = R.id.tv_footer_instruction;
      TextView tvFooterInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterInstruction == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewfinder_box;
      FrameLayout viewfinderBox = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderBox == null) {
        break missingId;
      }

      // Reached only when all nine lookups have succeeded. The cast requires the inflated root to
      // be a ConstraintLayout, otherwise ClassCastException is thrown here.
      return new ActivityQrScannerBinding((ConstraintLayout) rootView, barcodeScanner, btnAutoPair,
          btnClose, btnTorch, laserLine, tvFooterInstruction, tvInstruction, tvTitle,
          viewfinderBox);
    }
    // The numeric id is turned back into its resource name so the exception shows which id the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
