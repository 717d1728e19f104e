/*
 * Writes the response token through setUserId, using an empty string when the token is null, and
 * returns nothing.
 */
package app.merchant

import app.merchant.model.TokenResponse

/**
 * Stores token in preference.
 */
class SaveProfileLambda(
    private val repository: AccountRemoteRepository
) : Function1<TokenResponse, Unit> {
    override fun invoke(response: TokenResponse) {
        repository.preference.setUserId(response.token.orEmpty())
    }
}
