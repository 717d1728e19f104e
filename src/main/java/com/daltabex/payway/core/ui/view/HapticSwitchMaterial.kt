package com.daltabex.payway.core.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import com.google.android.material.switchmaterial.SwitchMaterial
import app.ui.listeners.HapticSwitchTapListener
import haptics.HapticPatterns

/**
 * HapticSwitchMaterial is a custom SwitchMaterial that vibrates when its checked state
 * changes while [hapticPending] is set.
 *
 * Touch events are also fed to a gesture detector with a [HapticSwitchTapListener].
 *
 * Example:
 * ```
 * <com.daltabex.payway.core.ui.view.HapticSwitchMaterial
 *     android:layout_width="wrap_content"
 *     android:layout_height="wrap_content"
 *     android:text="Enable Haptic" />
 * ```
 *
 * Notes:
 * - Every [setChecked] call clears [hapticPending].
 *
 * @param context The context the view is running in.
 * @param attributeSet XML attribute set inflated from layout, may be null.
 */
class HapticSwitchMaterial(
    context: Context,
    attributeSet: AttributeSet?
) : SwitchMaterial(context, attributeSet) {

    private val gestureHelper = GestureDetectorCompat(context, HapticSwitchTapListener(this))

    /**
     * Flag used to indicate whether the next [setChecked] call that changes the state
     * should trigger haptic feedback.
     */
    internal var hapticPending = false

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        gestureHelper.onTouchEvent(ev)
        return super.onTouchEvent(ev)
    }

    @SuppressLint("MissingPermission")
    override fun setChecked(checked: Boolean) {
        // CompoundButton calls setChecked during superclass construction, before this class's
        // initialisers run; hapticPending then reads false, so inflation never vibrates. Calls
        // that leave the state unchanged never vibrate either.
        val shouldVibrate = isChecked != checked && hapticPending

        if (shouldVibrate) {
            // A missing vibrator service silently skips feedback.
            val v = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            if (v != null) {
                // VibrationEffect needs API 26; older devices get a plain 50 ms pulse.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(HapticPatterns.vibrationEffect())
                } else {
                    v.vibrate(50)
                }
            }
        }
        // Cleared before super runs, so a setChecked made from a change listener does not vibrate,
        // and a no-change call still uses up the flag.
        hapticPending = false
        super.setChecked(checked)
    }

}
