/* Stand-in for AVLoadingIndicatorView: base of the loading indicators, a Drawable drawn with one Paint. */
package com.wang.avi;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * This stub has no animators, so an indicator changes only when its public fields are set; the
 * real Indicator animates itself.
 */
public abstract class Indicator extends Drawable {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected Indicator() {
        paint.setColor(Color.WHITE);
    }

    /** Queues a redraw; safe from any thread's animator callback. */
    public void postInvalidate() {
        invalidateSelf();
    }

    /** Draws a ball at (x, y) of the given radius and alpha (0-255). */
    protected void drawBall(Canvas canvas, float x, float y, float radius, int alpha) {
        paint.setAlpha(alpha);
        canvas.drawCircle(x, y, radius, paint);
    }

    protected float halfSize() {
        return Math.min(getBounds().width(), getBounds().height()) / 2f;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    @SuppressWarnings("deprecation")
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
