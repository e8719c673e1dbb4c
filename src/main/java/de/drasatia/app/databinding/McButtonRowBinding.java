/*
 * Wraps the mc_button_row layout, whose root is itself a TAMCButton, so bind has no children to
 * look up and the binding holds only that root.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.drasatia.app.R;
import de.drasatia.app.adapter.TAMCButton;

public final class McButtonRowBinding implements ViewBinding {
  @NonNull
  private final TAMCButton rootView;

  private McButtonRowBinding(@NonNull TAMCButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TAMCButton getRoot() {
    return rootView;
  }

  @NonNull
  public static McButtonRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mc_button_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McButtonRowBinding bind(@NonNull View rootView) {
    // Reports null with the message rootView; without this check the cast below would let null
    // through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new McButtonRowBinding((TAMCButton) rootView);
  }
}
