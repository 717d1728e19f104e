/*
 * Success callback that posts an OtpResult built from a loaded profile.
 */
package app.onboarding

import app.merchant.model.ProfileResponse

class OtpProfileResultHandler(val viewModel: OtpViewModel) : (ProfileResponse) -> Unit {
    override fun invoke(userProfile: ProfileResponse) {
        // A profile that still needs business setup is passed on whole; otherwise only its
        // forUserInfo is kept.
        val result = if (userProfile.isRequireSetupBusinessProfile){
            OtpResult.SuccessAndRequiredBusinessProfile(userProfile)
        } else {
            OtpResult.Success( userProfile.forUserInfo )
        }
        viewModel.state.value = result
    }
}
