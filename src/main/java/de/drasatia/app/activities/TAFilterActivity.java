/*
 * Lets the user pick which card groups to study and returns that choice to the calling activity.
 * The caller passes a title and a list of filter tags as extras. onCreate turns the tags into a
 * TAFilter set and builds one highlighted row per filter. Each row tap goes through
 * filterSelected, which edits that set and the rows' selected flags together. The save menu item
 * sends the set back as tags under TAFilter.FILTER, while the home button returns RESULT_OK with
 * an empty Intent. The set and title go into the state bundle, so a recreated activity resumes
 * with the same unsaved selection.
 */
package de.drasatia.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import de.drasatia.app.R;
import de.drasatia.app.adapter.MultipleItemAdapter;
import de.drasatia.app.adapter.RowItem;
import de.drasatia.app.adapter.TAImageTextCellItem;
import de.drasatia.app.databinding.FilterActivityBinding;
import de.drasatia.app.model.TAFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TAFilterActivity extends TANavigationBarActivity {

    /**
     * Request code the caller passes to startActivityForResult and compares in onActivityResult to
     * recognize this screen's result.
     */
    public static int FILTER_INTENT = 1000;
    private MultipleItemAdapter adapter;
    /**
     * Selection being edited; createItems reads it for the initial row states and filterSelected
     * removes, clears and adds on it in place, so it must be a modifiable set.
     */
    private Set<TAFilter> currentFilter;
    /**
     * Both keys serve twice: as extras on the launching Intent and as entries in the saved-state
     * Bundle.
     */
    public static final String TITLE = "TAFilterActivity.title";
    public static final String SELECTED_FILTER = "TAFilterActivity.selected_filter";
    String title;
    FilterActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FilterActivityBinding.inflate(getLayoutInflater());
        bindToolbar(binding.getRoot());
        setContentView(binding.getRoot());

        // A saved bundle takes priority over the Intent, so selections made before a rotation are
        // not replaced by the caller's original tags.
        if (savedInstanceState != null) {
            //restore state when Activity is being recreated
            currentFilter = TAFilter.filtersForTags(savedInstanceState.getStringArrayList(SELECTED_FILTER));
            title = savedInstanceState.getString(TITLE);
        } else {
            //complete fresh Activity
            Intent intent = this.getIntent();

            currentFilter = TAFilter.filtersForTags(intent.getStringArrayListExtra(SELECTED_FILTER));
            title = intent.getStringExtra(TITLE);
        }

        setTitle(title);
        adapter = new MultipleItemAdapter(this);
        adapter.updateList(createItems());

        binding.filterListView.setAdapter(adapter);
        // Only the position is used; filterSelected maps it to a filter with a switch, so row
        // order in createItems and case order there must match.
        binding.filterListView.setOnItemClickListener((arg0, arg1, position, arg3) -> filterSelected(position));
    }

    /**
     * Builds seven rows in a fixed order: All at position 0, unknown at 1, then known one to five
     * times at positions 2 to 6. Each row's selected flag reflects membership in currentFilter at
     * build time only; later changes are applied to the rows by filterSelected.
     */
    public List<RowItem> createItems() {

        List<RowItem> rowItems = new ArrayList<>();

        //string titles
        TAImageTextCellItem item = new TAImageTextCellItem();
        item.setText("Alle");
        item.setHighlightRow(true);
        item.setSelected(currentFilter.contains(TAFilter.FILTER_ALL));
        item.setImage(R.drawable.icon_card);
        item.setTextSize(20);

        rowItems.add(item);

        item = new TAImageTextCellItem();
        item.setHighlightRow(true);
        item.setSelected(currentFilter.contains(TAFilter.FILTER_UNKNOWN));
        item.setText("Nicht gewusst und noch nicht bearbeitet");
        item.setImage(R.drawable.icon_sad_face);
        item.setTextSize(20);

        rowItems.add(item);

        item = new TAImageTextCellItem();
        item.setHighlightRow(true);
        item.setSelected(currentFilter.contains(TAFilter.FILTER_KNOWN_ONCE));
        item.setText("1x Gewusst");
        item.setImage(R.drawable.icon_happy_face);
        item.setTextSize(20);

        rowItems.add(item);

        item = new TAImageTextCellItem();
        item.setHighlightRow(true);
        item.setSelected(currentFilter.contains(TAFilter.FILTER_KNOWN_TWICE));
        item.setText("2x Gewusst");
        item.setImage(R.drawable.icon_happy_face);
        item.setTextSize(20);

        rowItems.add(item);

        item = new TAImageTextCellItem();
        item.setHighlightRow(true);
        item.setSelected(currentFilter.contains(TAFilter.FILTER_KNOWN_THREE));
        item.setText("3x Gewusst");
        item.setImage(R.drawable.icon_happy_face);
        item.setTextSize(20);

        rowItems.add(item);

        item = new TAImageTextCellItem();
        item.setHighlightRow(true);
        item.setSelected(currentFilter.contains(TAFilter.FILTER_KNOWN_FOUR));
        item.setText("4x Gewusst");
        item.setImage(R.drawable.icon_happy_face);
        item.setTextSize(20);

        rowItems.add(item);

        item = new TAImageTextCellItem();
        item.setHighlightRow(true);
        item.setSelected(currentFilter.contains(TAFilter.FILTER_KNOWN_FIVE));
        item.setText("5x Gewusst");
        item.setImage(R.drawable.icon_happy_face);
        item.setTextSize(20);

        rowItems.add(item);

        return rowItems;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.filter_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Saving returns the edited selection. The home branch sends an empty Intent, so the
        // flashcard screen reads a null tag list and keeps its filter.
        if (id == R.id.filter_save_button) {
            saveAndQuit();
            return true;
        } else if (id == android.R.id.home) {
            //user chose to leave but nothing has changed
            setResult(RESULT_OK, new Intent());
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The whole selection is returned as tags, not just the changes, so the caller can replace its
     * filter outright.
     */
    public void saveAndQuit() {
        //always send back all tags, even if only 1 x changes
        Intent nweIntent = new Intent();
        nweIntent.putStringArrayListExtra(TAFilter.FILTER, TAFilter.tagsForFilters(currentFilter));

        setResult(RESULT_OK, nweIntent);
        finish();
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putStringArrayList(SELECTED_FILTER, TAFilter.tagsForFilters(currentFilter));
        savedInstanceState.putString(TITLE, title);
    }

    /*
     *
     * Manage selection
     */
    public void filterSelected(int pos) {

        // Convert the position to an actual filter
        TAFilter filter;
        // Positions match the rows from createItems; position 0 and any position outside 1 to 6
        // fall back to FILTER_ALL.
        switch (pos) {
            case 1:
                filter = TAFilter.FILTER_UNKNOWN;
                break;
            case 2:
                filter = TAFilter.FILTER_KNOWN_ONCE;
                break;
            case 3:
                filter = TAFilter.FILTER_KNOWN_TWICE;
                break;
            case 4:
                filter = TAFilter.FILTER_KNOWN_THREE;
                break;
            case 5:
                filter = TAFilter.FILTER_KNOWN_FOUR;
                break;
            case 6:
                filter = TAFilter.FILTER_KNOWN_FIVE;
                break;
            case 0:
            default:
                filter = TAFilter.FILTER_ALL;
        }

        // The row at the same position is updated along with the set so its highlight stays in
        // step with currentFilter.
        TAImageTextCellItem item = (TAImageTextCellItem) adapter.getItem(pos);

        // Tapping a selected row deselects only that row, so the selection can become empty;
        // nothing is re-selected automatically.
        if (this.currentFilter.contains(filter)) {

            /* user deselects */
            this.currentFilter.remove(filter);

            item.setSelected(false);

        } else {

            /* 'All' is special so if this is selected remove all others.
             * select from unselected side
             */
            boolean removeAllOthers = false;
            // All excludes every other filter. Example: with {ALL}, tapping "2x Gewusst" (position
            // 3) finds ALL, clears the set and the rows, leaving {KNOWN_TWICE}. Tapping "Alle"
            // with {UNKNOWN, KNOWN_ONCE} clears both, leaving {ALL}. A specific filter added while
            // All is not selected is simply added, e.g. {UNKNOWN} becomes {UNKNOWN, KNOWN_ONCE}.
            if (filter != TAFilter.FILTER_ALL) {
                for (TAFilter f : this.currentFilter) {
                    if (f == TAFilter.FILTER_ALL) {
                        removeAllOthers = true;
                        break;
                    }
                }
            } else {
                removeAllOthers = true;
            }

            if (removeAllOthers) {
                this.currentFilter.clear();

                // Every row is unselected, not only those in the old set, so all highlights match
                // the cleared set before the new row is marked.
                for (RowItem i : adapter.getItems()) {
                    ((TAImageTextCellItem) i).setSelected(false);
                }
            }

            this.currentFilter.add(filter);

            item.setSelected(true);
        }

        //display changes
        adapter.notifyDataSetChanged();
    }
}
