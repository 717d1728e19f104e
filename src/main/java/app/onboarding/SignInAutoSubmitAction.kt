/*
 * Clicks the sign-in submit button, but only while the wrapper reports it is loading; otherwise it
 * does nothing.
 */
package app.onboarding

import app.ui.binding.LoginFormBinding
import com.daltabex.payway.feature.login.SignInBottomSheetWrapper

class SignInAutoSubmitAction(
    private val wrapper: SignInBottomSheetWrapper,
    private val binding: LoginFormBinding
) : () -> Unit {
    override fun invoke() {
        if (wrapper.isLoading) {
            binding.submitButton.performClick()
        }
    }
}
