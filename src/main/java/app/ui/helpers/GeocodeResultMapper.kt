/*
 * A function object that classifies a raw geocoding result by its runtime type and maps it to an
 * AddressLookupResult case.
 */
package app.ui.helpers

import android.location.Address
import app.merchant.model.GeocodeResponse
import com.daltabex.payway.util.AddressLookupResult
import com.daltabex.payway.util.PlaceSdk

/**
 * Turns a reverse-geocoding answer for location ("lat,lng") into the lookup state: the platform
 * Geocoder's addresses as AddressesFetched, the Geocoding API's response as
 * GeocodingAddressesFetched.
 */
class GeocodeResultMapper(
    private val sdk: PlaceSdk,
    private val location: String
) : (Any) -> AddressLookupResult {

    /**
     * A List keeps only its Address elements, so a list of other items gives an empty
     * AddressesFetched. Any other type throws, with location and the result in the message.
     */
    override fun invoke(result: Any): AddressLookupResult = when (result) {
        is GeocodeResponse -> AddressLookupResult.GeocodingAddressesFetched(result)
        is List<*> -> AddressLookupResult.AddressesFetched(result.filterIsInstance<Address>())
        else -> throw IllegalStateException("Unexpected geocoding result for $location: $result")
    }
}
