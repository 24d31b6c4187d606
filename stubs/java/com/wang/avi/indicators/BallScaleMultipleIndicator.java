/* Stand-in for AVLoadingIndicatorView: three stacked balls, each with its own scale g[i] and alpha h[i]. */
package com.wang.avi.indicators;

import android.graphics.Canvas;

import com.wang.avi.Indicator;

public class BallScaleMultipleIndicator extends Indicator {

    /** Ball scales, 0-1. */
    public float[] g = {1f, 1f, 1f};
    /** Ball alphas, 0-255. */
    public int[] h = {255, 255, 255};

    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < g.length; i++) {
            drawBall(canvas, getBounds().exactCenterX(), getBounds().exactCenterY(), halfSize() * g[i], h[i]);
        }
    }
}
