/*
 * Implements ReferenceApi with two signed PosApi calls that hand back the service's Single
 * directly, with no local side effects: zone validation for a position string and the list of map
 * locations.
 */
package app.merchant

import app.api.PosApi
import app.api2.ReferenceApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.model.BranchLocatorsRequest
import app.merchant.model.BranchLocatorsResponse
import app.merchant.model.ZoneValidationRequest
import app.merchant.model.ZoneValidationResponse
import app.preferences.ContentView
import app.util.BundleUtils
import io.reactivex.Single

class MapLocationRepositoryImpl(
        val service: PosApi,
        val preference: ContentView,
        val cryptUtil: HmacPasswordEncryptor,
) : ReferenceApi {
    override fun loadReference(latLng: String): Single<ZoneValidationResponse> {
        val request = ZoneValidationRequest(latLng, BundleUtils.currentTime())
        // The time leads this sequence; each request signs its own fixed order of values.
        val values = arrayOf(request.requestTime, preference.name, latLng)
        request.hash = cryptUtil.sign(*values)
        return service.validateZone(request)
    }

    override fun observeReferences(): Single<BranchLocatorsResponse> {
        val request = BranchLocatorsRequest(BundleUtils.currentTime())
        // The literal map-location is part of the signed values, between the time and
        // preference.name.
        val values = arrayOf(request.timestamp, "map-location", preference.name)
        request.hash = cryptUtil.sign(*values)
        return service.getMapLocations(request)
    }
}
