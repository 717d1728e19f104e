/*
 * Declares two calls that take a path, number, OTP and file string and return untyped Singles;
 * saveReceipt adds language and currency, shareReceipt adds a key.
 */
package app.api2

import io.reactivex.Single

interface ReceiptApi {
    fun saveReceipt(
        path: String?,
        number: String?,
        lang: String?,
        currency: String?,
        otp: String?,
        file: String?
    ): Single<*>
    fun shareReceipt(
        path: String?,
        number: String?,
        key: String?,
        otp: String?,
        file: String?
    ): Single<*>
}
