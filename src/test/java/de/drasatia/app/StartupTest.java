/*
 * Checks the app's start-up path in Robolectric. The launcher hands over to the credential screen.
 * That screen sends a visitor without a signed-in user to login or registration, and sends a
 * signed-in user to the tutorial, or to the bundles once the tutorial is marked done. The
 * tutorial's last page ends it and records that. Each test first runs Screens.useApi so the API
 * replacement is up and TAUserManager starts empty; tests that need the launcher's set-up call
 * Screens.launch themselves.
 */
package de.drasatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import de.drasatia.app.activities.MainActivity;
import de.drasatia.app.activities.TABundleActivity;
import de.drasatia.app.activities.TACredentialActivity;
import de.drasatia.app.activities.TALoginActivity;
import de.drasatia.app.activities.TARegistrationActivity;
import de.drasatia.app.activities.tutorial.TATutorialActivity;
import de.drasatia.app.databinding.TutorialActivityBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Before
    public void setUp() {
        Screens.useApi();
    }

    private static String nextScreen(Activity activity) {
        // Class name of the activity this one started last; if none was started, Robolectric gives
        // null here and the call throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherHandsOverToTheCredentialScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launcher starts the credential screen and finishes itself.
        assertEquals(TACredentialActivity.class.getName(), nextScreen(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void credentialScreenWithoutUserOpensLoginAndRegistration() {
        Screens.launch();
        TACredentialActivity credential = Robolectric.buildActivity(TACredentialActivity.class).setup().get();
        // With no signed-in user, the credential screen stays open, has no up arrow in its toolbar
        // and shows the logo.
        assertFalse(credential.isFinishing());
        assertNull(((Toolbar) credential.findViewById(R.id.toolbar)).getNavigationIcon());
        assertEquals(R.drawable.logo, shadowOf(((ImageView) credential.findViewById(R.id.credential_logoView)).getDrawable()).getCreatedFromResId());

        credential.findViewById(R.id.credential_loginButton).performClick();
        assertEquals(TALoginActivity.class.getName(), nextScreen(credential));
        credential.findViewById(R.id.credential_registrationButton).performClick();
        assertEquals(TARegistrationActivity.class.getName(), nextScreen(credential));
    }

    @Test
    public void credentialScreenMovesASignedInUserToTutorialThenBundles() {
        Screens.launch();
        Screens.signUp("Anna");
        TACredentialActivity first = Robolectric.buildActivity(TACredentialActivity.class).setup().get();
        // A signed-in user who has not finished the tutorial is sent there, and the credential
        // screen closes.
        assertEquals(TATutorialActivity.class.getName(), nextScreen(first));
        assertTrue(first.isFinishing());

        // Setting the completion flag directly sends the next credential screen straight to the
        // bundles.
        Screens.markTutorialDone();
        TACredentialActivity later = Robolectric.buildActivity(TACredentialActivity.class).setup().get();
        assertEquals(TABundleActivity.class.getName(), nextScreen(later));
    }

    @Test
    public void tutorialIndicatorsFollowThePagesAndTheLastPageEndsIt() {
        Screens.launch();
        TATutorialActivity tutorial = Robolectric.buildActivity(TATutorialActivity.class).setup().get();
        TutorialActivityBinding binding = TutorialActivityBinding.bind(Screens.content(tutorial));
        // The pager has five pages, so index 4 is the last.
        assertEquals(5, binding.tutorialViewPager.getAdapter().getCount());
        // Pages are built when the looper runs, so the test waits for the logo on the first page.
        Screens.waitFor(() -> tutorial.findViewById(R.id.logo) != null);
        assertEquals(R.drawable.logo, shadowOf(((ImageView) tutorial.findViewById(R.id.logo)).getDrawable()).getCreatedFromResId());

        // Showing the last page colours the fifth indicator and leaves the first plain.
        binding.tutorialViewPager.setCurrentItem(4);
        Screens.waitFor(() -> tutorial.findViewById(R.id.tutorial_end) != null);
        assertEquals(R.drawable.indicator_colored,
                shadowOf(binding.tutorialIndicator5.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.indicator,
                shadowOf(binding.tutorialIndicator1.getBackground()).getCreatedFromResId());

        // The end button on the last page opens the bundles and stores the completion flag in the
        // common preferences.
        tutorial.findViewById(R.id.tutorial_end).performClick();
        assertEquals(TABundleActivity.class.getName(), nextScreen(tutorial));
        assertTrue(Screens.context().getSharedPreferences(MainActivity.COMMON_PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(TATutorialActivity.TUTORIAL_COMPLETED, false));
    }
}
