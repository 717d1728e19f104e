/*
 * Models each state an address lookup can report through PlaceSdk's lookup LiveData: addresses
 * from the platform Geocoder, a response from the web geocoding service, a failure, loading, and
 * the starting state. The three payload classes compare and hash by their single property only,
 * and the two objects are singletons, so observers can use equals to tell a repeated result from a
 * new one. ErrorHandler and ReadyHandler write the ErrorResult and InitialResult values.
 */
package com.daltabex.payway.util

import android.location.Address
import app.merchant.model.GeocodeResponse

sealed class AddressLookupResult {
    /**
     * Two instances are equal when their address lists are equal element by element, as
     * List.equals defines.
     */
    class AddressesFetched(
        val addresses: List<Address>
    ) : AddressLookupResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AddressesFetched) return false

            if (addresses != other.addresses) return false

            return true
        }

        override fun hashCode(): Int {
            return addresses.hashCode()
        }

        override fun toString(): String {
            return "AddressesFetchedByLatLng(addresses=$addresses)"
        }
    }
    class GeocodingAddressesFetched(
        val geocodeResponse: GeocodeResponse
    ) : AddressLookupResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GeocodingAddressesFetched) return false

            if (geocodeResponse != other.geocodeResponse) return false

            return true
        }

        override fun hashCode(): Int {
            return geocodeResponse.hashCode()
        }

        override fun toString(): String {
            return "AddressesFetchedByLatLngFromGeocodingApi(geocodeResponse=$geocodeResponse)"
        }
    }

    class ErrorResult(
        val error: Throwable
    ) : AddressLookupResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorResult) return false

            if (error != other.error) return false

            return true
        }

        override fun hashCode(): Int {
            return error.hashCode()
        }

        override fun toString(): String {
            return "Error(error=$error)"
        }
    }

    object LoadingResult : AddressLookupResult()

    object InitialResult : AddressLookupResult()
}
