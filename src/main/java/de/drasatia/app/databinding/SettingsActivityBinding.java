/*
 * Gives typed access to the settings_activity views: two PercentRelativeLayout containers and a
 * Switch with its TextView, all under a RelativeLayout root. The tree comes either from inflate or
 * from a caller's own view passed to bind. bind checks the four ids in field order and throws a
 * NullPointerException naming the first one not found. Only a complete set of views yields a
 * binding, so each field is non-null once constructed.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.drasatia.app.R;

public final class SettingsActivityBinding implements ViewBinding {
  /**
   * bind casts the received view to RelativeLayout after all lookups, so a root of another type
   * fails with ClassCastException even when every child is present.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PercentRelativeLayout settingsFb;

  @NonNull
  public final Switch settingsPubSwitch;

  @NonNull
  public final TextView settingsPubTextview;

  @NonNull
  public final PercentRelativeLayout settingsTracking;

  private SettingsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull PercentRelativeLayout settingsFb, @NonNull Switch settingsPubSwitch,
      @NonNull TextView settingsPubTextview, @NonNull PercentRelativeLayout settingsTracking) {
    this.rootView = rootView;
    this.settingsFb = settingsFb;
    this.settingsPubSwitch = settingsPubSwitch;
    this.settingsPubTextview = settingsPubTextview;
    this.settingsTracking = settingsTracking;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // With settings_fb present but settings_pubSwitch missing, id equals R.id.settings_pubSwitch
    // at the break, and that is the name reported.
    missingId: {
      id = R.id.settings_fb;
      PercentRelativeLayout settingsFb = ViewBindings.findChildViewById(rootView, id);
      if (settingsFb == null) {
        break missingId;
      }

      id = R.id.settings_pubSwitch;
      Switch settingsPubSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsPubSwitch == null) {
        break missingId;
      }

      id = R.id.settings_pub_textview;
      TextView settingsPubTextview = ViewBindings.findChildViewById(rootView, id);
      if (settingsPubTextview == null) {
        break missingId;
      }

      id = R.id.settings_tracking;
      PercentRelativeLayout settingsTracking = ViewBindings.findChildViewById(rootView, id);
      if (settingsTracking == null) {
        break missingId;
      }

      return new SettingsActivityBinding((RelativeLayout) rootView, settingsFb, settingsPubSwitch,
          settingsPubTextview, settingsTracking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
