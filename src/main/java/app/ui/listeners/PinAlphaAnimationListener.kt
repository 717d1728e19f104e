/*
 * Applies each animated Int frame as the character paint's alpha, skipping a null charPaint;
 * unlike the other PIN listeners it does not invalidate.
 */
package app.ui.listeners

import android.animation.ValueAnimator
import com.daltabex.payway.core.ui.view.PinEntryEditText

class PinAlphaAnimationListener(private val view: PinEntryEditText) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Int
        view.charPaint?.alpha = alpha
    }

}
