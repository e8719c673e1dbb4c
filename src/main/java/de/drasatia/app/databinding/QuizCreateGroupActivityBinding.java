/*
 * Covers the quiz_create_group_activity layout: a button, a name field and a spacer under a
 * LinearLayout root. Inflating ends in bind, which finds the three views in that order and throws
 * a NullPointerException naming the first absent one; otherwise it returns an instance whose
 * fields stay fixed.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.drasatia.app.R;

public final class QuizCreateGroupActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button quizCreateGroupButton;

  @NonNull
  public final EditText quizCreateGroupNameEdittext;

  /**
   * The Space is required like the others, so a layout without quiz_submit_space_1 makes bind fail
   * even though the view is of the Space class.
   */
  @NonNull
  public final Space quizSubmitSpace1;

  private QuizCreateGroupActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button quizCreateGroupButton, @NonNull EditText quizCreateGroupNameEdittext,
      @NonNull Space quizSubmitSpace1) {
    this.rootView = rootView;
    this.quizCreateGroupButton = quizCreateGroupButton;
    this.quizCreateGroupNameEdittext = quizCreateGroupNameEdittext;
    this.quizSubmitSpace1 = quizSubmitSpace1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizCreateGroupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizCreateGroupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent given here only supplies the root's layout params; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.quiz_create_group_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizCreateGroupActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.quiz_create_group_button;
      Button quizCreateGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (quizCreateGroupButton == null) {
        break missingId;
      }

      id = R.id.quiz_create_group_name_edittext;
      // If this field and the spacer are both absent, id is left at
      // R.id.quiz_create_group_name_edittext and the message names the edit text, not the spacer.
      EditText quizCreateGroupNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (quizCreateGroupNameEdittext == null) {
        break missingId;
      }

      id = R.id.quiz_submit_space_1;
      Space quizSubmitSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (quizSubmitSpace1 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes every lookup and fails only at this cast.
      return new QuizCreateGroupActivityBinding((LinearLayout) rootView, quizCreateGroupButton,
          quizCreateGroupNameEdittext, quizSubmitSpace1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
