/*
 * Animation listener that invokes the supplied callback each time an animation reports its end.
 */
package app.animation

import android.view.animation.Animation
import listeners.NoOpAnimationListener

class AnimationEndCallback(private val callback: () -> Unit) : NoOpAnimationListener() {
    override fun onAnimationEnd(animation: Animation) {
        callback()
    }
}
