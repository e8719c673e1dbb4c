/*
 * Side menu listing six icon-and-label rows, whose clicks become calls on the hosting activity.
 * onAttach builds the rows and captures the host as listener, onCreateView inflates the layout,
 * and onViewCreated gives the rows to an adapter and wires the dismiss area and row clicks. A
 * row's position decides its action, so the order built in list() and the cases in itemClicked
 * must stay in step. onDetach clears the listener, after which clicks do nothing.
 */
package de.drasatia.app.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.drasatia.app.R;
import de.drasatia.app.adapter.MultipleItemAdapter;
import de.drasatia.app.adapter.RowItem;
import de.drasatia.app.adapter.TAImageTextCellItem;
import de.drasatia.app.databinding.MenuFragmentBinding;

import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends Fragment {

    /**
     * Callbacks the host activity must implement; every menu action except the external link goes
     * through one of them.
     */
    public interface OnFragmentInteractionListener {
        void dismiss();

        void startEducationActivity();

        void startClassesActivity();

        void startLegalActivity();

        void startSettingsActivity();

        void startWebActivity();
    }

    /**
     * Non-null only between onAttach and onDetach.
     */
    private OnFragmentInteractionListener mListener;
    private MenuFragmentBinding binding;
    /**
     * Built in onAttach and read in onViewCreated, which runs later.
     */
    private List<RowItem> mList;

    /**
     * Builds the rows in display order, all with the text size from the default size dimension;
     * indexes 0 to 5 match the cases in itemClicked.
     */
    public List<RowItem> list() {
        List<RowItem> list = new ArrayList<RowItem>();
        float fontSize = getResources().getDimension(R.dimen.default_text_size);

        TAImageTextCellItem rowItem1 = new TAImageTextCellItem();
        rowItem1.setText("Meine Übersicht");
        rowItem1.setImage(R.drawable.icon_class);
        rowItem1.setTextSize(fontSize);
        list.add(rowItem1);

        TAImageTextCellItem rowItem2 = new TAImageTextCellItem();
        rowItem2.setText("Lehrgänge u. Studium");
        rowItem2.setImage(R.drawable.icon_school);
        rowItem2.setTextSize(fontSize);
        list.add(rowItem2);

        TAImageTextCellItem rowItem3 = new TAImageTextCellItem();
        rowItem3.setText("Website");
        rowItem3.setImage(R.drawable.icon_web);
        rowItem3.setTextSize(fontSize);
        list.add(rowItem3);

        TAImageTextCellItem rowItem4 = new TAImageTextCellItem();
        rowItem4.setText("Facebook");
        rowItem4.setImage(R.drawable.icon_facebook);
        rowItem4.setTextSize(fontSize);
        list.add(rowItem4);

        TAImageTextCellItem rowItem5 = new TAImageTextCellItem();
        rowItem5.setText("Impressum und Datenschutz");
        rowItem5.setImage(R.drawable.icon_legal);
        rowItem5.setTextSize(fontSize);
        list.add(rowItem5);

        TAImageTextCellItem rowItem6 = new TAImageTextCellItem();
        rowItem6.setText("Einstellungen");
        rowItem6.setImage(R.drawable.icon_settings);
        rowItem6.setTextSize(fontSize);
        list.add(rowItem6);

        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = MenuFragmentBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        MultipleItemAdapter adapter = new MultipleItemAdapter(getActivity());
        adapter.updateList(mList);
        binding.menuListView.setAdapter(adapter);

        binding.menuDismissView.setOnClickListener((view1) -> dismissMenu());
        binding.menuListView.setOnItemClickListener((parent, view1, position, id) -> itemClicked(position));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Built here because list() reads resources, which needs the fragment attached.
        mList = list();

        // A host that does not implement the interface fails at attach time with a
        // RuntimeException.
        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This and the following click methods forward to the host and skip silently when detached.
     */
    void dismissMenu() {
        if (mListener != null) {
            mListener.dismiss();
        }
    }

    void educationClicked() {
        if (mListener != null) {
            mListener.startEducationActivity();
        }
    }

    void classesClicked() {
        if (mListener != null) {
            mListener.startClassesActivity();
        }
    }

    void legalClicked() {
        if (mListener != null) {
            mListener.startLegalActivity();
        }
    }

    void settingsClicked() {
        if (mListener != null) {
            mListener.startSettingsActivity();
        }
    }

    void webViewClicked() {
        if (mListener != null) {
            mListener.startWebActivity();
        }
    }

    /**
     * Position 0 opens the classes screen, 1 education, 2 the web screen, 3 a fixed link outside
     * the app, 4 legal and 5 settings; any other position does nothing. For example, tapping the
     * first row, labeled as the overview, calls startClassesActivity.
     */
    void itemClicked(int position) {
        switch (position) {
            case 0: {
                classesClicked();
            }
            break;
            case 1: {
                educationClicked();
            }
            break;

            case 2: {
                webViewClicked();
            }
            break;

            case 3: {
                openURL("https://www.facebook.com/example.page/?ref=ts");
            }
            break;

            case 4: {
                legalClicked();
            }
            break;

            case 5: {
                settingsClicked();
            }
        }
    }

    /**
     * Hands the address to whichever app handles a view intent for it, bypassing the listener.
     */
    public void openURL(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }
}
