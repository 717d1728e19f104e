/*
 * On each text change, enables the fragment's button only when the trimmed input is non-empty and
 * differs from formatBusinessName().
 */
package app.businessname

import app.cashier.ui.getTrimmedLayoutText

internal class BusinessNameChangeHandler(private val fragment: BusinessNameSetupFragment2) : (CharSequence) -> Unit {
  override fun invoke(s: CharSequence) {
    fragment.binding.button.isEnabled = fragment.binding.inputLayout
      .getTrimmedLayoutText()
      .let {
        it != fragment.formatBusinessName() && it.isNotEmpty()
      }
  }
}
