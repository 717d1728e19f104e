/*
 * Success callback for ApiRepositoryImpl.fetchDefaults that stores the response token as the user
 * id, or an empty string when the token is null.
 */
package app.merchant

import app.merchant.model.TokenResponse
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class DefaultPreferenceWriter(private val owner: ApiRepositoryImpl) : Lambda<Unit>(1), Function1<TokenResponse, Unit> {
    override fun invoke(tokenResponse: TokenResponse) {
        owner.preference.setUserId(tokenResponse.token.orEmpty())
    }
}
