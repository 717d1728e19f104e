// Stand-in for MPAndroidChart's Easing (library not served here): the easing curves callers pick for chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/** Easing curves for {@link ChartAnimator}. */
public class Easing {

    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction Linear = input -> input;
}
