/*
 * Builds a fixed list of eight seminar rows. Each row is a TextCellItem whose data holds a local
 * asset HTML path. The list goes to a MultipleItemAdapter on the list view. On a tap, the row is
 * read back from the adapter and TASeminarWebViewActivity is started with that path under
 * TAWebViewActivity.URL_KEY.
 */
package de.drasatia.app.activities;

import android.content.Intent;
import android.os.Bundle;

import de.drasatia.app.R;
import de.drasatia.app.adapter.MultipleItemAdapter;
import de.drasatia.app.adapter.RowItem;
import de.drasatia.app.adapter.TextCellItem;
import de.drasatia.app.databinding.SeminarActivityBinding;

import java.util.ArrayList;
import java.util.List;

/* This activity is used to display the most basic information about Tax Academy Seminars. Mostly
* displays just a series of text which is opened in a WebView when tapped specifying the url to the
* page of the seminar.
* */
public class TASeminarInfoActivity extends TANavigationBarActivity {
    SeminarActivityBinding binding;

    /**
     * This field is filled when the activity object is constructed, before onCreate runs, and each
     * instance gets its own new list.
     */
    private List<RowItem> rowItems = filter();
    /**
     * This selects nothing: every call returns a fresh ArrayList of the same eight items in
     * display order, all at text size 20. itemClicked casts each item's data to String, so any row
     * added here must also carry a String path as data.
     */
    public static List<RowItem> filter() {
        final List<RowItem> rowItems = new ArrayList<>();
        {
            TextCellItem item = new TextCellItem();
            item.setText("Grundkurs Steuerberaterexamen");
            item.setData("file:///android_asset/grundkurs_steuerberaterexamen.html");
            item.setTextSize(20.0f);
            rowItems.add(item);
        }

        {
            TextCellItem item = new TextCellItem();
            item.setText("Lehrgang Abgabenordnung");
            item.setData("file:///android_asset/lehrgang_abgabenordnung.html");
            item.setTextSize(20.0f);
            rowItems.add(item);
        }

        {
            TextCellItem item = new TextCellItem();
            item.setText("Lehrgang Umsatzsteuer");
            item.setData("file:///android_asset/lehrgang_umsatzsteuer.html");
            item.setTextSize(20.0f);
            rowItems.add(item);
        }

        {
            TextCellItem item = new TextCellItem();
            item.setText("Lehrgang Bilanzierung");
            item.setData("file:///android_asset/lehrgang_bilanzierung.html");
            item.setTextSize(20.0f);
            rowItems.add(item);
        }

        {
            TextCellItem item = new TextCellItem();
            item.setText("Lehrgang Einkommensteuer");
            item.setData("file:///android_asset/lehrgang_einkommensteuer.html");
            item.setTextSize(20.0f);
            rowItems.add(item);
        }

        {
            TextCellItem item = new TextCellItem();
            item.setText("Lehrgang Unternehmenssteuerrecht: Grundlagen");
            item.setData("file:///android_asset/lehrgang_unternehmenssteuerrecht_grundlagen.html");
            item.setTextSize(20.0f);
            rowItems.add(item);
        }

        {
            TextCellItem item = new TextCellItem();
            item.setText("Lehrgang K\u00f6rperschaftsteuer");
            item.setData("file:///android_asset/lehrgang_koerperschaftsteuer.html");
            item.setTextSize(20.0f);
            rowItems.add(item);
        }

        {
            TextCellItem item = new TextCellItem();
            item.setText("Lehrgang Personengesellschaften");
            item.setData("file:///android_asset/lehrgang_personengesellschaften.html");
            item.setTextSize(20.0f);
            rowItems.add(item);
        }

        return rowItems;

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SeminarActivityBinding.inflate(getLayoutInflater());
        // Binding must come before setTitle below, which writes into the bound toolbar label
        // rather than the window title.
        bindToolbar(binding.getRoot());

        setContentView(binding.getRoot());

        setTitle(getText(R.string.seminar_title));

        MultipleItemAdapter adapter = new MultipleItemAdapter(this);
        adapter.updateList(rowItems);
        binding.seminarListView.setAdapter(adapter);

        binding.seminarListView.setOnItemClickListener((parent, view, position, id) -> {
            itemClicked(position);
        });
    }

    //Opens the selected seminar page in a web view
    void itemClicked(int position) {
        // The row is fetched by position from the list view's adapter, not from rowItems. Both
        // casts therefore depend on the adapter returning the RowItems passed in updateList.
        RowItem item = (RowItem)binding.seminarListView.getAdapter().getItem(position);
        Intent i = new Intent(this, TASeminarWebViewActivity.class);
        // TASeminarWebViewActivity reads the URL through its TAWebViewActivity parent, so the key
        // must be TAWebViewActivity.URL_KEY and not TAWWWActivity.URL_KEY.
        i.putExtra( TAWebViewActivity.URL_KEY, (String)item.getData() );
        startActivity(i);
    }
}
