/*
 * Shows one tutorial page by inflating whichever layout ID it is given. create stores the ID in
 * the argument bundle, onCreate reads it back, and onCreateView inflates it, so the page can be
 * rebuilt from its arguments after recreation.
 */
package de.drasatia.app.activities.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class TATutorialWelcomeFragment extends Fragment {

    public static final String ARG_RESOURCE = "resource";

    private int resourceID;

    public static TATutorialWelcomeFragment create(int resource) {
        TATutorialWelcomeFragment fragment = new TATutorialWelcomeFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_RESOURCE, resource);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resourceID = getArguments().getInt(ARG_RESOURCE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(resourceID, container, false);
    }
}
