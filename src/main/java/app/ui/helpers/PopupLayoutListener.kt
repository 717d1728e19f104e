/*
 * Acts as a one-shot global-layout listener that shows a PopupMessage below contentView once a
 * layout pass has happened. On the first pass it builds a show action, runs it at once or after
 * delayMillis, and then unregisters itself. The action sizes the popup window from its measured
 * content when the content is unsized or auto-dismissing. It then shows the window as a drop-down
 * and posts PopupArrowAction 30 ms later.
 */
package app.ui.helpers

import android.view.View
import android.view.ViewTreeObserver
import com.daltabex.payway.util.PopupMessage

class PopupLayoutListener(
    private val anchorView: View,
    private val popupMessage: PopupMessage,
    private val contentView: View
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val anchor = anchorView
        val anchorWidth = anchor.width
        val anchorHeight = anchor.height
        val runnable = {
            if (contentView.isAttachedToWindow) {
                val binding = popupMessage
                val bindingRoot = binding.binding.root
                val bindingRootWidth = bindingRoot.width
                if (bindingRootWidth == 0 || bindingRoot.height == 0 || popupMessage.autoDismiss) {
                    // Auto-dismissing popups are measured at their natural width. Otherwise the
                    // width is exact: the margin when it is positive, else the root view width.
                    // For example, a margin of 0 uses the full root width.
                    val widthSpec = if (popupMessage.autoDismiss) {
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    } else {
                        val margin = popupMessage.margin
                        val width = if (margin > 0) margin else contentView.rootView.width
                        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                    }
                    // AT_MOST caps the measured height at the root view's height.
                    val heightSpec = View.MeasureSpec.makeMeasureSpec(contentView.rootView.height, View.MeasureSpec.AT_MOST)
                    bindingRoot.measure(widthSpec, heightSpec)
                    popupMessage.popupWindow.setWidth(bindingRoot.measuredWidth)
                    popupMessage.popupWindow.setHeight(bindingRoot.measuredHeight)
                }
                popupMessage.popupWindow.showAsDropDown(contentView)
                popupMessage.binding.root.postDelayed(PopupArrowAction(popupMessage, contentView), 30L)
            }
        }
        val delayMillis = popupMessage.delayMillis
        if (delayMillis == 0L) {
            runnable.invoke()
        } else {
            contentView.postDelayed(RunnableAction(runnable), delayMillis)
        }
        // Removing the listener here keeps later layout passes from showing the popup again.
        anchor.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
