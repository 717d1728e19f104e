package app.api2

import app.merchant.model.TokenResponse
import io.reactivex.Single

/**
 * All three calls return the same nullable type; fetchDefaults takes no input.
 */
interface LookupApi {
    fun fetchDefaults(): Single<TokenResponse>
    fun fetchDetails(phoneNumber: String): Single<TokenResponse>
    fun submitRequest(phoneNumber: String, code: String): Single<TokenResponse>
}
