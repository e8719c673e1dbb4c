/*
 * Typed references to the four required views of the menu_fragment layout, under a
 * PercentRelativeLayout root. Each inflate method builds the tree and ends in bind. bind checks
 * the views in the order credits, menu_dismissView, menu_imageView, menu_listView and throws a
 * NullPointerException naming the first absent one; otherwise it returns an instance whose fields
 * are fixed from then on.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.drasatia.app.R;

public final class MenuFragmentBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final TextView credits;

  /**
   * Typed as a plain View, so this id may sit on a view of any class.
   */
  @NonNull
  public final View menuDismissView;

  @NonNull
  public final ImageView menuImageView;

  @NonNull
  public final ListView menuListView;

  private MenuFragmentBinding(@NonNull PercentRelativeLayout rootView, @NonNull TextView credits,
      @NonNull View menuDismissView, @NonNull ImageView menuImageView,
      @NonNull ListView menuListView) {
    this.rootView = rootView;
    this.credits = credits;
    this.menuDismissView = menuDismissView;
    this.menuImageView = menuImageView;
    this.menuListView = menuListView;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only lends layout params; asking to attach with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.credits;
      TextView credits = ViewBindings.findChildViewById(rootView, id);
      if (credits == null) {
        break missingId;
      }

      id = R.id.menu_dismissView;
      // Reached only when credits was found; if both credits and this view are absent, the message
      // names credits.
      View menuDismissView = ViewBindings.findChildViewById(rootView, id);
      if (menuDismissView == null) {
        break missingId;
      }

      id = R.id.menu_imageView;
      ImageView menuImageView = ViewBindings.findChildViewById(rootView, id);
      if (menuImageView == null) {
        break missingId;
      }

      id = R.id.menu_listView;
      ListView menuListView = ViewBindings.findChildViewById(rootView, id);
      if (menuListView == null) {
        break missingId;
      }

      // The PercentRelativeLayout cast comes last, so a wrongly typed root is reported only when
      // all four children exist.
      return new MenuFragmentBinding((PercentRelativeLayout) rootView, credits, menuDismissView,
          menuImageView, menuListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
