/*
 * Sealed set of sign-in screen states held by the view model's state; the three error states share
 * a message and an optional display code, while the success states carry profile or user data.
 */
package app.onboarding

import app.merchant.model.ForUserInformation
import app.merchant.model.LastLoggedInUser
import app.merchant.model.ProfileResponse
import com.daltabex.payway.core.util.exception.WrappedException

sealed class SignInState {

    data class ServerValidation(val message: String, val errorCode: String?) : SignInState()
    data class ExceedWrongPasswordAttempts(val message: String, val errorCode: String?) : SignInState()
    data class LoginError(val message: String, val errorCode: String?): SignInState()
    object LoadingState : SignInState()
    /**
     * forUserInfo defaults to null, so Success() with no argument is valid.
     */
    data class Success(val forUserInfo : ForUserInformation? = null ): SignInState()

    object LoggedOutState : SignInState()
    data class LastLoggedInUserSuccess(val lastLoggedInUser: LastLoggedInUser?) : SignInState()
    data class LogoutError(val error: WrappedException) : SignInState()
    /**
     * expiredInterval holds the profile's verifyIn value converted to Long.
     */
    data class VerifyOtp(
        val maskedPhoneNumber: String,
        val expiredInterval: Long
    ) : SignInState()

    data class SuccessAndRequiredBusinessProfile( val userProfile: ProfileResponse) : SignInState()

}
