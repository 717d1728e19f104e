/*
 * Clears the PIN field's error state when the shake started by showError finishes; the start and
 * repeat callbacks do nothing.
 */
package activation

import android.view.animation.Animation
import com.daltabex.payway.core.ui.view.PinEntryEditText

class ShakeAnimationListener(private val pinEditText: PinEntryEditText) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        pinEditText.setError(false)
    }
}
