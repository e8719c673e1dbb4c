/*
 * Shows one quiz group's ranking and lets the user play, share or delete it. The group map comes
 * from the launching intent or, when there are no extras, from the preferences that onPause
 * writes, so the screen can be rebuilt for the last shown group. fetchHighscore asks TAUserManager
 * for the group's scores, and the JSONCallback overload fills the list. The delete menu entry
 * calls deleteQuizgroup, and the SimpleCallback overload closes the screen on OK. Name, code and
 * ID are held as string values under the keys "name", "code" and "ID".
 */
package de.drasatia.app.activities.quiz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import de.drasatia.app.R;
import de.drasatia.app.activities.TANavigationBarActivity;
import de.drasatia.app.adapter.MultipleItemAdapter;
import de.drasatia.app.adapter.RowItem;
import de.drasatia.app.adapter.TADoubleTextCellItem;
import de.drasatia.app.databinding.GroupHighscoreActivityBinding;
import de.drasatia.app.model.JSONCallback;
import de.drasatia.app.model.SimpleCallback;
import de.drasatia.app.model.TAUserManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TAGroupHighscoreActivity extends TANavigationBarActivity implements JSONCallback, SimpleCallback {

    /**
     * Serves both as the intent extra key for the group map and as the name of the preferences
     * file; the three keys below are its entries.
     */
    public static final String QUIZ_GROUP = "de.drasatia.quizgroup";
    public static final String QUIZ_GROUP_NAME = QUIZ_GROUP+"_name";
    public static final String QUIZ_GROUP_CODE = QUIZ_GROUP+"_code";
    public static final String QUIZ_GROUP_ID = QUIZ_GROUP+"_id";

    TAUserManager userManager;

    MultipleItemAdapter adapter;

    HashMap<String, String> group;

    GroupHighscoreActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = GroupHighscoreActivityBinding.inflate(getLayoutInflater());
        bindToolbar(binding.getRoot());
        setContentView(binding.getRoot());

        userManager = TAUserManager.getInstance(getApplicationContext());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The caller must have put a HashMap<String,String> under QUIZ_GROUP; if extras exist
            // but lack that key, group ends up null.
            group =  (HashMap<String, String>) extras.getSerializable(QUIZ_GROUP);
        }
        else {
            // Without extras each value falls back to an empty string, so "ID" is always present
            // and fetchHighscore still sends a request.
            SharedPreferences preferences = getSharedPreferences(QUIZ_GROUP, MODE_PRIVATE);
            group = new HashMap<>();
            group.put("name",preferences.getString(QUIZ_GROUP_NAME,""));
            group.put("code",preferences.getString(QUIZ_GROUP_CODE,""));
            group.put("ID",preferences.getString(QUIZ_GROUP_ID,""));
        }
        setTitle(group.get("name"));
        binding.quizHighscoreCodeLabel.setText("Code: " + group.get("code"));

        adapter = new MultipleItemAdapter(this);
        adapter.setNrOfDifferentItems(2);
        binding.quizHighscoreListview.setAdapter(adapter);

        binding.quizHighscorePlayButton.setOnClickListener(view -> {
            onPlayClicked();
        });

        binding.quizHighscoreShareButton.setOnClickListener(view -> {
            onShareButtonClicked();
        });

        // The list is loaded only here; it is not refreshed on resume.
        fetchHighscore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the current group each time the screen pauses so the preferences branch in
        // onCreate can restore it; apply writes in the background.
        if(group != null) {
            SharedPreferences sharedPreferences = getSharedPreferences(QUIZ_GROUP, MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(QUIZ_GROUP_NAME,group.get("name"));
            editor.putString(QUIZ_GROUP_CODE,group.get("code"));
            editor.putString(QUIZ_GROUP_ID,group.get("ID"));
            editor.apply();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.quiz_highscore_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //noinspection SimplifiableIfStatement
        if (item.getItemId() == R.id.quiz_action_delete) {
            // Deletion starts only after the user confirms; the reply arrives in the Object
            // overload of operationCompleted, which closes the screen on OK.
            new AlertDialog.Builder(this)
                    .setMessage("Möchten Sie die Gruppe wirklich löschen? Die Gruppe wird für andere Spieler nicht mehr spielbar sein!")
                    .setPositiveButton("Ja", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int i) {
                            userManager.deleteQuizgroup(group, TAGroupHighscoreActivity.this);
                            d.dismiss();
                        }
                    })
                    .setNegativeButton("Nein", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int i) {
                            d.dismiss();
                        }
                    })
                    .create()
                    .show();
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    public void fetchHighscore() {
        // Skips the request when no group is known; the result comes back through the JSONObject
        // overload of operationCompleted.
        if(group != null && group.containsKey("ID")) {
            userManager.getHighscoresInQuizgroup(group.get("ID"), this);
        }
    }

    @Override
    public void operationCompleted(Boolean success, JSONObject object) {

        // A failed request leaves the previously shown rows in place.
        if (!success) {
            Toast.makeText(this, "Server Fehler. Versuchen Sie es später noch ein mal.", Toast.LENGTH_SHORT).show();
            return;
        }

        // The header row is always first, so an empty reply still shows column titles.
        List<RowItem> rowItems = new LinkedList<>();
        TADoubleTextCellItem header = new TADoubleTextCellItem();
        header.setTextMiddle("Name");
        header.setTextRight("Punkte");
        header.setTextColor(ContextCompat.getColor(this, R.color.white));
        rowItems.add(header);

        try {
            JSONArray scores = object.getJSONArray("scores");

            // Each entry needs rank, alias, score and is_user. One missing or non-numeric field
            // throws, skips updateList and keeps the old list. For example, {rank:2, alias:"Team",
            // score:140, is_user:1} becomes a bold row "2 | Team | 140".
            for(int i = 0; i < scores.length(); i++) {

                JSONObject entry = (JSONObject) scores.get(i);
                TADoubleTextCellItem rowItem = new TADoubleTextCellItem();
                rowItem.setTextLeft(String.valueOf(entry.getInt("rank")));
                rowItem.setTextMiddle(entry.getString("alias"));
                rowItem.setTextRight(String.valueOf(entry.getInt("score")));
                // Only the row flagged as the current user's is set in bold.
                if(entry.getInt("is_user") == 1)
                    rowItem.setFontType(Typeface.BOLD);

                rowItem.setColor(ContextCompat.getColor(this,R.color.transparent));
                rowItem.setTextColor(ContextCompat.getColor(this, R.color.white));
                rowItems.add(rowItem);
            }

            adapter.updateList(rowItems);

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "Server Fehler. Versuchen Sie es später noch ein mal.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void operationCompleted(Boolean success, Object object) {

        // Calls equals on the resource, so a null or non-String result matches neither message and
        // falls through to the generic toast.
        if (this.getString(R.string.OK).equals(object))
            finish();
        else if (this.getString(R.string.ERROR_FAILED_TO_DELETE_QUIZGROUP).equals(object)) {
            // This reply keeps the screen open so the user sees the message.
            Toast.makeText(this, "Gruppe konnte nicht gelöscht werden! Möglicherweise wurde diese bereits gelöscht." , Toast.LENGTH_LONG).show();
        }
        else
            Toast.makeText(this, "Server Fehler. Versuchen Sie es später noch ein mal.", Toast.LENGTH_SHORT).show();
    }

    // MARK: - Actions

    public void onShareButtonClicked() {

        // Sends the group name and code as plain text through ACTION_SEND, leaving the choice of
        // target app to the system.
        String groupName = group.get("name");
        String groupCode = group.get("code");
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Lade Dir die App runter und tritt gegen mich an.\nGruppenname: " + groupName + " Code: " + groupCode +"\n\nAndroid: https://play.google.com/store/apps/details?id=de.tax.academy.app&hl=de\n\niOS: https://itunes.apple.com/de/app/tax-academy-buchfuhrung-bilanzierung/id929626613?l=en&mt=8");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Tax-Academy-Quiz: Du wurdest herausgefordert!");
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    public void onPlayClicked() {
        // Hands the current group map to the timed quiz as a serializable extra.
        Intent intent = new Intent(this, TATimedQuizActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("de.tax.academy-quizgroup",group);
        intent.putExtras(bundle);

        startActivity(intent);

    }
}
