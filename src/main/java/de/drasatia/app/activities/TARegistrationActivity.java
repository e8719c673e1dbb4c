/*
 * Registration screen. The button sends the email, first name, last name and a 1 or 0 publicity
 * flag to the shared user manager, and passes this activity as the SimpleCallback. When the
 * outcome arrives, the activity closes itself on success, or maps the returned error code to a
 * German toast.
 */
package de.drasatia.app.activities;

import android.os.Bundle;
import android.widget.Toast;

import de.drasatia.app.databinding.RegistrationActivityBinding;
import de.drasatia.app.model.SimpleCallback;
import de.drasatia.app.model.TAUserManager;

public class TARegistrationActivity extends TANavigationBarActivity implements SimpleCallback {


    RegistrationActivityBinding binding;
    private TAUserManager mUserManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RegistrationActivityBinding.inflate(getLayoutInflater());
        bindToolbar(binding.getRoot());
        setContentView(binding.getRoot());

        mUserManager = TAUserManager.getInstance(this);

        binding.registrationRegistrationButton.setOnClickListener(v -> onRegistrationButtonClicked());
    }



    //Button actions
    void onRegistrationButtonClicked() {

        // Text fields are sent as typed, with no trimming or local checks. A checked switch sends
        // 1 and an unchecked one sends 0.
        mUserManager.registerWithEmail(binding.registrationEmailTextField.getText().toString(),
                binding.registrationFirstNameTextField.getText().toString(),
                binding.registrationLastNameTextField.getText().toString(),
                binding.registrationPubSwitch.isChecked() ? 1 : 0, this
                );

    }

    @Override
    public void operationCompleted(Boolean success, Object response) {
        if( success ) {
            this.finish();
        }
        else {
            // On failure, response must be non-null because toString() is called on it. Its text
            // is treated as an error code.
            presentErrorMessage(parseErrorMessage(response.toString()));
        }
    }

    /**
     * ERROR_INCOMPLETE_DATA and ERROR_NAME_EMPTY share one message, and any other code falls
     * through to the generic server-error text. equals is called on the constant, so a null
     * argument also reaches that last branch without throwing.
     */
    public String parseErrorMessage(String response) {

        if ( "ERROR_WRONG_EMAIL_FORMAT".equals(response) ) {
            return "Bitte geben Sie eine g\u00fcltige E-Mail an";
        } else if ( "ERROR_INCOMPLETE_DATA".equals(response) ||  "ERROR_NAME_EMPTY".equals(response) ) {
            return "Bitte geben Sie E-Mail, Vornamen und Nachnamen an";
        } else if ("USER_ALREADY_SUBMITTED".equals(response)) {
            return "Diesen Nutzer gibt es bereits! Bitte logge dich mit dieser Email ein.";
        } else {
            return "Server Fehler. Versuchen Sie es sp\u00e4ter noch ein mal";
        }

    }

    public void presentErrorMessage(String message) {

        Toast.makeText(this, message,
                Toast.LENGTH_LONG).show();

    }
}
