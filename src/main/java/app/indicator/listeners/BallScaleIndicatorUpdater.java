/*
 * Copies each animated value into the BallScaleIndicator's alpha and asks for a redraw. The
 * Integer cast requires an int animator such as ValueAnimator.ofInt; otherwise it throws
 * ClassCastException.
 */
package app.indicator.listeners;

import android.animation.ValueAnimator;

import com.wang.avi.indicators.BallScaleIndicator;

public class BallScaleIndicatorUpdater implements ValueAnimator.AnimatorUpdateListener{

    public final BallScaleIndicator indicator;

    public BallScaleIndicatorUpdater(BallScaleIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        indicator.alpha = (Integer) animation.getAnimatedValue();
        indicator.postInvalidate();
    }
}
