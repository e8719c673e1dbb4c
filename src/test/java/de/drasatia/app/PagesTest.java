/*
 * Checks the information screens under Robolectric: the education list, the seminar list and the
 * web page activities that load asset HTML. tap clicks a row and returns the intent it started,
 * and loadedUrl reads the last URL given to the screen's webView. This lets tests compare targets
 * and URLs while staying on the starting screen.
 */
package de.drasatia.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import de.drasatia.app.activities.TAEducationActivity;
import de.drasatia.app.activities.TASeminarInfoActivity;
import de.drasatia.app.activities.TASeminarWebViewActivity;
import de.drasatia.app.activities.TAWWWActivity;
import de.drasatia.app.activities.TAWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Before
    public void setUp() {
        Screens.useApi();
        Screens.launch();
    }

    private static Intent tap(Activity screen, int list, int position) {
        ((ListView) screen.findViewById(list)).performItemClick(null, position, 0);
        // getNextStartedActivity removes the intent it returns, so each call gives the intent of
        // that tap.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String loadedUrl(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void educationRowsOpenMasterSeminarsAndFortbildung() {
        // Row 0 opens the master page in TAWebViewActivity, row 1 the seminar list and row 2 the
        // fortbildung page.
        TAEducationActivity education = Robolectric.buildActivity(TAEducationActivity.class).setup().get();
        ListView rows = education.findViewById(R.id.education_listView);
        assertEquals("Master of Arts Taxation", Screens.rowText(rows, 0));

        Intent master = tap(education, R.id.education_listView, 0);
        assertEquals(TAWebViewActivity.class.getName(), master.getComponent().getClassName());
        assertEquals("file:///android_asset/master_of_arts_taxation.html", master.getStringExtra(TAWebViewActivity.URL_KEY));
        assertEquals(TASeminarInfoActivity.class.getName(), tap(education, R.id.education_listView, 1).getComponent().getClassName());
        assertEquals("file:///android_asset/fortbildung.html",
                tap(education, R.id.education_listView, 2).getStringExtra(TAWebViewActivity.URL_KEY));
    }

    @Test
    public void eachSeminarOpensItsPage() {
        // Eight seminar rows. Row 6's intent is used as is to build TASeminarWebViewActivity, so
        // the loaded URL comes from what the list sent.
        TASeminarInfoActivity seminars = Robolectric.buildActivity(TASeminarInfoActivity.class).setup().get();
        ListView rows = seminars.findViewById(R.id.seminar_listView);
        assertEquals(8, rows.getAdapter().getCount());
        assertEquals("Lehrgang Körperschaftsteuer", Screens.rowText(rows, 6));

        Intent page = tap(seminars, R.id.seminar_listView, 6);
        assertEquals(TASeminarWebViewActivity.class.getName(), page.getComponent().getClassName());
        TASeminarWebViewActivity web = Robolectric.buildActivity(TASeminarWebViewActivity.class, page).setup().get();
        assertEquals("file:///android_asset/lehrgang_koerperschaftsteuer.html", loadedUrl(web));
    }

    @Test
    public void webPagesLoadTheirUrlAgainAfterRecreation() {
        // recreate builds a new activity from the same intent; the check shows the URL is loaded
        // again in the new instance.
        Intent legal = new Intent(Screens.context(), TAWWWActivity.class).putExtra(TAWWWActivity.URL_KEY, "file:///android_asset/impressum.html");
        ActivityController<TAWWWActivity> www = Robolectric.buildActivity(TAWWWActivity.class, legal).setup();
        assertEquals("file:///android_asset/impressum.html", loadedUrl(www.get()));
        www.recreate();
        assertEquals("file:///android_asset/impressum.html", loadedUrl(www.get()));

        Intent fortbildung = new Intent(Screens.context(), TAWebViewActivity.class)
                .putExtra(TAWebViewActivity.URL_KEY, "file:///android_asset/fortbildung.html");
        ActivityController<TAWebViewActivity> web = Robolectric.buildActivity(TAWebViewActivity.class, fortbildung).setup();
        web.recreate();
        assertEquals("file:///android_asset/fortbildung.html", loadedUrl(web.get()));
    }
}
