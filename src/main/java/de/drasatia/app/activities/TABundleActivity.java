package de.drasatia.app.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.gridlayout.widget.GridLayout;

import de.drasatia.app.R;
import de.drasatia.app.activities.quiz.TAQuizOverviewActivity;
import de.drasatia.app.databinding.BundleActivityBinding;
import de.drasatia.app.model.SimpleCallback;
import de.drasatia.app.model.TABundle;
import de.drasatia.app.model.TABundleManager;
import de.drasatia.app.model.TAClass;
import de.drasatia.app.model.TAClassManager;
import de.drasatia.app.model.TAUserManager;
import de.drasatia.app.model.realm.Promocode;
import de.drasatia.app.persistence.JSONTABundleContentLoader;
import de.drasatia.app.persistence.JSONTAClassContentLoader;
import de.drasatia.app.ratememaybe.RateMeMaybe;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen listing the owned bundles in three grids (STEFA, training, knowledge plus a quiz
 * tile), sized to the screen width.
 */
public class TABundleActivity extends TAMenuActivity {


    BundleActivityBinding binding;

    // The bundle manager
    private TABundleManager bundleManager;
    private List<TABundle> bundles;
    // for keeping the number of columns
    private int numberOfColumns = 2;
    private Realm realm;
    // TAUserManager
    private TAUserManager userManager;

    // Protected Methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BundleActivityBinding.inflate(getLayoutInflater());
        bindToolbar(binding.getRoot());
        setContentView(binding.getRoot());
        setTitle(getString(R.string.bundle_title));

        // Do additional setup
        realm = Realm.getDefaultInstance();
        // Managers
        JSONTABundleContentLoader bundleContentLoader = new JSONTABundleContentLoader(getApplicationContext());
        bundleManager = new TABundleManager(bundleContentLoader);
        userManager = TAUserManager.getInstance(getApplicationContext());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        realm.close();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Promocodes are re-validated on every resume; the callback replaces the stored codes and
        // then rebuilds the grids, so each resume can trigger up to two rebuilds with the
        // column-count pass.
        userManager.validatePromocodes(new SimpleCallback() {
            @Override
            public void operationCompleted(Boolean result, Object responseObject) {
                // A reply after the screen is gone would find its Realm closed.
                if (isDestroyed()) {
                    return;
                }
                // The response is cast to JSONArray on every pass, so the callback expects an
                // array and not null; one malformed entry is logged and skipped without stopping
                // the rest.
                for (int i = 0; i < ((JSONArray) responseObject).length(); i++) {
                    try {
                        applyPromocode(((JSONArray) responseObject).getJSONObject(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                reloadData();
            }
        });

        // Check if the width of the grid view is > 0
        if (binding.bundleTrainingGridView.getWidth() > 0) {
            // The grid already has a width (e.g. on a later resume), so the column count can be
            // computed at once.
            setColumnCount();
        } else {
            // Else create the listener for calling the column layout after the layout is done
            binding.bundleTrainingGridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // The first pass runs before layout, when the width is still 0; waiting for the
                // first global layout gives the real width before columns are computed.
                @Override
                public void onGlobalLayout() {

                    // Setup the column count
                    setColumnCount();
                    // Remove this listener when column count is set.
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        // Rating prompt settings; the four minimums are handed to RateMeMaybe, which decides
        // whether the dialog is shown.
        RateMeMaybe rateMeMaybe = new RateMeMaybe(this);
        rateMeMaybe.setPromptMinimums(3, 3, 1, 1);
        rateMeMaybe.setDialogMessage("Wenn du einen Moment Zeit hast, dann bewerte uns doch im App-Store. Dein Lernportal Team.");
        rateMeMaybe.setDialogTitle("Lernportal Bewerten");
        rateMeMaybe.setPositiveBtn("Jetzt Bewerten");
        rateMeMaybe.setNeutralBtn("Später");
        rateMeMaybe.setNegativeBtn("Niemals!");
        rateMeMaybe.run();

    }

    /**
     * Replaces every stored Promocode row for the code in the dictionary with one row per listed
     * module; returns false only when "code" or "modules" is missing.
     */
    public boolean applyPromocode(JSONObject dictionary) {
        String code = null;
        JSONArray modules = null;

        try {
            code = dictionary.getString("code");
            modules = dictionary.getJSONArray("modules");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        // Clear the stored entries for this code
        RealmResults<Promocode> locks = realm.where(Promocode.class).equalTo("currentCode", code).findAll();
        // The delete and the inserts share one transaction, so a code is never left half replaced.
        realm.beginTransaction();
        locks.deleteAllFromRealm();

        // Empty modules array: store the code without a module
        if (modules.length() == 0) {
            // An empty module list still leaves one row with the code and no module, so the code
            // stays recorded.
            Promocode promocode = realm.createObject(Promocode.class);
            promocode.setCurrentCode(code);
        }

        for (int i = 0; i < modules.length(); i++) {
            String module = null;
            try {
                module = modules.getString(i);
            } catch (JSONException e) {
                e.printStackTrace();
                // A module entry that cannot be read as a string is stored as a row with a null
                // module rather than skipped.
                module = null;
            }
            Promocode promocode = realm.createObject(Promocode.class);
            promocode.setCurrentCode(code);
            promocode.setModule(module);
        }
        realm.commitTransaction();

        return true;
    }

    // Lets setup the correct number of columns
    public void setColumnCount() {
        // Resources
        Resources r = getResources();
        // Padding of 10dp in px
        int paddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        // Get the contentWidth
        contentWidth = r.getDimensionPixelSize(R.dimen.bundle_gridcell_width);
        // Get the number of columns we need for a complete row.
        numberOfColumns = (int) Math.floor((double) (binding.bundleTrainingGridView.getWidth() - 2 * paddingPx) / contentWidth);
        // Set the column count of the grid view
        binding.bundleStefaGridView.setColumnCount(numberOfColumns);
        // All three grids share one column count so their cells line up. Example: grid 1080px,
        // padding 10dp = 30px at 3x, cell 300px gives floor((1080 - 60) / 300) = 3 columns.
        binding.bundleTrainingGridView.setColumnCount(numberOfColumns);
        binding.bundleQuizGridView.setColumnCount(numberOfColumns);

        // Reload the data for the layout
        reloadData();
    }

    // Lets load the data and setup arrays of bundles
    public void reloadData() {
        // Initialize arrays
        bundles = bundleManager.loadAllOwnedBundles();
        // Bundles are sorted by type into the three grids; any type other than STEFA or training
        // ends up in the knowledge list.
        List<TABundleWrapper> stefaBundles = new ArrayList<>();
        List<TABundleWrapper> knowledgeBundles = new ArrayList<>();
        List<TABundleWrapper> trainingBundles = new ArrayList<>();

        // Filter them and create new elements if needed
        for (TABundle tabundle : bundles) {
            TABundleWrapper wrapper = new TABundleWrapper();
            wrapper.setBundle(tabundle);
            wrapper.setListener(bundleClickListener);
            if (tabundle.bundleType() == TABundle.TABundleType.TA_BUNDLE_TYPE_STEFA) {
                stefaBundles.add(wrapper);
            } else if (tabundle.bundleType() == TABundle.TABundleType.TABUNDLE_TYPE_TRAINING) {
                trainingBundles.add(wrapper);
            } else {
                knowledgeBundles.add(wrapper);
            }
        }

        // A wrapper without a bundle becomes the quiz tile: it reports the knowledge type, tag
        // "quiz" and id 0, and is always appended last in the knowledge list.
        TABundleWrapper wrapper = new TABundleWrapper();
        wrapper.setListener(quizClickListener);
        knowledgeBundles.add(wrapper);

        // Clean the current grids
        binding.bundleStefaGridView.removeAllViews();
        // Views are cleared before rebuilding, since each reload adds every cell again.
        binding.bundleTrainingGridView.removeAllViews();
        binding.bundleQuizGridView.removeAllViews();

        // Finally recreate the views
        recreateView(stefaBundles);
        recreateView(trainingBundles);
        recreateView(knowledgeBundles);

    }

    /**
     * Cell size in px, set from the dimension resource in setColumnCount; it stays 0 until that
     * runs, so earlier rebuilds lay out zero-sized cells.
     */
    private int contentWidth = 0;

    // Setup content views
    public void recreateView(List<TABundleWrapper> bundles) {

        // Before layout the width is 0, so nothing is built; the layout listener rebuilds once the
        // width is known.
        int innerWidth = contentView.getWidth();
        if (innerWidth == 0) {
            return;
        }

        // Get the padding in px
        int paddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        // Calculate the inner padding of cells
        int leftoverWidth = innerWidth - paddingPx * 2 - contentWidth * numberOfColumns;
        // Leftover width is split among the column gaps, half on each side of a gap. Example: 1080
        // - 60 - 3*300 = 120px, 2 gaps, so 30px on each side. With one column the divisor is held
        // at 1 to avoid dividing by zero.
        int innerPadding = leftoverWidth / Math.max((numberOfColumns - 1), 1) / 2;

        // 1-based position in the list, so position % columns == 1 marks a row's first cell and ==
        // 0 its last.
        int currentRow = 1;
        for (TABundleWrapper tabundle : bundles) {
            // Select Grid view
            GridLayout currentGridView;

            // Each wrapper picks its grid by type, so one list could fill more than one grid.
            switch (tabundle.getBundleTyp()) {
                case TA_BUNDLE_TYPE_STEFA:
                    currentGridView = binding.bundleStefaGridView;
                    break;
                case TABUNDLE_TYPE_TRAINING:
                    currentGridView = binding.bundleTrainingGridView;
                    break;
                default:
                    currentGridView = binding.bundleQuizGridView;
                    break;
            }

            // Create a sub layout
            LinearLayout gridCell = new LinearLayout(this);

            // Add layout because of the padding layout
            if (currentRow % numberOfColumns == 1) {
                // First obj
                gridCell.setLayoutParams(new LinearLayout.LayoutParams(contentWidth + innerPadding + paddingPx,
                        contentWidth + paddingPx * 2));
                // First cell in a row: the outer padding goes on the left and half a gap on the
                // right.
                gridCell.setPadding(paddingPx, paddingPx, innerPadding, paddingPx);
            } else if (currentRow % numberOfColumns == 0) {
                // last object in line
                gridCell.setLayoutParams(new LinearLayout.LayoutParams(contentWidth + innerPadding + paddingPx,
                        contentWidth + paddingPx * 2));
                // Last cell in a row: half a gap on the left and the outer padding on the right.
                gridCell.setPadding(innerPadding, paddingPx, paddingPx, paddingPx);
            } else {
                // Cells in the middle
                gridCell.setLayoutParams(new LinearLayout.LayoutParams(contentWidth + innerPadding * 2,
                        contentWidth + paddingPx * 2));
                // Middle cell: half a gap on each side.
                gridCell.setPadding(innerPadding, paddingPx, innerPadding, paddingPx);
            }

            // Create a new Imagebutton and set the basic values
            int resourceId = getResources().getIdentifier(tabundle.getTag(), "drawable", getPackageName());
            ImageButton imageButton = new ImageButton(this);
            imageButton.setOnClickListener(tabundle.getListener());
            // The bundle id is kept as the view tag; bundleClickListener reads it back to find the
            // bundle.
            imageButton.setTag(tabundle.getId());
            imageButton.setLayoutParams(new LinearLayout.LayoutParams(contentWidth, contentWidth));
            imageButton.setBackgroundResource(resourceId);

            // Add the Button to to element
            gridCell.addView(imageButton);

            // Add the final sublayout to the grid
            currentGridView.addView(gridCell);

            currentRow = currentRow + 1;
        }
    }

    // Menu related Methods

    @Override
    public void startEducationActivity() {
        super.startEducationActivity();
        Intent intent = new Intent(TABundleActivity.this, TAEducationActivity.class);
        // The menu targets open in a new task on top of home; education and settings also finish
        // this screen, while the web pages do not.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        TABundleActivity.this.startActivity(intent);
        TABundleActivity.this.finish();

    }

    @Override
    public void startLegalActivity() {
        super.startLegalActivity();
        Intent intent = new Intent(TABundleActivity.this, TAWWWActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        intent.putExtra("TAWWWActivity.url_key", "file:///android_asset/impressum.html");
        TABundleActivity.this.startActivity(intent);
    }

    @Override
    public void startSettingsActivity() {
        super.startSettingsActivity();
        Intent i = new Intent(TABundleActivity.this, TASettingsActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        TABundleActivity.this.startActivity(i);
        TABundleActivity.this.finish();

    }

    @Override
    public void startWebActivity() {
        super.startWebActivity();
        Intent intent = new Intent(TABundleActivity.this, TAWWWActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        intent.putExtra("TAWWWActivity.url_key", "http://www.lernportal.example/");
        TABundleActivity.this.startActivity(intent);
    }

    // Listener for Handling the bundle touches

    View.OnClickListener bundleClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Get the bundle id
            int bundleId = (int) v.getTag();

            // Get the bundle for the bundle id
            TABundle tappedBundle = null;
            // No break here: if two bundles share an id, the last one wins.
            for (TABundle bundle : bundles) {
                if (bundleId == bundle.getId()) {
                    tappedBundle = bundle;
                }
            }

            // Check if there is a bundle
            if (tappedBundle == null) {
                return;
            }

            // check if there are some questions or flashcards in this class
            JSONTAClassContentLoader classContentLoader = new JSONTAClassContentLoader(getApplicationContext());
            TAClassManager classManager = new TAClassManager(classContentLoader);

            // Load the classes of the bundle
            List<TAClass> classes = classManager.loadClassesWithIDs(tappedBundle.getClasses());
            // Only a bundle with exactly one class is checked for content; a tap on a single class
            // with neither flashcards nor questions does nothing.
            if (classes.size() == 1) {
                // there is only one class in here. Check if there is content in this class
                TAClass theClass = classes.get(0);

                if (theClass.getFlashcards().size() == 0 && theClass.getQuestions().size() == 0) {
                    // there is no Content
                    return;
                }
            }

            // Lets start the next class activity
            Intent intent = new Intent(v.getContext(), TAClassesActivity.class);
            // Set the id of the bundle
            intent.putExtra(TAClassesActivity.CONTENT_ID, tappedBundle.getId());

            // Start the next activity
            startActivity(intent);
        }
    };

    View.OnClickListener quizClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Lets start the next class activity
            Intent intent = new Intent(v.getContext(), TAQuizOverviewActivity.class);

            // Start the next activity
            startActivity(intent);
        }
    };

}
