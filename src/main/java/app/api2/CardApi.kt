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

    /** A month's sale summary of the business (the same call as observeCardDetails). */
    fun getSaleSummary(businessProfileId: String?, month: String, year: String): Single<BriteLorResponse> =
        observeCardDetails(businessProfileId, month, year)

    /** The months the business's dashboard offers (the same call as removeCard). */
    fun getDateFilters(businessProfileId: String?): Single<List<BriteLorDateFilters>> =
        removeCard(businessProfileId)

    /** The cached merchant profile (client). */
    fun getCachedMerchantProfile(): MerchantProfileResponse? = client
}
