/*
 * Holds a vibration helper that checks for a vibrator before it uses one.
 */
package app.device

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/** Device helpers. */
object EMMDevice {

    /** Vibrates once for [millis] ms; does nothing on a device without a vibrator. */
    fun vibrate(context: Context, millis: Long) {
        // as? turns a missing or differently typed service into null, and the method then returns
        // early.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        // From API 26 on, a one-shot VibrationEffect at default amplitude is used; older releases
        // offer only the deprecated duration overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(millis)
        }
    }
}
