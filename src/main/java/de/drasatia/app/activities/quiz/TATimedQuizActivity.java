/*
 * Runs a timed multiple-choice quiz. Questions come from a raw JSON resource, are shuffled, and
 * are shown one at a time through a list adapter whose rows are rebuilt from the current question
 * and selection after every change. Each question starts at a top score that a timer lowers each
 * second down to a floor, and a correct answer adds what is left to a running total. A wrong
 * answer reveals the solution and explanation, then leads to a dialog offering a one-time second
 * chance, highscore submission or a new game. Two one-time jokers either replace the current
 * question or grey out one wrong answer.
 */
package de.drasatia.app.activities.quiz;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import de.drasatia.app.R;
import de.drasatia.app.activities.TANavigationBarActivity;
import de.drasatia.app.adapter.MultipleItemAdapter;
import de.drasatia.app.adapter.RowItem;
import de.drasatia.app.adapter.TAMCButtonItem;
import de.drasatia.app.adapter.TextCellItem;
import de.drasatia.app.databinding.QuizTimeActivityBinding;
import de.drasatia.app.model.ModelManager;
import de.drasatia.app.model.TAQuizQuestion;
import de.drasatia.app.util.JSONParser;

import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class TATimedQuizActivity extends TANavigationBarActivity {

    /**
     * Worked numbers: the first timer tick runs at once, so the label first shows +690; after n
     * ticks the score is 700 - 10n, reaching the floor of 50 on the 65th tick.
     */
    private static final int MAX_SCORE = 700;
    private static final int MIN_SCORE = 50;
    private static final int SCORE_DEPRECATION = 10;

    /**
     * Extras key for the group map read in onCreate; the map is later copied, extended with the
     * score and passed on to the highscore screen.
     */
    public static final String QUIZ_GROUP = "de.tax.academy-quizgroup";

    private List<TAQuizQuestion> questions;

    private MultipleItemAdapter adapter;
    private HashMap<String, String> group;

    /**
     * Index into questions; createQuestions and a swap set it back to 0.
     */
    private int currentQuestion = 0;
    /**
     * One-based id of the answer greyed out by the remove joker; 0 means none, since answer ids
     * start at 1.
     */
    private int removeAnswerIndex;
    /**
     * Points still available for the current question; the timer thread writes it, and the handler
     * and validateAnswer read it.
     */
    private int score;
    private int totalScore;

    /**
     * While true, taps on answers are ignored so the shown solution cannot be changed.
     */
    private boolean solutionDisplayed;
    private boolean secondChanceUsed;
    private boolean removeUsed;
    private boolean swapUsed;
    /**
     * Set by a wrong answer; it keeps startTimer from creating a timer and sends validate and next
     * to the lost-game dialog.
     */
    private boolean gameLost;

    /**
     * Null when no timer is held; startTimer relies on this to avoid running two timers at once.
     */
    private Timer scoreTimer;

    QuizTimeActivityBinding binding;
    /**
     * Timer ticks run off the main thread, so each tick posts a message here; the message content
     * is ignored and the label simply shows the current score.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            binding.mcScoreTimerView.setText("+" + score);
        }
    };
    /**
     * One-based ids of the answers the player has tapped, matching the numbering in the solution
     * lists.
     */
    private Set<Integer> selectedAnswers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = QuizTimeActivityBinding.inflate(getLayoutInflater());

        bindToolbar(binding.getRoot());
        setContentView(binding.getRoot());

        setTitle(getText(R.string.quiz_title));

        // Load from Bundle
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.group = (HashMap<String, String>) extras.getSerializable(QUIZ_GROUP);
        }
        else {
            finish();
        }

        adapter = new MultipleItemAdapter(this);
        adapter.setNrOfDifferentItems(3);
        binding.mcQuestionView.setAdapter(adapter);

        binding.mcValidateButton.setOnClickListener((v) -> validate());
        binding.mcNextButton.setOnClickListener((v) -> presentNextQuestion());
        binding.quizSwapButton.setOnClickListener((v) -> swapButtonclicked());
        binding.quizRemoveButton.setOnClickListener((v) -> removeButtonClicked());

        binding.mcQuestionView.setOnItemClickListener((adapterView, view, position, l) -> onItemClick(position));

        // Starts the first game: resets flags and totals, loads and shuffles the questions and
        // shows the first one.
        regame();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because startTimer does nothing while a timer exists or the game is lost, this never
        // adds a second timer; after a pause the score carries on from where it stopped rather
        // than resetting.
        startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown so the score does not drop while the screen is in the background.
        cleanUpTimer();
    }

    // Loads the quiz questions and shuffles them.
    public void createQuestions() {
        try {
            InputStreamReader reader = new InputStreamReader(getResources().openRawResource(R.raw.quiz), "UTF-8");
            // If the reader cannot be created, the exception is only printed and questions keeps
            // its old value, which is null on the first load, so showCurrentQuestion then hides
            // the UI.
            List<TAQuizQuestion> contentSets = new JSONParser<>(reader, TAQuizQuestion.class, TAQuizQuestion.quizAttributes()).parse();

            this.questions = ModelManager.shuffleContent(contentSets);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        this.selectedAnswers = new HashSet<>();
        currentQuestion = 0;
    }

    public void showNextQuestion() {
        // No bounds check here; callers first test currentQuestion + 1 against the list size.
        this.currentQuestion++;
        showCurrentQuestion();
    }

    public void showCurrentQuestion() {
        // The selection is reset on every question change, including a swap, so stale picks never
        // carry over.
        selectedAnswers.clear();

        if (questions == null) {
            // Show no UI
            hideUI();
            Toast.makeText(this, "Kein Quiz vorhanden", Toast.LENGTH_LONG).show();
            return;
        }

        this.binding.mcValidateButton.setVisibility(View.VISIBLE);

        // Each new or swapped question starts again from the full score.
        this.score = MAX_SCORE;
        // A timer that stopped itself at the floor still holds the field, so it is cleared first.
        cleanUpTimer();
        startTimer();

        adapter.updateList(createItems(false));
    }

    public void startTimer() {
        if (scoreTimer == null && !gameLost) {
            scoreTimer = new Timer();
            scoreTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // One deduction per tick; once the value reaches the floor it is clamped and
                    // the timer cancels itself, though a final message still shows the floor
                    // value.
                    score -= SCORE_DEPRECATION;
                    if (score <= MIN_SCORE) {
                        score = MIN_SCORE;
                        scoreTimer.cancel();
                        scoreTimer.purge();
                    }
                    mHandler.obtainMessage(1).sendToTarget();
                }
            }, 0, 1000);
        }
    }

    /**
     * Nulling the field after cancelling is what lets startTimer create a fresh timer later.
     */
    public void cleanUpTimer() {
        if (scoreTimer != null) {
            scoreTimer.cancel();
            scoreTimer.purge();
            scoreTimer = null;
        }
    }

    public void hideUI() {
        this.binding.mcNextButton.setVisibility(View.INVISIBLE);
        this.binding.mcValidateButton.setVisibility(View.INVISIBLE);

        adapter.updateList(new ArrayList<>());
    }

    public boolean validateAnswer() {
        // Stopping the timer first freezes the score before it may be added to the total.
        cleanUpTimer();

        List<Integer> solution = questions.get(currentQuestion).getSolution();

        // Needs an exact match: for solution [1,3], {3,1} passes, {1} fails on size and {1,2}
        // fails on containment; an empty selection fails whenever the solution is not empty.
        if (solution.containsAll(selectedAnswers) &&
                selectedAnswers.size() == solution.size()) {
            totalScore += score;
            return true;
        }
        else {
            return false;
        }
    }

    public void presentLostGameAlert() {
        // The second-chance entry is offered only while unused, so the positions of the other
        // entries shift; the click handler below maps positions using the same flag.
        List<String> items = new ArrayList<>();
        if(!secondChanceUsed) {
            items.add("zweite Chance");
        }
        items.add("Highscore eintragen");
        items.add("nochmal spielen");

        AlertDialog levelDialog;
        // Strings to show in the dialog
        CharSequence[] sItems = new CharSequence[items.size()];
        // Creating and Building the Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Das war leider die falsche Antwort");

        builder.setItems(items.toArray(sItems), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // With the second chance gone the list has two entries (0 highscore, 1 new game);
                // otherwise each of those sits one position higher behind the second chance at 0.
                if(secondChanceUsed) {
                    switch (item) {
                        case 0:
                            presentSubmitHighscoreActivity();
                            break;
                        case 1:
                            regame();
                            break;
                    }
                } else {
                    switch (item) {
                        case 0:
                            useSecondChance();
                            break;
                        case 1:
                            presentSubmitHighscoreActivity();
                            break;
                        case 2:
                            regame();
                            break;
                    }
                }
            }
        });

        levelDialog = builder.create();
        levelDialog.show();
    }

    /**
     * Builds the rows in a fixed order: a header with the total, the question, the explanation
     * only when requested, then one button row per answer. For answers A, B, C with solution [2],
     * the rows get ids 1, 2, 3 and only B is marked correct.
     */
    public List<RowItem> createItems(boolean displayExplanation) {
        List<RowItem> items = new ArrayList<>();

        TAQuizQuestion question = this.questions.get(currentQuestion);
        List<Integer> solution = this.questions.get(currentQuestion).getSolution();

        TextCellItem header = new TextCellItem();
        header.setText("Meine Punkte: " + totalScore);
        header.setTextSize(this.getResources().getDimension(R.dimen.mc_question_view_question_textsize));
        header.setTextColor(ContextCompat.getColor(this, R.color.white));
        items.add(header);

        TextCellItem questionCell = new TextCellItem();

        questionCell.setPadding(Math.round(getResources().getDimension(R.dimen.quiz_overview_list_paddig)));
        questionCell.setText(question.getQuestion());
        questionCell.setTextSize(this.getResources().getDimension(R.dimen.mc_question_view_question_textsize));
        questionCell.setBackground(R.drawable.white_border_background);
        // Minimum height of 100 dp converted to pixels for the current screen density.
        questionCell.setMinHeight(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics())));
        questionCell.setTextColor(ContextCompat.getColor(this, R.color.white));
        items.add(questionCell);

        if(displayExplanation) {
            TextCellItem explanationCell = new TextCellItem();
            explanationCell.setText(question.getExplanation());
            explanationCell.setFontType(Typeface.ITALIC);
            explanationCell.setTextSize(this.getResources().getDimension(R.dimen.mc_question_view_question_textsize));
            items.add(explanationCell);
        }

        // Ids start at 1 to match the solution lists, selectedAnswers and removeAnswerIndex.
        int answerId = 1;
        for(String answer : question.getAnswers()) {
            RowItem item = TAMCButtonItem.builder()
                    .text(answer)
                    .answerId(answerId)
                    .isCorrectAnswer(solution.contains(answerId))
                    .selected(selectedAnswers.contains(answerId))
                    .displayAnswer(displayExplanation)
                    .greyOut(removeAnswerIndex == answerId);
            items.add(item);
            answerId++;
        }

        return items;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stored under a key that differs from QUIZ_GROUP; onCreate reads the group from the
        // intent extras, not from this bundle.
        savedInstanceState.putSerializable("de.drasatia.quizgroup", group);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Pressing validate again after a loss only reopens the dialog.
     */
    public void validate() {
        if(gameLost) {
            presentLostGameAlert();
            return;
        }
        else {
            // validateAnswer stops the timer whether the answer is right or wrong.
            gameLost = !validateAnswer();
        }

        if (gameLost) {
            binding.mcNextButton.setVisibility(View.VISIBLE);
            binding.mcValidateButton.setVisibility(View.INVISIBLE);
            // Freezes the selection while the explanation and correct answers are shown; Next then
            // opens the lost-game dialog because gameLost is set.
            solutionDisplayed = true;
            adapter.updateList(createItems(true));
        }
        else {
            // A correct answer moves straight on without showing the explanation.
            presentNextQuestion();
        }
    }

    public void presentNextQuestion() {
        if (gameLost) {
            presentLostGameAlert();
        } else {
            // Clears the greyed answer so it does not carry over to the next question.
            removeAnswerIndex = 0;

            // After the last question, the run ends by going to highscore submission with the
            // current total.
            if (currentQuestion + 1 < questions.size()) {
                showNextQuestion();
                binding.mcNextButton.setVisibility(View.INVISIBLE);
                binding.mcValidateButton.setVisibility(View.VISIBLE);
                solutionDisplayed = false;
            }
            else {
                presentSubmitHighscoreActivity();
            }
        }
    }

    /**
     * position indexes all adapter rows, so header, question and explanation rows are ignored and
     * only answer buttons toggle.
     */
    void onItemClick(int position) {
        if(solutionDisplayed) {
            return;
        }

        RowItem rowItem = adapter.getItem(position);

        if (rowItem instanceof TAMCButtonItem) {
            TAMCButtonItem item = (TAMCButtonItem) adapter.getItem(position);
            int answerId = item.getAnswerId();

            // Tapping a selected answer deselects it, so several answers can be picked for
            // questions with more than one solution.
            if (selectedAnswers.contains(answerId)) {
                selectedAnswers.remove(answerId);
            }
            else {
                selectedAnswers.add(answerId);
            }
            adapter.updateList(createItems(false));
        }
    }

    /**
     * Resets every per-game flag and the total, restores both joker images, then reloads and
     * reshuffles the questions.
     */
    public void regame() {
        this.removeAnswerIndex = 0;

        totalScore = 0;

        solutionDisplayed = false;
        secondChanceUsed = false;
        swapUsed = false;
        removeUsed = false;
        gameLost = false;

        binding.mcNextButton.setVisibility(View.INVISIBLE);
        binding.mcValidateButton.setVisibility(View.VISIBLE);

        binding.quizSwapButton.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.button_swap));
        binding.quizRemoveButton.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.button_remove));

        createQuestions();
        showCurrentQuestion();
    }

    /**
     * Clears the loss and skips the failed question, whose score was never added; if it was the
     * last question, this leads to highscore submission.
     */
    public void useSecondChance() {
        secondChanceUsed = true;
        gameLost = false;
        presentNextQuestion();
    }

    public void swapButtonclicked() {
        // Allowed only when at least one question follows the current one.
        if(!gameLost && !swapUsed && currentQuestion + 1 < questions.size()) {
            binding.quizSwapButton.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.button_swap_grey));

            TAQuizQuestion current = this.questions.get(this.currentQuestion);
            // Rebuilds the list as the remaining questions followed by the current one, with the
            // index set to 0. Example: [A,B,C,D] at B becomes [C,D,B], and C is shown with a full
            // score and a restarted timer.
            List<TAQuizQuestion> newList = this.questions.subList(this.currentQuestion + 1, this.questions.size());

            newList.add(current);
            this.removeAnswerIndex = 0;

            this.questions = newList;
            this.currentQuestion = 0;
            swapUsed = true;
            showCurrentQuestion();
        }
    }

    public void removeButtonClicked() {
        // Collects the one-based ids of all wrong answers and greys out one picked at random.
        // Example: four answers with solution [2] give [1,3,4]; a random index of 1 greys answer
        // 3.
        if (!gameLost && !removeUsed && currentQuestion < questions.size()) {
            binding.quizRemoveButton.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.button_remove_grey));

            List<Integer> indexes = new ArrayList<>();
            TAQuizQuestion question = this.questions.get(this.currentQuestion);

            Set<Integer> solution = new HashSet<>(question.getSolution());

            for (int i=1;i<=question.getAnswers().size();i++) {
                if(!solution.contains(i)) {
                    indexes.add(i);
                }
            }

            int random = new Random().nextInt(indexes.size());
            this.removeAnswerIndex = indexes.get(random);
            removeUsed = true;
            // The question stays, so its countdown and score go on; only the selection is reset.
            selectedAnswers.clear();
            adapter.updateList(createItems(false));
        }
    }

    public void presentSubmitHighscoreActivity() {
        // Works on a copy so the group map from the extras stays unchanged, adding the total under
        // "score" as text.
        HashMap<String, String> map = new HashMap<String, String>(group);
        map.put("score", String.valueOf(totalScore));

        Intent detailIntent = new Intent(this, TASubmitHighscoreActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("de.drasatia.quizgroup", map);
        detailIntent.putExtras(b);
        startActivity(detailIntent);
    }
}
