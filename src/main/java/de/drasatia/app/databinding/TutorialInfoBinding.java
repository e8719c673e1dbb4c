/*
 * Binds the tutorial_info layout, whose LinearLayout root must hold an ImageView and an
 * androidx.legacy Space. It uses the same id constants, R.id.logo and R.id.space, as the
 * tutorial_flashcard binding. Because lookups search only under the given root, the two layouts do
 * not interfere. inflate builds the tree and calls bind, which throws a NullPointerException
 * naming the first missing id.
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

public final class TutorialInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Space space;

  private TutorialInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo,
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
  public static TutorialInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tutorial_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // If the image is missing, id is R.id.logo at the break, and the message names it without
      // checking the space.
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

      // Both views were found; the root is cast without a check, so a non-LinearLayout root throws
      // ClassCastException.
      return new TutorialInfoBinding((LinearLayout) rootView, logo, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
