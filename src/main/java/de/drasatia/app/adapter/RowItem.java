package de.drasatia.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of a MultipleItemAdapter, which builds its own view; data holds whatever the screen
 * attaches to the row.
 */
public abstract class RowItem {

    private Object data;

    public abstract View build(View view, ViewGroup parent, LayoutInflater inflater);

    public abstract int getItemId();

    public abstract int getItemViewType();

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
