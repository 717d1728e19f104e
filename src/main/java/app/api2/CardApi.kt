package app.api2

import app.merchant.model.MerchantProfileResponse
import app.merchant.model.OutletTrend
import app.merchant.model.PaginatedResponse
import app.merchant.model.BriteLorResponse

/**
 * Every result is nullable and must be null-checked by the caller.
 */
interface CardApi {
    fun observeCardDetails(terms: String?, startDate: String?, endDate: String?): ek.p_2<BriteLorResponse?>?
    fun observeCards(
        page: String?,
        pageSize: String?,
        dateRangeFilter: String?,
        terms: String?
    ): ek.p_2<PaginatedResponse<OutletTrend?>?>?
    fun getClient(): MerchantProfileResponse?
    fun removeCard(id: String?): pk.j_2?
}
