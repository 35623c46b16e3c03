/*
 * Shows a bitmap decoded from a drawable resource, drawn centred and optionally tinted. The view
 * measures itself to exactly the bitmap's pixel size, so the bitmap fills it. onDraw picks the
 * draw position from the stored centre point, and setOverlay swaps in a tinting paint and asks for
 * a redraw.
 */
package com.evdador.egi.animequotes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

public class OverlayImageView extends android.support.v7.widget.AppCompatImageView {
    Bitmap bitmap;
    Paint overlayPaint;
    float defaultCenterX;
    float defaultCenterY;

    float centerX;
    float centerY;

    public OverlayImageView(Context context, int resId) {
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // getWidth and getHeight report the laid-out size, which is 0 until the view has been
        // through layout, so these defaults are whatever the size is at construction time.
        defaultCenterX = (float)this.getWidth() / 2;
        defaultCenterY = (float)this.getHeight() / 2;

        centerX = defaultCenterX;
        centerY = defaultCenterY;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stored centre is used only when both coordinates differ from their defaults; if
        // either still matches, the bitmap is centred in the current view bounds instead.
        if(centerX != defaultCenterX && centerY != defaultCenterY) {
            if(overlayPaint == null)
                canvas.drawBitmap(bitmap, centerX - bitmap.getWidth() / 2, centerY - bitmap.getHeight() / 2, null);
            else
                canvas.drawBitmap(bitmap, centerX - bitmap.getWidth() / 2, centerY - bitmap.getHeight() / 2, overlayPaint);
        } else {
            if(overlayPaint == null)
                canvas.drawBitmap(bitmap, (float) this.getWidth() / 2 - bitmap.getWidth() / 2, (float) this.getHeight() / 2 - bitmap.getHeight() / 2, null);
            else
                canvas.drawBitmap(bitmap, (float) this.getWidth() / 2 - bitmap.getWidth() / 2, (float) this.getHeight() / 2 - bitmap.getHeight() / 2, overlayPaint);
        }
    }

    /**
     * The parent's measure specs are ignored, so a 200x120 bitmap always yields a 200x120 view.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(bitmap.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(bitmap.getHeight(), MeasureSpec.EXACTLY));
    }

    public void setOverlay(int color) {
        overlayPaint = new Paint();
        // A LightingColorFilter multiplies each RGB channel by the colour's channel and adds 0, so
        // 0xFF0000 keeps red and zeroes green and blue.
        LightingColorFilter filter = new LightingColorFilter(color, 0x00000000);
        overlayPaint.setColorFilter(filter);
        postInvalidate();
    }
}
