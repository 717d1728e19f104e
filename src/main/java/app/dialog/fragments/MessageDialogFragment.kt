/*
 * Shows a rounded message dialog whose title, content, error code and button labels come from its
 * argument bundle, which the companion factories fill. In onViewCreated it looks up the required
 * child views and throws if any is missing. It then swaps a content value equal to a known
 * ErrorType value for a localized message before filling the views. Either button dismisses the
 * dialog and then calls onConfirmCallback or onCancelCallback, while onDismissCallback runs on
 * every dismissal. The callbacks are plain fields, not arguments, and onDestroy clears them, so a
 * recreated dialog has none until they are assigned again.
 */
package app.dialog.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import outlet.switcher.BaseDialogFragment
import app.ui.binding.AutoHideLayoutBinding
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.AutoHideTextView
import errors.ErrorType
import app.binding.ErrorCodeBinding as DialogButtonsBinding
import views.ViewFinder as ViewUtils

open class MessageDialogFragment : BaseDialogFragment() {
    /**
     * Assigned in onViewCreated only after every required child view is found, and reading this
     * lateinit property before that throws.
     */
    lateinit var binding: AutoHideLayoutBinding
    var onConfirmCallback: (() -> Unit)? = null
    var onCancelCallback: (() -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null

    /**
     * This is final, so subclasses such as ConfirmationDialogFragment share this layout, whose
     * view ids onViewCreated requires.
     */
    final override fun getLayoutId(): Int = R.layout.dialog_message

    @StyleRes
    final override fun getTheme(): Int = R.style.MessageDialog_Rounded

    /** Records whether the screen behind the dialog has filters picked (HAS_FILTERS argument). */
    fun setHasFilters(hasFilters: Boolean) {
        (arguments ?: Bundle().also { arguments = it }).putBoolean("HAS_FILTERS", hasFilters)
    }

    /**
     * Subclasses override this to show the dialog under their own tag; the base class uses
     * message_dialog.
     */
    open fun show(manager: FragmentManager) {
        show(manager, "message_dialog")
    }

    /**
     * Dropping the callbacks releases whatever the lambdas captured once the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        onConfirmCallback = null
        onCancelCallback = null
        onDismissCallback = null
    }

    final override fun onDestroyView() {
        // Cancels any running animation on the view before the view is torn down, so the animation
        // does not keep acting on a detached view.
        view?.animate()?.cancel()
        super.onDestroyView()
    }

    final override fun onDismiss(dialog: DialogInterface) {
        // Calls super first and then the dismiss callback, which fires for button clicks and any
        // other dismissal alike.
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Id of the first required child view that could not be found
        var missingId = R.id.buttons
        // Views are checked in the order buttons, scroll view, content text, title text, and each
        // failed branch records its id for the exception at the end.
        val buttonsView: View? = ViewUtils.findChildViewById(view, R.id.buttons)
        if (buttonsView != null) {
            val buttons = DialogButtonsBinding.bind(buttonsView)
            if (ViewUtils.findChildViewById<ScrollView>(view, com.appsflyer.R.id.scrollView) != null) {
                val contentText: AutoHideTextView? = ViewUtils.findChildViewById(view, R.id.txtContent)
                if (contentText != null) {
                    val titleText: AutoHideTextView? = ViewUtils.findChildViewById(view, R.id.txtTitle)
                    if (titleText != null) {
                        // The root view is cast to ConstraintLayout, so the root of the layout
                        // must be one.
                        binding = AutoHideLayoutBinding(view as ConstraintLayout, buttons, contentText, titleText)

                        // Without arguments, a fresh bundle is attached so that requireArguments
                        // below has one.
                        if (arguments == null) {
                            val argument = Bundle().apply {
                                when (getString("content", null)) {
                                    ErrorType.NO_CONNECTION.value -> {
                                        putString("title", getString(R.string.no_connection))
                                        putString("content", getString(R.string.no_connection_desc))
                                    }
                                    ErrorType.TIME_OUT.value -> {
                                        putString("content", getString(R.string.dialog_message_connection_time_out))
                                    }
                                    ErrorType.CERTIFICATE_PINNING.value -> {
                                        putString("content", getString(R.string.dialog_message_connection_failed))
                                    }
                                    ErrorType.TOO_LARGE_PAYLOAD.value -> {
                                        putString("content", getString(R.string.dialog_message_payload_too_large))
                                    }
                                    ErrorType.UNKNOWN_ERROR.value -> {
                                        putString("content", getString(R.string.dialog_message_something_went_wrong))
                                    }
                                }
                            }
                            setArguments(argument)
                        } else {
                            // Rewrites the content in place when it equals an ErrorType value, and
                            // NO_CONNECTION also sets a title. For example, content equal to
                            // ErrorType.TIME_OUT.value becomes the time-out string and the title
                            // is left unchanged. Any other content is shown as given.
                            arguments?.apply {
                                when (getString("content", null)) {
                                    ErrorType.NO_CONNECTION.value -> {
                                        putString("title", getString(R.string.no_connection))
                                        putString("content", getString(R.string.no_connection_desc))
                                    }
                                    ErrorType.TIME_OUT.value -> {
                                        putString("content", getString(R.string.dialog_message_connection_time_out))
                                    }
                                    ErrorType.CERTIFICATE_PINNING.value -> {
                                        putString("content", getString(R.string.dialog_message_connection_failed))
                                    }
                                    ErrorType.TOO_LARGE_PAYLOAD.value -> {
                                        putString("content", getString(R.string.dialog_message_payload_too_large))
                                    }
                                    ErrorType.UNKNOWN_ERROR.value -> {
                                        putString("content", getString(R.string.dialog_message_something_went_wrong))
                                    }
                                }
                            }
                        }

                        val arguments = requireArguments()
                        // A missing ERROR_CODE or content reads as an empty string.
                        val errorCode: String = this.arguments?.getString("ERROR_CODE") ?: ""
                        val message: String = this.arguments?.getString("content") ?: ""

                        binding.run {
                            // The title argument goes to subtitleView and the content goes to
                            // titleView.
                            subtitleView.text = arguments.getString("title")
                            titleView.text = message
                            // An empty or absent error code sets the text to null.
                            dialogBinding.errorCodeText.text = errorCode.ifEmpty { null }

                            // The layout's button text stays unless a label argument is present.
                            arguments.getString("button_positive_label")?.let { positiveText ->
                                dialogBinding.positiveButton.text = positiveText
                            }
                            arguments.getString("button_negative_label")?.let { negativeText ->
                                dialogBinding.negativeButton.text = negativeText
                            }
                        }
                        binding.dialogBinding.positiveButton.setOnClickListener {
                            // Dismissing with state loss allowed keeps a click that arrives after
                            // state is saved from throwing, and the confirm callback runs after
                            // that.
                            dismissAllowingStateLoss()
                            onConfirmCallback?.invoke()
                        }
                        binding.dialogBinding.negativeButton.setOnClickListener {
                            dismissAllowingStateLoss()
                            onCancelCallback?.invoke()
                        }
                        // Returning here skips the throw below, which is reached only when one of
                        // the view lookups failed.
                        return
                    }
                    missingId = R.id.txtTitle
                } else {
                    missingId = R.id.txtContent
                }
            } else {
                missingId = com.appsflyer.R.id.scrollView
            }
        }
        // For example, if txtContent is absent, missingId holds R.id.txtContent and the message
        // names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /////////////////////////////////////////////////////////////////////////
    // Dialog Factory
    /////////////////////////////////////////////////////////////////////////

    companion object {
        const val INIT_MARKER = 0
        /**
         * Stores the message as content and errorCode under ERROR_CODE, and a null code reads back
         * as empty. For example, createMessage(ErrorType.NO_CONNECTION.value, null) shows the
         * no-connection title and description.
         */
        fun createMessage(message: String, errorCode: String?): MessageDialogFragment {
            return MessageDialogFragment().apply {
                if (arguments == null) {
                    arguments = Bundle().apply {
                        putString("content", message)
                        putString("ERROR_CODE", errorCode)
                    }
                } else {
                    arguments?.putString("content", message)
                    arguments?.putString("ERROR_CODE", errorCode)
                }
            }
        }

        /**
         * Title and button labels are stored only when they are non-null, so omitted ones keep the
         * layout text. Content and ERROR_CODE are stored in every case.
         */
        fun createWithOptions(
            title: String? = null,
            content: String,
            errorCode: String? = null,
            positiveLabel: String? = null,
            negativeLabel: String? = null
        ): MessageDialogFragment {
            return MessageDialogFragment().apply {
                if (arguments == null) {
                    arguments = Bundle().apply {
                        title?.let { putString("title", it) }
                        putString("content", content)
                        putString("ERROR_CODE", errorCode)
                        positiveLabel?.let { putString("button_positive_label", it) }
                        negativeLabel?.let { putString("button_negative_label", it) }
                    }
                } else {
                    arguments?.apply {
                        title?.let { putString("title", it) }
                        putString("content", content)
                        putString("ERROR_CODE", errorCode)
                        positiveLabel?.let { putString("button_positive_label", it) }
                        negativeLabel?.let { putString("button_negative_label", it) }
                    }
                }
            }
        }
    }
}
