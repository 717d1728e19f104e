/*
 * Adds double-tap zoom, pinch zoom and drag-to-pan to an image view. The owner must feed touch
 * events into gestureDetector and scaleDetector; the callbacks then update the shared scale and
 * the view's x and y. A double tap toggles between 1 and 2.5, and pinches multiply the scale and
 * are clamped to 1..3.5 when they end. Returning to 1 restores the position captured at
 * construction.
 */
package app.cashier.ui

import android.content.Context
import android.graphics.Point
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView

internal class ImageZoomGestureHandler(
    context: Context,
    private val target: AppCompatImageView
) : GestureDetector.OnGestureListener,
    GestureDetector.OnDoubleTapListener,
    ScaleGestureDetector.OnScaleGestureListener {

    @JvmField
    val gestureDetector = GestureDetector(context, this)

    val scaleDetector = ScaleGestureDetector(context, this)

    /**
     * Current zoom factor shared by every gesture; 1 means unzoomed.
     */
    var scale = 1f

    /**
     * True between onScaleBegin and onScaleEnd, so a move requested during a pinch only re-clamps
     * the current position instead of shifting it.
     */
    private var isScaling = false

    private val initialY = target.y

    private val initialX = target.x

    private fun moveWithinBounds(distanceX: Float, distanceY: Float) {
        var nY = target.y
        var nX = target.x

        if (!isScaling) {
            nX -= distanceX
            nY -= distanceY
        }
        val wm = target.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)

        // Limits x to half of how far the scaled view overflows the display: width 1000 at scale 2
        // on a 1080-wide display allows -460..460.
        if (nX > ((target.width * scale) - size.x) / 2) {
            nX = ((target.width * scale) - size.x) / 2
        } else if (nX < -((target.width * scale) - size.x) / 2) {
            nX = -((target.width * scale) - size.x) / 2
        }

        if (nY > ((target.height * scale) - size.y) / 2) {
            nY = ((target.height * scale) - size.y) / 2
        } else if (nY < -((target.height * scale) - size.y) / 2) {
            nY = -((target.height * scale) - size.y) / 2
        }

        // The view moves only while zoomed in; at scale 1 or below the clamped values are dropped.
        if (scale > 1f) {
            target.x = nX
            target.y = nY
        }
    }

    fun animateScale(scale: Float? = null) {

        scale?.let { this.scale = it }

        with(target) {
            animate()
                .scaleX(this@ImageZoomGestureHandler.scale)
                .scaleY(this@ImageZoomGestureHandler.scale)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .duration = 300
            // Back at scale 1, the position snaps to the initial values at once while the scale
            // animates.
            if (this@ImageZoomGestureHandler.scale == 1f) {
                x = initialX
                y = initialY
            }
        }
    }

    override fun onDoubleTapEvent(e: MotionEvent) = true

    override fun onShowPress(e: MotionEvent) {
        /* no-op */
    }

    override fun onSingleTapUp(e: MotionEvent) = true

    override fun onDown(e: MotionEvent) = true

    override fun onFling(e1: MotionEvent, e2: MotionEvent, v: Float, v2: Float) = true

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, dx: Float, dy: Float): Boolean {
        moveWithinBounds(dx, dy)
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        /* no-op */
    }

    override fun onSingleTapConfirmed(e: MotionEvent) = true

    override fun onDoubleTap(e: MotionEvent): Boolean {
        scale = if (scale == 1f) 2.5f else 1f
        animateScale()
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        scale *= detector.scaleFactor
        target.scaleX = scale
        target.scaleY = scale

        // isScaling is true here, so the arguments are not applied as a pan and the call only
        // re-clamps the position for the new scale.
        moveWithinBounds(initialX, initialY)
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        isScaling = true
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {

        // A pinch ending below 1 resets both scale and position, and one ending above 3.5 is
        // capped, so 4.2 animates back to 3.5.
        if (scale < 1f) {
            scale = 1f
            target.y = initialY
            target.x = initialX
            animateScale()
        } else if (scale > 3.5f) {
            scale = 3.5f
            animateScale()
        }
        isScaling = false

        moveWithinBounds(initialX, initialY)
    }
}
