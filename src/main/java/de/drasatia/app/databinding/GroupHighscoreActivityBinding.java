/*
 * Holds typed references to the five required views of R.layout.group_highscore_activity: a label,
 * a list, two buttons and a spacer. inflate creates the tree, attaches it to a parent only on
 * request, and delegates to bind. bind resolves the IDs one after another and builds the object
 * only when all five were found; otherwise it throws a NullPointerException naming the first
 * absent ID. Fields are final, so a binding always reflects the tree passed to bind and never a
 * later one.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.drasatia.app.R;

public final class GroupHighscoreActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Label view whose text callers set; bind only checks that it exists.
   */
  @NonNull
  public final TextView quizHighscoreCodeLabel;

  @NonNull
  public final ListView quizHighscoreListview;

  @NonNull
  public final Button quizHighscorePlayButton;

  @NonNull
  public final Button quizHighscoreShareButton;

  @NonNull
  public final Space quizHighscoreSpace;

  private GroupHighscoreActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView quizHighscoreCodeLabel, @NonNull ListView quizHighscoreListview,
      @NonNull Button quizHighscorePlayButton, @NonNull Button quizHighscoreShareButton,
      @NonNull Space quizHighscoreSpace) {
    this.rootView = rootView;
    this.quizHighscoreCodeLabel = quizHighscoreCodeLabel;
    this.quizHighscoreListview = quizHighscoreListview;
    this.quizHighscorePlayButton = quizHighscorePlayButton;
    this.quizHighscoreShareButton = quizHighscoreShareButton;
    this.quizHighscoreSpace = quizHighscoreSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupHighscoreActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root gets no LayoutParams from a parent, and the caller
    // places it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupHighscoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate hands back the LinearLayout root itself; attaching happens
    // in the next step.
    View root = inflater.inflate(R.layout.group_highscore_activity, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must pass a non-null parent, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupHighscoreActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    // Lookup runs from the code label to the space, so if both the list view and the share button
    // are absent, only quiz_highscore_listview is reported.
    missingId: {
      id = R.id.quiz_highscore_code_label;
      TextView quizHighscoreCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (quizHighscoreCodeLabel == null) {
        break missingId;
      }

      id = R.id.quiz_highscore_listview;
      ListView quizHighscoreListview = ViewBindings.findChildViewById(rootView, id);
      if (quizHighscoreListview == null) {
        break missingId;
      }

      id = R.id.quiz_highscore_play_button;
      Button quizHighscorePlayButton = ViewBindings.findChildViewById(rootView, id);
      if (quizHighscorePlayButton == null) {
        break missingId;
      }

      id = R.id.quiz_highscore_share_button;
      Button quizHighscoreShareButton = ViewBindings.findChildViewById(rootView, id);
      if (quizHighscoreShareButton == null) {
        break missingId;
      }

      id = R.id.quiz_highscore_space;
      Space quizHighscoreSpace = ViewBindings.findChildViewById(rootView, id);
      if (quizHighscoreSpace == null) {
        break missingId;
      }

      // The root has to be a LinearLayout; any other type throws ClassCastException here even
      // after all five views were found.
      return new GroupHighscoreActivityBinding((LinearLayout) rootView, quizHighscoreCodeLabel,
          quizHighscoreListview, quizHighscorePlayButton, quizHighscoreShareButton,
          quizHighscoreSpace);
    }
    // The message carries the full resource name rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
