/*
 * Binds the class_headerview layout, a RelativeLayout root holding one title TextView, to typed
 * fields. inflate always goes through bind. bind returns an instance only when the title is
 * present and otherwise throws naming its id.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.drasatia.app.R;

public final class ClassHeaderviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Guaranteed non-null on a constructed instance, since bind constructs only after finding it.
   */
  @NonNull
  public final TextView classClassTitle;

  private ClassHeaderviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView classClassTitle) {
    this.rootView = rootView;
    this.classClassTitle = classClassTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassHeaderviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no container and no attachment; the caller places the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassHeaderviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by addView and only on request, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.class_headerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassHeaderviewBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.class_classTitle;
      TextView classClassTitle = ViewBindings.findChildViewById(rootView, id);
      if (classClassTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails at this cast with ClassCastException, not with
      // the missing-view error.
      return new ClassHeaderviewBinding((RelativeLayout) rootView, classClassTitle);
    }
    // Only the break reaches here, so id is the title's id and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
