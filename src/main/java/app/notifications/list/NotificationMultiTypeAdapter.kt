/*
 * Shows transaction, reward, receipt-request, cashback and approval notifications in a list with a
 * footer. getItemType maps each item's type string to a view type, and several types share one.
 * createDataViewHolder inflates that view type's layout, checks for every required child and
 * builds a binding and holder; if a child is absent, it throws with the missing view's name.
 * bindDataViewHolder hands the item and onItemClick to holders based on
 * NotificationViewHolderBase. Other types get an empty holder that is not bound.
 */
package app.notifications.list

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltabex.payway.R
import com.daltabex.payway.util.firebase.NotificationType
import com.google.android.material.card.MaterialCardView
import app.merchant.model.Notification2
import app.notification.adapter.InviteFriendNotificationViewHolder
import app.notification.adapter.NotificationViewHolderBase
import app.notification.adapter.PaymentStatusViewHolder
import app.notification.adapter.ReceiptNotificationViewHolder
import app.notification.adapter.TransactionItemViewHolder
import app.ui.binding.CardInfoBinding
import app.ui.binding.CardSummaryBinding
import app.ui.binding.CardTextBinding
import app.ui.binding.DualSectionCardBinding
import app.ui.binding.IconTextBinding
import app.ui.listener.BaseListAdapter
import app.ui.listener.BaseViewHolder
import app.ui.listener.FooterListAdapter
import java.util.ArrayList

internal class NotificationMultiTypeAdapter constructor(
    list: ArrayList<Notification2>,
    onItemClick: (Notification2) -> Unit
) : FooterListAdapter<Notification2, BaseViewHolder>(list) {

    /**
     * Forwarded to every holder on bind.
     */
    private val onItemClick: (Notification2) -> Unit = onItemClick

    override fun createFooterViewHolder(parent: ViewGroup): FooterListAdapter.FooterViewHolder {
        return FooterListAdapter.createFooter(parent)
    }

    /**
     * viewType comes from getItemType. Each branch either returns a holder or throws, so a layout
     * lacking a required view fails when its holder is first created.
     */
    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Tracks the ID of the first required view that is missing from the layout
        var missingId = R.id.txtNotificationDate
        // missingId is shared by the transaction, bonus and cashback branches. It starts at the
        // date ID, so a missing date view needs no assignment of its own.
        return when (viewType) {
            // Each check sets missingId only on its failure path. For example, if content and
            // image are found but txtNotificationContent is null, missingId becomes that ID. If
            // only the date is null, missingId keeps its starting value, the date ID.
            ITEM_TRANSACTION -> {
                val view = inflater.inflate(R.layout.view_list_item_notification_transaction, parent, false)
                // The content container only has to exist; it is not kept in the binding.
                if (ViewBindings.findChildViewById<View>(view, com.appsflyer.R.id.content) as ConstraintLayout? != null) {
                    val image = ViewBindings.findChildViewById<View>(view, com.appsflyer.R.id.image) as AppCompatImageView?
                    if (image != null) {
                        val content = ViewBindings.findChildViewById<View>(view, R.id.txtNotificationContent) as AppCompatTextView?
                        if (content != null) {
                            val date = ViewBindings.findChildViewById<View>(view, R.id.txtNotificationDate) as AppCompatTextView?
                            if (date != null) {
                                // The root must be a CardView, or this cast throws.
                                val binding = CardTextBinding(view as CardView, image, content, date)
                                return TransactionItemViewHolder(binding)
                            }
                        } else {
                            missingId = R.id.txtNotificationContent
                        }
                    } else {
                        missingId = com.appsflyer.R.id.image
                    }
                } else {
                    missingId = com.appsflyer.R.id.content
                }
                // Reached only when one lookup returned null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // This branch keeps its own missingQrId and moves it forward before each lookup, so
            // the thrown message names the first view that was null.
            ITEM_RECEIPT_ABA -> {
                val view = inflater.inflate(R.layout.view_list_item_notification_request_aba_qr, parent, false)
                var missingQrId = R.id.imgIcon
                // The icon only has to exist; it is not passed to the binding.
                if (ViewBindings.findChildViewById<View>(view, R.id.imgIcon) as AppCompatImageView? != null) {
                    missingQrId = R.id.txtAddress
                    val address = ViewBindings.findChildViewById<View>(view, R.id.txtAddress)
                    if (address != null) {
                        // The address and printed-QR children each get a nested IconTextBinding.
                        val addressBinding = IconTextBinding.bind(address)
                        missingQrId = R.id.txtDate
                        val date = ViewBindings.findChildViewById<View>(view, R.id.txtDate) as AppCompatTextView?
                        if (date != null) {
                            missingQrId = R.id.txtTitle
                            val title = ViewBindings.findChildViewById<View>(view, R.id.txtTitle) as AppCompatTextView?
                            if (title != null) {
                                missingQrId = R.id.viewLine
                                // viewLine only has to exist.
                                if (ViewBindings.findChildViewById<View>(view, R.id.viewLine) != null) {
                                    missingQrId = R.id.viewPrintedQr
                                    val printedQr = ViewBindings.findChildViewById<View>(view, R.id.viewPrintedQr)
                                    if (printedQr != null) {
                                        val printedQrBinding = IconTextBinding.bind(printedQr)
                                        // Here the root must be a MaterialCardView, unlike the
                                        // CardView roots of the other branches.
                                        val binding = DualSectionCardBinding(
                                            view as MaterialCardView,
                                            addressBinding,
                                            date,
                                            title,
                                            printedQrBinding
                                        )
                                        return ReceiptNotificationViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingQrId))
            }

            // Uses the same lookups and error handling as the transaction branch, on another
            // layout. The result is bound to CardSummaryBinding and
            // InviteFriendNotificationViewHolder.
            ITEM_RECEIVED_BONUS -> {
                val view = inflater.inflate(R.layout.view_list_item_notification_rewarding_invite_friend, parent, false)
                if (ViewBindings.findChildViewById<View>(view, com.appsflyer.R.id.content) as ConstraintLayout? != null) {
                    val image = ViewBindings.findChildViewById<View>(view, com.appsflyer.R.id.image) as AppCompatImageView?
                    if (image != null) {
                        val content = ViewBindings.findChildViewById<View>(view, R.id.txtNotificationContent) as AppCompatTextView?
                        if (content != null) {
                            val date = ViewBindings.findChildViewById<View>(view, R.id.txtNotificationDate) as AppCompatTextView?
                            if (date != null) {
                                val binding = CardSummaryBinding(view as CardView, image, content, date)
                                return InviteFriendNotificationViewHolder(binding)
                            }
                        } else {
                            missingId = R.id.txtNotificationContent
                        }
                    } else {
                        missingId = com.appsflyer.R.id.image
                    }
                } else {
                    missingId = com.appsflyer.R.id.content
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Cashback and approval notifications share one layout, binding and holder; this
            // branch also requires txtNotificationTitle.
            ITEM_CASHBACK, ITEM_PAYMENT_STATUS -> {
                val view = inflater.inflate(R.layout.view_list_item_notification_cashback, parent, false)
                if (ViewBindings.findChildViewById<View>(view, com.appsflyer.R.id.content) as ConstraintLayout? != null) {
                    val image = ViewBindings.findChildViewById<View>(view, com.appsflyer.R.id.image) as AppCompatImageView?
                    if (image != null) {
                        val content = ViewBindings.findChildViewById<View>(view, R.id.txtNotificationContent) as AppCompatTextView?
                        if (content != null) {
                            val date = ViewBindings.findChildViewById<View>(view, R.id.txtNotificationDate) as AppCompatTextView?
                            if (date != null) {
                                // The title is the one extra view here. missingId is set before
                                // its lookup because no failure branch handles it.
                                missingId = R.id.txtNotificationTitle
                                val title = ViewBindings.findChildViewById<View>(view, R.id.txtNotificationTitle) as AppCompatTextView?
                                if (title != null) {
                                    val binding = CardInfoBinding(view as CardView, image, content, date, title)
                                    return PaymentStatusViewHolder(binding)
                                }
                            }
                        } else {
                            missingId = R.id.txtNotificationContent
                        }
                    } else {
                        missingId = com.appsflyer.R.id.image
                    }
                } else {
                    missingId = com.appsflyer.R.id.content
                }
                // Reached only when one lookup returned null, with missingId naming that view.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> BaseListAdapter.createEmptyViewHolder(parent)
        }
    }

    /**
     * Compares the item's type string against each known type in order. Both reward types give
     * ITEM_RECEIVED_BONUS. CASHBACK and BUSINESS_APPROVE_REJECT give different view types, which
     * createDataViewHolder treats alike. An unmatched type gives ITEM_EMPTY.
     */
    override fun getItemType(position: Int): Int {
        val type = this.items[position].type
        return when {
            type == NotificationType.TRANSACTION.type -> {
                ITEM_TRANSACTION
            }

            type == NotificationType.REWARDING_REFERRER.type || type == NotificationType.REWARDING_REFEREE.type -> {
                ITEM_RECEIVED_BONUS
            }

            type == NotificationType.REQUEST_ABA_QR.type -> {
                ITEM_RECEIPT_ABA
            }

            type == NotificationType.CASHBACK.type -> {
                ITEM_CASHBACK
            }

            type == NotificationType.BUSINESS_APPROVE_REJECT.type -> {
                ITEM_PAYMENT_STATUS
            }

            else -> ITEM_EMPTY
        }
    }

    /**
     * Calls bindItem with only the click callback; empty holders fail the type check and are not
     * bound.
     */
    override fun bindDataViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is NotificationViewHolderBase) {
            holder.bindItem(this.items[position], this.onItemClick)
        }
    }

    companion object {

        /**
         * Matches no branch in createDataViewHolder, so it gets the empty holder.
         */
        private const val ITEM_EMPTY = -2

        /**
         * These view-type values are private to this adapter and are compared only with each other
         * in its two when blocks.
         */
        private const val ITEM_RECEIPT_ABA = 2

        private const val ITEM_RECEIVED_BONUS = 3

        private const val ITEM_CASHBACK = 9

        private const val ITEM_PAYMENT_STATUS = 10

        private const val ITEM_TRANSACTION = 1
    }
}
