/*
 * View holder for an image-and-text row: it looks up both views and resolves white and the button
 * colour once per inflated row. TAImageTextCellItem can then colour the background on each rebind
 * without reading resources again. update is empty; the item sets everything directly.
 */
package de.drasatia.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import de.drasatia.app.R;

/**
 * Class which constructs the ViewHolder for a cell with an image and a text
 */
public class TAImageTextCell implements RowCell {

    TextView textView;
    ImageView imageView;
    int white;
    int selectedBackgroundColor;

    public TAImageTextCell(View rowView) {
        imageView = rowView.findViewById(R.id.imagetextcell_imageView);
        textView = rowView.findViewById(R.id.imagetextcell_textView);
        white = ContextCompat.getColor(rowView.getContext(), R.color.white);
        selectedBackgroundColor = ContextCompat.getColor(rowView.getContext(), R.color.colorButton);
    }

    public static @LayoutRes
    int getLayout() {
        return R.layout.imagetext_cell;
    }

    @Override
    public void update() {

    }
}
