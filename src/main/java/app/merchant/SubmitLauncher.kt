/*
 * Starts confirm on a new IO coroutine without waiting, then saves the session. Because of this,
 * persistSession runs on the calling thread with no order relative to confirm.
 */
package app.merchant

import app.merchant.model.ProfileResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SubmitLauncher(
    private val repository: SetupPinRepositoryImpl,
    private val sessionKey: String
) : (ProfileResponse) -> Unit {
    override fun invoke(it: ProfileResponse) {
        // The launched job is neither kept nor joined, and it runs separately from the caller.
        CoroutineScope(Dispatchers.IO).launch {
            CreateCredentialCoroutine(repository)
        }
        repository.persistSession(it, sessionKey)
    }
}
