/*
 * Shows an announcement as a rounded bottom sheet, filled either from a NotificationPayload or
 * from a locally built Content. Each newInstance factory stores its source in the arguments bundle
 * through setArgs under its own key. bindContent runs once the base class has inflated the layout;
 * it reads the notification key first and otherwise the custom one. Both paths set the icon, title
 * and HTML body, then pass labels, links and colour to bindActions, which shows or hides each
 * button and reports taps to actionListener.
 */
package app.dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isGone
import app.merchant.model.NotificationPayload
import app.ui.binding.ScrollableFormBinding
import app.ui.helpers.RoundedCornersTransform
import app.ui2.fadeIn
import app.ui2.getDimenPixels
import app.ui2.getThemeColor
import app.ui2.hideWithFade
import app.ui2.setHtmlText
import app.ui2.setTextColorOrDefault
import com.daltabex.payway.R
import com.squareup.picasso.Picasso
import kotlinx.parcelize.Parcelize

class AnnouncementBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Set in bindContent; reading it before the view is created throws, as with any unset lateinit
     * property.
     */
    lateinit var binding: ScrollableFormBinding
    /**
     * Receives the link of the tapped button; while it is null, taps do nothing. Cleared in
     * onDestroy.
     */
    var actionListener: ActionListener? = null

    companion object {
        internal const val ARG_NOTIFICATION_CONFIG = "ARG_NOTIFICATION_CONFIG"
        internal const val ARG_CUSTOM_CONTENT = "ARG_CUSTOM_CONTENT"
        fun newInstance(notification: NotificationPayload): AnnouncementBottomSheetDialogFragment {
            return AnnouncementBottomSheetDialogFragment().apply { setArgs(NotificationConfigArgs(notification)) }
        }

        fun newInstance(content: Content): AnnouncementBottomSheetDialogFragment {
            return AnnouncementBottomSheetDialogFragment().apply { setArgs(CustomContentArgs(content)) }
        }
    }

    /**
     * Each callback gets the button's link, or an empty string when that link is null.
     */
    interface ActionListener {
        fun onPositiveAction(link: String)
        fun onNegativeAction(link: String)
    }

    override fun getTheme(): Int = R.style.BottomSheetDialog_Rounded

    /**
     * The base class inflates this into its view stub and then passes it to bindContent.
     */
    override fun getLayoutId(): Int = R.layout.dialog_announcement

    override fun bindContent(view: View, savedInstanceState: Bundle?) {
        binding = ScrollableFormBinding.bind(view)
        // A safe cast, so a missing or differently typed entry falls through to the custom-content
        // branch.
        val notificationConfig = requireArguments().get(ARG_NOTIFICATION_CONFIG) as? NotificationPayload

        if (notificationConfig != null) {
            // A null or empty URL shows the placeholder at once; otherwise Picasso shows the
            // placeholder while loading and again on failure.
            if (notificationConfig.imageUrl.isNullOrEmpty()) {
                binding.icon.setImageResource(R.drawable.ic_announcement_placeholder)
            } else {
                // The size given to RoundedCornersTransform is space_10dp converted to pixels.
                Picasso.get().load(notificationConfig.imageUrl)
                    .transform(
                        RoundedCornersTransform(
                            requireContext().getDimenPixels(R.dimen.space_10dp).toFloat(),
                            null
                        )
                    )
                    .placeholder(R.drawable.ic_announcement_placeholder)
                    .error(R.drawable.ic_announcement_placeholder)
                    .into(binding.icon, null)
            }

            binding.txvTitle.text = notificationConfig.title
            binding.txvNameError.setHtmlText(notificationConfig.description)

            // With no action, bindActions is not called, so both buttons keep the state the layout
            // gives them and the dismiss fallback never runs.
            notificationConfig.action?.apply {
                bindActions(
                    positiveLabel = label,
                    positiveLink = link,
                    negativeLabel = negativeLabel,
                    negativeLink = negativeLink,
                    actionColor = labelColor
                )
            }
        } else {
            // Hard cast: when the notification key is absent, the arguments must hold a Content,
            // which newInstance(content) puts there.
            val args = requireArguments().getParcelable<Parcelable>(ARG_CUSTOM_CONTENT) as Content

            // -1 marks no image: imageRes = -1 shows the placeholder, and any other id is set
            // directly.
            if (args.imageRes != -1) {
                binding.icon.setImageResource(args.imageRes)
            } else {
                binding.icon.setImageResource(R.drawable.ic_announcement_placeholder)
            }

            binding.txvTitle.text = args.title
            binding.txvNameError.setHtmlText(args.content)
            bindActions(
                positiveLabel = args.positiveActionLabel,
                positiveLink = args.positiveActionLink,
                negativeLabel = args.negativeActionLabel,
                negativeLink = args.negativeActionLink,
                actionColor = args.actionColor
            )
        }
    }

    /**
     * positiveLabel is non-null while the negative values may be null; a blank positive label, or
     * a null or blank negative label, hides that button, and null links are sent as empty strings.
     */
    private fun bindActions(
        positiveLabel: String,
        positiveLink: String?,
        negativeLabel: String?,
        negativeLink: String?,
        actionColor: String?
    ) {
        with(binding.createButton) {
            if (positiveLabel.isBlank().not()) {
                this.text = positiveLabel
                // Both buttons pass actionColor to setTextColorOrDefault, with the white theme
                // colour as the default.
                setTextColorOrDefault(actionColor, getThemeColor(R.color.white))
                this.setOnClickListener {
                    actionListener?.onPositiveAction(positiveLink.orEmpty())
                }
                fadeIn()
            } else {
                hideWithFade(false)
            }
        }
        with(binding.cancelButton) {
            if (negativeLabel.isNullOrBlank().not()) {
                this.text = negativeLabel
                setTextColorOrDefault(actionColor, getThemeColor(R.color.white))
                this.setOnClickListener {
                    actionListener?.onNegativeAction(negativeLink.orEmpty())
                }
                fadeIn()
            } else {
                hideWithFade(false)
            }
        }

        // A non-cancelable dialog without any action still needs a way to close it.
        if (!isCancelable && binding.createButton.isGone && binding.cancelButton.isGone) {
            // Reuses the cancel slot with a plain dismiss label; its click dismisses directly and
            // never reaches actionListener.
            val actionText = getString(R.string.action_dismiss)
            with(binding.cancelButton) {
                this.text = actionText
                setOnClickListener { dismiss() }
                fadeIn()
            }
        }
    }

    /**
     * Parcelable so it can be stored in the arguments bundle and restored with them; a null
     * negative label hides the second button.
     */
    @Parcelize
    data class Content(
        val title: String,
        val content: String,
        val positiveActionLabel: String,
        val positiveActionLink: String,
        val negativeActionLabel: String?,
        val negativeActionLink: String?,
        val imageRes: Int,
        val actionColor: String?
    ) : Parcelable

    /**
     * Drops the listener so the destroyed fragment keeps no reference to it.
     */
    override fun onDestroy() {
        super.onDestroy()
        actionListener = null
    }
}
