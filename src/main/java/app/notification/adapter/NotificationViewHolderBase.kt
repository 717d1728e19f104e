/*
 * Declares two binding entry points for notification holders: bindItem, which every subclass must
 * implement, and bind, which adds a collapse/expand callback and an enabled flag but does nothing
 * unless overridden.
 */
package app.notification.adapter

import androidx.viewbinding.ViewBinding
import app.merchant.model.Notification2
import app.ui.listener.BaseViewHolder

abstract class NotificationViewHolderBase(binding: ViewBinding) : BaseViewHolder(binding) {

    abstract fun bindItem(
        item: Notification2,
        onActionClick: ((Notification2) -> Unit),
    )

    open fun bind(
        item: Notification2,
        onActionClick: ((Notification2) -> Unit),
        onCollapseExpand: ((Int) -> Unit),
        enabled: Boolean?,
    ) {
    }
}
