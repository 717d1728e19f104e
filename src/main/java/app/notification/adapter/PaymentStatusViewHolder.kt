/*
 * Binds cashback and business-verification notifications into a CardInfoBinding card with a title,
 * formatted date, short description and status icon. bindItem picks the icon from the notification
 * type. For cashback it then looks at the tip's sub-type, and for business approval at the
 * banner's verification status. Tapping the card passes the item to onActionClick.
 */
package app.notification.adapter

import app.cashback2.CashbackStatus
import app.merchant.model.Notification2
import app.payway.model.VerificationStatus
import app.ui.binding.CardInfoBinding
import app.ui.helpers.DateUtils
import com.daltabex.payway.R
import com.daltabex.payway.util.firebase.NotificationType

class PaymentStatusViewHolder(
    private val binding: CardInfoBinding,
) : NotificationViewHolderBase(binding) {

    companion object {
        const val VIEW_TYPE = 0;
    }
    override fun bindItem(item: Notification2, onActionClick: ((Notification2) -> Unit)) {
        binding.apply {
            // Set amount (title)
            amountText.text = item.title

            // Set timestamp
            subtitleText.text = DateUtils.formatTimestamp(item.publishDate)

            // Set description
            titleText.text = item.shortDescription

            // For example, a cashback item whose tip sub-type equals CASHBACK_DECLINE.type gets
            // the decline icon, and a cashback item with a null tip gets ic_cashback_approved. Any
            // type that is neither cashback nor business approval also gets ic_cashback_approved.
            val drawableRes = when {
                item.type == NotificationType.CASHBACK.type -> {
                    val tip = item.tip
                    if (tip != null) {
                        val subType = tip.subType
                        when {
                            subType == CashbackStatus.CASHBACK_APPROVED.type -> CashbackStatus.CASHBACK_APPROVED.icon
                            subType == CashbackStatus.CASHBACK_DECLINE.type -> CashbackStatus.CASHBACK_DECLINE.icon
                            subType == CashbackStatus.CASHBACK_STOPPED.type -> CashbackStatus.CASHBACK_STOPPED.icon
                            subType == CashbackStatus.CASHBACK_END_SOON.type -> CashbackStatus.CASHBACK_END_SOON.icon
                            subType == CashbackStatus.CASHBACK_COMPLETED.type -> CashbackStatus.CASHBACK_COMPLETED.icon
                            // Unknown sub-types fall back to the approved status
                            else -> CashbackStatus.CASHBACK_APPROVED.icon
                        }
                    } else {
                        R.drawable.ic_cashback_approved
                    }
                }
                item.type == NotificationType.BUSINESS_APPROVE_REJECT.type -> {
                    when {
                        // A null banner makes the left side null, which never equals the rejected
                        // value, so it shows the approved icon.
                        item.banner?.verificationStatus == VerificationStatus.REJECTED.value -> R.drawable.ic_business_rejected
                        else -> R.drawable.ic_business_approved
                    }
                }
                else -> R.drawable.ic_cashback_approved
            }

            iconImage.setImageResource(drawableRes)

            // The listener is set again on every bind, so a recycled card reports its current
            // item.
            rootView.setOnClickListener { onActionClick(item) }
        }
    }
}
