/*
 * A username form built on AuthCriteriaLayout with a username field, an optional confirmation
 * field and three criteria rows. As the user types, onTextChanged updates each row, and
 * afterTextChanged decides whether the whole username passes the length check, isValidInput and
 * the allowed-character pattern. A passing username gets a check icon and shows the confirmation
 * step. It is reported valid at once when confirmation is disabled, otherwise only after
 * validateConfirmUsername finds both fields equal. A failing username resets the form, clears the
 * confirmation field and reports invalid. The confirmation watcher is attached only when
 * confirmAuthenticationEnabled is true at construction.
 */
package com.daltabex.payway.ui.widget.textinput

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import app.auth.form.AuthCriteriaLayout
import bindingext.getStringFromBinding
import com.daltabex.payway.R
import com.google.android.material.textfield.TextInputLayout
import app.cashier.ui.bindErrorClearing
import app.cashier.ui.getTrimmedLayoutText
import app.cashier.ui.setLayoutText
import java.util.regex.Pattern
import app.text.combiningMarksPattern
import textwatcher.TextWatcherAdapter

class TextInputUsernameForm : AuthCriteriaLayout {

  private var onValidUsernameListener: ((Boolean) -> Unit)? = null
  private var onShowConfirmUsernameListener: ((Boolean) -> Unit)? = null

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  init {

    val firstTextWatcher = object : TextWatcherAdapter({ context }) {
      override fun afterTextChanged(textEditable: Editable) {
        super.afterTextChanged(textEditable)
        val input = textEditable.toString()
        // All three checks must pass. For example, "john.doe" passes, "john" fails on length and
        // "john!doe" fails the allowed-character pattern.
        if (isLengthValid(input.length) && isValidInput(input) && isAllowedUsername(input)) {
          with(textInputUsername) {
            setEndIconDrawable(R.drawable.ic_checked_16)
            applyEndState()
          }

          if (!confirmAuthenticationEnabled) {
            onValidUsernameListener?.invoke(true)
          } else {
            validateConfirmUsername()
          }

          onShowConfirmUsernameListener?.invoke(true)

        } else {
          applyStartState()
          // If the confirmation watcher is attached, clearing this field runs
          // validateConfirmUsername, which reports invalid before the explicit false below.
          textInputConfirmUsername.setLayoutText("")
          textInputUsername.setEndIconDrawable(null)
          onValidUsernameListener?.invoke(false)
          onShowConfirmUsernameListener?.invoke(false)
        }
      }

      override fun onTextChanged(input: CharSequence, start: Int, before: Int, count: Int) {
        val text = input.toString()

        with(binding) {
          // Each row is updated from the raw text on every change, before afterTextChanged decides
          // overall validity.
          updateValidationItem(firstSection, isLengthValid(text.length))
          updateValidationItem(secondSection, isValidInput(text))
          updateValidationItem(thirdSection, isAllowedUsername(text))
        }
      }
    }

    val confirmTextWatcher = object : TextWatcherAdapter({ context }) {
      override fun afterTextChanged(textEditable: Editable) {
        super.afterTextChanged(textEditable)
        validateConfirmUsername()
      }
    }

    with(binding) {

      configureInputLayout(textInputUsername)
      configureInputLayout(textInputConfirmUsername)

      textInputConfirmUsername.setHint(getStringFromBinding(R.string.confirm_new_username))

      firstSection.textView.setText(getStringFromBinding(R.string.text_must_have_5_32_characters))
      secondSection.textView.setText(getStringFromBinding(R.string.text_must_not_have_spaces))
      thirdSection.textView.setText(getStringFromBinding(R.string.text_not_have_spacial_chars))

      textInputUsername.bindErrorClearing()
      textInputUsername.editText?.addTextChangedListener(firstTextWatcher)
      if (confirmAuthenticationEnabled) {

        textInputConfirmUsername.bindErrorClearing()
        textInputConfirmUsername.editText?.addTextChangedListener(confirmTextWatcher)
      }
    }
  }

  fun setOnShowConfirmUsernameListener(onShowConfirmUsernameListener: (Boolean) -> Unit) {
    this.onShowConfirmUsernameListener = onShowConfirmUsernameListener
  }

  fun setOnValidUsernameListener(onValidUsernameListener: (Boolean) -> Unit) {
    this.onValidUsernameListener = onValidUsernameListener
  }

  fun validateConfirmUsername() {
    val newPassword = textInputUsername.getTrimmedLayoutText()
    val confirmPassword = textInputConfirmUsername.getTrimmedLayoutText()
    val valid = newPassword.isNotEmpty() && confirmPassword.isNotEmpty()

    // Valid only when the trimmed texts are non-empty and equal. For example, "user1" and "user1"
    // show the check icon and report true, while an empty confirmation reports false.
    if (newPassword == confirmPassword && valid) {
      textInputConfirmUsername.setEndIconDrawable(R.drawable.ic_checked_16)
      onValidUsernameListener?.invoke(true)
    } else {
      textInputConfirmUsername.setEndIconDrawable(null)
      onValidUsernameListener?.invoke(false)
    }
  }

  val textInputConfirmUsername: TextInputLayout
    get() = binding.secondLayout

  val textInputUsername: TextInputLayout
    get() = binding.firstLayout


  private fun isLengthValid(inputLength: Int) =
      inputLength >= 5 && inputLength < 33

  companion object {

    const val DEFAULT_STATE = 0

    fun isAllowedUsername(username: String): Boolean {
      val combiningMarksEmojiRegex = combiningMarksPattern
      // Pattern.matches needs the whole string to consist of letters, digits, @, #, $, &, -, ., _
      // and space, and the empty-string check rejects "", which the * pattern alone would accept.
      return Pattern.matches("^[a-zA-Z0-9@#\$&\\-._ ]*\$", username) && username.isNotEmpty()
    }
  }
}
