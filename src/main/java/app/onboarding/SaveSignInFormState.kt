/*
 * Writes the sign-in sheet's username and plain-text password into a bundle, under the keys that
 * RestoreSignInStateAction reads back.
 */
package app.onboarding

import android.os.Bundle
import app.cashier.ui.getPlainText
import app.ui.binding.LoginFormBinding
import com.daltabex.payway.feature.login.SignInBottomSheetWrapper

class SaveSignInFormState(
    private val wrapper: SignInBottomSheetWrapper
) : (Bundle) -> Unit {

    override fun invoke(out: Bundle) {
        out.putString("ARG_USERNAME", wrapper.getUsername())
        out.putString("ARG_PASSWORD", wrapper.viewBinding.passwordInput.getPlainText())
    }
}
