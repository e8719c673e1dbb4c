package de.drasatia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import de.drasatia.app.R;
import de.drasatia.app.adapter.AbstractAdapterItem;
import de.drasatia.app.adapter.TAClassesAdapter;
import de.drasatia.app.databinding.ClassActivityBinding;
import de.drasatia.app.model.TABundle;
import de.drasatia.app.model.TABundleManager;
import de.drasatia.app.model.TAClass;
import de.drasatia.app.model.TAClassManager;
import de.drasatia.app.persistence.JSONTABundleContentLoader;
import de.drasatia.app.persistence.JSONTAClassContentLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Shows the title and content kinds of one bundle, with the bundle id taken from the intent or
 * else from the last saved value.
 */
public class TAClassesActivity extends TANavigationBarActivity {

    // Keys
    public static final String CONTENT_ID = "de.drasatia.content_id";
    /**
     * The preferences file is named after CONTENT_ID, and this key holds the id inside that file.
     */
    private static final String CONTENT_ID_KEY = "classes_content_id";
    private static final int CONTENT_NOT_PRESENT = -1;

    ClassActivityBinding binding;

    private int contentId;
    private TABundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ClassActivityBinding.inflate(getLayoutInflater());
        bindToolbar(binding.getRoot());
        setContentView(binding.getRoot());
        setTitle(getText(R.string.courses_title));

        // Setup the listView - Listener
        binding.classesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TAClassesActivity.this.onItemClick(position);
            }
        });

        // Get the incoming intent
        Intent callingIntent = getIntent();

        // Get the bundle content id from the intent
        contentId = callingIntent.getIntExtra(CONTENT_ID, CONTENT_NOT_PRESENT);

        // With no id in the intent (e.g. when the screen is recreated), the last id saved in
        // onPause is used.
        if (contentId == CONTENT_NOT_PRESENT) {
            // The bundle could not be restored from the intent. Lets read it from shared preferences
            SharedPreferences sharedPref = getSharedPreferences(CONTENT_ID, Context.MODE_PRIVATE);
            contentId = sharedPref.getInt(CONTENT_ID_KEY, CONTENT_NOT_PRESENT);
        }

        // Load The bundle from manager
        JSONTABundleContentLoader bundleContentLoader = new JSONTABundleContentLoader(getApplicationContext());
        TABundleManager bundleManager = new TABundleManager(bundleContentLoader);
        // If neither source had an id, -1 is passed on to loadBundle.
        bundle = bundleManager.loadBundle(contentId);

        JSONTAClassContentLoader classContentLoader = new JSONTAClassContentLoader(getApplicationContext());
        TAClassManager classManager = new TAClassManager(classContentLoader);

        // Contents for calculating the titles depeding on the amount of content in the classes
        int questionCount = 0;
        // Totals across all classes decide which rows appear; a kind with a count of 0 gets no
        // row.
        int knowledgeCount = 0;
        int videoCount = 0;

        // Load the classes of the bundle
        List<TAClass> classes = classManager.loadClassesWithIDs(bundle.getClasses());

        // Lets count all the questions, videos and flashcards
        for (TAClass aClass : classes) {
            questionCount += aClass.getQuestions().size();
            knowledgeCount += aClass.getFlashcards().size();
            videoCount += aClass.getVideos().size();
        }

        // Setup the content for the adapter
        List<AbstractAdapterItem<?>> content = new ArrayList<AbstractAdapterItem<?>>();
        Set<Integer> headerSet = new TreeSet<Integer>();
        // Position 0, the bundle title, is marked as the only header.
        headerSet.add(0);


        // Lets count the content of the class and add the entries
        AbstractAdapterItem bundleTitleEntry = new AbstractAdapterItem();
        bundleTitleEntry.mText = bundle.getTitle();
        content.add(bundleTitleEntry);

        if (knowledgeCount > 0) {
            AbstractAdapterItem flashcardEntry = new AbstractAdapterItem();
            flashcardEntry.mText = "Karteikarten";
            content.add(flashcardEntry);
        }

        if (questionCount > 0) {
            AbstractAdapterItem quizEntry = new AbstractAdapterItem();
            quizEntry.mText = "Testfragen";
            content.add(quizEntry);
        }

        if (videoCount > 0) {
            AbstractAdapterItem videoEntry = new AbstractAdapterItem();
            videoEntry.mText = "Videos";
            content.add(videoEntry);
        }


        // Create an adapter
        TAClassesAdapter theAdapter = new TAClassesAdapter(content, headerSet, this);
        // Set the adapter to the list view
        binding.classesListView.setAdapter(theAdapter);
    }


    @Override
    public void onPause() {
        super.onPause();

        // Save the current content if we can
        if (contentId != CONTENT_NOT_PRESENT) {
            SharedPreferences sharedPref = getSharedPreferences(CONTENT_ID, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt(CONTENT_ID_KEY, contentId);
            editor.apply();
        }

    }

    /**
     * Each row opens the screen it names: flashcards or the quiz; videos get no action.
     */
    void onItemClick(int position) {
        String row = ((TAClassesAdapter) binding.classesListView.getAdapter()).getItem(position).mText;

        if ("Karteikarten".equals(row)) {
            ArrayList<Integer> content = new ArrayList<Integer>();
            content.addAll(bundle.getClasses());

            Intent intent = new Intent(TAClassesActivity.this, TAFlashcardActivity.class);
            // The flashcard screen reads "flashcards_content_id", while the quiz screen reads
            // CONTENT_ID, each with all class ids of the bundle.
            intent.putIntegerArrayListExtra("flashcards_content_id", content);
            startActivity(intent);
        } else if ("Testfragen".equals(row)) {
            ArrayList<Integer> content = new ArrayList<Integer>();
            content.addAll(bundle.getClasses());

            Intent intent = new Intent(TAClassesActivity.this, TAMultipleChoiceActivity.class);
            intent.putIntegerArrayListExtra(CONTENT_ID, content);
            startActivity(intent);
        }
    }


}
