/*
 * Stores each animated Integer into the alphas slot chosen by index and posts a redraw. The index
 * must be valid for alphas, and each ring has its own listener and animator.
 */
package app.indicator.listeners;

import android.animation.ValueAnimator;

import com.wang.avi.indicators.BallScaleRippleMultipleIndicator;

public class BallScaleRippleMultipleIntUpdater implements ValueAnimator.AnimatorUpdateListener{

    public final BallScaleRippleMultipleIndicator indicator;
    public final int index;

    public BallScaleRippleMultipleIntUpdater(BallScaleRippleMultipleIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        indicator.alphas[index] = (Integer) animation.getAnimatedValue();
        indicator.postInvalidate();
    }
}
