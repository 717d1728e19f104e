package app.util

import android.animation.Animator

/**
 * Leaves only onAnimationEnd to subclasses; the other three callbacks are fixed as no-ops by
 * final.
 */
abstract class EmptyAnimatorListener : Animator.AnimatorListener {
    final override fun onAnimationStart(animation: Animator) {
    }

    final override fun onAnimationCancel(animation: Animator) {
    }

    final override fun onAnimationRepeat(animation: Animator) {
    }
}
