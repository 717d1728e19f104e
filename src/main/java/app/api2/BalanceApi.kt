package app.api2

import app.merchant.model.SuccessResponse
import app.merchant.model.AppInfoResponse
import app.merchant.model.User
import io.reactivex.Single

/**
 * The amount is a nullable Long here; results arrive through Singles.
 */
interface BalanceApi {
    fun observeTransfers(
        correlationId: String?,
        email: String?,
        phone: String?,
        amount: Long?,
        supportLink: String?,
        supportCategory: String?
    ): Single<SuccessResponse>
    fun getDefaultSettings(): User?
    fun observeNotes(update: Boolean): Single<AppInfoResponse>
}
