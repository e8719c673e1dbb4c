/*
 * Holds a typed reference to the ExtendedViewPager in R.layout.image_activity. inflate builds the
 * tree, adds it to a parent only when asked, and passes the root to bind. bind finds the pager by
 * ID and throws a NullPointerException with the resource name when it is absent.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.drasatia.app.R;
import de.drasatia.app.util.ExtendedViewPager;

public final class ImageActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedViewPager viewPager;

  private ImageActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the ConstraintLayout root as the result; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.image_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.view_pager;
      // The found view is typed as ExtendedViewPager, so the layout must declare that class under
      // this ID.
      ExtendedViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ImageActivityBinding((ConstraintLayout) rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
