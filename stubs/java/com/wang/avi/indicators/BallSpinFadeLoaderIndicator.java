/* Stand-in for AVLoadingIndicatorView: eight balls on a circle, each scaled by g[i]. */
package com.wang.avi.indicators;

import android.graphics.Canvas;

import com.wang.avi.Indicator;

public class BallSpinFadeLoaderIndicator extends Indicator {

    /** Ball scales, 0-1. */
    public float[] g = {1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f};

    @Override
    public void draw(Canvas canvas) {
        float ball = halfSize() / 5f;
        float orbit = halfSize() - ball;
        for (int i = 0; i < g.length; i++) {
            double angle = 2 * Math.PI * i / g.length;
            drawBall(canvas, getBounds().exactCenterX() + orbit * (float) Math.cos(angle),
                    getBounds().exactCenterY() + orbit * (float) Math.sin(angle), ball * g[i], 255);
        }
    }
}
