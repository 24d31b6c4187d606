/*
 * Stores each animated Integer in the alphas slot picked by index and posts a redraw. The index
 * must be within alphas, and the animator must produce Integers or the cast fails.
 */
package app.indicator.listeners;

import android.animation.ValueAnimator;

import com.wang.avi.indicators.BallScaleMultipleIndicator;

public class BallScaleMultipleIntUpdater implements ValueAnimator.AnimatorUpdateListener{

    public final BallScaleMultipleIndicator indicator;
    public final int index;

    public BallScaleMultipleIntUpdater(BallScaleMultipleIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        indicator.alphas[index] = (Integer) animation.getAnimatedValue();
        indicator.postInvalidate();
    }
}
