/*
 * Turns a single tap on the chip input into a call to its click listener, if one is set, passing
 * the chip as the view.
 */
package app.cashier.ui

import android.view.GestureDetector
import android.view.MotionEvent
import com.daltabex.payway.ui.widget.PaymentTypeChipTextInput

class ChipTapListener(private val chipInput: PaymentTypeChipTextInput) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        chipInput.clickListener?.onClick(chipInput)
        return super.onSingleTapUp(e)
    }
}
