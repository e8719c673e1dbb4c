/*
 * Binds the bundle_activity layout to typed fields for its three GridLayout children under a
 * RelativeLayout root. Both inflate overloads route through bind, which checks the quiz, stefa and
 * training grids in that order. It either returns an instance with every field filled or throws,
 * naming the first id it could not find.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.drasatia.app.R;

public final class BundleActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Never null once constructed, since bind only reaches the constructor after all three lookups
   * succeed.
   */
  @NonNull
  public final GridLayout bundleQuizGridView;

  @NonNull
  public final GridLayout bundleStefaGridView;

  @NonNull
  public final GridLayout bundleTrainingGridView;

  private BundleActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull GridLayout bundleQuizGridView, @NonNull GridLayout bundleStefaGridView,
      @NonNull GridLayout bundleTrainingGridView) {
    this.rootView = rootView;
    this.bundleQuizGridView = bundleQuizGridView;
    this.bundleStefaGridView = bundleStefaGridView;
    this.bundleTrainingGridView = bundleTrainingGridView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BundleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BundleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching happens separately and
    // only when requested, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.bundle_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BundleActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break from this block skips construction and falls through to the throw with id still set
    // to the grid that was not found.
    missingId: {
      id = R.id.bundle_quiz_gridView;
      GridLayout bundleQuizGridView = ViewBindings.findChildViewById(rootView, id);
      if (bundleQuizGridView == null) {
        break missingId;
      }

      id = R.id.bundle_stefa_gridView;
      GridLayout bundleStefaGridView = ViewBindings.findChildViewById(rootView, id);
      if (bundleStefaGridView == null) {
        break missingId;
      }

      // Example: if only the training grid is absent, the first two lookups pass, id becomes
      // R.id.bundle_training_gridView, and that resource name ends the exception message.
      id = R.id.bundle_training_gridView;
      GridLayout bundleTrainingGridView = ViewBindings.findChildViewById(rootView, id);
      if (bundleTrainingGridView == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires the bound view to be that type; otherwise a
      // ClassCastException is thrown rather than the missing-view error.
      return new BundleActivityBinding((RelativeLayout) rootView, bundleQuizGridView,
          bundleStefaGridView, bundleTrainingGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
