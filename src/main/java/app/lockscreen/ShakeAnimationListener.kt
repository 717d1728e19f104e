/*
 * Gives haptic feedback for a shake animation: a 50 ms vibration when the animation starts, made
 * with VibrationEffect on Android O and later and with the older call below that. When the
 * animation ends, it clears the error state of the PIN input. No vibration happens if the service
 * is not a Vibrator.
 */
package app.lockscreen

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.animation.Animation

class ShakeAnimationListener(
    private val controller: PinTransitionController
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        val vibrator =
            controller.binding.root.context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        vibrator?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val vibEffect =
                    VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE)
                vibrate(vibEffect)
            } else {
                @Suppress("DEPRECATION")
                vibrate(50)
            }
        }
    }

    override fun onAnimationEnd(animation: Animation) {
        controller.binding.pinInput.setError(false)
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
