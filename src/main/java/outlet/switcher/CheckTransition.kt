/*
 * Holds a radio button and its label together with the positions and duration used to slide them
 * sideways. The positions are read from dimension resources as pixel floats, and the duration is
 * the platform's medium animation time. animateTranslationX in the companion starts a translationX
 * animation with fast-out-slow-in easing on any view it is given.
 */
package outlet.switcher

import android.animation.ObjectAnimator
import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.daltabex.payway.R
import com.google.android.material.textview.MaterialTextView
import app.ui2.getDimenPixels

class CheckTransition(radioButton: AppCompatRadioButton, contentView: MaterialTextView) {

    val radioButton = radioButton
    val contentView = contentView

    val durationMs = radioButton.context.resources
        .getInteger(android.R.integer.config_mediumAnimTime).toLong()

    val startPos = radioButton.context.getDimenPixels(R.dimen.transition_pos_0).toFloat()
    val endPos = radioButton.context.getDimenPixels(R.dimen.text_view_transition_pos_end).toFloat()
    val checkPos = radioButton.context.getDimenPixels(R.dimen.check_view_transition_pos_start).toFloat()

    /**
     * A val, so it stays at startPos for the life of the object.
     */
    val currentPos = startPos

    companion object {
        fun animateTranslationX(view: View, value: Float, durationMs: Long) {
            // With a single value, ObjectAnimator animates from the view's current translationX to
            // that value.
            ObjectAnimator.ofFloat(view, "translationX", value).also { animator ->
                animator.duration = durationMs
                animator.interpolator = FastOutSlowInInterpolator()
                animator.start()
            }
        }
    }

}
