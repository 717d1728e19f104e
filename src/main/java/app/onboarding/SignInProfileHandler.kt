/*
 * Success callback that chooses the next sign-in step from a loaded profile: OTP verification,
 * business profile setup, or plain success.
 */
package app.onboarding

import app.merchant.model.ForUserInformation
import app.merchant.model.ProfileResponse

class SignInProfileHandler(val viewModel: SignInViewModel) : (ProfileResponse) -> Unit{
    override fun invoke(userProfile: ProfileResponse) {
        // When hasVerifyIn is true but verifyIn is null, nothing is posted and the state keeps its
        // previous value.
        if (userProfile.hasVerifyIn) {
            userProfile.verifyIn?.let { verifyIn ->
                val maskedPhoneNumber = userProfile.maskedPhoneNumber.orEmpty()
                viewModel.state.value = SignInState.VerifyOtp(
                    maskedPhoneNumber,
                    verifyIn.toLong()
                )
            }
        } else if (userProfile.isRequireSetupBusinessProfile) {
            viewModel.state.value = SignInState.SuccessAndRequiredBusinessProfile(userProfile)
        }else{
            val forUserInfo: ForUserInformation? = userProfile.forUserInfo
            viewModel.state.value = SignInState.Success( forUserInfo )
        }
    }
}
