/*
 * On each call, drops one leading zero from the phone input's current text and ignores the text
 * passed in, so "007" becomes "07".
 */
package app.auth.form

import com.daltabex.payway.ui.widget.textinput.EditTextPhoneNumber

class PhoneLeadingZeroTrimmer(private val phoneInput: EditTextPhoneNumber) : Function1<CharSequence, Unit> {
    override fun invoke(changedText: CharSequence) {
        val number = phoneInput.text!!
        if (number.startsWith("0")) {
            phoneInput.setText(number.removePrefix("0"))
        }
    }
}
