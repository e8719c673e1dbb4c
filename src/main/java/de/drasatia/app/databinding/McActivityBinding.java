/*
 * Gives typed access to the views of the mc_activity layout, so callers use fields instead of
 * repeated id lookups. Either inflate method builds the view tree and then hands it to bind, and
 * bind can also be called directly on a tree inflated elsewhere. bind looks up all eight required
 * children and throws a NullPointerException naming the first absent one; otherwise it creates the
 * instance, whose final fields then never change. getRoot returns the LinearLayout under which the
 * views were found.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.drasatia.app.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class McActivityBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it as a LinearLayout
   * rather than the plain View the interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button mcNextButton;

  @NonNull
  public final MaterialProgressBar mcProgressbar;

  @NonNull
  public final TextView mcProgressionView;

  @NonNull
  public final ListView mcQuestionView;

  @NonNull
  public final PercentRelativeLayout mcToolbar;

  @NonNull
  public final Button mcValidateButton;

  @NonNull
  public final PercentRelativeLayout mcView;

  @NonNull
  public final View separator;

  private McActivityBinding(@NonNull LinearLayout rootView, @NonNull Button mcNextButton,
      @NonNull MaterialProgressBar mcProgressbar, @NonNull TextView mcProgressionView,
      @NonNull ListView mcQuestionView, @NonNull PercentRelativeLayout mcToolbar,
      @NonNull Button mcValidateButton, @NonNull PercentRelativeLayout mcView,
      @NonNull View separator) {
    this.rootView = rootView;
    this.mcNextButton = mcNextButton;
    this.mcProgressbar = mcProgressbar;
    this.mcProgressionView = mcProgressionView;
    this.mcQuestionView = mcQuestionView;
    this.mcToolbar = mcToolbar;
    this.mcValidateButton = mcValidateButton;
    this.mcView = mcView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so parent only supplies layout params for the root, and the
    // addView below does the attaching. When attachToParent is true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.mc_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.mc_nextButton;
      // The typed assignment casts the found view, so a view with this id but of another class
      // throws ClassCastException rather than the missing-view error.
      Button mcNextButton = ViewBindings.findChildViewById(rootView, id);
      if (mcNextButton == null) {
        break missingId;
      }

      id = R.id.mc_progressbar;
      // Lookups run in a fixed order and only the first absent view is reported: with
      // mc_nextButton present and both mc_progressbar and mc_view absent, id stays at
      // R.id.mc_progressbar and the message names that view.
      MaterialProgressBar mcProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (mcProgressbar == null) {
        break missingId;
      }

      id = R.id.mc_progressionView;
      TextView mcProgressionView = ViewBindings.findChildViewById(rootView, id);
      if (mcProgressionView == null) {
        break missingId;
      }

      id = R.id.mc_questionView;
      ListView mcQuestionView = ViewBindings.findChildViewById(rootView, id);
      if (mcQuestionView == null) {
        break missingId;
      }

      id = R.id.mc_toolbar;
      PercentRelativeLayout mcToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mcToolbar == null) {
        break missingId;
      }

      id = R.id.mc_validateButton;
      Button mcValidateButton = ViewBindings.findChildViewById(rootView, id);
      if (mcValidateButton == null) {
        break missingId;
      }

      id = R.id.mc_view;
      PercentRelativeLayout mcView = ViewBindings.findChildViewById(rootView, id);
      if (mcView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new McActivityBinding((LinearLayout) rootView, mcNextButton, mcProgressbar,
          mcProgressionView, mcQuestionView, mcToolbar, mcValidateButton, mcView, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
