/*
 * Binds the five required views of the note_fragment layout, whose root is a SlidingRelativeLayout
 * from the app's layout package. The inflate methods build the tree and pass it to bind. bind
 * looks up each view in order and stops at the first absent one to throw a NullPointerException
 * with its resource name; otherwise it returns an instance holding all five plus the root.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.drasatia.app.R;
import de.drasatia.app.layout.SlidingRelativeLayout;

public final class NoteFragmentBinding implements ViewBinding {
  /**
   * Exposed only by getRoot, typed as SlidingRelativeLayout so callers need no cast.
   */
  @NonNull
  private final SlidingRelativeLayout rootView;

  @NonNull
  public final Button noteCancelButton;

  @NonNull
  public final EditText noteEditText;

  @NonNull
  public final Button noteSubmitButtom;

  @NonNull
  public final TextView noteTitle;

  /**
   * Only typed as View, so the lookup accepts whatever class carries note_toolbar.
   */
  @NonNull
  public final View noteToolbar;

  private NoteFragmentBinding(@NonNull SlidingRelativeLayout rootView,
      @NonNull Button noteCancelButton, @NonNull EditText noteEditText,
      @NonNull Button noteSubmitButtom, @NonNull TextView noteTitle, @NonNull View noteToolbar) {
    this.rootView = rootView;
    this.noteCancelButton = noteCancelButton;
    this.noteEditText = noteEditText;
    this.noteSubmitButtom = noteSubmitButtom;
    this.noteTitle = noteTitle;
    this.noteToolbar = noteToolbar;
  }

  @Override
  @NonNull
  public SlidingRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so parent only sets the root's layout
    // params. When attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.note_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.note_cancelButton;
      Button noteCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (noteCancelButton == null) {
        break missingId;
      }

      id = R.id.note_editText;
      // A view with this id that is not an EditText throws ClassCastException on assignment
      // instead of the missing-view error.
      EditText noteEditText = ViewBindings.findChildViewById(rootView, id);
      if (noteEditText == null) {
        break missingId;
      }

      id = R.id.note_submitButtom;
      Button noteSubmitButtom = ViewBindings.findChildViewById(rootView, id);
      if (noteSubmitButtom == null) {
        break missingId;
      }

      id = R.id.note_title;
      TextView noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      id = R.id.note_toolbar;
      View noteToolbar = ViewBindings.findChildViewById(rootView, id);
      if (noteToolbar == null) {
        break missingId;
      }

      // The root cast comes after the five lookups, so it fails only once every child was found.
      return new NoteFragmentBinding((SlidingRelativeLayout) rootView, noteCancelButton,
          noteEditText, noteSubmitButtom, noteTitle, noteToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
