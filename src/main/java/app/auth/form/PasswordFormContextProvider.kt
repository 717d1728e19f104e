/*
 * Supplies the password form's context as a function for TextWatcherAdapter's constructor.
 */
package app.auth.form

import android.content.Context
import com.daltabex.payway.ui.widget.textinput.TextInputPasswordForm

class PasswordFormContextProvider(private val form: TextInputPasswordForm) : () -> Context {
    override fun invoke(): Context = form.context
}
