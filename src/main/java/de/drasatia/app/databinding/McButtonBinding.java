/*
 * Holds the three required children of the mc_button layout, whose root is a RelativeLayout. The
 * inflate methods build the tree and pass it to bind, which finds each child by id and throws,
 * naming the first absent one, or returns an instance with fixed fields.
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

public final class McButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View mcButtonBackground;

  @NonNull
  public final TextView mcButtonText;

  @NonNull
  public final View mcSelectedIndicator;

  private McButtonBinding(@NonNull RelativeLayout rootView, @NonNull View mcButtonBackground,
      @NonNull TextView mcButtonText, @NonNull View mcSelectedIndicator) {
    this.rootView = rootView;
    this.mcButtonBackground = mcButtonBackground;
    this.mcButtonText = mcButtonText;
    this.mcSelectedIndicator = mcSelectedIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only shapes the root's layout params. The root is attached below only if
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.mc_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McButtonBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.mc_buttonBackground;
      // Declared as a plain View, so a view of any class carrying this id satisfies the lookup;
      // only mcButtonText is held to a narrower type, TextView.
      View mcButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (mcButtonBackground == null) {
        break missingId;
      }

      id = R.id.mc_buttonText;
      TextView mcButtonText = ViewBindings.findChildViewById(rootView, id);
      if (mcButtonText == null) {
        break missingId;
      }

      id = R.id.mc_selectedIndicator;
      View mcSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mcSelectedIndicator == null) {
        break missingId;
      }

      return new McButtonBinding((RelativeLayout) rootView, mcButtonBackground, mcButtonText,
          mcSelectedIndicator);
    }
    // getResourceName yields the package:type/entry form, so a missing indicator, for instance,
    // gives a message ending in id/mc_selectedIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
