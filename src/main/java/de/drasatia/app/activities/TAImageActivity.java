/*
 * Shows one image from the app's assets full screen in a zoomable TouchImageView. The asset path
 * arrives as the CONTENT_ID extra and is written to and read back from the state bundle when the
 * activity is recreated. Each onResume installs a fresh single-page pager adapter, whose one page
 * loads that path.
 */
package de.drasatia.app.activities;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.ortiz.touchview.TouchImageView;

import de.drasatia.app.databinding.ImageActivityBinding;

import java.io.IOException;
import java.io.InputStream;

public class TAImageActivity extends AppCompatActivity {

	public static final String CONTENT_ID = "de.drasatia.content_id";
	ImageActivityBinding binding;
	String pathToImage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ImageActivityBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// Without this extra, pathToImage stays null unless a saved state supplies it.
		if (getIntent().hasExtra(CONTENT_ID)) {
			pathToImage  = getIntent().getStringExtra(CONTENT_ID);

		}
	}

	@Override
	public void onResume() {
		super.onResume();

		TouchImageAdapter adapter = new TouchImageAdapter();
		binding.viewPager.setAdapter(adapter);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		pathToImage = savedInstanceState.getString(CONTENT_ID);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putString(CONTENT_ID, pathToImage);
		super.onSaveInstanceState(savedInstanceState);
	}

	private class TouchImageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// The pager always holds exactly one page.
			return 1;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key, so a view belongs to a key
			// exactly when the two are equal.
			return view.equals(object);
		}

		@Override
		public View instantiateItem(ViewGroup container, final int position) {
			TouchImageView img = new TouchImageView(container.getContext());
			Drawable image = getDrawableFromAssets(pathToImage);

			img.setImageDrawable(image);
			container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			return img;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		/**
		 * Opens the asset, decodes it into a Drawable and closes the stream; IOExceptions from
		 * opening or closing are printed rather than thrown.
		 */
		private Drawable getDrawableFromAssets(String path) {
			AssetManager assetManager = getAssets();
			InputStream assetStream = null;

			try {
				assetStream = assetManager.open(path);
			} catch (IOException e) {
				e.printStackTrace();
			}

			Drawable drawable = Drawable.createFromStream(assetStream, null);
			try {
				if (assetStream != null) assetStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return drawable;
		}
	}
}
