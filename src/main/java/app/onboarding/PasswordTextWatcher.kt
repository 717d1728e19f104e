/*
 * Watches the password field and, on each edit, enables the submit button only when both the
 * username and the password are non-empty; the provider supplies the adapter's context.
 */
package app.onboarding

import app.cashier.ui.getPlainText
import app.ui.binding.LoginFormBinding
import com.daltabex.payway.feature.login.SignInBottomSheetWrapper
import textwatcher.TextWatcherAdapter

class PasswordTextWatcher(val wrapper: SignInBottomSheetWrapper, provider: SignInWrapperProvider) :
    TextWatcherAdapter(contextSupplier = provider) {
    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        // Both values are read from the wrapper rather than from text, so the check also reflects
        // the current username.
        val isUsernameNotEmpty = wrapper.getUsername().isNotEmpty()
        val isConfirmPasswordNotEmpty =
            wrapper.viewBinding.passwordInput.getPlainText().isNotEmpty()
        val isActionEnabled = isUsernameNotEmpty && isConfirmPasswordNotEmpty
        wrapper.isLoading = isActionEnabled
        wrapper.viewBinding.submitButton.isEnabled = isActionEnabled
    }
}
