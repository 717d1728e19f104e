/*
 * Leaves subclasses only onAnimationEnd to implement, with start and repeat ignored.
 */
package listeners

import android.view.animation.Animation

abstract class NoOpAnimationListener : Animation.AnimationListener {
    final override fun onAnimationStart(animation: Animation) {}
    final override fun onAnimationRepeat(animation: Animation) {}
}
