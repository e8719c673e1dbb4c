/*
 * Runs a multiple-choice quiz over the questions of the classes whose content ids come from the
 * intent or saved state. createQuestions loads those classes through TAClassManager, collects
 * their questions, filters them with the stored filter tags and shuffles them. Tapping answers
 * toggles selectedAnswers. Validate compares them with the solution, updates a Realm knowledge
 * counter and shows the solution. Next advances, or after the last question opens
 * BenchmarkActivity with the score. A filter changed in TAFilterActivity is saved in shared
 * preferences, and the question list is rebuilt on the next onResume. A complaint written in
 * NoteFragment is posted to the server about the current question.
 */
package de.drasatia.app.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import de.drasatia.app.R;
import de.drasatia.app.adapter.MultipleItemAdapter;
import de.drasatia.app.adapter.RowItem;
import de.drasatia.app.adapter.TAMCButtonItem;
import de.drasatia.app.adapter.TextCellItem;
import de.drasatia.app.databinding.McActivityBinding;
import de.drasatia.app.model.ModelManager;
import de.drasatia.app.model.TAClass;
import de.drasatia.app.model.TAClassManager;
import de.drasatia.app.model.TAFilter;
import de.drasatia.app.model.TAMultipleChoiceQuestion;
import de.drasatia.app.model.realm.RealmKnowledgeCounter;
import de.drasatia.app.persistence.JSONTAClassContentLoader;
import de.drasatia.app.util.CustomRequest;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class TAMultipleChoiceActivity extends TANavigationBarActivity  implements NoteFragment.NoteFragmentListener {

    /**
     * Keys for the saved-state content ids and the stored filter tags; CONTENT_ID is the intent
     * extra callers use to pass content ids.
     */
    private static final String CONTENT_ID_KEY = "questions_content_id";
    private static final String QUESTION_FILTER = "questions_filter";
    public static final String CONTENT_ID = "de.drasatia.content_id";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = McActivityBinding.inflate(getLayoutInflater());
        bindToolbar(binding.getRoot());
        setContentView(binding.getRoot());

        setTitle(getText(R.string.mc_title));

        // Saved state takes precedence, so a recreated activity keeps its content ids. Only the
        // ids survive: a new instance starts with refreshFilter true, so the questions are
        // rebuilt, reshuffled and restarted from the first one.
        if (savedInstanceState != null) {
            contentIDs = savedInstanceState.getIntegerArrayList(CONTENT_ID_KEY);
        } else {
            contentIDs = getIntent().getIntegerArrayListExtra(CONTENT_ID);
        }

        // Both the queue and the Realm instance live until onDestroy.
        mQueue = Volley.newRequestQueue(this);
        realm = Realm.getDefaultInstance();

        currentFilter = getCurrentFilter();

        adapter = new MultipleItemAdapter(this);

        // Two row kinds are used: TextCellItem for the question and explanation, and
        // TAMCButtonItem for the answers.
        adapter.setNrOfDifferentItems(2);

        binding.mcQuestionView.setAdapter(adapter);

        binding.mcValidateButton.setOnClickListener( v -> validate());

        binding.mcNextButton.setOnClickListener( v -> presentNextQuestion());

        binding.mcQuestionView.setOnItemClickListener((parent, view, position, id) -> {
            onItemClick(position);
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // refreshFilter is true on the first resume and after a filter change, so the old list is
        // dropped and rebuilt below.
        if (refreshFilter) {
            resetFilter();
        }

        // With no content ids, no rebuild happens, questions stays null and showCurrentQuestion
        // reports that no class was found.
        if (shouldReloadQuestions()) {
            createQuestions();
        }

        // A shown solution stays on screen with its selection until "Weiter"; only a finished run
        // is shown again.
        if (!solutionDisplayed || !shouldDisplayNextQuestions()) {
            showCurrentQuestion();
        }

        // Runs on every resume, so the counter also reflects a rebuilt or restarted run.
        updateProgress();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mc_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.flashcard_action_filter:
                showFilterActivity();
                return true;
            case R.id.mc_action_complaint:
                editComplaint();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops pending complaint requests and closes the Realm instance opened in onCreate.
        mQueue.stop();
        realm.close();
    }
    public void showFilterActivity() {
        Intent intent = new Intent(this, TAFilterActivity.class);
        // The current filter tags preselect the filter screen; its answer comes back in
        // onActivityResult under FILTER_INTENT.
        intent.putStringArrayListExtra("TAFilterActivity.selected_filter", TAFilter.tagsForFilters(currentFilter));
        intent.putExtra("TAFilterActivity.title",getText(R.string.mc_filter_title));
        startActivityForResult(intent,TAFilterActivity.FILTER_INTENT);
    }

    public void resetFilter() {
        refreshFilter = false;
        // Dropping the list makes shouldReloadQuestions true, as long as there are content ids.
        questions = null;
    }

    public boolean shouldReloadQuestions() {
        // For example, ids [3, 5] with a null list gives true. An empty id list always gives
        // false, whatever the question list holds.
        return (questions == null || questions.isEmpty()) && contentIDs.size() > 0;
    }

    public void createQuestions() {
        if (manager == null) {
            createManager();
        } else {
            // An existing manager gets a fresh loader bound to this activity's Realm instance.
            manager.mContentLoader = new JSONTAClassContentLoader(this, realm);
        }


        questions = new ArrayList<>();
        List<TAClass> classes = manager.loadClassesWithIDs(contentIDs);
        // With no matching class the list stays empty, and showCurrentQuestion reports that there
        // are no questions.
        if (classes.size() > 0) {

            List<TAMultipleChoiceQuestion> newQuestions = new ArrayList<>();
            for(TAClass taClass: classes) {
                newQuestions.addAll(taClass.getQuestions());
            }

            // Filtering happens before shuffling, so each rebuild gives a new order of only the
            // matching questions.
            newQuestions = manager.filterQuestions(currentFilter, newQuestions);
            this.questions.addAll(ModelManager.shuffleContent(newQuestions));
        }

        selectedAnswers = new HashSet<>();
        // Rebuilding restarts the run: position and score go back to zero, no solution is shown.
        currentQuestion = 0;
        correctlyAnsweredQuestions = 0;
        solutionDisplayed = false;
        binding.mcNextButton.setVisibility(View.INVISIBLE);

    }

    public void createManager() {
        JSONTAClassContentLoader loader = new JSONTAClassContentLoader(this, realm);

        manager = new TAClassManager(loader);
    }

    public void showNextQuestion() {
        currentQuestion ++;
        showCurrentQuestion();
    }

    public void showCurrentQuestion() {
        // Selections from the previous question are cleared whenever a question is drawn.
        selectedAnswers.clear();

        if (questions == null) {
            hideUI();
            Toast.makeText(this, "Keinen Kurs gefunden", Toast.LENGTH_LONG).show();
        } else if (questions.size() == 0) {
            hideUI();
            Toast.makeText(this, "Keine Fragen vorhanden", Toast.LENGTH_LONG).show();
        } else if (!shouldDisplayNextQuestions()) {
            hideUI();
            Toast.makeText(this, "Alle Fragen beantwortet", Toast.LENGTH_LONG).show();
        } else {
            adapter.updateList(createItems(false));
            binding.mcValidateButton.setVisibility(View.VISIBLE);
        }
    }

    public void hideUI() {
        binding.mcNextButton.setVisibility(View.INVISIBLE);
        binding.mcValidateButton.setVisibility(View.INVISIBLE);
        adapter.updateList(new ArrayList<RowItem>());
    }

    public boolean shouldDisplayNextQuestions() {
        // currentQuestion is 0-based; a value equal to the list size means every question has been
        // answered.
        return questions != null && currentQuestion < questions.size();
    }

    public void updateProgress() {
        int maxQuestions = 0;
        if (questions != null && questions.size() != 0) {
            // Integer percent of questions already passed. For example, at index 3 of 8 this gives
            // 300 / 8 = 37, and the label reads "3 von 8".
            int progress = currentQuestion * 100 / questions.size();
            binding.mcProgressbar.setProgress(progress);
            maxQuestions = questions.size();
        } else {
            binding.mcProgressbar.setProgress(0);
        }

        binding.mcProgressionView.setText(String.format("%d von %d", currentQuestion,maxQuestions));
    }

    public void validateAnswer() {
        // Nothing is scored while a rebuild is pending.
        if (shouldReloadQuestions()) {
            return;
        }

        TAMultipleChoiceQuestion question = questions.get(currentQuestion);
        // The counter is keyed by content id and the type "multiple_choice". A missing counter is
        // first created with value 1 in its own transaction, before scoring.
        RealmKnowledgeCounter counter = realm.where(RealmKnowledgeCounter.class).equalTo("contentId",question.getContentId()).equalTo("contentType", "multiple_choice").findFirst();
        if (counter == null) {
            realm.beginTransaction();
            counter = realm.createObject(RealmKnowledgeCounter.class);
            counter.setContentID(question.getContentId());
            counter.setContentType("multiple_choice");
            counter.setValue(1);
            realm.commitTransaction();
        }

        List<Integer> solution = question.getSolution();
        // The selection must match the solution exactly. With solution [1, 3], {1, 3} is correct,
        // {1} fails the size check and {1, 2, 3} fails containsAll.
        if (solution.containsAll(selectedAnswers) && selectedAnswers.size() == solution.size()) {
            correctlyAnsweredQuestions++;

            realm.beginTransaction();
            // A correct answer raises the counter by one (a newly created counter goes from 1 to
            // 2); a wrong one resets it to 0.
            counter.setValue(counter.getValue() + 1);
            realm.commitTransaction();
        } else {
            realm.beginTransaction();
            counter.setValue(0);
            realm.commitTransaction();
        }

        // Redraws the rows with the explanation and the correctness markings, keeping the
        // selection visible.
        adapter.updateList(createItems(true));
    }

    public List<RowItem> createItems(boolean showAnswer) {
        List<RowItem> items = new ArrayList<>();
        TAMultipleChoiceQuestion question = questions.get(currentQuestion);
        List<Integer> solution = questions.get(currentQuestion).getSolution();

        TextCellItem questionItem = new TextCellItem();
        questionItem.setText(question.getQuestion());
        questionItem.setTextSize(getResources().getDimension(R.dimen.mc_question_view_question_textsize));
        items.add(questionItem);

        if (showAnswer) {
            TextCellItem explanationItem = new TextCellItem();
            explanationItem.setText(question.getExplanation());
            explanationItem.setFontType(Typeface.ITALIC);
            explanationItem.setTextSize(getResources().getDimension(R.dimen.mc_question_view_question_textsize));
            items.add(explanationItem);
        }

        // Answer ids are 1-based positions in getAnswers order, the same numbering that the
        // solution and selectedAnswers use.
        int answerId = 1;
        for(String answer:question.getAnswers()) {
            boolean isCorrectAnswer = solution.contains(answerId);
            boolean isSelected = selectedAnswers.contains(answerId);
            TAMCButtonItem item = TAMCButtonItem.builder().text(answer).answerId(answerId).isCorrectAnswer(isCorrectAnswer).selected(isSelected).displayAnswer(showAnswer);
            items.add(item);
            answerId ++;
        }

        return items;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the content ids are saved; position, score and selection are rebuilt from scratch.
        outState.putIntegerArrayList(CONTENT_ID_KEY,contentIDs);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled filter screen leaves everything unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == TAFilterActivity.FILTER_INTENT) {
            List <String> filters = data.getStringArrayListExtra(TAFilter.FILTER);
            if (filters == null) {
                return;
            }

            // A size mismatch or an unknown tag counts as a change. For example, current {a} and
            // returned {a, b} differ in size, so the new set is saved. The same tags in another
            // order are not a change.
            if ((currentFilter.size() != filters.size() || !TAFilter.tagsForFilters(currentFilter).containsAll(filters))){
                SharedPreferences.Editor editor = getSharedPreferences(TAFilter.PREFERENCES,Context.MODE_PRIVATE).edit();
                Set<String> filterSet = new HashSet<>();
                filterSet.addAll(filters);
                editor.putStringSet(QUESTION_FILTER,filterSet);

                // onResume runs after onActivityResult, so the flag makes it rebuild the questions
                // with the new filter.
                refreshFilter = true;
                currentFilter = TAFilter.filtersForTags(filterSet);

                editor.apply();
            }
        }
    }

    public final Set<TAFilter> getCurrentFilter() {
        SharedPreferences preferences = getSharedPreferences(TAFilter.PREFERENCES,Context.MODE_PRIVATE);
        Set<String> def = new HashSet<>();
        def.add("de.drasatia.filter_all");
        // With nothing stored, the filter defaults to the single tag de.drasatia.filter_all.
        return TAFilter.filtersForTags(preferences.getStringSet(QUESTION_FILTER,def));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void validate() {
        // After the run has finished, currentQuestion equals the size, so validating does nothing.
        if (currentQuestion >= questions.size()) {
            return;
        }
        binding.mcNextButton.setVisibility(View.VISIBLE);
        binding.mcValidateButton.setVisibility(View.INVISIBLE);

        // This flag blocks answer taps in onItemClick and keeps the solution on screen across
        // onResume.
        solutionDisplayed = true;
        validateAnswer();
    }


    public void presentNextQuestion() {
        // With 5 questions, Next at index 3 moves to index 4, and Next at index 4 ends the run.
        if (currentQuestion + 1 < questions.size()) {
            showNextQuestion();
            binding.mcNextButton.setVisibility(View.INVISIBLE);
            binding.mcValidateButton.setVisibility(View.VISIBLE);

            updateProgress();

            solutionDisplayed = false;
        } else {
            // Marks the run finished, so returning from the benchmark shows the "Alle Fragen
            // beantwortet" message.
            currentQuestion = questions.size();

            Intent intent = new Intent(this, BenchmarkActivity.class);
            // Truncated percent: 7 correct out of 9 gives 77.7…, stored as 77.
            intent.putExtra("de.drasatia.benchmark",(int)(correctlyAnsweredQuestions / ((double)questions.size()) * 100));
            intent.putExtra("de.drasatia.score",correctlyAnsweredQuestions);

            intent.putExtra("de.drasatia.max_score",questions.size());
            startActivity(intent);
        }

    }

    public void onItemClick(int index) {
        if (solutionDisplayed) {
            // Do not allow selection of answers if solution is displayed
            return;
        }
        RowItem item = adapter.getItem(index);
        // Only answer rows toggle a selection; taps on question or explanation rows are ignored.
        if (item instanceof TAMCButtonItem) {
            TAMCButtonItem buttonItem = (TAMCButtonItem) item;
            int answerId = buttonItem.getAnswerId();

            if(selectedAnswers.contains(answerId)) {
                // selectedAnswers is a Set, so this removes the boxed id by value rather than by
                // position.
                selectedAnswers.remove(answerId);
            } else {
                selectedAnswers.add(answerId);
            }
            adapter.updateList(createItems(false));
        }
    }

    void editComplaint() {
        // Toggles the complaint note. An open note is closed through the back stack; otherwise it
        // is added with animations and put on the back stack, so Back also closes it.
        if (getFragmentManager().findFragmentByTag("NoteFragment") != null) {
            getFragmentManager().popBackStack();
        } else {
            getFragmentManager().beginTransaction().
                    setCustomAnimations(R.animator.move_in_from_bottom, R.animator.move_out_from_top, R.animator.move_in_from_bottom, R.animator.move_out_from_top).
                    add(R.id.mc_view, NoteFragment.newInstance(getString(R.string.note_complaintTitle), "",getString(R.string.note_sendNote)), "NoteFragment").
                    addToBackStack(null).commit();
        }
    }

    @Override
    public void dismiss() {
        // Closes the note only if it is currently shown.
        if (getFragmentManager().findFragmentByTag("NoteFragment") != null) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void submit(String note) {
        if (questions == null || questions.isEmpty()) {
            // Without a question there is nothing the complaint could refer to; the note stays open.
            Toast.makeText(this, "Keine Fragen vorhanden", Toast.LENGTH_LONG).show();
            return;
        }
        // The complaint refers to the question showing when the note is submitted, or to the last
        // one once all are answered.
        TAMultipleChoiceQuestion question = questions.get(Math.min(currentQuestion, questions.size() - 1));
        String version = "";
        try {
            // versionCode is sent as the client version; if the lookup fails the value stays blank
            // and the complaint is still sent.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Form fields describing the question, the note text and the client; CustomRequest
        // receives them as the request parameters.
        Map<String,String> oParams = new HashMap<>();
        oParams.put("s_item_title",question.getQuestion());
        oParams.put("s_item_id", String.valueOf(question.getContentId()));
        oParams.put("s_item_type", "Testfrage");
        oParams.put("s_content",note);
        oParams.put("s_client_type","Android");
        oParams.put("s_client_version",version);

        // Send the complaint to the server.
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, System.getProperty("api.learningapp", "https://www.learning-app.example/api/v2") + "/mail", oParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {

                Toast.makeText(TAMultipleChoiceActivity.this, "Fehler gesendet", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(TAMultipleChoiceActivity.this, "Fehler konnte nicht gesendet werden", Toast.LENGTH_LONG).show();
            }
        }) {
            // override the getHeaders() which returns headers
            @Override
            public Map<String,String> getHeaders() throws AuthFailureError {

                Map<String,String> params = new HashMap<String,String>();
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                params.put("Accept", "application/json");
                params.put("APIKEY", "YOUR_API_KEY");
                return params;
            }

        };

        // Uses the activity's shared queue, so a request still pending when the activity is
        // destroyed is stopped in onDestroy.
        mQueue.add(jsObjRequest);

        // The note closes right after queuing, before the server responds; a failure shows a toast.
        if (getFragmentManager().findFragmentByTag("NoteFragment") != null) {
            getFragmentManager().popBackStack();
        }
    }


    /**
     * Set by validate and cleared by presentNextQuestion or createQuestions.
     */
    private boolean solutionDisplayed;
    private MultipleItemAdapter adapter;
    private List<TAMultipleChoiceQuestion> questions;
    private RequestQueue mQueue;
    private TAClassManager manager;
    /**
     * 1-based answer ids chosen for the current question; cleared each time a question is shown.
     */
    private Set<Integer> selectedAnswers = new HashSet<>();
    private Realm realm;
    private McActivityBinding binding;
    private Set<TAFilter> currentFilter;

    private ArrayList<Integer> contentIDs;

    /**
     * 0-based index into questions; it equals questions.size() once the run has finished.
     */
    private int currentQuestion = 0;
    private int correctlyAnsweredQuestions = 0;
    /**
     * Starts true so that the first onResume builds the question list.
     */
    private boolean refreshFilter = true;
}
