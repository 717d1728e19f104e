/*
 * Shows announcement notifications in a list with a footer. getItemType turns each item's type
 * string, and whether it has an image, into a view type. createDataViewHolder builds the matching
 * layout and holder for that type. bindDataViewHolder passes the item, both click callbacks and
 * actionsEnabled to holders based on NotificationViewHolderBase. Items of any other type get an
 * empty holder and are never bound.
 */
package app.notifications.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.motion.widget.MotionLayout
import com.daltabex.payway.R
import com.daltabex.payway.util.firebase.NotificationType
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.merchant.model.Notification2
import app.notification.adapter.ExpandableNotificationViewHolder
import app.notification.adapter.NotificationViewHolder
import app.notification.adapter.NotificationViewHolderBase
import app.notification.adapter.SimpleNotificationViewHolder
import app.ui.binding.AnnouncementItemBinding
import app.ui.binding.ArrowActionBinding
import app.ui.binding.MotionCardBinding
import android.view.View
import androidx.viewbinding.ViewBindings
import app.ui.listener.BaseListAdapter
import app.ui.listener.BaseViewHolder
import app.ui.listener.FooterListAdapter
import java.util.ArrayList

/**
 * actionsEnabled and both callbacks are stored and forwarded to the holders on every bind.
 */
internal class NotificationListAdapter(
    list: ArrayList<Notification2>,
    actionsEnabled: Boolean?,
    onItemClick: (Notification2) -> Unit,
    onActionClick: (Int) -> Unit
) : FooterListAdapter<Notification2, BaseViewHolder>(list) {

    /**
     * Passed to each holder unchanged, null included.
     */
    private val actionsEnabled: Boolean? = actionsEnabled

    private val onItemClick: (Notification2) -> Unit = onItemClick

    private val onActionClick: (Int) -> Unit = onActionClick

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_EXPANDABLE_ANNOUNCEMENT_IMAGE -> {
                // This layout is bound by hand. Each required child is looked up in turn, nesting
                // one level per view, and the holder is returned only when every one is found.
                val view = inflater.inflate(R.layout.view_list_item_notification_announcement_image, parent, false)
                // Tracks the ID of the first required view that is missing from the layout
                var missingId = R.id.buttons
                val buttons = ViewBindings.findChildViewById<View>(view, R.id.buttons)
                if (buttons != null) {
                    val buttonsBinding = ArrowActionBinding.bind(buttons)
                    // missingId is advanced before each lookup, so at the throw it names the first
                    // view that was null. For example, with buttons and image present but no
                    // imageOverlay, the message names imageOverlay.
                    missingId = com.appsflyer.R.id.image
                    val image = ViewBindings.findChildViewById<View>(view, com.appsflyer.R.id.image) as AppCompatImageView?
                    if (image != null) {
                        missingId = R.id.imageOverlay
                        // imageOverlay only has to exist; it is not kept in the binding.
                        if (ViewBindings.findChildViewById<View>(view, R.id.imageOverlay) != null) {
                            missingId = R.id.motionLayout
                            val motionLayout = ViewBindings.findChildViewById<View>(view, R.id.motionLayout) as MotionLayout?
                            if (motionLayout != null) {
                                missingId = R.id.txtContent
                                val content = ViewBindings.findChildViewById<View>(view, R.id.txtContent) as MaterialTextView?
                                if (content != null) {
                                    missingId = R.id.txtDate
                                    val date = ViewBindings.findChildViewById<View>(view, R.id.txtDate) as AppCompatTextView?
                                    if (date != null) {
                                        missingId = R.id.txtTitle
                                        val title = ViewBindings.findChildViewById<View>(view, R.id.txtTitle) as AppCompatTextView?
                                        if (title != null) {
                                            // The layout's root must be a MaterialCardView, or
                                            // this cast throws.
                                            val binding = MotionCardBinding(
                                                view as MaterialCardView,
                                                buttonsBinding,
                                                image,
                                                motionLayout,
                                                content,
                                                date,
                                                title
                                            )
                                            return ExpandableNotificationViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the lookups above returned null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            ITEM_ANNOUNCEMENT_SIMPLE -> {
                // Simple and plain announcements share one binding and differ only in holder
                // class.
                val binding = AnnouncementItemBinding.bind(inflater, parent)
                return SimpleNotificationViewHolder(binding)
            }

            ITEM_ANNOUNCEMENT -> {
                val binding = AnnouncementItemBinding.bind(inflater, parent)
                return NotificationViewHolder(binding)
            }

            else -> BaseListAdapter.createEmptyViewHolder(parent)
        }
    }

    /**
     * Checks run in order, so a PAYMENT_OPTION_ANNOUNCEMENT item becomes the simple type before
     * the announcement checks run. An ANNOUNCEMENT or ANNOUNCEMENT_NEW_FEED item with an image
     * gives ITEM_EXPANDABLE_ANNOUNCEMENT_IMAGE, and one without an image gives ITEM_ANNOUNCEMENT.
     * Anything else gives ITEM_EMPTY.
     */
    override fun getItemType(position: Int): Int {
        return when {
            items[position].type == NotificationType.PAYMENT_OPTION_ANNOUNCEMENT.type -> {
                ITEM_ANNOUNCEMENT_SIMPLE
            }

            isAnnouncement(position) && items[position].image != null -> {
                ITEM_EXPANDABLE_ANNOUNCEMENT_IMAGE
            }

            isAnnouncement(position) && items[position].image == null -> {
                ITEM_ANNOUNCEMENT
            }

            else -> ITEM_EMPTY
        }
    }

    override fun createFooterViewHolder(parent: ViewGroup): FooterListAdapter.FooterViewHolder {
        return FooterListAdapter.createFooter(parent)
    }

    /**
     * Empty holders are not NotificationViewHolderBase and are skipped.
     */
    override fun bindDataViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is NotificationViewHolderBase) {
            val item = items[position]
            holder.bind(item, onItemClick, onActionClick, actionsEnabled)
        }
    }

    /**
     * Matches on the item's type string; position must be a valid index into items.
     */
    fun isAnnouncement(position: Int): Boolean {
        val item = items[position]
        return item.type == NotificationType.ANNOUNCEMENT.type || item.type == NotificationType.ANNOUNCEMENT_NEW_FEED.type
    }

    companion object {

        /**
         * Matches no branch in createDataViewHolder, so it falls through to the empty holder.
         */
        private const val ITEM_EMPTY = -2

        private const val ITEM_ANNOUNCEMENT = 2

        private const val ITEM_EXPANDABLE_ANNOUNCEMENT_IMAGE = 1

        /**
         * Public, unlike the other view-type constants.
         */
        const val ITEM_ANNOUNCEMENT_SIMPLE = 3
    }
}
