package app.api2

import app.merchant.model.BriteLorDateFilters
import app.merchant.model.BriteLorResponse
import app.merchant.model.MerchantProfileResponse
import app.merchant.model.OutletTrend
import app.merchant.model.PaginatedResponse
import io.reactivex.Single

/**
 * Results arrive through Singles; only client may be null.
 */
interface CardApi {
    fun observeCardDetails(outletId: String?, month: String, year: String): Single<BriteLorResponse>
    fun observeCards(accountId: String?, month: String, year: String, page: String): Single<PaginatedResponse<OutletTrend>>
    val client: MerchantProfileResponse?
    fun removeCard(cardName: String?): Single<List<BriteLorDateFilters>>
}
