/*
 * List adapter that hands each row to its RowItem: the item supplies its view type and ID and
 * builds its own view, recycling the convertView it is passed. updateList swaps the whole list at
 * once and also triggers a redraw.
 */
package de.drasatia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MultipleItemAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<RowItem> items = new ArrayList<>();

    /**
     * Must cover every view type the items return: double-text and image-text items report 0 and
     * multiple-choice buttons report 1, so a list mixing both needs 2; the default of 1 fits only
     * type 0.
     */
    private int nrOfDifferentItems = 1;

    public MultipleItemAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void updateList(List<RowItem> items) {
        // Keeps the given list object itself, so later changes to it show up only after another
        // notifyDataSetChanged.
        this.items = items;
        notifyDataSetChanged();
    }

    public List<RowItem> getItems() {
        return items;
    }

    public void setNrOfDifferentItems(int nrOfDifferentItems) {
        this.nrOfDifferentItems = nrOfDifferentItems;
    }

    /**
     * Only swaps the stored context; the inflater built in the constructor stays bound to the
     * first context.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getViewTypeCount() {
        return nrOfDifferentItems;
    }

    @Override
    public int getItemViewType(int position) {
        RowItem item = getItem(position);
        return item.getItemViewType();
    }

    @Override
    public RowItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        RowItem item = getItem(position);
        return item.getItemId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowItem item = getItem(position);
        return item.build(convertView, parent, inflater);
    }
}
