/*
 * Gives typed access to one cell of the bundle grid: a price text, an image, and the LinearLayout
 * that forms the cell. bind looks up the two children in order and uses the root itself as the
 * cell field. The same object is therefore reachable both through getRoot() and through
 * bundleGridcell.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.drasatia.app.R;

public final class BundleGridcellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bundleBundlePrice;

  @NonNull
  public final ImageView bundleCellimage;

  /**
   * Refers to the same view as rootView; it is taken from the root, not found by id.
   */
  @NonNull
  public final LinearLayout bundleGridcell;

  private BundleGridcellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bundleBundlePrice, @NonNull ImageView bundleCellimage,
      @NonNull LinearLayout bundleGridcell) {
    this.rootView = rootView;
    this.bundleBundlePrice = bundleBundlePrice;
    this.bundleCellimage = bundleCellimage;
    this.bundleGridcell = bundleGridcell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BundleGridcellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BundleGridcellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the parent only supplies layout params unless
    // attachToParent is set, and then it must not be null.
    View root = inflater.inflate(R.layout.bundle_gridcell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BundleGridcellBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Only the price and image lookups can break out of this block; id then holds whichever of the
    // two was not found, price being checked first.
    missingId: {
      id = R.id.bundle_bundlePrice;
      TextView bundleBundlePrice = ViewBindings.findChildViewById(rootView, id);
      if (bundleBundlePrice == null) {
        break missingId;
      }

      id = R.id.bundle_cellimage;
      ImageView bundleCellimage = ViewBindings.findChildViewById(rootView, id);
      if (bundleCellimage == null) {
        break missingId;
      }

      // The cell is the root, so no lookup or missing-id check applies to it; only a root that is
      // not a LinearLayout fails, with a ClassCastException.
      LinearLayout bundleGridcell = (LinearLayout) rootView;

      return new BundleGridcellBinding((LinearLayout) rootView, bundleBundlePrice, bundleCellimage,
          bundleGridcell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
