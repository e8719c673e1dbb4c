/*
 * Holds typed references to the email field, its enclosing email view and the login button of
 * R.layout.login_activity. inflate creates the tree, attaches it to a parent only on request, and
 * passes the root to bind. bind looks up the three IDs in turn and constructs the object only
 * after all are found. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.drasatia.app.R;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText loginEmailTextField;

  /**
   * Typed as LinearLayout, so the view under login_emailView must be one for the lookup to
   * succeed.
   */
  @NonNull
  public final LinearLayout loginEmailView;

  @NonNull
  public final Button loginLoginButton;

  private LoginActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText loginEmailTextField, @NonNull LinearLayout loginEmailView,
      @NonNull Button loginLoginButton) {
    this.rootView = rootView;
    this.loginEmailTextField = loginEmailTextField;
    this.loginEmailView = loginEmailView;
    this.loginLoginButton = loginLoginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller attaches the root, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root itself comes back; a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    // Order is text field, email view, button; if both the text field and the button are missing,
    // only login_emailTextField is reported.
    missingId: {
      id = R.id.login_emailTextField;
      EditText loginEmailTextField = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailTextField == null) {
        break missingId;
      }

      id = R.id.login_emailView;
      LinearLayout loginEmailView = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailView == null) {
        break missingId;
      }

      id = R.id.login_loginButton;
      Button loginLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginLoginButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type throws ClassCastException here.
      return new LoginActivityBinding((LinearLayout) rootView, loginEmailTextField, loginEmailView,
          loginLoginButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
