/*
 * A function from ProfileResponse to itself that stores the profile through BundleUtils with a
 * null session key and returns the answer unchanged.
 */
package app.merchant

import app.merchant.model.ProfileResponse
import app.util.BundleUtils

/**
 * Keeps the session returned after a username change. The PIN that confirmed it is not stored.
 */
class ResponseHandler(
    private val repository: AccountRepositoryImpl,
    private val confirmPin: String?
) : (ProfileResponse) -> ProfileResponse {
    override fun invoke(response: ProfileResponse): ProfileResponse {
        BundleUtils.storeProfile(response, repository.preference, null)
        return response
    }
}
