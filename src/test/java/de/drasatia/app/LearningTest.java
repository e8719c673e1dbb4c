/*
 * Drives the learning screens under Robolectric: a bundle's classes list, flashcards, notes, card
 * images, the filter screen, multiple choice tests, complaints and the benchmark result. Each test
 * first runs setUp, which calls Screens.useApi and Screens.launch and then opens the default
 * Realm, so assertions can count the RealmKnowledgeCounter and RealmNote rows the screens write.
 * Helpers build a screen from an intent, tap a list row and pass the starting screen to
 * Screens.follow, so tests move between screens by the same taps a user makes. Assertions compare
 * visible texts such as the "x von y" progress line, the intents that were started, toasts and
 * Realm counts.
 */
package de.drasatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import de.drasatia.app.activities.BenchmarkActivity;
import de.drasatia.app.activities.TAClassesActivity;
import de.drasatia.app.activities.TAFilterActivity;
import de.drasatia.app.activities.TAFlashcardActivity;
import de.drasatia.app.activities.TAImageActivity;
import de.drasatia.app.activities.TAMultipleChoiceActivity;
import de.drasatia.app.adapter.AbstractAdapterItem;
import de.drasatia.app.adapter.TAMCButton;
import de.drasatia.app.model.TAFilter;
import de.drasatia.app.model.realm.RealmKnowledgeCounter;
import de.drasatia.app.model.realm.RealmNote;
import de.drasatia.app.viewmodel.WebAppInterface;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LearningTest {

    /**
     * Opened in setUp after Screens.launch; counters and the note check query it directly.
     */
    private Realm realm;

    @Before
    public void setUp() {
        Screens.useApi();
        Screens.launch();
        realm = Realm.getDefaultInstance();
    }

    /**
     * Builds and sets up a classes screen for one bundle through its CONTENT_ID extra. The
     * controller is returned rather than the activity so a caller can also pause it, as the bundle
     * 4 step does.
     */
    private static ActivityController<TAClassesActivity> classesOf(int bundleId) {
        Intent intent = new Intent(Screens.context(), TAClassesActivity.class).putExtra(TAClassesActivity.CONTENT_ID, bundleId);
        return Robolectric.buildActivity(TAClassesActivity.class, intent).setup();
    }

    /**
     * Collects the mText of every adapter item in the given ListView, in adapter order. Each item
     * is cast to AbstractAdapterItem, so an adapter that holds other types throws
     * ClassCastException.
     */
    private static List<String> rows(Activity screen, int list) {
        List<String> texts = new ArrayList<>();
        ListView view = screen.findViewById(list);
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            texts.add(((AbstractAdapterItem<?>) view.getAdapter().getItem(i)).mText);
        }
        return texts;
    }

    /**
     * Clicks a row of the classes list, then hands the classes screen to Screens.follow. The
     * controller's activity type is inferred from the caller's declared target, so a wrong target
     * type fails only when the result is used.
     */
    private static <T extends Activity> ActivityController<T> openRow(Activity classes, int position) {
        ((ListView) classes.findViewById(R.id.classes_listView)).performItemClick(null, position, 0);
        return Screens.follow(classes);
    }

    /** The flashcards of bundle 1, opened from its classes screen. */
    private static ActivityController<TAFlashcardActivity> flashcards() {
        // Row 1 of bundle 1's list is "Karteikarten"; row 0 holds "Buchführung Grundlagen".
        return openRow(classesOf(1).get(), 1);
    }

    /** The test questions of bundle 1, opened from its classes screen. */
    private static ActivityController<TAMultipleChoiceActivity> questions() {
        // Row 2 of the same list is "Testfragen".
        return openRow(classesOf(1).get(), 2);
    }

    /**
     * A view that is not a TextView throws ClassCastException here.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Counts counter rows whose contentType and value both match. For example, after four genius
     * taps counters("flashcard", 1) is 4.
     */
    private long counters(String type, int value) {
        return realm.where(RealmKnowledgeCounter.class).equalTo("contentType", type).equalTo("value", value).count();
    }

    @Test
    public void classesScreenListsTheBundlesContentAndRemembersIt() {
        // Bundle 1 shows these four rows in this order, and the positions used by flashcards() and
        // questions() depend on it.
        TAClassesActivity classes = classesOf(1).get();
        assertEquals(Arrays.asList("Buchführung Grundlagen", "Karteikarten", "Testfragen", "Videos"),
                rows(classes, R.id.classes_listView));

        ((ListView) classes.findViewById(R.id.classes_listView)).performItemClick(null, 1, 0);
        // getNextStartedActivity removes the intent it returns, so the second click's intent is
        // read on its own. Both rows pass content ids 1 and 2 as an integer list.
        Intent cards = shadowOf(classes).getNextStartedActivity();
        assertEquals(TAFlashcardActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals(Arrays.asList(1, 2), cards.getIntegerArrayListExtra(TAFlashcardActivity.CONTENT_ID));
        ((ListView) classes.findViewById(R.id.classes_listView)).performItemClick(null, 2, 0);
        Intent questions = shadowOf(classes).getNextStartedActivity();
        assertEquals(TAMultipleChoiceActivity.class.getName(), questions.getComponent().getClassName());
        assertEquals(Arrays.asList(1, 2), questions.getIntegerArrayListExtra(TAMultipleChoiceActivity.CONTENT_ID));

        // Bundle 4's screen is paused; the next classes screen is built with no CONTENT_ID and
        // still shows bundle 4's rows, which is the remembering this test checks.
        classesOf(4).pause();
        TAClassesActivity again = Robolectric.buildActivity(TAClassesActivity.class).setup().get();
        assertEquals(Arrays.asList("Testtraining", "Testfragen"), rows(again, R.id.classes_listView));
        // Bundle 4's row 1 opens a test with a single question, so its progress starts at "0 von
        // 1".
        Activity only = openRow(again, 1).get();
        assertEquals(TAMultipleChoiceActivity.class, only.getClass());
        assertEquals("0 von 1", text(only, R.id.mc_progressionView));
    }

    @Test
    public void flashcardsFlipAndCountKnownAndNotKnown() {
        // Bundle 1 gives four cards, so progress starts at "0 von 4".
        TAFlashcardActivity cards = flashcards().get();
        assertEquals("0 von 4", text(cards, R.id.flashcard_progressionView));
        ViewSwitcher card = cards.findViewById(R.id.flashcard_cardView);
        // Tapping the card flips the ViewSwitcher to its back view.
        card.performClick();
        assertEquals(cards.findViewById(R.id.flashcard_back), card.getCurrentView());

        // Genius marks the shown card as known: progress rises by one, the switcher goes back to
        // the front, and one flashcard counter with value 1 is stored.
        cards.findViewById(R.id.flashcard_geniusButton).performClick();
        assertEquals("1 von 4", text(cards, R.id.flashcard_progressionView));
        assertEquals(cards.findViewById(R.id.flashcard_front), card.getCurrentView());
        assertEquals(1, counters("flashcard", 1));
        // Three more taps reach "4 von 4". That shows the all-done toast and leaves four counters
        // at value 1.
        for (int i = 0; i < 3; i++) {
            cards.findViewById(R.id.flashcard_geniusButton).performClick();
        }
        assertEquals("4 von 4", text(cards, R.id.flashcard_progressionView));
        assertEquals("Alle Karten bearbeitet", ShadowToast.getTextOfLatestToast());
        assertEquals(4, counters("flashcard", 1));

        // A fresh screen for the same bundle. Moron on its first card moves that card from value 1
        // to value 0, leaving three at 1.
        TAFlashcardActivity again = flashcards().get();
        again.findViewById(R.id.flashcard_moronButton).performClick();
        assertEquals(3, counters("flashcard", 1));
        // the card not known and card 4, which belongs to another bundle
        assertEquals(2, counters("flashcard", 0));
    }

    @Test
    public void notesAreSavedAndShownOnTheirCard() {
        TAFlashcardActivity cards = flashcards().get();
        View noteButton = cards.findViewById(R.id.flashcard_noteButton);
        // Before a note exists, the button background is created from icon_note.
        assertEquals(R.drawable.icon_note, shadowOf(noteButton.getBackground()).getCreatedFromResId());

        // The tap shows a fragment tagged NoteFragment. Screens.idle runs before the lookup, and
        // the fragment holds note_editText.
        noteButton.performClick();
        Screens.idle();
        assertNotNull(cards.getFragmentManager().findFragmentByTag("NoteFragment"));
        ((EditText) cards.findViewById(R.id.note_editText)).setText("Soll links, Haben rechts");
        // Submitting stores the text as a RealmNote, removes the fragment and switches the button
        // to icon_note_present.
        cards.findViewById(R.id.note_submitButtom).performClick();
        Screens.idle();

        assertNull(cards.getFragmentManager().findFragmentByTag("NoteFragment"));
        assertEquals("Soll links, Haben rechts", realm.where(RealmNote.class).findFirst().getText());
        assertEquals(R.drawable.icon_note_present, shadowOf(noteButton.getBackground()).getCreatedFromResId());

        // Reopening the note on the same card fills the editor with the saved text.
        noteButton.performClick();
        Screens.idle();
        assertEquals("Soll links, Haben rechts", ((EditText) cards.findViewById(R.id.note_editText)).getText().toString());
    }

    @Test
    public void aCardImageOpensFullScreenThroughThePageBridge() {
        TAFlashcardActivity cards = flashcards().get();
        // Taps genius until the card titled "Was ist ein Konto?" is current, so the test does not
        // depend on where that card sits in the deck.
        while (!text(cards, R.id.flashcard_titleView).equals("Was ist ein Konto?")) {
            cards.findViewById(R.id.flashcard_geniusButton).performClick();
        }
        WebView answer = cards.findViewById(R.id.flashcard_answerView);
        // The answer is loaded as HTML whose img tag has id image and a path under flashcards/.
        assertTrue(shadowOf(answer).getLastLoadDataWithBaseURL().data.contains("<img id='image' src='flashcards/konto.png'/>"));

        ((WebAppInterface) shadowOf(answer).getJavascriptInterface("Android")).imageClicked();
        // The interface call starts TAImageActivity with the image path as its CONTENT_ID extra,
        // and the first pager child then has a drawable.
        TAImageActivity image = Screens.<TAImageActivity>follow(cards).get();
        assertEquals("flashcards/konto.png", image.getIntent().getStringExtra(TAImageActivity.CONTENT_ID));
        ViewGroup pager = image.findViewById(R.id.view_pager);
        assertNotNull(((ImageView) pager.getChildAt(0)).getDrawable());
    }

    @Test
    public void aFilterChosenOnTheFilterScreenRebuildsTheDeck() {
        ActivityController<TAFlashcardActivity> controller = flashcards();
        TAFlashcardActivity cards = controller.get();
        // One card is marked known before filtering, so exactly one card has value 1.
        cards.findViewById(R.id.flashcard_geniusButton).performClick();

        shadowOf(cards).clickMenuItem(R.id.flashcard_action_filter);
        Intent filter = shadowOf(cards).getNextStartedActivity();
        assertEquals(TAFilterActivity.class.getName(), filter.getComponent().getClassName());
        // The filter screen receives the current selection, only the all filter, as
        // SELECTED_FILTER.
        assertEquals(Arrays.asList(TAFilter.FILTER_ALL_STRING), filter.getStringArrayListExtra(TAFilterActivity.SELECTED_FILTER));

        Intent chosen = new Intent().putStringArrayListExtra(TAFilter.FILTER,
                new ArrayList<>(Arrays.asList(TAFilter.FILTER_KNOWN_ONCE_STRING)));
        // The result arrives between pause and resume, the order a real return from another
        // activity takes. The deck is rebuilt to the single card known once.
        controller.pause();
        shadowOf(cards).receiveResult(filter, Activity.RESULT_OK, chosen);
        controller.resume();
        assertEquals("0 von 1", text(cards, R.id.flashcard_progressionView));

        // A newly opened flashcard screen also shows "0 von 1", so the chosen filter outlives the
        // screen that set it.
        TAFlashcardActivity later = flashcards().get();
        assertEquals("0 von 1", text(later, R.id.flashcard_progressionView));
    }

    /**
     * Taps each given row in order, saves through the menu and returns the FILTER list of the
     * result intent. With no positions it saves the selection as it stands.
     */
    private static List<String> chooseFilters(ActivityController<TAFilterActivity> controller, int... positions) {
        ListView list = controller.get().findViewById(R.id.filter_listView);
        for (int position : positions) {
            list.performItemClick(null, position, 0);
        }
        shadowOf(controller.get()).clickMenuItem(R.id.filter_save_button);
        return shadowOf(controller.get()).getResultIntent().getStringArrayListExtra(TAFilter.FILTER);
    }

    /**
     * Starts with only the all filter selected and a title, which the recreation check reads back
     * from R.id.label.
     */
    private static ActivityController<TAFilterActivity> filterScreen() {
        Intent intent = new Intent(Screens.context(), TAFilterActivity.class)
                .putStringArrayListExtra(TAFilterActivity.SELECTED_FILTER, new ArrayList<>(Arrays.asList(TAFilter.FILTER_ALL_STRING)))
                .putExtra(TAFilterActivity.TITLE, "Karteikarten filtern");
        return Robolectric.buildActivity(TAFilterActivity.class, intent).setup();
    }

    @Test
    public void filterScreenTogglesAndKeepsAllApartFromTheOthers() {
        // Starting from all, tapping row 1 leaves only unknown, so choosing a specific filter
        // drops all.
        assertEquals(Arrays.asList(TAFilter.FILTER_UNKNOWN_STRING), chooseFilters(filterScreen(), 1));
        // Rows 1 and 2 together give unknown and known once; order is not checked.
        List<String> two = chooseFilters(filterScreen(), 1, 2);
        assertEquals(2, two.size());
        assertTrue(two.containsAll(Arrays.asList(TAFilter.FILTER_UNKNOWN_STRING, TAFilter.FILTER_KNOWN_ONCE_STRING)));
        // Tapping row 0 after them replaces both with all alone.
        assertEquals(Arrays.asList(TAFilter.FILTER_ALL_STRING), chooseFilters(filterScreen(), 1, 2, 0));
        // Tapping all while it is the only selection clears it, which gives an empty list.
        assertEquals(Arrays.asList(), chooseFilters(filterScreen(), 0));

        // Row 3, known twice, stays selected across recreate, and so does the title.
        ActivityController<TAFilterActivity> rotated = filterScreen();
        ((ListView) rotated.get().findViewById(R.id.filter_listView)).performItemClick(null, 3, 0);
        rotated.recreate();
        assertEquals("Karteikarten filtern", text(rotated.get(), R.id.label));
        assertEquals(Arrays.asList(TAFilter.FILTER_KNOWN_TWICE_STRING), chooseFilters(rotated));

        // Leaving through the home button still returns RESULT_OK, but the result intent carries
        // no FILTER list.
        ActivityController<TAFilterActivity> up = filterScreen();
        ((ListView) up.get().findViewById(R.id.filter_listView)).performItemClick(null, 3, 0);
        shadowOf(up.get()).clickMenuItem(android.R.id.home);
        assertEquals(Activity.RESULT_OK, shadowOf(up.get()).getResultCode());
        assertNull(shadowOf(up.get()).getResultIntent().getStringArrayListExtra(TAFilter.FILTER));
    }

    /** Selects the answers at these 1-based positions of the current question. */
    private static void answer(TAMultipleChoiceActivity test, int... answers) {
        // Every click happens before validate is pressed, so grading sees the whole selection.
        ListView list = test.findViewById(R.id.mc_questionView);
        for (int answer : answers) {
            list.performItemClick(null, answer, 0);
        }
        test.findViewById(R.id.mc_validateButton).performClick();
    }

    private static boolean singleAnswerQuestion(TAMultipleChoiceActivity test) {
        ListView list = test.findViewById(R.id.mc_questionView);
        // Four adapter rows are taken as a single-answer question. Any other count is taken as a
        // question with two right answers, which the grading test relies on when it picks
        // positions.
        return list.getAdapter().getCount() == 4;
    }

    @Test
    public void multipleChoiceGradesExactAnswersAndEndsAtTheBenchmark() {
        ActivityController<TAMultipleChoiceActivity> controller = questions();
        TAMultipleChoiceActivity test = controller.get();
        // Bundle 1 has two questions.
        assertEquals("0 von 2", text(test, R.id.mc_progressionView));

        // right: exactly the solution
        if (singleAnswerQuestion(test)) {
            answer(test, 1);
        } else {
            answer(test, 1, 2);
        }
        // A right answer shows the next button and stores one multiple_choice counter with value
        // 1.
        assertEquals(View.VISIBLE, test.findViewById(R.id.mc_nextButton).getVisibility());
        assertEquals(1, counters("multiple_choice", 1));
        // the solution stays shown across a pause and cannot be graded again
        controller.pause().resume();
        assertEquals(View.INVISIBLE, test.findViewById(R.id.mc_validateButton).getVisibility());
        test.findViewById(R.id.mc_nextButton).performClick();
        assertEquals("1 von 2", text(test, R.id.mc_progressionView));

        // wrong: one of the right answers plus a wrong one
        if (singleAnswerQuestion(test)) {
            answer(test, 1, 2);
        } else {
            answer(test, 1, 3);
        }
        // The wrong answer adds no counter with value 1.
        assertEquals(1, counters("multiple_choice", 1));
        test.findViewById(R.id.mc_nextButton).performClick();

        // Passing the last question starts the benchmark: 1 of 2 right gives 50 percent, score 1
        // and max score 2.
        Intent benchmark = shadowOf(test).getNextStartedActivity();
        assertEquals(BenchmarkActivity.class.getName(), benchmark.getComponent().getClassName());
        assertEquals(50, benchmark.getIntExtra(BenchmarkActivity.BENCHMARK, -1));
        assertEquals(1, benchmark.getIntExtra(BenchmarkActivity.SCORE, -1));
        assertEquals(2, benchmark.getIntExtra(BenchmarkActivity.MAX_SCORE, -1));
    }

    @Test
    public void theSameFilterKeepsTheRunAndAnotherStartsAFreshOne() {
        ActivityController<TAMultipleChoiceActivity> controller = questions();
        TAMultipleChoiceActivity test = controller.get();
        // The test answers and moves on, so the run stands at "1 von 2" before filtering.
        answer(test, 1);
        test.findViewById(R.id.mc_nextButton).performClick();
        assertEquals("1 von 2", text(test, R.id.mc_progressionView));

        shadowOf(test).clickMenuItem(R.id.flashcard_action_filter);
        Intent filter = shadowOf(test).getNextStartedActivity();
        controller.pause();
        // The filter returned is the same selection that was passed in, so the run keeps its place
        // at "1 von 2".
        shadowOf(test).receiveResult(filter, Activity.RESULT_OK, new Intent().putStringArrayListExtra(TAFilter.FILTER,
                filter.getStringArrayListExtra(TAFilterActivity.SELECTED_FILTER)));
        controller.resume();
        assertEquals("1 von 2", text(test, R.id.mc_progressionView));

        // another filter after "Prüfen" starts a fresh run that can be answered
        answer(test, 1);
        shadowOf(test).clickMenuItem(R.id.flashcard_action_filter);
        filter = shadowOf(test).getNextStartedActivity();
        controller.pause();
        // Unknown differs from the current filter, so a fresh run begins: validate is visible
        // again and next is hidden.
        shadowOf(test).receiveResult(filter, Activity.RESULT_OK, new Intent().putStringArrayListExtra(TAFilter.FILTER,
                new ArrayList<>(Arrays.asList(TAFilter.FILTER_UNKNOWN_STRING))));
        controller.resume();
        assertEquals(View.VISIBLE, test.findViewById(R.id.mc_validateButton).getVisibility());
        assertEquals(View.INVISIBLE, test.findViewById(R.id.mc_nextButton).getVisibility());
        ListView list = test.findViewById(R.id.mc_questionView);
        // After the restart, clicking row 1 gives its TAMCButton the colorButton indicator, so the
        // list takes selections again.
        list.performItemClick(null, 1, 0);
        assertEquals(test.getColor(R.color.colorButton),
                ((TAMCButton) list.getAdapter().getView(1, null, list)).getIndicatorColorForState());
    }

    @Test
    public void aComplaintNoteIsSentToTheServer() throws Exception {
        TAMultipleChoiceActivity test = questions().get();
        // A complaint on the first question ends with the sent toast, and by then the note
        // fragment is gone.
        complain(test);
        Screens.waitFor(() -> "Fehler gesendet".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(test.getFragmentManager().findFragmentByTag("NoteFragment"));

        // after the last question the complaint refers to it
        for (int i = 0; i < 2; i++) {
            // Two answer-and-next rounds pass the last question. ShadowToast.reset then clears the
            // earlier toast so the wait has to see a new one.
            answer(test, 1);
            test.findViewById(R.id.mc_nextButton).performClick();
        }
        ShadowToast.reset();
        complain(test);
        Screens.waitFor(() -> "Fehler gesendet".equals(ShadowToast.getTextOfLatestToast()));

        // After Screens.pointApisAtAClosedPort, the same complaint ends with the failure toast.
        Screens.pointApisAtAClosedPort();
        complain(test);
        Screens.waitFor(() -> "Fehler konnte nicht gesendet werden".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutContentNoQuestionIsShownOrComplainedAbout() {
        // An empty content id list makes setup toast "Keinen Kurs gefunden", and a complaint then
        // toasts "Keine Fragen vorhanden".
        Intent intent = new Intent(Screens.context(), TAMultipleChoiceActivity.class)
                .putIntegerArrayListExtra(TAMultipleChoiceActivity.CONTENT_ID, new ArrayList<>());
        TAMultipleChoiceActivity test = Robolectric.buildActivity(TAMultipleChoiceActivity.class, intent).setup().get();
        assertEquals("Keinen Kurs gefunden", ShadowToast.getTextOfLatestToast());
        complain(test);
        assertEquals("Keine Fragen vorhanden", ShadowToast.getTextOfLatestToast());
    }

    private static void complain(TAMultipleChoiceActivity test) {
        // Opens the complaint note from the menu and idles before looking up note_editText, then
        // fills it and submits. The caller waits for the result toast.
        shadowOf(test).clickMenuItem(R.id.mc_action_complaint);
        Screens.idle();
        ((EditText) test.findViewById(R.id.note_editText)).setText("Antwort 2 ist auch richtig");
        test.findViewById(R.id.note_submitButtom).performClick();
    }

    /**
     * The percentage is passed as its own extra, apart from score and max, so the screen's colour
     * and text bands follow that value.
     */
    private static BenchmarkActivity benchmark(int percent, int score, int max) {
        Intent intent = new Intent(Screens.context(), BenchmarkActivity.class)
                .putExtra(BenchmarkActivity.BENCHMARK, percent)
                .putExtra(BenchmarkActivity.SCORE, score)
                .putExtra(BenchmarkActivity.MAX_SCORE, max);
        return Robolectric.buildActivity(BenchmarkActivity.class, intent).setup().get();
    }

    @Test
    public void benchmarkShowsScoreRingColourAndTextBand() {
        // 40 percent draws a red ring and the semi_moron text; 50 percent draws a green one.
        BenchmarkActivity low = benchmark(40, 2, 5);
        assertEquals("Auswertung", text(low, R.id.label));
        assertEquals("2 von 5 Fragen richtig beantwortet", text(low, R.id.benchmark_textView));
        assertEquals(low.getColor(R.color.red), ((CircularProgressBar) low.findViewById(R.id.benchmark_progressbar)).getProgressBarColor());
        assertEquals(low.getString(R.string.benchmark_semi_moron), text(low, R.id.benchmark_description));

        BenchmarkActivity half = benchmark(50, 1, 2);
        assertEquals(half.getColor(R.color.green), ((CircularProgressBar) half.findViewById(R.id.benchmark_progressbar)).getProgressBarColor());
        // Text bands across the checked values: 30 gives moron, 40 semi_moron, 60 good and 90
        // awsome.
        assertEquals(half.getString(R.string.benchmark_moron), text(benchmark(30, 3, 10), R.id.benchmark_description));
        assertEquals(half.getString(R.string.benchmark_good), text(benchmark(60, 6, 10), R.id.benchmark_description));
        assertEquals(half.getString(R.string.benchmark_awsome), text(benchmark(90, 9, 10), R.id.benchmark_description));
    }
}
