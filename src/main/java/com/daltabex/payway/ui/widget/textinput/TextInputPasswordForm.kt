/*
 * A password form built on AuthCriteriaLayout with a password field, a confirmation field and
 * three labelled criteria rows. The init block hides both end icons, sets the confirmation hint
 * and attaches a password watcher and a confirmation watcher, each given this form through its own
 * context provider. Callers register listeners for the confirmation visibility and the password
 * validity. These are kept in internal properties. isConfirmMatching and isConfirmLengthValid
 * compare the trimmed texts of the two fields.
 */
package com.daltabex.payway.ui.widget.textinput

import android.content.Context
import android.util.AttributeSet
import app.auth.form.AuthCriteriaLayout
import app.auth.form.ConfirmPasswordFormContextProvider
import app.auth.form.ConfirmPasswordTextWatcher
import app.auth.form.PasswordFormContextProvider
import app.auth.form.PasswordTextWatcher
import bindingext.getStringFromBinding
import com.daltabex.payway.R
import com.google.android.material.textfield.TextInputLayout
import app.cashier.ui.getTrimmedLayoutText
import app.ui2.getStringFromRes

class TextInputPasswordForm : AuthCriteriaLayout {

  internal var onShowConfirmAuthListener: ((Boolean) -> Unit)? = null
  internal var onValidPasswordListener: ((Boolean) -> Unit)? = null

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  init {

    // textInputPassword and textInputConfirmPassword are getter-only properties, so using them
    // here, before their declarations, reads binding directly and is not an uninitialized field.
    with(textInputPassword) {
      setEndIconVisible(false)

      editText?.addTextChangedListener(
          PasswordTextWatcher(this@TextInputPasswordForm, PasswordFormContextProvider(this@TextInputPasswordForm)))
    }

    with(textInputConfirmPassword) {
      setEndIconVisible(false)
      hint = getStringFromRes(R.string.confirm_password)
      editText?.addTextChangedListener(ConfirmPasswordTextWatcher(this@TextInputPasswordForm, ConfirmPasswordFormContextProvider(this@TextInputPasswordForm)))
    }

    with(binding) {
      firstSection.textView.setText(getStringFromBinding(R.string.min_max_password_chars))
      secondSection.textView.setText(getStringFromBinding(R.string.must_have_at_least_one_number_and_letter))
      thirdSection.textView.setText(getStringFromBinding(R.string.text_must_not_have_spaces))
    }

  }

  fun setOnShowConfirmAuthListener(onShowConfirmAuthListener: (Boolean) -> Unit) {
    this.onShowConfirmAuthListener = onShowConfirmAuthListener
  }

  fun setOnValidPassword(onValidPasswordListener: (Boolean) -> Unit) {
    this.onValidPasswordListener = onValidPasswordListener
  }

  fun isConfirmMatching(): Boolean {
    val password = textInputPassword.getTrimmedLayoutText()
    val confirmPassword = textInputConfirmPassword.getTrimmedLayoutText()
    // Both fields must be non-empty; for example, "abc123" and "abc123" match, while an empty
    // confirmation gives false even if the password is empty too.
    return password.isNotEmpty() && confirmPassword.isNotEmpty() && password == confirmPassword
  }

  fun isConfirmLengthValid(): Boolean {
    val authentication = textInputPassword.getTrimmedLayoutText()
    val confirmAuthentication = textInputConfirmPassword.getTrimmedLayoutText()
    // Only lengths are compared: a password of 8 characters with a confirmation of 5 gives false,
    // and with a confirmation of 10 gives true.
    return authentication.isNotEmpty() && confirmAuthentication.isNotEmpty() && confirmAuthentication.length >= authentication.length
  }

  val textInputPassword: TextInputLayout
    get() = binding.firstLayout

  val textInputConfirmPassword: TextInputLayout
    get() = binding.secondLayout

  companion object {
    const val DEFAULT_STATE = 0
  }
}
