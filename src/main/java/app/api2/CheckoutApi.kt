package app.api2

import app.merchant.model.TokenResponse
import io.reactivex.Single

/**
 * All three calls return a Single; updateCheckout yields the TokenResponse of the activation request.
 */
interface CheckoutApi {
    fun updateCheckout(merchantId: String?, telephone: String?): Single<TokenResponse>
    fun loadCheckout(url: String?): Single<*>
    fun createCheckout(
        requestBody: String?,
        checkoutId: String?,
        password: String?,
        phone: String?
    ): Single<*>
}
