/*
 * Turns single taps into click callbacks. onTouch stores the touched view and passes the event to
 * a GestureDetector, whose onSingleTapUp hands that stored view to clickListener.
 */
package listeners

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class SingleTapClickListener(context: Context, clickListener: View.OnClickListener) : GestureDetector.SimpleOnGestureListener(), View.OnTouchListener {
    @JvmField
    val clickListener: View.OnClickListener = clickListener

    @JvmField
    val detector: GestureDetector = GestureDetector(context, this)

    @JvmField
    var view: View? = null

    final override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
        // If the gesture detector recognizes a single tap, call the click listener on the view
        clickListener.onClick(this.view!!)
        return super.onSingleTapUp(motionEvent)
    }

    @SuppressLint("ClickableViewAccessibility")
    final override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        this.view = view
        detector.onTouchEvent(motionEvent)
        // Returning false lets the view's own touch handling still run after detection.
        return false
    }
}
