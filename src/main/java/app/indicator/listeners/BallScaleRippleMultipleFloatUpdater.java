/*
 * Writes each animated Float into the scales slot chosen by index and posts a redraw. The index
 * must stay within the array, and a separate listener per index lets each ring scale on its own.
 */
package app.indicator.listeners;

import android.animation.ValueAnimator;

import com.wang.avi.indicators.BallScaleRippleMultipleIndicator;

public class BallScaleRippleMultipleFloatUpdater implements ValueAnimator.AnimatorUpdateListener{

    public final BallScaleRippleMultipleIndicator indicator;
    public final int index;

    public BallScaleRippleMultipleFloatUpdater(BallScaleRippleMultipleIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        indicator.scales[index] = (Float) animation.getAnimatedValue();
        indicator.postInvalidate();
    }
}
