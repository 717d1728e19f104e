/*
 * Holds the parsed geocoding answer and offers shortcuts into it: the first result, that result's
 * first address part, and the short name of the part whose types include country.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * The answer of the Google Geocoding API (maps/api/geocode/json): the matching results, best
 * first.
 */
class GeocodeResponse(
    @SerializedName("results") val results: List<Result>,
    @SerializedName("status") val status: String?
) {
    /**
     * Null when results is empty, e.g. when nothing matched.
     */
    val firstResult: Result? get() = results.firstOrNull()

    /**
     * Only these three fields are mapped, and Gson ignores the others in the answer.
     */
    class Result(
        @SerializedName("address_components") val components: List<Component>,
        @SerializedName("formatted_address") val formattedAddress: String?,
        @SerializedName("geometry") val geometry: Geometry?
    ) {
        /** The most specific part of the address, which names the place. */
        val primaryComponent: Component? get() = components.firstOrNull()

        /** The short name of the country part, e.g. "KH". */
        val countryCode: String? get() = components.firstOrNull { it.hasCountryType() }?.shortName
    }

    class Component(
        @SerializedName("long_name") var longName: String?,
        @SerializedName("short_name") var shortName: String?,
        @SerializedName("types") val types: List<String>?
    ) {
        /**
         * A null types list counts as no match instead of throwing.
         */
        fun hasCountryType(): Boolean = types?.contains("country") == true
    }

    class Geometry(@SerializedName("location") val location: Location?)

    class Location(
        @SerializedName("lat") val latitude: Double,
        @SerializedName("lng") val longitude: Double
    )
}
