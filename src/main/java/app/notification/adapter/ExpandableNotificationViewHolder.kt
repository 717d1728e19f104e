/*
 * Binds a notification into an expandable MotionCardBinding card. bindItem is empty, so the card
 * is filled only through bind. bind sets the title and formatted date, lets NotificationViewBinder
 * handle the body, action button and expansion, and loads the image. The expanded state follows
 * the notification's read flag through setExpanded, which is unanimated during bind. Taps on the
 * card and on the arrow both hand onCollapseExpand to a listener, ItemClickListener and
 * ActionClickListener respectively.
 */
package app.notification.adapter

import app.home.actions.ActionClickListener
import app.merchant.model.Notification2
import app.notifications.list.ImageLoadOnLayout
import app.notifications.list.NotificationViewBinder
import app.ui.binding.MotionCardBinding
import app.ui.helpers.DateUtils
import app.ui.listener.ItemClickListener
import com.daltabex.payway.R
import com.squareup.picasso.Picasso

class ExpandableNotificationViewHolder(private val binding: MotionCardBinding) : NotificationViewHolderBase(binding) {

    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * Left empty, so a caller that uses bindItem instead of bind gets an unfilled card.
     */
    override fun bindItem(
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
            amountText.text = item.title
            subtitleText.text = DateUtils.formatTimestamp(item.publishDate)

            val contentText = titleText
            val arrowIcon = headerInclude.arrowIcon
            NotificationViewBinder.bindNotificationBody(item, contentText, arrowIcon)

            // Load image; before the first layout the view has no size, so wait for it
            val imageUrl = item.image
            val iconImage = this.iconImage
            if (imageUrl.isNullOrEmpty()) {
                iconImage.setImageResource(R.drawable.ic_announcement_placeholder)
            } else if (iconImage.width != 0 && iconImage.height != 0) {
                val width = iconImage.width
                val request = Picasso.get().load(imageUrl)
                request.placeholder(R.drawable.ic_announcement_placeholder)
                request.resize(width, 0)
                request.into(iconImage, null)
            } else {
                // Before layout, width and height are 0, so ImageLoadOnLayout is given the view
                // and URL to load once a layout pass completes.
                iconImage.viewTreeObserver.addOnGlobalLayoutListener(ImageLoadOnLayout(iconImage, imageUrl, iconImage))
            }

            // Bind action button
            val actionText = headerInclude.actionText
            // enabled is passed through as is, null included, whereas NotificationViewHolder
            // always passes true.
            NotificationViewBinder.bindActionButton(
                item = item,
                actionButton = actionText,
                onActionClick = onActionClick,
                actionsAllowed = enabled,
            )

            // Setup initial expanded state
            setExpanded(item)

            // Setup click listeners
            motionLayout.setOnClickListener(ItemClickListener(onCollapseExpand, this@ExpandableNotificationViewHolder, item, 8))

            headerInclude.arrowIcon.setOnClickListener(ActionClickListener(onCollapseExpand, this@ExpandableNotificationViewHolder, item, 4))
        }
    }

    /**
     * A read notification is shown expanded; animate defaults to false, and bind relies on that
     * default so rebinding shows the state without a transition.
     */
    fun setExpanded(
        notification: Notification2,
        animate: Boolean = false,
    ) {
        NotificationViewBinder.animateExpansion(
            isExpanded = notification.read,
            container = binding.motionLayout,
            expandIcon = binding.headerInclude.arrowIcon,
            descriptionText = binding.titleText,
            createTransition = animate,
        )
    }
}
