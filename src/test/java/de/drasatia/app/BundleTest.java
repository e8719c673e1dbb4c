/*
 * Robolectric tests of the bundle screen and the screens reachable from its side menu, each run
 * with a freshly signed-up user against the web API replacement. They check which bundle tiles
 * appear and what tapping them starts, and how stored promo codes change ownership. They also
 * check when RateMeMaybe's prompt appears, by rewriting its preferences, which activity each menu
 * row opens, and how server notifications from a local ApiServer are stored and shown. setUp
 * clears recorded dialogs so each test sees only its own.
 */
package de.drasatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.sun.net.httpserver.HttpServer;

import apiserver.ApiServer;
import de.drasatia.app.activities.TABundleActivity;
import de.drasatia.app.activities.TAClassesActivity;
import de.drasatia.app.activities.TAEducationActivity;
import de.drasatia.app.activities.TASettingsActivity;
import de.drasatia.app.activities.TAWWWActivity;
import de.drasatia.app.activities.quiz.TAQuizOverviewActivity;
import de.drasatia.app.model.realm.ServerNotification;

import io.realm.Realm;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BundleTest {

    @Before
    public void setUp() {
        Screens.useApi();
        Screens.launch();
        Screens.signUp("Hanna");
        ShadowAlertDialog.reset();
    }

    /** The bundle ids the grid's buttons carry, in order; the quiz tile carries 0. */
    private static List<Integer> tiles(Activity activity, int grid) {
        List<Integer> ids = new ArrayList<>();
        ViewGroup cells = activity.findViewById(grid);
        for (int i = 0; i < cells.getChildCount(); i++) {
            // Each cell's first child is the button whose tag holds the bundle id; a tag that is
            // not an Integer makes the cast fail.
            ids.add((Integer) ((ViewGroup) cells.getChildAt(i)).getChildAt(0).getTag());
        }
        return ids;
    }

    private static View tile(Activity activity, int grid, int bundleId) {
        // findViewWithTag compares with equals, so the boxed int matches the Integer tag.
        return activity.findViewById(grid).findViewWithTag(bundleId);
    }

    private static TABundleActivity bundleScreen() {
        TABundleActivity bundles = Robolectric.buildActivity(TABundleActivity.class).setup().get();
        // Tiles are filled after the screen starts, so the grids are read only once the quiz grid
        // has any cell.
        Screens.waitFor(() -> tiles(bundles, R.id.bundle_quiz_gridView).size() > 0);
        return bundles;
    }

    @Test
    public void ownedBundlesFillTheGridsAndTapsOpenTheirScreens() {
        TABundleActivity bundles = bundleScreen();
        assertEquals(List.of(5), tiles(bundles, R.id.bundle_stefa_gridView));
        assertEquals(List.of(4), tiles(bundles, R.id.bundle_training_gridView));
        assertEquals(List.of(1, 3, 0), tiles(bundles, R.id.bundle_quiz_gridView));

        tile(bundles, R.id.bundle_quiz_gridView, 1).performClick();
        // getNextStartedActivity removes the intent it returns, so each check after a tap sees
        // only what that tap started.
        Intent classes = shadowOf(bundles).getNextStartedActivity();
        assertEquals(TAClassesActivity.class.getName(), classes.getComponent().getClassName());
        // The classes screen receives the tapped bundle's id as its content id.
        assertEquals(1, classes.getIntExtra(TAClassesActivity.CONTENT_ID, -1));

        tile(bundles, R.id.bundle_quiz_gridView, 0).performClick();
        assertEquals(TAQuizOverviewActivity.class.getName(),
                shadowOf(bundles).getNextStartedActivity().getComponent().getClassName());

        // the STEFa bundle's only class holds videos alone: nothing to open
        tile(bundles, R.id.bundle_stefa_gridView, 5).performClick();
        assertNull(shadowOf(bundles).getNextStartedActivity());
    }

    @Test
    public void storedPromocodesDecideWhichPremiumBundlesAreOwned() throws Exception {
        TABundleActivity bundles = bundleScreen();

        // a module code unlocks that premium bundle, whose free demo then leaves the grid
        assertTrue(bundles.applyPromocode(new JSONObject("{\"code\":\"MODUL\",\"modules\":[\"2\"]}")));
        // Each check reloads the screen's data before reading the grid, so the tiles reflect the
        // promo codes stored so far.
        bundles.reloadData();
        assertEquals(List.of(2, 1, 0), tiles(bundles, R.id.bundle_quiz_gridView));

        // replacing the code's modules drops the unlock again
        assertTrue(bundles.applyPromocode(new JSONObject("{\"code\":\"MODUL\",\"modules\":[\"9\"]}")));
        bundles.reloadData();
        // Bundle 3 reappears once no stored code unlocks bundle 2.
        assertEquals(List.of(1, 3, 0), tiles(bundles, R.id.bundle_quiz_gridView));

        // a code without modules unlocks every purchasable premium bundle
        assertTrue(bundles.applyPromocode(new JSONObject("{\"code\":\"ALLES\",\"modules\":[]}")));
        bundles.reloadData();
        assertEquals(List.of(2, 1, 0), tiles(bundles, R.id.bundle_quiz_gridView));

        // A code object without a modules array is rejected, and the call reports false.
        assertFalse(bundles.applyPromocode(new JSONObject("{\"code\":\"KAPUTT\"}")));
    }

    /** Moves the rating prompt's first counted launch back, as if the days had passed. */
    private static void daysPass(int days) {
        // The file and key names match RateMeMaybe's private constants, so renaming those breaks
        // this helper.
        SharedPreferences rating = Screens.context().getSharedPreferences("de.drasatia.ratememaybe", Context.MODE_PRIVATE);
        // 86,400,000 ms is one day, as in RateMeMaybe, so 3 days moves first_launch back by
        // 259,200,000 ms. commit writes at once, so the next counted launch reads the new time.
        rating.edit().putLong("first_launch", rating.getLong("first_launch", 0) - days * 86_400_000L).commit();
    }

    @Test
    public void ratingPromptWaitsForItsMinimumsAndNeverReturnsAfterNo() {
        ActivityController<TABundleActivity> bundles = Robolectric.buildActivity(TABundleActivity.class).setup();
        // With only the launches of setup and these two cycles, and no days passed, no prompt may
        // appear yet.
        bundles.pause().resume().pause().resume();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        daysPass(3);
        // Three days earlier, one more pause and resume is enough for the initial prompt.
        bundles.pause().resume();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Lernportal Bewerten", shadowOf(prompt).getTitle().toString());

        // The negative button sets the stop flag, so even 30 further days bring no prompt, since
        // run returns before checking anything.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        ShadowAlertDialog.reset();
        daysPass(30);
        bundles.pause().resume();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void ratingPromptAsksAgainAfterLaterAndRatingOpensTheStore() {
        ActivityController<TABundleActivity> bundles = Robolectric.buildActivity(TABundleActivity.class).setup();
        // Moving the first launch back before further launches leaves only the launch minimum to
        // reach.
        daysPass(3);
        bundles.pause().resume().pause().resume();
        // Later resets the count and first launch to the click's time and switches to the
        // next-prompt minimums.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Screens.idle();
        ShadowAlertDialog.reset();

        // Right after later, one launch is not enough; once the first launch is a day earlier, the
        // next one is.
        bundles.pause().resume();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        daysPass(1);
        bundles.pause().resume();
        // Rating sets the stop flag and opens the store page for the app's package with a view
        // intent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        Intent store = shadowOf(bundles.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=de.drasatia.app", store.getDataString());
    }

    @Test
    public void menuButtonTogglesTheMenu() {
        TABundleActivity bundles = bundleScreen();
        // The menu fragment's root is taken as the list's parent, and it starts invisible.
        View fragment = (View) bundles.findViewById(R.id.menu_listView).getParent();
        assertEquals(View.INVISIBLE, fragment.getVisibility());

        bundles.findViewById(R.id.toolbar_menuButton).performClick();
        assertEquals(View.VISIBLE, fragment.getVisibility());
        bundles.findViewById(R.id.menu_dismissView).performClick();
        assertEquals(View.INVISIBLE, fragment.getVisibility());
    }

    @Test
    public void menuRowsOpenTheirTargetsFromEachMenuScreen() {
        // Each row holds a menu screen and the activities that menu rows 0, 1 and 5 should start
        // from it; null marks the row for the screen itself, which starts nothing.
        Object[][] screens = {
                {TABundleActivity.class, null, TAEducationActivity.class, TASettingsActivity.class},
                {TAEducationActivity.class, TABundleActivity.class, null, TASettingsActivity.class},
                {TASettingsActivity.class, TABundleActivity.class, TAEducationActivity.class, null},
                {TAWWWActivity.class, TABundleActivity.class, TAEducationActivity.class, TASettingsActivity.class},
        };
        for (Object[] row : screens) {
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) row[0]).setup().get();
            ListView menu = screen.findViewById(R.id.menu_listView);
            assertEquals(6, menu.getAdapter().getCount());
            int[] positions = {0, 1, 5};
            for (int i = 0; i < positions.length; i++) {
                // Clicking with a null view still runs the list's item listener. The message names
                // the screen and row, so a failure shows which pair broke.
                menu.performItemClick(null, positions[i], 0);
                Intent started = shadowOf(screen).getNextStartedActivity();
                assertEquals(row[0] + " row " + positions[i], row[i + 1] == null ? null : ((Class<?>) row[i + 1]).getName(),
                        started == null ? null : started.getComponent().getClassName());
            }
            // Rows 2 to 4 start the same way from every screen: the web screen with an http
            // address, an external view intent, and the web screen showing a bundled asset page.
            menu.performItemClick(null, 2, 0);
            Intent web = shadowOf(screen).getNextStartedActivity();
            assertEquals(TAWWWActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra(TAWWWActivity.URL_KEY).startsWith("http"));

            menu.performItemClick(null, 3, 0);
            Intent facebook = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, facebook.getAction());
            assertEquals("https://www.facebook.com/example.page/?ref=ts", facebook.getDataString());

            menu.performItemClick(null, 4, 0);
            assertEquals("file:///android_asset/impressum.html",
                    shadowOf(screen).getNextStartedActivity().getStringExtra(TAWWWActivity.URL_KEY));
        }
    }

    private static long volleyThreads() {
        // Counts live Volley dispatcher threads across the whole JVM.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof NetworkDispatcher || t instanceof CacheDispatcher).count();
    }

    @Test
    public void newServerNotificationsAreStoredAndShownOneAfterAnotherOnce() throws Exception {
        File file = File.createTempFile("notifications", ".json");
        Files.write(file.toPath(), ("[{\"id\":1,\"title\":\"Neue Karten\",\"message\":\"Jetzt lernen\",\"start_date\":\"2020-01-01\",\"end_date\":null},"
                + "{\"id\":2,\"title\":\"Vorbei\",\"message\":\"Abgelaufen\",\"start_date\":\"1969-01-01\",\"end_date\":\"1969-12-01\"},"
                + "{\"id\":3,\"title\":\"Seminar\",\"message\":\"Bald\",\"start_date\":\"2020-01-01\",\"end_date\":\"2999-01-01\"}]")
                .getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system pick a free port; the server serves the temp file's three
        // notifications, and the second of them has already ended.
        HttpServer notifications = ApiServer.start(0, file.getPath());
        try {
            Screens.pointApisAt(notifications);
            // Taking the count before the screen starts makes the later wait tolerate dispatcher
            // threads from other queues.
            long dispatchers = volleyThreads();
            ActivityController<TABundleActivity> bundles = Robolectric.buildActivity(TABundleActivity.class).setup();
            Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            // the fetch's request queue ends its threads once answered
            Screens.waitFor(() -> volleyThreads() <= dispatchers);
            AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Neue Karten", shadowOf(first).getTitle().toString());

            first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The expired second notification is skipped, so the third follows the first.
            Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
            AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Seminar", shadowOf(second).getTitle().toString());
            second.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Screens.idle();
            // No dialog follows the third: the latest one is still the one just answered.
            assertEquals(second, ShadowAlertDialog.getLatestAlertDialog());

            Realm realm = Realm.getDefaultInstance();
            // All three notifications are stored, but the expired one is never marked seen.
            assertEquals(3, realm.where(ServerNotification.class).count());
            assertFalse(realm.where(ServerNotification.class).equalTo("id", 2).findFirst().isSeen());

            ShadowAlertDialog.reset();
            // Resuming again shows nothing, so notifications already shown are not shown a second
            // time.
            bundles.pause().resume();
            Screens.idle();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            // Stopping the server and restoring the default API in finally keeps later tests off
            // the stopped server even when an assertion fails.
            notifications.stop(0);
            Screens.useApi();
        }
    }
}
