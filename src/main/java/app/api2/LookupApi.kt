package app.api2

import app.merchant.model.TokenResponse
import io.reactivex.Single

/**
 * All three calls return a Single of TokenResponse; fetchDefaults takes no input.
 */
interface LookupApi {
    fun fetchDefaults(): Single<TokenResponse>
    fun fetchDetails(phoneNumber: String): Single<TokenResponse>
    fun submitRequest(phoneNumber: String, code: String): Single<TokenResponse>

    /** Activation with a shared code: the code and the phone number go out as [submitRequest]. */
    fun activateWithSharedCode(sharedCode: String, phone: String): Single<TokenResponse> = submitRequest(sharedCode, phone)
}
