// Stand-in for MPAndroidChart's ChartAnimator (library not served here): grows the drawn values from 0 to their full size over time.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/** Holds the animation phases (0..1) that renderers multiply values by. */
public class ChartAnimator {

    private final ValueAnimator.AnimatorUpdateListener listener;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        ValueAnimator animatorX = ValueAnimator.ofFloat(0f, 1f);
        animatorX.setInterpolator(easing);
        animatorX.setDuration(durationMillisX);
        animatorX.addUpdateListener(animation -> mPhaseX = (float) animation.getAnimatedValue());
        ValueAnimator animatorY = ValueAnimator.ofFloat(0f, 1f);
        animatorY.setInterpolator(easing);
        animatorY.setDuration(durationMillisY);
        animatorY.addUpdateListener(animation -> mPhaseY = (float) animation.getAnimatedValue());
        // The longer animation redraws the chart on each frame.
        if (durationMillisX > durationMillisY) {
            animatorX.addUpdateListener(listener);
        } else {
            animatorY.addUpdateListener(listener);
        }
        mPhaseX = 0f;
        mPhaseY = 0f;
        animatorX.start();
        animatorY.start();
    }
}
