/*
 * Pager whose swipes yield to a TouchImageView until that image can pan no further in the drag
 * direction.
 */
package de.drasatia.app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ortiz.touchview.TouchImageView;

public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // A positive dx asks whether the image can still pan left, which canScrollHorizontally
        // expresses as a negative direction.
        if (v instanceof TouchImageView)
            return v.canScrollHorizontally(-dx);
        else
            return super.canScroll(v, checkV, dx, x, y);
    }
}
