/*
 * Styles a status label from an activation state: null hides the label with a fade, and each state
 * maps to a StatusStyle whose colour builds the card-shaped background passed to
 * ViewFinder.showStatus.
 */
package status

import android.widget.TextView
import app.payway.model.ActivationState
import app.ui2.hideWithFade
import app.ui3.ShapeFactory
import com.google.android.material.textview.MaterialTextView
import views.ViewFinder

class StatusTextStyler {
    fun applyStatus(view: TextView, status: ActivationState?) {
        if (status == null) {
            view.hideWithFade(false)
        } else {
            val style = when (status) {
                ActivationState.PENDING -> StatusStyle.PENDING
                ActivationState.ACTIVE -> StatusStyle.ACTIVE
                ActivationState.INACTIVE -> StatusStyle.INACTIVE
            }
            val background = ShapeFactory.createCardShape(view.context, style.colorRes)
            // The view must be a MaterialTextView at runtime; a plain TextView makes this cast
            // throw.
            ViewFinder.showStatus(view as MaterialTextView, style, background)
        }
    }
}
