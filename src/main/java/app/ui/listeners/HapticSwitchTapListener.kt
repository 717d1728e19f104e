/*
 * Sets the switch's hapticPending flag on each single tap, leaving the switch to act on it; the
 * tap itself is not consumed.
 */
package app.ui.listeners

import android.view.GestureDetector
import android.view.MotionEvent
import com.daltabex.payway.core.ui.view.HapticSwitchMaterial

class HapticSwitchTapListener(switchMaterial: HapticSwitchMaterial) : GestureDetector.SimpleOnGestureListener() {
    private val switch = switchMaterial

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        switch.hapticPending = true
        return super.onSingleTapUp(e)
    }

}
