/*
 * Checks the password field on each edit. onTextChanged recolors the three criteria rows as the
 * user types. afterTextChanged moves the form to its end state once all criteria hold, or back to
 * its start state with the confirm field cleared when any criterion fails.
 */
package app.auth.form

import android.text.Editable
import app.cashier.ui.setLayoutText
import textwatcher.TextWatcherAdapter
import com.daltabex.payway.ui.widget.textinput.TextInputPasswordForm

class PasswordTextWatcher(
    private val form: TextInputPasswordForm,
    provider: PasswordFormContextProvider,
) : TextWatcherAdapter(provider) {
    override fun afterTextChanged(s: Editable) {
        super.afterTextChanged(s)
        val text = s.toString()
        // "abc12" passes, with length 5, a letter before a digit and no space; "abcde" fails the
        // regex.
        val newIsFormValid = (text.length in 5..18
                && text matches regexAlphaNumeric
                && AuthCriteriaLayout.isValidInput(text))

        if (newIsFormValid) {
            form.applyEndState()
            form.onShowConfirmAuthListener?.invoke(true)
        } else {
            form.applyStartState()
            form.textInputConfirmPassword.setLayoutText("")
            form.onShowConfirmAuthListener?.invoke(false)
        }

        form.onValidPasswordListener?.invoke(form.isConfirmLengthValid())
    }

    override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) {
        val s = cs.toString()
        val binding = form.binding
        form.updateValidationItem(binding.firstSection, s.length in 5..18)
        form.updateValidationItem(binding.secondSection, s matches regexAlphaNumeric)
        form.updateValidationItem(binding.thirdSection, AuthCriteriaLayout.isValidInput(s))
        form.textInputPassword.apply {
            setEndIconVisible(cs.isNotEmpty())
            error = ""
            isErrorEnabled = false
        }
    }

    companion object {
        /**
         * Matches text holding at least one letter and one digit in either order. Since . skips
         * line terminators, text with a newline never matches.
         */
        private val regexAlphaNumeric = ".*([a-zA-Z].*[0-9]|[0-9].*[a-zA-Z]).*".toRegex()
    }
}
