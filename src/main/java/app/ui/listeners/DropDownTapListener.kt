/*
 * On a single tap, invokes the drop-down view's click listener if one is set, then returns the
 * superclass result, which is false by default.
 */
package app.ui.listeners

import android.view.GestureDetector
import android.view.MotionEvent
import com.daltabex.payway.core.ui.view.DropDownView

class DropDownTapListener(private val view: DropDownView) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        view.clickListener?.onClick(view)
        return super.onSingleTapUp(e)
    }

}
