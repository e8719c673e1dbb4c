/*
 * Text-entry panel with a title, an editable field, and cancel and submit buttons, which reports
 * to a host activity that implements the listener. newInstance packs the three strings into
 * arguments, onCreate copies them into fields, and onCreateView writes them into the views. Both
 * buttons close the soft keyboard first; submit then passes the field's current text to the host,
 * and cancel asks the host to dismiss.
 */
package de.drasatia.app.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import de.drasatia.app.databinding.NoteFragmentBinding;
import de.drasatia.app.layout.SlidingRelativeLayout;

public class NoteFragment extends Fragment {

    NoteFragmentBinding binding;

    public interface NoteFragmentListener {
        void submit(String text);

        void dismiss();
    }

    private static final String TITLE = "title";
    private static final String TEXT = "text";
    private static final String SUBMIT_TEXT = "submit_text";
    private String title = "";
    private String text = "";
    private String submitText = "";

    /**
     * The strings travel as arguments rather than constructor parameters, so the system can
     * recreate the fragment with the same values.
     */
    public static NoteFragment newInstance(String title, String text, String submitText) {
        NoteFragment fragment = new NoteFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(TEXT, text);
        args.putString(SUBMIT_TEXT, submitText);
        fragment.setArguments(args);
        return fragment;
    }

    private NoteFragmentListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the fields keep their empty defaults.
        if (getArguments() != null) {
            title = getArguments().getString(TITLE);
            text = getArguments().getString(TEXT);
            submitText = getArguments().getString(SUBMIT_TEXT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = NoteFragmentBinding.inflate(inflater, container, false);
        SlidingRelativeLayout layout = binding.getRoot();

        binding.noteTitle.setText(title);
        binding.noteEditText.setText(text);
        binding.noteSubmitButtom.setText(submitText);

        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.noteCancelButton.setOnClickListener((noteCancelButton) -> onCancelPressed());
        binding.noteSubmitButtom.setOnClickListener((noteSubmitButton) -> onSubmitPressed());
    }

    public void onCancelPressed() {
        hideKeyboard(getActivity());
        if (mListener != null) {
            mListener.dismiss();
        }
    }

    public void onSubmitPressed() {
        hideKeyboard(getActivity());
        if (mListener != null) {
            // Reads the field when the button is pressed, so the user's edits are sent, not the
            // initial text.
            mListener.submit(binding.noteEditText.getText().toString());
        }
    }

    /**
     * The context must be an Activity, since it is cast to find the focused view; with no focused
     * view there is no window token and nothing is hidden.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager inputManager =
                (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View v = ((Activity) context).getCurrentFocus();
        if (v == null) {
            return;
        }

        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching throws.
        if (context instanceof NoteFragmentListener) {
            mListener = (NoteFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so presses after detach are ignored instead of reaching a host that is gone.
        mListener = null;
    }
}
