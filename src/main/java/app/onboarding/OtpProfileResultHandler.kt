package app.onboarding

import app.merchant.model.ProfileResponse

class OtpProfileResultHandler(val viewModel: OtpViewModel) : (ProfileResponse) -> Unit {
    override fun invoke(userProfile: ProfileResponse) {
        // A profile that still needs a business profile set up takes precedence over plain
        // success.
        val result = if (userProfile.isRequiredSetupBizProfile){
            OtpResult.SuccessAndBusinessProfileResult(userProfile)
        } else {
            OtpResult.SuccessResult( userProfile.forUserInfo )
        }
        viewModel.state.value = result
    }
}
