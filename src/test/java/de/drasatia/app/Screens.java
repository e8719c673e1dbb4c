package de.drasatia.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import apiserver.ApiServer;
import de.drasatia.app.activities.MainActivity;
import de.drasatia.app.model.SimpleCallback;
import de.drasatia.app.model.TAUserManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Test helpers: the web API replacement, the launcher's set-up, and following started screens. */
public final class Screens {

    private static HttpServer server;

    private Screens() {}

    /** Starts the web API replacement once, points both base URLs at it and forgets the user. */
    public static void useApi() {
        try {
            if (server == null) {
                server = ApiServer.start(0, null);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        pointApisAt(server);
        try {
            Field instance = TAUserManager.class.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void pointApisAt(HttpServer api) {
        String url = "http://127.0.0.1:" + api.getAddress().getPort() + "/api/v2";
        System.setProperty("api.quizapp", url);
        System.setProperty("api.learningapp", url);
    }

    /** Points both base URLs at a port where nothing listens, so every request fails. */
    public static void pointApisAtAClosedPort() throws IOException {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("api.quizapp", "http://127.0.0.1:" + port + "/api/v2");
        System.setProperty("api.learningapp", "http://127.0.0.1:" + port + "/api/v2");
    }

    /** Runs the launcher activity, which sets up Realm's default configuration. */
    public static void launch() {
        shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity();
    }

    private static int users;

    /** Registers a new user through TAUserManager, which stores it as the current user; returns the e-mail. */
    public static String signUp(String firstName) {
        String email = firstName.toLowerCase() + (++users) + "@example.org";
        AtomicReference<Boolean> done = new AtomicReference<>();
        SimpleCallback callback = (success, result) -> done.set(success);
        TAUserManager.getInstance(context()).registerWithEmail(email, firstName, "Muster", 0, callback);
        waitFor(() -> done.get() != null);
        return email;
    }

    public static void markTutorialDone() {
        context().getSharedPreferences(MainActivity.COMMON_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean("de.drasatia.tutorial_completed", true).commit();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (10 s at most); server answers arrive on it. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not met in 10 s");
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Presses the button and waits until the screen closes or shows a toast. */
    public static void press(Activity activity, int id) {
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        waitFor(() -> activity.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
    }

    /** The texts a list row shows, as the list would draw it. */
    public static String rowText(ListView list, int position) {
        List<String> texts = new ArrayList<>();
        collectTexts(list.getAdapter().getView(position, null, list), texts);
        return String.join(" ", texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The root of the activity's own layout, for its binding class. */
    public static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Creates and shows the activity that the given one started last, with its intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        try {
            Class<T> target = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(target, next).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
