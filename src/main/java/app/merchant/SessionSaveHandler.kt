/*
 * Used as a map step after a profile response. It stores the profile with a masked copy of the
 * session token, refreshes notifications only when the profile does not need business setup, and
 * returns the same profile.
 */
package app.merchant

import app.merchant.model.ProfileResponse
import app.text.maskCharacters
import app.util.BundleUtils

class SessionSaveHandler(
    private val repository: AccountRepositoryImpl,
    private val sessionToken: String
) : Function1<ProfileResponse, ProfileResponse> {
    override fun invoke(profile: ProfileResponse): ProfileResponse {
        val preference = repository.preference
        val masked = sessionToken.maskCharacters(IntArray(0))
        BundleUtils.storeProfile(profile, preference, masked)
        if (!profile.isRequireSetupBusinessProfile) {
            repository.notificationRepository.refresh()
        }
        return profile
    }
}
