/*
 * Builds one popup around an inflated layout and shows it next to an anchor view. The constructor
 * inflates the layout, pads it horizontally, binds every required child view into a HeaderBinding
 * and subscribes to the lifecycle; the PopupWindow itself is created lazily on first use. showAt
 * waits until the anchor has been laid out before showing, optionally after delayMillis, and
 * positionArrow lines the arrow up with the anchor's center. ON_DESTROY dismisses the window.
 */
package com.daltabex.payway.util

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBindings
import com.daltabex.payway.PayWayApp
import com.daltabex.payway.R
import databinding.HeaderBinding
import app.ui2.getDimenPixels
import app.ui2.hideWithFade
import app.ui2.setHtmlText
import app.ui.helpers.PopupLayoutListener
import app.ui.helpers.RunnableAction
import app.ui.helpers.ShowPopupAction

/**
 * Provides a handy way to show / hide a popup message overlay
 *
 * @param context
 */
class PopupMessage(val context: Context, lifecycle: Lifecycle) : LifecycleObserver {
    val binding: HeaderBinding
    @JvmField
    var delayMillis = 0L
    var margin = 0
    var autoDismiss = false

    init {
        // With a null parent, the layout params of the inflated root are ignored, and the
        // PopupWindow supplies the size instead.
        val view = LayoutInflater.from(context).inflate(R.layout.view_popup, null, false)
        val horizontalMargin =
            context.getDimenPixels(R.dimen.popup_message_horizontal_margin)
        view.setPadding(
            horizontalMargin,
            view.paddingTop,
            horizontalMargin,
            view.paddingBottom
        )
        // Throws NullPointerException if the layout lacks any required child, so the constructor
        // fails before the lifecycle observer is added.
        binding = inflateBinding(view)

        lifecycle.addObserver(this)
    }

    /**
     * Each required child is looked up in a fixed order, and id is updated before each lookup, so
     * on failure the exception names the first missing view. contentContainer and divider are only
     * checked for presence and are not kept. The root must be a ConstraintLayout, or the cast
     * throws.
     */
    private fun inflateBinding(view: View): HeaderBinding {
        // Tracks the id of the view currently looked up, to name it if it is missing
        var id = R.id.btnNegative
        val btnNegative = ViewBindings.findChildViewById<AppCompatButton>(view, id)
        if (btnNegative != null) {
            id = R.id.btnPositive
            val btnPositive = ViewBindings.findChildViewById<AppCompatButton>(view, id)
            if (btnPositive != null) {
                id = R.id.contentContainer
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                    id = R.id.divider
                    if (ViewBindings.findChildViewById<View>(view, id) != null) {
                        id = R.id.groupButtons
                        val groupButtons = ViewBindings.findChildViewById<Group>(view, id)
                        if (groupButtons != null) {
                            id = R.id.iconArrowBottom
                            val iconArrowBottom = ViewBindings.findChildViewById<View>(view, id)
                            if (iconArrowBottom != null) {
                                id = R.id.iconArrowTop
                                val iconArrowTop = ViewBindings.findChildViewById<View>(view, id)
                                if (iconArrowTop != null) {
                                    id = R.id.txtContent
                                    val txtContent = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                    if (txtContent != null) {
                                        return HeaderBinding(
                                            view as ConstraintLayout,
                                            btnNegative,
                                            btnPositive,
                                            groupButtons,
                                            iconArrowBottom,
                                            iconArrowTop,
                                            txtContent
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    val popupWindow: PopupWindow by lazy {
        // The window is sized to its content and can take touches and focus.
        PopupWindow(binding.root, WRAP_CONTENT, WRAP_CONTENT).apply {
            isOutsideTouchable = true
            isTouchable = true
            isFocusable = true
        }
    }

    /**
     * Set the content of the popup
     *
     * @param contentResId
     */
    fun setContentResId(@StringRes contentResId: Int) {
        binding.txtContent.setHtmlText(context.getString(contentResId))
    }

    /**
     * Set the content of the popup
     *
     * @param content
     */
    fun setContentText(content: CharSequence) {
        binding.txtContent.setHtmlText(content)
    }

    /**
     * Set the horizontal margin of the popup
     * @param margin
     */
    fun setHorizontalMargin(@DimenRes margin: Int) {
        // Converts the dimension resource to whole pixels before storing it.
        this.margin = context.getDimenPixels(margin)
    }

    /**
     * Hide the call-to-action buttons
     */
    fun hideButtons() {
        binding.groupButtons.hideWithFade(false)
    }

    /**
     * Popup the message of the specified view
     *
     * @param anchorView
     */
    fun showAt(anchorView: View) {
        PayWayApp.instance
        /**
         * If we already know the height and width, we can show immediately,
         * otherwise We must track the view tree to show at a proper time in the process of Android
         */
        if (anchorView.width == 0 || anchorView.height == 0) {
            anchorView.viewTreeObserver.addOnGlobalLayoutListener(PopupLayoutListener(anchorView,this,anchorView
            ))
        } else {
            val width = anchorView.width
            val height = anchorView.height

            ShowPopupAction(
                anchorView,
                this
            ).let {
                // With a delay of 0, the show action runs within this call; any other value posts
                // it to the anchor's queue to run after delayMillis.
                if (delayMillis == 0L) {
                    it.invoke()
                } else {
                    anchorView.postDelayed(RunnableAction(it), delayMillis)
                }
            }
        }
    }

    /**
     * Manually position the arrow below or above the popup
     *
     * @param anchorView
     * @param arrowView
     */
    fun positionArrow(
        anchorView: View,
        arrowView: View
    ) {
        val rect = Rect()
        anchorView.getGlobalVisibleRect(rect)
        val anchorCenter = rect.exactCenterX()
        val point = IntArray(2)
        binding.root.getLocationOnScreen(point)
        // Example: with the anchor centered at screen x 540, the popup root at screen x 100 and a
        // 24 px margin, the arrow's x becomes 416, relative to its parent. The margin is
        // subtracted because init pads the root by the same dimension.
        arrowView.x = (anchorCenter
                - point[0]
                - context.getDimenPixels(R.dimen.popup_message_horizontal_margin))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun cleanUp() {
        // Reading popupWindow here creates the window if it was never shown. The listener is
        // cleared only after dismiss, so any registered listener still gets this dismissal.
        popupWindow.dismiss()
        popupWindow.setOnDismissListener(null)
    }
}
