/*
 * Keeps PinTransitionController.isTransitionRunning in step with a transition's pause and resume:
 * pause sets it false and resume sets it true. Start, end and cancel leave it unchanged.
 */
package app.lockscreen

import androidx.transition.Transition

class TransitionListener(
    private val controller: PinTransitionController
) : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {}

    override fun onTransitionEnd(transition: Transition) {}

    override fun onTransitionCancel(transition: Transition) {}

    override fun onTransitionPause(transition: Transition) {
        controller.isTransitionRunning = false
    }

    override fun onTransitionResume(transition: Transition) {
        controller.isTransitionRunning = true
    }
}
