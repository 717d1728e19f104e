/*
 * Saves the activation access token through setUserId, storing an empty string when the token is
 * null.
 */
package app.merchant

import app.merchant.model.ActivationWithAccountResponse
import kotlin.Unit

internal class StatusResultConsumer(
    private val binding: SessionRepository
) : (ActivationWithAccountResponse) -> Unit {
    override fun invoke(result: ActivationWithAccountResponse) {
        binding.preference.setUserId(result.accessToken.orEmpty())
    }
}
