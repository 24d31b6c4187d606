/*
 * Writes each animated Float into the scales slot picked by index, then asks for a redraw. The
 * index must lie inside scales, and one listener per index lets separate animators drive separate
 * balls.
 */
package app.indicator.listeners;

import android.animation.ValueAnimator;

import com.wang.avi.indicators.BallScaleMultipleIndicator;

public class BallScaleMultipleFloatUpdater implements ValueAnimator.AnimatorUpdateListener{
    public final BallScaleMultipleIndicator indicator;
    public final int index;

    public BallScaleMultipleFloatUpdater(BallScaleMultipleIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        indicator.scales[index] = (Float) animation.getAnimatedValue();
        indicator.postInvalidate();
    }
}
