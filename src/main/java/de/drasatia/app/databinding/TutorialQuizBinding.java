/*
 * Binds the tutorial_quiz layout to typed fields for the root LinearLayout, the logo image, the
 * spacer and the end button. inflate builds the view tree from the layout resource, adds it to the
 * parent itself when attachToParent is true, and passes the root to bind. bind looks up each
 * required child by ID in a fixed order and creates the binding only when all three are found.
 * Otherwise it throws a NullPointerException naming the resource of the first missing ID, and a
 * root that is not a LinearLayout fails the cast.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.drasatia.app.R;

public final class TutorialQuizBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Space space;

  @NonNull
  public final Button tutorialEnd;

  private TutorialQuizBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo,
      @NonNull Space space, @NonNull Button tutorialEnd) {
    this.rootView = rootView;
    this.logo = logo;
    this.space = space;
    this.tutorialEnd = tutorialEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; attachToRoot stays false so inflate
    // returns the inflated root, not the parent, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.tutorial_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialQuizBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so a break out of this labeled block lets the shared
    // error path name exactly the view that was missing.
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

      id = R.id.tutorial_end;
      Button tutorialEnd = ViewBindings.findChildViewById(rootView, id);
      if (tutorialEnd == null) {
        break missingId;
      }

      return new TutorialQuizBinding((LinearLayout) rootView, logo, space, tutorialEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
