/*
 * Supplies the sign-in wrapper's context on each call, possibly null; PasswordTextWatcher hands it
 * to its adapter.
 */
package app.onboarding

import android.content.Context
import com.daltabex.payway.feature.login.SignInBottomSheetWrapper

class SignInWrapperProvider(val wrapper: SignInBottomSheetWrapper): () -> Context? {
    override fun invoke(): Context? {
        return wrapper.context
    }
}
