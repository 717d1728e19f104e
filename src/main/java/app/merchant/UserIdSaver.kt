/*
 * Stores the OTP response token through setUserId. A null token is stored as an empty string.
 */
package app.merchant

import app.merchant.model.OtpCodeResponse

internal class UserIdSaver(
    private val binding: SessionRepository
) : (OtpCodeResponse) -> Unit {
    override fun invoke(response: OtpCodeResponse) {
        return binding.preference.setUserId(response.token.orEmpty())
    }
}
