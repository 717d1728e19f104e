/*
 * Chooses and places the popup's arrow only after the window is showing, because the choice
 * depends on where the window ended up.
 */
package app.ui.helpers

import android.view.View
import androidx.core.view.isVisible
import com.daltabex.payway.util.PopupMessage

/**
 * Runs once the popup is on screen: shows the arrow on the side facing the anchor (the bottom one
 * when the window had to open above it) and lines it up with the anchor's center.
 */
class PopupArrowAction(
    private val popupMessage: PopupMessage,
    private val anchorView: View
) : Runnable {

    override fun run() {
        val binding = popupMessage.binding
        // isAboveAnchor is only meaningful once the window has been shown, and ShowPopupAction
        // posts this action after calling showAsDropDown.
        val above = popupMessage.popupWindow.isAboveAnchor
        binding.iconArrowTop.isVisible = !above
        binding.iconArrowBottom.isVisible = above
        popupMessage.positionArrow(anchorView, if (above) binding.iconArrowBottom else binding.iconArrowTop)
    }
}
