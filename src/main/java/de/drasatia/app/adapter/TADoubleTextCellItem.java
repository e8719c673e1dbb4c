/*
 * Row item for a three-text row that carries its own styling. Setters store the background colour,
 * text colour, typeface style and size, and build applies them together to all three columns.
 * build reuses a recycled view only if it already holds a HighscoreTextCell; otherwise it inflates
 * the high-score cell layout.
 */
package de.drasatia.app.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TADoubleTextCellItem extends RowItem {

    protected int color;
    protected int textColor;
    protected int fontType;
    protected float textSize;
    protected String textLeft;
    protected String textMiddle;
    protected String textRight;

    /**
     * Defaults to normal weight at 14 sp; color and textColor stay 0, a fully transparent ARGB
     * value, until their setters run.
     */
    public TADoubleTextCellItem()  {
        this.fontType = Typeface.NORMAL;
        this.textSize = 14;
    }

    @Override
    public View build(View v, ViewGroup parent, LayoutInflater inflater) {
        HighscoreTextCell cellVH;
        // The tag check means a view built by another item type, such as a multiple-choice button,
        // is replaced rather than misused.
        if (v == null || !(v.getTag() instanceof HighscoreTextCell)) {
            v = inflater.inflate(HighscoreTextCell.getLayout(), parent, false);
            cellVH = new HighscoreTextCell(v);
            v.setTag(cellVH);
        } else {
            cellVH = (HighscoreTextCell) v.getTag();
        }

        // Set on every build because a recycled view still carries the colours of the row it
        // showed before.
        v.setBackgroundColor(color);

        // left textview
        cellVH.textViewLeft.setTypeface(Typeface.create(Typeface.DEFAULT, fontType));
        // Sizes are in scale-independent pixels, so the default 14 renders as 14 sp and follows
        // the user's font scale.
        cellVH.textViewLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.textSize);
        cellVH.textViewLeft.setTextColor(this.textColor);
        cellVH.textViewLeft.setText(this.textLeft);

        // middle textview
        cellVH.textViewMiddle.setTypeface(Typeface.create(Typeface.DEFAULT, fontType));
        cellVH.textViewMiddle.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.textSize);
        cellVH.textViewMiddle.setTextColor(this.textColor);
        cellVH.textViewMiddle.setText(this.textMiddle);

        // right textview
        cellVH.textViewRight.setTypeface(Typeface.create(Typeface.DEFAULT, fontType));
        cellVH.textViewRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.textSize);
        cellVH.textViewRight.setTextColor(this.textColor);
        cellVH.textViewRight.setText(this.textRight);

        return v;

    }

    public void setTextLeft(String textLeft) {
        this.textLeft = textLeft;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setTextRight(String textRight) {
        this.textRight = textRight;
    }

    public void setTextMiddle(String textMiddle) {
        this.textMiddle = textMiddle;
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public int getItemId() {
        return 0;
    }

    @Override
    public int getItemViewType() {
        // Type 0 is shared with TAImageTextCellItem, whose build also inflates its own layout when
        // the tag holder differs.
        return 0;
    }
}
