/*
 * Stores the app info response as the preference config and returns that same object, so it can be
 * used inside map.
 */
package app.merchant

import app.merchant.model.AppInfoResponse

internal class ResultPersister(
    private val repository: CardRepositoryImpl
) : (AppInfoResponse) -> AppInfoResponse {
    override fun invoke(it: AppInfoResponse): AppInfoResponse {
        return it.apply { repository.preference.setConfig(this) }
    }
}
