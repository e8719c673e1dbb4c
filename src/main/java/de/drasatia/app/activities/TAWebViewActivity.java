/*
 * Toolbar screen that loads one URL into a web view. The URL is taken from the intent's URL_KEY
 * extra on first creation and from saved state after recreation, and it is loaded again on every
 * resume.
 */
package de.drasatia.app.activities;

import android.os.Bundle;

import de.drasatia.app.databinding.WebActivityBinding;

public class TAWebViewActivity extends TANavigationBarActivity {

    /**
     * TASeminarInfoActivity starts TASeminarWebViewActivity with this key, which is distinct from
     * TAWWWActivity.URL_KEY.
     */
    public static final String URL_KEY = "TAWebViewActivity.url_key";
    WebActivityBinding binding;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = WebActivityBinding.inflate(getLayoutInflater());
        bindToolbar(binding.getRoot());
        setContentView(binding.getRoot());

        if (savedInstanceState != null) {
            url = savedInstanceState.getString(URL_KEY);
        } else {
            url = getIntent().getStringExtra(URL_KEY);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webView.loadUrl(url);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(URL_KEY, url);
    }
}
