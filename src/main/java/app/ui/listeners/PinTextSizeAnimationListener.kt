/*
 * Sets the character paint's text size to each animated Float and redraws; the animator must
 * produce Float values or the cast fails.
 */
package app.ui.listeners

import android.animation.ValueAnimator
import com.daltabex.payway.core.ui.view.PinEntryEditText

class PinTextSizeAnimationListener(private val view: PinEntryEditText) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.charPaint?.textSize = animation.animatedValue as Float
        view.invalidate()
    }

}
