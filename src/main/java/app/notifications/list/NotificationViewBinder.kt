/*
 * Helpers for binding a notification card: the action button's label, color and click; the
 * description's HTML text with a two-line limit; and the expand or collapse state of the
 * description and its arrow icon. animateExpansion either animates the description's height
 * change, handing off to MaxLinesRestoreListener, or applies the new line limit at once.
 */
package app.notifications.list

import android.animation.ObjectAnimator
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltabex.payway.R
import com.google.android.material.textview.MaterialTextView
import app.merchant.model.Notification2
import app.ui2.applyMaxLines
import app.ui2.fadeIn
import app.ui2.getThemeColor
import app.ui2.hideWithFade
import app.ui2.resetRotation
import app.ui2.rotateUpsideDown
import app.ui2.setHtmlText
import app.ui2.setTextColorOrDefault

object NotificationViewBinder {

    /**
     * With no action, the button keeps its visibility and shows the business-profile label. With
     * an action, it is hidden if the link is null or empty, or if it contains /join-cashback while
     * actionsAllowed is false; a null actionsAllowed does not hide it. The click listener is set
     * in all three cases.
     */
    fun bindActionButton(
        item: Notification2,
        actionButton: MaterialTextView,
        onActionClick: (Notification2) -> Unit,
        actionsAllowed: Boolean?
    ) {
        val action = item.action
        if (action == null) {
            actionButton.text = actionButton.context.getString(R.string.action_business_profile)
        } else {
            val link = action.link
            if (link.isNullOrEmpty() || (link.contains("/join-cashback") && actionsAllowed == false)) {
                actionButton.hideWithFade(false)
            } else {
                actionButton.fadeIn()
                actionButton.text = action.label
                actionButton.setTextColorOrDefault(
                    action.labelColor,
                    actionButton.getThemeColor(R.color.colorPrimary)
                )
            }
        }
        actionButton.setOnClickListener { onActionClick(item) }
    }

    fun bindNotificationBody(
        item: Notification2,
        descriptionText: MaterialTextView,
        expandIcon: AppCompatImageView
    ) {
        descriptionText.setHtmlText(item.shortDescription)
        applyMaxLines(NotificationViewBinder.DEFAULT_MAX_LINES, descriptionText, VisibilityToggle(expandIcon))
    }

    fun animateExpansion(
        isExpanded: Boolean,
        container: ConstraintLayout,
        expandIcon: AppCompatImageView,
        descriptionText: MaterialTextView,
        createTransition: Boolean
    ) {
        if (container is MotionLayout) {
            if (isExpanded) {
                container.transitionToEnd()
                expandIcon.rotateUpsideDown()
            } else {
                container.progress = 0f
                expandIcon.resetRotation()
            }
        } else if (isExpanded) {
            expandIcon.rotateUpsideDown()
        } else {
            expandIcon.resetRotation()
        }
        val maxLines = if (isExpanded) {
            NotificationViewBinder.EXPANDED_MAX_LINES
        } else {
            NotificationViewBinder.DEFAULT_MAX_LINES
        }
        // The start height is the current measure. Re-measuring at the fixed width with unbounded
        // height under the new line limit gives the end height, and maxHeight is animated between
        // the two over 200 ms.
        if (createTransition) {
            val fromHeight = descriptionText.getMeasuredHeight()
            descriptionText.maxLines = maxLines
            descriptionText.measure(
                View.MeasureSpec.makeMeasureSpec(descriptionText.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val animator = ObjectAnimator.ofInt(
                descriptionText,
                "maxHeight",
                fromHeight,
                descriptionText.getMeasuredHeight()
            )
            // maxLines is already set above; the listener sets it again when the animation ends.
            animator.addListener(MaxLinesRestoreListener(descriptionText, maxLines))
            animator.setDuration(200L).start()
            return
        }
        // Without a transition, the line limit is applied at once through a zero-length animator.
        ObjectAnimator.ofInt(descriptionText, "maxLines", maxLines).setDuration(0L).start()
    }

    private const val DEFAULT_MAX_LINES = 2
    private const val EXPANDED_MAX_LINES = 500
}
