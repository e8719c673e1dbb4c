/*
 * Binds the education_activity layout, a RelativeLayout root with one ListView, to typed fields.
 * Both inflate overloads end in bind. bind either returns an instance holding the list or throws a
 * NullPointerException naming the list's id.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.drasatia.app.R;

public final class EducationActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null on every constructed instance, since construction follows a successful lookup.
   */
  @NonNull
  public final ListView educationListView;

  private EducationActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView educationListView) {
    this.rootView = rootView;
    this.educationListView = educationListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflation and done by addView on request; a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.education_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationActivityBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.education_listView;
      ListView educationListView = ViewBindings.findChildViewById(rootView, id);
      if (educationListView == null) {
        break missingId;
      }

      // Requires a RelativeLayout root for the cast; only the list is checked for absence.
      return new EducationActivityBinding((RelativeLayout) rootView, educationListView);
    }
    // Only the break reaches here, with id still the list's id, so the message ends in that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
