/*
 * A RelativeLayout whose vertical offset is set as a fraction of its own height and read back the
 * same way. setYFraction turns the fraction into a pixel translation. Before the first layout,
 * while the height is still zero, it only stores the fraction and defers the conversion to a
 * one-shot pre-draw listener.
 */
package de.drasatia.app.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public class SlidingRelativeLayout extends RelativeLayout {
    /**
     * The last requested fraction; the deferred listener reads it when it fires, so only the
     * newest value set before layout is applied.
     */
    private float yFraction = 0;
    private ViewTreeObserver.OnPreDrawListener preDrawListener = null;

    public SlidingRelativeLayout(Context context)
    {
        super(context);
    }

    public SlidingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setYFraction(float yFraction)
    {
        this.yFraction = yFraction;
        if (getHeight() == 0) {
            // Not laid out yet: apply the latest fraction once the height is known
            if (preDrawListener == null) {
                preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                        preDrawListener = null;
                        setYFraction(SlidingRelativeLayout.this.yFraction);
                        return true;
                    }
                };
                getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }
            return;
        }
        // Example: a height of 800 and a fraction of 0.5 give a translation of 400 pixels; a
        // negative fraction moves the view up.
        setTranslationY(getHeight() * yFraction);
    }

    public float getYFraction()
    {
        if (this.getHeight() == 0) return 0;
        return this.getTranslationY() / this.getHeight();
    }
}
