/*
 * Binds the text_cell layout: a RelativeLayout root with a single TextView found by id. inflate
 * builds the tree and calls bind. bind either wraps root and text view in a binding or throws a
 * NullPointerException naming the missing id.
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

public final class TextCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textcellTextView;

  private TextCellBinding(@NonNull RelativeLayout rootView, @NonNull TextView textcellTextView) {
    this.rootView = rootView;
    this.textcellTextView = textcellTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the cell detached and without parent layout params. For a cell shown inside a
    // container, the three-argument form lets the parent supply those params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.textcell_textView;
      TextView textcellTextView = ViewBindings.findChildViewById(rootView, id);
      if (textcellTextView == null) {
        break missingId;
      }

      // Reached only once the TextView is found; the unchecked cast requires a RelativeLayout
      // root.
      return new TextCellBinding((RelativeLayout) rootView, textcellTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
