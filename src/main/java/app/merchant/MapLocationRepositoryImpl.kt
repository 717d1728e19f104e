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

class MapLocationRepositoryImpl(
        val service: PosApi,
        val preference: ContentView,
        val cryptUtil: HmacPasswordEncryptor,
) : ReferenceApi {
    /**
     * Returns the service call as is; nothing is cached or transformed here.
     */
    override fun loadReference(latLng: String): ek.p_2<ZoneValidationResponse> {
        val request = ZoneValidationRequest(latLng, BundleUtils.requestStamp())
        val values = arrayOf(request.stamp, preference.name, latLng)
        request.hash = cryptUtil.encrypt(values)
        return service.validateZone(request)
    }

    override fun observeReferences(): ek.p_2<BranchLocatorsResponse> {
        val request = BranchLocatorsRequest(BundleUtils.requestStamp())
        // The fixed "map-location" text sits between stamp and name in the hashed values. Changing
        // it or the order changes the hash.
        val values = arrayOf(request.stamp, "map-location", preference.name)
        request.hash = cryptUtil.encrypt(values)
        return service.getMapLocations(request)
    }
}
