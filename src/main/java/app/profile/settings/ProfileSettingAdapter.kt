/*
 * Shows a list of setting rows, each with an icon, title, subtitle, switch and a clickable
 * overlay, and passes taps on the overlay to a host listener. createItemViewHolder inflates a row
 * and gathers its child views into a ToggleRowBinding, throwing if any is absent. onBindViewHolder
 * fills the row by item type: AcceptedPaymentMethod rows report taps through onToggle, and
 * SelectableItem rows through onItemClick. The editable flag is read on every bind and, when
 * false, overrides both cases with a tinted overlay, a disabled switch and no click handling.
 */
package app.profile.settings

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.merchant.model.AcceptedPaymentMethod
import app.merchant.model.ToggleContract as ProfileSettingInfo
import app.merchant.model.SelectableItem
import app.profile.settings.ProfileSettingAdapter.ProfileSettingListener as ProfileSettingHost
import app.ui.binding.ToggleRowBinding
import app.ui.ext.getColor
import app.ui.ext.getContext
import app.ui.listener.BaseListAdapter
import app.ui.listener.BaseViewHolder
import views.ViewFinder
import app.ui2.fadeIn
import app.ui2.hideWithFade
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.HapticSwitchMaterial

class ProfileSettingAdapter(host: ProfileSettingHost) : BaseListAdapter<ProfileSettingInfo, BaseViewHolder>(ArrayList()) {

    /**
     * The host given to the constructor, which the click lambdas set in onBindViewHolder call
     * into.
     */
    val listener: ProfileSettingListener = host

    /**
     * When false, bound rows get a tinted overlay, no click listener and a disabled switch. A
     * change shows only on rows that are bound again afterwards.
     */
    var editable: Boolean = true

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.view_list_item_profile_setting, parent, false
        )
        // Look up each required child view; the last id tried is reported if one is missing
        var missingId = R.id.imgIconProfileSetting
        // Each lookup runs only if the one before it succeeded, so missingId always names the
        // first view that was not found.
        val imgIconProfileSetting =
            ViewFinder.findChildViewById(view, R.id.imgIconProfileSetting) as AppCompatImageView?
        if (imgIconProfileSetting != null) {
            missingId = R.id.switchProfileSetting
            val switchProfileSetting =
                ViewFinder.findChildViewById(view, R.id.switchProfileSetting) as HapticSwitchMaterial?
            if (switchProfileSetting != null) {
                missingId = R.id.txtSubtitleProfileSetting
                val txtSubtitleProfileSetting =
                    ViewFinder.findChildViewById(view, R.id.txtSubtitleProfileSetting) as AppCompatTextView?
                if (txtSubtitleProfileSetting != null) {
                    missingId = R.id.txtTitleProfileSetting
                    val txtTitleProfileSetting =
                        ViewFinder.findChildViewById(view, R.id.txtTitleProfileSetting) as AppCompatTextView?
                    if (txtTitleProfileSetting != null) {
                        missingId = R.id.viewOverlay
                        val viewOverlay: View? = ViewFinder.findChildViewById(view, R.id.viewOverlay)
                        if (viewOverlay != null) {
                            // The cast requires the inflated root to be a ConstraintLayout,
                            // otherwise it throws ClassCastException.
                            val layout = view as ConstraintLayout
                            val binding = ToggleRowBinding(
                                layout,
                                imgIconProfileSetting,
                                switchProfileSetting,
                                txtSubtitleProfileSetting,
                                txtTitleProfileSetting,
                                viewOverlay
                            )
                            return ProfileSettingViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        // createItemViewHolder always returns a ProfileSettingViewHolder, whatever the viewType,
        // so this cast matches what it builds.
        with(holder as ProfileSettingViewHolder) {

            val item = items[position]
            val isEditable = editable
            val listener = listener

            binding.apply {

                when (item) {

                    is AcceptedPaymentMethod -> {

                        imgIconProfileSetting.setImageResource(item.icon)
                        txtTitleProfileSetting.text = item.name
                        // A null options object counts as not allowed, which disables the switch
                        // and sends the overlay through hideWithFade.
                        val isAllowDisable = item.options?.isAllowDisable ?: false
                        switchProfileSetting.isEnabled = isAllowDisable
                        if (!isAllowDisable) {
                            viewOverlay.hideWithFade(false)
                        } else {
                            // When disabling is allowed, the overlay is shown transparent, and its
                            // taps go to onToggle with this holder and the item.
                            viewOverlay.fadeIn()
                            viewOverlay.setBackgroundColor(Color.TRANSPARENT)
                            viewOverlay.setOnClickListener {
                                listener.onToggle(this@with, item)
                            }
                        }
                        // Only ENABLED shows as checked; every other state shows unchecked.
                        switchProfileSetting.isChecked = item.status == ProfileSettingInfo.ToggleState.ENABLED
                        val context = getContext()
                        // description is a string resource formatted with the charge fee. The fee
                        // becomes an empty string when there is no usage agreement or no fee.
                        txtSubtitleProfileSetting.text =
                            context.getString(item.description, item.usageAgreement?.chargeFee.orEmpty())

                        // This runs after the branch above, so read-only mode wins: clicks are
                        // cleared, the overlay is shown with white_50, and the switch is disabled
                        // even if isAllowDisable was true.
                        if (!isEditable) {
                            viewOverlay.setOnClickListener(null)
                            viewOverlay.fadeIn()
                            viewOverlay.setBackgroundColor(getColor(R.color.white_50))
                            switchProfileSetting.isEnabled = false
                        }
                    }

                    is SelectableItem -> {

                        // item.code is used as the icon's drawable resource id.
                        imgIconProfileSetting.setImageResource(item.code)
                        txtTitleProfileSetting.text = item.title
                        val checked = item.status == ProfileSettingInfo.ToggleState.ENABLED
                        switchProfileSetting.isChecked = checked
                        txtSubtitleProfileSetting.text = item.subTitle

                        if (isEditable) {
                            switchProfileSetting.isEnabled = true
                            // Taps on a SelectableItem row go to onItemClick, not onToggle.
                            viewOverlay.setOnClickListener {
                                listener.onItemClick(this@with, item)
                            }
                        } else {
                            // Read-only mode clears the click and tints the overlay, but does not
                            // fade it in as the payment branch does.
                            viewOverlay.setOnClickListener(null)
                            viewOverlay.setBackgroundColor(getColor(R.color.white_50))
                            switchProfileSetting.isEnabled = false
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Implemented by the host. The adapter itself calls only onToggle and onItemClick.
     */
    interface ProfileSettingListener {
        fun onToggle(holder: ProfileSettingViewHolder, item: AcceptedPaymentMethod)

        fun onItemClick(holder: ProfileSettingViewHolder, item: SelectableItem)

        /** A row's switch asked to go to [enabled]; [position] is the row's adapter position. */
        fun onOptionToggled(enabled: Boolean, item: ProfileSettingInfo, position: Int)
    }
}
