/*
 * Lists the user's quiz groups and opens the other quiz screens. Each onResume calls
 * TAUserManager.getQuizgroups, so groups created or joined in the pushed screens appear on return.
 * operationCompleted parses the reply into two parallel lists, the group maps in items and the
 * display rows in the adapter, kept at the same positions. A tap looks up the map at the tapped
 * position and passes it to TAGroupHighscoreActivity under its QUIZ_GROUP key.
 */
package de.drasatia.app.activities.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import de.drasatia.app.R;
import de.drasatia.app.activities.TANavigationBarActivity;
import de.drasatia.app.adapter.MultipleItemAdapter;
import de.drasatia.app.adapter.RowItem;
import de.drasatia.app.adapter.TextCellItem;
import de.drasatia.app.databinding.QuizOverviewActivityBinding;
import de.drasatia.app.model.JSONCallback;
import de.drasatia.app.model.TAUserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TAQuizOverviewActivity extends TANavigationBarActivity implements JSONCallback {

    private TAUserManager userManager;

    /**
     * Holds one map per row with name, code, public and ID as strings. It is null until the first
     * parsed reply, and before that reply the adapter has no rows to tap.
     */
    private List<HashMap> items;

    private MultipleItemAdapter adapter;

    QuizOverviewActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = QuizOverviewActivityBinding.inflate(getLayoutInflater());
        bindToolbar(binding.getRoot());
        setContentView(binding.getRoot());

        setTitle(getText(R.string.quiz_title));
        userManager = TAUserManager.getInstance(getApplicationContext());

        adapter = new MultipleItemAdapter(this);
        // One item kind is declared because every row here is a TextCellItem.
        adapter.setNrOfDifferentItems(1);
        binding.quizOverviewListview.setAdapter(adapter);
        binding.quizOverviewListview.setOnItemClickListener(((parent, view, position, id) -> {
            onItemClick(position);
        }));

        binding.quizOverviewCreateGroupButton.setOnClickListener(view -> {
            createGroupButtonPressed();
        });

        binding.quizOverviewJoinGroupButton.setOnClickListener(view -> {
            joinGroupButtonPressed();
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetching here also covers the first start, since onResume follows onCreate.
        fetchItems();
    }

    public void fetchItems() {
        userManager.getQuizgroups(this);
    }

    void onItemClick(int position) {
        // position indexes items directly, which relies on maps and rows being built in the same
        // loop and order.
        HashMap<String, String> group = items.get(position);

        Intent intent = new Intent(this, TAGroupHighscoreActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable(TAGroupHighscoreActivity.QUIZ_GROUP,group);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    // MARK: Actions

    public void createGroupButtonPressed() {
        Intent intent = new Intent(this, TACreateGroupActivity.class);
        startActivity(intent);
    }

    public void joinGroupButtonPressed() {
        Intent intent = new Intent(this, TAJoinGroupActivity.class);
        startActivity(intent);
    }

    @Override
    public void operationCompleted(Boolean success, JSONObject object) {

        // On failure the old list stays visible.
        if (!success) {
            Toast.makeText(this, "Server Fehler. Versuchen Sie es später noch ein mal.", Toast.LENGTH_SHORT).show();
            return;
        }

        List<RowItem> rowItems = new ArrayList<>();
        // Replaces items only together with the rows, so a reply without groups keeps both.
        List<HashMap> newItems = new LinkedList<>();

        try {
            JSONArray groups = object.getJSONArray("groups");

            for(int i = 0; i < groups.length(); i++) {

                JSONObject entry = (JSONObject) groups.get(i);
                HashMap<String, String> group = new HashMap<>();
                group.put("name", entry.getString("name"));
                group.put("code", entry.getString("code"));
                // public and id are read as ints and stored as strings, so id 17 becomes "17", the
                // form in which TAGroupHighscoreActivity reads "ID".
                group.put("public", String.valueOf(entry.getInt("public")));
                group.put("ID", String.valueOf(entry.getInt("id")));
                newItems.add(group);

                TextCellItem rowItem = new TextCellItem();
                rowItem.setText(group.get("name"));
                rowItem.setTextSize(getResources().getDimension(R.dimen.mc_question_view_question_textsize));
                // The dimen resource is already in pixels.
                rowItem.setPadding(Math.round(getResources().getDimension(R.dimen.quiz_overview_list_paddig)));
                rowItem.setBackground(R.drawable.white_border_background);
                // Converts 52 dp to pixels for the current screen and rounds it, giving 104 px at
                // density 2.0.
                rowItem.setMinHeight(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics())));
                rowItem.setTextColor(ContextCompat.getColor(this, R.color.white));
                rowItems.add(rowItem);
            }

            // Assigned only after the whole loop, so a malformed entry anywhere throws before this
            // point and leaves both the old items and the old rows.
            items = newItems;
            adapter.updateList(rowItems);

        } catch (JSONException e) {
            // A parse error is only logged; no toast is shown.
            e.printStackTrace();
        }
    }
}
