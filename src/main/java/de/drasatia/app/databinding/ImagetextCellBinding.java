/*
 * Holds typed references to the ImageView and TextView of R.layout.imagetext_cell. inflate builds
 * the tree, attaches it to a parent only on request, and delegates to bind. bind resolves the
 * image view first and the text view second, and builds the object only when both exist. Otherwise
 * it throws a NullPointerException naming the first absent ID.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.drasatia.app.R;

public final class ImagetextCellBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final ImageView imagetextcellImageView;

  @NonNull
  public final TextView imagetextcellTextView;

  private ImagetextCellBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull ImageView imagetextcellImageView, @NonNull TextView imagetextcellTextView) {
    this.rootView = rootView;
    this.imagetextcellImageView = imagetextcellImageView;
    this.imagetextcellTextView = imagetextcellTextView;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagetextCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent LayoutParams and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagetextCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the PercentRelativeLayout root, not the parent; the manual addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.imagetext_cell, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagetextCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // If both views are missing, the image view is checked first, so the message names
      // imagetextcell_imageView.
      id = R.id.imagetextcell_imageView;
      ImageView imagetextcellImageView = ViewBindings.findChildViewById(rootView, id);
      if (imagetextcellImageView == null) {
        break missingId;
      }

      id = R.id.imagetextcell_textView;
      TextView imagetextcellTextView = ViewBindings.findChildViewById(rootView, id);
      if (imagetextcellTextView == null) {
        break missingId;
      }

      // The cast requires a PercentRelativeLayout root; any other root type throws
      // ClassCastException.
      return new ImagetextCellBinding((PercentRelativeLayout) rootView, imagetextcellImageView,
          imagetextcellTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
