/*
 * Puts each animated Integer into the ripple indicator's alpha and posts a redraw. An animator
 * that yields non-Integer values makes the cast throw.
 */
package app.indicator.listeners;

import android.animation.ValueAnimator;

import com.wang.avi.indicators.BallScaleRippleIndicator;

public class BallScaleRippleIntUpdater implements ValueAnimator.AnimatorUpdateListener{

    public final BallScaleRippleIndicator indicator;

    public BallScaleRippleIntUpdater(BallScaleRippleIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        indicator.alpha = (Integer) animation.getAnimatedValue();
        indicator.postInvalidate();
    }
}
