/*
 * Joins an existing quiz group by name and code. The button hides the keyboard if either field has
 * focus, then sends both field texts to TAUserManager.submitScore. The reply in operationCompleted
 * closes the screen on OK or shows a German text chosen by errorForMessage.
 */
package de.drasatia.app.activities.quiz;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import de.drasatia.app.R;
import de.drasatia.app.activities.TANavigationBarActivity;
import de.drasatia.app.databinding.QuizJoinGroupActivityBinding;
import de.drasatia.app.model.SimpleCallback;
import de.drasatia.app.model.TAUserManager;

import java.util.HashMap;

public class TAJoinGroupActivity extends TANavigationBarActivity implements SimpleCallback {

    TAUserManager userManager;
    QuizJoinGroupActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = QuizJoinGroupActivityBinding.inflate(getLayoutInflater());
        bindToolbar(binding.getRoot());
        setContentView(binding.getRoot());

        userManager = TAUserManager.getInstance(getApplicationContext());

        // Like the code field below, this clears the placeholder on a touch and returns false so
        // normal editing continues.
        binding.quizJoinGroupNameEdittext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(binding.quizJoinGroupNameEdittext.getText().toString().equals(getString(R.string.quiz_enter_group)))
                    binding.quizJoinGroupNameEdittext.setText("");

                return false;
            }
        });
        binding.quizJoinGroupCodeEdittext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(binding.quizJoinGroupCodeEdittext.getText().toString().equals(getString(R.string.quiz_enter_code)))
                    binding.quizJoinGroupCodeEdittext.setText("");

                return false;
            }
        });

        binding.quizJoinGroupButton.setOnClickListener(view -> {
            joinGroupButtonPressed();
        });
    }

    // MARK: - Actions

    public void joinGroupButtonPressed() {

        // At most one field holds focus. If neither does, for example when the button is tapped
        // without editing, the keyboard step is skipped.
        EditText focussedEdittext;
        if (binding.quizJoinGroupCodeEdittext.hasFocus())
            focussedEdittext = binding.quizJoinGroupCodeEdittext;
        else if (binding.quizJoinGroupNameEdittext.hasFocus())
            focussedEdittext = binding.quizJoinGroupNameEdittext;
        else
            focussedEdittext = null;
        if(focussedEdittext != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focussedEdittext.getWindowToken(), 0);
        }

        // Field texts are sent as they are, without trimming or a placeholder check; incomplete
        // input is reported back through the server messages mapped in errorForMessage.
        HashMap<String, String> group = new HashMap<>();
        group.put("name", binding.quizJoinGroupNameEdittext.getText().toString());
        group.put("code", binding.quizJoinGroupCodeEdittext.getText().toString());

        // The map carries only name and code, with no score entry.
        userManager.submitScore(group, this);
    }

    // MARK: - Callback

    @Override
    public void operationCompleted(Boolean success, Object object) {

        // Null or non-String results are ignored, so the screen stays open with no message.
        if(!(object instanceof String))
            return;

        String message = (String)object;

        if(this.getString(R.string.OK).equals(object))
            this.finish();
        else {
            Toast.makeText(this, errorForMessage(message),Toast.LENGTH_LONG).show();
        }
    }

    public String errorForMessage(String message) {
        // Incomplete data and an empty name get the same prompt. An ERROR_NEW_SCORE_IS_TOO_LOW
        // reply is shown as the user already being in the group.
        if (this.getString(R.string.ERROR_INCOMPLETE_DATA).equals(message) || this.getString(R.string.ERROR_NAME_EMPTY).equals(message) )
            return "Bitte geben Sie E-Mail, Gruppennamen und Code an!";
        else if (this.getString(R.string.ERROR_NO_GROUP_FOR_REQUESTED_CODE).equals(message))
            return "Es gibt keine Gruppe für diesen Code!";
        else if (this.getString(R.string.ERROR_NEW_SCORE_IS_TOO_LOW).equals(message))
            return "Du bist bereits in dieser Gruppe!";
        else
            return "Server Fehler. Versuchen Sie es später noch ein mal.";
    }
}
