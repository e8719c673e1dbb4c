/*
 * Lets the user name a new quiz group and create it through the shared TAUserManager. A button
 * press checks the name, hides the keyboard and calls createGroup with this activity as the JSON
 * callback. On success the returned name and code go straight into submitScore, and that second
 * reply decides which toast is shown and whether the screen closes. errorForMessage compares
 * server message strings against string resources and turns them into German user texts, with a
 * generic server text for anything it does not know.
 */
package de.drasatia.app.activities.quiz;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import de.drasatia.app.R;
import de.drasatia.app.activities.TANavigationBarActivity;
import de.drasatia.app.databinding.QuizCreateGroupActivityBinding;
import de.drasatia.app.model.JSONCallback;
import de.drasatia.app.model.SimpleCallback;
import de.drasatia.app.model.TAUserManager;

import java.util.HashMap;

import org.json.JSONObject;

public class TACreateGroupActivity extends TANavigationBarActivity implements JSONCallback {

    TAUserManager userManager;

    QuizCreateGroupActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = QuizCreateGroupActivityBinding.inflate(getLayoutInflater());
        bindToolbar(binding.getRoot());
        setContentView(binding.getRoot());

        userManager = TAUserManager.getInstance(getApplicationContext());

        // Clears the field on any touch while it still holds the placeholder text, so the user
        // does not type after it; returning false lets the EditText still handle the touch and
        // place the cursor.
        binding.quizCreateGroupNameEdittext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(binding.quizCreateGroupNameEdittext.getText().toString().equals(getString(R.string.quiz_enter_group))){
                    binding.quizCreateGroupNameEdittext.setText("");
                }
                return false;
            }
        });

        binding.quizCreateGroupButton.setOnClickListener(view -> {
            createGroupButtonClicked();
        });
    }

    // MARK: - Actions

    public void createGroupButtonClicked() {

        // Names made only of whitespace count as empty and get the toast. A non-empty name is sent
        // untrimmed, so " Team " reaches the server with its spaces.
        if(!binding.quizCreateGroupNameEdittext.getText().toString().trim().isEmpty()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.quizCreateGroupNameEdittext.getWindowToken(), 0);
            userManager.createGroup(binding.quizCreateGroupNameEdittext.getText().toString(), this);
        }
        else
            Toast.makeText(this, "Bitte gib einen Gruppennamen ein!", Toast.LENGTH_LONG).show();
    }

    // MARK: - Callback

    @Override
    public void operationCompleted(Boolean success, JSONObject object) {

        try {

            if(success){
                HashMap<String,String> group = new HashMap<>();
                // getString throws JSONException if the reply lacks name or code, which lands in
                // the catch below and shows the generic error.
                group.put("name", object.getString("name"));
                group.put("code", object.getString("code"));
                // The new group is passed to submitScore with only name and code, the same call
                // the join screen uses; only this second reply can close the screen.
                userManager.submitScore(group,new SimpleCallback() {
                    @Override
                    public void operationCompleted(Boolean success, Object object) {
                        // A null or non-String result is reported as a server error and the screen
                        // stays open.
                        if(!(object instanceof String)){
                            Toast.makeText(TACreateGroupActivity.this, errorForMessage(""), Toast.LENGTH_LONG).show();
                            return;
                        }
                        else if(success) {
                            // On success the OK message maps to the confirmation text; a failed
                            // submit with a String result shows its error.
                            Toast.makeText(TACreateGroupActivity.this, errorForMessage((String)object), Toast.LENGTH_LONG).show();
                            finish();
                        }
                        else
                            Toast.makeText(TACreateGroupActivity.this, errorForMessage((String)object), Toast.LENGTH_LONG).show();
                    }
                });
            }
            else {
                // A missing "message" key throws JSONException; the catch below shows the generic
                // server error.
                Toast.makeText(this, errorForMessage(object.getString("message")),Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception exception) {
            // When parsing fails the generic server error is shown.
            Toast.makeText(this, errorForMessage(""), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Calls equals on the resource rather than on the message, so a null message gives false
     * instead of throwing. For example, a reply equal to ERROR_NAME_TOO_LONG yields the
     * 30-character text.
     */
    public String errorForMessage(String message) {
        if(getString(R.string.OK).equals(message))
            return "Gruppe erfolgreich angelegt!";

        else if (getString(R.string.ERROR_NAME_TOO_LONG).equals(message)) {
            return "Der Gruppenname darf maximal 30 Zeichen lang sein!";
        }
        else if (getString(R.string.ERROR_QUIZGROUP_EXISTS).equals(message)) {
            return "Gruppenname existiert bereits!";
        }
        else
            return "Server Fehler. Versuche es später noch ein mal.";
    }
}
