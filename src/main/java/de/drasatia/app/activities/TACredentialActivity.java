/*
 * Entry screen that sends the user onward: if a current user is already present, it goes straight
 * to the main app; otherwise its two buttons open the login or the registration screen. It also
 * serves as a SimpleCallback: a successful result starts the main app, and a failed one maps the
 * server's error code to a German message shown as a long toast. startMainApp chooses the bundle
 * screen or the tutorial from a stored tutorial-completed flag, then finishes this screen.
 */
package de.drasatia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import de.drasatia.app.activities.tutorial.TATutorialActivity;
import de.drasatia.app.databinding.CredentialActivityBinding;
import de.drasatia.app.model.SimpleCallback;
import de.drasatia.app.model.TAUserManager;

public class TACredentialActivity extends TANavigationBarActivity implements SimpleCallback {

    CredentialActivityBinding binding;

    private TAUserManager mUserManager;

    // Overrides

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CredentialActivityBinding.inflate(getLayoutInflater());
        bindToolbar(binding.getRoot());
        setContentView(binding.getRoot());

        mUserManager = TAUserManager.getInstance(this);

        // Listener for loginButton
        binding.credentialLoginButton.setOnClickListener(v -> loginButtonClicked());

        // Listener for register button
        binding.credentialRegistrationButton.setOnClickListener(v -> registrationButtonClicked());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This screen shows no up arrow; the null check covers a screen without an action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, so coming back here from login or registration with a current
        // user present moves on at once.
        if (mUserManager.hasCurrentUser()) {
            startMainApp();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void operationCompleted(Boolean result, Object responseObject) {
        // On failure, the string form of responseObject is taken as the server error code, so
        // responseObject must not be null here.
        if (result == true) {
            startMainApp();
        } else {
            String errorMessage = parseErrorMessage(responseObject.toString());
            presentErrorMessage(errorMessage);
        }
    }

    // Parse the Server Error responses
    public String parseErrorMessage(String errorString) {
        // Fallback for every code not matched below, so unknown server errors still give a
        // readable message.
        String ret = "Server Fehler. Versuchen Sie es später noch ein mal";
        if ("NO_USER_PRESENT".equals(errorString)) {
            ret = "Die E-mail konnte nicht gefunden werden. Bitte registrieren Sie sich!";
        } else if ("ERROR_WRONG_EMAIL_FORMAT".equals(errorString)) {
            ret = "Bitte geben Sie eine gültige E-Mail an";
        } else if ("ERROR_INCOMPLETE_DATA".equals(errorString)) {
            ret = "Bitte geben Sie E-Mail, Vornamen und Nachnamen an";
        } else if ("ERROR_NO_EMAIL_FOR_FACEBOOK".equals(errorString)) {
            ret = "Facebook sendet ihre E-mail nicht. Bitte registrieren Sie sich über das Formular!";
        }
        return ret;
    }

    public void presentErrorMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void startMainApp() {
        // The flag lives in the common preferences file and defaults to false, so a user who never
        // finished the tutorial is sent to it first.
        SharedPreferences sharedPref = getSharedPreferences("de.drasatia.common_preferences", Context.MODE_PRIVATE);
        String tutorial_completed_key = "de.drasatia.tutorial_completed";
        boolean defaultValue = false;
        boolean tutorialCompleted = sharedPref.getBoolean(tutorial_completed_key, defaultValue);
        Intent i;
        if (tutorialCompleted) {
            i = new Intent(TACredentialActivity.this, TABundleActivity.class);
        } else {
            i = new Intent(TACredentialActivity.this, TATutorialActivity.class);
        }
        // NEW_TASK with TASK_ON_HOME, then finish(), so Back from the next screen goes to the home
        // screen instead of returning here.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        TACredentialActivity.this.startActivity(i);
        TACredentialActivity.this.finish();
    }

    // Actions

    public void loginButtonClicked() {
        // Login and registration open without finish(), so this screen stays beneath them and runs
        // the current-user check again in onResume.
        Intent i = new Intent(TACredentialActivity.this, TALoginActivity.class);
        TACredentialActivity.this.startActivity(i);
    }

    public void registrationButtonClicked() {
        Intent i = new Intent(TACredentialActivity.this, TARegistrationActivity.class);
        TACredentialActivity.this.startActivity(i);
    }

}
