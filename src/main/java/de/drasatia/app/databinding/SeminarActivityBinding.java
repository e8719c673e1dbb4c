/*
 * Binds the seminar_activity layout, whose LinearLayout root holds one required ListView. inflate
 * creates the tree and hands it to bind. bind either finds the list by id and wraps root and list
 * in a new binding, or throws a NullPointerException naming the id when the list is absent.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.drasatia.app.R;

public final class SeminarActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView seminarListView;

  private SeminarActivityBinding(@NonNull LinearLayout rootView, @NonNull ListView seminarListView) {
    this.rootView = rootView;
    this.seminarListView = seminarListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeminarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeminarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, not here; when attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.seminar_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeminarActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.seminar_listView;
      ListView seminarListView = ViewBindings.findChildViewById(rootView, id);
      if (seminarListView == null) {
        break missingId;
      }

      // The root is cast without a check, so bind accepts only a LinearLayout root; any other type
      // throws ClassCastException.
      return new SeminarActivityBinding((LinearLayout) rootView, seminarListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
