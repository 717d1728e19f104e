/*
 * Shows a non-cancelable dialog with a cashier code grouped with spaces, an HTML subtitle and an
 * expiry in hours, all read from arguments. Share and cancel clicks go to two listener properties
 * that the host sets. Both listeners are cleared in onDestroy.
 */
package app.cashier.ui

import android.os.Bundle
import android.view.View
import app.text.TextFormatUtils
import app.ui.binding.ScrollTextBinding
import app.ui2.setHtmlText
import com.daltabex.payway.R
import java.util.concurrent.TimeUnit
import outlet.switcher.BaseDialogFragment

class ShareCashierCodeDialog : BaseDialogFragment() {
    lateinit var binding: ScrollTextBinding

    override fun getTheme() = R.style.CustomViewAlertDialog_Rounded

    override fun getLayoutId(): Int = R.layout.dialog_share_cashier_code
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ScrollTextBinding.bind(view)


        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        with(binding) {
            val args = requireArguments()

            // set code
            args.getString("arg_code").apply {
                // A missing arg_code is shown as the grouping of an empty string.
                val text = TextFormatUtils.groupWithSpaces(this?: "")
                textViewCode.text = text
            }
            // set subtitle
            args.getString("arg_subtitle")?.let { textViewSubTitle.setHtmlText(it) }
            // set expired time
            val hours = TimeUnit.SECONDS.toHours(args.getLong("arg_expired_in")).toInt()
            // arg_expired_in is in seconds and toHours truncates, so 5400 gives 1 hour and a
            // missing value gives 0. expires keeps only the plural hour text, and that text is
            // what the share click passes on.
            val expires =
                resources.getQuantityString(R.plurals.hours, hours, hours).also { value ->
                    val text = getString(R.string.registration_code_expire, value)
                    textViewExpired.text = text
                }
            // share code
            textViewShareCode.setOnClickListener { onShareTextListener?.invoke(expires) }
            // cancel
            buttonCancel.setOnClickListener {
                onCloseListener?.invoke()
                // The close listener runs before the dismiss.
                dismiss()
            }
        }
    }

    var onShareTextListener: ((CharSequence) -> Unit)? = null
    var onCloseListener: (() -> Unit)? = null

    /**
     * Nulling the listeners stops the destroyed dialog from keeping the host's lambdas.
     */
    override fun onDestroy() {
        onShareTextListener = null
        onCloseListener = null
        super.onDestroy()
    }
}
