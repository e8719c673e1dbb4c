/*
 * Wraps the class_activity layout, a LinearLayout root holding one ListView, so callers reach the
 * list as a field. Both inflate overloads delegate to bind. bind fails with a NullPointerException
 * naming the list's id when the list is absent.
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

public final class ClassActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor and never null afterwards, because bind constructs only after
   * finding the list.
   */
  @NonNull
  public final ListView classesListView;

  private ClassActivityBinding(@NonNull LinearLayout rootView, @NonNull ListView classesListView) {
    this.rootView = rootView;
    this.classesListView = classesListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView below; passing true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.class_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassActivityBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.classes_listView;
      ListView classesListView = ViewBindings.findChildViewById(rootView, id);
      if (classesListView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the list lookup is the only absence check.
      return new ClassActivityBinding((LinearLayout) rootView, classesListView);
    }
    // Reached only through the break; id still holds the list's id, which getResourceName expands
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
