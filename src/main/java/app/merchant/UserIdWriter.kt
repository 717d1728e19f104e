/*
 * Stores the OTP response token through setUserId, or an empty string when the token is null.
 */
package app.merchant

import app.merchant.model.OtpCodeResponse

internal class UserIdWriter(
    private val binding: SessionRepository
) : (OtpCodeResponse) -> Unit {
    override fun invoke(response: OtpCodeResponse) {
        binding.preference.setUserId(response.token.orEmpty())
    }
}
