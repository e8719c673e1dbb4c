/*
 * Education menu screen. It shows three fixed image-and-text rows built by filter() and routes a
 * tap by row position either to a bundled HTML page in a web view or to the seminar info screen.
 * As a menu screen it also overrides the menu actions: the bundle screen and settings open in a
 * new task and finish this screen, while the legal page and the website open on top of it, so Back
 * returns here.
 */
package de.drasatia.app.activities;

import android.content.Intent;
import android.os.Bundle;

import de.drasatia.app.R;
import de.drasatia.app.adapter.MultipleItemAdapter;
import de.drasatia.app.adapter.RowItem;
import de.drasatia.app.adapter.TAImageTextCellItem;
import de.drasatia.app.databinding.EducationActivityBinding;

import java.util.ArrayList;
import java.util.List;

public class TAEducationActivity extends TAMenuActivity {

    EducationActivityBinding binding;

    /**
     * Built once per instance during field initialisation, before onCreate runs and before the
     * adapter receives it.
     */
    private List<RowItem> rowItems = filter();

    /**
     * Static and stateless; the row order built here is what itemClicked relies on, so inserting
     * or reordering rows changes which page a position opens.
     */
    public static List<RowItem> filter() {
        List<RowItem> items = new ArrayList<RowItem>();

        TAImageTextCellItem masterItem = new TAImageTextCellItem();
        masterItem.setText("Master of Arts Taxation");
        masterItem.setImage(R.drawable.master);
        masterItem.setTextSize(20);
        items.add(masterItem);

        TAImageTextCellItem lehrgaengeItem = new TAImageTextCellItem();
        lehrgaengeItem.setText("Lehrgänge");
        lehrgaengeItem.setImage(R.drawable.lehrgaenge);
        lehrgaengeItem.setTextSize(20);
        items.add(lehrgaengeItem);


        TAImageTextCellItem fortbildungItem = new TAImageTextCellItem();
        fortbildungItem.setText("Fortbildung");
        fortbildungItem.setImage(R.drawable.fortbildung);
        fortbildungItem.setTextSize(20);
        items.add(fortbildungItem);

        return items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EducationActivityBinding.inflate(getLayoutInflater());
        bindToolbar(binding.getRoot());
        setContentView(binding.getRoot());
        setTitle(getText(R.string.education_title));

        // Setup the adapter and set it to the list view
        MultipleItemAdapter adapter = new MultipleItemAdapter(this);
        adapter.updateList(rowItems);
        binding.educationListView.setAdapter(adapter);
        // Only the position is passed on; the tapped row's item and text are never inspected.
        binding.educationListView.setOnItemClickListener((parent, view, position, id) -> itemClicked(position));

    }

    // Menu related Methods

    @Override
    public void startClassesActivity() {
        super.startClassesActivity();
        Intent intent = new Intent(TAEducationActivity.this, TABundleActivity.class);
        // NEW_TASK with TASK_ON_HOME plus finish() swaps this screen for the bundle screen instead
        // of stacking the two.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        TAEducationActivity.this.startActivity(intent);
        TAEducationActivity.this.finish();

    }

    @Override
    public void startLegalActivity() {
        super.startLegalActivity();
        Intent intent = new Intent(TAEducationActivity.this, TAWWWActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        // The legal page is a bundled asset shown by TAWWWActivity under that activity's own URL
        // key.
        intent.putExtra("TAWWWActivity.url_key", "file:///android_asset/impressum.html");
        TAEducationActivity.this.startActivity(intent);
    }

    @Override
    public void startSettingsActivity() {
        super.startSettingsActivity();
        Intent intent = new Intent(TAEducationActivity.this, TASettingsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        TAEducationActivity.this.startActivity(intent);
        TAEducationActivity.this.finish();

    }

    @Override
    public void startWebActivity() {
        super.startWebActivity();
        Intent intent = new Intent(TAEducationActivity.this, TAWWWActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        intent.putExtra("TAWWWActivity.url_key", "http://www.lernportal.example/");
        TAEducationActivity.this.startActivity(intent);
    }

    // Listener for handling the clicks

    void itemClicked(int position) {

        // Detect the case of touch and start the activities
        if (position == 0) {
            Intent intent = new Intent(TAEducationActivity.this, TAWebViewActivity.class);
            // Row pages go to TAWebViewActivity under its own URL key, not the TAWWWActivity key
            // that the menu pages use.
            intent.putExtra("TAWebViewActivity.url_key", "file:///android_asset/master_of_arts_taxation.html");
            TAEducationActivity.this.startActivity(intent);
        } else if (position == 1) {
            Intent intent = new Intent(TAEducationActivity.this, TASeminarInfoActivity.class);
            TAEducationActivity.this.startActivity(intent);
        } else {
            // Every position above 1 ends here, so any row added after the third would also open
            // the further-training page.
            Intent intent = new Intent(TAEducationActivity.this, TAWebViewActivity.class);
            intent.putExtra("TAWebViewActivity.url_key", "file:///android_asset/fortbildung.html");
            startActivity(intent);
        }
    }

}
