package app.api2

import app.merchant.model.AppInfoResponse
import app.merchant.model.User

/**
 * The page is a nullable Long here, unlike the Int pages in the other interfaces.
 */
interface BalanceApi {
    fun observeTransfers(
        userId: String?,
        lang: String?,
        accountId: String?,
        page: Long?,
        size: String?,
        cursor: String?
    ): ek.p_2<*>?
    fun getDefaultSettings(): User?
    fun observeNotes(body: Boolean): ek.p_2<AppInfoResponse?>?
}
