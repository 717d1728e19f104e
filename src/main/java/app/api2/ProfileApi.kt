/*
 * Declares cashback calls returning Singles: settings for a business, a page of CashbackCampaign
 * for a cashback id, and single campaigns built from a CashbackSetupParam or fetched by id.
 */
package app.api2

import app.merchant.model.CashbackCampaign
import app.merchant.model.CashbackSettingsResponse
import app.merchant.model.CashbackSetupParam
import app.merchant.model.PaginatedResponse
import io.reactivex.Single

/**
 * Results arrive through Singles.
 */
interface ProfileApi {
    fun observeLimits(businessId: String): Single<CashbackSettingsResponse>
    fun fetchRates(page: Int, cashbackId: String): Single<PaginatedResponse<CashbackCampaign>>
    fun fetchByType(type: String, cpUid: CashbackSetupParam): Single<CashbackCampaign>
    /**
     * Takes a sub type and a code where fetchByType takes only a type.
     */
    fun fetchByTypeAndCode(subType: String, code: String, cashbackParam: CashbackSetupParam): Single<CashbackCampaign>
    fun fetchLimit(cashbackId: String): Single<CashbackCampaign>
}
