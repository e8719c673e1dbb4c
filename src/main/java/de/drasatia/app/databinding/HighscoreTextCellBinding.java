/*
 * Holds typed references to the three text views of R.layout.highscore_text_cell. inflate creates
 * the tree, adds the root to a parent only on request, then calls bind. bind resolves each view by
 * ID and throws a NullPointerException naming the first one it cannot find.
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

public final class HighscoreTextCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are kept in alphabetical order (one, three, two) and the constructor takes them in that
   * order, so arguments must not be swapped by position.
   */
  @NonNull
  public final TextView doubleTextcellOne;

  @NonNull
  public final TextView doubleTextcellThree;

  @NonNull
  public final TextView doubleTextcellTwo;

  private HighscoreTextCellBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView doubleTextcellOne, @NonNull TextView doubleTextcellThree,
      @NonNull TextView doubleTextcellTwo) {
    this.rootView = rootView;
    this.doubleTextcellOne = doubleTextcellOne;
    this.doubleTextcellThree = doubleTextcellThree;
    this.doubleTextcellTwo = doubleTextcellTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighscoreTextCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighscoreTextCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the returned view is the cell root that bind expects.
    View root = inflater.inflate(R.layout.highscore_text_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighscoreTextCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    // Views are checked in the order one, three, two; if both three and two are missing, the error
    // names double_textcell_three.
    missingId: {
      id = R.id.double_textcell_one;
      TextView doubleTextcellOne = ViewBindings.findChildViewById(rootView, id);
      if (doubleTextcellOne == null) {
        break missingId;
      }

      id = R.id.double_textcell_three;
      TextView doubleTextcellThree = ViewBindings.findChildViewById(rootView, id);
      if (doubleTextcellThree == null) {
        break missingId;
      }

      id = R.id.double_textcell_two;
      TextView doubleTextcellTwo = ViewBindings.findChildViewById(rootView, id);
      if (doubleTextcellTwo == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; another root type throws ClassCastException instead of the
      // missing-view error.
      return new HighscoreTextCellBinding((RelativeLayout) rootView, doubleTextcellOne,
          doubleTextcellThree, doubleTextcellTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
