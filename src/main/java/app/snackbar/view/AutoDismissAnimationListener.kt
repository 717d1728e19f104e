/*
 * Entry-animation listener attached by SnackbarView.show. When the slide-in ends and the view's
 * autoDismiss flag is on, it schedules dismiss after autoDismissDelay, which is 5000 ms.
 */
package app.snackbar.view

import android.view.animation.Animation

class AutoDismissAnimationListener(private val snackbar: SnackbarView) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        if (!snackbar.autoDismiss) {
            return
        }
        // Dismiss automatically after the delay.
        snackbar.postDelayed({
            snackbar.dismiss(null)
        }, snackbar.autoDismissDelay)
    }
}
