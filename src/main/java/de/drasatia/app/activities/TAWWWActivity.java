/*
 * Menu-based screen that shows one URL in a web view. The URL comes from the launching intent
 * under URL_KEY, or from saved state after recreation, and it is loaded again on every resume. The
 * navigation overrides open the other screens. The website and legal entries relaunch this same
 * class with a different URL.
 */
package de.drasatia.app.activities;

import android.content.Intent;
import android.os.Bundle;

import de.drasatia.app.databinding.LegalActivityBinding;

public class TAWWWActivity extends TAMenuActivity {

    /**
     * This key differs from TAWebViewActivity.URL_KEY. A caller using the other key leaves url
     * null.
     */
    public static final String URL_KEY = "TAWWWActivity.url_key";
    LegalActivityBinding binding;
    private String url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LegalActivityBinding.inflate(getLayoutInflater());
        bindToolbar(binding.getRoot());
        setContentView(binding.getRoot());

        // After recreation, the URL is read back from what onSaveInstanceState stored. On first
        // creation it comes from the intent extra, and is null if that extra is absent.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString(URL_KEY);
        } else {
            url = getIntent().getStringExtra(URL_KEY);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs in onResume rather than onCreate, coming back to this screen loads the
        // page again from its URL.
        binding.webView.loadUrl(url);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(URL_KEY, url);
    }

    @Override
    public void startEducationActivity() {
        super.startEducationActivity();
        Intent i = new Intent(this, TAEducationActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME );
        startActivity(i);
        this.finish();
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
    public void startSettingsActivity() {
        super.startSettingsActivity();
        Intent i = new Intent(this, TASettingsActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME );
        startActivity(i);
        this.finish();
    }

    @Override
    public void startWebActivity() {
        super.startWebActivity();
        Intent i = new Intent(this, TAWWWActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME );
        // This starts a new instance of this same class, and the current one is not finished, so
        // both stay on the stack.
        i.putExtra( TAWWWActivity.URL_KEY, "https://www.tax-academy.de/" );
        startActivity(i);
    }

    @Override
    public void startLegalActivity() {
        super.startLegalActivity();
        Intent i = new Intent(this, TAWWWActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME );
        i.putExtra( TAWWWActivity.URL_KEY, "file:///android_asset/impressum.html" );
        startActivity(i);
    }
}
