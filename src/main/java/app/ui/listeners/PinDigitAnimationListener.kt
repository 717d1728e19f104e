/*
 * Stores each animated Float as the scale of digit i in digitScales and redraws the view; i must
 * be a valid index into that array.
 */
package app.ui.listeners

import android.animation.ValueAnimator
import com.daltabex.payway.core.ui.view.PinEntryEditText

class PinDigitAnimationListener(private val view: PinEntryEditText, private val i: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.digitScales[i] = animation.animatedValue as Float
        view.invalidate()
    }

}
