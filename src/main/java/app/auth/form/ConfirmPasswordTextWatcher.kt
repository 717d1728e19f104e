/*
 * Watches the confirm-password field. While typing, it shows the end icon only for non-empty text
 * and clears any error. After each change, it reports the form's confirm length check to
 * onValidPasswordListener.
 */
package app.auth.form

import android.text.Editable
import textwatcher.TextWatcherAdapter
import com.daltabex.payway.ui.widget.textinput.TextInputPasswordForm

class ConfirmPasswordTextWatcher(
    private val form: TextInputPasswordForm,
    provider: ConfirmPasswordFormContextProvider,
) : TextWatcherAdapter(provider) {
    override fun afterTextChanged(e: Editable) {
        super.afterTextChanged(e)
        form.onValidPasswordListener?.invoke(form.isConfirmLengthValid())
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        form.textInputConfirmPassword.apply {
            setEndIconVisible(s.isNotEmpty())
            error = ""
            isErrorEnabled = false
        }
    }
}
