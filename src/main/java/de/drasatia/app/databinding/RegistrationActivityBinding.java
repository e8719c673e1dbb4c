/*
 * Binds the views of the registration_activity layout: three TextView and EditText pairs, a Switch
 * with its caption TextView, and a Button. inflate builds the tree from that layout and passes it
 * to bind. bind looks up each of the nine children by id in field order and throws a
 * NullPointerException naming the first one missing. Only when all nine are found does it
 * construct the binding around the LinearLayout root, and the private constructor just stores the
 * references in final public fields.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.drasatia.app.R;

public final class RegistrationActivityBinding implements ViewBinding {
  /**
   * The root that bind received, cast to LinearLayout. The nine public fields are all found by
   * searching under this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView registrationEmailLabel;

  @NonNull
  public final EditText registrationEmailTextField;

  @NonNull
  public final TextView registrationFirstNameLabel;

  @NonNull
  public final EditText registrationFirstNameTextField;

  @NonNull
  public final TextView registrationLastNameLabel;

  @NonNull
  public final EditText registrationLastNameTextField;

  /**
   * Declared as android.widget.Switch, so the view with id registration_pubSwitch must be that
   * class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Switch registrationPubSwitch;

  @NonNull
  public final TextView registrationPubTextview;

  @NonNull
  public final Button registrationRegistrationButton;

  private RegistrationActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView registrationEmailLabel, @NonNull EditText registrationEmailTextField,
      @NonNull TextView registrationFirstNameLabel,
      @NonNull EditText registrationFirstNameTextField,
      @NonNull TextView registrationLastNameLabel,
      @NonNull EditText registrationLastNameTextField, @NonNull Switch registrationPubSwitch,
      @NonNull TextView registrationPubTextview, @NonNull Button registrationRegistrationButton) {
    this.rootView = rootView;
    this.registrationEmailLabel = registrationEmailLabel;
    this.registrationEmailTextField = registrationEmailTextField;
    this.registrationFirstNameLabel = registrationFirstNameLabel;
    this.registrationFirstNameTextField = registrationFirstNameTextField;
    this.registrationLastNameLabel = registrationLastNameLabel;
    this.registrationLastNameTextField = registrationLastNameTextField;
    this.registrationPubSwitch = registrationPubSwitch;
    this.registrationPubTextview = registrationPubTextview;
    this.registrationRegistrationButton = registrationRegistrationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for when there is no container: the root is created without parent layout params
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView call, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.registration_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // Each lookup first stores its id, so whichever check breaks out leaves the id of the missing
    // view. For a layout lacking both name text fields, the message names
    // registration_firstNameTextField because it is checked earlier.
    missingId: {
      id = R.id.registration_emailLabel;
      TextView registrationEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (registrationEmailLabel == null) {
        break missingId;
      }

      id = R.id.registration_emailTextField;
      EditText registrationEmailTextField = ViewBindings.findChildViewById(rootView, id);
      if (registrationEmailTextField == null) {
        break missingId;
      }

      id = R.id.registration_firstNameLabel;
      TextView registrationFirstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (registrationFirstNameLabel == null) {
        break missingId;
      }

      id = R.id.registration_firstNameTextField;
      EditText registrationFirstNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (registrationFirstNameTextField == null) {
        break missingId;
      }

      id = R.id.registration_lastNameLabel;
      TextView registrationLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (registrationLastNameLabel == null) {
        break missingId;
      }

      id = R.id.registration_lastNameTextField;
      EditText registrationLastNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (registrationLastNameTextField == null) {
        break missingId;
      }

      id = R.id.registration_pubSwitch;
      Switch registrationPubSwitch = ViewBindings.findChildViewById(rootView, id);
      if (registrationPubSwitch == null) {
        break missingId;
      }

      id = R.id.registration_pub_textview;
      TextView registrationPubTextview = ViewBindings.findChildViewById(rootView, id);
      if (registrationPubTextview == null) {
        break missingId;
      }

      id = R.id.registration_registrationButton;
      Button registrationRegistrationButton = ViewBindings.findChildViewById(rootView, id);
      if (registrationRegistrationButton == null) {
        break missingId;
      }

      // All nine lookups succeeded here, so every argument passed to the constructor is non-null.
      return new RegistrationActivityBinding((LinearLayout) rootView, registrationEmailLabel,
          registrationEmailTextField, registrationFirstNameLabel, registrationFirstNameTextField,
          registrationLastNameLabel, registrationLastNameTextField, registrationPubSwitch,
          registrationPubTextview, registrationRegistrationButton);
    }
    // Runs only after a break; the stored id is resolved to its full name through the root view's
    // resources for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
