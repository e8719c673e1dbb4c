/*
 * Drives the app's quiz screens end to end in Robolectric against the local web API replacement
 * from Screens. It covers creating, listing, joining and deleting quiz groups, their ranked
 * highscores, the timed multiple-choice quiz with its jokers, and score submission. Each test
 * builds activities, clicks their views and then polls the main looper with Screens.waitFor,
 * because server answers arrive asynchronously on it. Groups travel between screens as HashMap
 * extras holding name, code and ID; a score entry is added for submission.
 */
package de.drasatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NavUtils;

import de.drasatia.app.activities.quiz.TACreateGroupActivity;
import de.drasatia.app.activities.quiz.TAGroupHighscoreActivity;
import de.drasatia.app.activities.quiz.TAJoinGroupActivity;
import de.drasatia.app.activities.quiz.TAQuizOverviewActivity;
import de.drasatia.app.activities.quiz.TASubmitHighscoreActivity;
import de.drasatia.app.activities.quiz.TATimedQuizActivity;
import de.drasatia.app.adapter.TAMCButton;
import de.drasatia.app.model.TAUserManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /** The right answers of res/raw/quiz.json, by question. */
    private static final Map<String, int[]> SOLUTIONS = Map.of(
            "Was steht auf der Aktivseite der Bilanz?", new int[]{1},
            "Welche Steuer ist eine Verkehrsteuer?", new int[]{1},
            "Welche sind Gemeinschaftsteuern?", new int[]{1, 2},
            "Wo wird der Jahresüberschuss ausgewiesen?", new int[]{1});

    /**
     * Runs before every test and must keep its order: the API comes first, then the launcher's
     * set-up, then a new user named Ida who becomes the current user, so each test starts with an
     * account that belongs to no group yet.
     */
    @Before
    public void setUp() {
        // Starts the API server only once and re-points both base URLs at it on every run, which
        // also undoes pointApisAtAClosedPort from an earlier test; it also sets the TAUserManager
        // singleton back to null.
        Screens.useApi();
        Screens.launch();
        // Each signUp takes a fresh e-mail from a counter, so a later signUp("Ida") in a test
        // creates a second account that only shares the first name.
        Screens.signUp("Ida");
    }

    /**
     * Creates a group as the current user. Screens.press waits until the screen finishes on
     * success or shows a toast on refusal, and the activity is returned so callers can check which
     * happened.
     */
    private static TACreateGroupActivity createGroup(String name) {
        TACreateGroupActivity create = Robolectric.buildActivity(TACreateGroupActivity.class).setup().get();
        Screens.type(create, R.id.quiz_create_group_name_edittext, name);
        Screens.press(create, R.id.quiz_create_group_button);
        return create;
    }

    /** The overview's list of groups, once loaded. */
    private static ListView groups(TAQuizOverviewActivity overview) {
        ListView groups = overview.findViewById(R.id.quiz_overview_listview);
        // The groups come from the server, so the adapter fills later; a current user without
        // groups makes this wait fail at the 10 s limit.
        Screens.waitFor(() -> groups.getAdapter().getCount() > 0);
        return groups;
    }

    /** The intent with the group as the overview hands it on: name, code, ID. */
    private static Intent openGroupFromOverview(int position) {
        // A fresh overview loads the current user's groups. Clicking the row at the given position
        // starts the highscore screen, whose intent is returned without launching it.
        TAQuizOverviewActivity overview = Robolectric.buildActivity(TAQuizOverviewActivity.class).setup().get();
        groups(overview).performItemClick(null, position, 0);
        return shadowOf(overview).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, String> group(Intent intent, String key) {
        // Unchecked cast of the group extra, which the screens put in as a HashMap of strings; a
        // key with no extra gives null.
        return (HashMap<String, String>) intent.getSerializableExtra(key);
    }

    private static void submitScore(HashMap<String, String> group, int score) {
        // Copies the group so the caller's map gets no score entry; the copy keeps the caller's
        // keys and adds the score as a string, e.g. score=300.
        HashMap<String, String> entry = new HashMap<>(group);
        entry.put("score", String.valueOf(score));
        AtomicReference<Object> answer = new AtomicReference<>();
        // Only the callback's message is kept, and the looper is polled until it is set; the
        // success flag is not checked.
        TAUserManager.getInstance(Screens.context()).submitScore(entry, (success, message) -> answer.set(message));
        Screens.waitFor(() -> answer.get() != null);
    }

    @Test
    public void overviewListsTheUsersGroupsAndOpensTheirScreens() {
        createGroup("Steuerfüchse");
        TAQuizOverviewActivity overview = Robolectric.buildActivity(TAQuizOverviewActivity.class).setup().get();
        ListView groups = groups(overview);
        // Exactly one row, because the user from setUp has joined no other group.
        assertEquals(1, groups.getAdapter().getCount());
        assertEquals("Steuerfüchse", Screens.rowText(groups, 0));

        // Item clicks pass no view; the started intent carries the clicked group under QUIZ_GROUP.
        groups.performItemClick(null, 0, 0);
        Intent highscores = shadowOf(overview).getNextStartedActivity();
        assertEquals(TAGroupHighscoreActivity.class.getName(), highscores.getComponent().getClassName());
        assertEquals("Steuerfüchse", group(highscores, TAGroupHighscoreActivity.QUIZ_GROUP).get("name"));

        overview.findViewById(R.id.quiz_overview_create_group_button).performClick();
        assertEquals(TACreateGroupActivity.class.getName(), shadowOf(overview).getNextStartedActivity().getComponent().getClassName());
        overview.findViewById(R.id.quiz_overview_join_group_button).performClick();
        assertEquals(TAJoinGroupActivity.class.getName(), shadowOf(overview).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void creatingAGroupJoinsItsCreatorOrNamesTheError() {
        TACreateGroupActivity created = createGroup("Bilanzprofis");
        // On success the screen finishes itself and toasts, and a new overview then lists the
        // group.
        assertTrue(created.isFinishing());
        assertEquals("Gruppe erfolgreich angelegt!", ShadowToast.getTextOfLatestToast());
        assertEquals("Bilanzprofis", Screens.rowText(groups(Robolectric.buildActivity(TAQuizOverviewActivity.class).setup().get()), 0));

        TACreateGroupActivity create = Robolectric.buildActivity(TACreateGroupActivity.class).setup().get();
        // A new create screen starts with the placeholder text "Gruppenname" in its field.
        assertEquals("Gruppenname", ((EditText) create.findViewById(R.id.quiz_create_group_name_edittext)).getText().toString());
        // A name made only of spaces counts as missing.
        Screens.type(create, R.id.quiz_create_group_name_edittext, "  ");
        Screens.press(create, R.id.quiz_create_group_button);
        assertEquals("Bitte gib einen Gruppennamen ein!", ShadowToast.getTextOfLatestToast());
        // This name is longer than 30 characters, so it hits the length limit.
        Screens.type(create, R.id.quiz_create_group_name_edittext, "Ein Gruppenname mit mehr als dreißig Zeichen");
        Screens.press(create, R.id.quiz_create_group_button);
        assertEquals("Der Gruppenname darf maximal 30 Zeichen lang sein!", ShadowToast.getTextOfLatestToast());
        // The name of the group created above is refused, and the screen stays open for another
        // try.
        Screens.type(create, R.id.quiz_create_group_name_edittext, "Bilanzprofis");
        Screens.press(create, R.id.quiz_create_group_button);
        assertEquals("Gruppenname existiert bereits!", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }

    @Test
    public void joiningNeedsNameAndCodeAndHappensOnce() {
        createGroup("Umsatzsteuer-Team");
        // The code is read while Ida, the creator, is still the current user; after the next line
        // Jan is current and does the joining.
        HashMap<String, String> group = group(openGroupFromOverview(0), TAGroupHighscoreActivity.QUIZ_GROUP);
        Screens.signUp("Jan");

        TAJoinGroupActivity join = Robolectric.buildActivity(TAJoinGroupActivity.class).setup().get();
        Screens.type(join, R.id.quiz_join_group_name_edittext, "Umsatzsteuer-Team");
        // An empty code gives the missing-input toast even though the name is filled in.
        Screens.type(join, R.id.quiz_join_group_code_edittext, "");
        Screens.press(join, R.id.quiz_join_group_button);
        assertEquals("Bitte geben Sie E-Mail, Gruppennamen und Code an!", ShadowToast.getTextOfLatestToast());
        Screens.type(join, R.id.quiz_join_group_code_edittext, "falsch");
        Screens.press(join, R.id.quiz_join_group_button);
        assertEquals("Es gibt keine Gruppe für diesen Code!", ShadowToast.getTextOfLatestToast());
        // With the matching name and code, joining succeeds and the screen finishes.
        Screens.type(join, R.id.quiz_join_group_code_edittext, group.get("code"));
        Screens.press(join, R.id.quiz_join_group_button);
        assertTrue(join.isFinishing());

        // A second join by the same user is refused, even on a new screen.
        TAJoinGroupActivity again = Robolectric.buildActivity(TAJoinGroupActivity.class).setup().get();
        Screens.type(again, R.id.quiz_join_group_name_edittext, "Umsatzsteuer-Team");
        Screens.type(again, R.id.quiz_join_group_code_edittext, group.get("code"));
        Screens.press(again, R.id.quiz_join_group_button);
        assertEquals("Du bist bereits in dieser Gruppe!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void highscoresRankTheGroupAndOfferSharePlayAndDelete() {
        createGroup("Rangliste");
        Intent opened = openGroupFromOverview(0);
        HashMap<String, String> group = group(opened, TAGroupHighscoreActivity.QUIZ_GROUP);
        // Karl becomes the current user and submits 0 and then 300; the ranking shows him with
        // 300.
        Screens.signUp("Karl");
        submitScore(group, 0);
        submitScore(group, 300);

        // This is a second account named Ida, not the group's creator. It becomes current, submits
        // 120, and its row is the one drawn bold.
        Screens.signUp("Ida");
        submitScore(group, 120);
        ActivityController<TAGroupHighscoreActivity> controller = Robolectric.buildActivity(TAGroupHighscoreActivity.class, opened).setup();
        TAGroupHighscoreActivity highscores = controller.get();
        ListView list = highscores.findViewById(R.id.quiz_highscore_listview);
        // Waits until four rows, the header "Name Punkte" included, have come from the server.
        Screens.waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("Code: " + group.get("code"), ((TextView) highscores.findViewById(R.id.quiz_highscore_code_label)).getText().toString());
        assertEquals("Name Punkte", Screens.rowText(list, 0));
        assertEquals("1 Karl 300", Screens.rowText(list, 1));
        assertEquals("2 Ida 120", Screens.rowText(list, 2));
        // Only the current user's row has a bold second text cell: row 2 (Ida, 120) is bold, and
        // row 1 (Karl, 300) is normal.
        assertEquals(Typeface.BOLD, ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.double_textcell_two)).getTypeface().getStyle());
        assertEquals(Typeface.NORMAL, ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.double_textcell_two)).getTypeface().getStyle());

        // Sharing sends plain text that names the group and its code.
        highscores.findViewById(R.id.quiz_highscore_share_button).performClick();
        Intent share = shadowOf(highscores).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Gruppenname: Rangliste Code: " + group.get("code")));
        // Play hands the same group map on to the timed quiz.
        highscores.findViewById(R.id.quiz_highscore_play_button).performClick();
        Intent play = shadowOf(highscores).getNextStartedActivity();
        assertEquals(TATimedQuizActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(group, group(play, TATimedQuizActivity.QUIZ_GROUP));

        // Pausing the highscore screen stores its group, so a highscore screen started with no
        // extra still shows "Rangliste".
        controller.pause();
        TAGroupHighscoreActivity remembered = Robolectric.buildActivity(TAGroupHighscoreActivity.class).setup().get();
        assertEquals("Rangliste", ((TextView) remembered.findViewById(R.id.label)).getText().toString());

        // Deleting through the menu and confirming the dialog ends with the screen finishing once
        // the server has answered.
        shadowOf(highscores).clickMenuItem(R.id.quiz_action_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.waitFor(highscores::isFinishing);
        // Clears the toast state so the wait below sees only the toast from the second delete.
        ShadowToast.reset();
        // The remembered screen tries to delete the group that is already gone, which gives the
        // failure toast.
        shadowOf(remembered).clickMenuItem(R.id.quiz_action_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Gruppe konnte nicht gelöscht werden! Möglicherweise wurde diese bereits gelöscht.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedFetchesAreReportedAndKeepTheListedGroups() throws Exception {
        createGroup("Ausfall");
        ActivityController<TAQuizOverviewActivity> controller = Robolectric.buildActivity(TAQuizOverviewActivity.class).setup();
        TAQuizOverviewActivity overview = controller.get();
        ListView groups = groups(overview);
        // An answer carrying an error message is fed straight into the overview's callback; the
        // groups already listed remain and still open.
        overview.operationCompleted(true, new JSONObject("{\"message\":\"UNKNOWN_ERROR\"}"));
        groups.performItemClick(null, 0, 0);
        Intent opened = shadowOf(overview).getNextStartedActivity();
        assertEquals("Ausfall", group(opened, TAGroupHighscoreActivity.QUIZ_GROUP).get("name"));

        // From here on, every request fails.
        Screens.pointApisAtAClosedPort();
        ShadowToast.reset();
        // Pausing and resuming the overview makes it fetch again. The failure shows a server-error
        // toast, and the one listed group stays.
        controller.pause().resume();
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Server Fehler. Versuchen Sie es später noch ein mal.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, groups.getAdapter().getCount());

        ShadowToast.reset();
        // The highscore screen reports its failed fetch with the same toast.
        Robolectric.buildActivity(TAGroupHighscoreActivity.class, opened).setup();
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Server Fehler. Versuchen Sie es später noch ein mal.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a timed quiz for a made-up group with a name and code but no ID. The same map comes
     * back in the submit intent with the score added.
     */
    private static ActivityController<TATimedQuizActivity> timedQuiz() {
        HashMap<String, String> group = new HashMap<>();
        group.put("name", "Quizgruppe");
        group.put("code", "12345");
        Intent intent = new Intent(Screens.context(), TATimedQuizActivity.class).putExtra(TATimedQuizActivity.QUIZ_GROUP, group);
        return Robolectric.buildActivity(TATimedQuizActivity.class, intent).setup();
    }

    private static ListView questionList(Activity quiz) {
        return quiz.findViewById(R.id.mc_questionView);
    }

    private static String question(Activity quiz) {
        // Row 1 holds the question text; row 0 is the points header.
        return Screens.rowText(questionList(quiz), 1);
    }

    /** Answers the current question right or wrong and validates; answers follow the header and question rows. */
    private static void answer(Activity quiz, boolean right) {
        // Solutions number the answers from 1, and the list has the header at 0 and the question
        // at 1, so answer n sits at position n+1. For example, answer 1 is clicked at position 2.
        // A wrong set keeps the first right answer and adds answer 3, which no solution contains:
        // {1, 2} becomes {1, 3}.
        int[] solution = SOLUTIONS.get(question(quiz));
        int[] answers = right ? solution : new int[]{solution[0], 3};
        for (int answer : answers) {
            questionList(quiz).performItemClick(null, answer + 1, 0);
        }
        quiz.findViewById(R.id.mc_validateButton).performClick();
    }

    private static int points(Activity quiz) {
        // Row 0 reads "Meine Punkte: " followed by the number; stripping the prefix leaves e.g.
        // "640" to parse.
        return Integer.parseInt(Screens.rowText(questionList(quiz), 0).replace("Meine Punkte: ", ""));
    }

    @Test
    public void timedQuizAddsTheCountdownForRightAnswersAndOffersASecondChanceOnce() {
        ActivityController<TATimedQuizActivity> controller = timedQuiz();
        TATimedQuizActivity quiz = controller.get();
        TextView timer = quiz.findViewById(R.id.mc_score_timer_view);
        // The timer view shows what a right answer would add; the test waits until it has fallen
        // to +680 before answering.
        Screens.waitFor(() -> timer.getText().toString().equals("+680"));

        String first = question(quiz);
        answer(quiz, true);
        assertNotEquals(first, question(quiz));
        int points = points(quiz);
        // Answered after the timer showed +680, the first right answer can add at most 680; the
        // lower bound of 600 leaves room for time passing before the click.
        assertTrue(String.valueOf(points), points > 600 && points <= 680);

        // A wrong answer makes the next button visible instead of moving on.
        answer(quiz, false);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.mc_nextButton).getVisibility());
        quiz.findViewById(R.id.mc_nextButton).performClick();
        AlertDialog lost = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first loss offers three choices; picking the first keeps playing with the points
        // unchanged.
        assertEquals(3, lost.getListView().getCount());
        lost.getListView().performItemClick(null, 0, 0);
        Screens.idle();
        assertEquals(points, points(quiz));

        answer(quiz, false);
        quiz.findViewById(R.id.mc_nextButton).performClick();
        AlertDialog lostAgain = (AlertDialog) ShadowDialog.getLatestDialog();
        // The second loss offers only two choices, so the second chance is gone. Picking the first
        // ends the quiz and opens submission with the points scored so far as a string.
        assertEquals(2, lostAgain.getListView().getCount());
        lostAgain.getListView().performItemClick(null, 0, 0);
        Screens.idle();
        Intent submit = shadowOf(quiz).getNextStartedActivity();
        assertEquals(TASubmitHighscoreActivity.class.getName(), submit.getComponent().getClassName());
        assertEquals(String.valueOf(points), group(submit, TASubmitHighscoreActivity.QUIZ_GROUP).get("score"));
        controller.pause();
    }

    @Test
    public void jokersSwapTheQuestionAndGreyOutOneWrongAnswerOncePerGame() {
        ActivityController<TATimedQuizActivity> controller = timedQuiz();
        TATimedQuizActivity quiz = controller.get();
        String first = question(quiz);
        // The swap joker replaces the question once. Its button then shows the grey drawable, and
        // further presses leave the question unchanged.
        quiz.findViewById(R.id.quiz_swapButton).performClick();
        String second = question(quiz);
        assertNotEquals(first, second);
        assertEquals(R.drawable.button_swap_grey, shadowOf(quiz.findViewById(R.id.quiz_swapButton).getBackground()).getCreatedFromResId());
        quiz.findViewById(R.id.quiz_swapButton).performClick();
        assertEquals(second, question(quiz));

        quiz.findViewById(R.id.quiz_removeButton).performClick();
        ListView list = questionList(quiz);
        int greyed = 0;
        // Answer rows start at position 2. A greyed answer has a background alpha below 1, and
        // position p stands for answer p-1 (position 2 is answer 1), which must not be a right
        // answer.
        for (int position = 2; position < list.getAdapter().getCount(); position++) {
            TAMCButton button = (TAMCButton) list.getAdapter().getView(position, null, list);
            if (button.findViewById(R.id.mc_buttonBackground).getAlpha() < 1) {
                greyed++;
                int answer = position - 1;
                for (int right : SOLUTIONS.get(second)) {
                    assertNotEquals(right, answer);
                }
            }
        }
        // Exactly one answer is greyed, and the remove button turns grey as well.
        assertEquals(1, greyed);
        assertEquals(R.drawable.button_remove_grey, shadowOf(quiz.findViewById(R.id.quiz_removeButton).getBackground()).getCreatedFromResId());

        // After three right answers the question swapped out at the start comes back, and
        // answering it as the fourth ends the game on the submit screen.
        for (int i = 0; i < 3; i++) {
            answer(quiz, true);
        }
        assertEquals(first, question(quiz));
        answer(quiz, true);
        assertEquals(TASubmitHighscoreActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        controller.pause();
    }

    @Test
    public void theScoreStopsFallingAtFifty() throws Exception {
        ActivityController<TATimedQuizActivity> controller = timedQuiz();
        TATimedQuizActivity quiz = controller.get();
        // The private score field holds the countdown; setting it to 70 through reflection brings
        // the timer near its floor quickly.
        java.lang.reflect.Field score = TATimedQuizActivity.class.getDeclaredField("score");
        score.setAccessible(true);
        score.setInt(quiz, 70);
        TextView timer = quiz.findViewById(R.id.mc_score_timer_view);
        Screens.waitFor(() -> timer.getText().toString().equals("+50"));
        // After reaching +50, the timer stays there through a further 1.5 s of real time and a
        // looper run.
        Thread.sleep(1500);
        Screens.idle();
        assertEquals("+50", timer.getText().toString());

        // the remove joker keeps what is left; a swapped question counts down from the top
        quiz.findViewById(R.id.quiz_removeButton).performClick();
        assertEquals(50, score.getInt(quiz));
        quiz.findViewById(R.id.quiz_swapButton).performClick();
        // The swap puts +690 on the timer, far above the floor of 50.
        Screens.waitFor(() -> timer.getText().toString().equals("+690"));
        controller.pause();
    }

    /**
     * Asks the server for the group's highscores by its ID and returns the whole JSON answer as a
     * string, so callers can search it for one entry.
     */
    private static String ranking(HashMap<String, String> group) {
        AtomicReference<JSONObject> scores = new AtomicReference<>();
        TAUserManager.getInstance(Screens.context()).getHighscoresInQuizgroup(group.get("ID"), (success, answer) -> scores.set(answer));
        // Waits for any answer, whether it reports success or not.
        Screens.waitFor(() -> scores.get() != null);
        return scores.get().toString();
    }

    @Test
    public void submittedScoresKeepTheAliasAndMustRise() {
        createGroup("Wettkampf");
        Intent opened = openGroupFromOverview(0);
        HashMap<String, String> group = group(opened, TAGroupHighscoreActivity.QUIZ_GROUP);
        // Pausing the highscore screen stores this group, which the screen reached by going up is
        // later expected to restore.
        Robolectric.buildActivity(TAGroupHighscoreActivity.class, opened).setup().pause();
        // The group map itself now carries the score, so each intent built from it hands the score
        // on.
        group.put("score", "300");
        Intent untouched = new Intent(Screens.context(), TASubmitHighscoreActivity.class).putExtra(TASubmitHighscoreActivity.QUIZ_GROUP, group);
        // Submits without touching the alias field, so the ranking shows the first name from
        // setUp. Each poll asks the server again, because submission is asynchronous.
        Robolectric.buildActivity(TASubmitHighscoreActivity.class, untouched).setup().get().findViewById(R.id.quiz_submit_submit_button).performClick();
        // the untouched placeholder is no alias
        Screens.waitFor(() -> ranking(group).contains("{\"rank\":1,\"alias\":\"Ida\",\"score\":300,\"is_user\":1}"));

        // A higher score of 420 under a typed alias replaces the entry at rank 1.
        group.put("score", "420");
        Intent intent = new Intent(Screens.context(), TASubmitHighscoreActivity.class).putExtra(TASubmitHighscoreActivity.QUIZ_GROUP, group);

        TASubmitHighscoreActivity submit = Robolectric.buildActivity(TASubmitHighscoreActivity.class, intent).setup().get();
        assertEquals("420 Punkte", ((TextView) submit.findViewById(R.id.quiz_submit_score_label)).getText().toString());
        // On first use the field holds the placeholder "Dein Name".
        assertEquals("Dein Name", ((EditText) submit.findViewById(R.id.quiz_submit_alias_edittext)).getText().toString());
        Screens.type(submit, R.id.quiz_submit_alias_edittext, "Ida die Große");
        submit.findViewById(R.id.quiz_submit_submit_button).performClick();
        Screens.waitFor(() -> ranking(group).contains("{\"rank\":1,\"alias\":\"Ida die Große\",\"score\":420,\"is_user\":1}"));
        // on OK the screen goes up to the group's highscores, which restore the group left last
        Intent up = NavUtils.getParentActivityIntent(submit);
        assertEquals(TAGroupHighscoreActivity.class.getName(), up.getComponent().getClassName());
        TAGroupHighscoreActivity highscores = Robolectric.buildActivity(TAGroupHighscoreActivity.class, up).setup().get();
        ListView list = highscores.findViewById(R.id.quiz_highscore_listview);
        // The restored screen loads its list from the server; row 1 is the top entry.
        Screens.waitFor(() -> list.getAdapter().getCount() > 1);
        assertEquals("1 Ida die Große 420", Screens.rowText(list, 1));

        // A score of 100 is below the 420 already stored, so submission is refused with a toast.
        // The alias field is pre-filled with the last alias used.
        group.put("score", "100");
        // Copies the earlier intent and replaces its group extra with the lowered score.
        TASubmitHighscoreActivity lower = Robolectric.buildActivity(TASubmitHighscoreActivity.class,
                new Intent(intent).putExtra(TASubmitHighscoreActivity.QUIZ_GROUP, group)).setup().get();
        assertEquals("Ida die Große", ((EditText) lower.findViewById(R.id.quiz_submit_alias_edittext)).getText().toString());
        Screens.press(lower, R.id.quiz_submit_submit_button);
        assertEquals("Dein neuer Punktestand ist kleiner als dein Highscore!", ShadowToast.getTextOfLatestToast());
    }
}
