/*
 * Shows outlet cards below an optional search row supplied by SearchHeaderAdapter, which hands
 * bindContentViewHolder an index into items with the header already removed. Each card gets its
 * banner through Picasso, greyed styling when the status matches SwitchState.DISABLED, a
 * cashier-count subtitle and three status icons. Row clicks go to onItemClick and option taps go
 * to optionListener, but only while isInteractive is true; when it is false, an overlay covers the
 * card and both clicks are cleared. isInteractive is read at bind time, so rows must be rebound
 * after it changes.
 */
package app.cashier.outlets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.IconRowBinding
import app.ui.binding.MaterialCardBinding
import app.ui.binding.ThreeImageBinding
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.AutoHideTextView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.squareup.picasso.Picasso
import app.util.BundleUtils
import app.util.BundleUtils.applyDisabledStyle
import app.ui.listener.BaseViewHolder
import app.merchant.model.Outlet2
import app.payway.model.SwitchState
import app.ui2.fadeIn
import app.ui2.getThemeColor
import app.ui2.hideWithFade
import payment.ui.ImageToggleViewHolder
import views.ViewFinder as ViewLookup

/**
 * content item of outlets
 */
class OutletAdapter(
    outlets: ArrayList<Outlet2>,
    listener: View.OnClickListener,
    val onItemClick: (Outlet2) -> Unit,
    val optionListener: OutletOptionListener
) : SearchHeaderAdapter<Outlet2>(outlets, listener) {
    val outlets: List<Outlet2> = outlets

    /**
     * For a list made in place (mutableListOf()); with a null [listener] the search row's click
     * does nothing.
     */
    constructor(
        outlets: MutableList<Outlet2>,
        listener: View.OnClickListener?,
        onItemClick: (Outlet2) -> Unit,
        optionListener: OutletOptionListener
    ) : this(outlets as? ArrayList<Outlet2> ?: ArrayList(outlets), listener ?: View.OnClickListener { }, onItemClick, optionListener)

    /**
     * Read only in bindContentViewHolder, so a new value does not touch cards already on screen
     * until they are rebound.
     */
    var isInteractive = true

    /**
     * The inflater argument is not used; the card is inflated from the parent's context. Each
     * lookup is checked in nesting order, and the thrown NullPointerException names the first
     * missing view through the resources of the view that should hold it.
     */
    override fun createContentViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_list_item_outlet, parent, false)
        var missingId = com.appsflyer.R.id.image
        val image = ViewLookup.findChildViewById<AppCompatImageView>(view, com.appsflyer.R.id.image)
        if (image != null) {
            missingId = R.id.optionAndStatusLayout
            val optionAndStatusLayout = ViewLookup.findChildViewById<View>(view, R.id.optionAndStatusLayout)
            if (optionAndStatusLayout != null) {
                val iconStatusContainer =
                    ViewLookup.findChildViewById<View>(optionAndStatusLayout, R.id.iconStatusContainer)
                if (iconStatusContainer != null) {
                    // Kept apart from missingId because these three icons live inside
                    // iconStatusContainer, and their message is built from that container.
                    var containerMissingId = R.id.imgMissingCity
                    val imgMissingCity =
                        ViewLookup.findChildViewById<AppCompatImageView>(iconStatusContainer, R.id.imgMissingCity)
                    if (imgMissingCity != null) {
                        containerMissingId = R.id.imgMuteNotification
                        val imgMuteNotification = ViewLookup.findChildViewById<AppCompatImageView>(
                            iconStatusContainer,
                            R.id.imgMuteNotification
                        )
                        if (imgMuteNotification != null) {
                            containerMissingId = R.id.imgPrimary
                            val imgPrimary =
                                ViewLookup.findChildViewById<AppCompatImageView>(iconStatusContainer, R.id.imgPrimary)
                            if (imgPrimary != null) {
                                val statusIcons = ThreeImageBinding(
                                    iconStatusContainer as LinearLayout,
                                    imgMissingCity,
                                    imgMuteNotification,
                                    imgPrimary
                                )
                                val imgOptionMenu = ViewLookup.findChildViewById<AppCompatImageView>(
                                    optionAndStatusLayout,
                                    R.id.imgOptionMenu
                                )
                                if (imgOptionMenu != null) {
                                    val optionAndStatus = IconRowBinding(
                                        optionAndStatusLayout as ConstraintLayout,
                                        statusIcons,
                                        imgOptionMenu
                                    )
                                    // Set only after both nested bindings exist, so a missing
                                    // nested view never reaches the message below.
                                    missingId = R.id.txtStatus
                                    val txtStatus = ViewLookup.findChildViewById<MaterialTextView>(view, R.id.txtStatus)
                                    if (txtStatus != null) {
                                        missingId = R.id.txtSubtitle
                                        val txtSubtitle =
                                            ViewLookup.findChildViewById<AutoHideTextView>(view, R.id.txtSubtitle)
                                        if (txtSubtitle != null) {
                                            missingId = R.id.txtTitle
                                            val txtTitle =
                                                ViewLookup.findChildViewById<AppCompatTextView>(view, R.id.txtTitle)
                                            if (txtTitle != null) {
                                                missingId = R.id.viewOverlay
                                                val viewOverlay = ViewLookup.findChildViewById<View>(view, R.id.viewOverlay)
                                                if (viewOverlay != null) {
                                                    return ImageToggleViewHolder(
                                                        MaterialCardBinding(
                                                            view as MaterialCardView,
                                                            image,
                                                            optionAndStatus,
                                                            txtStatus,
                                                            txtSubtitle,
                                                            txtTitle,
                                                            viewOverlay
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }
                                    // Reached when txtStatus, txtSubtitle, txtTitle or viewOverlay
                                    // is missing; missingId names the first one absent.
                                    throw NullPointerException(
                                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                                    )
                                }
                                throw NullPointerException(
                                    "Missing required view with ID: " +
                                        optionAndStatusLayout.resources.getResourceName(R.id.imgOptionMenu)
                                )
                            }
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " +
                            iconStatusContainer.resources.getResourceName(containerMissingId)
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: " +
                        optionAndStatusLayout.resources.getResourceName(R.id.iconStatusContainer)
                )
            }
        }
        // Reached only when image or optionAndStatusLayout is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * position is already an index into items: with the search row shown, adapter position 3
     * arrives here as 2.
     */
    override fun bindContentViewHolder(
        holder: BaseViewHolder,
        position: Int,
    ) {
        val outletHolder = holder as ImageToggleViewHolder
        val outlet = items[position]
        val listener = optionListener
        val interactive = isInteractive
        val itemClickListener = onItemClick
        val binding = outletHolder.binding
        val image = binding.image
        val imageUrl = outlet.banner
        // A null or empty banner cancels any Picasso load still pending for this recycled
        // ImageView, so an older outlet's banner cannot land over the placeholder.
        if (imageUrl.isNullOrEmpty()) {
            Picasso.get().cancelRequest(image)
            image.setImageResource(R.drawable.ic_placeholder_2)
        } else {
            // The placeholder shows until the banner loads; BundleUtils.configure gets the request
            // before it starts, and no callback is passed.
            val creator = Picasso.get().load(outlet.banner)
            creator.placeholder(R.drawable.ic_placeholder_2)
            BundleUtils.configure(creator)
            creator.into(image, null)
        }
        val disabled = SwitchState.DISABLED
        if (outlet.status == disabled.value) {
            applyDisabledStyle(image)
        } else {
            // Clears a filter that a recycled card may still carry from a disabled outlet.
            image.colorFilter = null
        }
        val title = binding.txtTitle
        title.text = outlet.outletName
        val cashierCount = outlet.getUsers().size
        // Zero cashiers uses a fixed string; otherwise the count is both the plural quantity and
        // the format argument, so in English 1 picks the singular form and 3 the plural form with
        // 3 filled in.
        val subtitleText = if (cashierCount == 0) {
            outletHolder.context2.getString(R.string.txt_no_cashiers)
        } else {
            outletHolder.context2.resources
                .getQuantityString(R.plurals.text_cashier_quantity, outlet.getUsers().size, outlet.getUsers().size)
        }
        val subtitle = binding.txtSubtitle
        subtitle.text = subtitleText
        val overlay = binding.viewOverlay
        // Non-interactive rows show the overlay and drop the row and option clicks; colours and
        // status icons stay as the last bind set them.
        if (interactive) {
            overlay.hideWithFade(false)
            val isDisabled = outlet.status == disabled.value
            val status = binding.txtStatus
            val options = binding.optionAndStatusLayout
            // A disabled outlet shows txtStatus, greys the title, subtitle, option and mute icons,
            // and loses its option click, but the card still gets the row click set at the end of
            // this branch.
            if (isDisabled) {
                status.fadeIn()
                val greyColor = title.getThemeColor(R.color.greySnow)
                title.setTextColor(greyColor)
                subtitle.setTextColor(greyColor)
                options.root.setOnClickListener(null)
                options.imgOptionMenu.setColorFilter(greyColor)
                options.iconStatusContainer.imgMuteNotification.setColorFilter(greyColor)
            } else {
                status.hideWithFade(false)
                title.setTextColor(title.getThemeColor(R.color.charcoal))
                subtitle.setTextColor(subtitle.getThemeColor(R.color.silver_chalice))
                // The whole option area is the target, but optionListener receives imgOptionMenu
                // as the view, along with the content index and outlet captured at this bind.
                options.root.setOnClickListener {
                    listener.onOptionClick(options.imgOptionMenu, position, outlet)
                }
                val optionColor = options.root.getThemeColor(R.color.silver_chalice)
                options.imgOptionMenu.setColorFilter(optionColor)
                val muteIcon = options.iconStatusContainer.imgMuteNotification
                muteIcon.setColorFilter(muteIcon.getThemeColor(R.color.burnt_sienna))
            }
            val statusIcons = options.iconStatusContainer
            // Each icon is set on every interactive bind, so recycled cards do not keep an earlier
            // outlet's icons. Primary shows for the default outlet, missing-city when city is the
            // literal "N/A", and mute when owner notifications are off.
            ImageToggleViewHolder.setImageVisible(statusIcons.imgPrimary, outlet.isDefault())
            ImageToggleViewHolder.setImageVisible(statusIcons.imgMissingCity, outlet.city == "N/A")
            ImageToggleViewHolder.setImageVisible(statusIcons.imgMuteNotification, !outlet.isEnabledOwnerNotification())
            // Set for enabled and disabled outlets alike.
            outletHolder.root.setOnClickListener { itemClickListener(outlet) }
        } else {
            overlay.fadeIn()
            // Both listeners are cleared so a recycled card that was interactive stops responding.
            outletHolder.root.setOnClickListener(null)
            binding.optionAndStatusLayout.root.setOnClickListener(null)
        }
    }

    /**
     * Receives option taps for enabled, interactive outlets only, with the menu icon view, the
     * content index and the outlet.
     */
    interface OutletOptionListener {
        fun onOptionClick(view: AppCompatImageView, position: Int, outlet: Outlet2)
    }
}
