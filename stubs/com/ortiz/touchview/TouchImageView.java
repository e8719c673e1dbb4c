/*
 * Stand-in for TouchImageView (com.ortiz.touchview), which no registry here serves: an ImageView
 * that shows the whole image fitted into its bounds, without pinch zoom.
 */
package com.ortiz.touchview;

import android.content.Context;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

    public TouchImageView(Context context) {
        super(context);
    }
}
