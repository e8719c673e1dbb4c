/*
 * Runs a flashcard drill over the cards of the classes whose ids arrive as CONTENT_ID, filtered by
 * the user's saved TAFilter selection and shuffled. onResume drives the cycle: when refreshFilter
 * is set or the deck is empty, it rebuilds the deck through TAClassManager, then shows the card at
 * currentCard and updates progress. The answer buttons update a per-card knowledge counter in
 * Realm and advance currentCard; the note button opens a NoteFragment whose submit writes a Realm
 * note. The filter menu item opens TAFilterActivity, and a changed result is persisted and marks
 * the deck for rebuild on the next resume. One Realm instance lives from onCreate to onDestroy and
 * serves every query here.
 */
package de.drasatia.app.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import de.drasatia.app.R;
import de.drasatia.app.databinding.FlashcardActivityBinding;
import de.drasatia.app.model.ModelManager;
import de.drasatia.app.model.TAClass;
import de.drasatia.app.model.TAClassManager;
import de.drasatia.app.model.TAFilter;
import de.drasatia.app.model.TAFlashcard;
import de.drasatia.app.model.realm.RealmKnowledgeCounter;
import de.drasatia.app.model.realm.RealmNote;
import de.drasatia.app.persistence.JSONTAClassContentLoader;
import de.drasatia.app.viewmodel.TAFlashcardAnswerFactory;
import de.drasatia.app.viewmodel.WebAppInterface;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TAFlashcardActivity extends TANavigationBarActivity implements NoteFragment.NoteFragmentListener, WebAppInterface.ActionDelegate {

    /**
     * Extra and bundle key for the list of class ids whose cards make up the deck.
     */
    public static final String CONTENT_ID = "flashcards_content_id";
    /**
     * SharedPreferences key under which the chosen filter tags persist across launches.
     */
    private static final String FLASHCARD_FILTER = "flashcards_filter";
    private ArrayList<Integer> contentIDs;

    private List<TAFlashcard> flashcards;
    /**
     * Index into flashcards of the card on screen. It equals flashcards.size() once every card is
     * answered, which is how the end of the deck is detected.
     */
    private int currentCard;

    /**
     * Starts true so the first onResume builds the deck; onActivityResult sets it again when a
     * different filter comes back.
     */
    private boolean refreshFilter = true;

    private Realm realm;

    private Set<TAFilter> currentFilter;

    private TAClassManager manager;

    private WebView mAnswerView;
    private TextView mTitleView;
    private View mBackCard;
    private String pathToFlashcards;
    FlashcardActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FlashcardActivityBinding.inflate(getLayoutInflater());
        bindToolbar(binding.getRoot());
        setContentView(binding.getRoot());

        setTitle(getText(R.string.flashcard_title));

        pathToFlashcards = getString(R.string.path_to_flashcards);

        // Only the class ids are restored; card order and position are not saved, so a recreated
        // activity rebuilds and reshuffles its deck from card 0 on resume.
        if (savedInstanceState != null) {
            //UI is being recreated
            contentIDs = savedInstanceState.getIntegerArrayList(CONTENT_ID);
        } else {
            //check from which course we are being called
            contentIDs = getIntent().getIntegerArrayListExtra(CONTENT_ID);
        }

        currentCard = 0;

        //cards
        mBackCard = findViewById(R.id.flashcard_back);
        mTitleView = findViewById(R.id.flashcard_titleView);

        mAnswerView = findViewById(R.id.flashcard_answerView);


        // Tapping the answer web view also advances the card view to its next child, the same flip
        // that flipCard performs.
        mAnswerView.setOnClickListener(view -> binding.flashcardCardView.showNext());

        // The filter is read here, before the first onResume, so createFlashcards has it.
        currentFilter = getCurrentFilter();

        realm = Realm.getDefaultInstance();

        mAnswerView.getSettings().setJavaScriptEnabled(true);
        // Exposes a WebAppInterface bound to this activity to the page's JavaScript under the name
        // "Android"; this activity's triggerAction is its delegate callback.
        mAnswerView.addJavascriptInterface(new WebAppInterface(this), "Android");

        //Click listeners
        binding.flashcardCardView.setOnClickListener(view -> flipCard());
        binding.flashcardMoronButton.setOnClickListener(view -> userDoesNotKnowAnswer());
        binding.flashcardGeniusButton.setOnClickListener(view -> userKnowsAnswer());
        binding.flashcardNoteButton.setOnClickListener(view -> takeNote());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.flashcard_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == R.id.flashcard_action_filter) {
            showFilterActivity();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        //if we come back this we might have a new filter or new content
        if (refreshFilter) {
            // Dropping the deck makes shouldReloadCards true. The flag is then cleared, so later
            // resumes, such as returning from the image or note views, keep the current deck and
            // position.
            resetFilter();
        }

        if (shouldReloadCards()) {
            createFlashcards();
        }

        //show cards. manages edge cases.
        showCurrentCard();
        updateProgress();
    }

    public void resetFilter() {
        refreshFilter = false;
        flashcards = null;
    }

    /**
     * Rebuilds when there is no deck or an empty one, as long as class ids were given, so an empty
     * filter result is rebuilt again on every resume. contentIDs must be non-null here.
     */
    public boolean shouldReloadCards() {
        return (flashcards == null || flashcards.isEmpty()) && contentIDs.size() > 0;
    }


    /**
     * Reads the persisted tag set; when nothing has been saved, a set holding one fixed tag string
     * is used instead.
     */
    public final Set<TAFilter> getCurrentFilter() {
        SharedPreferences sharedPreferences = getSharedPreferences(TAFilter.PREFERENCES, MODE_PRIVATE);
        Set<String> defaultSet = new HashSet<>();
        defaultSet.add("de.drasatia.filter_all");
        Set<String> savedFilter = sharedPreferences.getStringSet(FLASHCARD_FILTER, defaultSet);

        return TAFilter.filtersForTags(savedFilter);
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putIntegerArrayList(CONTENT_ID, contentIDs);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            //filter chosen
            if (requestCode == TAFilterActivity.FILTER_INTENT) {
                List<String> tags = data.getStringArrayListExtra(TAFilter.FILTER);

                //do we have data and compare the current set with what is being sent to us.
                //  easiest way is to see if sets are the same size and then compare elecments
                if (tags != null && !(this.currentFilter.size() == tags.size() && TAFilter.tagsForFilters(this.currentFilter).containsAll(tags))) {

                    //replace current filter with returned filter
                    Set<String> saveMySet = new HashSet<>();
                    saveMySet.addAll(tags);

                    SharedPreferences sharedPreferences = getSharedPreferences(TAFilter.PREFERENCES, MODE_PRIVATE);

                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putStringSet(FLASHCARD_FILTER, saveMySet);

                    // currentFilter is replaced now, but the deck is rebuilt only in the onResume
                    // that follows this callback.
                    this.refreshFilter = true;
                    this.currentFilter = TAFilter.filtersForTags(saveMySet);

                    // apply writes to disk in the background, but the new set is already visible
                    // to the next getStringSet call.
                    edit.apply();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open note first and leaves the activity only when no note is shown.
        if (getFragmentManager().findFragmentByTag("NoteFragment") != null) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate; Realm objects read from it must not be used after
        // this point.
        realm.close();
    }

    /*
     *  Loading
     */

    public void createFlashcards() {

        // The manager is created once; on later rebuilds only its content loader is replaced with
        // a fresh one bound to this activity's realm.
        if (manager == null) {
            createManager();
        } else {
            manager.mContentLoader = new JSONTAClassContentLoader(this, realm);
        }

        //load cards based on whatever is stored in contentIDs
        flashcards = new ArrayList<>();

        List<TAClass> classes = manager.loadClassesWithIDs(contentIDs);

        if (classes.size() > 0) {
            // otherwise make array from lesson cards
            List<TAFlashcard> allCards = new ArrayList<>();

            for (TAClass tac : classes) {
                allCards.addAll(tac.getFlashcards());
            }

            // Cards of all loaded classes are pooled, filtered by currentFilter, then shuffled, so
            // each rebuild yields a new order.
            flashcards.addAll(ModelManager.shuffleContent(manager.filterCards(currentFilter, allCards)));
        }

        //reset, must always load cards at start of game
        currentCard = 0;
    }


    public void createManager() {
        JSONTAClassContentLoader contentLoader = new JSONTAClassContentLoader(this, realm);
        this.manager = new TAClassManager(contentLoader);
    }

    /*
     *
     * Flow Control
     */
    public void showNextCard() {
        // There is no bound check here; showCurrentCard shows the end message once currentCard
        // reaches the deck size.
        currentCard++;  //no if statement here
        showCurrentCard();
    }

    /**
     * Three empty states (no deck, no cards for this filter, all cards done) hide the controls and
     * show a toast. Otherwise the card at currentCard is rendered and its controls are shown.
     */
    public void showCurrentCard() {

        if (flashcards == null) {
            //this should never happen
            hideUI();
            Toast.makeText(TAFlashcardActivity.this, "Bitte Karteikarten neu öffnen", Toast.LENGTH_LONG).show();

        } else if (flashcards.size() == 0) {

            hideUI();
            Toast.makeText(TAFlashcardActivity.this, "Für diesen Filter gibt es keine Karten", Toast.LENGTH_LONG).show();

        } else if (!shouldDisplayNextCard()) {

            hideUI();
            Toast.makeText(TAFlashcardActivity.this, "Alle Karten bearbeitet", Toast.LENGTH_LONG).show();

        } else {

            //get question
            TAFlashcard currentFlashcard = flashcards.get(currentCard);

            //Does a note for this card exist?
            RealmNote note = realm.where(RealmNote.class).equalTo("contentID", currentFlashcard.getContentId()).equalTo("contentType", "flashcard").findFirst();
            // The note icon marks only notes with text, so a note saved empty shows the plain
            // icon.
            if (note != null && !note.getText().isEmpty()) {
                binding.flashcardNoteButton.setBackgroundResource(R.drawable.icon_note_present);
            } else {
                binding.flashcardNoteButton.setBackgroundResource(R.drawable.icon_note);
            }

            binding.flashcardGeniusButton.setVisibility(View.VISIBLE);
            binding.flashcardMoronButton.setVisibility(View.VISIBLE);
            binding.flashcardNoteButton.setVisibility(View.VISIBLE);

            // Each newly shown card starts on its front side.
            if (isBackOfCardDisplayed()) {
                flipCard();
            }

            //insert image into html
            String imageName = null;
            if (currentFlashcard.hasImage()) {
                // The image path is prefixed with the flashcard folder from resources; cards
                // without an image pass null to the answer factory.
                imageName = pathToFlashcards + currentFlashcard.getImage();
            }

            String data = TAFlashcardAnswerFactory.createAnswer(currentFlashcard.getText(), imageName);

            // The asset base URL lets relative references in the generated HTML resolve against
            // the app's asset folder.
            mAnswerView.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "utf-8", null);
            mTitleView.setText(currentFlashcard.getTitle());

            //set back to transparent again after reloading html
            mAnswerView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void hideUI() {
        binding.flashcardGeniusButton.setVisibility(View.INVISIBLE);
        binding.flashcardMoronButton.setVisibility(View.INVISIBLE);
        binding.flashcardNoteButton.setVisibility(View.INVISIBLE);

        mAnswerView.loadData("", "text/html", "base64");
        mTitleView.setText("");
    }

    public void updateProgress() {

        int size = 0;

        if (flashcards != null && flashcards.size() != 0) {
            // Integer percentage of cards passed. Example: currentCard 3 of 8 gives 300 / 8 = 37,
            // shown as "3 von 8"; after the last answer currentCard equals the size, giving 100.
            int progress = currentCard * 100 / flashcards.size();
            size = flashcards.size();

            binding.flashcardProgressbar.setProgress(progress);
        } else {
            binding.flashcardProgressbar.setProgress(0);
        }

        binding.flashcardProgressionView.setText(String.format("%d von %d", currentCard, size));
    }

    public boolean isBackOfCardDisplayed() {
        // The card view shows one child at a time; the back is displayed when that child is
        // mBackCard.
        return binding.flashcardCardView.getCurrentView().equals(mBackCard);
    }

    public boolean shouldDisplayNextCard() {
        return flashcards != null && currentCard < flashcards.size();
    }



    /*
     *
     * User interface
     */

    public void showFilterActivity() {
        Intent intent = new Intent(this, TAFilterActivity.class);
        intent.putStringArrayListExtra(TAFilterActivity.SELECTED_FILTER, TAFilter.tagsForFilters(currentFilter));
        intent.putExtra(TAFilterActivity.TITLE, getString(R.string.flashcard_filter_title));

        this.startActivityForResult(intent, TAFilterActivity.FILTER_INTENT);
    }

    void flipCard() {
        binding.flashcardCardView.showNext();
    }

    /**
     * Opens the full-screen image viewer; this activity is only paused, so refreshFilter stays
     * false and the deck and position survive the return.
     */
    public void viewImage(String path) {
        Intent intent = new Intent(TAFlashcardActivity.this, TAImageActivity.class);
        intent.putExtra(TAImageActivity.CONTENT_ID, path);
        startActivity(intent);
    }

    /*
     *
     * Game logic
     */

    void userKnowsAnswer() {

        int contentId = flashcards.size() - 1;
        if (shouldDisplayNextCard()) {
            contentId = flashcards.get(currentCard).getContentId();
        }
        // Check whether a counter for this question exists
        RealmKnowledgeCounter knowledgeCounter = realm.where(RealmKnowledgeCounter.class).equalTo("contentId", contentId).equalTo("contentType", "flashcard").findFirst();

        // Create a new counter
        if (knowledgeCounter == null) {
            // Counters are matched by card content id and the type "flashcard". The first right
            // answer for a card creates a counter with value 1, and each later right answer adds
            // 1.
            realm.beginTransaction();
            RealmKnowledgeCounter secondKnowledgeCounter = realm.createObject(RealmKnowledgeCounter.class);
            secondKnowledgeCounter.setContentID(contentId);
            secondKnowledgeCounter.setContentType("flashcard");
            secondKnowledgeCounter.setValue(1);
            realm.commitTransaction();
        }
        // Or increase the existing one
        else {
            realm.beginTransaction();
            knowledgeCounter.setValue(knowledgeCounter.getValue() + 1);
            realm.commitTransaction();
        }

        // Example with 5 cards: answering card index 4 moves currentCard to 5, and showCurrentCard
        // then shows "Alle Karten bearbeitet".
        if (shouldDisplayNextCard()) {
            //display next card
            showNextCard();
        } else {
            currentCard = flashcards.size();
        }

        updateProgress();
    }

    void userDoesNotKnowAnswer() {

        int contentId = flashcards.size() - 1;
        if (shouldDisplayNextCard()) {
            contentId = flashcards.get(currentCard).getContentId();
        }

        // Reset the current counter
        RealmKnowledgeCounter knowledgeCounter = realm.where(RealmKnowledgeCounter.class).equalTo("contentId", contentId).equalTo("contentType", "flashcard").findFirst();

        // A wrong answer resets an existing counter to 0 but creates none, so a card never
        // answered right still has no counter record.
        if (knowledgeCounter != null) {
            realm.beginTransaction();
            knowledgeCounter.setValue(0);
            realm.commitTransaction();
        }

        if (shouldDisplayNextCard()) {
            //display next card
            showNextCard();
        } else {
            currentCard = flashcards.size();
        }

        updateProgress();
    }

    /**
     * Toggles: a second tap while the note is open closes it. The lookup uses
     * flashcards.get(currentCard), so it depends on the note button being hidden whenever no card
     * is shown.
     */
    void takeNote() {
        if (getFragmentManager().findFragmentByTag("NoteFragment") != null) {
            getFragmentManager().popBackStack();
        } else {
            int contentId = flashcards.get(currentCard).getContentId();
            RealmNote note = realm.where(RealmNote.class).equalTo("contentID", contentId).equalTo("contentType", "flashcard").findFirst();

            String currentNote = "";

            if (note != null) {
                currentNote = note.getText();
            }

            NoteFragment fragment = NoteFragment.newInstance(getString(R.string.note_noteTitle), currentNote, getString(R.string.note_saveNote));

            // Added to the back stack, so popBackStack in dismiss, submit and onBackPressed
            // removes the note by undoing this transaction.
            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.animator.move_in_from_bottom, R.animator.move_out_from_top, R.animator.move_in_from_bottom, R.animator.move_out_from_top)
                    .add(R.id.flashcard_view, fragment, "NoteFragment")
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public void dismiss() {
        if (getFragmentManager().findFragmentByTag("NoteFragment") != null) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void submit(String text) {
        int contentId = this.flashcards.get(this.currentCard).getContentId();
        RealmNote note = realm.where(RealmNote.class).equalTo("contentID", contentId).equalTo("contentType", "flashcard").findFirst();

        // Empty text creates no new note, but an existing note is overwritten even with empty
        // text, which then shows as no note in the icon.
        if (note == null && !text.isEmpty()) {
            realm.beginTransaction();
            RealmNote realmNote = realm.createObject(RealmNote.class);
            realmNote.setContentID(contentId);
            realmNote.setContentType("flashcard");
            realmNote.setText(text);
            realmNote.setCreated_at(new Date());
            realmNote.setUpdated_at(new Date());
            realm.commitTransaction();
        } else if (note != null) {
            realm.beginTransaction();
            note.setText(text);
            note.setUpdated_at(new Date());
            realm.commitTransaction();
        }

        if (getFragmentManager().findFragmentByTag("NoteFragment") != null) {
            getFragmentManager().popBackStack();
        }

        // Redraws the card so the note icon reflects the saved text; this also reloads the answer
        // and turns the card to its front.
        showCurrentCard();
    }

    @Override
    public void triggerAction() {
        // Opens the current card's image in the viewer, with the same folder prefix that
        // showCurrentCard uses.
        TAFlashcard currentFlashcard = this.flashcards.get(this.currentCard);
        viewImage(pathToFlashcards + currentFlashcard.getImage());
    }
}
