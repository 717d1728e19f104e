package app.ui.helpers

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.daltabex.payway.util.PopupMessage

/**
 * Builds a [PopupMessage] with its text and its two buttons wired. With neither listener the
 * buttons are hidden. The negative button closes the popup unless [create] is given its own
 * handler, which receives the popup window.
 */
object PopupMessageFactory {

    @JvmStatic
    fun create(
        context: Context,
        onPositive: View.OnClickListener?,
        onNegative: ((PopupWindow) -> Unit)?,
        lifecycle: Lifecycle,
        content: CharSequence
    ): PopupMessage {
        val popup = PopupMessage(context, lifecycle)
        popup.setContentText(content)
        if (onPositive == null && onNegative == null) {
            popup.hideButtons()
        } else {
            popup.binding.btnPositive.setOnClickListener(onPositive)
            popup.binding.btnNegative.setOnClickListener {
                onNegative?.invoke(popup.popupWindow) ?: popup.popupWindow.dismiss()
            }
        }
        return popup
    }

    /** The popup lives as long as the fragment's view. */
    fun createPopup(
        fragment: Fragment,
        content: CharSequence,
        onPositive: View.OnClickListener?,
        onNegative: ((PopupWindow) -> Unit)?
    ): PopupMessage = create(
        fragment.requireContext(), onPositive, onNegative, fragment.viewLifecycleOwner.lifecycle, content
    )
}
