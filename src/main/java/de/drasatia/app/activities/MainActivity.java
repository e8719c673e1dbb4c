/*
 * Entry screen that makes a named Realm file at schema version 0 the process-wide default, then on
 * resume opens the credential screen in a new task and finishes itself, so it does not stay on the
 * back stack.
 */
package de.drasatia.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import de.drasatia.app.R;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MainActivity extends Activity {

    public static final String COMMON_PREFERENCES = "de.drasatia.common_preferences";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity);

        Realm.init(getApplicationContext());
        // Set in onCreate, so the default configuration is in place before onResume starts the
        // next screen.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().
                name("taxacademynew.realm").
                schemaVersion(0).
                build());
    }

    @Override
    public void onResume() {
        super.onResume();

        Intent intent = new Intent(MainActivity.this, TACredentialActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);

        startActivity(intent);
        finish();
    }
}
