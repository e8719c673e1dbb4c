/*
 * Binding for the tutorial_test layout, whose root is a ScrollView and which exposes no child
 * views, so bind only checks the root and casts it. inflate builds the tree from the layout
 * resource, adds it to the parent itself when asked, and then binds the root.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.drasatia.app.R;

public final class TutorialTestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private TutorialTestBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tutorial_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialTestBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast without error and be stored as the
    // binding's root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TutorialTestBinding((ScrollView) rootView);
  }
}
