/*
 * A function object that sizes the popup window from its content and then shows it as a drop-down.
 * Afterwards it posts PopupArrowAction to place the arrow.
 */
package app.ui.helpers

import android.view.View
import com.daltabex.payway.util.PopupMessage

/**
 * Shows the popup below an anchor that already has its size, as PopupLayoutListener does once the
 * anchor is laid out. A detached anchor gets no popup.
 */
class ShowPopupAction(
    private val anchorView: View,
    private val popupMessage: PopupMessage
) : () -> Unit {

    override fun invoke() {
        if (!anchorView.isAttachedToWindow) return
        val root = popupMessage.binding.root
        // Measured when the popup has no size yet, or always for auto-dismiss popups, which wrap
        // their content width; others take the margin when positive, otherwise the full root view
        // width. The height may not exceed the root view height.
        if (root.width == 0 || root.height == 0 || popupMessage.autoDismiss) {
            val widthSpec = if (popupMessage.autoDismiss) {
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            } else {
                val margin = popupMessage.margin
                View.MeasureSpec.makeMeasureSpec(if (margin > 0) margin else anchorView.rootView.width, View.MeasureSpec.EXACTLY)
            }
            // AT_MOST caps the height at the root view's height. For example, content wanting 2000
            // px under a 1600 px root measures at most 1600.
            root.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(anchorView.rootView.height, View.MeasureSpec.AT_MOST))
            // Copying the measured size into the window means showAsDropDown places a window of
            // exactly that size.
            popupMessage.popupWindow.width = root.measuredWidth
            popupMessage.popupWindow.height = root.measuredHeight
        }
        popupMessage.popupWindow.showAsDropDown(anchorView)
        // Posted on the popup root with a 30 ms delay, so the arrow is chosen after showAsDropDown
        // has placed the window.
        root.postDelayed(PopupArrowAction(popupMessage, anchorView), 30L)
    }
}
