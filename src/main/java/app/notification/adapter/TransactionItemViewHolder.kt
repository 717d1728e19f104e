/*
 * Formats one transaction notification row: the short description is shown with its leading text
 * bolded through the first currency code, and the publish date is shown beside it. The icon is set
 * from the promo when there is one, and a tap on the row passes the item to the supplied callback.
 */
package app.notification.adapter

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import app.merchant.model.Notification2
import app.ui.binding.CardTextBinding
import app.ui.helpers.DateUtils
import app.ui3.CardIconResolver

class TransactionItemViewHolder(val binding: CardTextBinding) :
        NotificationViewHolderBase(binding) {
    override fun bindItem(item: Notification2, onActionClick: (Notification2) -> Unit) {
        val desc = item.shortDescription

        // Bold the text up to and including the currency code
        binding.textLabel.text = desc?.let {
            // KHR is checked first, so a text holding both codes is split on KHR. Text with
            // neither code gives one part and is shown without bold.
            val parts = if (it.contains("KHR")) it.split("KHR") else it.split("USD")
            // For "Paid 10 USD to shop", parts[0] is "Paid 10 " (8 characters), so the span covers
            // 0 to 11, which is "Paid 10 USD".
            if (parts.size > 1) {
                SpannableStringBuilder(it).apply {
                    setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            parts[0].length + 3,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                it
            }
        }

        val dateInString = DateUtils.formatTimestamp(item.publishDate)
        binding.textValue.text = dateInString

        item.promo?.let {
            binding.icon.setImageResource(
                    CardIconResolver.iconFor(it)
            )
        }

        itemView.setOnClickListener {
            onActionClick(item)
        }
    }
}
