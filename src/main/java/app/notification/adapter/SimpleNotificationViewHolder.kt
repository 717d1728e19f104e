/*
 * Reuses NotificationViewHolder's layout and setExpanded but replaces bind with the same steps.
 * The difference is the listeners: a row tap goes through ActionClickListener and an arrow tap
 * through ItemClickListener, the reverse of the parent, each with its own number.
 */
package app.notification.adapter

import app.home.actions.ActionClickListener
import app.merchant.model.Notification2
import app.notifications.list.NotificationViewBinder
import app.ui.binding.AnnouncementItemBinding
import app.ui.helpers.DateUtils
import app.ui.listener.ItemClickListener

class SimpleNotificationViewHolder(binding: AnnouncementItemBinding) : NotificationViewHolder(binding) {
    companion object {
        const val VIEW_TYPE2 = 0
    }

    /**
     * The parent's bind is not called, so a change to the parent's binding steps must be repeated
     * here to reach this holder.
     */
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
            mainLayout.setOnClickListener(ActionClickListener(onCollapseExpand, this@SimpleNotificationViewHolder, item, 6))


            // The arrow gets ItemClickListener here while the parent gives it ActionClickListener;
            // both listeners receive onCollapseExpand.
            buttons.arrowIcon.setOnClickListener(ItemClickListener(onCollapseExpand, this@SimpleNotificationViewHolder, item, 10))
        }
    }
}
