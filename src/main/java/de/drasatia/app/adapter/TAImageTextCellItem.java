/*
 * Row item that fills an image-and-text cell from the inherited text settings plus a drawable
 * resource ID. build reuses a recycled view only when it holds a TAImageTextCell, and otherwise
 * inflates a new one.
 */
package de.drasatia.app.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

public class TAImageTextCellItem extends TextCellItem {

    private int image;

    @Override
    public View build(View v, ViewGroup parent, LayoutInflater inflater) {
        TAImageTextCell cellVH;
        if (v == null || !(v.getTag() instanceof TAImageTextCell)) {
            v = inflater.inflate(TAImageTextCell.getLayout(), parent, false);
            cellVH = new TAImageTextCell(v);
            v.setTag(cellVH);
        } else {
            cellVH = (TAImageTextCell) v.getTag();
        }

        cellVH.textView.setTypeface(Typeface.create(Typeface.DEFAULT, fontType));
        cellVH.textView.setText(text);
        cellVH.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // The highlight applies only when the row allows highlighting and is selected; every other
        // case resets the background to white, clearing any colour left from reuse.
        if (highlightRow && selected)
            v.setBackgroundColor(cellVH.selectedBackgroundColor);
        else
            v.setBackgroundColor(cellVH.white);

        // Loads the drawable through the inflater's context, since the item keeps no context of
        // its own.
        cellVH.imageView.setImageDrawable(ContextCompat.getDrawable(inflater.getContext(), image));
        return v;
    }

    public void setImage(int image) {
        this.image = image;
    }

    @Override
    public int getItemId() {
        return 0;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }
}
