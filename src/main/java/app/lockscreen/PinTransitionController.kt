/*
 * Holds the PIN dialog's constraint sets and transitions and animates its top guideline.
 * prepareTransition clones the start sets from the live views, so it must run after inflation and
 * before those sets are applied. addListener attaches the listener that keeps isTransitionRunning
 * up to date. animateGuideLine hides the content at the bottom edge and then slides it up to its
 * place in the layout.
 */
package app.lockscreen

import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import app.ui.binding.PinConfirmationBinding

/**
 * Moves the PIN dialog between its layouts: the inflated one with the key pad, the confirm page
 * without it (constraintSetStart) and, for a delivery, that page without the PIN row as well
 * (constraintSetStartNoNumPad). It also slides the content in from below on entry.
 */
class PinTransitionController(val binding: PinConfirmationBinding) {

    /** Changed only by TransitionListener when a transition pauses or resumes. */
    var isTransitionRunning = false

    /** Moves the root's children to a new constraint set. */
    val keyPadTransition: Transition = ChangeBounds().setDuration(DURATION)

    /** Moves the PIN content's children to their start layout. */
    val contentTransitionStart: Transition = ChangeBounds().setDuration(DURATION)

    /** The confirm page: key pad hidden, confirm button shown. */
    val constraintSetStart = ConstraintSet()

    /** The confirm page without the PIN row, used for a delivery. */
    val constraintSetStartNoNumPad = ConstraintSet()

    /**
     * Stops a second prepareTransition from cloning the sets again after the views have already
     * moved.
     */
    private var isPrepared = false

    /** Where the top guideline ends up, as laid out in the dialog's layout. */
    private val guidePercent =
        (binding.startGuideline.layoutParams as ConstraintLayout.LayoutParams).guidePercent

    /**
     * Captures the start constraint sets from the layout the first time it is called; later calls
     * keep the sets already taken.
     */
    fun prepareTransition() {
        if (isPrepared) return
        isPrepared = true
        with(constraintSetStart) {
            // Cloned from the current root, so this must run while the root still shows the
            // inflated layout.
            clone(binding.root)
            setVisibility(binding.keypad.id, View.GONE)
            setVisibility(binding.submitButton.id, View.VISIBLE)
        }
        with(constraintSetStartNoNumPad) {
            // Built from constraintSetStart, so it differs only by the hidden PIN row.
            clone(constraintSetStart)
            setVisibility(binding.pinInput.id, View.GONE)
        }
        // The PIN content keeps its own start set, captured the same way.
        binding.pinContent.constraintSetStart.clone(binding.pinContent)
    }

    fun addListener() {
        // Each call adds one more listener, so call it once per controller.
        keyPadTransition.addListener(TransitionListener(this))
    }

    /** Puts the top guideline at the bottom edge, so the content starts out of sight. */
    fun reset() {
        binding.startGuideline.setGuidelinePercent(1f)
    }

    /** Slides the content up from the bottom edge to the guideline's place in the layout. */
    fun start() {
        // guidePercent was read at construction, before reset moved the guideline, so the slide
        // goes from 1 to the layout's value, for example 1 to 0.4 over 300 ms.
        ValueAnimator.ofFloat(1f, guidePercent).apply {
            duration = DURATION
            addUpdateListener {
                binding.startGuideline.setGuidelinePercent(it.animatedValue as Float)
            }
            start()
        }
    }

    fun animateGuideLine() {
        // reset runs first, so the slide starts from the bottom edge.
        reset()
        start()
    }

    companion object {
        /**
         * Shared by both transitions and by the guideline slide.
         */
        private const val DURATION = 300L
    }
}
