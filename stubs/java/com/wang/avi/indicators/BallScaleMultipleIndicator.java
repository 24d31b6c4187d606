/* Stand-in for AVLoadingIndicatorView: three stacked balls, each with its own scale and alpha. */
package com.wang.avi.indicators;

import android.graphics.Canvas;

import com.wang.avi.Indicator;

public class BallScaleMultipleIndicator extends Indicator {

    /** Ball scales, 0-1. */
    public float[] scales = {1f, 1f, 1f};
    /** Ball alphas, 0-255. */
    public int[] alphas = {255, 255, 255};

    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < scales.length; i++) {
            drawBall(canvas, getBounds().exactCenterX(), getBounds().exactCenterY(), halfSize() * scales[i], alphas[i]);
        }
    }
}
