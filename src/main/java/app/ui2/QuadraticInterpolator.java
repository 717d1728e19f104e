/*
 * Eases in by squaring the animation fraction, so motion starts slowly and speeds up; for example,
 * 0.5 maps to 0.25, while 0 and 1 stay unchanged.
 */
package app.ui2;

import android.view.animation.Interpolator;

public final class QuadraticInterpolator implements Interpolator {
    @Override // android.view.animation.Interpolator
    public final float getInterpolation(float input) {
        return (float) Math.pow(input, 2);
    }
}
