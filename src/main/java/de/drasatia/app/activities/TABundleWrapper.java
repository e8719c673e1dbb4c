/*
 * Pairs an optional bundle with the click listener for its grid cell, so owned bundles and the
 * quiz tile share one type; with no bundle set, the getters return knowledge type, id 0 and tag
 * quiz.
 */
package de.drasatia.app.activities;

import android.view.View;

import de.drasatia.app.model.TABundle;

public class TABundleWrapper {

    /* View.OnClickListener for the click callback */
    private View.OnClickListener listener;
    private TABundle bundle;

    public View.OnClickListener getListener() {
        return listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public TABundle.TABundleType getBundleTyp() {
        if (bundle == null) {
            // Knowledge type makes the grid builder's default branch put the bundle-less quiz tile
            // into the quiz grid.
            return TABundle.TABundleType.TABUNDLE_TYPE_KNOWLEDGE;
        }
        return bundle.bundleType();
    }

    public int getId() {
        if (bundle == null) {
            return 0;
        }
        return bundle.getId();
    }

    public String getTag() {
        if (bundle == null) {
            return "quiz";
        }
        return bundle.getTag();
    }

    public void setBundle(TABundle bundle) {
        this.bundle = bundle;
    }
}
