/*
 * Slide-out listener attached by SnackbarView.dismiss. It marks the view as animating when the
 * animation starts. When it ends, it notifies the dismiss listener at once and removes the view
 * 200 ms later.
 */
package app.snackbar.view

import android.view.animation.Animation

class DismissAnimationListener(private val snackbar: SnackbarView) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        snackbar.animationRunning = true
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        snackbar.postDelayed({
            snackbar.removeSelf()
        }, 200)
        snackbar.getDismissType()
        snackbar.dismissListener?.onDismissed()
    }
}
