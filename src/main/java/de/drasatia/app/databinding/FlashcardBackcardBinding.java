/*
 * Holds a typed reference to the answer WebView in R.layout.flashcard_backcard. inflate creates
 * the view tree, optionally adds the root to a parent, then calls bind. bind looks up the WebView
 * and throws a NullPointerException naming the ID when it is absent.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.drasatia.app.R;

public final class FlashcardBackcardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView flashcardAnswerView;

  private FlashcardBackcardBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView flashcardAnswerView) {
    this.rootView = rootView;
    this.flashcardAnswerView = flashcardAnswerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashcardBackcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashcardBackcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the card root, not the parent, and bind
    // receives the right tree.
    View root = inflater.inflate(R.layout.flashcard_backcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashcardBackcardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.flashcard_answerView;
      WebView flashcardAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (flashcardAnswerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException;
      // FlashcardActivityBinding.bind calls this method with the view it found under
      // R.id.flashcard_back.
      return new FlashcardBackcardBinding((RelativeLayout) rootView, flashcardAnswerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
