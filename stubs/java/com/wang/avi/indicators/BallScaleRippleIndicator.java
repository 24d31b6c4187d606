/* Stand-in for AVLoadingIndicatorView: one ring growing with scale g and fading with alpha h. */
package com.wang.avi.indicators;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.wang.avi.Indicator;

public class BallScaleRippleIndicator extends Indicator {

    /** Ring scale, 0-1. */
    public float g = 1f;
    /** Ring alpha, 0-255. */
    public int h = 255;

    public BallScaleRippleIndicator() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
    }

    @Override
    public void draw(Canvas canvas) {
        drawBall(canvas, getBounds().exactCenterX(), getBounds().exactCenterY(), (halfSize() - 3f) * g, h);
    }
}
