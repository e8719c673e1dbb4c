/*
 * Decides on each counted launch whether to show a three-button rating dialog. Its whole state
 * lives in one private preferences file: the launch count, the time of the first counted launch,
 * whether the user chose later, and a stop flag. Callers set the minimums and dialog texts, then
 * call run. The dialog's buttons rewrite that state, so the next run either measures from the
 * reset point or stops for good.
 */
package de.drasatia.app.ratememaybe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the user to rate the app once enough launches and days have passed. Each run() counts a
 * launch; the initial minimums hold until the first prompt, the "next" minimums after "later".
 * Rating or "never" stops all further prompts.
 */
public class RateMeMaybe {

    private static final String PREFERENCES = "de.drasatia.ratememaybe";
    private static final String LAUNCHES = "launches";
    private static final String FIRST_LAUNCH = "first_launch";
    private static final String PROMPTED = "prompted";
    private static final String DONT_SHOW_AGAIN = "dont_show_again";
    private static final long MILLISECS_OF_DAY = 1000L * 60 * 60 * 24;

    private Activity activity;
    /**
     * All four minimums stay 0 unless setPromptMinimums is called, and in that case every run
     * passes the check and prompts.
     */
    private int minLaunchesUntilInitialPrompt;
    private int minDaysUntilInitialPrompt;
    private int minLaunchesUntilNextPrompt;
    private int minDaysUntilNextPrompt;
    private String dialogTitle;
    private String dialogMessage;
    private String positiveBtn;
    private String neutralBtn;
    private String negativeBtn;

    public RateMeMaybe(Activity activity) {
        this.activity = activity;
    }

    public void setPromptMinimums(int minLaunchesUntilInitialPrompt, int minDaysUntilInitialPrompt,
                                  int minLaunchesUntilNextPrompt, int minDaysUntilNextPrompt) {
        this.minLaunchesUntilInitialPrompt = minLaunchesUntilInitialPrompt;
        this.minDaysUntilInitialPrompt = minDaysUntilInitialPrompt;
        this.minLaunchesUntilNextPrompt = minLaunchesUntilNextPrompt;
        this.minDaysUntilNextPrompt = minDaysUntilNextPrompt;
    }

    public void setDialogTitle(String dialogTitle) { this.dialogTitle = dialogTitle; }
    public void setDialogMessage(String dialogMessage) { this.dialogMessage = dialogMessage; }
    public void setPositiveBtn(String positiveBtn) { this.positiveBtn = positiveBtn; }
    public void setNeutralBtn(String neutralBtn) { this.neutralBtn = neutralBtn; }
    public void setNegativeBtn(String negativeBtn) { this.negativeBtn = negativeBtn; }

    public void run() {
        SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // Returning before the count is written freezes the launch count once the user has rated
        // or declined.
        if (preferences.getBoolean(DONT_SHOW_AGAIN, false)) {
            return;
        }

        long now = System.currentTimeMillis();
        int launches = preferences.getInt(LAUNCHES, 0) + 1;
        // On the first run the default is now, and writing it back fixes that moment for all later
        // runs.
        long firstLaunch = preferences.getLong(FIRST_LAUNCH, now);
        preferences.edit().putInt(LAUNCHES, launches).putLong(FIRST_LAUNCH, firstLaunch).apply();

        boolean prompted = preferences.getBoolean(PROMPTED, false);
        int minLaunches = prompted ? minLaunchesUntilNextPrompt : minLaunchesUntilInitialPrompt;
        int minDays = prompted ? minDaysUntilNextPrompt : minDaysUntilInitialPrompt;
        // The launch just counted is included, so with a minimum of 3 the third run can prompt.
        // The multiplication widens minDays to long; 3 days gives 259,200,000 ms.
        if (launches >= minLaunches && now - firstLaunch >= minDays * MILLISECS_OF_DAY) {
            showDialog(preferences);
        }
    }

    private void showDialog(SharedPreferences preferences) {
        // The neutral choice marks the user as prompted and restarts both counters from zero and
        // the click's time, so the next minimums count from that click. Closing the dialog any
        // other way changes nothing, so a later run prompts again.
        new AlertDialog.Builder(activity)
                .setTitle(dialogTitle)
                .setMessage(dialogMessage)
                .setPositiveButton(positiveBtn, (dialog, which) -> {
                    // The stop flag is saved before the store is opened, so it holds even if
                    // starting the store activity fails.
                    preferences.edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
                    openStorePage();
                })
                .setNeutralButton(neutralBtn, (dialog, which) -> preferences.edit()
                        .putBoolean(PROMPTED, true)
                        .putInt(LAUNCHES, 0)
                        .putLong(FIRST_LAUNCH, System.currentTimeMillis())
                        .apply())
                .setNegativeButton(negativeBtn, (dialog, which) ->
                        preferences.edit().putBoolean(DONT_SHOW_AGAIN, true).apply())
                .create().show();
    }

    private void openStorePage() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
