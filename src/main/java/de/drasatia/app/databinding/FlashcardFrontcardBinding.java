/*
 * Holds a typed reference to the title TextView in R.layout.flashcard_frontcard. The inflate
 * methods create the tree, adding the root to a parent only when asked, and both end in bind. bind
 * resolves the one required view or throws a NullPointerException with its resource name.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.drasatia.app.R;

public final class FlashcardFrontcardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView flashcardTitleView;

  private FlashcardFrontcardBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView flashcardTitleView) {
    this.rootView = rootView;
    this.flashcardTitleView = flashcardTitleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashcardFrontcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashcardFrontcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the card root as the return value; the parent, if given, is used only
    // for LayoutParams until addView below.
    View root = inflater.inflate(R.layout.flashcard_frontcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashcardFrontcardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.flashcard_titleView;
      TextView flashcardTitleView = ViewBindings.findChildViewById(rootView, id);
      if (flashcardTitleView == null) {
        break missingId;
      }

      // The cast demands a RelativeLayout root; FlashcardActivityBinding.bind calls this method
      // with the view found under R.id.flashcard_front, so that view must have this shape.
      return new FlashcardFrontcardBinding((RelativeLayout) rootView, flashcardTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
