/*
 * Binds one bundle grid cell: update shows a bundle's image and price label and remembers the
 * bundle, and a click on the cell hands that remembered bundle to the delegate.
 */
package de.drasatia.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.drasatia.app.R;
import de.drasatia.app.model.TABundle;

public class BundleViewHolder {

    protected TABundle bundle;

    public interface BundleViewHolderDelegate {
        void onBundleCellClicked(TABundle bundle);
    }

    protected ImageView mCellImage;
    protected TextView mBundlePrice;
    private BundleViewHolder.BundleViewHolderDelegate delegate;


    public BundleViewHolder(View v, BundleViewHolderDelegate viewHolderDelegate)
    {
        mCellImage = v.findViewById(R.id.bundle_cellimage);
        mBundlePrice = v.findViewById(R.id.bundle_bundlePrice);
        View mGridCell = v.findViewById(R.id.bundle_gridcell);
        delegate = viewHolderDelegate;

        mGridCell.setOnClickListener(view -> cellPressed());
    }

    public void update(TABundle bundle, Context context) {
        // Looks up a drawable whose resource name equals the bundle tag; getIdentifier returns 0
        // when no such drawable exists.
        int resID = context.getResources().getIdentifier(bundle.getTag(), "drawable", context.getPackageName());
        mCellImage.setContentDescription(bundle.getTitle());
        mCellImage.setBackgroundResource(resID);
        // Shows Demo only for an unpurchased bundle that has a parent; an unpurchased top-level
        // bundle (parent NO_PARENT) or any purchased one reads Premium.
        String price = !bundle.isPurchased() && bundle.getParent() != TABundle.NO_PARENT ? "Demo" : "Premium";
        mBundlePrice.setText(price);
        this.bundle = bundle;
    }

    /**
     * Passes the bundle from the latest update call; before any update it passes null.
     */
    void cellPressed() {
        this.delegate.onBundleCellClicked(bundle);
    }
}
