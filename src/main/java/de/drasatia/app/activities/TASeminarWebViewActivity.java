/*
 * Seminar web page screen that adds nothing of its own and inherits all URL handling from
 * TAWebViewActivity.
 */
package de.drasatia.app.activities;

import android.os.Bundle;

public class TASeminarWebViewActivity extends TAWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
