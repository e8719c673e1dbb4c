/*
 * Row item describing one multiple-choice answer, created through builder and filled by chained
 * setters. build copies the text and answer flags onto a TAMCButton, reusing the recycled view
 * when it already is one, and calls update so the colours match the flags. The answer ID stays on
 * the item for callers to read back.
 */
package de.drasatia.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.drasatia.app.R;

public class TAMCButtonItem extends RowItem {

    private String text;
    private boolean selected;
    private boolean isCorrectAnswer;
    private boolean displayAnswer;
    private boolean greyOut = false;
    private int answerId;

    private TAMCButtonItem() {

    }

    /**
     * Each call returns a fresh item with every flag false and no text.
     */
    public static TAMCButtonItem builder() {
        return new TAMCButtonItem();
    }

    @Override
    public View build(View v, ViewGroup parent, LayoutInflater inflater) {
        TAMCButton view;
        if (v instanceof TAMCButton) {
            view = (TAMCButton) v;
        } else {
            // Replaces the passed inflater with one from the parent's context, and the cast
            // expects the row layout's root to be a TAMCButton.
            inflater = LayoutInflater.from(parent.getContext());
            view = (TAMCButton) inflater.inflate(R.layout.mc_button_row, parent, false);
        }

        view.setText(text);
        view.setSelected(selected);
        view.setIsCorrectAnswer(isCorrectAnswer);
        view.setDisplayAnswer(displayAnswer);
        view.setGreyOut(greyOut);
        // Must come last, since the setters above only store values.
        view.update();
        return view;
    }

    public TAMCButtonItem text(String text) {
        this.text = text;
        return this;
    }

    public TAMCButtonItem selected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public TAMCButtonItem isCorrectAnswer(boolean correctAnswer) {
        isCorrectAnswer = correctAnswer;
        return this;
    }

    public TAMCButtonItem displayAnswer(boolean displayAnswer) {
        this.displayAnswer = displayAnswer;
        return this;
    }

    public TAMCButtonItem answerId(int answerId) {
        this.answerId = answerId;
        return this;
    }

    public TAMCButtonItem greyOut(boolean greyOut) {
        this.greyOut = greyOut;
        return this;
    }

    public int getAnswerId() {
        return answerId;
    }

    @Override
    public int getItemId() {
        return 0;
    }

    @Override
    public int getItemViewType() {
        // Type 1 keeps answer buttons apart from the type-0 text rows when the adapter recycles
        // views.
        return 1;
    }
}
