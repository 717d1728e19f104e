/*
 * Stores the token and account in preference, then re-emits the response as a Single. A null
 * account throws IllegalArgumentException from requireNotNull after the token is already set.
 */
package app.merchant

import app.merchant.model.ProfileResponse
import io.reactivex.Single

class SaveResponseHandler(
    private val repository: AccountRepositoryImpl
) : Function1<ProfileResponse, Single<ProfileResponse>> {

    override fun invoke(response: ProfileResponse): Single<ProfileResponse> {
        repository.preference.setUserId(response.token)
        repository.preference.setState(requireNotNull(response.account))
        return Single.just(response)
    }
}
