/* Stand-in for AVLoadingIndicatorView: three rings, each with its own scale and alpha. */
package com.wang.avi.indicators;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.wang.avi.Indicator;

public class BallScaleRippleMultipleIndicator extends Indicator {

    /** Ring scales, 0-1. */
    public float[] scales = {1f, 1f, 1f};
    /** Ring alphas, 0-255. */
    public int[] alphas = {255, 255, 255};

    public BallScaleRippleMultipleIndicator() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
    }

    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < scales.length; i++) {
            drawBall(canvas, getBounds().exactCenterX(), getBounds().exactCenterY(), (halfSize() - 3f) * scales[i], alphas[i]);
        }
    }
}
