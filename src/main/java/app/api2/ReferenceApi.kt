package app.api2

import app.merchant.model.BranchLocatorsResponse
import app.merchant.model.ZoneValidationResponse
import io.reactivex.Single

/**
 * The page is passed as a String, not as a number.
 */
interface ReferenceApi {
    fun loadReference(latLng: String): Single<ZoneValidationResponse>
    fun observeReferences(): Single<BranchLocatorsResponse>

    /** The zone check of a "latitude,longitude" point (loadReference), as the map's save button calls it. */
    fun lookupLocation(location: String): Single<ZoneValidationResponse> = loadReference(location)
}
