/*
 * Subclasses implement only onAnimationEnd. Start and repeat are fixed no-ops, and cancel is a
 * no-op that can be overridden.
 */
package listeners

import android.animation.Animator

abstract class NoOpAnimatorListener : Animator.AnimatorListener {
    final override fun onAnimationRepeat(animator: Animator) {}
    final override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
}
