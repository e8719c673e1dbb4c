/*
 * Binds the tutorial_welcome layout: the root LinearLayout with its logo image and spacer. inflate
 * builds the tree from the layout resource, adds it to the parent itself when attachToParent is
 * true, and hands the root to bind. bind looks each required child up by ID and builds the binding
 * only when both are found. Otherwise the ID being searched at that moment names the missing view
 * in the thrown NullPointerException.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.drasatia.app.R;

public final class TutorialWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Space space;

  private TutorialWelcomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo,
      @NonNull Space space) {
    this.rootView = rootView;
    this.logo = logo;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView instead of inflate keeps the return value the inflated root, so
    // bind never receives the parent by mistake.
    View root = inflater.inflate(R.layout.tutorial_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new TutorialWelcomeBinding((LinearLayout) rootView, logo, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
