/*
 * Copies each animated Float into the spinner's scales slot for index and asks for a redraw. The
 * index must be within scales, and each ball gets its own listener, so the balls animate
 * independently.
 */
package app.indicator.listeners;

import android.animation.ValueAnimator;

import com.wang.avi.indicators.BallSpinFadeLoaderIndicator;

public class BallSpinFadeLoaderFloatUpdater implements ValueAnimator.AnimatorUpdateListener{

    public final BallSpinFadeLoaderIndicator indicator;
    public final int index;

    public BallSpinFadeLoaderFloatUpdater(BallSpinFadeLoaderIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        indicator.scales[index] = (Float) animation.getAnimatedValue();
        indicator.postInvalidate();
    }
}
