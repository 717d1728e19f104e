/*
 * Handles each countdown tick by passing the remaining milliseconds to the dialog's listener
 * first, then rewriting the title with the whole seconds left.
 */
package app.solmelin

import com.daltabex.payway.R
import java.util.concurrent.TimeUnit

class CountdownTickHandler(private val fragment: ResetQrConfirmationDialogFragment) : (Long) -> Unit {
    override fun invoke(millis: Long) {
        fragment.listener?.onTick(millis)
        // toSeconds truncates, so 4999 ms shows as 4; getQuantityString uses that count both to
        // choose the plural form and as the format value.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis).toInt()
        fragment.binding.titleView.text = fragment.getString(
            R.string.dialog_message_reset_qr,
            fragment.resources.getQuantityString(R.plurals.secs, seconds, seconds)
        )
    }
}
