/* Stand-in for AVLoadingIndicatorView: three rings, each with its own scale g[i] and alpha h[i]. */
package com.wang.avi.indicators;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.wang.avi.Indicator;

public class BallScaleRippleMultipleIndicator extends Indicator {

    /** Ring scales, 0-1. */
    public float[] g = {1f, 1f, 1f};
    /** Ring alphas, 0-255. */
    public int[] h = {255, 255, 255};

    public BallScaleRippleMultipleIndicator() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
    }

    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < g.length; i++) {
            drawBall(canvas, getBounds().exactCenterX(), getBounds().exactCenterY(), (halfSize() - 3f) * g[i], h[i]);
        }
    }
}
