/*
 * Builds a signed request naming the primary outlet, sends it and maps the answer into completion.
 * It also copies a returned primary outlet into the stored account state.
 */
package app.merchant

import app.api.PosApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.model.PrimaryOutletRequest
import app.merchant.model.PrimaryOutletResponse
import app.preferences.ContentView
import app.util.BundleUtils
import io.reactivex.Completable

/**
 * The primary outlet, whose QR Home shows.
 */
class ProfileRepository(
    private val service: PosApi,
    val preference: ContentView,
    private val cryptUtil: HmacPasswordEncryptor
) {

    /** Makes outletId the primary outlet and keeps it in the stored account. */
    fun setDefaultOutlet(outletId: String): Completable {
        val request = PrimaryOutletRequest(outletId, timestamp = BundleUtils.currentTime())
        // The timestamp is set first because it is one of the signed values, and the session name
        // ends the list.
        request.hash = cryptUtil.sign(outletId, request.method, request.timestamp, preference.name)
        return service.setDefaultOutlet(request).flatMapCompletable { ObservableMapper(this)(it) }
    }

    /** Puts the returned primary outlet into the stored account. */
    fun checkPrimaryOutletSetup(response: PrimaryOutletResponse) {
        // Without stored state nothing is written.
        val state = preference.state ?: return
        state.defaultOutlet = response.primaryOutlet
        preference.setState(state)
    }
}
