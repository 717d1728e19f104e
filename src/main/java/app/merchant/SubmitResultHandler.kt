/*
 * Saves the profile response under the given session key through persistSession, without calling
 * confirm.
 */
package app.merchant

import app.merchant.model.ProfileResponse
import kotlin.Unit

internal class SubmitResultHandler(
    private val repository: SetupPinRepositoryImpl,
    private val sessionKey: String
) : (ProfileResponse) -> Unit {
    override fun invoke(it: ProfileResponse) {
        repository.persistSession(it, sessionKey)
    }
}
