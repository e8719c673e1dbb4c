/*
 * Holds typed references to the views of the quiz_time layout so callers can reach them without
 * their own lookups. Either inflate overload builds the view tree and hands it to bind. bind finds
 * each required child by id, in field order, and throws a NullPointerException naming the first id
 * it cannot find. The binding keeps the root as a LinearLayout and exposes the ten child views as
 * final public fields, set once in the private constructor.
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
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.drasatia.app.R;

public final class QuizTimeActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the received view to LinearLayout after all lookups
   * succeed, so a root of any other type throws ClassCastException even when every child is
   * present.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button mcNextButton;

  @NonNull
  public final ListView mcQuestionView;

  @NonNull
  public final TextView mcScoreTimerView;

  @NonNull
  public final PercentRelativeLayout mcToolbar;

  @NonNull
  public final Button mcValidateButton;

  @NonNull
  public final PercentRelativeLayout mcView;

  @NonNull
  public final Button quizRemoveButton;

  @NonNull
  public final Button quizSwapButton;

  @NonNull
  public final View separator;

  @NonNull
  public final Space separatorSpace;

  private QuizTimeActivityBinding(@NonNull LinearLayout rootView, @NonNull Button mcNextButton,
      @NonNull ListView mcQuestionView, @NonNull TextView mcScoreTimerView,
      @NonNull PercentRelativeLayout mcToolbar, @NonNull Button mcValidateButton,
      @NonNull PercentRelativeLayout mcView, @NonNull Button quizRemoveButton,
      @NonNull Button quizSwapButton, @NonNull View separator, @NonNull Space separatorSpace) {
    this.rootView = rootView;
    this.mcNextButton = mcNextButton;
    this.mcQuestionView = mcQuestionView;
    this.mcScoreTimerView = mcScoreTimerView;
    this.mcToolbar = mcToolbar;
    this.mcValidateButton = mcValidateButton;
    this.mcView = mcView;
    this.quizRemoveButton = quizRemoveButton;
    this.quizSwapButton = quizSwapButton;
    this.separator = separator;
    this.separatorSpace = separatorSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizTimeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizTimeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching: the parent only supplies layout params for the
    // root, and the explicit addView below does the attaching. With attachToParent true, parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.quiz_time_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizTimeActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // Lookups run in field order and stop at the first miss. If both mc_toolbar and mc_view are
    // absent, id still holds R.id.mc_toolbar when the block is left, so the message names that
    // one.
    missingId: {
      id = R.id.mc_nextButton;
      Button mcNextButton = ViewBindings.findChildViewById(rootView, id);
      if (mcNextButton == null) {
        break missingId;
      }

      id = R.id.mc_questionView;
      ListView mcQuestionView = ViewBindings.findChildViewById(rootView, id);
      if (mcQuestionView == null) {
        break missingId;
      }

      id = R.id.mc_score_timer_view;
      TextView mcScoreTimerView = ViewBindings.findChildViewById(rootView, id);
      if (mcScoreTimerView == null) {
        break missingId;
      }

      id = R.id.mc_toolbar;
      PercentRelativeLayout mcToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mcToolbar == null) {
        break missingId;
      }

      id = R.id.mc_validateButton;
      Button mcValidateButton = ViewBindings.findChildViewById(rootView, id);
      if (mcValidateButton == null) {
        break missingId;
      }

      id = R.id.mc_view;
      PercentRelativeLayout mcView = ViewBindings.findChildViewById(rootView, id);
      if (mcView == null) {
        break missingId;
      }

      id = R.id.quiz_removeButton;
      Button quizRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (quizRemoveButton == null) {
        break missingId;
      }

      id = R.id.quiz_swapButton;
      Button quizSwapButton = ViewBindings.findChildViewById(rootView, id);
      if (quizSwapButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator_space;
      Space separatorSpace = ViewBindings.findChildViewById(rootView, id);
      if (separatorSpace == null) {
        break missingId;
      }

      // Reached only when every lookup found a view, so no field of the binding is null.
      return new QuizTimeActivityBinding((LinearLayout) rootView, mcNextButton, mcQuestionView,
          mcScoreTimerView, mcToolbar, mcValidateButton, mcView, quizRemoveButton, quizSwapButton,
          separator, separatorSpace);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
