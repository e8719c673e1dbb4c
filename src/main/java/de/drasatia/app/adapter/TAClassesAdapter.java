/*
 * Shows a flat list of rows in which some positions are section headers. The position set decides
 * for each row whether it is drawn as a header or as a content cell, and both kinds show the row
 * item's text. Rows and header positions are replaced separately, each triggering a redraw, so the
 * header indices must match the current rows.
 */
package de.drasatia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.drasatia.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Adapter which manages the class and content informations at the ListViews and creates the cells
 */
public class TAClassesAdapter extends BaseAdapter {

    /**
     * View type IDs; they must stay below the count of 2 returned by getViewTypeCount.
     */
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_HEADER = 1;

    private LayoutInflater mInflater;

    private List<AbstractAdapterItem<?>> mRows = new ArrayList<>();
    /**
     * Indices into mRows that render as headers; for example {0, 4} makes rows 0 and 4 headers and
     * rows 1 to 3 content.
     */
    private Set<Integer> mSectionHeader = new TreeSet<>();

    /**
     * The holder of each kind created most recently; recycled views are checked against these.
     */
    private ContentViewHolder mContentView;
    private HeaderViewHolder mHeaderView;

    public TAClassesAdapter(Context c) {
        mInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public TAClassesAdapter(List<AbstractAdapterItem<?>> rows, Set<Integer> sectionHeader, Context c) {
        mInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRows = rows;
        mSectionHeader = sectionHeader;
    }

    public void updateRows(List<AbstractAdapterItem<?>> rows) {
        mRows = rows;
        notifyDataSetChanged();
    }

    public void updateHeaders(Set<Integer> headers) {
        mSectionHeader = headers;
        notifyDataSetChanged();
    }

    public AbstractAdapterItem<?> getContentAtPosition(int pos) {
        // Unlike getItem, returns null for an index outside the rows instead of throwing.
        return pos >= 0 && pos < mRows.size() ? mRows.get(pos) : null;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return mRows.size();
    }

    @Override
    public AbstractAdapterItem<?> getItem(int position) {
        return mRows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row has ID 0, so the list cannot tell rows apart by ID.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return mSectionHeader.contains(position) ? TYPE_HEADER : TYPE_CONTENT;
    }

    @Override
    public View getView(int position, View cv, ViewGroup parent) {
        int rowType = getItemViewType(position);
        // Any other type would fall through and return the recycled view unchanged; only types 0
        // and 1 occur here.
        switch (rowType) {
            case TYPE_CONTENT:
                cv = setContentView(position, cv, parent);
                break;
            case TYPE_HEADER:
                cv = setHeaderView(position, cv, parent);
                break;
        }
        return cv;
    }

    public View setHeaderView(int position, View cv, ViewGroup parent) {
        HeaderViewHolder holder;
        // A recycled view is kept only if its tag is the header holder created last; otherwise a
        // new header row is inflated and its holder becomes the new reference.
        if (cv == null || !cv.getTag().equals(this.mHeaderView)) {
            cv = mInflater.inflate(R.layout.class_headerview, parent, false);
            holder = new HeaderViewHolder(cv);
            cv.setTag(holder);
            mHeaderView = holder;
        } else {
            holder = (HeaderViewHolder) cv.getTag();
        }
        holder.mClassTitleView.setText(getItem(position).mText);

        return cv;
    }


    public View setContentView(int position, View cv, ViewGroup parent) {

        ContentViewHolder holder;

        // Same reuse rule as for headers, compared against the last content holder.
        if (cv == null || !cv.getTag().equals(mContentView)) {
            cv = mInflater.inflate(R.layout.class_contentview, parent, false);
            holder = new ContentViewHolder(cv);
            cv.setTag(holder);
            mContentView = holder;
        } else {
            holder = (ContentViewHolder) cv.getTag();
        }

        holder.mContentTitleView.setText(getItem(position).mText);

        return cv;
    }


    static class HeaderViewHolder {

        TextView mClassTitleView;

        public HeaderViewHolder(View v) {
            mClassTitleView = v.findViewById(R.id.class_classTitle);
        }
    }

    static class ContentViewHolder {

        TextView mContentTitleView;
        public ContentViewHolder(View v) {
            mContentTitleView = v.findViewById(R.id.class_contentTitleView);
        }
    }


}
