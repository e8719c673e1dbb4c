/*
 * Binds the toolbar_menu layout into a parent the caller supplies, exposing a label, a Toolbar and
 * an image button. Unlike the other bindings here, inflate adds the layout's views straight into
 * that parent and then binds the parent itself, so getRoot returns the caller's container.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.drasatia.app.R;

public final class ToolbarMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton toolbarMenuButton;

  private ToolbarMenuBinding(@NonNull View rootView, @NonNull TextView label,
      @NonNull Toolbar toolbar, @NonNull ImageButton toolbarMenuButton) {
    this.rootView = rootView;
    this.label = label;
    this.toolbar = toolbar;
    this.toolbarMenuButton = toolbarMenuButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a named message before any inflation, since there is no
    // detached form of inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. The lookups in bind
    // therefore search the parent's whole subtree, including any views it held before.
    inflater.inflate(R.layout.toolbar_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static ToolbarMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_menuButton;
      ImageButton toolbarMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMenuButton == null) {
        break missingId;
      }

      // No cast: the root is kept as the plain View it was given.
      return new ToolbarMenuBinding(rootView, label, toolbar, toolbarMenuButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
