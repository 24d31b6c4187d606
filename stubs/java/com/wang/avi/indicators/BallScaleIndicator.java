/* Stand-in for AVLoadingIndicatorView: one ball fading with its animated alpha. */
package com.wang.avi.indicators;

import android.graphics.Canvas;

import com.wang.avi.Indicator;

public class BallScaleIndicator extends Indicator {

    /** Ball alpha, 0-255. */
    public int alpha = 255;

    @Override
    public void draw(Canvas canvas) {
        drawBall(canvas, getBounds().exactCenterX(), getBounds().exactCenterY(), halfSize(), alpha);
    }
}
