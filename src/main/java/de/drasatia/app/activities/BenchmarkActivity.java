/*
 * Shows a quiz result screen with a percentage ring, the count of correct answers and a rating
 * text, read from the launching intent or from saved state. onCreate fills the three ints, picks
 * the ring color and texts, and caches the action bar height. onResume sizes the ring and text
 * into a centered square and animates the ring. onSaveInstanceState writes the same keys back, so
 * a recreated activity reads them instead of the intent.
 */
package de.drasatia.app.activities;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import de.drasatia.app.R;
import de.drasatia.app.databinding.BenchmarkActivityBinding;

public class BenchmarkActivity extends TANavigationBarActivity {

    /**
     * These keys serve both as intent extras and as saved-state keys, so callers must put int
     * values under them.
     */
    public static final String BENCHMARK = "de.drasatia.benchmark";
    public static final String MAX_SCORE = "de.drasatia.max_score";
    public static final String SCORE = "de.drasatia.score";

    BenchmarkActivityBinding binding;

    private int mBenchmark = 0;
    private int mMaxScore = 0;
    private int mScore = 0;
    private int mNavBarSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = BenchmarkActivityBinding.inflate(getLayoutInflater());
        bindToolbar(binding.getRoot());
        setContentView(binding.getRoot());

        setTitle(getText(R.string.benchmark_title));
        // Only the presence of the benchmark key decides the source; any missing value falls back
        // to 0.
        if (savedInstanceState != null && savedInstanceState.containsKey(BENCHMARK)) {
            mBenchmark = savedInstanceState.getInt(BENCHMARK, 0);
            mMaxScore = savedInstanceState.getInt(MAX_SCORE, 0);
            mScore = savedInstanceState.getInt(SCORE, 0);
        } else {
            final Intent intent = getIntent();

            mBenchmark = intent.getIntExtra(BENCHMARK, 0);
            mMaxScore = intent.getIntExtra(MAX_SCORE, 0);
            mScore = intent.getIntExtra(SCORE, 0);
        }

        // Below 50 the ring is red, 50 and above green; for example 50 gives green.
        if (mBenchmark < 50) {
            binding.benchmarkProgressbar.setProgressBarColor(getColor(R.color.red));
        } else {
            binding.benchmarkProgressbar.setProgressBarColor(getColor(R.color.green));
        }

        binding.benchmarkTextView.setText(String.format("%d von %d Fragen richtig beantwortet", mScore, mMaxScore));
        binding.benchmarkDescription.setText(descriptionViewText());

        // Action bar height in pixels, or -1 if the theme lacks the attribute; onResume subtracts
        // it from the screen height.
        final TypedArray actionBarAttributes = obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        mNavBarSize = actionBarAttributes.getDimensionPixelSize(0, -1);
        actionBarAttributes.recycle();
    }

    /**
     * Picks one of four rating strings by band: up to 30, 31 to 59, 60 to 89, and 90 or more; for
     * example 45 gives the second and 90 the last.
     */
    public String descriptionViewText() {
        if (mBenchmark <= 30) {
            return getString(R.string.benchmark_moron);
        }
        if (mBenchmark < 60) {
            return getString(R.string.benchmark_semi_moron);
        }
        if (mBenchmark < 90) {
            return getString(R.string.benchmark_good);
        }
        return getString(R.string.benchmark_awsome);
    }

    @Override
    public void onResume() {
        super.onResume();
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Largest square that fits the width and the height minus the action bar, scaled to 80%;
        // for example 1080 wide, 1920 high and a 168 bar give min(1080, 1752) * 0.8 = 864.
        final int size = (int) (Math.min(metrics.widthPixels, metrics.heightPixels - mNavBarSize) * 0.8);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        binding.benchmarkTextView.setLayoutParams(params);
        binding.benchmarkProgressbar.setLayoutParams(params);
        // Runs on every resume, so the ring animates again over one second each time the screen
        // returns.
        binding.benchmarkProgressbar.setProgressWithAnimation(mBenchmark, 1000L);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(BENCHMARK, mBenchmark);
        outState.putInt(MAX_SCORE, mMaxScore);
        outState.putInt(SCORE, mScore);
    }
}
