/*
 * Turns an AddressLookupResult into MapFragment UI updates. A list of device-geocoder addresses
 * and a geocoding response each pick their first result, correct its region name if needed, check
 * that it is complete and lies in Cambodia, and then either fill the search text and select the
 * location or show the invalid-location dialog. Both of those cases then refresh the confirm
 * button. An error clears the search text, shows a message that depends on connectivity, and
 * reports the error.
 */
package app.location

import logging.ErrorReporter
import app.geo.CambodiaBounds
import app.network.isNetworkAvailable
import com.daltabex.payway.util.AddressLookupResult
import com.google.android.gms.maps.model.LatLng
import errors.ErrorType
import kotlin.jvm.internal.Lambda

/**
 * Extends Lambda with arity 1 and implements a one-argument function type, so it can be passed
 * wherever an (AddressLookupResult) -> Unit is expected.
 */
class GeocodeResultHandler(private val owner: MapFragment) : Lambda<Unit>(1), (AddressLookupResult) -> Unit {

    override fun invoke(result: AddressLookupResult) {
        when (result) {
            is AddressLookupResult.AddressesFetched -> {
                val t = result.addresses

                // An empty list selects nothing and falls through to updateConfirmButton.
                if (t.isNotEmpty()) {
                    val firstResult = t.first()

                    // When the admin area is not written in ASCII (or é), take it from the first result that is.
                    if (firstResult.adminArea?.matches(Regex("^[\\x00-\\x7Fé]+\$")) == false) {
                        // first throws when no result matches; runCatching turns that into null,
                        // and the original adminArea is then kept.
                        val altResult = runCatching {
                            t.first {
                                it.adminArea?.matches(Regex("^[\\x00-\\x7Fé]+\$")) == true
                            }
                        }

                        // This changes firstResult in place, so the validation and
                        // onLocationSelected below see the replaced region name.
                        firstResult.adminArea = altResult.getOrNull()?.adminArea ?: firstResult.adminArea
                    }

                    // An address missing coordinates, region name or first address line is
                    // silently ignored, apart from the confirm button update.
                    val isValid = firstResult.hasLatitude() && firstResult.hasLongitude() &&
                            !firstResult.adminArea.isNullOrEmpty() &&
                            !firstResult.getAddressLine(0).isNullOrEmpty()

                    if (isValid) {
                        // The country code decides when it is present, so "TH" is rejected even
                        // inside the bounds box. Only an empty or null code falls back to
                        // CambodiaBounds.contains.
                        val locationInCambodia =
                                if (!firstResult.countryCode.isNullOrEmpty()) {
                                    firstResult.countryCode == "KH"
                                } else {
                                    val latLng =
                                            LatLng(
                                                    firstResult.latitude,
                                                    firstResult.longitude
                                            )
                                    CambodiaBounds.contains(latLng)
                                }
                        if (locationInCambodia) {
                            owner.setSearchText(firstResult.getAddressLine(0))
                            owner.onLocationSelected(
                                    LatLng(firstResult.latitude, firstResult.longitude),
                                    firstResult.adminArea,
                                    firstResult.getAddressLine(0)
                            )
                        } else {
                            owner.showInvalidLocationDialog()
                        }
                    }
                }
                owner.updateConfirmButton()
            }
            is AddressLookupResult.ErrorResult -> {
                // The search text is cleared and the error is reported whichever dialog is shown.
                owner.setSearchText("")
                when {
                    owner.requireContext().isNetworkAvailable() -> owner.showGenericError()
                    else -> owner.showMessageDialog(ErrorType.NO_CONNECTION.value, null)
                }
                ErrorReporter.report(result.error)
            }
            is AddressLookupResult.GeocodingAddressesFetched -> {
                // A response with no first result selects nothing and only refreshes the confirm
                // button.
                result.geocodeResponse.firstResult?.let { bestResult ->
                    if(bestResult.primaryComponent?.let { component ->
                            !CambodiaBounds.isCambodiaComponent(component)
                    } == true) {
                        // Runs only when primaryComponent exists and is not Cambodian. It finds
                        // the first country-type Cambodian component across all results and copies
                        // its short and long names onto primaryComponent.
                        result.geocodeResponse.results.asSequence().flatMap {
                            it.components.asSequence()
                        }.firstOrNull {
                            it.hasCountryType() && CambodiaBounds.isCambodiaComponent(it)
                        }?.let { cambodiaComponent ->
                            cambodiaComponent.shortName?.let { cn ->
                                bestResult.primaryComponent?.shortName = cn
                            }
                            cambodiaComponent.longName?.let { cn ->
                                bestResult.primaryComponent?.longName = cn
                            }
                        }
                    }

                    // Requires a non-null primaryComponent and a non-empty formatted address;
                    // otherwise nothing is selected.
                    val isValid = bestResult.primaryComponent?.let {
                        !bestResult.formattedAddress.isNullOrEmpty()
                    } == true
                    if (isValid) {
                        bestResult.geometry?.location?.let {
                            val latLng =
                                LatLng(
                                    it.latitude,
                                    it.longitude
                                )
                            // Unlike the address branch, there is no bounds fallback here: only
                            // countryCode "KH" is accepted.
                            if (bestResult.countryCode == "KH") {
                                owner.setSearchText(bestResult.formattedAddress ?: "")
                                owner.onLocationSelected(
                                        latLng,
                                        bestResult.primaryComponent?.longName ?: "",
                                        bestResult.formattedAddress ?: ""
                                )
                            } else {
                                owner.showInvalidLocationDialog()
                            }
                        } ?: owner.showInvalidLocationDialog()
                    }
                }
                owner.updateConfirmButton()
            }
            // InitialResult and LoadingResult need nothing here.
            else -> {}
        }
    }
}
