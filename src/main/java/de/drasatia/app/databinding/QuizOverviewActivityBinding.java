/*
 * Maps the quiz_overview_activity layout to fields: two buttons, a nested LinearLayout and a
 * ListView under a LinearLayout root. Each inflate path ends in bind, which looks the four views
 * up in order and throws a NullPointerException naming the first one absent; otherwise it returns
 * an instance whose fields never change.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.drasatia.app.R;

public final class QuizOverviewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button quizOverviewCreateGroupButton;

  @NonNull
  public final Button quizOverviewJoinGroupButton;

  /**
   * Found among the root's descendants, so this is a LinearLayout below the root and a separate
   * object from rootView.
   */
  @NonNull
  public final LinearLayout quizOverviewLayout;

  @NonNull
  public final ListView quizOverviewListview;

  private QuizOverviewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button quizOverviewCreateGroupButton, @NonNull Button quizOverviewJoinGroupButton,
      @NonNull LinearLayout quizOverviewLayout, @NonNull ListView quizOverviewListview) {
    this.rootView = rootView;
    this.quizOverviewCreateGroupButton = quizOverviewCreateGroupButton;
    this.quizOverviewJoinGroupButton = quizOverviewJoinGroupButton;
    this.quizOverviewLayout = quizOverviewLayout;
    this.quizOverviewListview = quizOverviewListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizOverviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizOverviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so parent only lends layout params; the addView below
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.quiz_overview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizOverviewActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.quiz_overview_create_group_button;
      Button quizOverviewCreateGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (quizOverviewCreateGroupButton == null) {
        break missingId;
      }

      id = R.id.quiz_overview_join_group_button;
      // Lookup order decides what is reported: with the create button present and both the join
      // button and the list absent, id stays at R.id.quiz_overview_join_group_button.
      Button quizOverviewJoinGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (quizOverviewJoinGroupButton == null) {
        break missingId;
      }

      id = R.id.quiz_overview_layout;
      // Assigning to LinearLayout casts the found view, so a different class under this id throws
      // ClassCastException rather than the missing-view error.
      LinearLayout quizOverviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (quizOverviewLayout == null) {
        break missingId;
      }

      id = R.id.quiz_overview_listview;
      ListView quizOverviewListview = ViewBindings.findChildViewById(rootView, id);
      if (quizOverviewListview == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed.
      return new QuizOverviewActivityBinding((LinearLayout) rootView, quizOverviewCreateGroupButton,
          quizOverviewJoinGroupButton, quizOverviewLayout, quizOverviewListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
