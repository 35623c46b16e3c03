/*
 * Stand-in for the ScrollingImageView library (not served here): an ImageView whose image, repeated
 * side by side, scrolls to the left between start() and stop().
 */
package com.q42.android.scrollingimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Extends ImageView here, whereas the library's ScrollingImageView extends View.
 */
public class ScrollingImageView extends ImageView {
    private static final int FRAME_MILLIS = 50;

    private int offset;
    private boolean scrolling;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // The offset moves a fixed 2 pixels each frame here, while the library takes its speed
            // from the view's speed attribute.
            offset += 2;
            invalidate();
            postDelayed(this, FRAME_MILLIS);
        }
    };

    public ScrollingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (!scrolling) {
            scrolling = true;
            postDelayed(step, FRAME_MILLIS);
        }
    }

    public void stop() {
        scrolling = false;
        removeCallbacks(step);
    }

    /** Draws the image at its own width, side by side across the view, shifted by the offset. */
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable image = getDrawable();
        if (image == null || image.getIntrinsicWidth() <= 0) {
            super.onDraw(canvas);
            return;
        }
        int tile = image.getIntrinsicWidth();
        for (int x = -(offset % tile); x < getWidth(); x += tile) {
            image.setBounds(x, 0, x + tile, getHeight());
            image.draw(canvas);
        }
    }
}
