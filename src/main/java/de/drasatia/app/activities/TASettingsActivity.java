/*
 * Settings screen whose publicity switch starts from a locally stored boolean. Each change is sent
 * to the user manager. The new value is written to SharedPreferences only after the call reports
 * success; otherwise the switch is flipped back. The menu navigation hooks open the education,
 * bundle, legal and website screens, and this screen finishes itself only for the first two.
 */
package de.drasatia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Toast;

import de.drasatia.app.R;
import de.drasatia.app.databinding.SettingsActivityBinding;
import de.drasatia.app.model.SimpleCallback;
import de.drasatia.app.model.TAUserManager;

public class TASettingsActivity extends TAMenuActivity {
    SettingsActivityBinding binding;
    private TAUserManager userManager;

    /**
     * These name the private preference file and the boolean key for the publicity flag. The flag
     * is read once in onCreate and written only after a successful update.
     */
    public static String PREFERENCES = "de.drasatia.settings_preferences";
    public static String ALLOW_PUBLICITY = "allow_publicity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsActivityBinding.inflate(getLayoutInflater());
        bindToolbar(binding.getRoot());
        setContentView(binding.getRoot());

        userManager = TAUserManager.getInstance(this);
        SharedPreferences sharedPref = this.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // The flag defaults to false when nothing is stored yet, so on first launch the switch is
        // shown off.
        boolean isPrivacyOn = sharedPref.getBoolean(ALLOW_PUBLICITY, false);

        // The state is restored before the listener is attached, so this setChecked does not send
        // a server update.
        binding.settingsPubSwitch.setChecked(isPrivacyOn);

        binding.settingsPubSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The server gets 1 for on and 0 for off, and the stored preference still holds
                // the old value until the callback succeeds.
                userManager.updatePrivacySettings(isChecked == true? 1: 0, new SimpleCallback() {
                    @Override
                    public void operationCompleted(Boolean success, Object result) {
                        if (success) {
                            SharedPreferences sharedPref = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putBoolean(ALLOW_PUBLICITY, isChecked);
                            editor.apply();
                        } else if (getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(ALLOW_PUBLICITY, false) != isChecked) {
                            // Switching back to the stored value fires onCheckedChanged again, which
                            // sends that value once more; if that is refused too, the switch stays.
                            binding.settingsPubSwitch.setChecked(!isChecked);
                        }
                        // The toast is shown on both outcomes. result must be a String or null for
                        // this cast to pass.
                        presentAlert((String) result);
                    }
                });
            }
        });
    }

    @Override
    public void startEducationActivity() {
        super.startEducationActivity();

        Intent i = new Intent(this, TAEducationActivity.class);
        // NEW_TASK with TASK_ON_HOME starts the target in a task placed over the home screen.
        // finish() then removes settings, so back does not return here.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME );
        startActivity(i);
        this.finish();
    }

    @Override
    public void startLegalActivity() {
        super.startLegalActivity();
        Intent i = new Intent(this, TAWWWActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME );
        // Unlike the education and classes entries, this and the website entry do not call
        // finish(), so settings stays open underneath.
        i.putExtra( TAWWWActivity.URL_KEY, "file:///android_asset/impressum.html" );
        startActivity(i);
    }

    @Override
    public void startClassesActivity() {
        super.startClassesActivity();
        Intent i = new Intent(this, TABundleActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME );
        startActivity(i);
        this.finish();
    }

    @Override
    public void startWebActivity() {
        super.startWebActivity();
        Intent i = new Intent(this, TAWWWActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME );
        i.putExtra( TAWWWActivity.URL_KEY, "http://www.tax-academy.de/" );
        startActivity(i);
    }

    public void presentAlert(String message) {
        // Success is only an exact match with the settings_ok_response string. Any other text,
        // including null, shows the no-connection message.
        if (getString(R.string.settings_ok_response).equals(message)) {
            Toast.makeText(this, getString(R.string.settings_ok),
            Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.settings_no_internet_connection),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
