package de.drasatia.app.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import de.drasatia.app.R;

/**
 * Class which constructs the ViewHolder for just textual parts
 */
public class TextCell implements RowCell {

    TextView textView;
    // The layout's text colours, for cells that set none
    ColorStateList defaultTextColors;

    public TextCell(View rowView) {
        textView = rowView.findViewById(R.id.textcell_textView);
        defaultTextColors = textView.getTextColors();
    }

    public static @LayoutRes int getLayout() {
        return R.layout.text_cell;
    }

    @Override
    public void update() {

    }
}
