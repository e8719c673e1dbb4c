/*
 * View holder for a three-column row: it looks up the left, middle and right text views once so
 * TADoubleTextCellItem can refill them when the row is reused. update does nothing; the item sets
 * the texts directly.
 */
package de.drasatia.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import de.drasatia.app.R;

public class HighscoreTextCell implements RowCell {

    TextView textViewLeft;
    TextView textViewMiddle;
    TextView textViewRight;

    public HighscoreTextCell(View rowView) {
        textViewLeft = rowView.findViewById(R.id.double_textcell_one);
        textViewMiddle = rowView.findViewById(R.id.double_textcell_two);
        textViewRight = rowView.findViewById(R.id.double_textcell_three);
    }

    public static @LayoutRes
    int getLayout() {
        return R.layout.highscore_text_cell;
    }

    @Override
    public void update() {

    }
}
