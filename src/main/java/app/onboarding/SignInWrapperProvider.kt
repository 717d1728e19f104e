package app.onboarding

import com.daltabex.payway.feature.login.SignInBottomSheetWrapper

/**
 * Supplies the wrapper's context, used as PasswordTextWatcher's context supplier.
 */
class SignInWrapperProvider(val wrapper: SignInBottomSheetWrapper): () -> Any {
    override fun invoke(): Any {
        return wrapper.context
    }
}
