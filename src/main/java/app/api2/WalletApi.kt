/*
 * Declares two Single calls: one sends an OTP with a key, and the other takes no input.
 */
package app.api2

import app.merchant.model.OtpStatusResponse
import app.merchant.model.ProfileResponse
import io.reactivex.Single

interface WalletApi {
    fun loadWallet(otp: String, key: String): Single<ProfileResponse>
    fun refreshWallet(): Single<OtpStatusResponse>
}
