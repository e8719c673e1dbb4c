/*
 * Base activity whose toolbar comes from each subclass's own layout. Subclasses call bindToolbar
 * on their inflated root and then setContentView in onCreate. onStart later installs that toolbar
 * as the action bar with a home-as-up button and no built-in title, and setTitle writes into the
 * toolbar's own label instead.
 */
package de.drasatia.app.activities;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import de.drasatia.app.R;
import de.drasatia.app.databinding.ToolbarMenuBinding;

public class TANavigationBarActivity extends AppCompatActivity {
    View contentView;
    private ToolbarMenuBinding toolbarBinding;

    @Override
    public void setContentView(View view) {
        contentView = view;
        super.setContentView(view);
    }

    @Override
    protected void onStart() {

        super.onStart();
        // This runs on every start, not only on creation. toolbarBinding must already be set by
        // bindToolbar, or this line and setTitle throw a NullPointerException.
        setSupportActionBar(toolbarBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_buton);
            getSupportActionBar().setTitle(null);
        }
    }

    public void bindToolbar(View view) {
        toolbarBinding = ToolbarMenuBinding.bind(view);
    }

    @Override
    public void setTitle(CharSequence title) {
        toolbarBinding.label.setText(title);
    }

    public void setToolbarButtonVisibility(int visibility) {
        toolbarBinding.toolbarMenuButton.setVisibility(visibility);
    }

    public ImageButton getToolbarButton() { return toolbarBinding.toolbarMenuButton; }
}
