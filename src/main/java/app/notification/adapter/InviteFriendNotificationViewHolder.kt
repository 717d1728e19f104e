/*
 * Fills a summary card for an invite-a-friend notification with the short description rendered as
 * HTML, the formatted publish date and a fixed icon. Only bindItem is implemented, and
 * onActionClick is not used.
 */
package app.notification.adapter

import app.merchant.model.Notification2
import app.ui.binding.CardSummaryBinding
import app.ui.helpers.DateUtils
import app.ui2.setHtmlText
import com.daltabex.payway.R

class InviteFriendNotificationViewHolder(
    private val binding: CardSummaryBinding,
) : NotificationViewHolderBase(binding) {

    override fun bindItem(item: Notification2, onActionClick: ((Notification2) -> Unit)) {
        binding.apply {
            // Set message content
            titleText.setHtmlText(item.shortDescription)

            // Set timestamp
            subtitleText.text = DateUtils.formatTimestamp(item.publishDate)

            iconView.setImageResource(R.drawable.ic_rewarding_invite_friend)
        }
    }
}
