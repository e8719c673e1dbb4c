/*
 * Holds typed references to the views of R.layout.flashcard_activity so callers need no repeated
 * lookups. inflate builds the view tree, optionally adds its root to a parent, and hands the root
 * to bind. bind finds each required child by ID, wraps the front and back card subtrees in their
 * own binding objects, and passes everything to the private constructor. The constructor is
 * reached only from bind after every lookup succeeded, so each public field is set once and is
 * non-null. The first absent ID, in lookup order, ends binding with a NullPointerException naming
 * that resource.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.drasatia.app.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class FlashcardActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the back card subtree; its answer view is reached through this object, not
   * through a field here.
   */
  @NonNull
  public final FlashcardBackcardBinding flashcardBack;

  /**
   * Holds the card faces; bind only checks that this ID resolves, not which children the switcher
   * has.
   */
  @NonNull
  public final ViewSwitcher flashcardCardView;

  /**
   * Nested binding for the front card subtree, exposing its title view.
   */
  @NonNull
  public final FlashcardFrontcardBinding flashcardFront;

  @NonNull
  public final Button flashcardGeniusButton;

  @NonNull
  public final Button flashcardMoronButton;

  @NonNull
  public final Button flashcardNoteButton;

  @NonNull
  public final MaterialProgressBar flashcardProgressbar;

  @NonNull
  public final TextView flashcardProgressionView;

  @NonNull
  public final PercentRelativeLayout flashcardToolbar;

  @NonNull
  public final PercentRelativeLayout flashcardView;

  @NonNull
  public final View separator;

  private FlashcardActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FlashcardBackcardBinding flashcardBack, @NonNull ViewSwitcher flashcardCardView,
      @NonNull FlashcardFrontcardBinding flashcardFront, @NonNull Button flashcardGeniusButton,
      @NonNull Button flashcardMoronButton, @NonNull Button flashcardNoteButton,
      @NonNull MaterialProgressBar flashcardProgressbar,
      @NonNull TextView flashcardProgressionView, @NonNull PercentRelativeLayout flashcardToolbar,
      @NonNull PercentRelativeLayout flashcardView, @NonNull View separator) {
    this.rootView = rootView;
    this.flashcardBack = flashcardBack;
    this.flashcardCardView = flashcardCardView;
    this.flashcardFront = flashcardFront;
    this.flashcardGeniusButton = flashcardGeniusButton;
    this.flashcardMoronButton = flashcardMoronButton;
    this.flashcardNoteButton = flashcardNoteButton;
    this.flashcardProgressbar = flashcardProgressbar;
    this.flashcardProgressionView = flashcardProgressionView;
    this.flashcardToolbar = flashcardToolbar;
    this.flashcardView = flashcardView;
    this.separator = separator;
  }

  /**
   * Returns the layout root as the RelativeLayout that bind cast it to, which is what a caller
   * shows or attaches.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent from which to build LayoutParams for the root, and
   * nothing is attached; the caller must add the root itself.
   */
  @NonNull
  public static FlashcardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashcardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than the parent;
    // a non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.flashcard_activity, parent, false);
    // Attaches by hand after inflation; with attachToParent true and a null parent, the addView
    // call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashcardActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    // IDs are checked in a fixed order, so if both flashcard_front and separator are absent, only
    // flashcard_front is reported.
    missingId: {
      id = R.id.flashcard_back;
      View flashcardBack = ViewBindings.findChildViewById(rootView, id);
      if (flashcardBack == null) {
        break missingId;
      }
      // Binding the back card here means a view missing inside it throws from
      // FlashcardBackcardBinding.bind, naming the inner ID, before the remaining outer IDs are
      // checked.
      FlashcardBackcardBinding binding_flashcardBack = FlashcardBackcardBinding.bind(flashcardBack);

      id = R.id.flashcard_cardView;
      ViewSwitcher flashcardCardView = ViewBindings.findChildViewById(rootView, id);
      if (flashcardCardView == null) {
        break missingId;
      }

      id = R.id.flashcard_front;
      View flashcardFront = ViewBindings.findChildViewById(rootView, id);
      if (flashcardFront == null) {
        break missingId;
      }
      FlashcardFrontcardBinding binding_flashcardFront = FlashcardFrontcardBinding.bind(flashcardFront);

      id = R.id.flashcard_geniusButton;
      Button flashcardGeniusButton = ViewBindings.findChildViewById(rootView, id);
      if (flashcardGeniusButton == null) {
        break missingId;
      }

      id = R.id.flashcard_moronButton;
      Button flashcardMoronButton = ViewBindings.findChildViewById(rootView, id);
      if (flashcardMoronButton == null) {
        break missingId;
      }

      id = R.id.flashcard_noteButton;
      Button flashcardNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (flashcardNoteButton == null) {
        break missingId;
      }

      id = R.id.flashcard_progressbar;
      MaterialProgressBar flashcardProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (flashcardProgressbar == null) {
        break missingId;
      }

      id = R.id.flashcard_progressionView;
      TextView flashcardProgressionView = ViewBindings.findChildViewById(rootView, id);
      if (flashcardProgressionView == null) {
        break missingId;
      }

      id = R.id.flashcard_toolbar;
      PercentRelativeLayout flashcardToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flashcardToolbar == null) {
        break missingId;
      }

      id = R.id.flashcard_view;
      PercentRelativeLayout flashcardView = ViewBindings.findChildViewById(rootView, id);
      if (flashcardView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails with
      // ClassCastException instead of the missing-view error.
      return new FlashcardActivityBinding((RelativeLayout) rootView, binding_flashcardBack,
          flashcardCardView, binding_flashcardFront, flashcardGeniusButton, flashcardMoronButton,
          flashcardNoteButton, flashcardProgressbar, flashcardProgressionView, flashcardToolbar,
          flashcardView, separator);
    }
    // Converts the numeric ID into its resource name in package:type/entry form, so a missing
    // separator yields a name ending in id/separator.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a layout that lost a required view at bind time, instead of later
    // through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
