package app.ui.helpers

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.feedback.ClickDispatcher
import app.ui.list.ClickRelay
import com.daltabex.payway.R
import com.daltabex.payway.util.PopupMessage

/**
 * Popup offering to edit the business name or cancel, bound to the fragment's lifecycle.
 * requireContext throws if the fragment is not attached.
 */
fun createRemoveSuffixPopup(
    fragment: Fragment,
    suffix: String?,
    editListener: View.OnClickListener?,
    cancelListener: View.OnClickListener?
): PopupMessage {
    val context = fragment.requireContext()
    val lifecycle = fragment.lifecycle
    return buildPopup(context, editListener, cancelListener, lifecycle, suffix)
}

private fun buildPopup(
    context: Context,
    editListener: View.OnClickListener?,
    cancelListener: View.OnClickListener?,
    lifecycleOwner: Lifecycle,
    suffix: String?
): PopupMessage {
    val focusRequester = PopupMessage(context, lifecycleOwner).apply {
        setHorizontalMargin(R.dimen.popup_remove_suffix_width)
        val actionTitle = context.getString(R.string.action_edit_business)
        // The suffix and the edit action title fill the string's format arguments in that order. A
        // null suffix is formatted as "null".
        val contentText = context.getString(R.string.popup_content_remove_suffix, suffix, actionTitle)
        setContentText(contentText)
    }
    val binding = focusRequester.binding
    // Same action title as in the content text, so the button matches the wording of the message.
    val message = focusRequester.context.getString(R.string.action_edit_business)
    binding.actionView.text = message
    val cancelLabel = focusRequester.context.getString(R.string.popup_action_cancel)
    binding.cancelButton.text = cancelLabel
    // Each button's listener is wrapped together with the popup, not set directly.
    val editDispatcher = ClickDispatcher(28, editListener, focusRequester)
    binding.actionView.setOnClickListener(editDispatcher)
    val cancelDispatcher = ClickRelay(22, cancelListener, focusRequester)
    binding.cancelButton.setOnClickListener(cancelDispatcher)
    return focusRequester
}
