/*
 * perform goes through the view's haptic feedback. The other four return identical one-shot pulses
 * at the default amplitude.
 */
package haptics

import android.os.VibrationEffect
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.annotation.RequiresApi

/**
 * Vibration effects of API 26 and above. Callers check the API level and fall back to a plain
 * 50 ms vibration on older devices; each effect here is that same 50 ms pulse.
 */
@RequiresApi(26)
object HapticPatterns {
    private const val PULSE_MILLIS = 50L

    @JvmStatic
    fun perform(view: View) {
        // Needs no Vibrator, and performHapticFeedback follows the system's haptic setting.
        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
    }

    @JvmStatic
    fun successEffect(): VibrationEffect = pulse()

    @JvmStatic
    fun pattern(): VibrationEffect = pulse()

    @JvmStatic
    fun keyPressEffect(): VibrationEffect = pulse()

    @JvmStatic
    fun vibrationEffect(): VibrationEffect = pulse()

    /**
     * Builds a new effect on each call, so callers may keep or drop it freely.
     */
    private fun pulse(): VibrationEffect =
        VibrationEffect.createOneShot(PULSE_MILLIS, VibrationEffect.DEFAULT_AMPLITUDE)
}
