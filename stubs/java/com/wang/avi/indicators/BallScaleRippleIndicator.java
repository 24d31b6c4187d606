/* Stand-in for AVLoadingIndicatorView: one ring growing with its scale and fading with its alpha. */
package com.wang.avi.indicators;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.wang.avi.Indicator;

public class BallScaleRippleIndicator extends Indicator {

    /** Ring scale, 0-1. */
    public float scale = 1f;
    /** Ring alpha, 0-255. */
    public int alpha = 255;

    public BallScaleRippleIndicator() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
    }

    @Override
    public void draw(Canvas canvas) {
        drawBall(canvas, getBounds().exactCenterX(), getBounds().exactCenterY(), (halfSize() - 3f) * scale, alpha);
    }
}
