/*
 * Binds the class_contentview layout, whose RelativeLayout root holds a single title TextView.
 * Both inflate overloads end in bind. A freshly inflated view and an existing one passed to bind
 * are therefore checked the same way.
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

public final class ClassContentviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Never null on a constructed instance, because bind only calls the constructor after the lookup
   * returned a view.
   */
  @NonNull
  public final TextView classContentTitleView;

  private ClassContentviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView classContentTitleView) {
    this.rootView = rootView;
    this.classContentTitleView = classContentTitleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassContentviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassContentviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params fitting that container even when it is not
    // attached; attaching follows only when asked.
    View root = inflater.inflate(R.layout.class_contentview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassContentviewBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.class_contentTitleView;
      TextView classContentTitleView = ViewBindings.findChildViewById(rootView, id);
      if (classContentTitleView == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; only the title is checked for
      // absence.
      return new ClassContentviewBinding((RelativeLayout) rootView, classContentTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with the title missing, the message is the fixed prefix followed by the resolved
    // name of R.id.class_contentTitleView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
