/*
 * Animator listener that runs the optional callback on animation end; a null callback makes
 * onAnimationEnd do nothing.
 */
package app.animation

import android.animation.Animator
import listeners.NoOpAnimatorListener

class AnimatorEndCallback(private val callback: (() -> Unit)?) : NoOpAnimatorListener() {
    override fun onAnimationEnd(animator: Animator) {
        callback?.invoke()
    }
}
