/*
 * Binds a notification into an AnnouncementItemBinding row with a title, a date, a collapsible
 * body and an action button. bindItem is final and empty, so the row is filled only through bind.
 * bind hands the body, action button and expansion to NotificationViewBinder and always allows
 * actions, ignoring enabled. The class and binding are open so SimpleNotificationViewHolder can
 * reuse this layout and setExpanded while replacing bind.
 */
package app.notification.adapter

import app.home.actions.ActionClickListener
import app.merchant.model.Notification2
import app.notifications.list.NotificationViewBinder
import app.ui.binding.AnnouncementItemBinding
import app.ui.helpers.DateUtils
import app.ui.listener.ItemClickListener

open class NotificationViewHolder(open val binding: AnnouncementItemBinding) : NotificationViewHolderBase(binding) {
    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * Being final and empty means no subclass can fill the row through bindItem.
     */
    final override fun bindItem(
        item: Notification2,
        onActionClick: ((Notification2) -> Unit),
    ) {
    }

    override fun bind(
        item: Notification2,
        onActionClick: ((Notification2) -> Unit),
        onCollapseExpand: ((Int) -> Unit),
        enabled: Boolean?,
    ) {
        binding.apply {
            // Set header info
            titleText.text = item.title
            dateText.text = DateUtils.formatTimestamp(item.publishDate)

            // Configure body layout
            val contentText = this.contentText
            val buttons = buttons
            val arrowIcon = buttons.arrowIcon
            NotificationViewBinder.bindNotificationBody(item, contentText, arrowIcon)

            // Bind action button
            val actionText = buttons.actionText
            NotificationViewBinder.bindActionButton(
                item = item,
                actionButton = actionText,
                onActionClick = onActionClick,
                actionsAllowed = true,
            )

            // Setup initial expanded state
            setExpanded(item)

            // Setup click listeners
            mainLayout.setOnClickListener(ItemClickListener(onCollapseExpand, this@NotificationViewHolder, item, 9))


            // The row tap above and this arrow tap both receive onCollapseExpand, through
            // different listener classes and numbers.
            buttons.arrowIcon.setOnClickListener(ActionClickListener(onCollapseExpand, this@NotificationViewHolder, item, 5))
        }
    }

    /**
     * The read flag decides whether the row is expanded; bind calls this without animation, and
     * other callers can pass animate to request a transition.
     */
    fun setExpanded(
        notification: Notification2,
        animate: Boolean = false,
    ) {
        NotificationViewBinder.animateExpansion(
            isExpanded = notification.read,
            container = binding.mainLayout,
            expandIcon = binding.buttons.arrowIcon,
            descriptionText = binding.contentText,
            createTransition = animate,
        )
    }
}
