/*
 * Declares a Retrofit GET to /maps/api/geocode/json that returns one GeocodeResponse as an RxJava
 * Single. latlng is marked encoded, so its value is sent as given without further URL-encoding.
 */
package app.ui.helpers

import app.merchant.model.GeocodeResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface GeocodingApi {
    @GET("/maps/api/geocode/json")
    fun geocode(
        @Query(encoded = true, value = "latlng") latLng: String,
        @Query("key") apiKey: String,
        @Query("region") region: String,
        @Query("language") language: String,
    ): Single<GeocodeResponse>
}
