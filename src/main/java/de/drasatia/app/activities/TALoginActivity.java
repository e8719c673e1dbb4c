/*
 * Takes an email address from the login screen and passes it to TAUserManager.loginWithEmail, with
 * this activity as the callback. The result comes back through operationCompleted. On success the
 * activity finishes; otherwise the error object's text is mapped to a German message and shown as
 * a long toast.
 */
package de.drasatia.app.activities;

import android.os.Bundle;
import android.widget.Toast;

import de.drasatia.app.databinding.LoginActivityBinding;
import de.drasatia.app.model.SimpleCallback;
import de.drasatia.app.model.TAUserManager;

public class TALoginActivity extends TANavigationBarActivity implements SimpleCallback {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LoginActivityBinding.inflate(getLayoutInflater());
        bindToolbar(binding.getRoot());
        setContentView(binding.getRoot());

        mUserManager = TAUserManager.getInstance(this);

        binding.loginLoginButton.setOnClickListener(v -> loginButtonClicked());
    }

    @Override
    public void operationCompleted(Boolean success, Object errorObject) {
        if (success) {
            this.finish();
        } else {
            Object object;
            // A null error object is replaced by a fixed text before toString, which
            // parseErrorMessage then maps to the generic server-error message.
            if (errorObject == null) {
                object = "";
            } else {
                object = errorObject;
            }
            presentErrorMessage(parseErrorMessage(object.toString()));
        }
    }

    /**
     * Only the two exact codes get specific messages; any other text, including an unrecognised
     * code, gets the generic server-error message.
     */
    public String parseErrorMessage(String message) {
        if ("NO_USER_PRESENT".equals(message)) {
            return "Die E-mail konnte nicht gefunden werden. Bitte registriere dich!";
        } else if ("ERROR_WRONG_EMAIL_FORMAT".equals(message)) {
            return "Bitte geben Sie eine gültige E-Mail an";
        } else {
            return "Server Fehler. Versuchen Sie es später noch ein mal";
        }
    }

    public void presentErrorMessage(String message) {
        Toast.makeText(this,message, Toast.LENGTH_LONG).show();
    }

    void loginButtonClicked() {
        // The typed text is passed on unchanged; the outcome arrives later through
        // operationCompleted on this activity.
        mUserManager.loginWithEmail(binding.loginEmailTextField.getText().toString(),this);
    }

    LoginActivityBinding binding;
    private TAUserManager mUserManager;

}
