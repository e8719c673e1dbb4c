/*
 * Exposes the quiz_join_group_activity layout as fields: a button and two edit texts under a
 * LinearLayout root. The inflate methods build the tree and end in bind. bind checks the button,
 * the code field and the name field in that order and throws a NullPointerException naming the
 * first absent one; otherwise it returns an instance with fixed fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.drasatia.app.R;

public final class QuizJoinGroupActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button quizJoinGroupButton;

  /**
   * Both edit texts share one type, so only their ids tell them apart; swapping the ids in the
   * layout swaps what these two fields hold.
   */
  @NonNull
  public final EditText quizJoinGroupCodeEdittext;

  @NonNull
  public final EditText quizJoinGroupNameEdittext;

  private QuizJoinGroupActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button quizJoinGroupButton, @NonNull EditText quizJoinGroupCodeEdittext,
      @NonNull EditText quizJoinGroupNameEdittext) {
    this.rootView = rootView;
    this.quizJoinGroupButton = quizJoinGroupButton;
    this.quizJoinGroupCodeEdittext = quizJoinGroupCodeEdittext;
    this.quizJoinGroupNameEdittext = quizJoinGroupNameEdittext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizJoinGroupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizJoinGroupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only lends layout params; with attachToParent true, a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.quiz_join_group_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizJoinGroupActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.quiz_join_group_button;
      Button quizJoinGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (quizJoinGroupButton == null) {
        break missingId;
      }

      id = R.id.quiz_join_group_code_edittext;
      // With the button present but both edit texts absent, the break happens here and the message
      // names quiz_join_group_code_edittext.
      EditText quizJoinGroupCodeEdittext = ViewBindings.findChildViewById(rootView, id);
      if (quizJoinGroupCodeEdittext == null) {
        break missingId;
      }

      id = R.id.quiz_join_group_name_edittext;
      EditText quizJoinGroupNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (quizJoinGroupNameEdittext == null) {
        break missingId;
      }

      // The root cast is the last check, reached only with all three children found.
      return new QuizJoinGroupActivityBinding((LinearLayout) rootView, quizJoinGroupButton,
          quizJoinGroupCodeEdittext, quizJoinGroupNameEdittext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
