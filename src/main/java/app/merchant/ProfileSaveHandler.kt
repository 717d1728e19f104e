/*
 * Used as a map step after a profile response. It stores the profile with a masked copy of the
 * session token, refreshes notifications only when the profile does not need business setup, and
 * returns the response unchanged.
 */
package app.merchant

import app.merchant.model.ProfileResponse
import app.text.maskCharacters
import app.util.BundleUtils

class ProfileSaveHandler(
    private val repository: AccountRemoteRepository,
    private val sessionToken: String
) : Function1<ProfileResponse, ProfileResponse> {
    override fun invoke(response: ProfileResponse): ProfileResponse {
        val resolver = repository.preference
        val masked = sessionToken.maskCharacters(IntArray(0))
        BundleUtils.storeProfile(response, resolver, masked)
        if (!response.isRequireSetupBusinessProfile) {
            repository.notificationRepository.refresh()
        }
        return response
    }
}
