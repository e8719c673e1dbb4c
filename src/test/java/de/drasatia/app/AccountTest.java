/*
 * Robolectric tests of the account screens and TAUserManager against the web API replacement that
 * Screens.useApi sets up: login, registration, the publicity setting and promo codes. Tests that
 * need an existing account create it with Screens.signUp. They drive the real activities by typing
 * and pressing, then check the preferences the app writes and the toasts it shows. Checks that
 * depend on a callback wait with Screens.waitFor.
 */
package de.drasatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Switch;

import de.drasatia.app.activities.TALoginActivity;
import de.drasatia.app.activities.TARegistrationActivity;
import de.drasatia.app.activities.TASettingsActivity;
import de.drasatia.app.model.TAUserManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        Screens.useApi();
        Screens.launch();
    }

    /**
     * Reads the same preferences files the app writes, so the tests see exactly what the
     * activities stored.
     */
    private static SharedPreferences preferences(String name) {
        return Screens.context().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Clearing with commit rather than apply writes at once, so the next activity starts with no
     * stored user while the account still exists on the server side.
     */
    private static void forgetLocalUser() {
        preferences(TAUserManager.USER_PREFERENCES).edit().clear().commit();
        Screens.useApi();
    }

    @Test
    public void loginStoresTheUserAndCloses() {
        String email = Screens.signUp("Bernd");
        // Keeps the id that signUp stored, so the test can check that login restores the same one.
        int id = preferences(TAUserManager.USER_PREFERENCES).getInt("current_user_id", 0);
        forgetLocalUser();

        TALoginActivity login = Robolectric.buildActivity(TALoginActivity.class).setup().get();
        Screens.type(login, R.id.login_emailTextField, email);
        Screens.press(login, R.id.login_loginButton);

        assertTrue(login.isFinishing());
        SharedPreferences user = preferences(TAUserManager.USER_PREFERENCES);
        assertEquals(email, user.getString("current_user_mail", null));
        assertEquals(id, user.getInt("current_user_id", 0));
        // The lookup defaults to true, so this passes only if login explicitly stored false for
        // the account's publicity.
        assertFalse(preferences(TASettingsActivity.PREFERENCES).getBoolean(TASettingsActivity.ALLOW_PUBLICITY, true));
    }

    @Test
    public void loginErrorsBecomeGermanToasts() {
        TALoginActivity login = Robolectric.buildActivity(TALoginActivity.class).setup().get();
        // An address the server does not know produces the first toast and a malformed one the
        // second; the screen stays open in both cases.
        Screens.type(login, R.id.login_emailTextField, "niemand@example.org");
        Screens.press(login, R.id.login_loginButton);
        assertEquals("Die E-mail konnte nicht gefunden werden. Bitte registriere dich!", ShadowToast.getTextOfLatestToast());

        Screens.type(login, R.id.login_emailTextField, "keine-adresse");
        Screens.press(login, R.id.login_loginButton);
        assertEquals("Bitte geben Sie eine gültige E-Mail an", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registrationStoresTheUserWithPublicityAndCloses() {
        TARegistrationActivity registration = Robolectric.buildActivity(TARegistrationActivity.class).setup().get();
        Screens.type(registration, R.id.registration_emailTextField, "clara@example.org");
        Screens.type(registration, R.id.registration_firstNameTextField, "Clara");
        Screens.type(registration, R.id.registration_lastNameTextField, "Berg");
        ((Switch) registration.findViewById(R.id.registration_pubSwitch)).setChecked(true);
        Screens.press(registration, R.id.registration_registrationButton);

        assertTrue(registration.isFinishing());
        assertEquals("clara@example.org", preferences(TAUserManager.USER_PREFERENCES).getString("current_user_mail", null));
        // The lookup defaults to false, so this passes only if registration stored the switch's
        // true value.
        assertTrue(preferences(TASettingsActivity.PREFERENCES).getBoolean(TASettingsActivity.ALLOW_PUBLICITY, false));
    }

    @Test
    public void registrationErrorsBecomeGermanToasts() {
        String email = Screens.signUp("Dora");
        TARegistrationActivity registration = Robolectric.buildActivity(TARegistrationActivity.class).setup().get();
        Screens.type(registration, R.id.registration_emailTextField, email);
        Screens.type(registration, R.id.registration_firstNameTextField, "Dora");
        Screens.type(registration, R.id.registration_lastNameTextField, "Berg");
        // The address is already registered through signUp, which gives the duplicate-user toast.
        Screens.press(registration, R.id.registration_registrationButton);
        assertEquals("Diesen Nutzer gibt es bereits! Bitte logge dich mit dieser Email ein.", ShadowToast.getTextOfLatestToast());

        Screens.type(registration, R.id.registration_emailTextField, "dora.neu@example.org");
        // Each following step changes one field from the previous state: first the empty first
        // name, then, with the name restored, an address without an at sign. Each toast therefore
        // comes from a single failing check.
        Screens.type(registration, R.id.registration_firstNameTextField, "");
        Screens.press(registration, R.id.registration_registrationButton);
        assertEquals("Bitte geben Sie E-Mail, Vornamen und Nachnamen an", ShadowToast.getTextOfLatestToast());

        Screens.type(registration, R.id.registration_firstNameTextField, "Dora");
        Screens.type(registration, R.id.registration_emailTextField, "dora.example.org");
        Screens.press(registration, R.id.registration_registrationButton);
        assertEquals("Bitte geben Sie eine gültige E-Mail an", ShadowToast.getTextOfLatestToast());
        assertFalse(registration.isFinishing());
    }

    @Test
    public void settingsSendThePublicitySwitchAndStoreItOnSuccess() {
        String email = Screens.signUp("Emil");
        TASettingsActivity settings = Robolectric.buildActivity(TASettingsActivity.class).setup().get();
        Switch publicity = settings.findViewById(R.id.settings_pubSwitch);
        // A fresh account starts with publicity off, so checking the switch is a real change that
        // triggers a save.
        assertFalse(publicity.isChecked());

        // Resetting first makes the wait below see only the toast that the switch change produces.
        ShadowToast.reset();
        publicity.setChecked(true);
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Einstellung gespeichert", ShadowToast.getTextOfLatestToast());
        assertTrue(preferences(TASettingsActivity.PREFERENCES).getBoolean(TASettingsActivity.ALLOW_PUBLICITY, false));

        AtomicReference<Object> login = new AtomicReference<>();
        // Logging in again asks the server for the account, and its answer message shows whether
        // the server kept publicity on.
        TAUserManager.getInstance(settings).loginWithEmail(email, (success, message) -> login.set(message));
        Screens.waitFor(() -> login.get() != null);
        assertEquals(TAUserManager.OK_ALLOW_PUBLICITY, login.get());
    }

    @Test
    public void settingsRevertTheSwitchWhenTheServerRefuses() {
        Screens.signUp("Frida");
        // An id the server has no user for makes it refuse the change.
        preferences(TAUserManager.USER_PREFERENCES).edit().putInt("current_user_id", 999).commit();
        TASettingsActivity settings = Robolectric.buildActivity(TASettingsActivity.class).setup().get();
        Switch publicity = settings.findViewById(R.id.settings_pubSwitch);

        ShadowToast.reset();
        publicity.setChecked(true);
        // Two toasts are expected; the latest carries the no-connection message, and the switch is
        // already back off.
        Screens.waitFor(() -> ShadowToast.shownToastCount() >= 2);
        assertEquals("Keine Verbindung zum Server. Bitte versuche es später noch einmal.", ShadowToast.getTextOfLatestToast());
        assertFalse(publicity.isChecked());
        // Letting pending work run once more shows that the switch stays off and that turning it
        // back starts no further toast.
        Screens.waitFor(() -> true);
        assertFalse(publicity.isChecked());
        assertEquals(2, ShadowToast.shownToastCount());
        // This asserts that no true value was written for the refused change.
        assertFalse(preferences(TASettingsActivity.PREFERENCES).getBoolean(TASettingsActivity.ALLOW_PUBLICITY, false));
    }

    @Test
    public void aRefusedPromocodeIsNoSuccess() {
        Screens.signUp("Gerd");
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        // Starting at true means the final assertFalse proves the callback reported failure rather
        // than never running; a non-null answer shows that it ran.
        AtomicBoolean succeeded = new AtomicBoolean(true);
        TAUserManager.getInstance(Screens.context()).validatePromocode("SOMMER", (success, response) -> {
            succeeded.set(success);
            answer.set(response);
        });
        Screens.waitFor(() -> answer.get() != null);
        assertEquals("PROMOCODE_NOT_VALID", answer.get().optString("message"));
        assertFalse(succeeded.get());
    }
}
