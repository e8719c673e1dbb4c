/*
 * Runs a swipeable tutorial. A ViewPager's adapter builds one fragment per step, choosing each
 * step's layout by its position, and a row of five indicator views marks the current page. The
 * page-change listener and the lastPage field together keep one indicator coloured at a time.
 * endTutorial works as a click handler: it stores a completion flag in shared preferences and
 * replaces the tutorial with TABundleActivity.
 */
package de.drasatia.app.activities.tutorial;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import de.drasatia.app.R;
import de.drasatia.app.activities.TABundleActivity;
import de.drasatia.app.databinding.TutorialActivityBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TATutorialActivity  extends AppCompatActivity {

    TutorialActivityBinding binding;
    @Nullable List<View> indicators;

    /**
     * Public preference key under which endTutorial stores true in the common preferences file.
     */
    public static final String TUTORIAL_COMPLETED = "de.drasatia.tutorial_completed";
    /**
     * Index of the page whose indicator is currently coloured; it starts at 0 because the pager
     * opens on the first page.
     */
    private int lastPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = TutorialActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        lastPage = 0;
        indicators = new ArrayList<>(Arrays.asList(
                binding.tutorialIndicator1,
                binding.tutorialIndicator2,
                binding.tutorialIndicator3,
                binding.tutorialIndicator4,
                binding.tutorialIndicator5
        ));
        // Colours the first indicator up front, since the listener below only reacts to page
        // changes.
        indicators.get(lastPage).setBackgroundResource(R.drawable.indicator_colored);

        binding.tutorialViewPager.setAdapter(new TutorialPagerAdapter(getSupportFragmentManager()));
        binding.tutorialViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Resets the previous page's indicator before colouring the new one, so after a
                // swipe from index 1 to 2 only indicator 2 stays coloured.
                indicators.get(lastPage).setBackgroundResource(R.drawable.indicator);
                indicators.get(position).setBackgroundResource(R.drawable.indicator_colored);
                lastPage = position;
            }
        });
    }

    /**
     * The View parameter fits the layout onClick handler signature and is not read.
     */
    public void endTutorial(View view) {
        SharedPreferences.Editor editor = getSharedPreferences("de.drasatia.common_preferences", MODE_PRIVATE).edit();
        editor.putBoolean(TUTORIAL_COMPLETED, true);
        // apply writes asynchronously, so the next screen starts without waiting for the disk
        // write.
        editor.apply();
        Intent intent = new Intent(this, TABundleActivity.class);
        // NEW_TASK with TASK_ON_HOME starts the bundle screen in a task that goes back to the home
        // screen, and finish removes the tutorial so it is not left behind.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        startActivity(intent);
        finish();
    }

    private class TutorialPagerAdapter extends FragmentStatePagerAdapter
    {

        public TutorialPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return TATutorialWelcomeFragment.create(resourceAtPosition(position));
        }

        @Override
        public int getCount() {
            // The page count comes from a resource integer, not from the switch below; any
            // position beyond 4 falls to the default welcome layout.
            return getResources().getInteger(R.integer.number_of_tutorial_steps);
        }

        /**
         * Maps a page index to its layout: 0 welcome, 1 info, 2 flashcard, 3 test, 4 quiz; any
         * other index, such as 5, gets the welcome layout again.
         */
        public int resourceAtPosition(int position) {
            int resource;
            switch (position){
                case 0:
                    resource = R.layout.tutorial_welcome;
                    break;
                case 1:
                    resource = R.layout.tutorial_info;
                    break;
                case 2:
                    resource = R.layout.tutorial_flashcard;
                    break;
                case 3:
                    resource = R.layout.tutorial_test;
                    break;
                case 4:
                    resource = R.layout.tutorial_quiz;
                    break;
                default:
                    resource = R.layout.tutorial_welcome;
            }
            return resource;
        }
    }
}
