/*
 * Fills a two-section card for a reward receipt notification. The title and formatted date go at
 * the top, the requested items on the right, and either the pickup branch or the delivery location
 * on the left. Both sections are set only when the item has reward data, and onActionClick is not
 * used.
 */
package app.notification.adapter

import app.merchant.model.Notification2
import app.ui.binding.DualSectionCardBinding
import app.ui.helpers.DateUtils
import com.daltabex.payway.R

class ReceiptNotificationViewHolder(
    private val binding: DualSectionCardBinding,
) : NotificationViewHolderBase(binding) {

    override fun bindItem(item: Notification2, onActionClick: ((Notification2) -> Unit)) {
        // Set title and timestamp
        binding.subtitleText.text = item.title
        binding.titleText.text = DateUtils.formatTimestamp(item.publishDate)

        item.reward?.let { rewardData ->
            // Right section - Requested Items
            binding.rightSection.apply {
                txtContent.text = rewardData.requestedItems
                icon.setImageResource(R.drawable.ic_receipt_gray)
            }

            // Left section - Pickup Branch or Delivery Location
            when {
                rewardData.pickupBranch != null -> {
                    binding.leftSection.apply {
                        txtContent.text = rewardData.pickupBranch
                        icon.setImageResource(R.drawable.ic_shopping_bag)
                    }
                }

                rewardData.deliveryLocation != null -> {
                    binding.leftSection.apply {
                        txtContent.text = rewardData.deliveryLocation
                        icon.setImageResource(R.drawable.ic_delivery_dining)
                    }
                }
            }
        }
    }
}
