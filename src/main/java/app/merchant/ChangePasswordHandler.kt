/*
 * Stores the profile returned by a password change through BundleUtils.storeProfile and hands the
 * same response on unchanged, so it can sit in a map step.
 */
package app.merchant

import app.merchant.model.ProfileResponse
import app.text.maskCharacters
import app.util.BundleUtils

/**
 * Keeps the session returned after a password change; the masked new password becomes the hint
 * shown at the next sign-in.
 */
class ChangePasswordHandler(
    private val repository: AccountRepositoryImpl,
    private val newPassword: String
) : (ProfileResponse) -> ProfileResponse {
    override fun invoke(response: ProfileResponse): ProfileResponse {
        BundleUtils.storeProfile(response, repository.preference, newPassword.maskCharacters(IntArray(0)))
        return response
    }
}
