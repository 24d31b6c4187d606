/*
 * Copies each animated Float into the ripple indicator's scale and asks for a redraw.
 * postInvalidate may be called off the UI thread, and the animator must yield Floats.
 */
package app.indicator.listeners;

import android.animation.ValueAnimator;

import com.wang.avi.indicators.BallScaleRippleIndicator;

public class BallScaleRippleFloatUpdater implements ValueAnimator.AnimatorUpdateListener{

    public final BallScaleRippleIndicator indicator;

    public BallScaleRippleFloatUpdater(BallScaleRippleIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        indicator.scale = (Float) animation.getAnimatedValue();
        indicator.postInvalidate();
    }
}
