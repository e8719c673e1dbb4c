/*
 * Exposes the login button, logo image and registration button of credential_activity as typed
 * fields over a LinearLayout root. Both inflate overloads hand a newly inflated root to bind. bind
 * checks the three children in that order and builds the instance only if all are present;
 * otherwise it throws, naming the first one it could not find.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.drasatia.app.R;

public final class CredentialActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other view fields, final and non-null once bind has constructed the binding.
   */
  @NonNull
  public final Button credentialLoginButton;

  @NonNull
  public final ImageView credentialLogoView;

  @NonNull
  public final Button credentialRegistrationButton;

  private CredentialActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button credentialLoginButton, @NonNull ImageView credentialLogoView,
      @NonNull Button credentialRegistrationButton) {
    this.rootView = rootView;
    this.credentialLoginButton = credentialLoginButton;
    this.credentialLogoView = credentialLogoView;
    this.credentialRegistrationButton = credentialRegistrationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CredentialActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CredentialActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params; addView attaches it only when attachToParent is
    // true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.credential_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CredentialActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break exits this block with id set to the lookup that failed, so the throw after it
    // reports exactly that view.
    missingId: {
      id = R.id.credential_loginButton;
      Button credentialLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (credentialLoginButton == null) {
        break missingId;
      }

      id = R.id.credential_logoView;
      ImageView credentialLogoView = ViewBindings.findChildViewById(rootView, id);
      if (credentialLogoView == null) {
        break missingId;
      }

      // Example: if both the login button and the logo are found but this lookup is null, id is
      // R.id.credential_registrationButton and the exception names it.
      id = R.id.credential_registrationButton;
      Button credentialRegistrationButton = ViewBindings.findChildViewById(rootView, id);
      if (credentialRegistrationButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a differently typed view passed to bind throws
      // ClassCastException here.
      return new CredentialActivityBinding((LinearLayout) rootView, credentialLoginButton,
          credentialLogoView, credentialRegistrationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
