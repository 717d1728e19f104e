package app.ui.success

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.parseAsHtml
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.device.EMMDevice
import app.ui.binding.CardActionBinding
import app.ui2.fadeIn
import app.ui2.getDimenPixels
import app.ui2.setMarginsOptional
import app.ui2.setTextAppearanceCompat
import com.daltabex.payway.R
import com.daltabex.payway.ui.widget.WarningView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import kotlinx.parcelize.Parcelize
import outlet.switcher.BaseDialogFragment

/**
 * A dialog fragment displaying a success state.
 */
open class SuccessDialogFragment : BaseDialogFragment() {

    companion object Factory {
        fun newInstance(config: Config): SuccessDialogFragment {
            // Config is stored in the arguments bundle so it survives fragment recreation.
            return SuccessDialogFragment().also { frag ->
                if (frag.arguments == null) {
                    frag.arguments = Bundle().also { args ->
                        args.putParcelable("CONFIG", config)
                    }
                } else {
                    frag.arguments?.putParcelable("CONFIG", config)
                }
            }
        }
    }

    override fun getTheme(): Int = R.style.FullScreenDialog

    override fun getLayoutId(): Int = R.layout.fragment_success

    /**
     * These callbacks are not saved in the arguments, so they are null again after the fragment is
     * recreated.
     */
    var onConfirm: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    lateinit var binding: CardActionBinding
    private lateinit var config: Config
    private val warningView: WarningView by lazy { WarningView(requireContext()) }

    fun proceed() {
        // invoke() returns Unit, which is never null, so the intent starts only when onConfirm is
        // unset. Reading config here throws if onViewCreated has not run yet.
        onConfirm?.invoke() ?: config.nextScreenIntent?.also { startActivity(it) }
    }

    /**
     * Back press or an outside touch counts as confirming, not as backing out.
     */
    override fun onCancel(dialog: DialogInterface) {
        proceed()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val additionalContent = ViewBindings.findChildViewById<FrameLayout>(view, R.id.additionalContent)
            ?: throw missingView(view, R.id.additionalContent)
        val buttonAction = ViewBindings.findChildViewById<MaterialButton>(view, R.id.buttonAction)
            ?: throw missingView(view, R.id.buttonAction)
        val content = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content)
            ?: throw missingView(view, R.id.content)
        val imageViewSuccess = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageViewSuccess)
            ?: throw missingView(view, R.id.imageViewSuccess)
        val imgClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgClose)
            ?: throw missingView(view, R.id.imgClose)
        val textSubTitle = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.textSubTitle)
            ?: throw missingView(view, R.id.textSubTitle)
        val textTitle = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.textTitle)
            ?: throw missingView(view, R.id.textTitle)
        binding = CardActionBinding(
            view as ConstraintLayout,
            additionalContent,
            buttonAction,
            content,
            imageViewSuccess,
            imgClose,
            textSubTitle,
            textTitle
        )
        super.onViewCreated(view, savedInstanceState)

        // Throws if the arguments are missing or CONFIG is not a Config.
        config = requireArguments().getParcelable<Parcelable>("CONFIG") as Config

        // Zero means no icon was given, so the layout's own image stays.
        if (config.successIcon != 0) {
            binding.iconLeft.setImageResource(config.successIcon)
        }
        binding.apply {
            // Builders are shown as given, received-amount titles as plain text, anything else as HTML
            valueText.text = (config.title.takeIf {
                it is SpannableStringBuilder
            } as? SpannableStringBuilder) ?: (config.title.takeIf {
                config.isReceivedAmountDialog
            } ?: config.title.toString().parseAsHtml())
            if (config.isReceivedAmountDialog) {
                labelText.apply {
                    // Received-amount subtitles get a semibold style and keep their spans instead
                    // of being parsed as HTML.
                    setTextAppearanceCompat(R.style.SuccessDialogText_Desc_SemiBold)
                    text = config.subtitle
                }
            } else {
                labelText.text = config.subtitle.toString().parseAsHtml()
            }
            // With a blank message the lazy WarningView is never created or added.
            if (!config.warningMessage.isBlank()) {
                binding.frameLayout.addView(warningView)
                // The same 24dp margin is applied on both sides, leaving top and bottom as they
                // are.
                val margin = warningView.context.getDimenPixels(R.dimen.space_24dp)
                warningView.setMarginsOptional(left = margin, right = margin)
                warningView.binding.textView.text = config.warningMessage
                warningView.isVisible = config.warningMessage != null
            }
            actionButton.text = config.buttonLabel.toString().parseAsHtml()
            if (config.closeButtonVisible) {
                iconRight.fadeIn()
            }
        }

        // proceed runs before dismiss, so onConfirm or the intent fires before onDismiss. One
        // listener serves both the action button and the close icon.
        with(View.OnClickListener {
            proceed()
            dismiss()
        }) {
            binding.actionButton.setOnClickListener(this)
            binding.iconRight.setOnClickListener(this)
        }

        // Vibrates for 300 ms each time the view is created, including after recreation.
        EMMDevice.vibrate(requireContext(), 300L)
    }

    /**
     * The message uses the full resource name so a missing view can be found in the layout.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    /**
     * Configuration data class that controls the appearance and behavior of [SuccessDialogFragment].
     *
     * @property successIcon The icon resource to display in the success state.
     * @property title The title text displayed prominently in the dialog.
     * @property subtitle The subtitle/description text displayed below the title.
     * @property warningMessage A warning message rendered via [WarningView].
     *                          Pass a blank text to hide.
     * @property buttonLabel The label for the primary action button.
     * @property nextScreenIntent An optional [Intent] started on proceed when no confirm callback is set.
     * @property closeButtonVisible When `true`, the close (X) icon is shown.
     * @property isReceivedAmountDialog When `true`, the title and subtitle are shown as plain text.
     */
    @Parcelize
    data class Config(
        var successIcon: Int = 0,
        var title: CharSequence = "",
        var subtitle: CharSequence = "",
        var warningMessage: CharSequence = "",
        var buttonLabel: CharSequence = "",
        var nextScreenIntent: Intent? = null,
        val closeButtonVisible: Boolean = false,
        val isReceivedAmountDialog: Boolean = false,
    ) : Parcelable {
        /**
         * The form some callers use: message is the subtitle and positiveAction the button label; a
         * single action hides the close icon. confirmable has no setting here (both the button and
         * the close icon proceed, then dismiss), so it is not kept.
         */
        constructor(
            dialogIcon: Int,
            title: CharSequence,
            message: CharSequence,
            positiveAction: CharSequence,
            singleAction: Boolean,
            @Suppress("UNUSED_PARAMETER") confirmable: Boolean
        ) : this(successIcon = dialogIcon, title = title, subtitle = message, buttonLabel = positiveAction, closeButtonVisible = !singleAction)
    }
}
