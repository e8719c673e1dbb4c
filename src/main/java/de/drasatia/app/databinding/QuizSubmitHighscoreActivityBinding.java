/*
 * Provides the eight required views of the quiz_submit_highscore_activity layout as fields: an
 * alias field, cancel and submit buttons, group and score labels and three Space views, all under
 * a LinearLayout root. The inflate methods build the tree and hand it to bind. bind checks the
 * views one by one and throws a NullPointerException naming the first absent one; otherwise it
 * returns an instance with fixed fields. A layout change that drops any of these ids, the spacers
 * included, makes every bind fail.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.drasatia.app.R;

public final class QuizSubmitHighscoreActivityBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText quizSubmitAliasEdittext;

  @NonNull
  public final Button quizSubmitCancelButton;

  @NonNull
  public final TextView quizSubmitGroupLabel;

  @NonNull
  public final TextView quizSubmitScoreLabel;

  /**
   * The three Space fields share a type, so only their ids separate them; each is checked, and any
   * one missing fails bind.
   */
  @NonNull
  public final Space quizSubmitSpace1;

  @NonNull
  public final Space quizSubmitSpace2;

  @NonNull
  public final Space quizSubmitSpace3;

  @NonNull
  public final Button quizSubmitSubmitButton;

  private QuizSubmitHighscoreActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText quizSubmitAliasEdittext, @NonNull Button quizSubmitCancelButton,
      @NonNull TextView quizSubmitGroupLabel, @NonNull TextView quizSubmitScoreLabel,
      @NonNull Space quizSubmitSpace1, @NonNull Space quizSubmitSpace2,
      @NonNull Space quizSubmitSpace3, @NonNull Button quizSubmitSubmitButton) {
    this.rootView = rootView;
    this.quizSubmitAliasEdittext = quizSubmitAliasEdittext;
    this.quizSubmitCancelButton = quizSubmitCancelButton;
    this.quizSubmitGroupLabel = quizSubmitGroupLabel;
    this.quizSubmitScoreLabel = quizSubmitScoreLabel;
    this.quizSubmitSpace1 = quizSubmitSpace1;
    this.quizSubmitSpace2 = quizSubmitSpace2;
    this.quizSubmitSpace3 = quizSubmitSpace3;
    this.quizSubmitSubmitButton = quizSubmitSubmitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizSubmitHighscoreActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizSubmitHighscoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with parent only lending layout params; the addView below
    // attaches it on request and throws if parent is null.
    View root = inflater.inflate(R.layout.quiz_submit_highscore_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizSubmitHighscoreActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.quiz_submit_alias_edittext;
      EditText quizSubmitAliasEdittext = ViewBindings.findChildViewById(rootView, id);
      if (quizSubmitAliasEdittext == null) {
        break missingId;
      }

      id = R.id.quiz_submit_cancel_button;
      Button quizSubmitCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (quizSubmitCancelButton == null) {
        break missingId;
      }

      id = R.id.quiz_submit_group_label;
      TextView quizSubmitGroupLabel = ViewBindings.findChildViewById(rootView, id);
      if (quizSubmitGroupLabel == null) {
        break missingId;
      }

      id = R.id.quiz_submit_score_label;
      TextView quizSubmitScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (quizSubmitScoreLabel == null) {
        break missingId;
      }

      id = R.id.quiz_submit_space_1;
      Space quizSubmitSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (quizSubmitSpace1 == null) {
        break missingId;
      }

      // With space 1 found but spaces 2 and 3 both absent, the break happens here and only
      // quiz_submit_space_2 is named in the message.
      id = R.id.quiz_submit_space_2;
      Space quizSubmitSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (quizSubmitSpace2 == null) {
        break missingId;
      }

      id = R.id.quiz_submit_space_3;
      Space quizSubmitSpace3 = ViewBindings.findChildViewById(rootView, id);
      if (quizSubmitSpace3 == null) {
        break missingId;
      }

      id = R.id.quiz_submit_submit_button;
      // Checked last, so a missing submit button is reported only when all seven earlier views
      // exist.
      Button quizSubmitSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (quizSubmitSubmitButton == null) {
        break missingId;
      }

      // The LinearLayout cast of the root is the final check, after all eight lookups.
      return new QuizSubmitHighscoreActivityBinding((LinearLayout) rootView, quizSubmitAliasEdittext,
          quizSubmitCancelButton, quizSubmitGroupLabel, quizSubmitScoreLabel, quizSubmitSpace1,
          quizSubmitSpace2, quizSubmitSpace3, quizSubmitSubmitButton);
    }
    // getResourceName returns the package:type/entry form, so the message ends in id/ followed by
    // the missing view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
