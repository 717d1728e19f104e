/*
 * Wraps a target object and an integer kind, and on each call returns a value read from that
 * target, so callers get Any and must cast it back.
 */
package app.onboarding

import com.daltabex.payway.feature.login.PasswordInputTextLayout
import com.daltabex.payway.ui.widget.textinput.EditTextPhoneNumber
import com.daltabex.payway.ui.widget.textinput.PaymentLinkDescriptionEditTextInput
import app.ui2.getThemeColor
import countdown2.ValueHolder

class ContextSupplier(private val kind: Int, private val target: Any) : () -> Any {
    override fun invoke(): Any {
        // A target whose type does not match its kind throws ClassCastException; any kind other
        // than 0, 1 or 2 reads ValueHolder.value.
        return when (kind) {
            0 -> (target as PasswordInputTextLayout).getThemeColor(com.daltabex.payway.R.color.colorPrimary)
            1 -> (target as EditTextPhoneNumber).context
            2 -> (target as PaymentLinkDescriptionEditTextInput).context
            else -> (target as ValueHolder).value as Any
        }
    }
}
