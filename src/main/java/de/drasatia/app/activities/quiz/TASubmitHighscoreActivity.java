/*
 * Lets the user send a finished quiz score to a group under an alias. The group map, holding at
 * least name and score, arrives as an extra under QUIZ_GROUP. The last alias used for each group
 * name is kept in its own preferences file and filled into the field. Submitting copies the group
 * map, adds the alias and passes it to TAUserManager.submitScore. The reply navigates up on OK or
 * shows a German error.
 */
package de.drasatia.app.activities.quiz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import de.drasatia.app.R;
import de.drasatia.app.activities.TANavigationBarActivity;
import de.drasatia.app.databinding.QuizSubmitHighscoreActivityBinding;
import de.drasatia.app.model.SimpleCallback;
import de.drasatia.app.model.TAUserManager;

import java.util.HashMap;

public class TASubmitHighscoreActivity extends TANavigationBarActivity implements SimpleCallback {

    public static final String QUIZ_GROUP = "de.drasatia.quizgroup";
    /**
     * Names the preferences file that maps a group name to the last alias entered for it.
     */
    private static final String QUIZ_GROUP_ALIAS = QUIZ_GROUP + "_alias";

    TAUserManager userManager;

    HashMap<String, String> group;

    QuizSubmitHighscoreActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = QuizSubmitHighscoreActivityBinding.inflate(getLayoutInflater());
        bindToolbar(binding.getRoot());
        setContentView(binding.getRoot());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            group =  (HashMap<String, String>) extras.getSerializable(QUIZ_GROUP);

            binding.quizSubmitScoreLabel.setText(group.get("score") + " Punkte");
            binding.quizSubmitGroupLabel.setText(group.get("name"));
        }

        userManager = TAUserManager.getInstance(getApplicationContext());

        // Stored aliases are keyed by group name, so groups sharing a name share one alias; with
        // no stored value the placeholder is shown.
        SharedPreferences sharedPreferences = getSharedPreferences(QUIZ_GROUP_ALIAS, MODE_PRIVATE);
        binding.quizSubmitAliasEdittext.setText(sharedPreferences.getString(group.get("name"), getString(R.string.quiz_enter_alias)));
        // Unlike the other quiz screens, this uses a click listener, so the placeholder is cleared
        // on click rather than on touch.
        binding.quizSubmitAliasEdittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(binding.quizSubmitAliasEdittext.getText().toString().equals(getString(R.string.quiz_enter_alias)))
                    binding.quizSubmitAliasEdittext.setText("");
            }
        });

        binding.quizSubmitSubmitButton.setOnClickListener(view -> {
            submitButtonClicked();
        });

        binding.quizSubmitCancelButton.setOnClickListener(view -> {
            cancelButtonClicked();
        });
    }

    public void submitButtonClicked() {
        // Copies the map so adding the alias leaves group unchanged, and a later submit starts
        // from the original entries.
        HashMap<String,String> dict = new HashMap<>(group);

        // An empty field or the untouched placeholder sends no alias and saves none.
        if(!binding.quizSubmitAliasEdittext.getText().toString().isEmpty()
                && !binding.quizSubmitAliasEdittext.getText().toString().equals(getString(R.string.quiz_enter_alias))) {
            dict.put("alias", binding.quizSubmitAliasEdittext.getText().toString());

            SharedPreferences sharedPreferences = getSharedPreferences(QUIZ_GROUP_ALIAS, MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // An alias is stored only when it is sent, and it overwrites the previous one for this
            // group name.
            editor.putString(group.get("name"), binding.quizSubmitAliasEdittext.getText().toString());
            editor.apply();
        }

        userManager.submitScore(dict, this);
    }

    public void cancelButtonClicked() {
        // Goes to the parent activity declared for this screen rather than just finishing.
        NavUtils.navigateUpFromSameTask(this);
    }

    // MARK: - Callback

    @Override
    public void operationCompleted(Boolean success, Object object) {

        // Non-String results are ignored without any feedback.
        if(!(object instanceof String))
            return;

        String message = (String)object;

        if (this.getString(R.string.OK).equals(object))
            NavUtils.navigateUpFromSameTask(this);
        else
            Toast.makeText(this, errorForMessage(message),Toast.LENGTH_LONG).show();

    }

    public String errorForMessage(String message) {
        // Any other message, including null, gets the generic server text.
        if (this.getString(R.string.ERROR_NO_GROUP_FOR_REQUESTED_CODE).equals(message))
            return "Es gibt keine Gruppe für diesen Code.";
        else if (this.getString(R.string.ERROR_NEW_SCORE_IS_TOO_LOW).equals(message))
            return "Dein neuer Punktestand ist kleiner als dein Highscore!";
        else
            return "Server Fehler. Versuchen Sie es später noch ein mal";
    }
}
