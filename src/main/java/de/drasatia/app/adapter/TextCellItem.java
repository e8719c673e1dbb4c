package de.drasatia.app.adapter;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * RowItem per TextView
 */
public class TextCellItem extends RowItem {

    // Text to be shown
    protected String text;
    // Size of the text
    protected float textSize;
    // Type of the font
    protected int fontType = Typeface.NORMAL;
    // Whether the row is selected
    protected boolean selected;
    // Whether the row should be highlighted
    protected boolean highlightRow;
    // The minimal height of the TextView
    protected int minHeight = 0;
    // Background resource of the TextView, e.g. bubble_bg.xml. 0 removes the background.
    protected int background = 0;
    // Color of the text; 0 keeps the default color
    protected int textColor = 0;
    // the horizontal padding
    protected int padding = 0;

    /**
     * The constructor of the item
     */
    public TextCellItem() {
        // Starts every cell at 12sp; build() applies textSize as scaled pixels, so setTextSize can
        // override it later.
        this.textSize = 12.0f;
    }

    /**
     * Sets the text to be shown
     *
     * @param text the text to be shown
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Sets the size of the text
     *
     * @param textSize the text size
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Every TextCellItem reports id 0, so ids do not tell instances apart.
     */
    @Override
    public int getItemId() {
        return 0;
    }

    @Override
    public int getItemViewType() {
        // View type 0 is shared by all instances, so any of their views may be handed back for
        // reuse.
        return 0;
    }

    @Override
    public View build(View view, ViewGroup parent, LayoutInflater inflater) {
        TextCell holder;
        // Reuses the recycled view only when its tag holds a TextCell holder; a null view or one
        // tagged for another row type gets inflated fresh.
        if (view == null || !(view.getTag() instanceof TextCell)) {
            //Layout setzen und theItem von der Position den tag zuweisen:
            view = inflater.inflate(TextCell.getLayout(), parent, false);
            holder = new TextCell(view);
            // Storing the holder as the tag lets a later build() for this view skip inflating and
            // looking up children.
            view.setTag(holder);
        }
        else {
            holder = (TextCell) view.getTag();
        }

        // Setzt den Typ des Textes
        holder.textView.setTypeface(Typeface.create(Typeface.DEFAULT, fontType));
        // Setzt die Schriftgröße
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // Setzt den Text
        holder.textView.setText(text);
        // Sets the background
        holder.textView.setBackgroundResource(background);
        // Sets the padding
        holder.textView.setPadding(padding, holder.textView.getPaddingTop(), padding, holder.textView.getPaddingBottom());
        //setztethe minimale Höhe
        if (minHeight >= 0)
            holder.textView.setMinHeight(minHeight);
        // Sets the text color; 0 restores the layout's, which a recycled view may have lost
        holder.textView.setTextColor(textColor != 0 ? ColorStateList.valueOf(textColor) : holder.defaultTextColors);

        return view;

    }

    /**
     * Sets if there is a need to highlight the row
     *
     * @param highlightRow
     */
    public void setHighlightRow(boolean highlightRow) {
        this.highlightRow = highlightRow;
    }

    /**
     * sets whether the Row is selected or not
     *
     * @param selected
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Sets the type of the font
     *
     * @param fontType the type of the font
     */
    public void setFontType(int fontType) {
        this.fontType = fontType;
    }

    /**
     * Sets the min height for this textfield
     *
     * @param minHeight
     */
    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    /** Sets the background resource for this textview. Like the bubble_bg.xml.
     * @param background
     */
    public void setBackground(int background) {
        this.background = background;
    }

    /** Sets a color for the text
     * @param textColor
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Sets the horizontal padding
     * @param padding
     */
    public void setPadding(int padding) {
        this.padding = padding;
    }
}
