package de.drasatia.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import de.drasatia.app.R;

/**
 * Class which constructs the ViewHolder for just textual parts
 */
public class TextCell implements RowCell {

    TextView textView;

    public TextCell(View rowView) {
        textView = rowView.findViewById(R.id.textcell_textView);
    }

    public static @LayoutRes int getLayout() {
        return R.layout.text_cell;
    }

    @Override
    public void update() {

    }
}
